/*
 * Runs on the UI thread after the upload call fails outright, dismissing the loading dialog and
 * showing a short toast.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import com.solrario.yunguo.Utils.ToastUtils

class GoodsAddNewActivityUpImageFailureRunnable(private val callback:GoodsAddNewActivityUpImageCallback):Runnable{
    override fun run() {
        callback.activity.loadingDialog.dismiss()
        ToastUtils.shortToast(callback.activity,"\u56fe\u7247\u4e0a\u4f20\u5931\u8d25")
    }
}
