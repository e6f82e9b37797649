/*
 * Base fragment for goods category lists that, on each resume, turns off pull to refresh and load
 * more and removes their listeners before the base onResume runs.
 */
package com.solrario.yunguo.after.ui.home.goods_base;

import com.solrario.yunguo.after.base.AbsPagedListViewModel;
import com.solrario.yunguo.after.base.BaseAbsListFragment;
import com.solrario.yunguo.after.base.BasePagedListAdapter;

/**
 * 商品分类基础页面
 */
public abstract class AbsGoodsTypeFragment<T, A extends BasePagedListAdapter<T>, M extends AbsPagedListViewModel<T>>
		extends BaseAbsListFragment<T, A, M>
{
	protected int nowPosition;

	@Override
	public void onResume()
	{
		// Runs on every resume rather than once, so any earlier setup that turned these gestures
		// back on is undone each time.
		mRefreshLayout.setEnableLoadMore(false)
				.setOnLoadMoreListener(null)
				.setEnableRefresh(false)
				.setOnRefreshListener(null);
		super.onResume();
	}
}
