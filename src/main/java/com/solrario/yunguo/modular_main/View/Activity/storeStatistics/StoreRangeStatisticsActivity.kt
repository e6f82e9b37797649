/*
 * Base for the store statistics pages that cover one date range. getData reads the chosen period
 * from the "data" extra and turns it into start and end dates with SearchDate. initData then calls
 * the subclass's getList() only when the network is up. Subclasses post range() with an Answer
 * callback, whose show() passes a state-1 payload to their setUI. setUI then fills the shared
 * views through showPayWays and showDays.
 */
package com.solrario.yunguo.modular_main.View.Activity.storeStatistics

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.solrario.yunguo.NetUtils.BaseCallBack
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.ConnectUtils
import com.solrario.yunguo.Utils.FmtMicrometer
import com.solrario.yunguo.Utils.SearchDate
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel

import java.io.IOException

import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

/**
 * A statistics page of the stores over the range that store turnover hands on in "data": its
 * figures, the amounts by pay way and a line of the range's days.
 */
abstract class StoreRangeStatisticsActivity(private val figure: String) : BaseActivity() {

    var startDate = ""
    var endTime = ""
    /**
     * Replaced in getData by the caller's period, so the default only stands until then.
     */
    var timeType = GoodsTypeModel.goodsTypeList()

    override fun getData() {
        // The caller must put a GoodsTypeModel.goodsTypeList under "data", because a missing or
        // different extra makes the cast throw.
        timeType = intent.getSerializableExtra("data") as GoodsTypeModel.goodsTypeList
        val date = SearchDate(timeType)
        startDate = date.startTime
        endTime = date.endTime
    }

    override fun initView() {
        findViewById<TextView>(R.id.mainTittle).text = "${figure}统计"
        findViewById<TextView>(R.id.tv_time_date).text = timeType.cate_name
        // With figure 销售额, type 9 gives cate_name followed by 时间段总销售额. Any other type gives
        // cate_name followed by 总销售额.
        findViewById<TextView>(R.id.tv_title_text).text =
            if (timeType.type == 9) "${timeType.cate_name}时间段总$figure" else "${timeType.cate_name}总$figure"
    }

    override fun initData() {
        if (ConnectUtils.checkNetworkState(this)) {
            getList()
        } else {
            // Without network no request is made, and the page stays at its layout defaults.
            ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
        }
    }

    override fun initListener() {
        findViewById<View>(R.id.back).setOnClickListener { finish() }
    }

    /** Asks for the page's figures over start_date..end_date. */
    abstract fun getList()

    /**
     * The same two keys go with every subclass request.
     */
    fun range() = mutableMapOf("start_date" to startDate, "end_date" to endTime)

    /** The answer of the page's request; the page shows a successful one. */
    abstract inner class Answer<M> : BaseCallBack<M>() {
        override fun OnRequestBefore(request: Request?) {
            loadingDialog.show()
        }

        override fun onFailure(call: Call?, e: IOException?) {
            ToastUtils.shortToast(this@StoreRangeStatisticsActivity, "请求失败")
            loadingDialog.dismiss()
        }

        // Error statuses only hide the loading dialog. Only onFailure shows a message.
        override fun onEror(call: Call?, statusCode: Int, e: Exception?) {
            loadingDialog.dismiss()
        }

        override fun inProgress(progress: Int, total: Long, id: Int) {}

        override fun onResponse(response: Response?) {}

        /** Shows a state-1 answer's data, or toasts its message unless the session expired (-3). */
        fun <D> show(state: Int?, data: D?, msg: String?, setUI: (D) -> Unit) {
            loadingDialog.dismiss()
            if (state == 1) {
                // A state-1 answer with null data shows nothing and no message.
                data?.let(setUI)
            } else if (state != -3) {
                ToastUtils.shortToast(this@StoreRangeStatisticsActivity, msg)
            }
        }
    }

    /** One row per pay way: its name and amount. */
    fun showPayWays(ways: List<Pair<String?, String?>>) {
        val list = findViewById<LinearLayout>(R.id.ll_pay_list)
        // Old rows are cleared first, so a repeat call replaces the rows instead of appending to
        // them.
        list.removeAllViews()
        for ((name, money) in ways) {
            // Inflated against list for its layout params but not attached, then added once below.
            val row = LayoutInflater.from(this).inflate(R.layout.item_other_pay_type, list, false)
            row.findViewById<TextView>(R.id.tv_pay_type).text = name
            row.findViewById<TextView>(R.id.tv_pay_money).text = FmtMicrometer.fmtPriceTwoDecimal(money)
            list.addView(row)
        }
    }

    /** The amount of each day of the range as a line, the days' dates under it. */
    fun showDays(days: List<Pair<String?, String?>>) {
        val values = ArrayList<Entry>()
        // Each day's x value is its position in the list, so the first three days get 0, 1 and 2.
        // The y value is the amount formatted by fmtPriceTwoDecimal and parsed back with
        // toFloat().
        days.forEachIndexed { i, day -> values.add(Entry(i.toFloat(), FmtMicrometer.fmtPriceTwoDecimal(day.second).toFloat())) }
        // Labels come in the same order as the entries, so index i names day i. A null date
        // becomes an empty label.
        ChartLineUtils(findViewById<LineChart>(R.id.line_chart), this, ArrayList(days.map { it.first.orEmpty() })).setData(values, figure)
    }
}
