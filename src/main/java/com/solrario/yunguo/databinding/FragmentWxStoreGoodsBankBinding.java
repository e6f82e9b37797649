/*
 * Declares the view fields of the goods-bank layout: an app bar, a tab layout, two RecyclerViews,
 * two floating action buttons, a floating action menu, a bottom navigation view, a LinearLayout
 * named selectAll and a CheckBox. It declares no variables, so it only holds view references.
 * Static inflate and bind factories create the concrete binding for
 * R.layout.fragment_wx_store_goods_bank; the overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.solrario.yunguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.view.YunToolbar;

public abstract class FragmentWxStoreGoodsBankBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FloatingActionButton btnManagerMore;

  @NonNull
  public final FloatingActionButton btnManagerType;

  @NonNull
  public final BottomNavigationView editMenu;

  @NonNull
  public final FloatingActionMenu floatingActionMenu;

  /**
   * Despite its name, this is a RecyclerView, as is frameLayoutRight.
   */
  @NonNull
  public final RecyclerView frameLayoutLeft;

  @NonNull
  public final RecyclerView frameLayoutRight;

  /**
   * A CheckBox, not a radio button.
   */
  @NonNull
  public final CheckBox radio;

  /**
   * A LinearLayout container, not a button or a flag.
   */
  @NonNull
  public final LinearLayout selectAll;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final YunToolbar toolbar;

  protected FragmentWxStoreGoodsBankBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, FloatingActionButton btnManagerMore,
      FloatingActionButton btnManagerType, BottomNavigationView editMenu,
      FloatingActionMenu floatingActionMenu, RecyclerView frameLayoutLeft,
      RecyclerView frameLayoutRight, CheckBox radio, LinearLayout selectAll, TabLayout tabLayout,
      YunToolbar toolbar) {
    // _localFieldCount reserves observed-object slots in the base class; the subclass passes in
    // views it has already found and cast.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnManagerMore = btnManagerMore;
    this.btnManagerType = btnManagerType;
    this.editMenu = editMenu;
    this.floatingActionMenu = floatingActionMenu;
    this.frameLayoutLeft = frameLayoutLeft;
    this.frameLayoutRight = frameLayoutRight;
    this.radio = radio;
    this.selectAll = selectAll;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentWxStoreGoodsBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWxStoreGoodsBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_wx_store_goods_bank; attachToRoot adds the result to root when
    // root is given.
    return ViewDataBinding.<FragmentWxStoreGoodsBankBinding>inflateInternal(inflater, R.layout.fragment_wx_store_goods_bank, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWxStoreGoodsBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWxStoreGoodsBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentWxStoreGoodsBankBinding>inflateInternal(inflater, R.layout.fragment_wx_store_goods_bank, null, false, component);
  }

  public static FragmentWxStoreGoodsBankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWxStoreGoodsBankBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated from this layout; the cast assumes it came from
    // fragment_wx_store_goods_bank.
    return (FragmentWxStoreGoodsBankBinding)bind(component, view, R.layout.fragment_wx_store_goods_bank);
  }
}
