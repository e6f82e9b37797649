/*
 * Holds typed references to the empty view, recycler view and toolbar of the
 * fragment_goods_attr_list layout, plus a nullable isEdit variable. Every inflate and bind method
 * ends in ViewDataBinding with this layout id, which returns a subclass that fills the final
 * fields; setIsEdit is left abstract for that subclass.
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
import androidx.recyclerview.widget.RecyclerView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.after.view.YunEmptyView;
import com.solrario.yunguo.after.view.YunToolbar;

public abstract class FragmentGoodsAttrListBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; callers read them instead of looking views up by id.
   */
  @NonNull
  public final YunEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final YunToolbar toolbar;

  /**
   * Null until setIsEdit stores a value; getIsEdit returns it unchanged.
   */
  @Bindable
  protected Boolean mIsEdit;

  protected FragmentGoodsAttrListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      YunEmptyView emptyView, RecyclerView recyclerView, YunToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setIsEdit(@Nullable Boolean isEdit);

  @Nullable
  public Boolean getIsEdit() {
    return mIsEdit;
  }

  /**
   * Uses the default component; with attachToRoot false the result is not added to root.
   */
  @NonNull
  public static FragmentGoodsAttrListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoodsAttrListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGoodsAttrListBinding>inflateInternal(inflater, R.layout.fragment_goods_attr_list, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root has no parent layout params.
   */
  @NonNull
  public static FragmentGoodsAttrListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoodsAttrListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGoodsAttrListBinding>inflateInternal(inflater, R.layout.fragment_goods_attr_list, null, false, component);
  }

  /**
   * Wraps an existing view inflated from this layout instead of inflating a new one.
   */
  public static FragmentGoodsAttrListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGoodsAttrListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGoodsAttrListBinding)bind(component, view, R.layout.fragment_goods_attr_list);
  }
}
