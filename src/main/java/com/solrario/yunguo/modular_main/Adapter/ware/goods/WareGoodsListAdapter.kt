/*
 * Binds a list of goods to the rows of a list view, and reuses recycled rows through a cached
 * ViewHolder. getView loads the goods picture with Picasso, falling back to a default icon, then
 * fills in the name and unit labels and shows stock figures only for the isQty values that select
 * them. The box row and its stock appear only for goods whose box unit id is null or nonzero. The
 * box stock is the unit stock divided by the number of units per box. A tap on the add button or
 * on the whole row goes to the listener given to setOnClickListener, so that listener must be set
 * before rows can be tapped.
 */
package com.solrario.yunguo.modular_main.Adapter.ware.goods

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

class WareGoodsListAdapter(private val context: Context) : BaseAdapter(){
    var list : MutableList<GoodsUnitModel> = ArrayList()
    var isQty = 1   //为3或5时显示库存  其他不显示
    /**
     * Null until setOnClickListener is called. getView's click handlers read it when a tap
     * happens, not when the row is built.
     */
    private var onClickListener: OnClickGoodsListener?=null

    interface OnClickGoodsListener{
        /**
         * 商品点击回调
         */
        fun onclickListener(dataBean: GoodsUnitModel,type:Int)
    }

    /**
     * 设置选中回调
     */
    fun setOnClickListener(listener: OnClickGoodsListener){
        this.onClickListener = listener
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder : ViewHolder
        // A null convertView means no recycled row is free, so a new row is inflated and its
        // holder is stored in the view's tag. Otherwise the holder is read back from that tag.
        val v: View = if (null == convertView){
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(R.layout.item_goods_list, null).also {
                holder = ViewHolder(it)
                it.tag = holder
            }
        }else{
            holder = convertView.tag as ViewHolder
            convertView
        }

        val data = list[position]
        // A null or empty image url loads the default icon directly, so Picasso is never handed a
        // blank path.
        if ( data.goods_image == null || data.goods_image == "" ){
            Picasso.with(context).load(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default)
                    .fit()
                    .into(holder.goods_image)
        }else{
            Picasso.with(context).load(data.goods_image)
                    .placeholder(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default)
                    .fit()
                    .into(holder.goods_image)
        }

        holder.goode_name.text = data.goods_name
        // The box row is shown when box_unit_id is null or converts to a nonzero number, and only
        // an id of 0 hides it. Rows are recycled, so both branches set the visibility to stop a
        // row keeping the state of the goods it showed before.
        if (null == data.box_unit_id || data.box_unit_id!!.toInt() != 0){
            holder.box.visibility = View.VISIBLE
            holder.box_goods_name.text = "规格：${data.box_unit_name}"
        }else{
            holder.box.visibility = View.GONE
        }

        holder.sku_goods_name.text = "规格：${data.sku_unit_name}"

        if (isQty == 5 || isQty ==3){
            holder.sku_price.visibility = View.VISIBLE
            holder.box_price.visibility = View.VISIBLE
            if (null == data.box_unit_id || data.box_unit_id!!.toInt() != 0){
                val goodsQty = data.goods_qty?.toDouble()
                val boxSkuNum = data.box_sku_num?.toDouble()
                // Zero or missing stock, or a missing box count, is written directly, so the division
                // below is skipped. For example,
                // goods_qty 25 with box_sku_num 10 gives 2.5 boxes, which is then formatted.
                if (goodsQty == null || boxSkuNum == null || goodsQty == 0.0){
                    holder.box_price.text = "库存：0.00"
                }else{
                    // 整箱库存 = 单品库存 / 每箱数量
                    val boxQty = goodsQty!!.div(boxSkuNum!!)
                    holder.box_price.text = "库存："+ FmtMicrometer.fmtPriceTwoDecimal(boxQty.toString())
                }
            }
            // The unit stock label is filled whenever stock is shown, even for goods that have no
            // box row.
            val fmtPriceTwoDecimal: String = FmtMicrometer.fmtPriceTwoDecimal(data.goods_qty)
            holder.sku_price.text = "库存：$fmtPriceTwoDecimal"

        }else{
            holder.sku_price.visibility = View.GONE
            holder.box_price.visibility = View.GONE
        }

        holder.add.setOnClickListener {
            onClickListener!!.onclickListener(data,1)
        }
        holder.ll_item.setOnClickListener {
            onClickListener!!.onclickListener(data,1)
        }
        return v
    }

    override fun getItem(position: Int): GoodsUnitModel {
        return list[position]
    }

    /**
     * Item ids are the list positions, so an item's id changes when the list is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * Finds each child view once per inflated row, so recycled rows skip the findViewById lookups.
     */
    class ViewHolder(v: View) {
        var goods_image: ImageView = v.findViewById(R.id.iv_goods_image)
        var goode_name: TextView = v.findViewById(R.id.tv_goods_name)
        var box: LinearLayout = v.findViewById(R.id.ll_box)
        var box_goods_name: TextView = v.findViewById(R.id.tv_box_goods_name)
        var box_price: TextView = v.findViewById(R.id.tv_box_price)
        var sku_goods_name: TextView = v.findViewById(R.id.tv_sku_goods_name)
        var sku_price: TextView = v.findViewById(R.id.tv_sku_price)
        var add: RelativeLayout = v.findViewById(R.id.rl_add)
        var ll_item: LinearLayout = v.findViewById(R.id.ll_item)
    }
}
