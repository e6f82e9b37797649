/*
 * Handles the OkHttp result of uploading an image for GoodsEditActivity. On a network failure it
 * dismisses the loading dialog and shows a toast on the UI thread. A successful reply stores the
 * returned image URL on the activity and continues with editGoods().
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.modular_message.Model.UploadImageModel
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class UpImageCallback(private val activity: GoodsEditActivity) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        activity.runOnUiThread {
            activity.loadingDialog.dismiss()
            ToastUtils.shortToast(activity,"图片上传失败")
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val gson = Gson()
        val type = object : TypeToken<UploadImageModel>() {}.type
        // The body is read once and parsed as UploadImageModel. Only state 1 counts as success,
        // and editGoods() then runs on OkHttp's callback thread, not the UI thread.
        val bean: UploadImageModel? =  gson.fromJson(response.body()!!.string(),type)
        if (bean!=null){
            if (bean.state == 1){
                val info = bean.info
                val imgUrl = info.imgUrl
                activity.imageParth = imgUrl
                activity.editGoods()
            }else{
                activity.runOnUiThread {
                    activity.loadingDialog.dismiss()
                    ToastUtils.shortToast(activity,"图片上传失败")
                }
            }
        }
    }
}
