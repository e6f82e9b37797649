/*
 * Applies a package unit picked in the box-unit dialog to the activity behind the parent listener:
 * the entry becomes boxUnitData and its name fills the labels.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.widget.TextView

import com.solrario.yunguo.R
import com.solrario.yunguo.Widget.OrderTypeDialog
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel

class GoodsAddNewBoxUnitSelectedCallback(private val parent:GoodsAddNewBoxUnitClickListener):OrderTypeDialog.OnClickListener{
    override fun onClickListener(type: GoodsUnitMixModel.unitMixList) {
        // There is no else branch, so a deselected entry leaves boxUnitData and both labels as
        // they were.
        if(type.isSelect()){
            // Both the header and the package-unit name labels show the same unit, so they are
            // updated together.
            parent.activity.boxUnitData = type
            parent.activity.findViewById<TextView>(R.id.tv_h_box_unit).text = type.getUnit_name()
            parent.activity.findViewById<TextView>(R.id.tv_box_unit_name).text = type.getUnit_name()
        }
    }
}
