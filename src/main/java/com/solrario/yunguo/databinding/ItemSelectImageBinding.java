/*
 * Holds typed references to the views of the item_select_image layout and a bindable YunMedia
 * item. It also offers static factories that inflate that layout or attach to an existing view of
 * it. The overloads without a component pass DataBindingUtil's default component to the overloads
 * that take one. Those call ViewDataBinding to build the concrete binding for
 * R.layout.item_select_image. Callers set the item through setYunMedia, which subclasses
 * implement, and read it back through getYunMedia.
 */
package com.solrario.yunguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.model.YunMedia;
import com.solrario.yunguo.after.view.YunImageView;

public abstract class ItemSelectImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView close;

  @NonNull
  public final YunImageView imageview;

  @NonNull
  public final ConstraintLayout loadBg;

  @NonNull
  public final FrameLayout loadLayout;

  @NonNull
  public final QMUIProgressBar loadProgress;

  @NonNull
  public final TextView loadProgressText;

  @NonNull
  public final TextView loadStatusMessage;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  /**
   * Current item shown by the row. A null value means the slot is empty: the binding logic then
   * shows the add view and hides the image and close views.
   */
  @Bindable
  protected YunMedia mYunMedia;

  /**
   * Receives each view already resolved from the inflated hierarchy. Because the fields are final,
   * a binding keeps the same views for its whole lifetime.
   */
  protected ItemSelectImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView add, ImageView close, YunImageView imageview, ConstraintLayout loadBg,
      FrameLayout loadLayout, QMUIProgressBar loadProgress, TextView loadProgressText,
      TextView loadStatusMessage, Space space1, Space space2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.close = close;
    this.imageview = imageview;
    this.loadBg = loadBg;
    this.loadLayout = loadLayout;
    this.loadProgress = loadProgress;
    this.loadProgressText = loadProgressText;
    this.loadStatusMessage = loadStatusMessage;
    this.space1 = space1;
    this.space2 = space2;
  }

  /**
   * Implementations store the item, which may be null, and schedule a rebind rather than updating
   * the views at once.
   */
  public abstract void setYunMedia(@Nullable YunMedia yunMedia);

  @Nullable
  public YunMedia getYunMedia() {
    return mYunMedia;
  }

  @NonNull
  public static ItemSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned binding's
    // root view has no parent yet.
    return ViewDataBinding.<ItemSelectImageBinding>inflateInternal(inflater, R.layout.item_select_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the inflated root view to a container itself.
    return ViewDataBinding.<ItemSelectImageBinding>inflateInternal(inflater, R.layout.item_select_image, null, false, component);
  }

  public static ItemSelectImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_select_image layout, because the cast assumes the
    // lookup yields a binding of this type.
    return (ItemSelectImageBinding)bind(component, view, R.layout.item_select_image);
  }
}
