/*
 * Draws the GoodsType nodes of a tree managed by TreeNodeAdapter. It starts empty and gets its
 * rows through setData. convert indents each row by its depth and lets the view holder bind the
 * category and pick an arrow icon from the node's icon type.
 */
package com.solrario.yunguo.after.ui.component;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanor.expand.adapter.TreeNodeAdapter;
import com.dortanor.expand.bean.Node;
import com.dortanor.libcommon.PxUtils;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.model.GoodsType;
import com.solrario.yunguo.databinding.ItemGoodsTypeNodeLayoutBinding;

import java.util.Collections;
import java.util.List;

/**
 * 分类Adapter
 */
public class GoodsTypeDialogAdapter extends TreeNodeAdapter<GoodsType, GoodsTypeDialogAdapter.GoodsTypeViewHolder> {

    private GoodsTypeDialogAdapter(List<GoodsType> list) {
        super(list, 0, 1);
    }

    /**
     * Package-private and empty at first; callers fill it later with setData.
     */
    GoodsTypeDialogAdapter() {
        this(Collections.emptyList());
    }

    /**
     * Indents the row by 20 dp per tree level before binding, so a level 2 node starts 40 dp in
     * and a level 0 root has no indent.
     */
    @Override
    public void convert(GoodsTypeViewHolder holder, Node<GoodsType> node, int position) {
        //设置缩进
        holder.binding.rootView.setPadding(node.getLevel() * PxUtils.dp2px(20),
                0, 0, 0);

        holder.bind(node);
    }

    @Override
    protected int getExtendViewId() {
        return R.id.icon;
    }

    @Override
    public GoodsTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemGoodsTypeNodeLayoutBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_goods_type_node_layout, parent, false);
        return new GoodsTypeViewHolder(binding);
    }

    public static class GoodsTypeViewHolder extends RecyclerView.ViewHolder {

        private ItemGoodsTypeNodeLayoutBinding binding;

        GoodsTypeViewHolder(ItemGoodsTypeNodeLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(Node<GoodsType> node) {
            binding.setGoodsType(node.data);

            // Icon type 0 shows a right arrow, 1 a down arrow, and -1 clears the image; any other
            // value leaves whatever image the recycled holder showed last.
            switch (node.iconType()) {
                case 0:
                    binding.icon.setImageResource(R.drawable.icon_lcy_right_new);
                    break;
                case 1:
                    binding.icon.setImageResource(R.drawable.icon_lcy_down_new);
                    break;
                case -1:
                    binding.icon.setImageResource(0);
                    break;
            }
        }
    }
}
