/*
 * Shows analysis rows in a RecyclerView, optionally followed by a load-more footer.
 * setAnalysisList and addAnalysisList bring rows in, and loadMoreEnable adds or removes the
 * footer, which is an AnalysisLoadMore item. Both of those methods look for the footer only at the
 * last position. View type 1 marks the footer and 0 marks a data row. Row clicks go to
 * onItemClickListener and footer clicks to onLoadMoreListener, while getAnalysisList returns a
 * fresh copy without the footer. Every change calls notifyDataSetChanged, which redraws the whole
 * list.
 */
package com.solrario.yunguo.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrario.yunguo.R
import com.solrario.yunguo.bean.AnalysisLoadMore
import com.solrario.yunguo.bean.IAnalysisList

class AnalysisAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Setting any listener, even null, turns clickable on for good, which shows the right arrow on
     * each data row. The full refresh rebinds the visible rows so the arrows appear at once.
     */
    var onItemClickListener: OnItemClickListener? = null
        set(value) {
            field = value
            clickable = true
            notifyDataSetChanged()
        }
    var onLoadMoreListener: OnLoadMoreListener? = null
    private val analysisList: MutableList<IAnalysisList> = mutableListOf()

    private var clickable = false

    /**
     * Clearing also removes any load-more footer, so loadMoreEnable(true) must be called again if
     * the footer should stay.
     */
    fun setAnalysisList(analysisList: List<IAnalysisList>) {
        this.analysisList.clear()
        this.analysisList.addAll(analysisList)
        notifyDataSetChanged()
    }

    /**
     * New rows go ahead of the footer when it is last, so the footer stays at the end. For
     * example, with [A, B, footer], adding [C] inserts at index 2 and gives [A, B, C, footer].
     */
    fun addAnalysisList(analysisList: List<IAnalysisList>) {
        if (this.analysisList.isNotEmpty() && this.analysisList[this.analysisList.size - 1] is AnalysisLoadMore) {
            this.analysisList.addAll(this.analysisList.size - 1, analysisList)
        } else {
            this.analysisList.addAll(analysisList)
        }
        notifyDataSetChanged()
    }

    fun getAnalysisList(): List<IAnalysisList> {
        return mutableListOf<IAnalysisList>().apply {
            analysisList.forEach {
                if (it !is AnalysisLoadMore) {
                    add(it)
                }
            }
        }
    }

    /**
     * Only the last position is checked, so calling this twice with true still leaves one footer,
     * and false removes the footer only when it is last. On an empty list, true leaves the footer
     * as the only item.
     */
    fun loadMoreEnable(enable: Boolean) {
        if (enable) {
            if (analysisList.isEmpty() || analysisList[analysisList.size - 1] !is AnalysisLoadMore) {
                analysisList.add(AnalysisLoadMore())
            }
        } else {
            if (analysisList.size > 0 && analysisList[analysisList.size - 1] is AnalysisLoadMore) {
                analysisList.removeAt(analysisList.size - 1)
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return when (analysisList[position]) {
            is AnalysisLoadMore -> {
                1
            }
            else -> {
                0
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            AnalysisViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_layout_store, parent, false)
            )
        } else {
            LoadMoreHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_layout_analysis_load_more, parent, false)
            )
        }
    }

    override fun getItemCount(): Int {
        return analysisList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val iBean = analysisList[position]
        // The holder's view type comes from getItemViewType for the same item, so the cast matches
        // the layout inflated for type 0.
        if (holder.itemViewType == 0) {
            holder as AnalysisViewHolder
            holder.tv_name.text = iBean.getValue1()
            holder.tv_k_num.text = iBean.getValue2()
            holder.tv_sale_num.text = iBean.getValue3()
            // An empty fourth value hides the money column rather than showing a blank field. Both
            // branches set visibility because recycled holders may carry the previous row's state.
            if (iBean.getValue4().isEmpty()) {
                holder.tv_money.visibility = View.GONE
            } else {
                holder.tv_money.visibility = View.VISIBLE
                holder.tv_money.text = iBean.getValue4()
            }
            holder.tv_sale_analy.text = iBean.getValue5()

            holder.iv_right_more.visibility = if (clickable) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener {
                // The listener is read at click time, so one set after binding still receives
                // clicks.
                if (onItemClickListener != null) {
                    onItemClickListener?.onItemClick(iBean)
                }
            }
        } else {
            holder.itemView.setOnClickListener {
                if (onLoadMoreListener != null) {
                    onLoadMoreListener?.loadMore()
                }
            }
        }

    }


    class AnalysisViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_name: TextView = itemView.findViewById(R.id.tv_name)
        val tv_k_num: TextView = itemView.findViewById(R.id.tv_k_num)
        val tv_sale_num: TextView = itemView.findViewById(R.id.tv_sale_num)
        val tv_money: TextView = itemView.findViewById(R.id.tv_money)
        val tv_sale_analy: TextView = itemView.findViewById(R.id.tv_sale_analy)
        val iv_right_more: ImageView = itemView.findViewById(R.id.iv_right_more)
    }

    class LoadMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnItemClickListener {
        fun onItemClick(iBean: IAnalysisList)
    }

    interface OnLoadMoreListener {
        fun loadMore()
    }
}
