/*
 * Runs when the user confirms the delete dialog opened by GoodsAddNewOtherGoodsRowListener,
 * removing the row from the adapter's list and redrawing it.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import com.solrario.yunguo.Widget.DelDialog
import com.solrario.yunguo.modular_main.Model.goods.OtherGoodsData

/**
 * Deletes the captured item, not the index, so a shift in positions after the dialog opens won't
 * remove another row.
 */
class GoodsAddNewOtherGoodsDeleteConfirmCallback(private val parent:GoodsAddNewOtherGoodsRowListener,
                                                 private val list:MutableList<OtherGoodsData>?,
                                                 private val item:OtherGoodsData):DelDialog.OnClickListener{
    override fun onClickListener() {
       // A null list means the adapter had none; the notify below still runs.
       list?.remove(item)
       // remove drops only the first element equal to item. The whole list is redrawn because no
       // position is kept.
       parent.activity.adapter?.notifyDataSetChanged()
    }
}
