/*
 * Binds the item_goods_type_manager layout to two inputs. The layout is a row with a label, a
 * touch icon and four buttons. A Node decides the icon and whether the add button shows, and a
 * GoodsType supplies the label. Callers get an instance from inflate or bind, then call setNode
 * and setGoodsType, and the subclass records each value and schedules a refresh. The overloads
 * without a component fetch the default binding component and delegate to the component-taking
 * overloads.
 */
package com.solrario.yunguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dortanor.expand.bean.Node;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.model.GoodsType;

@SuppressWarnings("unchecked")
public abstract class ItemGoodsTypeManagerBinding extends ViewDataBinding {

  /**
   * Shown only when the bound node is a root, because the subclass toggles its visibility.
   */
  @NonNull
  public final MaterialButton btnAdd;

  /**
   * No bound value touches this button, btnTop or controlGoodsEdit; they are only exposed as
   * fields.
   */
  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnTop;

  @NonNull
  public final MaterialButton controlGoodsEdit;

  /**
   * Receives the GoodsType's cate_name.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Shows the open or the closed drawable, chosen from the node's icon type.
   */
  @NonNull
  public final ImageView touchIcon;

  /**
   * Holds the last node passed to setNode. Unlike the GoodsType, its own property changes are not
   * observed, so a changed node has to be set again before the row refreshes.
   */
  @Bindable
  protected Node mNode;

  /**
   * Holds the last GoodsType passed to setGoodsType, which supplies the label; it is null until
   * one is set.
   */
  @Bindable
  protected GoodsType mGoodsType;

  protected ItemGoodsTypeManagerBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, MaterialButton btnAdd, MaterialButton btnDelete, MaterialButton btnTop,
      MaterialButton controlGoodsEdit, TextView name, ConstraintLayout rootView,
      ImageView touchIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.btnTop = btnTop;
    this.controlGoodsEdit = controlGoodsEdit;
    this.name = name;
    this.rootView = rootView;
    this.touchIcon = touchIcon;
  }

  public abstract void setNode(@Nullable Node node);

  public abstract void setGoodsType(@Nullable GoodsType goodsType);

  @Nullable
  public Node getNode() {
    return mNode;
  }

  @Nullable
  public GoodsType getGoodsType() {
    return mGoodsType;
  }

  @NonNull
  public static ItemGoodsTypeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsTypeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGoodsTypeManagerBinding>inflateInternal(inflater, R.layout.item_goods_type_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodsTypeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsTypeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives an unattached view that the caller adds later.
    return ViewDataBinding.<ItemGoodsTypeManagerBinding>inflateInternal(inflater, R.layout.item_goods_type_manager, null, false, component);
  }

  public static ItemGoodsTypeManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodsTypeManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_goods_type_manager layout.
    return (ItemGoodsTypeManagerBinding)bind(component, view, R.layout.item_goods_type_manager);
  }
}
