/*
 * Lists the per-store amounts under one opened item. Each row shows the shop name, and the money
 * formatted by FmtMicrometer after a yen sign.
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
import com.solrario.yunguo.modular_main.Model.recon.ReconAItemData

/**
 * The per-store amounts listed under an opened item of the per-item tab.
 */
class ReconciliationItemDataAdapter(private val context: Context, private val list: ArrayList<ReconAItemData>) : BaseAdapter() {

    override fun getItem(position: Int): ReconAItemData {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflates from the stored context only when no recycled view is given. attachToRoot is
        // false because the list adds the row itself.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_store_reconcilbciliation_layout, parent, false)
        val data = list[position]
        view.findViewById<TextView>(R.id.tv_name).text = data.shopName
        // The ¥ sign and a space are put in front of whatever fmtPriceTwoDecimal returns for
        // data.money.
        view.findViewById<TextView>(R.id.tv_money).text = "¥ " + FmtMicrometer.fmtPriceTwoDecimal(data.money)
        return view
    }
}
