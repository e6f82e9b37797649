/*
 * Shows a unit-choice dialog over the edit activity's weighing units and copies a confirmed pick
 * into the activity. The activity owns weUnitList, weUnitData and the two unit labels, and this
 * listener only reads the list and replaces the chosen entry and the label text.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.view.View
import android.widget.TextView

import com.solrario.yunguo.R
import com.solrario.yunguo.Widget.OrderTypeDialog
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel

/**
 * Click handler for the weighing-unit picker. It keeps weUnitData and both weighing-unit labels in
 * step with the choice made in the dialog.
 */
class GoodsEditSkuUnitClickListener(private val activity: GoodsEditActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        OrderTypeDialog(activity, "选择称重单位").apply {
            setSku(true)
            setList(activity.weUnitList)
            // The current weUnitData is passed in, so the dialog can show it as already chosen.
            setGoodsTypeList(activity.weUnitData)
            show()
            // The listener is attached right after show() within the same click. On the main
            // thread no tap on the dialog can be handled before that, so no choice is lost.
            setListener(object : OrderTypeDialog.OnClickListener {
                override fun onClickListener(data: GoodsUnitMixModel.unitMixList) {
                    // A deselect leaves weUnitData and both labels unchanged, so a weighing unit
                    // stays set once one is picked.
                    if (data.isSelect) {
                        activity.weUnitData = data
                        activity.findViewById<TextView>(R.id.tv_h_sku_unit).text = data.unit_name
                        activity.findViewById<TextView>(R.id.tv_sku_unit_name).text = data.unit_name
                    }
                }
            })
        }
    }
}
