/*
 * Binding type for one attribute-template row. It holds four views as final fields: the add-child
 * button, the delete icon, the list of attributes and the title. It also holds two bindable
 * values, the GoodsAttr shown and whether the row is in edit mode. The setters are abstract, so
 * how a value reaches the views is left to the subclass; the getters only return the stored field.
 * All inflate and bind overloads resolve to item_goods_attr, and those without a component
 * argument use DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.model.GoodsAttr;

/**
 * Binding of item_goods_attr: an attribute template with its add and delete controls and its attributes.
 */
public abstract class ItemGoodsAttrBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton controlGoodsAttrAddChild;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * Null until a value is set; getGoodsAttr returns the stored reference as is.
   */
  @Bindable
  protected GoodsAttr mGoodsAttr;

  /**
   * A boxed Boolean, so it has three states: null until set, then true or false.
   */
  @Bindable
  protected Boolean mIsEdit;

  protected ItemGoodsAttrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton controlGoodsAttrAddChild,
      ImageView delete,
      RecyclerView recyclerView,
      TextView title) {
    // The base class gets the root and the count of observed fields before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.controlGoodsAttrAddChild = controlGoodsAttrAddChild;
    this.delete = delete;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  public abstract void setGoodsAttr(@Nullable GoodsAttr goodsAttr);

  @Nullable
  public GoodsAttr getGoodsAttr() {
    return mGoodsAttr;
  }

  public abstract void setIsEdit(@Nullable Boolean isEdit);

  @Nullable
  public Boolean getIsEdit() {
    return mIsEdit;
  }

  @NonNull
  public static ItemGoodsAttrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsAttrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the caller adds the row
    // itself.
    return ViewDataBinding.<ItemGoodsAttrBinding>inflateInternal(inflater, R.layout.item_goods_attr, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodsAttrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsAttrBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemGoodsAttrBinding>inflateInternal(inflater, R.layout.item_goods_attr, null, false, component);
  }

  public static ItemGoodsAttrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodsAttrBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_goods_attr.
    return (ItemGoodsAttrBinding)bind(component, view, R.layout.item_goods_attr);
  }
}
