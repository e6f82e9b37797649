/*
 * Hosts the goods picker: a category list, a goods list for the chosen category and a keyword
 * search list, each a child fragment in its own container. Clicks in either goods list set the
 * shared GoodsSelectViewModel, whose observer here loads the goods unit, posts the combined result
 * on the bus key BUS_CONNECT_OFFLINE_GOODS and pops this screen. Submitting a query switches to
 * search mode and posts the keyword on SEARCH_OFFLINE_GOODS. Clearing the text switches back and
 * posts the empty text.
 */
package com.solrario.yunguo.after.ui.home.goods_select;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.dortanor.libcommon.extention.LiveDataBus;
import com.dortanor.libnetwork.RetrofitManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.base.BaseToolbarMenuFragment;
import com.solrario.yunguo.after.model.GoodsInfo;
import com.solrario.yunguo.after.model.GoodsInfoAdd;
import com.solrario.yunguo.after.network.ApiService;
import com.solrario.yunguo.after.network.ResultCallback;
import com.solrario.yunguo.after.utils.ToastUtils;
import com.solrario.yunguo.after.view.SearchEditText;
import com.solrario.yunguo.databinding.FragmentGoodsSelectBinding;

/**
 * 选择商品界面
 */
public class GoodsSelectFragment extends BaseToolbarMenuFragment<FragmentGoodsSelectBinding> implements SearchView.OnQueryTextListener {

    /**
     * Scoped to this fragment; the child lists obtain the same instance through
     * requireParentFragment(), which is how their clicks reach selectGoods.
     */
    private GoodsSelectViewModel viewModel;

    private GoodsSelectInfoListFragment goodsFragment;
    private GoodsTypeSelectFragment goodsTypeFragment;
    private GoodsSelectInfoListSearchFragment searchFragment;
    /**
     * True while the search container is shown, so repeated submits skip changeModel.
     */
    private boolean isNowSearch;
    private SearchEditText searchEditText;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(GoodsSelectViewModel.class);
        viewModel.getSelectGoods().observe(getViewLifecycleOwner(), this::selectGoods);
        initView();
    }

    /**
     * 选择商品, 会获取商品单位
     */
    private void selectGoods(final GoodsInfo goodsInfo) {
        // Focus leaves the search field before the request; the loading indicator shown next is
        // hidden in onComplete.
        searchEditText.clearFocus();
        showLoading();
        RetrofitManager.getService(ApiService.class).loadGoodsUnit(goodsInfo.goods_id)
                .enqueue(new ResultCallback<GoodsInfoAdd>() {
                    @Override
                    public void onSuccess(GoodsInfoAdd data) {
                        super.onSuccess(data);
                        // The picked GoodsInfo is attached to the unit result so listeners on
                        // BUS_CONNECT_OFFLINE_GOODS receive both in one object; the screen is then
                        // popped, ending the selection.
                        data.goodsinfo = goodsInfo;
                        LiveDataBus.get().with("BUS_CONNECT_OFFLINE_GOODS").postValue(data);
                        popBackStack();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // On failure the message is shown and the screen stays open, so another
                        // item can be picked.
                        ToastUtils.toast(msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoading();
                    }
                });
    }

    /**
     * 初始化页面
     */
    private void initView() {
        searchEditText = dataBinding.searchView;
        searchEditText.clearFocus();
        searchEditText.setOnQueryTextListener(this);

        // All three children are added in one transaction. The null checks mean a second run of
        // initView on the same instance shows the existing children instead of adding duplicates.
        // After recreation the restored children are reused instead of adding a second set.
        if (searchFragment == null) {
            searchFragment = (GoodsSelectInfoListSearchFragment) getChildFragmentManager().findFragmentById(R.id.search_fragment);
        }
        if (goodsTypeFragment == null) {
            goodsTypeFragment = (GoodsTypeSelectFragment) getChildFragmentManager().findFragmentById(R.id.category_fragment);
        }
        if (goodsFragment == null) {
            goodsFragment = (GoodsSelectInfoListFragment) getChildFragmentManager().findFragmentById(R.id.goods_fragment);
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (searchFragment == null) {
            searchFragment = new GoodsSelectInfoListSearchFragment();
            // The host's arguments are forwarded to both goods lists; the category list gets none.
            searchFragment.setArguments(getArguments());
            transaction.add(R.id.search_fragment, searchFragment);
        } else {
            transaction.show(searchFragment);
        }

        if (goodsTypeFragment == null) {
            goodsTypeFragment = new GoodsTypeSelectFragment();
            transaction.add(R.id.category_fragment, goodsTypeFragment);
        } else {
            transaction.show(goodsTypeFragment);
        }

        if (goodsFragment == null) {
            goodsFragment = new GoodsSelectInfoListFragment();
            goodsFragment.setArguments(getArguments());
            transaction.add(R.id.goods_fragment, goodsFragment);
        } else {
            transaction.show(goodsFragment);
        }
        // commit is asynchronous, so the children attach after this method returns.
        transaction.commit();

    }

    /**
     * 切换模式 ，切换搜索模式后只显示搜索栏
     */
    private void changeModel(boolean nowSearch) {
        isNowSearch = nowSearch;
        if (isNowSearch) {
            // Modes switch by hiding the container views rather than the fragments, so the goods
            // and category lists stay attached with their loaded data while search is shown.
            dataBinding.goodsFragment.setVisibility(View.GONE);
            dataBinding.categoryFragment.setVisibility(View.GONE);
            dataBinding.searchFragment.setVisibility(View.VISIBLE);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // After initView this field is non-null, so normally the existing child is just shown;
            // the add branch repeats initView's setup if the field is null.
            if (searchFragment == null) {
                searchFragment = new GoodsSelectInfoListSearchFragment();
                searchFragment.setArguments(getArguments());
                transaction.add(R.id.search_fragment, searchFragment);
            } else {
                transaction.show(searchFragment);
            }
            transaction.commit();
        } else {
            dataBinding.goodsFragment.setVisibility(View.VISIBLE);
            dataBinding.categoryFragment.setVisibility(View.VISIBLE);
            dataBinding.searchFragment.setVisibility(View.GONE);
            searchEditText.clearFocus();
        }

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Only the first submit switches modes; later submits just post the new keyword.
        if (!isNowSearch)
            changeModel(true);
        // GoodsSelectInfoListSearchFragment listens on this key, stores the keyword and reloads.
        LiveDataBus.get().with("SEARCH_OFFLINE_GOODS").postValue(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone does nothing until submit; only a cleared field acts, returning to the
        // category view and posting the empty text, for which GoodsSelectSearchViewModel.loadData
        // returns an empty list without a request.
        if (TextUtils.isEmpty(newText)) {
            changeModel(false);
            LiveDataBus.get().with("SEARCH_OFFLINE_GOODS").postValue(newText);
        }
        return false;
    }
}
