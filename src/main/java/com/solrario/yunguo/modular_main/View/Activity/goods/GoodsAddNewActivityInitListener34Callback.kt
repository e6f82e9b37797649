package com.solrario.yunguo.modular_main.View.Activity.goods

import com.solrario.yunguo.Widget.OrderTypeDialog
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel

/**
 * Stores the picked commission type only when selected; a deselected item leaves the previous
 * value unchanged.
 */
class GoodsAddNewActivityInitListener34Callback(private val parent:GoodsAddNewActivityInitListener34):OrderTypeDialog.OnClickListener{
    override fun onClickListener(type: GoodsUnitMixModel.unitMixList) {
        if(type.isSelect()){
            parent.activity.otherTcType = type
        }
    }
}
