/*
 * Shows an order's discounts in a ListView, one row per OrderDiscount with its name and its amount
 * formatted by FmtMicrometer.fmtPriceTwoDecimal. The owner assigns list from outside and must then
 * refresh the adapter itself. getView reuses recycled rows through a ViewHolder stored in the
 * row's tag.
 */
package com.solrario.yunguo.modular_order.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.FmtMicrometer
import com.solrario.yunguo.modular_order.Model.OrderInfoModel.OrderInfo.OrderDiscount

class DiscountItemAdapter(private var context: Context) : BaseAdapter() {
    /**
     * A null list reports zero rows, so getView and getItem are not reached until a list is
     * assigned.
     */
    var list: List<OrderDiscount>? = null
    override fun getCount(): Int {
        return list?.size ?: 0
    }

    override fun getItem(position: Int): OrderDiscount {
        return list!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(
        position: Int, convertView: View?,
        parent: ViewGroup?
    ): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            // The row is inflated without a parent, so the root layout parameters in the row XML
            // are not resolved against the ListView.
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.item_discount_layout, null)
            holder = ViewHolder(convertView)
            // Storing the holder in the tag lets a recycled row skip the findViewById lookups in
            // the else branch.
            convertView?.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        val bean = list!![position]
        holder.tv_title?.text = bean.discount_name
        holder.tv_money?.text = FmtMicrometer.fmtPriceTwoDecimal(bean.discount_money)
        return convertView as View
    }

    class ViewHolder(view: View?) {
        var tv_title: TextView? = view?.findViewById(R.id.tv_discount_name)
        var tv_money:TextView?=view?.findViewById(R.id.tv_discount_money)
    }

}
