/*
 * Gives typed access to the views of the goods-select layout: an app bar, a toolbar, a search
 * field and three FrameLayout containers. The static inflate overloads build the view tree from
 * R.layout.fragment_goods_select, and the bind overloads wrap a view that already exists. Both
 * routes go through ViewDataBinding, and the concrete subclass FragmentGoodsSelectBindingImpl
 * fills the final fields by passing already-cast views to the protected constructor.
 */
package com.solrario.yunguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.view.SearchEditText;
import com.solrario.yunguo.after.view.YunToolbar;

public abstract class FragmentGoodsSelectBinding extends ViewDataBinding {
  @NonNull
  public final QMUIAppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout categoryFragment;

  @NonNull
  public final FrameLayout goodsFragment;

  @NonNull
  public final FrameLayout searchFragment;

  @NonNull
  public final SearchEditText searchView;

  @NonNull
  public final YunToolbar toolbar;

  /**
   * Called by the subclass constructor, which passes each view already cast from its mapped
   * bindings array; _localFieldCount is the number of observable slots to reserve, and it is zero
   * for this layout.
   */
  protected FragmentGoodsSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIAppBarLayout appBarLayout, FrameLayout categoryFragment, FrameLayout goodsFragment,
      FrameLayout searchFragment, SearchEditText searchView, YunToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.categoryFragment = categoryFragment;
    this.goodsFragment = goodsFragment;
    this.searchFragment = searchFragment;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentGoodsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers do not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGoodsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGoodsSelectBinding>inflateInternal(inflater, R.layout.fragment_goods_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGoodsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGoodsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<FragmentGoodsSelectBinding>inflateInternal(inflater, R.layout.fragment_goods_select, null, false, component);
  }

  public static FragmentGoodsSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGoodsSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for R.layout.fragment_goods_select on an existing view; the cast
    // assumes the view was inflated from that layout.
    return (FragmentGoodsSelectBinding)bind(component, view, R.layout.fragment_goods_select);
  }
}
