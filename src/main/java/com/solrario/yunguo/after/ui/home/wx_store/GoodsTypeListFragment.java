/*
 * Hosts one tab of the goods list: a category column and a goods list are added side by side as
 * child fragments, and a batch-edit bar works over them. Edit mode and the picked count live in a
 * GoodsTypeListViewModel scoped to this fragment and bound to the layout. Batch actions leave as
 * events on LiveDataBus under "OPERATIONS_SELECT_ALL" and "BUS_OPERATIONS", for whoever observes
 * those keys. The tab's "TAG" argument passes unchanged to the list child.
 */
package com.solrario.yunguo.after.ui.home.wx_store;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.dortanor.libcommon.extention.LiveDataBus;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.base.BaseAbsFragment;
import com.solrario.yunguo.after.ui.home.goods_list.GoodsInfoListFragment;
import com.solrario.yunguo.after.ui.home.goods_type.GoodsTypeFragment;
import com.solrario.yunguo.after.ui.home.goods_type_manager.GoodsTypeManagerFragment;
import com.solrario.yunguo.after.utils.Utils;
import com.solrario.yunguo.databinding.FragmentGoodsTypeListBinding;

import java.util.List;

/**
 * A tab of the online goods list (all, on shelf, off shelf): the category column beside the goods
 * of the chosen category, and the batch bar that picks goods and sends an operation to the list.
 */
public class GoodsTypeListFragment extends BaseAbsFragment<FragmentGoodsTypeListBinding> {

    /** How many goods are picked, and whether they are all of the list. */
    public static class SelectAllStatus {
        public boolean isSelectAll;
        public int selectCount;
    }

    /** The batch operations; a tag operation carries the tag's bit as its value. */
    public enum OperationType {
        /**
         * setValue changes the enum constant itself, and every user of the app shares that one
         * instance, so TAGS carries whatever value was set last.
         */
        UPPER, LOWER, TAGS, CATEGORY, DELETE;

        private int value;

        public int getValue() {
            return value;
        }

        public OperationType setValue(int value) {
            this.value = value;
            return this;
        }
    }

    public static GoodsTypeListFragment newInstance(String tag) {
        GoodsTypeListFragment fragment = new GoodsTypeListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("TAG", tag);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GoodsTypeListViewModel viewModel = new ViewModelProvider(this).get(GoodsTypeListViewModel.class);
        dataBinding.setViewModel(viewModel);
        dataBinding.setLifecycleOwner(getViewLifecycleOwner());
        // Children are added only on a fresh start, because the child fragment manager restores
        // them after recreation; adding them again would stack duplicates in both frames.
        if (savedInstanceState == null) {
            GoodsInfoListFragment list = new GoodsInfoListFragment();
            // The list gets this fragment's own arguments Bundle, so it sees the same "TAG".
            list.setArguments(getArguments());
            getChildFragmentManager().beginTransaction()
                    .add(R.id.frame_layout_left, new GoodsTypeFragment())
                    .add(R.id.frame_layout_right, list)
                    .commit();
        }
        dataBinding.listPiliang.setOnClickListener(v -> viewModel.getEditModel().setValue(true));
        dataBinding.btnCanclePiliang.setOnClickListener(v -> viewModel.getEditModel().setValue(false));
        // The event carries no value; the observers of this key do the selecting.
        dataBinding.selectAll.setOnClickListener(v -> LiveDataBus.get().with("OPERATIONS_SELECT_ALL").postValue(null));
        dataBinding.categoryManagerBtn.setOnClickListener(v -> navigate(GoodsTypeManagerFragment.class));
        dataBinding.editMenu.setOnNavigationItemSelectedListener(item -> {
            int id = item.getItemId();
            if (id == R.id.operation_tags) {
                chooseTag();
            } else {
                // Any item id other than tags, upper, lower or category falls through to DELETE.
                operate(id == R.id.operation_upper ? OperationType.UPPER : id == R.id.operation_lower ? OperationType.LOWER
                        : id == R.id.operation_category ? OperationType.CATEGORY : OperationType.DELETE);
            }
            // Returning false keeps the tapped item from showing as selected, so the same action
            // can be tapped again.
            return false;
        });
    }

    private void operate(OperationType operation) {
        LiveDataBus.get().with("BUS_OPERATIONS").postValue(operation);
    }

    /** Picks the tag (新品, 推荐, 喜欢, 热销, 新人专享) to give the picked goods. */
    private void chooseTag() {
        List<String> tags = Utils.computerTag(0x1f);
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(requireContext());
        for (String tag : tags) {
            builder.addItem(tag);
        }
        builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
            dialog.dismiss();
            // The sheet position becomes a single bit: the third row (position 2) sends TAGS with
            // value 1 << 2 = 4. This relies on the sheet listing tags in the same order as their
            // bits.
            operate(OperationType.TAGS.setValue(1 << position));
        }).build().show();
    }
}
