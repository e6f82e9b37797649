/*
 * Builds, on every tap, the list of units a custom sale way can count in, from whichever of the
 * box, weighing and piece units are switched on, and opens a picker over it. Before listing, each
 * unit's select flag is reset and its unit_id_name is rewritten with a slot suffix, the same form
 * setGoods splits from basic_unit_id. The pick becomes otherUnit and fills tv_other_num.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.view.View
import android.widget.TextView

import com.solrario.yunguo.R
import com.solrario.yunguo.Widget.OrderTypeDialog
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel

import java.util.ArrayList

/**
 * Builds the choice list from the units that are switched on (box, weighing, piece) and opens a
 * dialog to pick which one the goods count by.
 */
class GoodsEditOtherNumClickListener(private val activity: GoodsEditActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Because the list is fresh on each tap, units switched on or off since the last open are
        // reflected.
        val unitList: ArrayList<GoodsUnitMixModel.unitMixList> = ArrayList()
        // The flag implies boxUnitData is set. The !! fails at once if the flag is on while the
        // data is null.
        if (activity.boxUnit) {
            unitList.add(activity.boxUnitData!!)
        }
        // Clears the select flag even when the unit is left out of the list, so no unit carries a
        // stale selection into the dialog.
        activity.boxUnitData?.isSelect = false
        // The suffix makes the key unique per slot: _1 for box, _2 for weighing, _4 for piece. Two
        // slots that share a unit id and name still get different keys, for example "3_kg_1" and
        // "3_kg_2".
        activity.boxUnitData?.unit_id_name = "${activity.boxUnitData?.unit_id}_${activity.boxUnitData?.unit_name}_1"
        // The same steps run for the weighing slot, with suffix _2.
        if (activity.weUnit) {
            unitList.add(activity.weUnitData!!)
        }
        activity.weUnitData?.isSelect = false
        activity.weUnitData?.unit_id_name = "${activity.weUnitData?.unit_id}_${activity.weUnitData?.unit_name}_2"
        // The same steps run for the piece slot, with suffix _4. The order of the adds sets the
        // list order: box, weighing, piece.
        if (activity.numUnit) {
            unitList.add(activity.numUnitData!!)
        }
        activity.numUnitData?.isSelect = false
        activity.numUnitData?.unit_id_name = "${activity.numUnitData?.unit_id}_${activity.numUnitData?.unit_name}_4"

        // Flags are reset and keys are built before the dialog opens, so it sees them.
        OrderTypeDialog(activity, "选择商品计件方式").apply {
            setList(unitList)
            // otherUnit marks the current choice. Its select flag was cleared above only if it is
            // the same object as one of the three unit entries.
            setGoodsTypeList(activity.otherUnit)
            show()
            setListener(object : OrderTypeDialog.OnClickListener {
                override fun onClickListener(data: GoodsUnitMixModel.unitMixList) {
                    if (data.isSelect) {//选中
                        // The chosen object is the shared unit entry itself, so its rewritten
                        // unit_id_name travels with otherUnit.
                        activity.otherUnit = data
                        activity.findViewById<TextView>(R.id.tv_other_num).text = data.unit_name
                    } else {//取消选中
                        // Deselecting falls back to the first enabled unit instead of clearing the
                        // choice. This needs at least one of boxUnit, weUnit or numUnit to be on.
                        activity.otherUnit = unitList[0]
                        activity.findViewById<TextView>(R.id.tv_other_num).text = activity.otherUnit?.unit_name
                    }
                }
            })
        }
    }
}
