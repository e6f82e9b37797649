/*
 * Serves an in-memory list as one fixed page. loadInitial hands over the whole datas list, and the
 * before and after loads return empty pages, so no further paging happens. buildNewPagedList wraps
 * this source in a PagedList that fetches on the IO executor and posts updates on the main thread.
 */
package com.solrario.yunguo.after.ui;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MutablePageKeyedDataSource<VALUE> extends PageKeyedDataSource<Integer, VALUE> {

    /**
     * Fill this before building a list, since loadInitial reads it when the list is built.
     */
    public List<VALUE> datas = new ArrayList<>();

    public PagedList<VALUE> buildNewPagedList(PagedList.Config defaultInitialConfig) {

        PagedList.Builder<Integer, VALUE> builder =
                new PagedList.Builder<>(this, defaultInitialConfig);

        return builder.setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor())
                .setNotifyExecutor(ArchTaskExecutor.getMainThreadExecutor())
                .build();
    }


    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params,
                            @NonNull LoadInitialCallback<Integer, VALUE> callback) {
        // Null previous and next keys mark that no page lies before or after this one.
        callback.onResult(datas, null, null);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, VALUE> callback) {

        callback.onResult(Collections.emptyList(), null);

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, VALUE> callback) {
        callback.onResult(Collections.emptyList(), null);

    }
}
