/*
 * Declares the binding for the item_goods_attr_list layout. It holds a checkbox, delete and edit
 * buttons, a name text view, and two bindable variables: an edit flag and a GoodsAttr. Subclasses
 * implement the setters, while the getters return the last stored value or null. The static
 * inflate and bind methods create an instance from R.layout.item_goods_attr_list or from an
 * existing view. The shorter overloads pass DataBindingUtil's default component.
 */
package com.solrario.yunguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.model.GoodsAttr;

public abstract class ItemGoodsAttrListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final MaterialButton delete;

  @NonNull
  public final MaterialButton edit;

  @NonNull
  public final TextView name;

  /**
   * Written only by the subclass setters, so the field is null until setIsEdit runs.
   */
  @Bindable
  protected Boolean mIsEdit;

  @Bindable
  protected GoodsAttr mGoodsAttr;

  /**
   * _localFieldCount tells the base class how many observable slots to prepare. The views are cast
   * by the subclass from its bindings array.
   */
  protected ItemGoodsAttrListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, MaterialButton delete, MaterialButton edit, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.delete = delete;
    this.edit = edit;
    this.name = name;
  }

  public abstract void setIsEdit(@Nullable Boolean isEdit);

  @Nullable
  public Boolean getIsEdit() {
    return mIsEdit;
  }

  public abstract void setGoodsAttr(@Nullable GoodsAttr goodsAttr);

  @Nullable
  public GoodsAttr getGoodsAttr() {
    return mGoodsAttr;
  }

  @NonNull
  public static ItemGoodsAttrListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsAttrListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root. The returned binding
    // matches item_goods_attr_list.
    return ViewDataBinding.<ItemGoodsAttrListBinding>inflateInternal(inflater, R.layout.item_goods_attr_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodsAttrListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsAttrListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is returned detached.
    return ViewDataBinding.<ItemGoodsAttrListBinding>inflateInternal(inflater, R.layout.item_goods_attr_list, null, false, component);
  }

  public static ItemGoodsAttrListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodsAttrListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding class by layout id, and the result is cast to this type.
    return (ItemGoodsAttrListBinding)bind(component, view, R.layout.item_goods_attr_list);
  }
}
