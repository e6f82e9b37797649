/*
 * Hosts the GoodsTag list by giving BaseAbsListFragment a new GoodsTagAdapter. The base class
 * pairs it with GoodsTagViewModel.
 */
package com.solrario.yunguo.after.ui.home.goods_tag;

import com.solrario.yunguo.after.base.BaseAbsListFragment;
import com.solrario.yunguo.after.model.GoodsTag;

public class GoodsTagFragment extends BaseAbsListFragment<GoodsTag, GoodsTagAdapter, GoodsTagViewModel> {
    @Override
    protected GoodsTagAdapter getAdapter() {
        return new GoodsTagAdapter();
    }
}
