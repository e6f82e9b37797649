/*
 * Loads one page of comprehensive analysis data for a date range and publishes it through
 * LiveData. The inherited repository makes the request on an IO coroutine, and its result is then
 * handled on the main thread.
 */
package com.solrario.yunguo.ui.data

import androidx.lifecycle.MutableLiveData
import com.solrario.yunguo.after.utils.ToastUtils
import com.solrario.yunguo.bean.response.ComprehensiveAnalysisResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ComprehensiveAnalysisViewModel : BaseAnalysisViewModel() {
    var comprehensiveAnalysisResp = MutableLiveData<ComprehensiveAnalysisResp>()

    fun getList(
        start_time: String,
        end_time: String,
        wareHouse_id: String = "0",
        goods_name: String = "",
        sort: String,
        p: Int = 1
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            val result = repository.analysis(
                start_time,
                end_time,
                wareHouse_id,
                goods_name,
                sort,
                p
            )
            // Setting LiveData.value is allowed only on the main thread, so the result is handled
            // here; a failure shows its message as a toast and leaves the previous value in place.
            withContext(Dispatchers.Main) {
                if (result.isSuccessful) {
                    comprehensiveAnalysisResp.value = result.data
                } else {
                    ToastUtils.toast(result.msg)
                }
            }

        }
    }
}
