/*
 * Handles the OkHttp reply to an image upload for GoodsAddNewActivity. Transport errors and any
 * state other than 1 are posted to the UI thread as runnables that show a toast. State 1 stores
 * the returned image URL on the activity and goes on to addNewGoods.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import com.google.gson.Gson
import com.solrario.yunguo.modular_message.Model.UploadImageModel

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class GoodsAddNewActivityUpImageCallback(val activity: GoodsAddNewActivity):Callback{
    override fun onFailure(call: Call, e: IOException) {
       activity.runOnUiThread(GoodsAddNewActivityUpImageFailureRunnable(this))
    }
    override fun onResponse(call: Call, response: Response) {
        val gson = Gson()
        val type = GoodsAddNewActivityUpImageResponseType().type
        // The whole body is parsed into UploadImageModel through the TypeToken subclass. A missing
        // body makes the !! throw. A null parse result skips all handling below.
        val uploadImageModel = gson.fromJson<UploadImageModel>(response.body()!!.string(),type)
        uploadImageModel?.let {
            if(it.getState() == 1){
               val info = it.getInfo()
                activity.imageParth = info.getImgUrl()
                activity.addNewGoods()   //添加商品
            }else{
                activity.runOnUiThread(GoodsAddNewActivityUpImageResponseRunnable(this))
            }
        }
    }

}
