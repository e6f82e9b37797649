/*
 * Exposes the views of the item_goods_type_node_layout layout to code that binds a GoodsType to
 * the row. Those views are an icon, a radio image, the root and a text view. Callers inflate or
 * bind the layout with the static factories, then call setGoodsType, and the subclass keeps the
 * object and refreshes the text from its name. Factories without a component argument fetch the
 * default binding component and forward to the component-taking overloads.
 */
package com.solrario.yunguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrario.yunguo.R;
import com.solrario.yunguo.after.model.GoodsType;

@SuppressWarnings("unchecked")
public abstract class ItemGoodsTypeNodeLayoutBinding extends ViewDataBinding {

  /**
   * No bound value drives this view, so any change to its image comes from outside the binding.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Like icon, this view is not tied to any bound value.
   */
  @NonNull
  public final ImageView radio;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Shows the bound GoodsType's cate_name.
   */
  @NonNull
  public final TextView text;

  /**
   * Holds the last GoodsType passed to setGoodsType, which getGoodsType returns; it is null until
   * one is set.
   */
  @Bindable
  protected GoodsType mGoodsType;

  protected ItemGoodsTypeNodeLayoutBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, ImageView icon, ImageView radio, ConstraintLayout rootView,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.radio = radio;
    this.rootView = rootView;
    this.text = text;
  }

  /**
   * The subclass also listens to the object's property changes, so a renamed type refreshes the
   * text without another call.
   */
  public abstract void setGoodsType(@Nullable GoodsType goodsType);

  @Nullable
  public GoodsType getGoodsType() {
    return mGoodsType;
  }

  @NonNull
  public static ItemGoodsTypeNodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsTypeNodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGoodsTypeNodeLayoutBinding>inflateInternal(inflater, R.layout.item_goods_type_node_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodsTypeNodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsTypeNodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives an unattached view that the caller adds later.
    return ViewDataBinding.<ItemGoodsTypeNodeLayoutBinding>inflateInternal(inflater, R.layout.item_goods_type_node_layout, null, false, component);
  }

  public static ItemGoodsTypeNodeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodsTypeNodeLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated item_goods_type_node_layout layout.
    return (ItemGoodsTypeNodeLayoutBinding)bind(component, view, R.layout.item_goods_type_node_layout);
  }
}
