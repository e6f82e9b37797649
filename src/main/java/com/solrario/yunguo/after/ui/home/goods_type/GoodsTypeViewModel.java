/*
 * Fetches the whole category list through a blocking Retrofit call and reports progress through
 * the inherited page-status LiveData. Each call posts PAGE_LOADING, then either PAGE_ERROR with a
 * message and an empty list, or PAGE_NORMAL with the server list. In the success case a locally
 * built, pre-selected entry is placed first.
 */
package com.solrario.yunguo.after.ui.home.goods_type;

import androidx.lifecycle.MutableLiveData;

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

public class GoodsTypeViewModel extends AbsPagedListViewModel<GoodsType> {

    private MutableLiveData<GoodsType> nowSelectGoodsType;

    public MutableLiveData<GoodsType> getNowSelectGoodsType() {
        if (nowSelectGoodsType == null) nowSelectGoodsType = new MutableLiveData<>();
        return nowSelectGoodsType;
    }

    @Override
    public List<GoodsType> loadData(int page) {
        getPageStatus().postValue(PageStatus.PAGE_LOADING);
        List<GoodsType> types = new ArrayList<>();
        // execute() runs the request synchronously, so loadData must be called off the main
        // thread.
        Call<ResultModel<List<GoodsType>>> call = RetrofitManager.getService(ApiService.class).getGoodsType();
        try {
            ResultModel<List<GoodsType>> body = call.execute().body();
            if (body == null || !body.isSuccessful()) {
                // A missing body gets a fixed message, and a failed result carries the server's
                // msg. Both are set on the same PAGE_ERROR constant through setMessage before
                // posting.
                getPageStatus().postValue(body == null ? PageStatus.PAGE_ERROR.setMessage("空空如野"):PageStatus.PAGE_ERROR.setMessage(body.msg));
                return types;
            } else {
                List<GoodsType> data = body.getData();
                // The synthetic first entry has cate_shop_id "0", is visible and starts selected.
                // For example, 3 categories from the server give a 4-item list with this entry at
                // index 0.
                GoodsType goodsType = new GoodsType();
                goodsType.cate_name = "全部分类";
                goodsType.isSelect = true;
                goodsType.is_visible = 1;
                goodsType.cate_shop_id = "0";
                types.add(goodsType);
                types.addAll(data);
            }
        } catch (IOException e) {
            e.printStackTrace();
            getPageStatus().postValue(PageStatus.PAGE_ERROR.setMessage(e.getMessage()));
            return types;
        }
        // This runs only after a successful load; an error or IOException returns earlier with
        // PAGE_ERROR posted and an empty list.
        getPageStatus().postValue(PageStatus.PAGE_NORMAL);
        return types;
    }
}
