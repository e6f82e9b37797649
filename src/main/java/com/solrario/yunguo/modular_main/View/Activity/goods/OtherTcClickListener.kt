/*
 * Lets the user choose the other Tc option. Unlike the box and num listeners, the dialog's items
 * come from the activity's getOtherTcList() rather than GlobalDataUtil, and the current
 * otherTcType is passed in. A selected item is saved to otherTcType and shown through tv_other_tc
 * (unit_name) and tv_other_tc_unit (unit_id). Any other item calls the activity's otherTc().
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.solrario.yunguo.R
import com.solrario.yunguo.Widget.OrderTypeDialog
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel.unitMixList

class OtherTcClickListener(activity: GoodsAddNewActivity): View.OnClickListener {
    /**
     * This is held as a nullable var and reached through safe calls below, but the cast in onClick
     * needs it to be non-null.
     */
    var activity: GoodsAddNewActivity? = null
    init {
        this.activity = activity
    }
    override fun onClick(v: View?) {
        var d = OrderTypeDialog(activity as Activity, "选择商品提成方式").apply {
            list = activity?.getOtherTcList()
            goodsTypeList = activity?.otherTcType
            show()
        }
        d.listener = object : OrderTypeDialog.OnClickListener {
            override fun onClickListener(list: unitMixList) {
                if (list.isSelect){
                    activity?.otherTcType = list
                    val tvOtherTc = activity?.findViewById<TextView>(R.id.tv_other_tc)
                    tvOtherTc?.text = list.unit_name
                    val tvOtherTcUnit = activity?.findViewById<TextView>(R.id.tv_other_tc_unit)
                    tvOtherTcUnit?.text = list.unit_id
                } else {
                    activity?.otherTc()
                }
            }
        }
    }
}
