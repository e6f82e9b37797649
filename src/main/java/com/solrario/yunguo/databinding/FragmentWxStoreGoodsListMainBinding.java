/*
 * Binding type for the goods-list main screen. It holds its tab strip, toolbar and ViewPager2 as
 * final fields, each set once in the constructor and marked non-null. The static inflate and bind
 * overloads all resolve to this layout's resource; those without a component argument pass the
 * default component held by DataBindingUtil. Nothing here links the tabs to the pager's pages, so
 * that pairing is left to the code using the binding.
 */
package com.solrario.yunguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.view.YunToolbar;

/**
 * Binding of fragment_wx_store_goods_list_main: the toolbar, the tabs and their pages.
 */
public abstract class FragmentWxStoreGoodsListMainBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final YunToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentWxStoreGoodsListMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout,
      YunToolbar toolbar,
      ViewPager2 viewPager) {
    // The base class receives the root and the count of observed fields, which the subclass passes
    // as 0, before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentWxStoreGoodsListMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWxStoreGoodsListMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWxStoreGoodsListMainBinding>inflateInternal(inflater, R.layout.fragment_wx_store_goods_list_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWxStoreGoodsListMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWxStoreGoodsListMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the inflated root is not attached and gets no layout parameters from one.
    return ViewDataBinding.<FragmentWxStoreGoodsListMainBinding>inflateInternal(inflater, R.layout.fragment_wx_store_goods_list_main, null, false, component);
  }

  public static FragmentWxStoreGoodsListMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWxStoreGoodsListMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (FragmentWxStoreGoodsListMainBinding)bind(component, view, R.layout.fragment_wx_store_goods_list_main);
  }
}
