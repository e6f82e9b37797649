/*
 * Backs a ListView of goods for purchasing, where each row shows the goods image, name, a box-unit
 * block with spec and purchase price, a single-unit spec and price, and two stock labels. getView
 * recycles rows through a ViewHolder kept in the view tag and reads the GoodsUnitModel at that
 * position from the public list, which the caller fills. A tap on a row or its add button goes to
 * the listener registered through setOnClickListener.
 */
package com.solrario.yunguo.modular_main.Adapter.procurement.goods

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.FmtMicrometer
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel

/**
 * 商品列表的适配器(GoodsListAdapter)
 */
class GoodsListAdapter(private val context: Context) : BaseAdapter() {
    private var onClickListener: OnClickGoodsListener? = null
    /**
     * Backing data read by getCount, getItem and getView; nothing here calls notifyDataSetChanged,
     * so callers that change it must notify the adapter themselves.
     */
    var list: MutableList<GoodsUnitModel> = ArrayList()
    var type = 1


    fun setOnClickListener(listener: OnClickGoodsListener) {
        this.onClickListener = listener
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // looked-up views are cached in the tag so later recycles skip findViewById.
        if (convertView == null) {
            view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.item_goods_list, null)

            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        // Each visible field below is set on every call, because a recycled row still carries the
        // previous item's values.
        val unit = list[position]
        // 主图

        if (unit.goods_image != null && unit.goods_image != "") {
            Picasso.with(context).load(unit.goods_image).placeholder(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default)
                    .fit()
                    .into(holder.goods_image)
        } else {
            // With no image URL the default icon still goes through Picasso, which replaces any
            // request still pending for this recycled ImageView.
            Picasso.with(context).load(R.mipmap.icon_default).error(R.mipmap.icon_default).fit().into(holder.goods_image)
        }

        // 商品名
        holder.goode_name.text = unit.goods_name

        // 规格 箱

        holder.box.visibility = View.GONE
        // The box block shows when box_unit_id is null or converts to any non-zero number, and
        // stays hidden only when it converts to 0.
        if (unit.box_unit_id == null || unit.box_unit_id!!.toInt() != 0) {
            holder.box.visibility = View.VISIBLE
            holder.box_goods_name.text = "规格: " +unit.box_unit_name
            holder.box_price.text = "进货价: " + FmtMicrometer.fmtPriceTwoDecimal(unit.box_unit_price)
        }

        holder.tv_box_qty.visibility = View.VISIBLE
        holder.tv_sku_qty.visibility = View.VISIBLE

        //库存数量
        if (unit.goods_qty!!.toDouble() <= 0){
            // Reached when goods_qty, which must be non-null or the line above throws, is zero or
            // negative; the else branch resets grey so recycled rows lose the red.
            holder.tv_box_qty.setTextColor(context.resources.getColor(R.color.colorRed))
            holder.tv_sku_qty.setTextColor(context.resources.getColor(R.color.colorRed))
        }else{
            holder.tv_box_qty.setTextColor(context.resources.getColor(R.color.color808080))
            holder.tv_sku_qty.setTextColor(context.resources.getColor(R.color.color808080))
        }


        // Box stock is units in stock divided by units per box, e.g. goods_qty 24 with box_sku_num
        // 12 gives 24 / 12 = 2.0 before formatting.
        if (unit.box_unit_id == null || unit.box_unit_id!!.toInt() != 0) {
            val qty = unit.goods_qty?.toDouble()
            val num = unit.box_sku_num?.toDouble()
            // Zero stock gets a fixed text without dividing; for non-zero stock a null box_sku_num
            // throws at num!!.
            if (qty == 0.0){
                holder.tv_box_qty.text = "库存: 0.00"
            }else{
                holder.tv_box_qty.text = "库存: " + FmtMicrometer.fmtPriceTwoDecimal((qty!!/num!!).toString())
            }
        }

        // Single-unit stock is the raw goods_qty, formatted the same way.
        holder.tv_sku_qty.text = "库存: " + FmtMicrometer.fmtPriceTwoDecimal(unit.goods_qty)

        // 规格 sku
        holder.sku_goods_name.text = "规格: " + unit.sku_unit_name
        holder.sku_price.text = "进货价: " + FmtMicrometer.fmtPriceTwoDecimal(unit.sku_unit_price)   //单位进货价

        // 添加
        holder.add.setOnClickListener { onClickListener!!.onclickListener(unit, 1) }
        holder.ll_item.setOnClickListener { onClickListener!!.onclickListener(unit, 1) }   //点击条目触发

        return view
    }

    override fun getItem(position: Int): GoodsUnitModel {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so ids do not stay with an item when the list changes.
        return position.toLong()
    }

    override fun getCount(): Int {
        return list.size
    }


    /**
     * Looks up every child view once when a row is inflated; getView stores it in the view tag and
     * fetches it back on recycle.
     */
    class ViewHolder(v: View) {
        var goods_image: ImageView = v.findViewById(R.id.iv_goods_image)
        var goode_name: TextView = v.findViewById(R.id.tv_goods_name)
        var box: LinearLayout = v.findViewById(R.id.ll_box)
        var box_goods_name: TextView = v.findViewById(R.id.tv_box_goods_name)
        var box_price: TextView = v.findViewById(R.id.tv_box_price)
        var sku_goods_name: TextView = v.findViewById(R.id.tv_sku_goods_name)
        var sku_price: TextView = v.findViewById(R.id.tv_sku_price)
        var tv_sku_qty: TextView = v.findViewById(R.id.tv_sku_qty)     //库存
        var tv_box_qty: TextView = v.findViewById(R.id.tv_box_qty)     //库存
        var add: RelativeLayout = v.findViewById(R.id.add)
        var ll_item: LinearLayout = v.findViewById(R.id.ll_item)
    }


    /**
     * Callback for a chosen goods item, which this adapter always calls with type 1.
     */
    interface OnClickGoodsListener {
        fun onclickListener(dataBean: GoodsUnitModel, type: Int)
    }
}
