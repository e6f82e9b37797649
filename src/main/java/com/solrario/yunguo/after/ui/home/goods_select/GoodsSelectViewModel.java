/*
 * Holds the goods picked in either child list; GoodsSelectFragment observes it to start the unit
 * lookup.
 */
package com.solrario.yunguo.after.ui.home.goods_select;

import androidx.lifecycle.MutableLiveData;

import com.solrario.yunguo.after.base.AbsViewModel;
import com.solrario.yunguo.after.model.GoodsInfo;

/**
 * 选择的商品的状态
 */
public class GoodsSelectViewModel extends AbsViewModel {

    private MutableLiveData<GoodsInfo> selectGoods;

    /**
     * Created lazily on first access.
     */
    public MutableLiveData<GoodsInfo> getSelectGoods() {
        if (selectGoods == null)
            selectGoods = new MutableLiveData<>();
        return selectGoods;
    }


}
