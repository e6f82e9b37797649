/*
 * Shows paged goods search results and wires each row's controls to goods actions. The keyword
 * arrives over LiveDataBus from the search screen, is stored in the view model's keywords
 * LiveData, and triggers a reload. Row clicks look up the GoodsInfo in the adapter's current
 * PagedList by position and pass it to GoodsListPresenter. Any LiveData it returns is observed
 * with the view lifecycle, so callbacks stop once the view is destroyed.
 */
package com.solrario.yunguo.after.ui.home.goods_list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.dortanor.libcommon.extention.LiveDataBus;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.base.ItemClickSupport;
import com.solrario.yunguo.after.model.GoodsInfo;
import com.solrario.yunguo.after.ui.component.SelectCategoryFragment;
import com.solrario.yunguo.after.ui.home.goods_base.AbsGoodsInfoListFragment;
import com.solrario.yunguo.after.ui.home.wx_store.AddGoodsFragment;

import java.util.Objects;

public class GoodsInfoSearchFragment extends AbsGoodsInfoListFragment<GoodsInfo, GoodsInfoListAdapter, GoodsInfoSearchViewModel> {

    /**
     * Factory that GoodsListSearchFragment uses for the child it adds. It takes no arguments
     * because the keyword arrives later over the bus.
     */
    static Fragment getSearchInstance() {
        return new GoodsInfoSearchFragment();
    }

    @Override
    public GoodsInfoListAdapter getAdapter() {
        return new GoodsInfoListAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Empty keywords are ignored, and a keyword equal to the current one does not reload, so
        // submitting "tea" twice reloads once. The keyword is set before reloadData so that
        // loadData, which reads getKeywords(), sees the new value.
        LiveDataBus.get().with(GoodsListSearchFragment.SEARCH_KEYWORDS_CHANGE).observe(getViewLifecycleOwner(), (Observer<String>) s -> {
            if (TextUtils.isEmpty(s)) return;
            if (Objects.equals(mViewModel.getKeywords().getValue(), s)) return;
            mViewModel.getKeywords().setValue(s);
            reloadData();
        });
        ItemClickSupport.with(mRecyclerView)
                .addOnChildClickListener(R.id.control_goods_order, (parent, position, view1) -> {
                    // getCurrentList can be null before the first page arrives, and an entry can
                    // be null where the PagedList holds a placeholder; modifySort returns early on
                    // a null model.
                    PagedList<GoodsInfo> list = adapter.getCurrentList();
                    if (list != null) {
                        GoodsInfo model = list.get(position);
                        GoodsListPresenter.modifySort(getContext(), model);
                    }
                })
                .addOnChildClickListener(R.id.control_goods_edit, (parent, position, view1) -> {
                    PagedList<GoodsInfo> list = adapter.getCurrentList();
                    if (list != null) {
                        GoodsInfo model = list.get(position);
                        if (model == null) return;
                        Bundle bundle = new Bundle();
                        bundle.putString("goods_id", model.goods_id);
                        navigate(AddGoodsFragment.class, bundle);
                    }
                })
                .addOnChildClickListener(R.id.control_goods_delete, (parent, position, view1) -> {
                    PagedList<GoodsInfo> list = adapter.getCurrentList();
                    if (list != null) {
                        GoodsInfo model = list.get(position);
                        // deleteGoods emits nothing until the user confirms. Then true arrives at
                        // once and removes the row. A later false from a failed request puts the
                        // same model back at position, while success emits true again.
                        GoodsListPresenter.deleteGoods(getContext(), model)
                                .observe(getViewLifecycleOwner(), b -> {
                                    if (b) adapter.deleteAndRefreshList(model);
                                    else adapter.addAndRefreshList(model, position);
                                });
                    }
                })
                .addOnChildClickListener(R.id.control_goods_type, (parent, position, view1) -> {
                    PagedList<GoodsInfo> list = adapter.getCurrentList();
                    if (list != null) {
                        GoodsInfo model = list.get(position);
                        if (model == null) return;
                        // The picked category is written into the model and sent to the server,
                        // and changeCategoryInternal writes the old values back if the request
                        // fails. Its returned status is not observed here.
                        SelectCategoryFragment.getInstance().show(getChildFragmentManager()).observe(getViewLifecycleOwner(), type -> {
                            GoodsListPresenter.changeCategoryInternal(model, type);
                        });
                    }
                })
                .addOnChildClickListener(R.id.btn_open_more, (parent, position, view1) -> {
                    PagedList<GoodsInfo> list = adapter.getCurrentList();
                    if (list != null) {
                        GoodsInfo model = list.get(position);
                        if (model != null) model.setUnitOpen();
                    }
                })
                .addOnChildClickListener(R.id.control_goods_share, (parent, position, view1) -> {
                    PagedList<GoodsInfo> list = adapter.getCurrentList();
                    if (list != null) {
                        GoodsInfo model = list.get(position);
                        // true is posted when a share target is picked, which shows the loader.
                        // The same LiveData is passed to WxApiManager.shareGoodsLink, so hiding
                        // the loader depends on that call posting false. Cancelling the sheet
                        // posts nothing.
                        GoodsListPresenter.share(getContext(), model).observe(getViewLifecycleOwner(), showLoading -> {
                            if (showLoading) showLoading();
                            else hideLoading();
                        });
                    }
                });
    }
}
