/*
 * Opens the commission-type picker filled from GlobalDataUtil.getUnitTcData() and hands the result
 * to GoodsAddNewOtherTcSelectedCallback. That callback writes only the activity's otherTcType and
 * touches no label.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.view.View

import com.solrario.yunguo.Utils.GlobalDataUtil
import com.solrario.yunguo.Widget.OrderTypeDialog

/**
 * Opens the commission-type picker, preselecting the activity's current otherTcType so the dialog
 * can mark it.
 */
class GoodsAddNewOtherTcClickListener(val activity:GoodsAddNewActivity):View.OnClickListener{
    override fun onClick(v: View?) {
        val dialog = OrderTypeDialog(activity,"\u9009\u62e9\u5546\u54c1\u63d0\u6210\u65b9\u5f0f")
        dialog.setList(GlobalDataUtil.getUnitTcData())
        dialog.setGoodsTypeList(activity.otherTcType)
        dialog.show()
        dialog.setListener(GoodsAddNewOtherTcSelectedCallback(this))
    }
}
