/*
 * Shows the goods attribute list held by GoodsAttrListViewModel, switching between the empty view
 * (loading or error) and the list as the view model's page status changes. Arguments set the page
 * mode, a last position and a GoodsUnit, and selecting a row writes that attribute's id and name
 * into the GoodsUnit. Events on the LiveDataBus under BUS_ADD_ATTR and BUS_UPDATE_ATTR insert or
 * rename entries in the view model's list. Menu preparation goes to the base class only in mode 1,
 * and the add item opens the edit page after a permission check.
 */
package com.solrario.yunguo.after.ui.home.goods_attr;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanor.libcommon.extention.LiveDataBus;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.annotation.ToolbarMenu;
import com.solrario.yunguo.after.auth.PermissionManager;
import com.solrario.yunguo.after.base.BaseToolbarMenuFragment;
import com.solrario.yunguo.after.model.GoodsAttr;
import com.solrario.yunguo.after.model.GoodsUnit;
import com.solrario.yunguo.after.view.YunEmptyView;
import com.solrario.yunguo.databinding.FragmentGoodsAttrListBinding;

import java.util.List;
import java.util.Objects;

/**
 * 商品属性列表页
 * BUS事件：接收到新增和修改的属性后,更新本页数据
 * <p>
 * 该页面既是商品属性列表,也是商品属性选择列表
 */
@SuppressWarnings("unchecked")
@ToolbarMenu(showMenuIds = R.id.add_attr)
public class GoodsAttrListFragment extends BaseToolbarMenuFragment<FragmentGoodsAttrListBinding>
{
	/**
	 * Bus channel names; the observers below expect each posted value to be a GoodsAttr.
	 */
	public static final String BUS_ADD_ATTR = "BUS_ADD_ATTR";        //新增属性
	public static final String BUS_UPDATE_ATTR = "BUS_UPDATE_ATTR";        //修改属性

	private RecyclerView recyclerView;
	private GoodsAttrListAdapter adapter;
	private YunEmptyView emptyView;
	private GoodsAttrListViewModel mViewModel;
	/**
	 * GoodsUnit from the arguments; a row selection changes this object in place rather than
	 * building a new one.
	 */
	private GoodsUnit temp;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		recyclerView = dataBinding.recyclerView;
		emptyView = dataBinding.emptyView;
		// Scoped to this fragment, so the view model and its loaded list outlive configuration
		// changes.
		mViewModel = new ViewModelProvider(this).get(GoodsAttrListViewModel.class);
		Bundle arguments = getArguments();
		if (arguments != null) {
			mViewModel.pageMode = arguments.getInt("mode");
			// Stays -1 when the arguments carry no position.
			mViewModel.lastPosition = arguments.getInt("position", -1);
			temp = (GoodsUnit) arguments.getSerializable("data");
			// Rebuilds the menu after pageMode is set, so onPrepareOptionsMenu sees the mode from
			// the arguments.
			Objects.requireNonNull(requireActivity()).invalidateOptionsMenu();
		}
		//订阅页面状态值变化
		mViewModel.getPageStatus().observe(getViewLifecycleOwner(), pageStatus -> {
			switch (pageStatus) {
				case PAGE_NORMAL:
					emptyView.hide();
					recyclerView.setVisibility(View.VISIBLE);
					break;
				case PAGE_LOADING:
					emptyView.show(true);
					recyclerView.setVisibility(View.GONE);
					break;
				case PAGE_ERROR:
					// The retry button calls loadData again, which moves the status back to
					// loading.
					emptyView.show(false, pageStatus.message, "", "刷新", v -> mViewModel.loadData());
					recyclerView.setVisibility(View.GONE);
					break;
			}
		});

		adapter = new GoodsAttrListAdapter(getContext(), mViewModel);
		// The first call to getGoodsAttrList creates the LiveData and starts the network load. The
		// adapter is given the view model rather than the list, so each new value only triggers a
		// full rebind.
		mViewModel.getGoodsAttrList().observe(getViewLifecycleOwner(), goodsAttrs -> adapter.notifyDataSetChanged());
		DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
		decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(mContext, R.drawable.icon_lcy_rv_line)));
		recyclerView.addItemDecoration(decoration);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setAdapter(adapter);
		// With no GoodsUnit in the arguments, a selection changes nothing here.
		adapter.setSelectListener(data -> {
			if (temp != null) {
				temp.attr_id = data.attr_id;
				temp.setAttr_name(data.mould_name);
			}
		});

		//接收其余页面发送的事件
		LiveDataBus.get().with(BUS_ADD_ATTR).observe(getViewLifecycleOwner(), (Observer<GoodsAttr>) data -> {
			// Needs a loaded list; while the value is still null, requireNonNull throws.
			List<GoodsAttr> list = mViewModel.getGoodsAttrList().getValue();
			Objects.requireNonNull(list).add(0, data);
			// Setting the list that was changed in place makes observers fire, including the
			// adapter refresh above.
			mViewModel.getGoodsAttrList().setValue(list);
		});
		LiveDataBus.get().with(BUS_UPDATE_ATTR).observe(getViewLifecycleOwner(), (Observer<GoodsAttr>) data -> {
			// Renames every entry whose attr_id matches; the list itself is not set again.
			for (GoodsAttr goodsAttr : mViewModel.getGoodsAttrList().getValue()) {
				if (goodsAttr.attr_id.equals(data.attr_id)) {
					goodsAttr.setMould_name(data.mould_name);
				}
			}
		});
	}

	@Override
	public void onPrepareOptionsMenu(@NonNull Menu menu)
	{
		if (mViewModel.pageMode == 1) {
			super.onPrepareOptionsMenu(menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item)
	{
		int itemId = item.getItemId();
		// Navigation runs only in the callback that PermissionManager calls when the add right is
		// granted. Returning true consumes the click either way.
		if (itemId == R.id.add_attr) {
			PermissionManager.INSTANCE.hasAuth("属性添加", "appwechatattr", "add", () -> {
				navigate(GoodsAttrEditFragment.class);
				return null;
			});
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
