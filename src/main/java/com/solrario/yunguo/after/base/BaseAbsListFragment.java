/*
 * Wires the shared refresh-list layout: the RecyclerView gets the adapter from getAdapter, the
 * view model is created from the class given as M, and each PagedList that it emits goes to
 * submitList. Pulling down invalidates the view model's data source, which rebuilds from page 1
 * and emits a new list; pulling up only ends the load-more spinner.
 */
package com.solrario.yunguo.after.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.solrario.yunguo.after.view.YunEmptyView;
import com.solrario.yunguo.databinding.LayoutRefreshListViewBinding;

/**
 * A list screen of the online store: the pages of its view model (the class named as type
 * argument M) in the adapter of getAdapter(), pulled down to reload and up to load the next page.
 */
public abstract class BaseAbsListFragment<T, A extends BasePagedListAdapter, M extends AbsPagedListViewModel>
        extends BaseAbsFragment<LayoutRefreshListViewBinding> {

    protected A adapter;
    public M mViewModel;
    protected RecyclerView mRecyclerView;
    protected SmartRefreshLayout mRefreshLayout;
    protected YunEmptyView yunEmptyView;

    protected abstract A getAdapter();

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = dataBinding.recyclerView;
        mRefreshLayout = dataBinding.refreshLayout;
        yunEmptyView = dataBinding.emptyViewYun;
        // Runs once per view creation, after dataBinding exists.
        adapter = getAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(layout -> onRefresh(mRefreshLayout));
        mRefreshLayout.setOnLoadMoreListener(layout -> onLoadMore(mRefreshLayout));
        // Scoped to this fragment, so the view model and its pages outlive a rebuilt view.
        mViewModel = new ViewModelProvider(this).get((Class<M>) typeArgument(AbsPagedListViewModel.class));
        mViewModel.getPageStatus().observe(getViewLifecycleOwner(), status -> {
            if (status == PageStatus.FINISH_PULL_REFRESH) {
                finishRefresh();
            }
        });
        // The cast is needed because M is the raw AbsPagedListViewModel, whose getPageData gives
        // an untyped list.
        mViewModel.getPageData().observe(getViewLifecycleOwner(), list -> submitList((PagedList<T>) list));
    }

    /** Shows the list, or the empty view when it has no rows; after a failed load, the error view stays. */
    protected void submitList(PagedList<T> list) {
        adapter.submitList(list);
        if (list == null || list.isEmpty()) {
            // A null or empty list shows the empty view unless the page status is PAGE_ERROR, in
            // which case the view that the error set stays.
            if (mViewModel.getPageStatus().getValue() != PageStatus.PAGE_ERROR) {
                yunEmptyView.show(false, "暂无数据", null, null, null);
            }
        } else {
            yunEmptyView.hide();
        }
        // Every delivery of a list ends both spinners, including the refresh that started it.
        finishRefresh();
    }

    public void reloadData() {
        mViewModel.invalidate();
    }

    protected void finishRefresh() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    public void onRefresh(RefreshLayout refreshLayout) {
        reloadData();
    }

    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for no page; the spinner stops at once.
        finishRefresh();
    }
}
