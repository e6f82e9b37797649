/*
 * Declares the views of a goods-unit row: seven TextViews, a View named line and the
 * ConstraintLayout named root. It also declares two bindable values, a GoodsUnit and a GoodsQTY,
 * whose setters the concrete binding implements. Static inflate and bind helpers tie the class to
 * the item_goods_list_unit layout, using the default binding component unless one is given.
 */
package com.solrario.yunguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrario.yunguo.R;
import com.solrario.yunguo.after.model.GoodsQTY;
import com.solrario.yunguo.after.model.GoodsUnit;

public abstract class ItemGoodsListUnitBinding extends ViewDataBinding {
  @NonNull
  public final TextView huiyuanShoujia;

  @NonNull
  public final TextView kucun;

  @NonNull
  public final View line;

  /**
   * This field is not the _root constructor argument; the concrete binding passes slot 0 of its
   * bindings array here.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView shoujia;

  @NonNull
  public final TextView textHyj;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textKc;

  @NonNull
  public final TextView textSj;

  /**
   * Both values are stored here by the subclass setters and returned unchanged by the getters,
   * possibly null.
   */
  @Bindable
  protected GoodsUnit mGoodsUnit;

  @Bindable
  protected GoodsQTY mGoodsQTY;

  /**
   * The nine views are passed in already found in the inflated tree; _localFieldCount tells the
   * base class how many observables the subclass may register.
   */
  protected ItemGoodsListUnitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView huiyuanShoujia, TextView kucun, View line, ConstraintLayout root, TextView shoujia,
      TextView textHyj, TextView textInfo, TextView textKc, TextView textSj) {
    super(_bindingComponent, _root, _localFieldCount);
    this.huiyuanShoujia = huiyuanShoujia;
    this.kucun = kucun;
    this.line = line;
    this.root = root;
    this.shoujia = shoujia;
    this.textHyj = textHyj;
    this.textInfo = textInfo;
    this.textKc = textKc;
    this.textSj = textSj;
  }

  public abstract void setGoodsUnit(@Nullable GoodsUnit goodsUnit);

  @Nullable
  public GoodsUnit getGoodsUnit() {
    return mGoodsUnit;
  }

  public abstract void setGoodsQTY(@Nullable GoodsQTY goodsQTY);

  @Nullable
  public GoodsQTY getGoodsQTY() {
    return mGoodsQTY;
  }

  @NonNull
  public static ItemGoodsListUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the inflated row to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsListUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGoodsListUnitBinding>inflateInternal(inflater, R.layout.item_goods_list_unit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodsListUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsListUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGoodsListUnitBinding>inflateInternal(inflater, R.layout.item_goods_list_unit, null, false, component);
  }

  public static ItemGoodsListUnitBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout; the cast assumes the view came from that
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodsListUnitBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGoodsListUnitBinding)bind(component, view, R.layout.item_goods_list_unit);
  }
}
