/*
 * Declares the binding for the goods list head layout: five view fields and two bindable
 * variables, a GoodsInfo and a Boolean edit flag, plus static helpers that inflate or bind the
 * layout. The setters are abstract, so a concrete binding must decide how each variable reaches
 * the views.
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
import com.solrario.yunguo.after.view.YunSwitchView;

public abstract class ItemGoodsListHeadBinding extends ViewDataBinding {
  @NonNull
  public final YunImageView avatar;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView radio;

  @NonNull
  public final YunSwitchView toggle;

  /**
   * Returned by getGoodsInfo and changed only through the abstract setGoodsInfo.
   */
  @Bindable
  protected GoodsInfo mGoodsInfo;

  /**
   * Boxed Boolean, so it stays null until setIsEditModel gives it a value, and getIsEditModel then
   * returns null.
   */
  @Bindable
  protected Boolean mIsEditModel;

  /**
   * Each view is stored exactly as passed, and _localFieldCount goes to the base class as the
   * number of observed slots.
   */
  protected ItemGoodsListHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      YunImageView avatar, TextView date, TextView name, ImageView radio, YunSwitchView toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.date = date;
    this.name = name;
    this.radio = radio;
    this.toggle = toggle;
  }

  public abstract void setGoodsInfo(@Nullable GoodsInfo goodsInfo);

  @Nullable
  public GoodsInfo getGoodsInfo() {
    return mGoodsInfo;
  }

  public abstract void setIsEditModel(@Nullable Boolean isEditModel);

  @Nullable
  public Boolean getIsEditModel() {
    return mIsEditModel;
  }

  @NonNull
  public static ItemGoodsListHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload below with the default DataBindingComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGoodsListHeadBinding>inflateInternal(inflater, R.layout.item_goods_list_head, null, false, component);
  }

  @NonNull
  public static ItemGoodsListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_goods_list_head and returns its binding, with root and attachToRoot
    // behaving as they do in LayoutInflater.
    return ViewDataBinding.<ItemGoodsListHeadBinding>inflateInternal(inflater, R.layout.item_goods_list_head, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodsListHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsListHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from item_goods_list_head.
    return (ItemGoodsListHeadBinding)bind(component, view, R.layout.item_goods_list_head);
  }
}
