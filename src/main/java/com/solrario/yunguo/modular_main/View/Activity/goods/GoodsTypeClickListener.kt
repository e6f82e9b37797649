/*
 * Lets the user pick a goods category for GoodsAddNewActivity through a GoodsTypeDialog given the
 * activity's current goodsTypeData. The callback keeps goodsTypeData and the tv_goods_classify
 * text in step. A selected item sets both from the item and its cate_name. A deselected item
 * clears them to null and an empty string.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.solrario.yunguo.R
import com.solrario.yunguo.Widget.GoodsTypeDialog
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel.goodsTypeList

class GoodsTypeClickListener(activity: GoodsAddNewActivity): View.OnClickListener {
    var activity: GoodsAddNewActivity? = null
    init {
        this.activity = activity
    }
    override fun onClick(v: View?) {
        var d = GoodsTypeDialog(activity as Activity).apply {
            // This passes the stored choice, which is null before any selection or after a
            // deselect.
            setGoodsTypeList(activity?.goodsTypeData)
            show()
        }
        d.setListener(object : GoodsTypeDialog.OnClickListener {
            override fun onClickListener(list: goodsTypeList) {
                if (list.isSelect){
                    activity?.goodsTypeData = list
                    val tvGoodsClassify = activity?.findViewById<TextView>(R.id.tv_goods_classify)
                    tvGoodsClassify?.text = list.cate_name
                } else {
                    activity?.goodsTypeData = null
                    val tvGoodsClassify = activity?.findViewById<TextView>(R.id.tv_goods_classify)
                    tvGoodsClassify?.text = ""
                }
            }
        })
    }
}
