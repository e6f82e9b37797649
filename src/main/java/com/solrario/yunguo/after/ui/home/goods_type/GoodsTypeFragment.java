/*
 * Turns taps on the category list into one selected category shared through a parent-scoped
 * CategoryChangeViewModel. A click swaps the select flags between the row at the inherited
 * nowPosition and the tapped row, stores the new index and posts the item. onResume re-marks and
 * reposts the stored row. A PAGE_ERROR from the view model shows an empty view whose button
 * reloads.
 */
package com.solrario.yunguo.after.ui.home.goods_type;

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

public class GoodsTypeFragment extends AbsGoodsTypeFragment<GoodsType, GoodsTypeAdapter, GoodsTypeViewModel> {

    private CategoryChangeViewModel categoryChangeViewModel;

    @Override
    protected GoodsTypeAdapter getAdapter() {
        return new GoodsTypeAdapter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoping to the parent fragment lets sibling fragments under the same parent read the
        // same selection.
        categoryChangeViewModel = new ViewModelProvider(requireParentFragment()).get(CategoryChangeViewModel.class);
        ItemClickSupport.with(mRecyclerView).addOnItemClickListener((recyclerView, nowPosition, view1) -> {
            PagedList<GoodsType> currentList = adapter.getCurrentList();
            if (currentList == null) return;
            GoodsType item = currentList.get(nowPosition);
            if (item == null) return;
            // Here this.nowPosition is the stored previous index, while the lambda parameter
            // nowPosition is the tapped one. Tapping the already selected row returns before
            // anything changes.
            GoodsType pastItem = adapter.getCurrentList().get(this.nowPosition);
            if (item.cate_shop_id.equals(pastItem.cate_shop_id)) return;
            this.nowPosition = nowPosition;
            pastItem.setSelect(false);
            item.setSelect(true);
            categoryChangeViewModel.getSelectCategory().postValue(item);
        });
        // Only PAGE_ERROR is handled here; on reload the view model posts PAGE_LOADING and then
        // PAGE_NORMAL or PAGE_ERROR.
        mViewModel.getPageStatus().observe(getViewLifecycleOwner(), pageStatus -> {
            if (pageStatus == PageStatus.PAGE_ERROR) {
                yunEmptyView.show(false, pageStatus.message, null, "刷新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reloadData();
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        PagedList<GoodsType> currentList = adapter.getCurrentList();
        // The bounds check covers a stored index left over from a longer, earlier list.
        if (currentList == null || nowPosition >= currentList.size()) return;
        GoodsType goodsType = currentList.get(nowPosition);
        if (goodsType == null) return;
        goodsType.setSelect(true);
        categoryChangeViewModel.getSelectCategory().postValue(goodsType);
    }
}
