/*
 * Receives the entry picked in the allocation-rate dialog and applies it to the
 * GoodsAddNewActivity reached through the parent click listener. It either updates allotType and
 * the tv_allot_text label or delegates to allot(); it keeps no state of its own.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.widget.TextView

import com.solrario.yunguo.R
import com.solrario.yunguo.Widget.OrderTypeDialog
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel

class GoodsAddNewAllotTypeSelectedCallback(private val parent:GoodsAddNewAllotTypeClickListener):OrderTypeDialog.OnClickListener{
    override fun onClickListener(type: GoodsUnitMixModel.unitMixList) {
        if(type.isSelect()){
            // A selected item is saved and its name is shown in the allocation label.
            parent.activity.allotType = type
            parent.activity.findViewById<TextView>(R.id.tv_allot_text).text = type.getUnit_name()
        }else{
            // Deselecting defers to the activity's allot() rather than clearing allotType here.
            parent.activity.allot()
        }
    }

}
