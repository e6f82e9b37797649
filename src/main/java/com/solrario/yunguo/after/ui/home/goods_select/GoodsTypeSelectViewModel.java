/*
 * Fetches the whole offline category list in one blocking call and prepends a synthetic
 * all-categories entry; failures post PAGE_ERROR with a message and return an empty list.
 */
package com.solrario.yunguo.after.ui.home.goods_select;

import com.dortanor.libnetwork.RetrofitManager;
import com.solrario.yunguo.after.base.AbsPagedListViewModel;
import com.solrario.yunguo.after.base.PageStatus;
import com.solrario.yunguo.after.model.GoodsType;
import com.solrario.yunguo.after.network.ApiService;
import com.solrario.yunguo.after.network.ResultModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GoodsTypeSelectViewModel extends AbsPagedListViewModel<GoodsType> {
    @Override
    public List<GoodsType> loadData(int page) {
        // page is not used: every call posts loading and requests the whole list.
        getPageStatus().postValue(PageStatus.PAGE_LOADING);
        List<GoodsType> goodsTypes = new ArrayList<>();
        Call<ResultModel<List<GoodsType>>> call = RetrofitManager.getService(ApiService.class).getOffLineGoodsCategory();
        try {
            Response<ResultModel<List<GoodsType>>> response = call.execute();
            ResultModel<List<GoodsType>> resultModel = response.body();
            if (resultModel != null && resultModel.isSuccessful()) {
                List<GoodsType> types = resultModel.getData();
                // The prepended entry starts selected and visible with id "0", which the goods
                // list then sends as its category; e.g. a server list of 5 gives 6 items with this
                // one at index 0.
                GoodsType type = new GoodsType();
                type.cate_name = "全部分类";
                type.isSelect = true;
                type.is_visible = 1;
                type.cate_shop_id = "0";
                goodsTypes.add(type);
                goodsTypes.addAll(types);
            } else {
                // A body that is not successful supplies its own msg; a missing body gets a fixed
                // message.
                if (resultModel != null)
                    getPageStatus().postValue(PageStatus.PAGE_ERROR.setMessage(resultModel.msg));
                else {
                    getPageStatus().postValue(PageStatus.PAGE_ERROR.setMessage("空空如野"));
                }
                return goodsTypes;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Network failures surface the exception message.
            getPageStatus().postValue(PageStatus.PAGE_ERROR.setMessage(e.getMessage()));
            return goodsTypes;
        }
        // This is posted only after a successful result; an error status or a network failure returns earlier.
        getPageStatus().postValue(PageStatus.PAGE_NORMAL);
        return goodsTypes;
    }
}
