/*
 * Shows unit options as a single-select list, where each item's isSelect flag drives both its
 * styling and the selection state. Binding colours a row from that flag. A tap either clears the
 * tapped item, or clears every item and selects only the tapped one. All rows are then redrawn and
 * the tapped item is passed to the listener. Assigning list does not refresh the view by itself,
 * so the caller must notify afterwards.
 */
package com.solrario.yunguo.modular_main.Adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solrario.yunguo.R
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel

/**
 * @Description:
 * 单位类型选择列表
 */
class OrderTypeAdapter(private var context: Context) : RecyclerView.Adapter<OrderTypeAdapter.ViewHolder>(){

    /**
     * Clicks mutate these items in place, so the selection lives in the caller's objects rather
     * than in the adapter.
     */
    var list : List<GoodsUnitMixModel.unitMixList> = ArrayList()
    private var mOnClickListener: OnClickListener? = null

    fun setOnClickDelListener(listener: OnClickListener) {
        mOnClickListener = listener
    }
    interface OnClickListener {
        fun onClickListener(goodsType: GoodsUnitMixModel.unitMixList)
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var type : TextView = v.findViewById(R.id.tv_type)

    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val goodsTypeList = list[position]?:return
        holder.type.text = goodsTypeList.unit_name
        // Comparing with true treats a null isSelect the same as unselected.
        if (goodsTypeList.isSelect == true){
            holder.type.background = ContextCompat.getDrawable(context,R.drawable.goods_type_item_back)
            holder.type.setTextColor(ContextCompat.getColor(context,R.color.color11CBC4))
        }else{
            holder.type.background = ContextCompat.getDrawable(context,R.drawable.goods_list_shape_no)
            holder.type.setTextColor(ContextCompat.getColor(context,R.color.color1A1A1A))
        }
        holder.type.setOnClickListener {
            // Tapping the selected row deselects it, so no item may be selected afterwards. The
            // listener still receives that item, and it can read isSelect to tell the two cases
            // apart.
            if(goodsTypeList.isSelect == true){
                goodsTypeList.isSelect = false
            }else{
                for (goodsType in list){
                    goodsType.isSelect = false
                }
                goodsTypeList.isSelect = true
            }
            // A full refresh is used because selecting one item may have cleared any other row.
            notifyDataSetChanged()
            mOnClickListener?.onClickListener(goodsTypeList)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_item_goods_type, parent, false)
        val holder = ViewHolder(view)
        return holder
    }
}
