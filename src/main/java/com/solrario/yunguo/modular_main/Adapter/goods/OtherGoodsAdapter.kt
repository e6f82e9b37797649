/*
 * Lists OtherGoodsData items by custom_unit_name and reports taps on each row to one listener. A
 * tap on the delete view passes type 1, and a tap on the name passes type 2. The adapter never
 * changes list itself, so removing or editing items is left to the listener and the caller.
 */
package com.solrario.yunguo.modular_main.Adapter.goods

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrario.yunguo.R
import com.solrario.yunguo.modular_main.Model.goods.OtherGoodsData

class OtherGoodsAdapter(var context: Context) : RecyclerView.Adapter<OtherGoodsAdapter.ViewHolder>() {

    /**
     * The caller owns this list. After changing it, the caller must notify the adapter so rows
     * rebind.
     */
    var list: MutableList<OtherGoodsData> = ArrayList()
    private var mOnClickListener: OnClickListener? = null

    /**
     * This single listener receives both delete and edit taps.
     */
    fun setOnClickDelListener(listener: OnClickListener) {
        mOnClickListener = listener
    }

    interface OnClickListener {
        /**
         * type = 1 = 删除
         * type = 2 = 修改
         */
        fun onClickListener(item: OtherGoodsData,position: Int,type : Int)
    }
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var tv_name : TextView = v.findViewById(R.id.tv_name)
        var tv_del : TextView = v.findViewById(R.id.tv_del)
    }
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val otherGoodsData = list[position]
        holder.tv_name?.text = otherGoodsData.custom_unit_name

        // The position passed is the one captured at bind time. It only matches the list again
        // once the row is rebound after a change.
        holder.tv_del?.setOnClickListener {
            mOnClickListener?.onClickListener(otherGoodsData,position,1)
        }
        holder.tv_name?.setOnClickListener {
            mOnClickListener?.onClickListener(otherGoodsData,position,2)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with attachToRoot false applies the parent's layout params and leaves
        // attaching the view to RecyclerView.
        val view = inflater.inflate(R.layout.item_goods_other_layout, parent, false)
        return ViewHolder(view)
    }

}
