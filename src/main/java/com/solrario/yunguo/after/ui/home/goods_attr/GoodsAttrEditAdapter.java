/*
 * Shows the editable attribute rows of the template held by the shared GoodsAttrEditViewModel. It
 * reads the view model's attr_content list directly, not a copy, so rows added elsewhere appear
 * only after a notify call. Each row is bound in edit mode, and its delete button removes that
 * entry from the same list.
 */
package com.solrario.yunguo.after.ui.home.goods_attr;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrario.yunguo.after.model.GoodsAttr;
import com.solrario.yunguo.databinding.ItemGoodsAttrChildBinding;

public class GoodsAttrEditAdapter extends RecyclerView.Adapter<GoodsAttrEditAdapter.GoodsAttrChildHolder> {

    private GoodsAttrEditViewModel viewModel;

    GoodsAttrEditAdapter(GoodsAttrEditViewModel viewModel){
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public GoodsAttrChildHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemGoodsAttrChildBinding mBinding = ItemGoodsAttrChildBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GoodsAttrChildHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsAttrChildHolder holder, int position) {
        // The position indexes straight into the view model's list; getItemCount returns zero when
        // that list is null, so binding only happens with a non-null list.
        holder.bind(viewModel.getAttrContent().get(position));

        holder.binding.delete.setOnClickListener(v -> {
            // The position is read at click time because earlier removals shift rows without
            // rebinding them; NO_POSITION means the row is already on its way out.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // Removing from the backing list before notifyItemRemoved keeps the item count and the
            // removal animation in step.
            viewModel.getAttrContent().remove(adapterPosition);
            notifyItemRemoved(adapterPosition);
        });
    }

    @Override
    public int getItemCount() {
        return viewModel.getAttrContent() == null ? 0 : viewModel.getAttrContent().size();
    }


    static class GoodsAttrChildHolder extends RecyclerView.ViewHolder {
        private ItemGoodsAttrChildBinding binding;

        GoodsAttrChildHolder(@NonNull ItemGoodsAttrChildBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(GoodsAttr.AttrContent attrContent){
            binding.setAttrContent(attrContent);
            binding.setIsEdit(true);
        }
    }
}
