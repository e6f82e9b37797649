/*
 * Opens the commission-method dialog for weighed goods and writes a chosen option into
 * activity.weUnitTcData and two labels. A deselect is handed back to the activity through skuTc(),
 * which decides what happens then.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.GlobalDataUtil
import com.solrario.yunguo.Widget.OrderTypeDialog
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel.unitMixList

/**
 * Commission method picker for weighed goods. It uses the same shared options as the box and piece
 * pickers.
 */
class SkuTcClickListener(activity: GoodsAddNewActivity): View.OnClickListener {
    /**
     * Set once in init and read again through ?. in the callback when the choice arrives.
     */
    var activity: GoodsAddNewActivity? = null
    init {
        this.activity = activity
    }
    override fun onClick(v: View?) {
        var d = OrderTypeDialog(activity as Activity, "选择称重提成方式").apply {
            // The options come from GlobalDataUtil and the preselection from the activity. The
            // cast throws if activity is null.
            list = GlobalDataUtil.getUnitTcData()
            goodsTypeList = activity?.weUnitTcData
            show()
        }
        // The listener is set after show() in the same click, before the dialog can deliver a tap.
        d.listener = object : OrderTypeDialog.OnClickListener {
            override fun onClickListener(list: unitMixList) {
                // A selection writes unit_name and unit_id to the weighing commission labels.
                // Deselecting is left entirely to activity.skuTc().
                if (list.isSelect){
                    activity?.weUnitTcData = list
                    val tv_sku_tc = activity?.findViewById<TextView>(R.id.tv_sku_tc)
                    tv_sku_tc?.text = list.unit_name
                    val tv_sku_tc_unit = activity?.findViewById<TextView>(R.id.tv_sku_tc_unit)
                    // The second label gets the chosen option's unit_id, not its unit_name.
                    tv_sku_tc_unit?.text = list.unit_id
                } else {
                    activity?.skuTc()
                }
            }
        }
    }
}
