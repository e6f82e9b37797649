/*
 * Declares the binding for the item_goods_gaoji_setting_layout layout. It holds one
 * InputContentView field, ICVSFreightTemplate, and a bindable AddGoodsViewModel that subclasses
 * set and that the getter returns, or null before it is set. The static inflate and bind methods
 * create the binding from the layout resource or from an existing view. The shorter overloads use
 * the default binding component.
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
import com.solrario.yunguo.after.ui.home.wx_store.AddGoodsViewModel;
import com.solrario.yunguo.after.view.InputContentView;

public abstract class ItemGoodsGaojiSettingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final InputContentView ICVSFreightTemplate;

  @Bindable
  protected AddGoodsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register. The view is
   * supplied by the subclass.
   */
  protected ItemGoodsGaojiSettingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InputContentView ICVSFreightTemplate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ICVSFreightTemplate = ICVSFreightTemplate;
  }

  public abstract void setViewModel(@Nullable AddGoodsViewModel viewModel);

  @Nullable
  public AddGoodsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemGoodsGaojiSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsGaojiSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_goods_gaoji_setting_layout and returns the binding for it, adding the view to
    // root when attachToRoot is true.
    return ViewDataBinding.<ItemGoodsGaojiSettingLayoutBinding>inflateInternal(inflater, R.layout.item_goods_gaoji_setting_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodsGaojiSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsGaojiSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is returned unattached.
    return ViewDataBinding.<ItemGoodsGaojiSettingLayoutBinding>inflateInternal(inflater, R.layout.item_goods_gaoji_setting_layout, null, false, component);
  }

  public static ItemGoodsGaojiSettingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodsGaojiSettingLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind picks the binding by layout id, and the result is cast to this type.
    return (ItemGoodsGaojiSettingLayoutBinding)bind(component, view, R.layout.item_goods_gaoji_setting_layout);
  }
}
