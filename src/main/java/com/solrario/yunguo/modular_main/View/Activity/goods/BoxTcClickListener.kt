/*
 * Lets the user choose a box Tc option for GoodsAddNewActivity through an OrderTypeDialog filled
 * from GlobalDataUtil.getUnitTcData(). If the returned item is selected, it is stored in the
 * activity's boxUnitTcData, and its unit_name and unit_id are written to two TextViews. Any other
 * item hands control to the activity's boxTc().
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.GlobalDataUtil
import com.solrario.yunguo.Widget.OrderTypeDialog
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel.unitMixList

class BoxTcClickListener(activity: GoodsAddNewActivity): View.OnClickListener {
    var activity: GoodsAddNewActivity? = null
    init {
        this.activity = activity
    }
    override fun onClick(v: View?) {
        var d = OrderTypeDialog(activity as Activity, "选择包装提成方式").apply {
            list = GlobalDataUtil.getUnitTcData()
            // The current boxUnitTcData is handed to the dialog, so the dialog receives the choice
            // stored after the last selection.
            goodsTypeList = activity?.boxUnitTcData
            show()
        }
        d.listener = object : OrderTypeDialog.OnClickListener {
            override fun onClickListener(list: unitMixList) {
                if (list.isSelect){
                    activity?.boxUnitTcData = list
                    val tv_box_tc = activity?.findViewById<TextView>(R.id.tv_box_tc)
                    tv_box_tc?.text = list.unit_name
                    val tv_box_tc_unit = activity?.findViewById<TextView>(R.id.tv_box_tc_unit)
                    tv_box_tc_unit?.text = list.unit_id
                } else {
                    activity?.boxTc()
                }
            }
        }
    }
}
