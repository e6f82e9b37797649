/*
 * Fetches loss-analysis data through the inherited repository on a background thread, then posts
 * the successful response to LiveData for observers or shows the response message as a toast when
 * the request fails.
 */
package com.solrario.yunguo.ui.data

import androidx.lifecycle.MutableLiveData
import com.solrario.yunguo.after.utils.ToastUtils
import com.solrario.yunguo.bean.response.LossAnalysisResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LossAnalysisViewModel : BaseAnalysisViewModel() {

    /**
     * Each successful call replaces the held value, while a failed call leaves the previous value
     * in place.
     */
    var lossAnalysisResp = MutableLiveData<LossAnalysisResp>()

    fun getList(
        start_time: String, end_time: String, wareHouse_id: String = "0",
        customer_id: String = "0", cate_shop_id: String = "0", good_id: String = "",
        goods_name: String = "", sort: String, p: Int = 1
    ) {

        // Runs the repository call on the IO dispatcher, so getList returns to its caller at once.
        GlobalScope.launch(Dispatchers.IO) {

            val result = repository.lossAnalysis(
                start_time,
                end_time,
                wareHouse_id,
                customer_id,
                cate_shop_id,
                good_id,
                goods_name,
                sort,
                p
            )

            // Switches back to the main thread because setting LiveData.value from any other
            // thread throws.
            withContext(Dispatchers.Main) {
                if (result.isSuccessful()) {
                    lossAnalysisResp.value = result.data
                } else {
                    ToastUtils.toast(result.msg)
                }
            }

        }
    }


}
