/*
 * Holds typed references to the six InputContentView and two InputImageView inputs of the
 * view_goods_baseinfo layout, together with a bindable AddGoodsViewModel. Factory overloads
 * without a component fill in DataBindingUtil's default component and pass
 * R.layout.view_goods_baseinfo to ViewDataBinding, which builds the concrete binding. The view
 * model is supplied through the abstract setViewModel and read back through getViewModel.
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
import com.solrario.yunguo.after.view.InputImageView;

public abstract class ViewGoodsBaseinfoBinding extends ViewDataBinding {
  @NonNull
  public final InputContentView ICVIGoodsMiaoshu;

  @NonNull
  public final InputContentView ICVIGoodsName;

  @NonNull
  public final InputContentView ICVIGoodsXxmiaoshu;

  @NonNull
  public final InputContentView ICVSGoodsOffline;

  @NonNull
  public final InputContentView ICVSGoodsTag;

  @NonNull
  public final InputContentView ICVSGoodsType;

  @NonNull
  public final InputImageView IIVMainPic;

  @NonNull
  public final InputImageView IIVPics;

  /**
   * Stays null until setViewModel is called, and getViewModel returns it unchanged.
   */
  @Bindable
  protected AddGoodsViewModel mViewModel;

  /**
   * Receives each input view already resolved from the inflated hierarchy. The fields are final,
   * so the binding keeps the same input views for its lifetime.
   */
  protected ViewGoodsBaseinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InputContentView ICVIGoodsMiaoshu, InputContentView ICVIGoodsName,
      InputContentView ICVIGoodsXxmiaoshu, InputContentView ICVSGoodsOffline,
      InputContentView ICVSGoodsTag, InputContentView ICVSGoodsType, InputImageView IIVMainPic,
      InputImageView IIVPics) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ICVIGoodsMiaoshu = ICVIGoodsMiaoshu;
    this.ICVIGoodsName = ICVIGoodsName;
    this.ICVIGoodsXxmiaoshu = ICVIGoodsXxmiaoshu;
    this.ICVSGoodsOffline = ICVSGoodsOffline;
    this.ICVSGoodsTag = ICVSGoodsTag;
    this.ICVSGoodsType = ICVSGoodsType;
    this.IIVMainPic = IIVMainPic;
    this.IIVPics = IIVPics;
  }

  /**
   * Implementations store the view model, which may be null, and schedule a rebind rather than
   * updating the views at once.
   */
  public abstract void setViewModel(@Nullable AddGoodsViewModel viewModel);

  @Nullable
  public AddGoodsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewGoodsBaseinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGoodsBaseinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned root view
    // stays detached.
    return ViewDataBinding.<ViewGoodsBaseinfoBinding>inflateInternal(inflater, R.layout.view_goods_baseinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ViewGoodsBaseinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGoodsBaseinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the root view to a container itself.
    return ViewDataBinding.<ViewGoodsBaseinfoBinding>inflateInternal(inflater, R.layout.view_goods_baseinfo, null, false, component);
  }

  public static ViewGoodsBaseinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGoodsBaseinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of a view_goods_baseinfo layout.
    return (ViewGoodsBaseinfoBinding)bind(component, view, R.layout.view_goods_baseinfo);
  }
}
