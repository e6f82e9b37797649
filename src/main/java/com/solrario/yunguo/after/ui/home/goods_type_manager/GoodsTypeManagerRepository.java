/*
 * Deletes one category on the server and reports progress as a LiveData of PresenterStatus. START
 * is set before the request is queued, and the network callbacks then set END, FAIL or SUCCESS,
 * with a toast on failure.
 */
package com.solrario.yunguo.after.ui.home.goods_type_manager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dortanor.libnetwork.RetrofitManager;
import com.solrario.yunguo.after.model.PresenterStatus;
import com.solrario.yunguo.after.network.ApiService;
import com.solrario.yunguo.after.network.ResultCallback;
import com.solrario.yunguo.after.utils.ToastUtils;

public class GoodsTypeManagerRepository {
    public static LiveData<PresenterStatus> deleteCategory(String id) {
        MutableLiveData<PresenterStatus> data = new MutableLiveData<>();
        // Set synchronously, so any observer that attaches to the returned LiveData receives START
        // first.
        data.setValue(PresenterStatus.START);

        RetrofitManager.getService(ApiService.class).deleteCategory(id).enqueue(new ResultCallback<Object>() {

            @Override
            public void onComplete() {
                super.onComplete();
                // setValue is used in every callback, so these callbacks must arrive on the main
                // thread.
                data.setValue(PresenterStatus.END);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                data.setValue(PresenterStatus.FAIL);
                ToastUtils.toast(message);
            }

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                data.setValue(PresenterStatus.SUCCESS);
            }
        });

        return data;
    }
}
