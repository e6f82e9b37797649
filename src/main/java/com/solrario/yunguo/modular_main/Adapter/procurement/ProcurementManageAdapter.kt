/*
 * Supplies ListView rows for procurement orders, each showing id, creation time, warehouse,
 * amount, status person, status time and a review label. getView reuses convertView and keeps a
 * ViewHolder in its tag, so views are looked up only when a row is first inflated. getItem,
 * getItemId and getCount all read list directly.
 */
package com.solrario.yunguo.modular_main.Adapter.procurement

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.solrario.yunguo.R
import com.solrario.yunguo.modular_main.Model.procurement.ProcurementManageModel

class ProcurementManageAdapter(private val context: Context) : BaseAdapter() {

    var list = mutableListOf<ProcurementManageModel.DataBean>()
    class ViewHolder(view: View?) {
        var tv_put_in_num: TextView? = view?.findViewById(R.id.tv_put_in_num)
        var tv_create_time: TextView? = view?.findViewById(R.id.tv_create_time)
        var tv_ware_name: TextView? = view?.findViewById(R.id.tv_ware_name)
        var tv_type: TextView? = view?.findViewById(R.id.tv_type)
        var tv_money: TextView? = view?.findViewById(R.id.tv_money)
        var tv_status_person: TextView? = view?.findViewById(R.id.tv_status_person)
        var tv_status: TextView? = view?.findViewById(R.id.tv_status)
        var tv_status_time: TextView? = view?.findViewById(R.id.tv_status_time)
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        val viewHolder: ViewHolder
        if (view == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.item_procurement_manage, null)
            viewHolder = ViewHolder(view)
            // The holder is stored in the tag so the else branch can recover it when this view
            // comes back as convertView.
            view?.tag = viewHolder
        } else {
            viewHolder = view.tag as ViewHolder
        }

        var bean = list.get(position)
        viewHolder.tv_put_in_num?.setText(bean.pur_id)
        viewHolder.tv_create_time?.setText(bean.create_time)
        viewHolder.tv_ware_name?.setText(bean.warehouse_name)
        // Every row shows the same fixed type label, whatever the bean holds.
        viewHolder.tv_type?.setText("采购单")
        viewHolder.tv_money?.setText(bean.total_price)
        viewHolder.tv_status_person?.setText(bean?.nick_name)
        viewHolder.tv_status_time?.setText(bean?.permit_time)
        // Only exactly "1" counts as reviewed; any other value, such as "0", selects the second
        // label.
        if (bean.is_vaild.equals("1")) {
            viewHolder.tv_status?.setText("已审核")
        }else {
            viewHolder.tv_status?.setText("未审核")
        }

        // view is non-null here, either reused from convertView or just inflated.
        return view!!
    }

    override fun getItem(position: Int): ProcurementManageModel.DataBean {
        return list.get(position)
    }

    /**
     * The id is the position, so an item's id changes when rows are added or removed before it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return list.size
    }
}
