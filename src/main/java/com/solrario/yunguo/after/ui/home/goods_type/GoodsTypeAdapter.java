/*
 * Binds paged GoodsType rows into the item_goods_type_list layout. The DiffUtil callback treats
 * rows with equal cate_shop_id strings as the same category. It uses GoodsType.equals to decide
 * whether that row must be redrawn.
 */
package com.solrario.yunguo.after.ui.home.goods_type;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import com.solrario.yunguo.R;
import com.solrario.yunguo.after.base.BasePagedListAdapter;
import com.solrario.yunguo.after.model.GoodsType;
import com.solrario.yunguo.databinding.ItemGoodsTypeListBinding;

public class GoodsTypeAdapter extends BasePagedListAdapter<GoodsType> {

    public GoodsTypeAdapter() {
        super(new DiffUtil.ItemCallback<GoodsType>() {
            @Override
            public boolean areItemsTheSame(@NonNull GoodsType oldItem, @NonNull GoodsType newItem) {
                // Identity uses String.equals on cate_shop_id. This includes the added "0" entry
                // that GoodsTypeViewModel puts first.
                return oldItem.cate_shop_id.equals(newItem.cate_shop_id);
            }

            @Override
            public boolean areContentsTheSame(@NonNull GoodsType oldItem, @NonNull GoodsType newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.item_goods_type_list;
    }

    /**
     * The cast holds only because getLayout returns item_goods_type_list, whose generated binding
     * class is ItemGoodsTypeListBinding. Changing one without the other fails with
     * ClassCastException at bind time.
     */
    @Override
    protected void bindData(ViewDataBinding dataBinding, GoodsType item, int position) {
        ((ItemGoodsTypeListBinding)dataBinding).setGoodsType(item);
    }


}
