/*
 * Gives typed access to the mall-home layout's RecyclerView and toolbar. The static inflate
 * overloads build the tree from R.layout.fragment_mall_home, and the bind overloads wrap an
 * existing view. Both go through ViewDataBinding, which supplies the concrete subclass that fills
 * the two final fields.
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

import com.solrario.yunguo.R;
import com.solrario.yunguo.after.view.YunToolbar;

public abstract class FragmentMallHomeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final YunToolbar toolbar;

  /**
   * Called by the concrete subclass with views already resolved from the layout; _localFieldCount
   * tells the base class how many observable slots to reserve.
   */
  protected FragmentMallHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, YunToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentMallHomeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates using the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMallHomeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMallHomeBinding>inflateInternal(inflater, R.layout.fragment_mall_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMallHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMallHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<FragmentMallHomeBinding>inflateInternal(inflater, R.layout.fragment_mall_home, null, false, component);
  }

  public static FragmentMallHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMallHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from R.layout.fragment_mall_home.
    return (FragmentMallHomeBinding)bind(component, view, R.layout.fragment_mall_home);
  }
}
