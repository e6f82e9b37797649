/*
 * Deletes a template on the server and reports the outcome through a new LiveData for each call.
 * The LiveData gets true on success, or at once when the id is not positive because nothing stored
 * needs deleting. It gets false, after a toast with the server message, on failure.
 */
package com.solrario.yunguo.after.ui.home.goods_attr;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.dortanor.libnetwork.RetrofitManager;
import com.solrario.yunguo.after.network.ApiService;
import com.solrario.yunguo.after.network.ResultCallback;
import com.solrario.yunguo.after.utils.ToastUtils;
import com.solrario.yunguo.after.utils.Utils;

public class GoodsAttrEditPresenter {

    public static LiveData<Boolean> deleteAttr(String attrId){
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // With attrId "0", or any string that string2Int maps to zero or below, the request is
        // skipped and true is posted.
        int id = Utils.string2Int(attrId);
        if (id <= 0){
            liveData.postValue(true);
            return liveData;
        }
        RetrofitManager.getService(ApiService.class).delAttr(id).enqueue(new ResultCallback<JsonObject>(){
            @Override
            public void onSuccess(JsonObject response) {
                super.onSuccess(response);
                liveData.postValue(true);
            }


            @Override
            public void onFail(String message) {
                super.onFail(message);
                ToastUtils.toast(message);
                liveData.postValue(false);
            }
        });

        return liveData;
    }
}
