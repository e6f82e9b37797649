/*
 * Handles the two actions of an other-goods row from OtherGoodsAdapter: delete after confirmation,
 * or edit. Editing hands the row to the activity, which holds the edit flag, the row index and the
 * form. Deleting works on the adapter's own list and redraws it.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.view.View
import android.widget.LinearLayout
import com.solrario.yunguo.R
import com.solrario.yunguo.Widget.DelDialog
import com.solrario.yunguo.modular_main.Adapter.goods.OtherGoodsAdapter
import com.solrario.yunguo.modular_main.Model.goods.OtherGoodsData

class OtherDelClickListener(private val activity: GoodsAddNewActivity) : OtherGoodsAdapter.OnClickListener{


    /**
     * Type 1 asks for confirmation and deletes the row; any other type loads the row into the
     * other-goods edit form.
     */
    override fun onClickListener(item: OtherGoodsData, position: Int, type: Int) {
        // Read at tap time. The confirm callback removes from this same list object, and does
        // nothing when the adapter or its list is null.
        val list = activity.adapter?.list
        if (type == 1){
            val dialog = DelDialog(activity)
            dialog.setTitle("是否删除该销售方式？")
            dialog.show()
            dialog.setListener(object : DelDialog.OnClickListener{
                override fun onClickListener() {
                    // Removal is by item rather than position, so it still hits the right row if
                    // the list shifted while the dialog was open.
                    list?.remove(item)
                    activity.adapter?.notifyDataSetChanged()
                }
            })
        }else{
            // Reveals the edit section only on first use; the flag keeps later taps from toggling
            // it back.
            if (!activity.otherStatus){
                activity.findViewById<LinearLayout>(R.id.ll_other_goods).visibility = View.VISIBLE
                activity.otherStatus = !activity.otherStatus
            }
            // The edit flag and row index are set before setOtherData(item) is called, so both are
            // already current when it runs.
            activity.otherEdit = true
            activity.otherPosition = position
            activity.setOtherData(item)
        }
    }
}
