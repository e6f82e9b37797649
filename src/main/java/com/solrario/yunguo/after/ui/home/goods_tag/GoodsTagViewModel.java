/*
 * Fills in the loadData(int) hook of AbsPagedListViewModel for GoodsTag items.
 */
package com.solrario.yunguo.after.ui.home.goods_tag;

import com.solrario.yunguo.after.base.AbsPagedListViewModel;
import com.solrario.yunguo.after.model.GoodsTag;

import java.util.List;

public class GoodsTagViewModel extends AbsPagedListViewModel<GoodsTag> {
    @Override
    public List<GoodsTag> loadData(int i) {
        return null;
    }
}
