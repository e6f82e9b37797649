/*
 * Holds the category list and page status for the category picker. The category LiveData is
 * created lazily, and creating it starts loadCategory. loadCategory marks the page as loading,
 * fetches categories, and posts either the list with a normal status or an error status carrying
 * the message.
 */
package com.solrario.yunguo.after.ui.component;

import androidx.lifecycle.MutableLiveData;

import com.dortanor.libnetwork.RetrofitManager;
import com.solrario.yunguo.after.base.AbsViewModel;
import com.solrario.yunguo.after.base.PageStatus;
import com.solrario.yunguo.after.model.GoodsType;
import com.solrario.yunguo.after.network.ApiService;
import com.solrario.yunguo.after.network.ResultCallback;

import java.util.List;

/**
 * 选择分类
 */
public class SelectCategoryViewModel extends AbsViewModel {

    private MutableLiveData<List<GoodsType>> categoryLiveData;

    public MutableLiveData<List<GoodsType>> getCategoryLiveData() {
        if (categoryLiveData == null) {
            categoryLiveData = new MutableLiveData<>();
            loadCategory();
        }
        return categoryLiveData;
    }

    /**
     * 加载分类列表
     */
    public void loadCategory() {
        getPageStatus().postValue(PageStatus.PAGE_LOADING);

        ApiService service = RetrofitManager.getService(ApiService.class);
        // Every result is posted with postValue, which may be called from any thread.
        service.getGoodsType().enqueue(new ResultCallback<List<GoodsType>>() {
            @Override
            public void onSuccess(List<GoodsType> response) {
                super.onSuccess(response);
                getPageStatus().postValue(PageStatus.PAGE_NORMAL);
                getCategoryLiveData().postValue(response);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                // The failure message rides on the error status so the fragment can show it next
                // to a retry button.
                getPageStatus().postValue(PageStatus.PAGE_ERROR.setMessage(message));
            }
        });
    }
}
