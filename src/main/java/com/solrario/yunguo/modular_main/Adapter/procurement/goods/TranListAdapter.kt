/*
 * Binds a list of DataBean documents into ListView rows. Each row shows the warehouse, total
 * price, creation time, document number and an audit status label. Which action buttons appear
 * depends on is_vaild, pur_type and allot_id. The caller fills list and registers an
 * OnClickTranListener; each button tap calls onListener with the row's item, an action code (1
 * edit, 2 delete, 3 transfer, 4 check, 5 tv_ph) and the row position. Rows are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.solrario.yunguo.modular_main.Adapter.procurement.goods

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.solrario.yunguo.R
import com.solrario.yunguo.modular_main.Model.procurement.TranStoresModel.DataBean

class TranListAdapter(private val context: Context) : BaseAdapter() {
    /**
     * Backing data read directly by getCount and getView; after changing or replacing it, the
     * caller must call notifyDataSetChanged for the list to redraw.
     */
    var list: MutableList<DataBean> = ArrayList()
    /**
     * Optional; while it is null, every button tap does nothing.
     */
    var listener: OnClickTranListener? = null

    override fun getCount(): Int {
        return list.size
    }

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: ViewHolder
        // Inflates only when the ListView offers no recycled view; a recycled view already carries
        // its ViewHolder in its tag, so the findViewById lookups run once per row view.
        if (convertView == null) {
            val systemService = context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            val manager = systemService as LayoutInflater
            convertView = manager.inflate(R.layout.item_allot_list, null)
            holder = ViewHolder(convertView)
            convertView?.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        val historyList = list[position]
        holder.ware_name.text = historyList.warehouse_name
        holder.money.text = "¥ " + historyList.total_price
        holder.time.text = historyList.create_time
        holder.number.text = "单据：" + historyList.pur_id
        // A null is_vaild and any non-zero value both give the audited label; only a value parsing
        // to 0, e.g. "0", gives the unaudited label.
        val s = historyList.is_vaild
        if (s != null && s.toInt() == 0) {
            holder.check_status.text = "未审核"
        } else {
            holder.check_status.text = "已审核"
        }
        // Only the exact string "1" hides the editing buttons; any other value, null included,
        // takes the else branch and shows them.
        if (historyList.`is_vaild`.equals("1")) {
            holder.tv_allot.visibility = View.GONE
            holder.tv_del.visibility = View.GONE
            holder.tv_check.visibility = View.GONE
            holder.tv_ph.visibility = View.GONE
            // Transfer is offered only when allot_id is "0" and pur_type is "5"; e.g. allot_id "7"
            // with pur_type "5" leaves tv_allot hidden.
            if (historyList.allot_id == "0" && historyList.pur_type == "5") {
                holder.tv_allot.visibility = View.VISIBLE
                holder.tv_allot.text = "调拨"
                holder.tv_allot.setOnClickListener {
                    if (listener != null) {
                        listener!!.onListener(historyList, 3, position)
                    }
                }
            } else {
                holder.tv_allot.visibility = View.GONE
            }
        } else {
            // Every branch sets each button's visibility, because a recycled row keeps whatever
            // the previously bound row left.
            holder.tv_allot.visibility = View.VISIBLE
            holder.tv_del.visibility = View.VISIBLE
            holder.tv_check.visibility = View.VISIBLE
            holder.tv_ph.visibility = View.VISIBLE

            // The same tv_allot view is reused: here it is labelled for editing and reports code
            // 1, while in the audited branch it reports code 3.
            holder.tv_allot.text = "修改"
            holder.tv_allot.setOnClickListener {
                if (listener != null) {
                    listener!!.onListener(historyList, 1, position)
                }
            }

            holder.tv_check.setOnClickListener {
                if (listener != null) {
                    listener!!.onListener(historyList, 4, position)
                }
            }

            holder.tv_ph.setOnClickListener {
                if (listener != null) {
                    listener!!.onListener(historyList, 5, position)
                }
            }

            // Only pur_type 4 gets a visible delete button, which reports code 2; any other type
            // hides it.
            when (historyList.pur_type?.toInt()!!) {
                4 -> {
                    holder.tv_del.visibility = View.VISIBLE
                    holder.tv_del.setOnClickListener {
                        if (listener != null) {
                            listener!!.onListener(historyList, 2, position)
                        }
                    }
                }
                else -> {
                    holder.tv_del.visibility = View.GONE
                }
            }

        }
        return convertView as View
    }

    /**
     * Has the same effect as assigning listener directly.
     */
    fun setTranListener(listener: OnClickTranListener) {
        this.listener = listener
    }

    /**
     * Holds the row's TextViews from item_allot_list so that binding a recycled row skips the view
     * lookups.
     */
    class ViewHolder(v: View?) {
        var ware_name: TextView = v?.findViewById<TextView>(R.id.tv_ware_name) as TextView
        var time: TextView = v?.findViewById<TextView>(R.id.tv_time) as TextView
        var money: TextView = v?.findViewById<TextView>(R.id.tv_money) as TextView
        var number: TextView = v?.findViewById<TextView>(R.id.tv_number) as TextView

        var tv_allot: TextView = v?.findViewById<TextView>(R.id.tv_allot) as TextView
        var tv_del: TextView = v?.findViewById<TextView>(R.id.tv_del) as TextView
        var check_status: TextView = v?.findViewById<TextView>(R.id.tv_check_status) as TextView
        var tv_check: TextView = v?.findViewById<TextView>(R.id.tv_check) as TextView
        var tv_ph: TextView = v?.findViewById<TextView>(R.id.tv_ph) as TextView
    }

    /**
     * Receives the tapped row's item, an action code from 1 to 5 and the row position.
     */
    interface OnClickTranListener {
        fun onListener(tran: DataBean, type: Int, position: Int)
    }

    override fun getItem(position: Int): DataBean {
        return list[position]
    }

    /**
     * Ids are just positions, so they do not stay with an item when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
