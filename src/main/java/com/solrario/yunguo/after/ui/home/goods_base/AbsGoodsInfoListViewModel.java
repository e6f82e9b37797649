/*
 * Adds a currently chosen goods category to a paged goods view model; subclasses may read it when
 * loading, and the adapter's updateAndRefresh takes the same kind of value.
 */
package com.solrario.yunguo.after.ui.home.goods_base;

import com.solrario.yunguo.after.base.AbsPagedListViewModel;
import com.solrario.yunguo.after.model.GoodsInfo;
import com.solrario.yunguo.after.model.GoodsType;

public abstract class AbsGoodsInfoListViewModel extends AbsPagedListViewModel<GoodsInfo>
{
	/**
	 * Stays null until a category is set.
	 */
	protected GoodsType nowGoodsType;

	public void setNowGoodsType(GoodsType nowGoodsType)
	{
		this.nowGoodsType = nowGoodsType;
	}

	public GoodsType getNowGoodsType()
	{
		return nowGoodsType;
	}
}
