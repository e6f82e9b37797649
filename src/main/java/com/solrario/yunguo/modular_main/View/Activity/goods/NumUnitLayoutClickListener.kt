/*
 * Opens the piece-unit dialog for the add activity and writes a confirmed pick into numUnitData
 * and the two piece-unit labels. The activity owns the list, the current choice and the views.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.solrario.yunguo.R
import com.solrario.yunguo.Widget.OrderTypeDialog
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel.unitMixList

/**
 * Same flow as the weighing unit listener, but for the piece-count unit and its two labels.
 */
class NumUnitLayoutClickListener(activity: GoodsAddNewActivity): View.OnClickListener {
    /**
     * Set once from the constructor. The callback reads it again through ?. when the choice
     * arrives, so every write is skipped if it holds null by then.
     */
    var activity: GoodsAddNewActivity? = null
    init {
        this.activity = activity
    }
    override fun onClick(v: View?) {
        // The cast throws on a null activity. The dialog lists numUnitList with the activity's
        // current piece unit preselected.
        var d = OrderTypeDialog(activity as Activity, "选择计件单位").apply {
            // isSku, list and goodsTypeList are all set inside apply before show(), so the dialog
            // opens with them in place.
            isSku = true
            list = activity?.numUnitList
            goodsTypeList = activity?.numUnitData
            show()
        }
        d.listener = object : OrderTypeDialog.OnClickListener {
            override fun onClickListener(list: unitMixList) {
                // Only a selected entry is stored. A deselect keeps the previous unit and label
                // text unchanged.
                if (list.isSelect){
                    activity?.numUnitData = list
                    val tvHSkuUnit = activity?.findViewById<TextView>(R.id.tv_h_num_unit)
                    tvHSkuUnit?.text = list.unit_name
                    val tvSkuUnitName = activity?.findViewById<TextView>(R.id.tv_num_unit_name)
                    tvSkuUnitName?.text = list.unit_name
                }
            }
        }
    }
}
