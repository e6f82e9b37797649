/*
 * Declares the binding type for the item_mall_home_menu_title layout. It holds its single TextView
 * and the MenuItemBean variable, and leaves setMenuItemBean and the view updates to a subclass.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that
 * layout id.
 */
package com.solrario.yunguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrario.yunguo.R;
import com.solrario.yunguo.bean.MenuItemBean;

public abstract class ItemMallHomeMenuTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @Bindable
  protected MenuItemBean mMenuItemBean;

  protected ItemMallHomeMenuTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setMenuItemBean(@Nullable MenuItemBean menuItemBean);

  @Nullable
  public MenuItemBean getMenuItemBean() {
    return mMenuItemBean;
  }

  @NonNull
  public static ItemMallHomeMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMallHomeMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMallHomeMenuTitleBinding>inflateInternal(inflater, R.layout.item_mall_home_menu_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMallHomeMenuTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMallHomeMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view detached, so the caller must
    // add it to a parent.
    return ViewDataBinding.<ItemMallHomeMenuTitleBinding>inflateInternal(inflater, R.layout.item_mall_home_menu_title, null, false, component);
  }

  @NonNull
  public static ItemMallHomeMenuTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMallHomeMenuTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of item_mall_home_menu_title.
    return (ItemMallHomeMenuTitleBinding)bind(component, view, R.layout.item_mall_home_menu_title);
  }
}
