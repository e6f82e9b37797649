/*
 * Shows procurement line items as read-only RecyclerView rows. onCreateViewHolder inflates one row
 * layout and MyViewHolder looks up its views once, so onBindViewHolder only copies the bean's
 * values into them. Callers fill list and then notify the adapter, since nothing here does so.
 */
package com.solrario.yunguo.modular_main.Adapter.procurement

import android.content.Context
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrario.yunguo.R
import com.solrario.yunguo.modular_main.Model.procurement.ProcurementLookModel

class ProcurementLookAdapter(private val context: Context) : RecyclerView.Adapter<ProcurementLookAdapter.MyViewHolder>() {
    /**
     * Read by getItemCount and onBindViewHolder; it starts empty, so no rows appear until it is
     * filled.
     */
    var list: MutableList<ProcurementLookModel.DataBean> = mutableListOf()
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var goods_name: TextView = itemView.findViewById(R.id.tv_goods_name)
        var goods_type: TextView = itemView.findViewById(R.id.tv_goods_type)
        var goods_number: TextView = itemView.findViewById(R.id.tv_goods_number)
        var box_type: TextView = itemView.findViewById(R.id.tv_box_type)
        var box_number: EditText = itemView.findViewById(R.id.tv_box_number)
        var get_box_number: TextView = itemView.findViewById(R.id.tv_get_box_numbers)
        var unit_type: TextView = itemView.findViewById(R.id.tv_unit_type)
        var unit_number: EditText = itemView.findViewById(R.id.tv_unit_number)
        var get_unit_number: TextView = itemView.findViewById(R.id.tv_get_unit_numbers)
        var total_amount: TextView = itemView.findViewById(R.id.tv_total_amount)
        var box: LinearLayout = itemView.findViewById(R.id.ll_boxs)
        var type: LinearLayout = itemView.findViewById(R.id.ll_type)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because RecyclerView attaches the row itself.
        var view = inflater.inflate(R.layout.item_look_procurement, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = list.get(position)
        holder.goods_name?.setText(bean.goods_name)
        holder.goods_number?.setText(bean.goods_no)
        holder.total_amount?.setText(bean.total_price)

        // Rows are recycled, so both optional sections are hidden on every bind; otherwise a box
        // row shown for one item would carry over to another. Nothing here shows the type section
        // again.
        holder.type?.visibility = View.GONE
        holder.box?.visibility = View.GONE

        // The box row is shown only for goods with a box unit and a non-zero box quantity
        if (bean.box_unit_id?.toString()?.toDoubleOrNull()?.equals(0.0) == false && bean.box_unit_num?.toDoubleOrNull()?.equals(0.0) == false) {
            // For example, box_unit_num "0" or "0.00" parses to 0.0 and keeps the row hidden,
            // while "2" shows it. Null or unparseable text yields null, which is not false, so the
            // row also stays hidden.
            holder.box?.visibility = View.VISIBLE
            holder.box_type?.text = bean.box_unit_name
            // With focus off, the quantity field takes no input and serves only as a display.
            holder.box_number?.isFocusable = false
            holder.box_number?.text = Editable.Factory.getInstance().newEditable(bean.box_unit_num)
            holder.get_box_number?.text = bean.box_unit_price
        }
        holder.unit_type?.text = bean.sku_unit_name
        holder.unit_number?.isFocusable = false
        holder.unit_number?.text = Editable.Factory.getInstance().newEditable(bean.sku_unit_num)
        holder.get_unit_number?.text = bean.sku_unit_price
    }
}
