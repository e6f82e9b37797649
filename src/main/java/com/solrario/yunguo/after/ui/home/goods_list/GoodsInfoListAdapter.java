package com.solrario.yunguo.after.ui.home.goods_list;

import androidx.databinding.ViewDataBinding;

import com.solrario.yunguo.BR;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.model.GoodsInfo;
import com.solrario.yunguo.after.ui.home.goods_base.AbsGoodsInfoListAdapter;

/**
 * 说明：商品列表界面的适配器
 */

public class GoodsInfoListAdapter extends AbsGoodsInfoListAdapter {

    private boolean isEditMode=false;

    /**
     * 设置是否为编辑状态，这个编辑状态会在Layout中获取
     */
    public void setEditMode(boolean b){
        isEditMode=b;
        // Every bound row reads the edit flag only on rebind, so the whole list is refreshed to
        // show or hide the edit controls at once.
        notifyDataSetChanged();
    }

    /**
     * 获取当前是否为编辑状态
     */
    public boolean isEditMode(){
        return isEditMode;
    }

    @Override
    protected void bindData(ViewDataBinding binding, GoodsInfo item, int i) {
        //数据绑定变量：商品信息与编辑状态
        binding.setVariable(BR.goodsInfo,item);
        // BR.goodsInfo and BR.isEditModel must match the binding variable ids generated for
        // item_goods_list_layout; executePendingBindings applies them before the row is drawn.
        binding.setVariable(BR.isEditModel,isEditMode);
        binding.executePendingBindings();
    }

    @Override
    public int getLayout() {
        return R.layout.item_goods_list_layout;
    }
}
