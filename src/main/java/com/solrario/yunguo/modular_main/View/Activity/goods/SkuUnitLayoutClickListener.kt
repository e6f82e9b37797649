/*
 * Opens the weighing-unit dialog for the add activity. On a confirmed pick it stores the entry in
 * weUnitData and shows its name in tv_h_sku_unit and tv_sku_unit_name. The list and the current
 * choice both come from the activity.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.solrario.yunguo.R
import com.solrario.yunguo.Widget.OrderTypeDialog
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel.unitMixList

/**
 * Holds the host activity so the dialog callback can write the chosen weighing unit back into the
 * form.
 */
class SkuUnitLayoutClickListener(activity: GoodsAddNewActivity): View.OnClickListener {
    var activity: GoodsAddNewActivity? = null
    init {
        this.activity = activity
    }
    override fun onClick(v: View?) {
        // The cast throws if activity is null, so the listener must be built with a live activity.
        // sku = true is set before show() so it applies to the opened dialog.
        var d = OrderTypeDialog(activity as Activity, "选择称重单位").apply {
            isSku = true
            list = activity?.weUnitList
            goodsTypeList = activity?.weUnitData
            show()
        }
        // Attached after show() but in the same click handler, so no tap on the dialog is handled
        // before it is in place.
        d.listener = object : OrderTypeDialog.OnClickListener {
            override fun onClickListener(list: unitMixList) {
                // Deselecting does nothing here, so the last chosen unit and both labels stay as
                // they were.
                if (list.isSelect){
                    // The picked entry object itself is stored, so the next dialog gets it back as
                    // goodsTypeList.
                    activity?.weUnitData = list
                    val tvHSkuUnit = activity?.findViewById<TextView>(R.id.tv_h_sku_unit)
                    tvHSkuUnit?.text = list.unit_name
                    val tvSkuUnitName = activity?.findViewById<TextView>(R.id.tv_sku_unit_name)
                    tvSkuUnitName?.text = list.unit_name
                }
            }
        }
    }
}
