/*
 * Holds typed references to the loading view, EmptyView and RecyclerView of the
 * layout_refresh_list_view_not_pull layout; the layout has no bindable variables. The overloads
 * without a component use DataBindingUtil's default component and defer to the overloads that take
 * one. Those pass R.layout.layout_refresh_list_view_not_pull to ViewDataBinding, which builds the
 * concrete binding. Callers use the public final fields after inflating or binding.
 */
package com.solrario.yunguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanor.libcommon.view.EmptyView;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.solrario.yunguo.R;

public abstract class LayoutRefreshListViewNotPullBinding extends ViewDataBinding {
  @NonNull
  public final QMUILoadingView avi;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Views arrive already resolved from the inflated hierarchy; there is no variable to hold.
   */
  protected LayoutRefreshListViewNotPullBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUILoadingView avi, EmptyView emptyView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avi = avi;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static LayoutRefreshListViewNotPullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRefreshListViewNotPullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned root view
    // stays detached.
    return ViewDataBinding.<LayoutRefreshListViewNotPullBinding>inflateInternal(inflater, R.layout.layout_refresh_list_view_not_pull, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRefreshListViewNotPullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRefreshListViewNotPullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the root view to a container itself.
    return ViewDataBinding.<LayoutRefreshListViewNotPullBinding>inflateInternal(inflater, R.layout.layout_refresh_list_view_not_pull, null, false, component);
  }

  public static LayoutRefreshListViewNotPullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRefreshListViewNotPullBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view being the root of a layout_refresh_list_view_not_pull layout.
    return (LayoutRefreshListViewNotPullBinding)bind(component, view, R.layout.layout_refresh_list_view_not_pull);
  }
}
