/*
 * Shows one shop's ReconItemData entries in a RecyclerView, each item giving a title and a
 * ¥-prefixed amount formatted by FmtMicrometer.fmtPriceTwoDecimal. ReconciliationAdapter assigns
 * list before attaching this adapter, so that first fill needs no change notification.
 */
package com.solrario.yunguo.modular_main.Adapter.reconciliation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.FmtMicrometer
import com.solrario.yunguo.modular_main.Model.recon.ReconItemData

class ReconciliationItemAdapter(private val context: Context) : RecyclerView.Adapter<ReconciliationItemAdapter.MyViewHolder>() {
    var list: ArrayList<ReconItemData> = arrayListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        val manager: LayoutInflater = systemService as LayoutInflater
        // Inflating with the parent and false gives the item the RecyclerView's layout params
        // without attaching it, because RecyclerView adds the view itself.
        val view = manager.inflate(R.layout.item_store_reconcilbciliation_layout, parent, false)


        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Only sets the text, so a recycled holder simply has its title and amount overwritten.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = list[position]
        holder.tv_name?.setText(data.title)
        holder.tv_money?.setText("¥ "+FmtMicrometer.fmtPriceTwoDecimal(data.money))
    }


    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_name: TextView = itemView.findViewById<View>(R.id.tv_name) as TextView
        var tv_money: TextView = itemView.findViewById<View>(R.id.tv_money) as TextView

    }
}
