/*
 * Runs on the UI thread when the server's state is not 1, dismissing the loading dialog and
 * showing a toast.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import com.solrario.yunguo.Utils.ToastUtils

class GoodsAddNewActivityUpImageResponseRunnable(private val callback:GoodsAddNewActivityUpImageCallback):Runnable{
    override fun run() {
        callback.activity.loadingDialog.dismiss()
        ToastUtils.shortToast(callback.activity,"\u56fe\u7247\u4e0a\u4f20\u5931\u8d25")
    }
}
