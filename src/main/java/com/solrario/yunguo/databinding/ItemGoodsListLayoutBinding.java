/*
 * Abstract binding for the goods-list item layout: it holds non-null references to three tag
 * labels, two buttons, an expand view and two nested bindings for the control panel and the head,
 * plus the bindable GoodsInfo and edit-mode values. A concrete subclass supplies the setters that
 * store these values and schedule rebinding. Every static inflate and bind factory targets
 * R.layout.item_goods_list_layout, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.solrario.yunguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.model.GoodsInfo;
import com.solrario.yunguo.after.view.GoodsListExpandView;

public abstract class ItemGoodsListLayoutBinding extends ViewDataBinding {

  @NonNull
  public final TextView TAGXihuan;

  @NonNull
  public final TextView TAGXinpin;

  @NonNull
  public final TextView TAGXinrenzhuanxiang;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnOpenMore;

  @NonNull
  public final com.google.android.material.button.MaterialButton controlGoodsType;

  /**
   * Nested bindings for included layouts; the item's own values are passed down to them by the
   * subclass, not by this class.
   */
  @NonNull
  public final ItemGoodsListControlPanelBinding controll;

  @NonNull
  public final GoodsListExpandView goodsListExpandView;

  @NonNull
  public final ItemGoodsListHeadBinding head;

  /**
   * Written by the subclass setters and read back by the getters; both may be null.
   */
  @Bindable
  protected GoodsInfo mGoodsInfo;

  @Bindable
  protected Boolean mIsEditModel;

  protected ItemGoodsListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView TAGXihuan, TextView TAGXinpin, TextView TAGXinrenzhuanxiang,
      MaterialButton btnOpenMore, MaterialButton controlGoodsType,
      ItemGoodsListControlPanelBinding controll, GoodsListExpandView goodsListExpandView,
      ItemGoodsListHeadBinding head) {
    // The subclass passes the number of observables it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.TAGXihuan = TAGXihuan;
    this.TAGXinpin = TAGXinpin;
    this.TAGXinrenzhuanxiang = TAGXinrenzhuanxiang;
    this.btnOpenMore = btnOpenMore;
    this.controlGoodsType = controlGoodsType;
    this.controll = controll;
    this.goodsListExpandView = goodsListExpandView;
    this.head = head;
  }

  /**
   * Abstract so the implementation can both store the value and mark it for rebinding.
   */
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
  public static ItemGoodsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflated root is added to parent; parent may be null when
    // nothing is attached.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGoodsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemGoodsListLayoutBinding>inflateInternal(inflater, R.layout.item_goods_list_layout, parent, attachToParent, component);
  }

  @NonNull
  public static ItemGoodsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGoodsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters in the XML root are not resolved against one.
    return ViewDataBinding.<ItemGoodsListLayoutBinding>inflateInternal(inflater, R.layout.item_goods_list_layout, null, false, component);
  }

  public static ItemGoodsListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodsListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binding mapper create the implementation that matches this view.
    return (ItemGoodsListLayoutBinding)bind(component, view, R.layout.item_goods_list_layout);
  }
}
