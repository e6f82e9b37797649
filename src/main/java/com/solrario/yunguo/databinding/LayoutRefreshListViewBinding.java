/*
 * Holds typed references to the empty view, list and SmartRefreshLayout of the
 * layout_refresh_list_view layout; the layout has no bindable variables. The inflate and bind
 * overloads without a component fill in DataBindingUtil's default component and defer to the
 * overloads that take one. Those hand R.layout.layout_refresh_list_view to ViewDataBinding, which
 * builds the concrete binding. After inflating, callers reach the widgets through the public final
 * fields.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.view.YunEmptyView;

public abstract class LayoutRefreshListViewBinding extends ViewDataBinding {
  @NonNull
  public final YunEmptyView emptyViewYun;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Views arrive already resolved from the inflated hierarchy. No variable is stored, since the
   * layout declares none.
   */
  protected LayoutRefreshListViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, YunEmptyView emptyViewYun, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyViewYun = emptyViewYun;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static LayoutRefreshListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRefreshListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutRefreshListViewBinding>inflateInternal(inflater, R.layout.layout_refresh_list_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRefreshListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRefreshListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the root view to a container itself.
    return ViewDataBinding.<LayoutRefreshListViewBinding>inflateInternal(inflater, R.layout.layout_refresh_list_view, null, false, component);
  }

  public static LayoutRefreshListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRefreshListViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of a layout_refresh_list_view layout.
    return (LayoutRefreshListViewBinding)bind(component, view, R.layout.layout_refresh_list_view);
  }
}
