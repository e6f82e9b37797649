/*
 * Adapts a selectable goods list for an AdapterView: each row loads the goods image with Picasso
 * and shows the name and a check icon that reflects isSelect. Callers assign list and call
 * setOnClickListener before rows are tapped; tapping the check icon or the row passes the item and
 * type 1 to that listener, which decides what selection means. Rows reuse inflated views through a
 * ViewHolder kept in the view tag.
 */
package com.solrario.yunguo.modular_data.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.solrario.yunguo.R
import com.solrario.yunguo.modular_main.Model.GoodsListModels

class AnalyzeGoodsListAdapter(private val context: Context) : BaseAdapter() {
    /**
     * Callers replace this list whole; getCount and getView read it directly, so changes appear
     * after notifyDataSetChanged.
     */
    var list: List<GoodsListModels.GoodsList> = arrayListOf()
    private var onClickListener: OnClickGoodsListener? = null
    fun setOnClickListener(listener: AnalyzeGoodsListAdapter.OnClickGoodsListener) {
        this.onClickListener = listener
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder
        // A null convertView means a new row, so the layout is inflated and its holder stored in
        // the tag; otherwise the recycled row's holder is reused.
        if (convertView == null) {
            val inflater:LayoutInflater=context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.item_goods_analyze, null)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }

        val data = list[position];
        // A null or empty URL loads the default icon directly instead of requesting an empty path.
        if (data.image_url != null && data.image_url != "") {
            Picasso.with(context)
                    .load(data.image_url)
                    .placeholder(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default)
                    .fit()
                    .into(holder.goods_image);
        } else {
            Picasso.with(context)
                    .load(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default)
                    .fit()
                    .into(holder.goods_image);
        }
        holder.goode_name.text = data.goods_name
        // The icon is set in both branches, so a recycled row never keeps the previous item's
        // check state.
        if (data.isSelect) {
            holder.iv_check.setImageResource(R.mipmap.goods_check_press)
        } else {
            holder.iv_check.setImageResource(R.mipmap.goods_check_no)
        }


        // Listeners are attached again on each bind so they capture this position's item; if no
        // listener was set, the !! throws on tap.
        holder.iv_check.setOnClickListener {
            onClickListener!!.onclickListener(data,1)
        }
        holder.ll_item.setOnClickListener {
            onClickListener!!.onclickListener(data,1)
        }
        return view
    }

    class ViewHolder (v: View?) {
        var goods_image:ImageView
        var goode_name:TextView
        var iv_check:ImageView
        var ll_item:LinearLayout
        init {
            goods_image = v?.findViewById<ImageView>(R.id.goods_image) as ImageView
            goode_name = v?.findViewById<TextView>(R.id.goode_name) as TextView
            iv_check = v?.findViewById<ImageView>(R.id.iv_check) as ImageView
            ll_item = v?.findViewById<LinearLayout>(R.id.ll_item) as LinearLayout
        }


    }

    interface OnClickGoodsListener{
        fun onclickListener(dataBean: GoodsListModels.GoodsList,type:Int)
    }

    override fun getItem(position: Int): GoodsListModels.GoodsList {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
