/*
 * Ties the item_goods_type_list layout to one GoodsType. A caller first gets an instance from one
 * of the static inflate or bind factories, then passes a GoodsType to setGoodsType. The concrete
 * subclass then writes the type's name and selection state into the single text view. The
 * factories without a component argument look up the default binding component and forward to
 * their component-taking siblings, which do the actual inflation or lookup.
 */
package com.solrario.yunguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrario.yunguo.R;
import com.solrario.yunguo.after.model.GoodsType;

@SuppressWarnings("unchecked")
public abstract class ItemGoodsTypeListBinding extends ViewDataBinding {

  /**
   * Shows the category name, and the subclass also recolors the text and its background from the
   * selection state.
   */
  @NonNull
  public final AppCompatTextView text;

  /**
   * Holds the last GoodsType passed to setGoodsType, which getGoodsType returns; it is null until
   * one is set.
   */
  @Bindable
  protected GoodsType mGoodsType;

  protected ItemGoodsTypeListBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, AppCompatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  /**
   * The subclass also listens to the new object's property changes and schedules a rebind, so the
   * row follows later edits.
   */
  public abstract void setGoodsType(@Nullable GoodsType goodsType);

  @Nullable
  public GoodsType getGoodsType() {
    return mGoodsType;
  }

  @NonNull
  public static ItemGoodsTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGoodsTypeListBinding>inflateInternal(inflater, R.layout.item_goods_type_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodsTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives an unattached view, so the root's layout
    // parameters from a parent are not applied until the caller adds it.
    return ViewDataBinding.<ItemGoodsTypeListBinding>inflateInternal(inflater, R.layout.item_goods_type_list, null, false, component);
  }

  public static ItemGoodsTypeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodsTypeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_goods_type_list layout for the lookup to find
    // or create a binding of this type.
    return (ItemGoodsTypeListBinding)bind(component, view, R.layout.item_goods_type_list);
  }
}
