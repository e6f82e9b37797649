/*
 * Binds a list of goods lines to rows showing name, total amount, stock, image, and optional box
 * and base-unit price and quantity fields. The caller fills `list` and sets `isSelect`, which
 * decides whether the total is recomputed from quantities and cost prices or taken as given from
 * `count_price`. Taps on the row or on either quantity field pass the bound item and its position
 * to the registered listener.
 */
package com.solrario.yunguo.modular_main.Adapter.procurement.goods

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.FmtMicrometer
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel

class TranGoodsDetailAdapter(private val context: Context) : RecyclerView.Adapter<TranGoodsDetailAdapter.ViewHolder>() {

    /**
     * Rows are read by index from this list, so after changing it the caller must notify the
     * adapter.
     */
    var list: MutableList<GoodsUnitModel> = mutableListOf()
    var type: Int? = 0
    /**
     * When true, the total is derived from quantities and cost prices; all four of those fields
     * must then be non-null numeric strings or binding throws.
     */
    var isSelect: Boolean = false
    private var listener: OnClickListener? = null

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.item_tran_detail, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        holder.goods_name?.text = data.goods_name
        if (isSelect) {
            // Example: 3 base units at 2.5 plus 1 box at 30 gives 37.5, shown with two decimals.
            val money = data.sku_unit_num!!.toDouble() * data.sku_cost_price!!.toDouble() + data.box_unit_num!!.toDouble() * data.box_cost_price!!.toDouble()
            holder.total_amount?.text = FmtMicrometer.fmtPriceTwoDecimal((money).toString())
        } else {
            holder.total_amount?.text = FmtMicrometer.fmtPriceTwoDecimal(data.count_price)
        }

        // A null or empty image URL loads the default icon instead, so a reused holder never keeps
        // the previous item's picture.
        if (data.goods_image != null && data.goods_image != "") {
            Picasso.with(context).load(data.goods_image) //url
                    .placeholder(R.mipmap.icon_default)   //预占位图
                    .error(R.mipmap.icon_default)         //错误占位图
                    .fit()                               //强制为图像控件大小
                    .into(holder.iv_goods)                     //将图片填充到imageView控件
        } else {
            Picasso.with(context).load(R.mipmap.icon_default)   //预占位图
                    .error(R.mipmap.icon_default)       //错误占位图
                    .fit()                             //强制为图像控件大小
                    .into(holder.iv_goods)                   //将图片填充到imageView控件
        }
        // Box views are hidden first because holders are reused; the else branch below turns them
        // back on only for items that have a box unit.
        holder.ll_boxs?.visibility = View.GONE
        holder.tv_box?.visibility = View.GONE
        // A zero box unit id or a zero box quantity shows stock in base units only. A null
        // `box_unit_id` makes the comparison false and falls through to the box branch.
        if (data.box_unit_id?.toInt() == 0 || data.box_unit_num?.toDouble() == 0.toDouble()) {
            holder.tv_goods_qty?.text = "库存：${data.goods_qty}/${data.sku_unit_name}"
        } else {
            // Stock is shown both in boxes and in base units. For example, `goods_qty` 48 with
            // `box_sku_num` 12 gives "4.00/box = 48/unit". Both fields must be non-null here.
            holder.tv_goods_qty?.text = "库存："+FmtMicrometer.fmtPriceTwoDecimal((data.goods_qty!!.toDouble()/ data.box_sku_num!!.toDouble()).toString())+"/${data.box_unit_name} = ${data.goods_qty}/${data.sku_unit_name} "
            holder.tv_box?.visibility = View.VISIBLE
            holder.ll_boxs?.visibility = View.VISIBLE
            holder.box_type?.text = data.box_unit_name
            holder.box_number?.text = data.box_cost_price
            holder.get_box_numbers?.text = data.box_unit_num
            holder.tv_box?.text = "规格：${data.box_sku_num}${data.sku_unit_name}/${data.box_unit_name}"
        }
        holder.unit_type?.text = data.sku_unit_name
        holder.unit_number?.text = data.sku_cost_price
        holder.get_unit_numbers?.text = data.sku_unit_num

        // All three click targets report the same item and the position captured at bind time.
        holder.ll_layout?.setOnClickListener {
            if (listener != null) {
                listener!!.onClickListener(data, position)
            }
        }
        holder.get_box_numbers?.setOnClickListener { if (listener != null) {
            listener!!.onClickListener(data, position)
        } }
        holder.get_unit_numbers?.setOnClickListener { if (listener != null) {
            listener!!.onClickListener(data, position)
        } }
    }

    interface OnClickListener {
        fun onClickListener(data: GoodsUnitModel, position: Int)
    }

    /**
     * Ids equal positions, so they follow the position rather than the item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes every row its own view type, so holders are never shared
     * between positions and a new one is created for each position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Looks up and caches each row's views once, when the holder is created. Each cast throws if
     * the layout lacks that id.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var goods_name: TextView
        var total_amount: TextView
        var tv_goods_qty: TextView
        var iv_goods: ImageView
        var ll_boxs: LinearLayout
        var box_type: TextView
        var box_number: TextView
        var get_box_numbers: TextView
        var unit_type: TextView
        var unit_number: TextView
        var get_unit_numbers: TextView
        var tv_box: TextView
        var ll_layout: LinearLayout

        init {
            goods_name = view.findViewById<View>(R.id.tv_goods_name) as TextView
            total_amount = view.findViewById<View>(R.id.tv_total_amount) as TextView
            tv_goods_qty = view.findViewById<View>(R.id.tv_goods_qty) as TextView
            iv_goods = view.findViewById<View>(R.id.iv_good) as ImageView
            ll_boxs = view.findViewById<View>(R.id.ll_boxs) as LinearLayout
            box_type = view.findViewById<View>(R.id.tv_box_type) as TextView
            box_number = view.findViewById<View>(R.id.tv_box_number) as TextView
            get_box_numbers = view.findViewById<View>(R.id.et_get_box_numbers) as TextView
            unit_type = view.findViewById<View>(R.id.tv_unit_type) as TextView
            unit_number = view.findViewById<View>(R.id.tv_unit_number) as TextView
            get_unit_numbers = view.findViewById<View>(R.id.et_get_unit_numbers) as TextView
            tv_box = view.findViewById<View>(R.id.tv_box) as TextView
            ll_layout = view.findViewById<View>(R.id.ll_layout) as LinearLayout
        }

    }

}
