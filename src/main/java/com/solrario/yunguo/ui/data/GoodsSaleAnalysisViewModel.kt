/*
 * Fetches goods sales analysis on a background thread and publishes it to observers through
 * LiveData, or shows the server message as a toast on failure.
 */
package com.solrario.yunguo.ui.data

import androidx.lifecycle.MutableLiveData
import com.solrario.yunguo.after.utils.ToastUtils
import com.solrario.yunguo.bean.response.GoodsSaleAnalysisResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoodsSaleAnalysisViewModel : BaseAnalysisViewModel() {
    /**
     * Assigned only after a successful request, so a failed call leaves the previous value in
     * place.
     */
    var goodsSaleAnalysisResp = MutableLiveData<GoodsSaleAnalysisResp>()

    fun getList(
        start_time: String,
        end_time: String,
        shop_id: String = "0",
        customer_id: String = "0",
        cate_shop_id: String = "0",
        good_id: String = "0",
        goods_name: String = "",
        sort: String,
        p: Int = 1
    ) {

        GlobalScope.launch(Dispatchers.IO) {
            // Arguments are passed by position, so their order must match the repository method's
            // parameters.
            val resultModel = repository.profitAnalysis(
                start_time, end_time, shop_id, customer_id, cate_shop_id, good_id, goods_name, sort,p
            )
            // LiveData's value can only be assigned on the main thread.
            withContext(Dispatchers.Main) {
                if (resultModel.isSuccessful()) {
                    goodsSaleAnalysisResp.value = resultModel.data
                } else {
                    ToastUtils.toast(resultModel.msg)
                }
            }
        }

    }
}
