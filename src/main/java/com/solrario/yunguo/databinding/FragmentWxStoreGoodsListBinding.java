/*
 * Entry points for the goods-list fragment layout, which exposes no views by id and no variables,
 * so the binding carries only its root. Every inflate overload ends in inflateInternal with this
 * layout's resource. The overloads without a component argument pass the app-wide default
 * component from DataBindingUtil. bind casts the binding found for an already inflated view to
 * this type.
 */
package com.solrario.yunguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrario.yunguo.R;

/**
 * Binding of fragment_wx_store_goods_list.
 */
public abstract class FragmentWxStoreGoodsListBinding extends ViewDataBinding {
  protected FragmentWxStoreGoodsListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentWxStoreGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWxStoreGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWxStoreGoodsListBinding>inflateInternal(inflater, R.layout.fragment_wx_store_goods_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWxStoreGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWxStoreGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing no parent means the root is neither attached nor given layout parameters from a
    // parent.
    return ViewDataBinding.<FragmentWxStoreGoodsListBinding>inflateInternal(inflater, R.layout.fragment_wx_store_goods_list, null, false, component);
  }

  public static FragmentWxStoreGoodsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWxStoreGoodsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this same layout.
    return (FragmentWxStoreGoodsListBinding)bind(component, view, R.layout.fragment_wx_store_goods_list);
  }
}
