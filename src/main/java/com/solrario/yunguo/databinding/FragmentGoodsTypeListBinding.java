/*
 * Gives typed access to the goods-type-list layout's views together with a GoodsTypeListViewModel
 * variable that drives them. Callers inflate or bind the layout through the static factories and
 * then call setViewModel. The subclass implements that setter: it stores the model in mViewModel
 * and schedules a rebind that reads the model's LiveData to set visibility, a count label and a
 * selection icon. getViewModel returns whatever was last set, which may be null.
 */
package com.solrario.yunguo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.ui.home.wx_store.GoodsTypeListViewModel;

public abstract class FragmentGoodsTypeListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCanclePiliang;

  @NonNull
  public final LinearLayout categoryManagerBtn;

  @NonNull
  public final TextView count;

  @NonNull
  public final BottomNavigationView editMenu;

  @NonNull
  public final FrameLayout frameLayoutLeft;

  @NonNull
  public final FrameLayout frameLayoutRight;

  @NonNull
  public final ImageView img;

  @NonNull
  public final FloatingActionButton listPiliang;

  @NonNull
  public final LinearLayout selectAll;

  @Bindable
  protected GoodsTypeListViewModel mViewModel;

  /**
   * The nine views arrive already cast by the subclass, in this parameter order rather than slot
   * order; the subclass passes 2 as _localFieldCount, one slot for each observed LiveData.
   */
  protected FragmentGoodsTypeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCanclePiliang, LinearLayout categoryManagerBtn,
      TextView count, BottomNavigationView editMenu, FrameLayout frameLayoutLeft,
      FrameLayout frameLayoutRight, ImageView img, FloatingActionButton listPiliang,
      LinearLayout selectAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCanclePiliang = btnCanclePiliang;
    this.categoryManagerBtn = categoryManagerBtn;
    this.count = count;
    this.editMenu = editMenu;
    this.frameLayoutLeft = frameLayoutLeft;
    this.frameLayoutRight = frameLayoutRight;
    this.img = img;
    this.listPiliang = listPiliang;
    this.selectAll = selectAll;
  }

  /**
   * Abstract so that the implementation can also mark its dirty flags and request a rebind
   * whenever the model is replaced.
   */
  public abstract void setViewModel(@Nullable GoodsTypeListViewModel viewModel);

  @Nullable
  public GoodsTypeListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentGoodsTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGoodsTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGoodsTypeListBinding>inflateInternal(inflater, R.layout.fragment_goods_type_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGoodsTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGoodsTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view to a container.
    return ViewDataBinding.<FragmentGoodsTypeListBinding>inflateInternal(inflater, R.layout.fragment_goods_type_list, null, false, component);
  }

  public static FragmentGoodsTypeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGoodsTypeListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view; the cast assumes it was inflated from
    // R.layout.fragment_goods_type_list.
    return (FragmentGoodsTypeListBinding)bind(component, view, R.layout.fragment_goods_type_list);
  }
}
