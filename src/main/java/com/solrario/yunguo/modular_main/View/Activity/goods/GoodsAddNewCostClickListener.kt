/*
 * Handles taps on the cost field by opening an OrderTypeDialog filled from GlobalDataUtil's
 * cost-method list. It passes the pick to GoodsAddNewCostSelectedCallback, which updates the
 * activity through this listener's activity property.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.view.View

import com.solrario.yunguo.Utils.GlobalDataUtil
import com.solrario.yunguo.Widget.OrderTypeDialog

/**
 * Opens the cost-accounting picker with the activity's current costType preselected.
 */
class GoodsAddNewCostClickListener(val activity:GoodsAddNewActivity):View.OnClickListener{
    override fun onClick(v: View?) {
        val dialog = OrderTypeDialog(activity,"\u9009\u62e9\u6210\u672c\u6838\u7b97\u65b9\u5f0f")
        dialog.setList(GlobalDataUtil.getUnit_mix_cost_data())
        dialog.setGoodsTypeList(activity.costType)
        dialog.show()
        dialog.setListener(GoodsAddNewCostSelectedCallback(this))
    }
}
