/*
 * Gives typed access to the goods-type-manager layout: an app bar, a toolbar, a RecyclerView and a
 * YunEmptyView. The static inflate overloads build the tree from
 * R.layout.fragment_goods_type_manager, and the bind overloads wrap an existing view. Either way
 * ViewDataBinding produces the concrete subclass, which passes the mapped views to the protected
 * constructor. No variables or observable fields are declared, so the binding only holds view
 * references.
 */
package com.solrario.yunguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.view.YunEmptyView;
import com.solrario.yunguo.after.view.YunToolbar;

public abstract class FragmentGoodsTypeManagerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final YunEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final YunToolbar toolbar;

  /**
   * The fields are final and assigned once here; the subclass passes 0 as _localFieldCount because
   * nothing is observed.
   */
  protected FragmentGoodsTypeManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, YunEmptyView emptyView,
      RecyclerView recyclerView, YunToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentGoodsTypeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates using the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGoodsTypeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGoodsTypeManagerBinding>inflateInternal(inflater, R.layout.fragment_goods_type_manager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGoodsTypeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGoodsTypeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view to a
    // container.
    return ViewDataBinding.<FragmentGoodsTypeManagerBinding>inflateInternal(inflater, R.layout.fragment_goods_type_manager, null, false, component);
  }

  public static FragmentGoodsTypeManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGoodsTypeManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.fragment_goods_type_manager.
    return (FragmentGoodsTypeManagerBinding)bind(component, view, R.layout.fragment_goods_type_manager);
  }
}
