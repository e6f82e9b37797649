/*
 * Declares the three button views and the bindable GoodsInfo for the tag-panel row, leaving
 * setGoodsInfo to the concrete binding. Static helpers either inflate the
 * item_goods_list_tag_panel layout or attach to a view already inflated from it. Every helper
 * resolves to inflateInternal or bind with that layout id, using the default binding component
 * unless one is given.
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

public abstract class ItemGoodsListTagPanelBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton controlGoodsLike;

  @NonNull
  public final MaterialButton controlGoodsXinpin;

  @NonNull
  public final MaterialButton controlGoodsXinren;

  /**
   * Holds the last value passed to setGoodsInfo; the getter returns it as is, possibly null.
   */
  @Bindable
  protected GoodsInfo mGoodsInfo;

  /**
   * _localFieldCount is how many observables the subclass may register; the three buttons are
   * handed in already found in the inflated tree.
   */
  protected ItemGoodsListTagPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton controlGoodsLike, MaterialButton controlGoodsXinpin,
      MaterialButton controlGoodsXinren) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlGoodsLike = controlGoodsLike;
    this.controlGoodsXinpin = controlGoodsXinpin;
    this.controlGoodsXinren = controlGoodsXinren;
  }

  public abstract void setGoodsInfo(@Nullable GoodsInfo goodsInfo);

  @Nullable
  public GoodsInfo getGoodsInfo() {
    return mGoodsInfo;
  }

  @NonNull
  public static ItemGoodsListTagPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default DataBindingComponent; attachToRoot true adds
    // the row to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsListTagPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGoodsListTagPanelBinding>inflateInternal(inflater, R.layout.item_goods_list_tag_panel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodsListTagPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsListTagPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGoodsListTagPanelBinding>inflateInternal(inflater, R.layout.item_goods_list_tag_panel, null, false, component);
  }

  public static ItemGoodsListTagPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodsListTagPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates or finds the binding for a view already inflated from this layout; the cast assumes
    // the view came from that layout.
    return (ItemGoodsListTagPanelBinding)bind(component, view, R.layout.item_goods_list_tag_panel);
  }
}
