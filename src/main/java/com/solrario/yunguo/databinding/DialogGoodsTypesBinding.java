/*
 * Typed access to the dialog_goods_types layout: inflate and bind return a binding whose three
 * final fields point at the layout's empty view, progress bar and recycler view, so callers reach
 * them without looking them up by id. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.solrario.yunguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanor.libcommon.view.EmptyView;
import com.solrario.yunguo.R;

/**
 * Binding of dialog_goods_types: the category list, its spinner and its empty view.
 */
public abstract class DialogGoodsTypesBinding extends ViewDataBinding {
  /**
   * The three view fields are set once in the constructor and never reassigned.
   */
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  protected DialogGoodsTypesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView,
      ProgressBar progressBar,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  /**
   * With attachToRoot true the layout is added to root; otherwise root only supplies layout
   * parameters and may be null.
   */
  @NonNull
  public static DialogGoodsTypesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGoodsTypesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGoodsTypesBinding>inflateInternal(inflater, R.layout.dialog_goods_types, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is detached and gets no parent layout parameters.
   */
  @NonNull
  public static DialogGoodsTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGoodsTypesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogGoodsTypesBinding>inflateInternal(inflater, R.layout.dialog_goods_types, null, false, component);
  }

  /**
   * view must be the root of an inflated dialog_goods_types, since the result is cast to this
   * type.
   */
  public static DialogGoodsTypesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGoodsTypesBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGoodsTypesBinding)bind(component, view, R.layout.dialog_goods_types);
  }
}
