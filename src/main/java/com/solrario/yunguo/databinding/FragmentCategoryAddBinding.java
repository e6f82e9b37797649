/*
 * Holds typed references to the views of the fragment_category_add layout plus the
 * AddCategoryViewModel variable that the layout binds against. Every static inflate and bind
 * method ends in ViewDataBinding with that layout id, which returns a subclass whose constructor
 * fills these final fields. setViewModel is left abstract for that subclass. Callers create the
 * binding through one of these factories, then call setViewModel before the views can show model
 * data.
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

import com.google.android.material.appbar.AppBarLayout;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.ui.home.goods_type_manager.AddCategoryViewModel;
import com.solrario.yunguo.after.view.InputContentView;
import com.solrario.yunguo.after.view.InputImageView;
import com.solrario.yunguo.after.view.InputToggleView;
import com.solrario.yunguo.after.view.YunToolbar;

public abstract class FragmentCategoryAddBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor and never changed, so callers can read these views directly
   * instead of calling findViewById.
   */
  @NonNull
  public final InputContentView ICVICategoryName;

  @NonNull
  public final InputContentView ICVICategorySort;

  @NonNull
  public final InputContentView ICVSUpperCategory;

  @NonNull
  public final InputToggleView ITVIsShow;

  @NonNull
  public final InputImageView SIVCategoryPic;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final YunToolbar toolbar;

  @Bindable
  protected AddCategoryViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; it goes straight to
   * the base class before the view fields are assigned.
   */
  protected FragmentCategoryAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InputContentView ICVICategoryName, InputContentView ICVICategorySort,
      InputContentView ICVSUpperCategory, InputToggleView ITVIsShow, InputImageView SIVCategoryPic,
      AppBarLayout appBarLayout, YunToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ICVICategoryName = ICVICategoryName;
    this.ICVICategorySort = ICVICategorySort;
    this.ICVSUpperCategory = ICVSUpperCategory;
    this.ITVIsShow = ITVIsShow;
    this.SIVCategoryPic = SIVCategoryPic;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable AddCategoryViewModel viewModel);

  /**
   * Returns null until setViewModel has been called.
   */
  @Nullable
  public AddCategoryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout params
   * and the result is not added to it.
   */
  @NonNull
  public static FragmentCategoryAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCategoryAddBinding>inflateInternal(inflater, R.layout.fragment_category_add, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and has no parent layout params.
   */
  @NonNull
  public static FragmentCategoryAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCategoryAddBinding>inflateInternal(inflater, R.layout.fragment_category_add, null, false, component);
  }

  /**
   * Binds to an already inflated view of this layout instead of inflating a new one.
   */
  public static FragmentCategoryAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategoryAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCategoryAddBinding)bind(component, view, R.layout.fragment_category_add);
  }
}
