/*
 * Base adapter for paged goods lists that applies deletes, edits and inserts to the shown list
 * without reloading from the server. A PagedList cannot be changed, so each method copies the
 * current items into a new MutablePageKeyedDataSource, changes that copy, builds a new PagedList
 * with a config and submits it. DiffUtil matches rows by goods_id and compares their contents with
 * equals, so only the rows that were removed, changed or inserted are redrawn.
 */
package com.solrario.yunguo.after.ui.home.goods_base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DiffUtil;

import com.solrario.yunguo.after.base.AbsPagedListViewModel;
import com.solrario.yunguo.after.base.BasePagedListAdapter;
import com.solrario.yunguo.after.model.GoodsInfo;
import com.solrario.yunguo.after.model.GoodsType;
import com.solrario.yunguo.after.ui.MutablePageKeyedDataSource;

/**
 * 根据商品分类筛选出的商品信息汇总列表,通用层
 */
public abstract class AbsGoodsInfoListAdapter extends BasePagedListAdapter<GoodsInfo>
{
	protected AbsGoodsInfoListAdapter()
	{
		super(new DiffUtil.ItemCallback<GoodsInfo>()
		{
			@Override
			public boolean areItemsTheSame(@NonNull GoodsInfo oldItem, @NonNull GoodsInfo newItem)
			{
				// Row identity is goods_id, so an item with the same id but different fields
				// counts as changed, not as a new row.
				return oldItem.goods_id.equals(newItem.goods_id);
			}

			@Override
			public boolean areContentsTheSame(@NonNull GoodsInfo oldItem, @NonNull GoodsInfo newItem)
			{
				return oldItem.equals(newItem);
			}
		});
	}

	public void deleteAndRefreshList(GoodsInfo temp)
	{
		MutablePageKeyedDataSource<GoodsInfo> dataSource = new MutablePageKeyedDataSource<>();
		PagedList<GoodsInfo> productServerMarketInfos = getCurrentList();
		if (productServerMarketInfos != null) {
			for (GoodsInfo goodsUnit : productServerMarketInfos) {
				// Drops every row with temp's goods_id, not just the first. With no current list,
				// nothing is submitted.
				if (!temp.goods_id.equals(goodsUnit.goods_id)) {
					dataSource.datas.add(goodsUnit);
				}
			}
			PagedList<GoodsInfo> pagedList = dataSource.buildNewPagedList(getCurrentList().getConfig());
			submitList(pagedList);
		}
	}

	public void updateAndRefresh(int position, @Nullable GoodsType nowGoodsType, @Nullable GoodsInfo goodsUnit)
	{
		if (goodsUnit == null) {
			return;
		}
		MutablePageKeyedDataSource<GoodsInfo> dataSource = new MutablePageKeyedDataSource<>();
		PagedList<GoodsInfo> currentList = getCurrentList();
		if (currentList != null) {
			for (int i = 0; i < currentList.size(); i++) {
				GoodsInfo unitTemp = currentList.get(i);
				// Null placeholders are skipped, so they are not carried into the new list.
				if (unitTemp != null) {
					if (goodsUnit.goods_id.equals(unitTemp.goods_id)) {    //刷新数据,就找到需要刷新的元素
						// A null filter or cate_shop_id "0" means no category filter. Example:
						// with filter "3" and the edited item in "5", the item is left out; with
						// filter "0", it is replaced in place.
						if (nowGoodsType == null || "0".equals(nowGoodsType.cate_shop_id) || nowGoodsType.cate_shop_id.equals(goodsUnit.cate_shop_id)) {
							dataSource.datas.add(goodsUnit);
						}
					} else {
						dataSource.datas.add(unitTemp);
					}
				}
			}
			PagedList<GoodsInfo> pagedList = dataSource.buildNewPagedList(getCurrentList().getConfig());
			// submitList diffs the lists by goods_id, so the diff itself announces a dropped item,
			// as in deleteAndRefreshList.
			submitList(pagedList);
		}
	}

	public void addAndRefreshList(GoodsInfo temp, int index)
	{
		MutablePageKeyedDataSource<GoodsInfo> dataSource = new MutablePageKeyedDataSource<>();
		PagedList<GoodsInfo> currentList = getCurrentList();
		if (currentList != null) {
			dataSource.datas.addAll(currentList);
		}
		// index must lie between 0 and the number of copied items; 0 puts the new item first.
		dataSource.datas.add(index, temp);
		// With no list shown, the new list is paged as the view models page theirs.
		PagedList<GoodsInfo> pagedList = dataSource.buildNewPagedList(currentList != null ? currentList.getConfig() : AbsPagedListViewModel.PAGE_CONFIG);
		submitList(pagedList);
	}
}
