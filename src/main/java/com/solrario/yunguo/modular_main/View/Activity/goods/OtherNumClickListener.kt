/*
 * Opens a dialog for the other-goods unit that offers only the unit kinds the add activity has
 * switched on. Before the dialog opens, each of the three unit entries is reset to unselected and
 * its unit_id_name is rebuilt. The pick, or on a deselect the first offered unit, becomes
 * activity.otherUnit and the tv_other_num label.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.solrario.yunguo.R
import com.solrario.yunguo.Widget.OrderTypeDialog
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel.unitMixList

/**
 * Builds the choice list from whichever of the box, weighing and piece units the activity has
 * enabled.
 */
class OtherNumClickListener(activity: GoodsAddNewActivity): View.OnClickListener {
    /**
     * Set once in init. The !! checks below throw if it is null.
     */
    var activity: GoodsAddNewActivity? = null
    init {
        this.activity = activity
    }
    override fun onClick(v: View?) {
        // Entries go in as box, then weighing, then piece. For example, with weighing and piece on
        // and box off the list is [weUnitData, numUnitData], so the deselect fallback picks the
        // weighing unit.
        var list:MutableList<unitMixList>  = mutableListOf<unitMixList>()
        // unit_id_name 格式：单位id_单位名_单位类型（包装1、称重2、计件4）
        if (activity?.boxUnit!!){
            list.add(activity?.boxUnitData!!)
        }
        // Flags and keys are reset for all three units, even ones left out of the list. For
        // example, id "3" and name "kg" become "3_kg_2".
        activity?.boxUnitData?.isSelect = false
        activity?.boxUnitData?.unit_id_name = activity?.boxUnitData?.unit_id + "_" +  activity?.boxUnitData?.unit_name +"_1"

        if (activity?.weUnit!!){
            list.add(activity?.weUnitData!!)
        }
        activity?.weUnitData?.isSelect = false
        activity?.weUnitData?.unit_id_name = activity?.weUnitData?.unit_id + "_" +  activity?.weUnitData?.unit_name +"_2"

        if (activity?.numUnit!!){
            list.add(activity?.numUnitData!!)
        }
        activity?.numUnitData?.isSelect = false
        activity?.numUnitData?.unit_id_name = activity?.numUnitData?.unit_id + "_" +  activity?.numUnitData?.unit_name +"_4"

        // isSku is left unset here, and otherUnit is passed as the current choice.
        var d = OrderTypeDialog(activity as Activity, "选择商品计件方式").apply {
            // mutableListOf yields an ArrayList on the JVM, so this cast holds.
            this.list = list as ArrayList<unitMixList>
            goodsTypeList = activity?.otherUnit
            show()
        }
        d.listener = object : OrderTypeDialog.OnClickListener {
            override fun onClickListener(selected: unitMixList) {
                // A pick stores the entry object itself, so otherUnit keeps the type-suffixed
                // unit_id_name built above.
                if (selected.isSelect){
                    activity?.otherUnit = selected
                    val tvOtherNum = activity?.findViewById<TextView>(R.id.tv_other_num)
                    tvOtherNum?.text = selected.unit_name
                } else {
                    // Deselecting falls back to the first enabled unit. This needs at least one
                    // unit enabled, or list[0] throws.
                    activity?.otherUnit = list[0]
                    val tvOtherNum = activity?.findViewById<TextView>(R.id.tv_other_num)
                    tvOtherNum?.text = activity?.otherUnit?.unit_name
                }
            }
        }
    }
}
