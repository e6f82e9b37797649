/*
 * Carries the cost-accounting dialog's answer back to the GoodsAddNewActivity held by the parent
 * listener. The activity's costType field and its cost label are the only state it changes
 * directly.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.widget.TextView

import com.solrario.yunguo.R
import com.solrario.yunguo.Widget.OrderTypeDialog
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel

class GoodsAddNewCostSelectedCallback(private val parent:GoodsAddNewCostClickListener):OrderTypeDialog.OnClickListener{
    override fun onClickListener(type: GoodsUnitMixModel.unitMixList) {
        if(type.isSelect()){
            // Only a selected item is stored and shown in the cost label.
            parent.activity.costType = type
            parent.activity.findViewById<TextView>(R.id.tv_the_cost_of).text = type.getUnit_name()
        }else{
            // Deselecting hands control back to the activity's costOf() instead of clearing
            // costType here.
            parent.activity.costOf()
        }
    }

}
