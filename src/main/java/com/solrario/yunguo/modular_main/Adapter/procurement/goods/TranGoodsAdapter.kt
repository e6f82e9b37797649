/*
 * A RecyclerView adapter that shows one row for each GoodsUnitModel in mList. Each row names a
 * warehouse and shows an optional box-unit section and a sku-unit section, each with a quantity, a
 * unit price and a subtotal. The constructor fixes the default box and sku prices and a goods_id.
 * While isSelect is false, binding overwrites each model's box_num, sku_num and unit prices with
 * those defaults; once the caller sets it true, rows show the prices already stored in the models.
 * Taps on the row or on any of its four amount fields go to OnClickGoodsListener.
 */
package com.solrario.yunguo.modular_main.Adapter.procurement.goods

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.FmtMicrometer
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel

/**
 * 调货适配器
 */
class TranGoodsAdapter(private val context: Context, private val box_price: String, private val sku_price: String, private val goods_id: String) : RecyclerView.Adapter<TranGoodsAdapter.ViewHolder>() {

    /**
     * The row count comes from this list. Binding also writes into these models, so the caller
     * sees goods_id, quantities and prices filled in afterwards.
     */
    var mList = mutableListOf<GoodsUnitModel>()
    private var customerListener: OnClickCustomerListener? = null
    /**
     * Stays null until setListener is called, and row taps do nothing before then.
     */
    private var listener: OnClickGoodsListener? = null
    //是否已选择，为false时使用默认数量与单价
    var isSelect = false

    fun setCustomerListener(listener: OnClickCustomerListener) {

        this.customerListener = listener
    }

    fun setListener(listener: OnClickGoodsListener) {

        this.listener = listener
    }

