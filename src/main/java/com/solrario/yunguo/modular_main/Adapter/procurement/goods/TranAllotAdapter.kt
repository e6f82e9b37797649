/*
 * Shows a list of transfer rows, each with its goods name and a nested TranGoodsAdapter that lists
 * the row's wh_list units. Tapping a unit opens one shared EditDialog. Confirming the dialog marks
 * the nested adapter as selected, redraws that unit, and reports the outer list, the row position
 * and the unit position through the listener registered with setListener. Each row's select_status
 * records whether it is expanded, with a collapsed row showing at most three units.
 */
package com.solrario.yunguo.modular_main.Adapter.procurement.goods

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solrario.yunguo.R
import com.solrario.yunguo.Widget.CurLinearLayoutManager
import com.solrario.yunguo.Widget.EditDialog
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel
import com.solrario.yunguo.modular_main.Model.procurement.TranListSubModel

class TranAllotAdapter(private val context: Activity) : RecyclerView.Adapter<TranAllotAdapter.ViewHolder>() {
    /**
     * getItemCount reads this list's size, so the row count follows whatever list is assigned
     * here.
     */
    var mList: MutableList<TranListSubModel.DataBean> = arrayListOf()
    private var listenerGoods: OnClickGoodsListener? = null
    private var listener: OnClickEditTextListener? = null
    /**
     * Shared by all rows, so at most one edit dialog is open at a time.
     */
    private var dialog : EditDialog? = null

    fun setListener(listener: OnClickEditTextListener) {
        this.listener = listener
    }

    fun setListenerGoods(listener: OnClickGoodsListener) {
        listenerGoods = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.item_tran_allot_detail_list, parent, false))
        return holder
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mList[position]
        holder.tv_ware_name?.text = bean.goods_name
        // A new nested adapter is built on every bind. A null box_cost_price, sku_cost_price or
        // goods_id throws a NullPointerException here.
        val adapter = TranGoodsAdapter(context,bean.box_cost_price!!,bean.sku_cost_price!!,bean.goods_id!!)
        holder.rc_list?.layoutManager = CurLinearLayoutManager(context)
        holder.rc_list?.adapter = adapter
        // Assigns wh_list itself rather than a copy, so the nested adapter and the bean share one
        // list. The cast throws if wh_list is null.
        adapter.mList = bean.wh_list as MutableList<GoodsUnitModel>

        // The toggle row is hidden on every bind, so a freshly bound row starts with its full unit
        // list.
        holder.ll_layout_all?.visibility = View.GONE

        adapter.notifyDataSetChanged()

        adapter.setListener(object : TranGoodsAdapter.OnClickGoodsListener {
            override fun onClickGoodsListener(data: GoodsUnitModel, positionItem: Int) {
                // Copies the row's name onto the unit before it is handed to the dialog.
                data.goods_name = bean.goods_name
                // Ignores taps while the shared dialog is showing, so it is not replaced mid-edit.
                if (dialog != null && dialog!!.isShowing) return
                dialog = EditDialog(context)
                dialog?.setGoodsUnitModel(data)
                dialog?.setStatus(1)
                dialog?.setTitlePrice("调拨价")
                dialog?.show()
                dialog?.setListener(object : EditDialog.OnClickListener {
                    override fun onClickListener(model: GoodsUnitModel) {
                        adapter.isSelect = true
                        adapter.notifyItemChanged(positionItem)
                        // position is the outer row index captured at bind time; positionItem is
                        // the tapped unit's index.
                        listener?.onClickListener(mList, position, positionItem)
                        dialog?.dismiss()
                    }
                })
            }
        })

        holder.ll_layout_all?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A true select_status means expanded; a null value throws here.
                if (bean.select_status!!) {
                    bean.select_status = false
                    holder.tv_text.setText("展开全部")
                    // take(3) keeps up to three units: a row with five units collapses to the
                    // first three, while one with two keeps both.
                    var newList =  bean.wh_list?.take(3)
                    adapter.mList = newList!!.toMutableList()
                }else {
                    bean.select_status = true
                    holder.tv_text.setText("收起")
                    // Expanding restores the shared wh_list, undoing the copy made on collapse.
                    adapter.mList = bean.wh_list as MutableList<GoodsUnitModel>
                }
                adapter.notifyDataSetChanged()
            }
        })

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_ware_name: TextView = itemView.findViewById(R.id.tv_ware_name) as TextView
        var iv_check: ImageView = itemView.findViewById(R.id.iv_check) as ImageView
        var tv_money: TextView = itemView.findViewById(R.id.tv_money) as TextView
        var tv_time: TextView = itemView.findViewById(R.id.tv_time) as TextView
        var tv_person: TextView = itemView.findViewById(R.id.tv_person) as TextView
        var tv_goods_num: TextView = itemView.findViewById(R.id.tv_goods_num) as TextView
        var rc_list: RecyclerView = itemView.findViewById(R.id.rc_list) as RecyclerView
        var ll_layout_all: LinearLayout = itemView.findViewById(R.id.ll_layout_all) as LinearLayout
        var tv_text : TextView = itemView.findViewById(R.id.tv_text) as TextView
    }

    /**
     * Implemented by the host to receive confirmed dialog edits for a row and unit.
     */
    interface OnClickEditTextListener{
        fun onClickListener(data : MutableList<TranListSubModel.DataBean>, position: Int,positionItem : Int)
    }

    interface OnClickGoodsListener {
        fun onClickGoodsListener(data : GoodsUnitModel,position: Int);
    }
}
