/*
 * Lists shops one row each, showing the shop name and a nested RecyclerView of that shop's
 * ReconItemData entries through ReconciliationItemAdapter. The caller fills list. Each getView
 * call builds a fresh layout manager and inner adapter from the row's dataList, so the inner list
 * always matches the row being bound, even on a recycled view.
 */
package com.solrario.yunguo.modular_main.Adapter.reconciliation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrario.yunguo.R
import com.solrario.yunguo.Widget.CurGridLayoutManager
import com.solrario.yunguo.modular_main.Model.recon.ReconData

class ReconciliationAdapter(private val context: Context) : BaseAdapter() {
    var list: ArrayList<ReconData> = arrayListOf()
    override fun getItem(position: Int): ReconData {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val holder: ViewHolder
        val view: View?

        if (convertView == null) {
            val systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            val manager: LayoutInflater = systemService as LayoutInflater

            view = manager.inflate(R.layout.item_recibciliation_layout, null)
            holder = ViewHolder(view)
            view?.setTag(holder)
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        var data = list[position]
        // A null shop name is shown as an empty string.
        holder.tv_name?.setText(if (data.shopName == null) "" else data.shopName)

        // A new manager and a new inner adapter are made on every bind, so a recycled row never
        // keeps the previous shop's items.
        val manager = CurGridLayoutManager(context, 2)
        holder.rc_item_list?.layoutManager = manager

        var adapter = ReconciliationItemAdapter(context)
        // dataList must be non-null here, or the !! throws; the list is assigned before the
        // adapter is attached, so no change notification is needed.
        adapter.list = data.dataList!!
        holder.rc_item_list?.adapter = adapter
        return view as View
    }

    /**
     * The lookups run once per inflated view; a field stays null if the layout lacks that id, and
     * the safe calls in getView then skip it.
     */
    class ViewHolder(view: View?) {
        var tv_name: TextView? = null
        var rc_item_list: RecyclerView? = null

        init {
            tv_name = view?.findViewById(R.id.tv_name)
            rc_item_list = view?.findViewById(R.id.rc_item_list)
        }
    }
}
