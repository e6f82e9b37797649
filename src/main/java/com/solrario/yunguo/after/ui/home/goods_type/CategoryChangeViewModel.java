/*
 * Holds the currently chosen category as LiveData. GoodsTypeFragment gets this model from its
 * parent fragment's ViewModelProvider and posts each selection to it.
 */
package com.solrario.yunguo.after.ui.home.goods_type;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solrario.yunguo.after.model.GoodsType;

public class CategoryChangeViewModel extends ViewModel {

    private MutableLiveData<GoodsType> selectCategory;

    /**
     * The holder is created lazily on first access. Every later call returns that same instance,
     * so posters and observers share one stream.
     */
    public MutableLiveData<GoodsType> getSelectCategory() {
        if (selectCategory == null) selectCategory = new MutableLiveData<>();
        return selectCategory;
    }
}
