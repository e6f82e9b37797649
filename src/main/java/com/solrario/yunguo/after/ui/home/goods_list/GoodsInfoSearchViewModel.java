/*
 * Loads one page of goods that match the current search keyword through a blocking Retrofit call,
 * and reports first-page progress through the page status LiveData. loadData returns an empty list
 * when no keyword is set, when the request throws IOException, or when it returns no data.
 */
package com.solrario.yunguo.after.ui.home.goods_list;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.dortanor.libnetwork.RetrofitManager;
import com.solrario.yunguo.after.base.PageStatus;
import com.solrario.yunguo.after.model.GoodsInfo;
import com.solrario.yunguo.after.network.ApiService;
import com.solrario.yunguo.after.network.ResultModel;
import com.solrario.yunguo.after.ui.home.goods_base.AbsGoodsInfoListViewModel;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GoodsInfoSearchViewModel extends AbsGoodsInfoListViewModel {
    /**
     * Created lazily with an empty value, which loadData treats as no search at all.
     */
    private MutableLiveData<String> keywords;

    public MutableLiveData<String> getKeywords() {
        if (keywords == null) keywords = new MutableLiveData<>("");
        return keywords;
    }

    @Override
    public List<GoodsInfo> loadData(int page) {
        List<GoodsInfo> data = Collections.emptyList();
        if (TextUtils.isEmpty(getKeywords().getValue())) {
            return data;
        }
        // Page 1 counts as a refresh and drives the loading status. Later pages set loadAfter
        // instead, which is cleared only when a page with data comes back. postValue is used
        // because loadData makes a blocking network call and so cannot run on the main thread.
        if (page > 1) {
            loadAfter.set(true);
        } else {
            getPageStatus().postValue(PageStatus.PAGE_LOADING);
        }
        Call<ResultModel<List<GoodsInfo>>> call = RetrofitManager.getService(ApiService.class)
                .getGoodsList(page, keywords.getValue());
        try {
            Response<ResultModel<List<GoodsInfo>>> response = call.execute();
            ResultModel<List<GoodsInfo>> pp = response.body();
            if (pp != null && pp.getData() != null) {
                data = pp.getData();
                loadAfter.set(false);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Posted for page 1 even when the request throws IOException or returns no data, so the
        // refresh indicator stops in those cases too.
        if (page <= 1)
            getPageStatus().postValue(PageStatus.FINISH_PULL_REFRESH);
        return data;
    }
}
