/*
 * Binds a RecyclerView of goods categories, where each row is a single TextView showing cate_name
 * and styled by the item's isSelect flag. A tap keeps at most one category selected: it turns the
 * tapped item off if it was selected, and otherwise clears every flag and selects it. After each
 * tap the whole list is redrawn, and the optional listener gets the tapped item with its new
 * isSelect value.
 */
package com.solrario.yunguo.modular_main.Adapter.procurement.goods

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solrario.yunguo.R
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel

class GoodsTypeAdapter(private val context: Context) : RecyclerView.Adapter<GoodsTypeAdapter.ViewHolder>(){
/**
 * Caller-supplied categories; their isSelect flags are the only selection state and are changed in
 * place by taps.
 */
var list: MutableList<GoodsTypeModel.goodsTypeList> = ArrayList()
private var mOnClickListener: OnClickListener? = null

fun setOnClickDelListener(listener: OnClickListener) {
    mOnClickListener = listener
}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dialog_item_goods_type ,parent,false)
        val holder = ViewHolder(view)
        return holder
    }

    override fun getItemCount(): Int {
       return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
       val goodsTypeList = list[position]
        holder.type?.text = goodsTypeList.cate_name
        if (goodsTypeList.isSelect){
            holder.type?.background = context.resources.getDrawable(R.drawable.goods_type_item_back)
            holder.type?.setTextColor(context.resources.getColor(R.color.color11CBC4))
        }else{
            holder.type?.background = context.resources.getDrawable(R.drawable.goods_list_shape_no)
            holder.type?.setTextColor(context.resources.getColor(R.color.color1A1A1A))
        }
        holder.type?.setOnClickListener{
            // With A selected, tapping A clears it and leaves none selected, while tapping B
            // clears A and selects B.
            if(goodsTypeList.isSelect){
                goodsTypeList.isSelect=false
            }else{
                for (type in list){
                    type.isSelect=false
                }
                goodsTypeList.isSelect=true
            }
            // Redraws every row, since clearing flags can change rows other than this one; the
            // listener is called only after the flags are final.
            notifyDataSetChanged()
            mOnClickListener?.onClickListener(goodsTypeList)
        }
    }

    class ViewHolder(v: View):RecyclerView.ViewHolder(v){
        var type:TextView = itemView.findViewById(R.id.tv_type)

    }

    interface OnClickListener {
        fun onClickListener(goodsType: GoodsTypeModel.goodsTypeList)
    }
}
