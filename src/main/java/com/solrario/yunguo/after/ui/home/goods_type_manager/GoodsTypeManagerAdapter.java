/*
 * Feeds GoodsType nodes into TreeNodeAdapter as an indented tree list. The adapter starts with an
 * empty list and an expand drawable passed in by the caller. Each row inflates
 * ItemGoodsTypeManagerBinding and gets both the category and its Node bound. Its left padding
 * grows with the node's depth.
 */
package com.solrario.yunguo.after.ui.home.goods_type_manager;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanor.expand.adapter.TreeNodeAdapter;
import com.dortanor.expand.bean.Node;
import com.dortanor.libcommon.PxUtils;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.model.GoodsType;
import com.solrario.yunguo.databinding.ItemGoodsTypeManagerBinding;

import java.util.Collections;

public class GoodsTypeManagerAdapter extends TreeNodeAdapter<GoodsType, GoodsTypeManagerAdapter.TreeNodeViewHolder> {

    public GoodsTypeManagerAdapter(int extendDrawable) {
        super(Collections.emptyList(), extendDrawable, 1);
    }

    @Override
    public void convert(TreeNodeViewHolder holder, Node<GoodsType> data, int position) {
        // Indent is 18dp per level; a node at level 2 gets 36dp of left padding, converted to px
        // by PxUtils.dp2px.
        holder.binding.getRoot().setPadding(PxUtils.dp2px(18) * data.getLevel(), 0, 0, 0);
        holder.bindTo(data);
    }

    @NonNull
    @Override
    public TreeNodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemGoodsTypeManagerBinding binding = ItemGoodsTypeManagerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TreeNodeViewHolder(binding);
    }

    @Override
    protected int getExtendViewId() {
        // root_view is the view id handed to the TreeNodeAdapter base through getExtendViewId.
        return R.id.root_view;
    }

    /**
     * Wraps the row binding so convert can set padding on its root and bind data through bindTo.
     */
    static class TreeNodeViewHolder extends RecyclerView.ViewHolder {

        private ItemGoodsTypeManagerBinding binding;

        TreeNodeViewHolder(ItemGoodsTypeManagerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Both the category and its Node are exposed to the layout, so the row can read tree state
         * such as level alongside the category fields.
         */
        void bindTo(Node<GoodsType> node) {
            binding.setGoodsType(node.data);
            binding.setNode(node);
        }
    }
}
