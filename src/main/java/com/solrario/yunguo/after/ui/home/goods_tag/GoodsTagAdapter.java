/*
 * Declares the paged list adapter for GoodsTag items on top of BasePagedListAdapter. A DiffUtil
 * callback decides when two page snapshots hold the same tag and when that tag's contents changed.
 */
package com.solrario.yunguo.after.ui.home.goods_tag;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import com.solrario.yunguo.after.base.BasePagedListAdapter;
import com.solrario.yunguo.after.model.GoodsTag;

public class GoodsTagAdapter extends BasePagedListAdapter<GoodsTag> {

    protected GoodsTagAdapter() {
        super(new DiffUtil.ItemCallback<GoodsTag>() {
            @Override
            public boolean areItemsTheSame(@NonNull GoodsTag oldItem, @NonNull GoodsTag newItem) {
                // Row identity compares the id fields with ==. Content changes are left to
                // GoodsTag.equals.
                return oldItem.id == newItem.id;
            }

            @Override
            public boolean areContentsTheSame(@NonNull GoodsTag oldItem, @NonNull GoodsTag newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    @Override
    public int getLayout() {
        return 0;
    }

    @Override
    protected void bindData(ViewDataBinding dataBinding, GoodsTag item, int position) {

    }

}
