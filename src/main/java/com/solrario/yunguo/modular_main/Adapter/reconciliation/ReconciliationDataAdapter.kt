/*
 * Lists reconciliation entries, each row showing a title and an amount prefixed with ¥ and
 * formatted by FmtMicrometer.fmtPriceTwoDecimal. Entries of type 2 also show a nested MyListView
 * that ReconciliationItemDataAdapter fills from their dataList; every other type hides it. The
 * caller fills list, and rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.solrario.yunguo.modular_main.Adapter.reconciliation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.FmtMicrometer
import com.solrario.yunguo.Widget.MyListView
import com.solrario.yunguo.modular_main.Model.recon.ReconAData

class ReconciliationDataAdapter(private val context: Context) : BaseAdapter() {
    var list: ArrayList<ReconAData> = arrayListOf()
    override fun getItem(position: Int): ReconAData {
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

            view = manager.inflate(R.layout.item_recon_a_layout, null)
            holder = ViewHolder(view)
            view?.setTag(holder)
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        val data = list[position]
        holder.tv_name?.setText(data.title)
        holder.tv_payType?.setText("¥ "+ FmtMicrometer.fmtPriceTwoDecimal(data.money))
        // Visibility is set in both branches because a recycled view may come from an entry of the
        // other type; e.g. a type 1 entry reusing a type 2 view must hide the leftover sub-list.
        if (data.type == 2) {
            holder.lv_money?.visibility = View.VISIBLE
            // A new adapter is made on each bind; type 2 entries must carry a non-null dataList,
            // or the !! throws.
            val adapter = ReconciliationItemDataAdapter(context, data.dataList!!)
            holder.lv_money?.adapter = adapter
        } else {
            holder.lv_money?.visibility = View.GONE
        }
        return view as View
    }


    /**
     * A field stays null if the layout lacks that id, and the safe calls in getView then skip it.
     */
    class ViewHolder(view: View?) {
        var tv_name: TextView? = null
        var tv_payType: TextView? = null
        var lv_money: MyListView? = null

        init {
            tv_name = view?.findViewById(R.id.tv_name)
            tv_payType = view?.findViewById(R.id.tv_payType)
            lv_money = view?.findViewById(R.id.lv_money)
        }
    }
}
