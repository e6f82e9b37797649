package com.solrario.yunguo.modular_main.Adapter.procurement.goods

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solrario.yunguo.R
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel

class StoresGoodsAdapter(private val context: Context, private val remark: String?) : RecyclerView.Adapter<StoresGoodsAdapter.ViewHolder>() {

    /**
     * Set by the parent adapter, either to the first three goods or to the order's full list.
     */
    var list: MutableList<GoodsUnitModel> = java.util.ArrayList()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_goods_name: TextView = itemView.findViewById(R.id.tv_goods_name)
        var tv_box_num: TextView = itemView.findViewById(R.id.tv_box_num)
        var tv_sku_num: TextView = itemView.findViewById(R.id.tv_sku_num)
        var tv_mark: TextView = itemView.findViewById(R.id.tv_mark)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = layoutInflater.inflate(R.layout.goods_allot_detail_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model: GoodsUnitModel = list[position]
        holder.tv_goods_name?.text = model.goods_name
        // Hidden first so that a recycled holder cannot keep a box quantity shown by an earlier
        // row.
        holder.tv_box_num?.visibility = View.GONE
        if (model.box_unit_id != "0" && model.box_unit_num.toDouble() != 0.0) {
            holder.tv_box_num?.visibility = View.VISIBLE
            holder.tv_box_num?.text = model.box_unit_num + model.box_unit_name
        }
        // Visibility is set on both branches, so recycling cannot leave a stale state.
        if (model.sku_unit_num.toDouble() != 0.0) {
            holder.tv_sku_num?.visibility = View.VISIBLE
            holder.tv_sku_num?.text = model.sku_unit_num + model.sku_unit_name
        } else {
            holder.tv_sku_num?.visibility = View.GONE
        }
        // The same remark appears on every goods row of the order.
        holder.tv_mark?.text = remark
    }
}
