/*
 * Opens a SKU-mode picker over the activity's numUnitList so the piece unit can be chosen on the
 * edit screen. The answer updates numUnitData and both the header and section name labels.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.view.View
import android.widget.TextView

import com.solrario.yunguo.R
import com.solrario.yunguo.Widget.OrderTypeDialog
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel

class GoodsEditNumUnitClickListener(private val activity: GoodsEditActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        //打开计件单位列表
        OrderTypeDialog(activity, "选择计件单位").apply {
            // setSku(true) is called before setList, in the same order as the box-unit picker on
            // the add screen.
            setSku(true)
            setList(activity.numUnitList)
            // The current numUnitData is passed in, so the dialog can show it as already chosen.
            setGoodsTypeList(activity.numUnitData)
            show()
            setListener(object : OrderTypeDialog.OnClickListener {
                override fun onClickListener(data: GoodsUnitMixModel.unitMixList) {
                    // A deselect leaves numUnitData and both labels unchanged, so a piece unit
                    // stays set once one is picked.
                    if (data.isSelect) {
                        activity.numUnitData = data
                        activity.findViewById<TextView>(R.id.tv_h_num_unit).text = data.unit_name
                        // Both labels show the same name, so the header and the piece section
                        // agree.
                        activity.findViewById<TextView>(R.id.tv_num_unit_name).text = data.unit_name
                    }
                }
            })
        }
    }
}
