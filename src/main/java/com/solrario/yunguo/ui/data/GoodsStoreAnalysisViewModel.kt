/*
 * Loads one page of goods store analysis through the inherited repository and exposes it as
 * LiveData. getList makes the request on the IO dispatcher, then switches to Main, where it either
 * publishes the data or shows the message as a toast.
 */
package com.solrario.yunguo.ui.data

import androidx.lifecycle.MutableLiveData
import com.solrario.yunguo.after.utils.ToastUtils
import com.solrario.yunguo.bean.response.GoodsStoreAnalysisResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoodsStoreAnalysisViewModel : BaseAnalysisViewModel() {
    var goodsStoreAnalysisResp = MutableLiveData<GoodsStoreAnalysisResp>()

    fun getList(
        start_time: String,
        end_time: String,
        shop_id: String = "0",
        good_id: String = "0",
        sort: String,
        p: Int = 1
    ) {
        GlobalScope.launch(
            Dispatchers.IO
        ) {
            val res = repository.goodsStoreAnalysis(start_time, end_time, shop_id, good_id, sort, p)
            withContext(
                Dispatchers.Main
            ) {
                // LiveData.value may only be set on the main thread, which is why this check runs
                // inside withContext(Main); a failure leaves the previous value untouched.
                if (res.isSuccessful()) {
                    goodsStoreAnalysisResp.value = res.data
                } else {
                    ToastUtils.toast(res.msg)
                }
            }
        }
    }
}
