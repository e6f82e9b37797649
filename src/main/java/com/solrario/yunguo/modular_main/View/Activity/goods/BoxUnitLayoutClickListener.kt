/*
 * Each click builds a fresh OrderTypeDialog over the activity's boxUnitList. The unit the user
 * picks flows back through the dialog's OnClickListener into the activity's boxUnitData and two
 * TextViews.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.view.View
import android.widget.TextView
import com.solrario.yunguo.R
import com.solrario.yunguo.Widget.OrderTypeDialog
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel

/**
 * Opens the packaging-unit dialog in SKU mode over the activity's boxUnitList, preselecting
 * boxUnitData.
 */
class BoxUnitLayoutClickListener(private val activity: GoodsAddNewActivity) : View.OnClickListener{

    override fun onClick(view: View?) {
        val dialog = OrderTypeDialog(activity, "选择包装单位")
        dialog.setSku(true)
        dialog.setList(activity.boxUnitList)
        dialog.setGoodsTypeList(activity.boxUnitData)
        dialog.show()
        dialog.setListener(object : OrderTypeDialog.OnClickListener{
            override fun onClickListener(list: GoodsUnitMixModel.unitMixList) {
                // An unselected entry changes nothing here; a selected one updates boxUnitData and
                // both views showing the unit name.
                if (list.isSelect){
                    // boxUnitData is set first, so the next click hands this unit to
                    // setGoodsTypeList as the preselection. Both TextViews get the same unit_name
                    // so they stay in step.
                    activity.boxUnitData = list
                    activity.findViewById<TextView>(R.id.tv_h_box_unit).text = list.unit_name
                    activity.findViewById<TextView>(R.id.tv_box_unit_name).text = list.unit_name
                }
            }

        })
    }
}
