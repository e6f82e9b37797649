/*
 * Lets the user pick an allot price-rate type for GoodsAddNewActivity: a click opens an
 * OrderTypeDialog filled from GlobalDataUtil, with the activity's current allotType marked, and
 * writes the choice back to the activity.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.view.View
import android.widget.TextView
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.GlobalDataUtil
import com.solrario.yunguo.Widget.OrderTypeDialog
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel

class AllotClickListener(private val activity: GoodsAddNewActivity) : View.OnClickListener{

    override fun onClick(view: View?) {
        val dialog = OrderTypeDialog(activity, "选择调拨价价率类型")
        dialog.setList(GlobalDataUtil.getAllotData())
        dialog.setGoodsTypeList(activity.allotType)
        dialog.show()
        dialog.setListener(object : OrderTypeDialog.OnClickListener{
            override fun onClickListener(list: GoodsUnitMixModel.unitMixList) {
                // A selected entry becomes allotType and its unit_name is shown; an unselected one
                // hands control to the activity's allot().
                if (list.isSelect){
                    activity.allotType = list
                    activity.findViewById<TextView>(R.id.tv_allot_text).text = list.unit_name
                }else{
                    activity.allot()
                }
            }
        })
    }
}
