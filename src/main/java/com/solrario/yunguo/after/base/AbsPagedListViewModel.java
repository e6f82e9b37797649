package com.solrario.yunguo.after.base;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A list loaded page by page: loadData(page) fetches a page off the main thread; the first page
 * fills pageData, loadAfter hands the next one to the main thread.
 */
public abstract class AbsPagedListViewModel<T> extends AbsViewModel {

    /** The paging of every such list: pages of 20, with no placeholders. */
    public static final PagedList.Config PAGE_CONFIG = new PagedList.Config.Builder().setPageSize(20).setEnablePlaceholders(false).build();

    /** Set by loadData while a later page is asked for, and cleared when it arrives. */
    protected final AtomicBoolean loadAfter = new AtomicBoolean(false);
    private int page = 1;
    private DataSource<Integer, T> dataSource;
    private final LiveData<PagedList<T>> pageData = new LivePagedListBuilder<>(new DataSource.Factory<Integer, T>() {
        @NonNull
        @Override
        public DataSource<Integer, T> create() {
            dataSource = new FirstPage();
            return dataSource;
        }
    }, PAGE_CONFIG).build();

    public abstract List<T> loadData(int page);

    public LiveData<PagedList<T>> getPageData() {
        return pageData;
    }

    /** Loads the list again from its first page. */
    public void invalidate() {
        if (dataSource != null) {
            dataSource.invalidate();
        }
    }

    /** Loads the page after the last one loaded and hands it to the callback. */
    public void loadAfter(PageKeyedDataSource.LoadCallback<Integer, T> callback) {
        ArchTaskExecutor.getInstance().executeOnDiskIO(() -> {
            List<T> data = loadData(page + 1);
            if (!loadAfter.get()) {
                page++;
            }
            ArchTaskExecutor.getInstance().postToMainThread(() -> callback.onResult(data, page + 1));
        });
    }

    protected void pageLoading() {
        getPageStatus().postValue(PageStatus.PAGE_LOADING);
    }

    private class FirstPage extends PageKeyedDataSource<Integer, T> {
        @Override
        public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, T> callback) {
            page = 1;
            callback.onResult(loadData(1), null, null);
        }

        @Override
        public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, T> callback) {
        }

        @Override
        public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, T> callback) {
        }
    }
}
