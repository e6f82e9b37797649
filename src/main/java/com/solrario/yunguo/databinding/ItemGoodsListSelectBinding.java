/*
 * Declares the binding for the item_goods_list_select layout: five view references and a bindable
 * GoodsInfo, with setGoodsInfo left abstract for a subclass to implement. The inflate overloads
 * all end in inflateInternal with that layout id, and bind maps an already-inflated view instead.
 */
package com.solrario.yunguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrario.yunguo.R;
import com.solrario.yunguo.after.model.GoodsInfo;
import com.solrario.yunguo.after.view.YunImageView;

public abstract class ItemGoodsListSelectBinding extends ViewDataBinding {
  @NonNull
  public final YunImageView avatar;

  @NonNull
  public final TextView category;

  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final TextView goodsNo;

  @NonNull
  public final TextView name;

  @Bindable
  protected GoodsInfo mGoodsInfo;

  /**
   * The local field count passes straight to ViewDataBinding, and the view fields are assigned
   * once here.
   */
  protected ItemGoodsListSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      YunImageView avatar, TextView category, ImageView checkBox, TextView goodsNo, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.category = category;
    this.checkBox = checkBox;
    this.goodsNo = goodsNo;
    this.name = name;
  }

  public abstract void setGoodsInfo(@Nullable GoodsInfo goodsInfo);

  @Nullable
  public GoodsInfo getGoodsInfo() {
    return mGoodsInfo;
  }

  @NonNull
  public static ItemGoodsListSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsListSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGoodsListSelectBinding>inflateInternal(inflater, R.layout.item_goods_list_select, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodsListSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsListSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ItemGoodsListSelectBinding>inflateInternal(inflater, R.layout.item_goods_list_select, null, false, component);
  }

  @NonNull
  public static ItemGoodsListSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodsListSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_goods_list_select.
    return (ItemGoodsListSelectBinding)bind(component, view, R.layout.item_goods_list_select);
  }
}
