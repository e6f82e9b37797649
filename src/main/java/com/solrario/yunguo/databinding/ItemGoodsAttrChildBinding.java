/*
 * Declares the binding for the item_goods_attr_child layout. It holds a delete image, a
 * YunFloatLayout and a title view, plus two bindable variables: an edit flag and a
 * GoodsAttr.AttrContent. Subclasses implement the setters, while the getters return whatever was
 * last stored. The static inflate and bind methods create an instance from the layout resource or
 * from an existing view. The overloads without a component argument pass the default binding
 * component.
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
import com.solrario.yunguo.after.model.GoodsAttr;
import com.solrario.yunguo.after.view.YunFloatLayout;

public abstract class ItemGoodsAttrChildBinding extends ViewDataBinding {
  @NonNull
  public final ImageView delete;

  @NonNull
  public final YunFloatLayout floatLayout;

  @NonNull
  public final TextView title;

  @Bindable
  protected Boolean mIsEdit;

  @Bindable
  protected GoodsAttr.AttrContent mAttrContent;

  /**
   * _localFieldCount is the number of observable slots the subclass will register. The view
   * arguments are taken from the subclass's bindings array.
   */
  protected ItemGoodsAttrChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView delete, YunFloatLayout floatLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.floatLayout = floatLayout;
    this.title = title;
  }

  public abstract void setIsEdit(@Nullable Boolean isEdit);

  @Nullable
  public Boolean getIsEdit() {
    return mIsEdit;
  }

  public abstract void setAttrContent(@Nullable GoodsAttr.AttrContent attrContent);

  @Nullable
  public GoodsAttr.AttrContent getAttrContent() {
    return mAttrContent;
  }

  @NonNull
  public static ItemGoodsAttrChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsAttrChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_goods_attr_child and returns the binding mapped to
    // that layout. attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<ItemGoodsAttrChildBinding>inflateInternal(inflater, R.layout.item_goods_attr_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodsAttrChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsAttrChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout parameters on the layout's root element are not resolved against a
    // container.
    return ViewDataBinding.<ItemGoodsAttrChildBinding>inflateInternal(inflater, R.layout.item_goods_attr_child, null, false, component);
  }

  public static ItemGoodsAttrChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodsAttrChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding class for this layout id, and the result is cast to this
    // type.
    return (ItemGoodsAttrChildBinding)bind(component, view, R.layout.item_goods_attr_child);
  }
}
