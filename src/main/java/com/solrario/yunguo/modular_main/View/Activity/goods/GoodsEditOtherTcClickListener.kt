/*
 * Lets the user choose the goods commission type for a custom sale way on the edit screen. The
 * shared commission options open with otherTcType marked. The answer updates that field and the
 * tv_other_tc and tv_other_tc_unit labels or, when it comes back deselected, is handed to
 * otherTc().
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.view.View
import android.widget.TextView

import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.GlobalDataUtil
import com.solrario.yunguo.Widget.OrderTypeDialog
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel

class GoodsEditOtherTcClickListener(private val activity: GoodsEditActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Picker for how goods commission is charged. The options come from the shared
        // GlobalDataUtil commission list.
        OrderTypeDialog(activity, "选择商品提成方式").apply {
            setList(GlobalDataUtil.getUnitTcData())
            // otherTcType may be null when no commission type has been chosen yet.
            setGoodsTypeList(activity.otherTcType)
            show()
            setListener(object : OrderTypeDialog.OnClickListener {
                override fun onClickListener(data: GoodsUnitMixModel.unitMixList) {
                    if (data.isSelect) {
                        activity.otherTcType = data
                        activity.findViewById<TextView>(R.id.tv_other_tc).text = data.unit_name
                        // The second label shows unit_id, not the name, so the id of a commission
                        // item must be readable text.
                        activity.findViewById<TextView>(R.id.tv_other_tc_unit).text = data.unit_id
                    } else {
                        // otherTc() decides what a deselect means; otherTcType is not cleared
                        // here.
                        activity.otherTc()
                    }
                }
            })
        }
    }
}
