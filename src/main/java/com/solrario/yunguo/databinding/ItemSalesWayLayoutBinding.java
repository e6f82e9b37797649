/*
 * Declares the binding type for the item_sales_way_layout layout. It holds five InputContentView
 * fields, a FoldingPanelLayout and three variables: position, goodsType and goodsUnit. Each
 * variable has a getter here and an abstract setter left to a concrete subclass. The static
 * inflate and bind overloads all resolve through ViewDataBinding with
 * R.layout.item_sales_way_layout.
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

import com.solrario.yunguo.R;
import com.solrario.yunguo.after.model.GoodsUnit;
import com.solrario.yunguo.after.view.FoldingPanelLayout;
import com.solrario.yunguo.after.view.InputContentView;

public abstract class ItemSalesWayLayoutBinding extends ViewDataBinding {
  @NonNull
  public final InputContentView ICVSComputerCount;

  @NonNull
  public final InputContentView ICVSComputerUnit;

  @NonNull
  public final InputContentView ICVSShuxingMode;

  @NonNull
  public final InputContentView ICVSStockNumber;

  @NonNull
  public final InputContentView ICVSYongjin;

  @NonNull
  public final FoldingPanelLayout salesPanel;

  /**
   * This is an Integer rather than an int, and the getter returns it as is, so callers must handle
   * null before unboxing.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected Integer mGoodsType;

  @Bindable
  protected GoodsUnit mGoodsUnit;

  /**
   * The views arrive already found in the layout and are kept in final public fields;
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ItemSalesWayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InputContentView ICVSComputerCount, InputContentView ICVSComputerUnit,
      InputContentView ICVSShuxingMode, InputContentView ICVSStockNumber,
      InputContentView ICVSYongjin, FoldingPanelLayout salesPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ICVSComputerCount = ICVSComputerCount;
    this.ICVSComputerUnit = ICVSComputerUnit;
    this.ICVSShuxingMode = ICVSShuxingMode;
    this.ICVSStockNumber = ICVSStockNumber;
    this.ICVSYongjin = ICVSYongjin;
    this.salesPanel = salesPanel;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setGoodsType(@Nullable Integer goodsType);

  @Nullable
  public Integer getGoodsType() {
    return mGoodsType;
  }

  public abstract void setGoodsUnit(@Nullable GoodsUnit goodsUnit);

  @Nullable
  public GoodsUnit getGoodsUnit() {
    return mGoodsUnit;
  }

  @NonNull
  public static ItemSalesWayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the four-argument form with an explicit component
    // is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSalesWayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSalesWayLayoutBinding>inflateInternal(inflater, R.layout.item_sales_way_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSalesWayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSalesWayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view detached; the caller must add
    // it to a parent itself.
    return ViewDataBinding.<ItemSalesWayLayoutBinding>inflateInternal(inflater, R.layout.item_sales_way_layout, null, false, component);
  }

  @NonNull
  public static ItemSalesWayLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSalesWayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view should be the root of item_sales_way_layout.
    return (ItemSalesWayLayoutBinding)bind(component, view, R.layout.item_sales_way_layout);
  }
}
