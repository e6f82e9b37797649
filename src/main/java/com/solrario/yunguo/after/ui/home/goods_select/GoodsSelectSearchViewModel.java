/*
 * Loads one page of goods matching the stored keyword with a blocking call, returning an empty
 * list when there is no keyword or the request yields nothing.
 */
package com.solrario.yunguo.after.ui.home.goods_select;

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

/**
 * 查出带有某关键字的商品列表
 */
public class GoodsSelectSearchViewModel extends AbsGoodsInfoListViewModel {

    /**
     * Created lazily holding an empty string; TextUtils.isEmpty below treats null and empty alike
     * as no keyword.
     */
    private MutableLiveData<String> keywords;

    public MutableLiveData<String> getKeywords() {
        if (keywords == null)
            keywords = new MutableLiveData<>("");
        return keywords;
    }

    @Override
    public List<GoodsInfo> loadData(int page) {
        List<GoodsInfo> goodsInfos = Collections.emptyList();
        // With no keyword nothing is requested and no loading or finish status is posted, so
        // clearing the search simply yields an empty list.
        if (TextUtils.isEmpty(getKeywords().getValue())) {
            return goodsInfos;
        } else {
            if (page > 1) {
                loadAfter.set(true);
            } else {
                // The first page reports loading through the base class; later pages only raise
                // loadAfter, which is cleared when data arrives.
                pageLoading();
            }
        }
        Call<ResultModel<List<GoodsInfo>>> call = RetrofitManager.getService(ApiService.class)
                .getOffLineGoodsSearchList(page, getKeywords().getValue());
        try {
            Response<ResultModel<List<GoodsInfo>>> response = call.execute();
            ResultModel<List<GoodsInfo>> resultModel = response.body();
            if (resultModel != null && resultModel.getData() != null) {
                goodsInfos = resultModel.getData();
                loadAfter.set(false);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (page <= 1) {
            getPageStatus().postValue(PageStatus.FINISH_PULL_REFRESH);
        }
        return goodsInfos;
    }

}
