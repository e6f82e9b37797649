/*
 * Binds the rows of a list of allot orders, where each row holds a nested StoresGoodsAdapter for
 * that order's goods. The goods are cut to three until the row's expand toggle is tapped. Both the
 * expanded flag (select_status) and the checked flag (select) are written straight onto the
 * DataBean, so they live in the data list rather than in the view holders. A check tap flips
 * select and then hands the bean and its bound position to the registered OnClickListener.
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

import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.DateUtils
import com.solrario.yunguo.Widget.CurLinearLayoutManager
import com.solrario.yunguo.modular_main.Model.procurement.AllotListModel
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel

class StoresAllotAdapter(private val context: Context) : RecyclerView.Adapter<StoresAllotAdapter.ViewHolder>() {
    /**
     * Public and replaceable; after changing it the caller has to notify the adapter itself.
     */
    var list: MutableList<AllotListModel.DataBean> = ArrayList()
    /**
     * Optional; with no listener a check tap still flips bean.select, it just reports nothing.
     */
    private var listener: OnClickListener? = null

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_ware_name: TextView = itemView.findViewById(R.id.tv_ware_name)
        var iv_check: ImageView = itemView.findViewById(R.id.iv_check)
        var tv_number: TextView= itemView.findViewById(R.id.tv_number)
        var tv_time: TextView= itemView.findViewById(R.id.tv_time)
        var tv_person: TextView = itemView.findViewById(R.id.tv_person)
        var tv_goods_num: TextView = itemView.findViewById(R.id.tv_goods_num)
        var rc_list: RecyclerView = itemView.findViewById(R.id.rc_list)
        var ll_layout_all: LinearLayout = itemView.findViewById(R.id.ll_layout_all)
        var ll_check: LinearLayout = itemView.findViewById(R.id.ll_check)
        var tv_text: TextView = itemView.findViewById(R.id.tv_text)
        var tv_mark: TextView = itemView.findViewById(R.id.tv_mark)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = layoutInflater.inflate(R.layout.item_allot_detail_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]
        holder.tv_ware_name?.text = bean.warehouse_name
        // Counts the whole goods list, not only the three rows shown while collapsed.
        holder.tv_goods_num?.text = "货品数：" + bean.goods_list?.size

        holder.tv_number?.text = "单据：" + bean.pre_id
        holder.tv_person?.text = "要货人：" + bean.create_nick_name
        holder.tv_time?.text = "期望到货日期：" + DateUtils.getDateFormat(bean.deliver_time, "yyyy-MM-dd")

        // Only an empty string gets the placeholder text; any other value is appended after the
        // label.
        if (bean.remark == "") {
            holder.tv_mark?.text = "备注：暂无"
        } else {
            holder.tv_mark?.text = "备注：" + bean.remark
        }
        // A new child adapter is built on every bind, and every goods row receives this order's
        // remark.
        val adapter = StoresGoodsAdapter(context, bean.remark)
        // A fresh layout manager is set too, since the recycled holder may still carry the
        // previous order's one.
        holder.rc_list?.layoutManager = CurLinearLayoutManager(context)
        holder.rc_list?.adapter = adapter

        // Show at most three goods until the item is expanded
        if (bean.goods_list?.size!! > 3) {
            holder.ll_layout_all?.visibility = View.VISIBLE
            // With five goods, take(3) copies goods 1 to 3 into a new list and the toggle is
            // shown; with three goods the else branch shows all of them and hides the toggle.
            adapter.list = bean.goods_list?.take(3)!!.toMutableList()
        } else {
            // The cast passes the bean's own goods_list to the child, with no copy made.
            adapter.list = bean.goods_list as MutableList<GoodsUnitModel>
            holder.ll_layout_all?.visibility = View.GONE
        }
        adapter.notifyDataSetChanged()
        holder.ll_layout_all?.setOnClickListener {
            // Requires select_status to be non-null; its value stays on the bean across rebinds.
            if (bean.select_status!!) {
                bean.select_status = false
                holder.tv_text.text = "展开全部"
                adapter.list = bean.goods_list?.take(3)!!.toMutableList()
            } else {
                bean.select_status = true
                holder.tv_text.text = "收起"
                adapter.list = bean.goods_list as MutableList<GoodsUnitModel>
            }
            adapter.notifyDataSetChanged()
        }
        //判断是否该条目为选中状态
        if (bean.select!!) {
            holder.iv_check?.setImageResource(R.mipmap.goods_check_press)
        } else {
            holder.iv_check?.setImageResource(R.mipmap.goods_check_no)
        }
        //点击选中状态
        holder.ll_check?.setOnClickListener {
            // Flips the flag on the bean but does not redraw iv_check here; the new icon only
            // appears when this position is bound again.
            bean.select = !bean.select!!
            if (listener != null) {
                // Passes the position captured at bind time, which can be stale if the list has
                // since changed.
                listener!!.onClickListener(bean, position)
            }
        }
    }

    interface OnClickListener {
        fun onClickListener(data: AllotListModel.DataBean, position: Int)
    }


}
