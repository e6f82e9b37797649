/*
 * Lists attribute templates from GoodsAttrListViewModel. When pageMode is 0 and a listener is set,
 * tapping a row hands that template to the listener and pops back; when pageMode is 1, rows show
 * edit controls. Edit and delete are each gated by PermissionManager. Edit opens
 * GoodsAttrEditFragment with the template id. Delete asks for confirmation, calls
 * GoodsAttrEditPresenter, and on success removes the row by attr_id and re-emits the list
 * LiveData.
 */
package com.solrario.yunguo.after.ui.home.goods_attr;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.solrario.yunguo.after.auth.PermissionManager;
import com.solrario.yunguo.after.model.GoodsAttr;
import com.solrario.yunguo.after.utils.Utils;
import com.solrario.yunguo.databinding.ItemGoodsAttrListBinding;

public class GoodsAttrListAdapter extends RecyclerView.Adapter<GoodsAttrListAdapter.GoodsAttrListHolder> {

    private GoodsAttrListViewModel viewModel;

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    private SelectListener selectListener;

    /**
     * Also used as the LifecycleOwner for delete results, so the context passed in must implement
     * LifecycleOwner or the cast in deleteAttr throws.
     */
    private Context context;

    public GoodsAttrListAdapter(Context context, GoodsAttrListViewModel mViewModel){
        viewModel = mViewModel;
        this.context = context;
    }

    @NonNull
    @Override
    public GoodsAttrListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemGoodsAttrListBinding mBinding = ItemGoodsAttrListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GoodsAttrListHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsAttrListHolder holder, int position) {
        // getItemCount returns zero for a null list, so binding only happens with a non-null list.
        holder.bind(viewModel.getGoodsAttrList().getValue().get(position), position);
    }

    @Override
    public int getItemCount() {
        return viewModel.getGoodsAttrList().getValue() == null ? 0 : viewModel.getGoodsAttrList().getValue().size();
    }

    class GoodsAttrListHolder extends RecyclerView.ViewHolder {
        private ItemGoodsAttrListBinding binding;

        public GoodsAttrListHolder(@NonNull ItemGoodsAttrListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(GoodsAttr attr, int position){
            binding.setGoodsAttr(attr);
            // Edit controls are shown only when pageMode is 1.
            binding.setIsEdit(viewModel.pageMode == 1);
            if (viewModel.pageMode == 0 && selectListener != null){
                binding.getRoot().setOnClickListener(v -> {
                    // Copies viewModel.lastPosition into the template's extend field before
                    // handing the template to the listener.
                    attr.extend = viewModel.lastPosition;
                    selectListener.onSelect(attr);
                    Navigation.findNavController(v).popBackStack();
                });
            }
            binding.edit.setOnClickListener(v -> {
                PermissionManager.INSTANCE.hasAuth("属性编辑", "appwechatattr", "edit", ()->{
                    Bundle mBundle = new Bundle();
                    // The string attr_id becomes the int ID that GoodsAttrEditFragment reads, and
                    // a positive value opens it in edit mode.
                    mBundle.putInt("ID", Utils.string2Int(attr.attr_id));
                    Navigation.findNavController(v).navigate(Utils.clazzToId(GoodsAttrEditFragment.class), mBundle);
                    return null;
                });
            });

            binding.delete.setOnClickListener(v -> {
                // This overload of hasAuth answers at once; when it returns false, no confirmation
                // dialog is shown.
                if(!PermissionManager.INSTANCE.hasAuth("属性删除", "appwechatattr", "del")){
                    return;
                }
                QMUIDialogAction readAction = new QMUIDialogAction("删除", (dialog, index) -> {
                    dialog.dismiss();
                    // The row to remove is found by attr_id once the delete succeeds, since the
                    // list may have changed since bind time.
                    deleteAttr(attr.attr_id, position);
                });
                readAction.prop(QMUIDialogAction.ACTION_PROP_NEGATIVE);
                new QMUIDialog.MessageDialogBuilder(v.getContext())
                        .setMessage("确定删除属性模板【" + attr.mould_name + "】?")
                        .addAction("取消", (dialog, index) -> dialog.dismiss())
                        .addAction(readAction)
                        .create()
                        .show();
            });
        }
    }

    private void deleteAttr(String attrId, int position) {
        // Each call observes a new LiveData with the context as owner, and the observer stays
        // registered until that owner is destroyed.
        GoodsAttrEditPresenter.deleteAttr(attrId).observe((LifecycleOwner) context, delSuccess -> {
            if (delSuccess){
                // With attrId "12", the loop removes the first row whose attr_id equals "12" and
                // stops; if no row matches, the list is left unchanged. TextUtils.equals also
                // treats two nulls as equal.
                for (int i = 0; i < viewModel.getGoodsAttrList().getValue().size(); i++) {
                    if (TextUtils.equals(attrId, viewModel.getGoodsAttrList().getValue().get(i).attr_id)) {
                        viewModel.getGoodsAttrList().getValue().remove(i);
                        break;
                    }
                }
                // Setting the same list again makes it emit, so observers of getGoodsAttrList see
                // the removal.
                viewModel.getGoodsAttrList().setValue(viewModel.getGoodsAttrList().getValue());
            }
        });
    }



    /**
     * Receives the tapped template when the list is in select mode.
     */
    public interface SelectListener {
        void onSelect(GoodsAttr goodsAttr);
    }
}
