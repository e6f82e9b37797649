/*
 * Turns a list of transfer-order records into ListView rows, reusing inflated rows through a
 * ViewHolder kept in each view's tag. For each row it builds a status line from the record's
 * review flags and linked-document ids. It then shows or hides three action buttons according to
 * the adapter's type. Taps go to the registered OnClickTranListener with the record and an action
 * code.
 */
package com.solrario.yunguo.modular_main.Adapter.procurement.goods

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.solrario.yunguo.R
import com.solrario.yunguo.modular_main.Model.procurement.AllotListModel

//调拨单
class AllotListAdapter(private val context: Context) : BaseAdapter() {
    //1:创建,2;收货,3:删除或者确认，4：确认审核，5：修改，6：驳回
    var listener: OnClickTranListener? = null
    /**
     * Every row is read from this list by position, and getCount reports its size.
     */
    var list: List<AllotListModel.DataBean> = ArrayList()
    /**
     * A value of 2 selects the transfer/reject button set; null or any other value selects the
     * receive/review/edit set.
     */
    var type: Int? = 1

    fun setTranListener(listener: OnClickTranListener) {
        this.listener = listener
    }

    /**
     * convertView is null only when the ListView has no row to recycle, so inflation and view
     * lookup happen once per recycled view.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.item_allot_list, null)
            holder = ViewHolder(convertView)
            // Storing the holder in the tag lets later reuses skip findViewById.
            convertView?.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        val historyList = list[position]

        holder.ware_name.text = historyList.warehouse_name
        holder.money.text = "¥ " + historyList.total_price
        holder.time.text = historyList.create_time
        holder.number.text = "单据：" + historyList.pre_id
        // The text starts as the review state and has stages appended. For example, is_vaild "1",
        // status "1", and allot_id "5" with allot_is_vaild "0" give "已审核 已采购 调拨中".
        var check_status: String? = "未审核"
        if (historyList.is_vaild?.toInt() == 0) {
            check_status = "未审核"
        } else {
            check_status = "已审核"
        }
        if (historyList.status?.toInt() == 1)
            check_status += " 已采购"
        // allot_id, output_id and income_id must be non-null numeric strings. A value above zero
        // means the linked document exists.
        if (historyList.allot_id!!.toLong() > 0) //已调拨
            check_status += if (historyList.allot_is_vaild?.toInt() == 1) " 已调拨" else " 调拨中"
        if (historyList.output_id!!.toLong() > 0) //已发货
            check_status += if (historyList.output_is_vaild?.toInt() == 1) " 已发货" else " 发货中"

        if (historyList.income_id!!.toLong() > 0)   //已收货
            check_status += if (historyList.income_is_vaild?.toInt() == 1) " 已收货" else " 等待收货"
        holder.check_status.text = check_status

        // Each branch sets the visibility of all three buttons, because a recycled row still shows
        // the previous record's buttons.
        if (null == type || 2 != type) {
            val allot_is_vaild = historyList.allot_is_vaild
            val income_is_vaild = historyList.income_is_vaild
            val is_vaild = historyList.is_vaild
            // Receive (code 2) is offered only when the order and its transfer are approved but
            // the receipt is not.
            if (allot_is_vaild?.toInt() == 1 && income_is_vaild?.toInt() == 0 && is_vaild?.toInt() == 1) {
                holder.tv_allot.visibility = View.VISIBLE
                holder.tv_allot.text = "确认收货"
                holder.tv_allot.setOnClickListener { listener?.onListener(historyList, 2) }
            } else {
                holder.tv_allot.visibility = View.GONE
            }
            holder.tv_check.visibility = View.GONE
            // An unreviewed order overrides the receive choice above: tv_allot becomes edit (5),
            // and delete (3) and review (4) appear.
            if (historyList.is_vaild?.toInt() == 0) {
                holder.tv_del.visibility = View.VISIBLE
                holder.tv_del.setOnClickListener { listener?.onListener(historyList, 3) }
                holder.tv_check.visibility = View.VISIBLE
                holder.tv_allot.visibility = View.VISIBLE
                holder.tv_check.text = "审核"
                holder.tv_allot.text = "修改"
                holder.tv_check.setOnClickListener { listener?.onListener(historyList, 4) }
                holder.tv_allot.setOnClickListener { listener?.onListener(historyList, 5) }
            } else {
                holder.tv_del.visibility = View.GONE
            }
        } else {

            // This branch compares raw strings, so only exactly "1" and "0" match, unlike the
            // numeric parsing above. Transfer (1) is offered for approved orders with no transfer
            // yet.
            if (historyList.is_vaild == "1" && historyList.allot_id == "0") {
                holder.tv_allot.visibility = View.VISIBLE
                holder.tv_allot.text = "调拨"
                holder.tv_allot.setOnClickListener { listener?.onListener(historyList, 1) }
            } else {
                holder.tv_allot.visibility = View.GONE
            }

            // While status is "0", delete (3) and reject (6) are shown; otherwise both are hidden.
            if (historyList.status == "0") {//0代表未采购，才可以删除或者驳回
                holder.tv_del.visibility = View.VISIBLE
                holder.tv_del.setOnClickListener { listener?.onListener(historyList, 3) }
                holder.tv_check.visibility = View.VISIBLE
                holder.tv_check.text = "驳回"
                holder.tv_check.setOnClickListener { listener?.onListener(historyList, 6) }
            } else {
                holder.tv_del.visibility = View.GONE
                holder.tv_check.visibility = View.GONE
            }
        }


        // convertView is non-null here, because it was either inflated above or supplied for
        // reuse.
        return convertView as View
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): AllotListModel.DataBean {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so they change whenever list is replaced or reordered.
        return position.toLong()
    }

    /**
     * Caches the row's eight TextViews. Each cast throws if the view is null or the layout lacks
     * that id.
     */
    class ViewHolder(v: View?) {
        var ware_name: TextView
        var time: TextView
        var money: TextView
        var number: TextView
        var check_status: TextView
        var tv_allot: TextView
        var tv_del: TextView
        var tv_check: TextView

        init {
            ware_name = v?.findViewById<View>(R.id.tv_name) as TextView
            time = v?.findViewById<View>(R.id.tv_time) as TextView
            money = v?.findViewById<View>(R.id.tv_money) as TextView
            number = v?.findViewById<View>(R.id.tv_num) as TextView
            check_status = v?.findViewById<View>(R.id.tv_check_status) as TextView
            tv_allot = v?.findViewById<View>(R.id.tv_allot) as TextView
            tv_del = v?.findViewById<View>(R.id.tv_del) as TextView
            tv_check = v?.findViewById<View>(R.id.tv_check) as TextView
        }
    }

    /**
     * The type argument carries the action codes listed above: 1 transfer, 2 receive, 3 delete, 4
     * review, 5 edit, 6 reject.
     */
    interface OnClickTranListener {
        //1:创建,2;收货,3:删除或者确认，4：确认审核，5：修改，6：驳回
        fun onListener(allot: AllotListModel.DataBean, type: Int)
    }
}
