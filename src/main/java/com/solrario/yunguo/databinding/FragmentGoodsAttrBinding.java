/*
 * Holds typed references to the views of the fragment_goods_attr layout and one nullable Boolean
 * variable, isEdit. Every static inflate and bind method passes that layout id to ViewDataBinding,
 * which returns a subclass whose constructor fills the final view fields. setIsEdit is left
 * abstract for that subclass to implement.
 */
package com.solrario.yunguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.view.YunEmptyView;
import com.solrario.yunguo.after.view.YunToolbar;

public abstract class FragmentGoodsAttrBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never reassigned; callers use them in place of
   * findViewById.
   */
  @NonNull
  public final TextView attrModuleName;

  @NonNull
  public final ImageView changeNameIcon;

  @NonNull
  public final MaterialButton controlGoodsAttrAddChild;

  @NonNull
  public final YunEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final YunToolbar toolbar;

  @Bindable
  protected Boolean mIsEdit;

  protected FragmentGoodsAttrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView attrModuleName, ImageView changeNameIcon, MaterialButton controlGoodsAttrAddChild,
      YunEmptyView emptyView, RecyclerView recyclerView, YunToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attrModuleName = attrModuleName;
    this.changeNameIcon = changeNameIcon;
    this.controlGoodsAttrAddChild = controlGoodsAttrAddChild;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setIsEdit(@Nullable Boolean isEdit);

  /**
   * Returns the stored value as is, null if never set; no unboxing happens here.
   */
  @Nullable
  public Boolean getIsEdit() {
    return mIsEdit;
  }

  /**
   * Uses the default component; with attachToRoot false the result takes root's layout params but
   * is not added to it.
   */
  @NonNull
  public static FragmentGoodsAttrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoodsAttrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGoodsAttrBinding>inflateInternal(inflater, R.layout.fragment_goods_attr, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent view and does not attach the result.
   */
  @NonNull
  public static FragmentGoodsAttrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoodsAttrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGoodsAttrBinding>inflateInternal(inflater, R.layout.fragment_goods_attr, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout rather than inflating a new one.
   */
  public static FragmentGoodsAttrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGoodsAttrBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGoodsAttrBinding)bind(component, view, R.layout.fragment_goods_attr);
  }
}
