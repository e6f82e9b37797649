/*
 * Declares the view fields of the goods-add layout, including two nested bindings for included
 * layouts, plus the bindable AddGoodsViewModel, which a subclass applies through setViewModel.
 * Static inflate and bind factories create the concrete binding for
 * R.layout.fragment_wx_store_goods_add. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.solrario.yunguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.ui.home.wx_store.AddGoodsViewModel;
import com.solrario.yunguo.after.view.YunToolbar;

public abstract class FragmentWxStoreGoodsAddBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup RGGoodsType;

  @NonNull
  public final Button actionBtn;

  @NonNull
  public final MaterialButton btnSalesWayAdd;

  /**
   * Binding of an included layout, not a plain view; that layout's own views are reached through
   * it.
   */
  @NonNull
  public final ViewGoodsBaseinfoBinding goodsBaseInfo;

  @NonNull
  public final TextView hint;

  @NonNull
  public final AppCompatRadioButton radioBtnJiagong;

  @NonNull
  public final AppCompatRadioButton radioBtnPutong;

  @NonNull
  public final RecyclerView salesRecyclerView;

  /**
   * Also the binding of an included layout, reached the same way as goodsBaseInfo.
   */
  @NonNull
  public final ItemGoodsGaojiSettingLayoutBinding setting;

  @NonNull
  public final TextView title;

  @NonNull
  public final YunToolbar toolbar;

  /**
   * Written by the subclass's setViewModel, which also marks it dirty; getViewModel returns it as
   * is and may return null.
   */
  @Bindable
  protected AddGoodsViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observed-object slots to reserve; the subclass
   * passes in views it has already found and cast.
   */
  protected FragmentWxStoreGoodsAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup RGGoodsType, Button actionBtn, MaterialButton btnSalesWayAdd,
      ViewGoodsBaseinfoBinding goodsBaseInfo, TextView hint, AppCompatRadioButton radioBtnJiagong,
      AppCompatRadioButton radioBtnPutong, RecyclerView salesRecyclerView,
      ItemGoodsGaojiSettingLayoutBinding setting, TextView title, YunToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RGGoodsType = RGGoodsType;
    this.actionBtn = actionBtn;
    this.btnSalesWayAdd = btnSalesWayAdd;
    this.goodsBaseInfo = goodsBaseInfo;
    this.hint = hint;
    this.radioBtnJiagong = radioBtnJiagong;
    this.radioBtnPutong = radioBtnPutong;
    this.salesRecyclerView = salesRecyclerView;
    this.setting = setting;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model and schedule a rebind; null is allowed.
   */
  public abstract void setViewModel(@Nullable AddGoodsViewModel viewModel);

  @Nullable
  public AddGoodsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWxStoreGoodsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWxStoreGoodsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot adds the inflated view to root; root may be null, and then no parent layout
    // params apply.
    return ViewDataBinding.<FragmentWxStoreGoodsAddBinding>inflateInternal(inflater, R.layout.fragment_wx_store_goods_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWxStoreGoodsAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWxStoreGoodsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentWxStoreGoodsAddBinding>inflateInternal(inflater, R.layout.fragment_wx_store_goods_add, null, false, component);
  }

  public static FragmentWxStoreGoodsAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWxStoreGoodsAddBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout; the cast assumes the view came from
    // fragment_wx_store_goods_add.
    return (FragmentWxStoreGoodsAddBinding)bind(component, view, R.layout.fragment_wx_store_goods_add);
  }
}
