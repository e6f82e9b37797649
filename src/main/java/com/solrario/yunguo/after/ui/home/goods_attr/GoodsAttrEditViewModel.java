/*
 * Holds the template being edited as LiveData and loads it by attrId, reporting loading, success
 * and error through the page status from AbsViewModel. goodsAttr is created lazily with an empty
 * GoodsAttr, so in create mode the dialogs have an object to fill in before anything is loaded.
 */
package com.solrario.yunguo.after.ui.home.goods_attr;

import androidx.lifecycle.MutableLiveData;

import com.dortanor.libnetwork.RetrofitManager;
import com.solrario.yunguo.after.base.AbsViewModel;
import com.solrario.yunguo.after.base.PageStatus;
import com.solrario.yunguo.after.model.GoodsAttr;
import com.solrario.yunguo.after.network.ApiService;
import com.solrario.yunguo.after.network.ResultCallback;
import com.solrario.yunguo.after.utils.ToastUtils;

import java.util.List;

public class GoodsAttrEditViewModel extends AbsViewModel {

    /**
     * 0 means a new template; positive values come from the fragment's ID argument.
     */
    private int attrId;
    private MutableLiveData<GoodsAttr> goodsAttr;

    public int getAttrId() {
        return attrId;
    }

    public void setAttrId(int attrId) {
        this.attrId = attrId;
    }

    public MutableLiveData<GoodsAttr> getGoodsAttr(){
        if (goodsAttr == null){
            goodsAttr = new MutableLiveData<>(new GoodsAttr());
        }
        return goodsAttr;
    }

    public List<GoodsAttr.AttrContent> getAttrContent(){
        // Returns the list field of the current value itself, so changes to it change the
        // template, and it may be null.
        return getGoodsAttr().getValue().attr_content;
    }

    public void save(){

    }

    public void loadGoodsAttr(){
        // Set before the request so the fragment hides the list and shows the loading view.
        getPageStatus().setValue(PageStatus.PAGE_LOADING);
        RetrofitManager.getService(ApiService.class).loadGoodsAttrInfo(attrId).enqueue(new ResultCallback<GoodsAttr>() {
            @Override
            public void onSuccess(GoodsAttr response) {
                super.onSuccess(response);
                // Replacing the value swaps in a whole new object. The adapter picks up the new
                // list because it reads through getAttrContent on every call.
                getGoodsAttr().setValue(response);
                getPageStatus().setValue(PageStatus.PAGE_NORMAL);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                ToastUtils.toast(message);
                getPageStatus().setValue(PageStatus.PAGE_ERROR.setMessage(message));
            }
        });
    }
}
