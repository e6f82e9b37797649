/*
 * Holds a goods list's selection and tag filter and loads one page at a time with a blocking
 * Retrofit call made on the calling thread. The selection LiveData is created lazily and read
 * through helpers that turn null into an empty list. Each load sends the page number, the current
 * category id and the tag type, and posts page status around the first page.
 */
package com.solrario.yunguo.after.ui.home.goods_list;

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

public class GoodsInfoListViewModel extends AbsGoodsInfoListViewModel {
    /**
     * 选择的商品
     */
    private MutableLiveData<List<GoodsInfo>> nowSelectGoods;
    /**
     * Created on first access, so callers never get null.
     */
    public MutableLiveData<List<GoodsInfo>> getNowSelectGoods() {
        if (nowSelectGoods == null){
            nowSelectGoods=new MutableLiveData<>();
        }
        return nowSelectGoods;
    }

    /**
     * An unset or null selection comes back as an empty list.
     */
    public List<GoodsInfo> getNowSelectGoodsValue(){
        return getNowSelectGoods().getValue()==null?Collections.emptyList():getNowSelectGoods().getValue();
    }

    public int getNowSelectGoodsCount(){
        return getNowSelectGoodsValue()==null?0:getNowSelectGoodsValue().size();
    }
    /**
     * Stays at -1 until setTagType runs, and that value is sent as is.
     */
    private int tagType=-1;

    public int getTagType() {
        return tagType;
    }

    /**
     * Only "SJZ" (1) and "YXJ" (2) are recognised, and any other value, null included, becomes 0.
     */
    public void setTagType(String tagType) {
        if ("SJZ".equals(tagType)){
            this.tagType = 1;
        }else if ("YXJ".equals(tagType)){
            this.tagType=2;
        }else {
            this.tagType=0;
        }
    }

    @Override
    public List<GoodsInfo> loadData(int currentPage) {
        List<GoodsInfo> listData = Collections.emptyList();
        if (currentPage > 1) {
            // loadAfter is reset to false only when the body and its data are non-null, so a
            // failed later page leaves it true.
            loadAfter.set(true);
        }
        if (currentPage <=1){
            getPageStatus().postValue(PageStatus.PAGE_LOADING);
        }
        // With no type selected the category is sent as an empty string, otherwise as the
        // cate_shop_id text.
        Call<ResultModel<List<GoodsInfo>>> call = RetrofitManager.getService(ApiService.class).getGoodsList(currentPage, getNowGoodsType()==null?"":getNowGoodsType().cate_shop_id+"",tagType);
        try {
            Response<ResultModel<List<GoodsInfo>>> response = call.execute();
            ResultModel<List<GoodsInfo>> listResultModel = response.body();
            if (listResultModel != null && listResultModel.getData() != null){
                listData = listResultModel.getData();
                //加载成功，重置加载状态
                loadAfter.set(false);
            }
        } catch (IOException e) {
            // On an IOException, as on a null body, the method returns an empty list.
            e.printStackTrace();
        }
        /**
         * 结束下拉刷新
         */
        if (currentPage <=1){
            getPageStatus().postValue(PageStatus.FINISH_PULL_REFRESH);
        }
        return listData;
    }
}
