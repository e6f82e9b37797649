/*
 * One MutableLiveData carries the PageStatus. showLoading and hideLoading use postValue, so they
 * may run on any thread, and quick successive posts may reach observers only as the latest value.
 */
package com.solrario.yunguo.after.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Base of the online store's view models: the page state that their screens observe.
 */
public abstract class AbsViewModel extends ViewModel {

    private final MutableLiveData<PageStatus> pageStatus = new MutableLiveData<>();

    public MutableLiveData<PageStatus> getPageStatus() {
        return pageStatus;
    }

    protected void showLoading() {
        pageStatus.postValue(PageStatus.SHOW_LOADING);
    }

    protected void hideLoading() {
        pageStatus.postValue(PageStatus.HIDE_LOADING);
    }
}
