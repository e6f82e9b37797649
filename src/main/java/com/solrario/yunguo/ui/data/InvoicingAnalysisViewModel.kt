/*
 * Loads one page of invoicing analysis and exposes it as LiveData, following the same IO-then-Main
 * path as the goods store view model: success updates invoicingAnalysisResp, failure toasts
 * res.msg.
 */
package com.solrario.yunguo.ui.data

import androidx.lifecycle.MutableLiveData
import com.solrario.yunguo.after.utils.ToastUtils
import com.solrario.yunguo.bean.response.InvoicingAnalysisResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InvoicingAnalysisViewModel : BaseAnalysisViewModel() {
    var invoicingAnalysisResp = MutableLiveData<InvoicingAnalysisResp>()

    /**
     * Filters left at their defaults are sent as "0", or as "" for goods_name, rather than
     * omitted; p counts pages from 1.
     */
    fun getList(
        start_time: String,
        end_time: String,
        wareHouseId: String = "0",
        customer_id: String = "0",
        cate_shop_id: String = "0",
        goods_name: String = "",
        sort: String,
        p: Int = 1
    ) {
        // GlobalScope is not bound to this view model, so a request keeps running after it is
        // cleared, and when calls overlap, whichever finishes last sets the value.
        GlobalScope.launch(
            Dispatchers.IO
        ) {
            val res = repository.invoicingAnalysis(
                start_time,
                end_time,
                wareHouseId,
                customer_id,
                cate_shop_id,
                goods_name,
                sort,
                p
            )
            withContext(
                Dispatchers.Main
            ) {
                if (res.isSuccessful()) {
                    invoicingAnalysisResp.value = res.data
                } else {
                    ToastUtils.toast(res.msg)
                }
            }
        }
    }
}
