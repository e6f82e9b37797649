/*
 * Holds the category list and the page status for the category manager screen. The list LiveData
 * is created lazily, and its first access starts a load. Each load sets the page to loading, then
 * to normal with the result, or to error with the server message.
 */
package com.solrario.yunguo.after.ui.home.goods_type_manager;

import androidx.lifecycle.MutableLiveData;

import com.dortanor.libnetwork.RetrofitManager;
import com.solrario.yunguo.after.base.AbsViewModel;
import com.solrario.yunguo.after.base.PageStatus;
import com.solrario.yunguo.after.model.GoodsType;
import com.solrario.yunguo.after.network.ApiService;
import com.solrario.yunguo.after.network.ResultCallback;
import com.solrario.yunguo.after.utils.ToastUtils;

import java.util.List;

/**
 * 商品分类界面 ViewModel
 */
public class GoodsTypeManagerViewModel extends AbsViewModel {
    private MutableLiveData<List<GoodsType>> goodsTypes;

    /**
     * 商品分类树形结构
     */
    public MutableLiveData<List<GoodsType>> getData() {
        // Lazy creation plus loadDatas() means the first observer triggers the network request;
        // later calls just return the same LiveData.
        if (goodsTypes == null) {
            goodsTypes = new MutableLiveData<>();
            loadDatas();
        }
        return goodsTypes;
    }

    public void loadDatas() {
        // Switching to loading hides the list until the request finishes.
        getPageStatus().setValue(PageStatus.PAGE_LOADING);

        // 获取分类
        RetrofitManager.getService(ApiService.class).getGoodsType(0).enqueue(new ResultCallback<List<GoodsType>>() {

            @Override
            public void onSuccess(List<GoodsType> result) {
                super.onSuccess(result);
                // postValue dispatches later on the main thread, so the page status below is
                // delivered before the new list.
                getData().postValue(result);
                getPageStatus().setValue(PageStatus.PAGE_NORMAL);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                ToastUtils.toast(message);
                // The error status carries the message so the fragment can show it with a refresh
                // button.
                getPageStatus().setValue(PageStatus.PAGE_ERROR.setMessage(message));
            }
        });
    }
}
