/*
 * Opens the category dialog on the edit screen and keeps goodsTypeData and the tv_goods_classify
 * label in step with the user's answer. Unlike the unit pickers, it uses GoodsTypeDialog, which is
 * given no option list here, only the current category.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.view.View
import android.widget.TextView

import com.solrario.yunguo.R
import com.solrario.yunguo.Widget.GoodsTypeDialog
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel

class GoodsEditGoodsTypeClickListener(private val activity: GoodsEditActivity) : View.OnClickListener {
    override fun onClick(view: View?) {//商品分类
        //显示商品分类弹窗
        GoodsTypeDialog(activity).apply {
            // The current category is passed in, so the dialog can mark it. A null value means no
            // category is chosen yet.
            setGoodsTypeList(activity.goodsTypeData)
            show()
            //将选中分类显示在页面上，保存选中分类数据
            setListener(object : GoodsTypeDialog.OnClickListener {
                override fun onClickListener(data: GoodsTypeModel.goodsTypeList) {
                    if (data.isSelect) {//选中
                        // The label shows cate_name, the same field setGoods fills when it loads a
                        // stored category.
                        activity.goodsTypeData = data
                        activity.findViewById<TextView>(R.id.tv_goods_classify).text = data.cate_name
                    } else {//取消选中
                        // Unlike the unit pickers, deselecting really clears the category, leaving
                        // both the data and the label empty.
                        activity.goodsTypeData = null
                        activity.findViewById<TextView>(R.id.tv_goods_classify).text = ""
                    }
                }
            })
        }
    }
}
