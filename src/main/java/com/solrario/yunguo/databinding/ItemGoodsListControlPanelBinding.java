/*
 * Declares the binding for the goods list control panel layout: four button fields and a bindable
 * GoodsInfo, plus static helpers that inflate or bind that layout and return the binding. The Impl
 * subclass supplies setGoodsInfo and the logic that updates the views.
 */
package com.solrario.yunguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.model.GoodsInfo;

public abstract class ItemGoodsListControlPanelBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton controlGoodsDelete;

  @NonNull
  public final MaterialButton controlGoodsEdit;

  @NonNull
  public final MaterialButton controlGoodsOrder;

  @NonNull
  public final MaterialButton controlGoodsShare;

  /**
   * Returned by getGoodsInfo, and assigned and registered for change events only by setGoodsInfo
   * in the subclass.
   */
  @Bindable
  protected GoodsInfo mGoodsInfo;

  /**
   * The buttons arrive already found by the subclass, and _localFieldCount is the number of
   * observed slots the base class reserves.
   */
  protected ItemGoodsListControlPanelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton controlGoodsDelete, MaterialButton controlGoodsEdit,
      MaterialButton controlGoodsOrder, MaterialButton controlGoodsShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlGoodsDelete = controlGoodsDelete;
    this.controlGoodsEdit = controlGoodsEdit;
    this.controlGoodsOrder = controlGoodsOrder;
    this.controlGoodsShare = controlGoodsShare;
  }

  public abstract void setGoodsInfo(@Nullable GoodsInfo goodsInfo);

  @Nullable
  public GoodsInfo getGoodsInfo() {
    return mGoodsInfo;
  }

  @NonNull
  public static ItemGoodsListControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsListControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates R.layout.item_goods_list_control_panel with no parent and without attaching it.
    return ViewDataBinding.<ItemGoodsListControlPanelBinding>inflateInternal(inflater, R.layout.item_goods_list_control_panel, null, false, component);
  }

  @NonNull
  public static ItemGoodsListControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsListControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters, and attachToRoot decides whether the new view is added
    // to it, as with LayoutInflater.
    return ViewDataBinding.<ItemGoodsListControlPanelBinding>inflateInternal(inflater, R.layout.item_goods_list_control_panel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodsListControlPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsListControlPanelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The given view must be the root of item_goods_list_control_panel for the result to be this
    // binding type.
    return (ItemGoodsListControlPanelBinding)bind(component, view, R.layout.item_goods_list_control_panel);
  }
}
