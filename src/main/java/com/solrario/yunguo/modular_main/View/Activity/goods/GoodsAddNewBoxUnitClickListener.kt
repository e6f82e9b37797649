/*
 * Opens a SKU-mode picker over the activity's own boxUnitList, marks the current boxUnitData, and
 * sends the pick to GoodsAddNewBoxUnitSelectedCallback. Unlike the cost and allocation pickers,
 * its options come from the activity rather than GlobalDataUtil.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.view.View

import com.solrario.yunguo.Widget.OrderTypeDialog

class GoodsAddNewBoxUnitClickListener(val activity:GoodsAddNewActivity):View.OnClickListener{
    override fun onClick(v: View?) {
        // setSku(true) comes before setList so the dialog lists the activity's package units in
        // SKU mode.
        val dialog = OrderTypeDialog(activity,"\u9009\u62e9\u5305\u88c5\u5355\u4f4d")
        dialog.setSku(true)
        dialog.setList(activity.boxUnitList)
        dialog.setGoodsTypeList(activity.boxUnitData)
        dialog.show()
        dialog.setListener(GoodsAddNewBoxUnitSelectedCallback(this))
    }
}
