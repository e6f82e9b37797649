/*
 * Receives the commission dialog's answer and writes it into the activity's otherTcType through
 * the parent listener's activity. Unlike the other callbacks, it updates no label and calls no
 * fallback.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import com.solrario.yunguo.Widget.OrderTypeDialog
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel

/**
 * Stores the picked commission type only when selected; a deselected item leaves the previous
 * value unchanged.
 */
class GoodsAddNewOtherTcSelectedCallback(private val parent:GoodsAddNewOtherTcClickListener):OrderTypeDialog.OnClickListener{
    override fun onClickListener(type: GoodsUnitMixModel.unitMixList) {
        if(type.isSelect()){
            parent.activity.otherTcType = type
        }
    }
}
