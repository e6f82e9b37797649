/*
 * Shows the offline goods categories; a click moves the selection and posts the new category to
 * the parent-scoped CategoryChangeViewModel, which GoodsSelectInfoListFragment observes to reload.
 * Load errors show an empty view with a button that reloads.
 */
package com.solrario.yunguo.after.ui.home.goods_select;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;

import com.solrario.yunguo.after.base.ItemClickSupport;
import com.solrario.yunguo.after.base.PageStatus;
import com.solrario.yunguo.after.model.GoodsType;
import com.solrario.yunguo.after.ui.home.goods_base.AbsGoodsTypeFragment;
import com.solrario.yunguo.after.ui.home.goods_type.CategoryChangeViewModel;
import com.solrario.yunguo.after.ui.home.goods_type.GoodsTypeAdapter;

public class GoodsTypeSelectFragment extends AbsGoodsTypeFragment<GoodsType, GoodsTypeAdapter, GoodsTypeSelectViewModel> {

    private CategoryChangeViewModel categoryChangeViewModel;

    @Override
    protected GoodsTypeAdapter getAdapter() {
        return new GoodsTypeAdapter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoryChangeViewModel = new ViewModelProvider(requireParentFragment()).get(CategoryChangeViewModel.class);
        ItemClickSupport.with(mRecyclerView).addOnItemClickListener((recyclerView, position, v) -> {
            PagedList<GoodsType> goodsTypes = adapter.getCurrentList();
            if (goodsTypes != null) {
                GoodsType goodsType = goodsTypes.get(position);
                if (goodsType != null) {
                    // nowPosition holds the index of the selected row; clicking a row with the
                    // same cate_shop_id does nothing, so only a real change flips the two select
                    // flags, updates nowPosition and posts.
                    GoodsType oldGoodsType = adapter.getCurrentList().get(nowPosition);
                    if (goodsType.cate_shop_id != oldGoodsType.cate_shop_id) {
                        nowPosition = position;
                        oldGoodsType.setSelect(false);
                        goodsType.setSelect(true);
                        categoryChangeViewModel.getSelectCategory().postValue(goodsType);
                    }
                }
            }
        });
        mViewModel.getPageStatus().observe(getViewLifecycleOwner(), pageStatus -> {
            if (pageStatus == PageStatus.PAGE_ERROR) {
                // Only PAGE_ERROR is handled here; its message is set by GoodsTypeSelectViewModel
                // from the server msg, a fixed text or the exception.
                yunEmptyView.show(false, pageStatus.message, null, "刷新", v -> reloadData());
            }
        });
    }
}
