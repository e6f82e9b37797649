/*
 * Lists goods matching a keyword: it receives keywords from the parent's query listener over the
 * LiveDataBus key SEARCH_OFFLINE_GOODS, stores them in its view model and reloads, and forwards
 * clicked items to the parent's GoodsSelectViewModel.
 */
package com.solrario.yunguo.after.ui.home.goods_select;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;

import com.dortanor.libcommon.extention.LiveDataBus;
import com.solrario.yunguo.after.base.ItemClickSupport;
import com.solrario.yunguo.after.model.GoodsInfo;
import com.solrario.yunguo.after.ui.home.goods_base.AbsGoodsInfoListFragment;

/**
 * 根据关键字搜索的列表
 */
public class GoodsSelectInfoListSearchFragment extends AbsGoodsInfoListFragment<GoodsInfo, SelectGoodsAdapter, GoodsSelectSearchViewModel> {

    private GoodsSelectViewModel goodsSelectViewModel;
    /**
     * Must match the literal GoodsSelectFragment posts to.
     */
    static final String SEARCH_OFFLINE_GOODS = "SEARCH_OFFLINE_GOODS";

    @Override
    protected SelectGoodsAdapter getAdapter() {
        return new SelectGoodsAdapter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        goodsSelectViewModel = new ViewModelProvider(requireParentFragment()).get(GoodsSelectViewModel.class);
        // The tapped item becomes the parent's selected goods, which starts the unit lookup there.
        ItemClickSupport.with(mRecyclerView).addOnItemClickListener((recyclerView, position, v) -> {
            PagedList<GoodsInfo> goodsInfos = adapter.getCurrentList();
            if (goodsInfos != null) {
                GoodsInfo goodsInfo = goodsInfos.get(position);
                goodsSelectViewModel.getSelectGoods().setValue(goodsInfo);
            }
        });
        LiveDataBus.get().with(SEARCH_OFFLINE_GOODS).observe(getViewLifecycleOwner(), (Observer<String>) keywords -> {
            // setValue stores the keyword synchronously, so it is in place before reloadData runs;
            // an empty keyword makes loadData return an empty list.
            mViewModel.getKeywords().setValue(keywords);
            reloadData();
        });
    }
}
