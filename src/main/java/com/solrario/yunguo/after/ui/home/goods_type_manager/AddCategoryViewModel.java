/*
 * Starts with an empty GoodsType already in the LiveData, so observers and data binding see an
 * object rather than null from the start. mode is a plain int that the screen sets and reads; it
 * is not observed, and it is 0 until set.
 */
package com.solrario.yunguo.after.ui.home.goods_type_manager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solrario.yunguo.after.model.GoodsType;

/**
 * The category being added or edited and the mode of the screen (add, edit, add a sub-category).
 */
public class AddCategoryViewModel extends ViewModel {

    private final MutableLiveData<GoodsType> goodsType = new MutableLiveData<>(new GoodsType());
    private int mode;

    public MutableLiveData<GoodsType> getGoodsType() {
        return goodsType;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
