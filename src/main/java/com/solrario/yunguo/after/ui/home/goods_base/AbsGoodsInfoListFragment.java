/*
 * Base fragment for paged goods lists with pull to refresh and load more. A refresh clears the
 * adapter and invalidates the view model so paging starts over. Load more asks the view model for
 * the next page and appends it by rebuilding the PagedList from a MutablePageKeyedDataSource.
 */
package com.solrario.yunguo.after.ui.home.goods_base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.solrario.yunguo.after.base.AbsPagedListViewModel;
import com.solrario.yunguo.after.base.BaseAbsListFragment;
import com.solrario.yunguo.after.base.BasePagedListAdapter;
import com.solrario.yunguo.after.ui.MutablePageKeyedDataSource;

import java.util.List;

/**
 * 商品信息分页列表的通用页面,下拉时重新加载,加载更多时在原数据后追加新数据
 */
public abstract class AbsGoodsInfoListFragment<T, A extends BasePagedListAdapter, M extends AbsPagedListViewModel<T>> extends BaseAbsListFragment<T, A, M>
{

	@Override
	public void onRefresh(RefreshLayout refreshLayout)
	{
		reloadData();
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout)
	{
		PagedList<T> currentList = adapter.getCurrentList();
		// An empty or absent list has no page to follow, so load more ends at once through
		// finishRefresh.
		if (currentList != null && currentList.size() > 0) {
			final PagedList.Config fallbackConfig = currentList.getConfig();
			mViewModel.loadAfter(new PageKeyedDataSource.LoadCallback<Integer, T>()
			{
				@Override
				public void onResult(@NonNull List<T> data, @Nullable Integer adjacentPageKey)
				{
					// Read again because a refresh may have replaced or cleared the list while the
					// page was loading.
					PagedList<T> currentList = adapter.getCurrentList();
					// Falls back to the config of the list shown when loading started if the list
					// was cleared while the page was loading.
					PagedList.Config config = currentList != null ? currentList.getConfig() : fallbackConfig;
					MutablePageKeyedDataSource<T> dataSource = new MutablePageKeyedDataSource<>();//新建数据源
					if (currentList != null) {
						dataSource.datas.addAll(currentList);
					}
					dataSource.datas.addAll(data);//加入新数据     所以需要自定义数据源的原因是，可以在原数据中添加新数据，并生成新的PagedList，不然PagedList是只读的
					PagedList pagedList = dataSource.buildNewPagedList(config);
					submitList(pagedList);
				}
			});
		} else {
			finishRefresh();
		}
	}

	public void reloadData()
	{
		// Clears the shown rows first, so stale items are gone while invalidate makes the view
		// model load again from the start.
		adapter.submitList(null);
		mViewModel.invalidate();
	}
}
