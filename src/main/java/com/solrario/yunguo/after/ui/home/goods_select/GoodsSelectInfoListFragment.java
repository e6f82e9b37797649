/*
 * Shows goods of the chosen category, reports clicks to the parent's GoodsSelectViewModel, and
 * reloads when the category list posts a new category to the CategoryChangeViewModel both obtain
 * through the parent fragment.
 */
package com.solrario.yunguo.after.ui.home.goods_select;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;

import com.solrario.yunguo.after.base.ItemClickSupport;
import com.solrario.yunguo.after.model.GoodsInfo;
import com.solrario.yunguo.after.ui.home.goods_base.AbsGoodsInfoListFragment;
import com.solrario.yunguo.after.ui.home.goods_type.CategoryChangeViewModel;

/**
 * 选择商品的列表
 */
public class GoodsSelectInfoListFragment extends AbsGoodsInfoListFragment<GoodsInfo, SelectGoodsAdapter, GoodsSelectInfoListViewModel> {

    private GoodsSelectViewModel goodsSelectViewModel;
    // 联动分类页面  切换分类
    private CategoryChangeViewModel categoryChangeViewModel;

    @Override
    protected SelectGoodsAdapter getAdapter() {
        return new SelectGoodsAdapter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        goodsSelectViewModel = new ViewModelProvider(requireParentFragment()).get(GoodsSelectViewModel.class);
        categoryChangeViewModel = new ViewModelProvider(requireParentFragment()).get(CategoryChangeViewModel.class);
        // Position indexes the adapter's current PagedList; while no list has been submitted the
        // click is ignored.
        ItemClickSupport.with(mRecyclerView).addOnItemClickListener((recyclerView, position, v) -> {
            PagedList<GoodsInfo> goodsInfos = adapter.getCurrentList();
            if (goodsInfos != null) {
                GoodsInfo goodsInfo = goodsInfos.get(position);
                goodsSelectViewModel.getSelectGoods().setValue(goodsInfo);
            }
        });
        categoryChangeViewModel.getSelectCategory().observe(getViewLifecycleOwner(), goodsType -> {
            // Compared by reference: posting the same GoodsType instance again skips the reload,
            // while any other instance becomes the type loadData reads and triggers reloadData.
            if (mViewModel.getNowGoodsType() != goodsType) {
                mViewModel.setNowGoodsType(goodsType);
                reloadData();
            }
        });
    }
}
