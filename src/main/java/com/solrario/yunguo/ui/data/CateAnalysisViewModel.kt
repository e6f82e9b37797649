/*
 * Fetches category analysis data in the background and publishes it through LiveData, or shows the
 * response message as a toast on failure.
 */
package com.solrario.yunguo.ui.data

import androidx.lifecycle.MutableLiveData
import com.solrario.yunguo.after.utils.ToastUtils
import com.solrario.yunguo.bean.response.CateAnalysisResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CateAnalysisViewModel: BaseAnalysisViewModel() {
    var cateAnalysisResp = MutableLiveData<CateAnalysisResp>()

    fun getList(start_time: String,
                end_time: String,
                cate_shop_id: String = "0",
                shop_id: String = "0",
                sort: String,
                p: Int = 1) {
        GlobalScope.launch(Dispatchers.IO) {
            // The repository call runs on Dispatchers.IO, off the main thread.
            val rs = repository.cateAnalysis(start_time, end_time, cate_shop_id, shop_id, sort, p)
            // Setting LiveData.value requires the main thread, hence the switch before publishing.
            withContext(Dispatchers.Main) {
                if(rs.isSuccessful())
                    cateAnalysisResp.value = rs.data
                else ToastUtils.toast(rs.msg)
            }
        }
    }
}
