/*
 * Works like the box Tc listener but for the num Tc field: an OrderTypeDialog is built from
 * GlobalDataUtil.getUnitTcData() and given the activity's numUnitTcData. A selected item becomes
 * numUnitTcData and fills tv_num_tc with unit_name and tv_num_tc_unit with unit_id. Otherwise the
 * activity's numTc() is called.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.GlobalDataUtil
import com.solrario.yunguo.Widget.OrderTypeDialog
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel.unitMixList

class NumTcClickListener(activity: GoodsAddNewActivity): View.OnClickListener {
    var activity: GoodsAddNewActivity? = null
    init {
        this.activity = activity
    }
    override fun onClick(v: View?) {
        var d = OrderTypeDialog(activity as Activity, "选择计件提成方式").apply {
            list = GlobalDataUtil.getUnitTcData()
            goodsTypeList = activity?.numUnitTcData
            show()
        }
        d.listener = object : OrderTypeDialog.OnClickListener {
            override fun onClickListener(list: unitMixList) {
                if (list.isSelect){
                    activity?.numUnitTcData = list
                    val tv_sku_tc = activity?.findViewById<TextView>(R.id.tv_num_tc)
                    tv_sku_tc?.text = list.unit_name
                    val tv_sku_tc_unit = activity?.findViewById<TextView>(R.id.tv_num_tc_unit)
                    tv_sku_tc_unit?.text = list.unit_id
                } else {
                    // Unlike the goods-type listener, this branch does not clear the stored value
                    // here; what happens on deselect is left to numTc().
                    activity?.numTc()
                }
            }
        }
    }
}
