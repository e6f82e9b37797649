/*
 * Loads one page of goods for the selected category with a blocking call, returning an empty list
 * when the request fails or brings no data.
 */
package com.solrario.yunguo.after.ui.home.goods_select;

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
 * 正常显示商品的model
 */
public class GoodsSelectInfoListViewModel extends AbsGoodsInfoListViewModel {
    @Override
    public List<GoodsInfo> loadData(int page) {
        List<GoodsInfo> goodsInfos = Collections.emptyList();
        // loadAfter is raised for pages after the first and lowered only when data arrives, so
        // after a failed page 3 it stays true; page 1 instead reports loading, then finished
        // refresh, through page status.
        if (page > 1) {
            loadAfter.set(true);
        }
        if (page <= 1) {
            getPageStatus().postValue(PageStatus.PAGE_LOADING);
        }
        // A null category sends an empty id; the prepended all-categories entry sends "0".
        Call<ResultModel<List<GoodsInfo>>> call = RetrofitManager.getService(ApiService.class).getOffLineGoodsList(page, getNowGoodsType() != null ? getNowGoodsType().cate_shop_id + "" : "");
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
