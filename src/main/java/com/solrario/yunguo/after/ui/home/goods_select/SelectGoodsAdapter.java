/*
 * Binds each GoodsInfo row of the select lists to the goodsInfo variable of
 * item_goods_list_select.
 */
package com.solrario.yunguo.after.ui.home.goods_select;

import androidx.databinding.ViewDataBinding;

import com.solrario.yunguo.BR;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.model.GoodsInfo;
import com.solrario.yunguo.after.ui.home.goods_base.AbsGoodsInfoListAdapter;

/**
 * 显示选择的商品的List的adapter
 */
public class SelectGoodsAdapter extends AbsGoodsInfoListAdapter {

    @Override
    protected void bindData(ViewDataBinding binding, GoodsInfo item, int position) {
        binding.setVariable(BR.goodsInfo, item);
        // Runs the binding immediately rather than on the next frame, so a recycled row shows the
        // new item at once.
        binding.executePendingBindings();
    }

    @Override
    public int getLayout() {
        return R.layout.item_goods_list_select;
    }
}
