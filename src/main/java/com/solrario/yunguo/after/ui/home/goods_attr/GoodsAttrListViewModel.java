/*
 * Holds the attribute list and page status for GoodsAttrListFragment and fetches the list through
 * the Retrofit ApiService. The list LiveData is created lazily, and creating it starts the first
 * load. loadData sets the status to loading, then to normal with the result, or to error with the
 * failure message.
 */
package com.solrario.yunguo.after.ui.home.goods_attr;

import androidx.lifecycle.MutableLiveData;

import com.dortanor.libnetwork.RetrofitManager;
import com.solrario.yunguo.after.base.AbsViewModel;
import com.solrario.yunguo.after.base.PageStatus;
import com.solrario.yunguo.after.model.GoodsAttr;
import com.solrario.yunguo.after.network.ApiService;
import com.solrario.yunguo.after.network.ResultCallback;

import java.util.List;

public class GoodsAttrListViewModel extends AbsViewModel
{
	public int pageMode;
	/**
	 * Set from the fragment arguments, where -1 means none was given.
	 */
	public int lastPosition;
	private MutableLiveData<List<GoodsAttr>> goodsAttrList;

	public MutableLiveData<List<GoodsAttr>> getGoodsAttrList()
	{
		if (goodsAttrList == null) {
			goodsAttrList = new MutableLiveData<>();
			loadData();
		}
		return goodsAttrList;
	}

	public void loadData()
	{
		// Set before the request goes out, so the fragment shows its loading view at once.
		getPageStatus().setValue(PageStatus.PAGE_LOADING);
		RetrofitManager.getService(ApiService.class).loadGoodsAttr()
				.enqueue(new ResultCallback<List<GoodsAttr>>()
				{
					@Override
					public void onSuccess(List<GoodsAttr> result)
					{
						super.onSuccess(result);
						getGoodsAttrList().setValue(result);
						getPageStatus().setValue(PageStatus.PAGE_NORMAL);
					}

					@Override
					public void onFail(String message)
					{
						super.onFail(message);
						getPageStatus().setValue(PageStatus.PAGE_ERROR.setMessage(message));
					}
				});
	}

}
