/*
 * Binding type for the goods-list search screen. It holds a FrameLayout container, the search view
 * and the toolbar as final fields set once by the constructor. Every inflate overload ends in
 * inflateInternal with this layout's resource; the ones without a component argument use the
 * default component from DataBindingUtil. Nothing here fills the container or reacts to the search
 * view, so both are left to the code holding the binding.
 */
package com.solrario.yunguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrario.yunguo.R;
import com.solrario.yunguo.after.view.YunSearchView;
import com.solrario.yunguo.after.view.YunToolbar;

/**
 * Binding of fragment_wx_store_goods_list_search: the toolbar with the search box and the results.
 */
public abstract class FragmentWxStoreGoodsListSearchBinding extends ViewDataBinding {
  /**
   * The FrameLayout with id fragment; this binding puts nothing into it.
   */
  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final YunSearchView searchView;

  @NonNull
  public final YunToolbar toolbar;

  /**
   * Views arrive in the order container, search view, toolbar; the casts in
   * FragmentWxStoreGoodsListSearchBindingImpl must keep that order.
   */
  protected FragmentWxStoreGoodsListSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragment,
      YunSearchView searchView,
      YunToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragment = fragment;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentWxStoreGoodsListSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWxStoreGoodsListSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWxStoreGoodsListSearchBinding>inflateInternal(inflater, R.layout.fragment_wx_store_goods_list_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWxStoreGoodsListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWxStoreGoodsListSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the root is not attached and gets no parent layout parameters.
    return ViewDataBinding.<FragmentWxStoreGoodsListSearchBinding>inflateInternal(inflater, R.layout.fragment_wx_store_goods_list_search, null, false, component);
  }

  public static FragmentWxStoreGoodsListSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWxStoreGoodsListSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout.
    return (FragmentWxStoreGoodsListSearchBinding)bind(component, view, R.layout.fragment_wx_store_goods_list_search);
  }
}
