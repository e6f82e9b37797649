/*
 * On tap, opens a picker over GlobalDataUtil's allocation-rate list and hands the result to
 * GoodsAddNewAllotTypeSelectedCallback. That callback reaches the activity through this listener's
 * public activity property.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.view.View

import com.solrario.yunguo.Utils.GlobalDataUtil
import com.solrario.yunguo.Widget.OrderTypeDialog

/**
 * Opens the allocation-price rate picker with the current allotType preselected.
 */
class GoodsAddNewAllotTypeClickListener(val activity:GoodsAddNewActivity):View.OnClickListener{
    override fun onClick(v: View?) {
        val orderTypeDialog = OrderTypeDialog(activity,"\u9009\u62e9\u8c03\u62e8\u4ef7\u4ef7\u7387\u7c7b\u578b")
        orderTypeDialog.setList(GlobalDataUtil.getAllotData())
        orderTypeDialog.setGoodsTypeList(activity.allotType)
        orderTypeDialog.show()
        //选择类型
        orderTypeDialog.setListener(GoodsAddNewAllotTypeSelectedCallback(this))
    }
}
