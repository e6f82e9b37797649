/*
 * Typed access to the dialog_select_category layout: inflate and bind return a binding whose final
 * fields point at the close image, the YunEmptyView and the recycler view, so callers reach them
 * without looking up ids. The overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.solrario.yunguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.after.view.YunEmptyView;

/**
 * Binding of dialog_select_category: the category tree, its empty view and the close button.
 */
public abstract class DialogSelectCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeView;

  /**
   * Typed as YunEmptyView, so the layout must use that class for this view, or the cast in the
   * concrete binding fails.
   */
  @NonNull
  public final YunEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  protected DialogSelectCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeView,
      YunEmptyView emptyView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeView = closeView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  /**
   * With attachToRoot true the layout is added to root; otherwise root only supplies layout
   * parameters and may be null.
   */
  @NonNull
  public static DialogSelectCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectCategoryBinding>inflateInternal(inflater, R.layout.dialog_select_category, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root is detached and receives no parent layout parameters.
   */
  @NonNull
  public static DialogSelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectCategoryBinding>inflateInternal(inflater, R.layout.dialog_select_category, null, false, component);
  }

  /**
   * view must be the root of an inflated dialog_select_category, since the result is cast to this
   * type.
   */
  public static DialogSelectCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSelectCategoryBinding)bind(component, view, R.layout.dialog_select_category);
  }
}
