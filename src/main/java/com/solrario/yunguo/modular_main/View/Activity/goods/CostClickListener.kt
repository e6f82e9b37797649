/*
 * Handles a tap on the cost-accounting field by opening an OrderTypeDialog over the global
 * cost-method list and routing the dialog's answer back into the activity's costType and cost
 * label. It follows the same flow as GoodsAddNewCostClickListener, but handles the answer in an
 * inline object instead of a separate callback class.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.view.View
import android.widget.TextView
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.GlobalDataUtil
import com.solrario.yunguo.Widget.OrderTypeDialog
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel

/**
 * Opens the cost-accounting choice dialog, preselecting the activity's current costType and
 * writing the picked entry back to it.
 */
class CostClickListener(private val activity: GoodsAddNewActivity) : View.OnClickListener{

    override fun onClick(view: View?) {
        val dialog = OrderTypeDialog(activity, "选择成本核算方式")
        // The options are read from GlobalDataUtil anew on every tap rather than cached in the
        // listener.
        dialog.setList(GlobalDataUtil.getUnit_mix_cost_data())
        dialog.setGoodsTypeList(activity.costType)
        dialog.show()
        dialog.setListener(object : OrderTypeDialog.OnClickListener{
            override fun onClickListener(list: GoodsUnitMixModel.unitMixList) {
                // Only a selected entry replaces costType and its label; otherwise the activity's
                // costOf() handles it instead.
                if (list.isSelect){
                    activity.costType = list
                    activity.findViewById<TextView>(R.id.tv_the_cost_of).text = list.unit_name
                }else{
                    activity.costOf()
                }
            }
        })
    }
}
