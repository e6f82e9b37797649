/*
 * Reacts to taps on rows of the other-sale-ways list. A delete tap opens a confirmation dialog
 * that hands the row to GoodsAddNewOtherGoodsDeleteConfirmCallback; any other tap loads the row
 * into the activity's editing panel. The list is read from the adapter at tap time, so the
 * callback deletes from that same list.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.view.View
import android.widget.LinearLayout

import com.solrario.yunguo.R
import com.solrario.yunguo.Widget.DelDialog
import com.solrario.yunguo.modular_main.Adapter.goods.OtherGoodsAdapter
import com.solrario.yunguo.modular_main.Model.goods.OtherGoodsData

//其它销售方式列表的删除与编辑
class GoodsAddNewOtherGoodsRowListener(val activity:GoodsAddNewActivity):OtherGoodsAdapter.OnClickListener{
    /**
     * Type 1 asks for confirmation before deleting; any other type enters edit mode for that row.
     */
    override fun onClickListener(item: OtherGoodsData, position: Int, type: Int) {
        val list = activity.adapter?.list
       if(type == 1){
           val dialog = DelDialog(activity)
           dialog.setTitle("\u662f\u5426\u5220\u9664\u8be5\u9500\u552e\u65b9\u5f0f\uff1f")
           dialog.show()
           dialog.setListener(GoodsAddNewOtherGoodsDeleteConfirmCallback(this,list,item))
       }else{
           //只做编辑功能
           if(!activity.otherStatus){
               val layout = activity.findViewById<LinearLayout>(R.id.ll_other_goods)
               layout.visibility = View.VISIBLE
               activity.otherStatus = !activity.otherStatus
           }
           // Position and item are recorded so a later save replaces this row instead of appending
           // one.
           activity.otherEdit = true //开启编辑状态
           activity.otherPosition = position  //记录编辑的位置
           activity.setOtherData(item)   //记录编辑内容
       }
    }
}
