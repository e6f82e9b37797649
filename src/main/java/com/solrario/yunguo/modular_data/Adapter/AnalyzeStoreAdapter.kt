/*
 * Lists per-shop figures in four columns whose meaning depends on type: with 1 they show order
 * count, quantity with unit, amount and sales share; otherwise they show cost, gross profit, gross
 * profit rate and gross profit share. Callers set list and type and then refresh the adapter,
 * since getView reads both on every bind. Numbers pass through FmtMicrometer.fmtPriceTwoDecimal,
 * and rows reuse their views through a ViewHolder in the tag.
 */
package com.solrario.yunguo.modular_data.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.FmtMicrometer
import com.solrario.yunguo.modular_data.Model.AnalyzeStoreModel

class AnalyzeStoreAdapter(private val context: Context) : BaseAdapter() {

    var list: ArrayList<AnalyzeStoreModel.DataBean.ShopDataBean>  = ArrayList()
    /**
     * 1 selects the sales columns; any other value selects the cost and profit columns.
     */
    var type: Int = 1
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.item_layout_store, null)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder

        }

        val bean = list[position]
        holder.tv_name?.text = bean.shop_name
        if (type == 1) {
            holder.tv_k_num?.text = bean.order_num
            // The formatted quantity is followed directly by the unit name, with nothing between
            // them.
            holder.tv_sale_num?.text = FmtMicrometer.fmtPriceTwoDecimal(bean.goods_qty) + "" + bean.sku_unit_name
            holder.tv_money?.text = FmtMicrometer.fmtPriceTwoDecimal(bean.goods_amount)
            holder.tv_sale_analy?.text = FmtMicrometer.fmtPriceTwoDecimal(bean.sale_proportion) + "%"

        } else {
            //成本 毛利  毛利率 毛利占比
            holder.tv_k_num?.text = FmtMicrometer.fmtPriceTwoDecimal(bean.cost_amount)
            holder.tv_sale_num?.text =FmtMicrometer.fmtPriceTwoDecimal(bean.gross_profit)
            holder.tv_money?.text =FmtMicrometer.fmtPriceTwoDecimal(bean.gross_profit_rate)  + "%"
            holder.tv_sale_analy?.text = FmtMicrometer.fmtPriceTwoDecimal(bean.gross_profit_proportion) + "%"
        }
        return view
    }

    /**
     * Returns the position itself, not the bean, so rows must be read from list.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A field stays null when the layout lacks that id, and the safe calls in getView then skip
     * that column.
     */
    class ViewHolder(view: View?) {
        var tv_name: TextView?
        var tv_k_num: TextView?
        var tv_sale_num: TextView?
        var tv_money: TextView?
        var tv_sale_analy: TextView?

        init {
            tv_name = view?.findViewById(R.id.tv_name)
            tv_k_num = view?.findViewById(R.id.tv_k_num)
            tv_sale_num = view?.findViewById(R.id.tv_sale_num)
            tv_money = view?.findViewById(R.id.tv_money)
            tv_money = view?.findViewById(R.id.tv_money)
            tv_sale_analy = view?.findViewById(R.id.tv_sale_analy)
        }
    }
}
