/*
 * Holds the views of the item_mall_home_menu layout, a YunImageView icon and a name text view,
 * together with the layout's bindable MenuItemBean. Callers inflate or bind the layout through the
 * static factories and hand the bean to setMenuItemBean, which subclasses implement. Factories
 * without a component argument fetch the default binding component and forward to the
 * component-taking overloads, which perform the inflation or the lookup.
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
import com.solrario.yunguo.after.view.YunImageView;
import com.solrario.yunguo.bean.MenuItemBean;

@SuppressWarnings("unchecked")
public abstract class ItemMallHomeMenuBinding extends ViewDataBinding {

  /**
   * The menu icon view, typed as YunImageView rather than a plain image view.
   */
  @NonNull
  public final YunImageView icon;

  @NonNull
  public final TextView name;

  /**
   * Holds the bean stored by the subclass's setMenuItemBean, which getMenuItemBean returns; it is
   * null before any set.
   */
  @Bindable
  protected MenuItemBean mMenuItemBean;

  protected ItemMallHomeMenuBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, YunImageView icon, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.name = name;
  }

  /**
   * Left to the subclass, which decides how the bean reaches icon and name.
   */
  public abstract void setMenuItemBean(@Nullable MenuItemBean menuItemBean);

  @Nullable
  public MenuItemBean getMenuItemBean() {
    return mMenuItemBean;
  }

  @NonNull
  public static ItemMallHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMallHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMallHomeMenuBinding>inflateInternal(inflater, R.layout.item_mall_home_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMallHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMallHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives an unattached view that the caller adds later.
    return ViewDataBinding.<ItemMallHomeMenuBinding>inflateInternal(inflater, R.layout.item_mall_home_menu, null, false, component);
  }

  public static ItemMallHomeMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMallHomeMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_mall_home_menu layout.
    return (ItemMallHomeMenuBinding)bind(component, view, R.layout.item_mall_home_menu);
  }
}
