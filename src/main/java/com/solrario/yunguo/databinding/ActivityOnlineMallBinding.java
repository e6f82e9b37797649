/*
 * Typed access to the activity_online_mall layout: the static inflate and bind methods produce a
 * binding whose navHostFragment field points at the layout's fragment container. The overloads
 * without a component argument pass DataBindingUtil's default component and otherwise behave like
 * their deprecated siblings.
 */
package com.solrario.yunguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.solrario.yunguo.R;

/**
 * Binding of activity_online_mall, the online store's host: its navigation host.
 */
public abstract class ActivityOnlineMallBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  protected ActivityOnlineMallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; otherwise root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static ActivityOnlineMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnlineMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnlineMallBinding>inflateInternal(inflater, R.layout.activity_online_mall, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view is not attached anywhere and gets no parent layout
   * parameters.
   */
  @NonNull
  public static ActivityOnlineMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnlineMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnlineMallBinding>inflateInternal(inflater, R.layout.activity_online_mall, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_online_mall, since the result is cast to this
   * type.
   */
  public static ActivityOnlineMallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnlineMallBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOnlineMallBinding)bind(component, view, R.layout.activity_online_mall);
  }
}