    /**
     * The item is inflated with the parent but not attached to it, so the RecyclerView can attach
     * it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.goods_tran_allot_detail_item, parent, false)
        return ViewHolder(view)
    }


    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val listData = mList[position]
        // goods_id is written into the model on every bind, so the model handed to the click
        // listener carries it.
        listData.goods_id = goods_id
        holder.tv_goods_name?.text = listData.warehouse_name
        // Holders are recycled, so the box section is hidden and maxLines reset on each bind.
        // Without this, a row reused from one that had a box unit would still show the old box
        // data.
        holder.ll_box?.visibility = View.GONE
        holder.tv_goods_name?.maxLines = 2
        //商品箱单位id不为0
        if (listData.box_unit_id != "0") {
            //箱单位的数量不为0
            if (listData.box_unit_num?.toDouble() != 0.0) {
                // Rows that show the box section let the warehouse name wrap to three lines
                // instead of two.
                holder.tv_goods_name?.maxLines = 3
                holder.ll_box?.visibility = View.VISIBLE
                //箱单位类型
                holder.tv_box_type?.text = listData.box_unit_name
                //箱单位数量
                if (!isSelect) {
                    // Before selection, the box quantity shown is the box_unit_num itself. After
                    // selection, the box_num already stored in the model is kept.
                    listData.box_num = listData.box_unit_num
                }
                holder.tv_box_number?.text = listData.box_num
                //箱单位调货数量
                holder.et_box_db_number?.text = listData.box_unit_num
                if (!isSelect) {
                    val box_price_double = box_price.toDouble()
                    listData.box_unit_price = FmtMicrometer.fmtPriceTwoDecimal(box_price_double.toString())
                    // The subtotal is the default price times the quantity. For example, box_price
                    // "12.5" and box_unit_num "4" give 50.0, which is then formatted to two
                    // decimals.
                    holder.tv_box_total_price?.text = FmtMicrometer.fmtPriceTwoDecimal(box_price_double.times(listData.box_unit_num!!.toDouble()).toString())
                    //箱单位调货单价
                    holder.et_box_db_money?.text = FmtMicrometer.fmtPriceTwoDecimal(box_price_double.toString())
                } else {
                    //箱单位调货小计
                    holder.tv_box_total_price?.text = FmtMicrometer.fmtPriceTwoDecimal(listData.box_unit_price!!.toDouble().times(listData.box_unit_num!!.toDouble()).toString())
                    //箱单位调货单价
                    holder.et_box_db_money?.text = FmtMicrometer.fmtPriceTwoDecimal(listData.box_unit_price)
                }
            }
        }
        //sku单位类型
        holder.tv_sku_type?.text = listData.sku_unit_name
        //sku数量
        if (!isSelect) {
            // Before selection, the sku quantity shown is the sku_unit_num, just as for the box
            // unit. Unlike the box section, the sku section is always filled in.
            listData.sku_num = listData.sku_unit_num
        }
        holder.tv_sku_number?.text = listData.sku_num
        //sku调货数量
        holder.et_sku_db_number?.text = listData.sku_unit_num
        if (!isSelect) {
            val sku_price_double = sku_price.toDouble()
            listData.sku_unit_price = FmtMicrometer.fmtPriceTwoDecimal(sku_price_double.toString())
            // For example, sku_price "3" and sku_unit_num "10" give a subtotal of 30.0 before
            // formatting.
            holder.tv_sku_total_price?.text = FmtMicrometer.fmtPriceTwoDecimal(sku_price_double.times(listData.sku_unit_num!!.toDouble()).toString())
            //sku调货单价
            holder.et_sku_db_money?.text = FmtMicrometer.fmtPriceTwoDecimal(sku_price_double.toString())
        } else {
            //sku调货小计
            holder.tv_sku_total_price?.text = FmtMicrometer.fmtPriceTwoDecimal(listData.sku_unit_price!!.toDouble().times(listData.sku_unit_num!!.toDouble()).toString())
            //sku调货单价
            holder.et_sku_db_money?.text = FmtMicrometer.fmtPriceTwoDecimal(listData.sku_unit_price)
        }
        //点击回调
        holder.ll_layout?.setOnClickListener {
            // The listener gets the model and the position captured when this row was bound. That
            // position stays fixed until the row is bound again.
            if (listener != null) listener!!.onClickGoodsListener(listData, position)

        }
        //点击回调
        holder.et_box_db_number?.setOnClickListener {
            if (listener != null) listener!!.onClickGoodsListener(listData, position)
        }
        //点击回调
        holder.et_box_db_money?.setOnClickListener {
            if (listener != null) listener!!.onClickGoodsListener(listData, position)
        }
        //点击回调
        holder.et_sku_db_number?.setOnClickListener {
            if (listener != null) listener!!.onClickGoodsListener(listData, position)
        }
        //点击回调
        holder.et_sku_db_money?.setOnClickListener {
            if (listener != null) listener!!.onClickGoodsListener(listData, position)
        }
    }

    /**
     * All views are looked up once, when the holder is made. A view in the layout whose type
     * differs from its cast makes construction throw.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //仓库名
        var tv_goods_name: TextView = itemView.findViewById(R.id.list_d_name) as TextView
        //箱单位布局
        var ll_box: LinearLayout = itemView.findViewById(R.id.ll_box) as LinearLayout
        //箱 类型
        var tv_box_type: TextView = itemView.findViewById(R.id.tv_box_type) as TextView
        //箱 数量
        var tv_box_number: TextView = itemView.findViewById(R.id.tv_box_number) as TextView
        //箱 调货数量 开单数量
        var et_box_db_number: TextView = itemView.findViewById(R.id.et_box_db_number) as TextView
        //箱 调货金额 开单金额
        var et_box_db_money: TextView = itemView.findViewById(R.id.et_box_db_money) as TextView
        //箱 小计
        var tv_box_total_price: TextView = itemView.findViewById(R.id.tv_box_total_price) as TextView
        //sku单位类型
        var tv_sku_type: TextView = itemView.findViewById(R.id.tv_sku_type) as TextView
        //sku单位数量
        var tv_sku_number: TextView = itemView.findViewById(R.id.tv_sku_number) as TextView
        //sku单位调货数量 开单数量
        var et_sku_db_number: TextView = itemView.findViewById(R.id.et_sku_db_number) as TextView
        //sku单位调货金额 开单金额
        var et_sku_db_money: TextView = itemView.findViewById(R.id.et_sku_db_money) as TextView
        //sku单位调货小计
        var tv_sku_total_price: TextView = itemView.findViewById(R.id.tv_sku_total_price) as TextView
        //条目布局
        var ll_layout: LinearLayout = itemView.findViewById(R.id.ll_layout) as LinearLayout
    }


    /**
     * The caller receives the row's model, with goods_id already set, and decides how to edit the
     * amounts.
     */
    interface OnClickGoodsListener {

        //点击商品回调
        fun onClickGoodsListener(data: GoodsUnitModel, position: Int)

    }


    /**
     * Takes the whole list and a position; this adapter stores such a listener through
     * setCustomerListener.
     */
    interface OnClickCustomerListener {

        //回调客户
        fun onClickListener(data: MutableList<GoodsUnitModel>, position: Int)

    }
}
