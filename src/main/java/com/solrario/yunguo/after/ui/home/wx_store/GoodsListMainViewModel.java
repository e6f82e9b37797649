/*
 * Fetches goods counts by status and exposes them through a lazily created LiveData. Each
 * successful request replaces the stored bean, and a failed one leaves the last value in place.
 */
package com.solrario.yunguo.after.ui.home.wx_store;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dortanor.libnetwork.RetrofitManager;
import com.solrario.yunguo.after.model.GoodsCountBean;
import com.solrario.yunguo.after.network.ApiService;
import com.solrario.yunguo.after.network.ResultCallback;

public class GoodsListMainViewModel extends ViewModel {

    private MutableLiveData<GoodsCountBean> countBeanMutableLiveData;

    public void loadGoodsCount() {
        RetrofitManager.getService(ApiService.class).getGoodsNum().enqueue(new ResultCallback<GoodsCountBean>() {
            @Override
            public void onSuccess(GoodsCountBean result) {
                super.onSuccess(result);
                // Uses setValue, so the callback must arrive on the main thread; failures are left
                // to ResultCallback's defaults and publish nothing.
                getCountBeanMutableLiveData().setValue(result);
            }
        });

    }

    public MutableLiveData<GoodsCountBean> getCountBeanMutableLiveData() {
        // Created on first access; it stays empty until loadGoodsCount succeeds.
        if (countBeanMutableLiveData == null) {
            countBeanMutableLiveData = new MutableLiveData<>();
        }
        return countBeanMutableLiveData;
    }
}
