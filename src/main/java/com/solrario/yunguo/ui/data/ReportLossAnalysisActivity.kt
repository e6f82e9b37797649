/*
 * Shows a loss-report analysis screen on top of BaseAnalysisActivity. It relabels the shared
 * layout's summary fields and headers, asks the view model for pages of data, and renders each
 * response as totals, a paged list and a horizontal bar chart. initView registers an observer on
 * lossAnalysisResp and then calls getList. Each emission fills the summary, replaces or extends
 * the adapter list depending on page, and redraws the chart from the adapter's accumulated rows.
 * The inherited type field switches headers and sort keys between a sales view (type 1) and a loss
 * view.
 */
package com.solrario.yunguo.ui.data

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.github.mikephil.charting.data.BarEntry
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.solrario.yunguo.R
import com.solrario.yunguo.Widget.horizontalchart.HorizontalBarRoundChart
import com.solrario.yunguo.after.utils.ToastUtils
import com.solrario.yunguo.bean.IAnalysisList
import com.solrario.yunguo.bean.response.LossAnalysisResp
import com.solrario.yunguo.extend.doubleScale2
import com.solrario.yunguo.extend.toDoubleSafely
import com.solrario.yunguo.extend.toFloatSafely
import com.solrario.yunguo.extend.warp
import com.solrario.yunguo.ui.adapter.AnalysisAdapter
import com.solrario.yunguo.util.MPChartUtils
import kotlin.math.min

class ReportLossAnalysisActivity : BaseAnalysisActivity<LossAnalysisViewModel>() {
    override fun title(): String {
        return "报损分析"
    }

    /**
     * Created and added to the chart frame by initChart; setChar dereferences it with !!, so
     * initChart must have run before any response is delivered.
     */
    private var barChart: HorizontalBarRoundChart? = null

    override fun initView() {
        super.initView()
        findViewById<ConstraintLayout>(R.id.sale_analysis_store_cl).visibility = View.GONE
        findViewById<TextView>(R.id.sale_analysis_sale_money).text = "报损金额"
        findViewById<TextView>(R.id.analysis_order_num_tv).text = "销售金额"
        findViewById<TextView>(R.id.analysis_sale_num_tv).text = "毛利"
        findViewById<TextView>(R.id.analysis_cost_money_tv).text = "报损数量"
        findViewById<TextView>(R.id.analysis_profit_tv).text = "报损率"
        findViewById<TextView>(R.id.sale_analysis_sales_tv).text = "销量分析"
        findViewById<TextView>(R.id.sale_analysis_goods_profit_tv).text = "报损分析"

        val empty_iv = findViewById<ImageView>(R.id.analysis_chart_empty_iv)!!
        empty_iv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_analysis_comprehensive_empty))
        // When viewModel is null, no observer is registered, and the getList call below also does
        // nothing.
        viewModel?.lossAnalysisResp?.observe(
            this,
            object : Observer<LossAnalysisResp> {
                override fun onChanged(it: LossAnalysisResp) {
                    findViewById<SmartRefreshLayout>(R.id.analysis_refresh_layout).finishLoadMore()
                    findViewById<TextView>(R.id.tv_money).text = it.goods_total.total_loss_price.toDoubleSafely().doubleScale2()
                    findViewById<TextView>(R.id.tv_order_num).text = it.goods_total.order_amount.toDoubleSafely().doubleScale2()
                    findViewById<TextView>(R.id.tv_goods_sale).text = it.goods_total.maoli.toDoubleSafely().doubleScale2()
                    findViewById<TextView>(R.id.tv_cb_money).text = it.goods_total.total_loss_num.toDoubleSafely().doubleScale2()
                    findViewById<TextView>(R.id.tv_gross_profit).text = "${it.goods_total.loss.toDoubleSafely().doubleScale2()}%"

                    // Stamps every row with the screen's current type before the rows reach the
                    // adapter.
                    it.goods_list.forEach { list ->
                        list.type = type
                    }
                    // Page 1 replaces the adapter contents, so a refresh or a new filter starts
                    // clean; later pages append.
                    if (page == 1) {
                        analysisAdapter?.setAnalysisList(it.goods_list as MutableList<IAnalysisList>)
                    } else {
                        analysisAdapter?.addAnalysisList(it.goods_list as MutableList<IAnalysisList>)
                    }

                    // A page of 20 or more rows counts as full, so loading more stays on; for
                    // example, 13 rows on page 3 turn it off and show the last-page toast, while
                    // 13 rows on page 1 turn it off silently.
                    if (it.goods_list.size >= 20) {
                        analysisAdapter?.loadMoreEnable(true)
                        findViewById<SmartRefreshLayout>(R.id.analysis_refresh_layout).setEnableLoadMore(true)
                    } else {
                        analysisAdapter?.loadMoreEnable(false)
                        findViewById<SmartRefreshLayout>(R.id.analysis_refresh_layout).setEnableLoadMore(false)
                        if (page != 1) ToastUtils.toast("已是最后一页了！")
                    }
                    // The chart is rebuilt from every row the adapter now holds, not just this
                    // page.
                    setChar(analysisAdapter?.getAnalysisList() as List<LossAnalysisResp.GoodsList>)
                }
            }
        )
        getList()
    }

    override fun initListener() {
        super.initListener()
        analysisAdapter?.onItemClickListener = object : AnalysisAdapter.OnItemClickListener {
            override fun onItemClick(i: IAnalysisList) {
                // Rows are cast back to the loss response type, so the adapter is expected to hold
                // only GoodsList items.
                val list = i as LossAnalysisResp.GoodsList
                SingleProductAnalysisActivity.start(
                    this@ReportLossAnalysisActivity,
                    "loss",
                    list.goods_id, list.goods_name,
                    timeType
                )
            }
        }
    }

    override fun getValue1(): String {
        return "品名"
    }

    /**
     * Type 1 yields sales-oriented headers; every other type value yields loss-oriented ones.
     */
    override fun getValue2(): String {
        return if (type == 1) "商品销量" else "报损数量"
    }

    override fun getValue3(): String {
        return if (type == 1) "销售金额" else "报损金额"
    }

    /**
     * The fourth column has no header on this screen; the third sort key below is likewise empty.
     */
    override fun getValue4(): String {
        return ""
    }

    override fun getValue5(): String {
        return if (type == 1) "毛利率" else "报损率"
    }

    /**
     * Sort keys follow the same type switch as the headers, with a "loss" prefix or name in the
     * loss view.
     */
    override fun getSort1Name(): String {
        return if (type == 1) "number" else "lossnumber"
    }

    override fun getSort2Name(): String {
        return if (type == 1) "price" else "lossprice"
    }

    override fun getSort3Name(): String {
        return ""
    }

    override fun getSort4Name(): String {
        return if (type == 1) "profit" else "loss"
    }

    /**获取渐变色（开始）**/
    override fun getChartGradientColorStart(): Int {
        return Color.parseColor("#FFEACC")
    }

    /**获取渐变色（结束）**/
    override fun getChartGradientColorEnd(): Int {
        return Color.parseColor("#FFC168")
    }

    override fun getList() {
        // Filters that are not selected fall back to "0" for warehouse and customer and to "" for
        // goods; a selected bean must carry its id, or !! throws.
        val supId = if (repositoryBean == null) "0" else repositoryBean?.warehouse_id!!
        val custmerId = if (supplierData == null) "0" else supplierData!!.customer_id!!
        val goodsId = if (goodsBean == null) "" else goodsBean!!.goods_id!!
        viewModel?.getList(
            startDate,
            endTime,
            supId,
            custmerId,
            cateShopId,
            goodsId,
            searchGoodsName,
            sort,
            page
        )
    }

    /**
     * Keeps only rows whose value2 parses to more than zero. If none remain, it hides the chart,
     * shows the empty image and returns. Otherwise it shows the chart and plots at most 20 bars.
     */
    private fun setChar(goods_list: List<LossAnalysisResp.GoodsList>) {
        val newList = mutableListOf<LossAnalysisResp.GoodsList>()
        goods_list.forEach {
            if (it.value2.toFloatSafely() > 0) {
                newList.add(it)
            }
        }
        if (newList.isEmpty()) {
            MPChartUtils.visibility(
                findViewById<FrameLayout>(R.id.sale_analysis_goods_chart_fl),
                barChart!!,
                findViewById<ImageView>(R.id.analysis_chart_empty_iv),
                false
            )
            return
        } else {
            MPChartUtils.visibility(
                findViewById<FrameLayout>(R.id.sale_analysis_goods_chart_fl),
                barChart!!,
                findViewById<ImageView>(R.id.analysis_chart_empty_iv),
                true
            )
        }
        // Orders rows by GoodsList's own natural ordering before the first 20 are taken.
        newList.sort()
        val published_goods = mutableListOf<BarEntry>()
        // For example, 35 positive rows give 20 bars at x = 0..19, and 7 rows give 7 bars at x =
        // 0..6.
        val size = min(20, newList!!.size)
        for (i in 0 until size) {
            val publishedGood = newList!![i]!!
            // The bar length is value2. Its label is value1 wrapped at 13 by warp, followed on a
            // new line by the fifth-column header and value5.
            val value2 = publishedGood.value2.toFloatSafely()
            published_goods.add(
                BarEntry(
                    (i).toFloat(),
                    value2,
                    "${publishedGood.value1.warp(13)}\n${getValue5()}:${publishedGood.value5}"
                )
            )
        }
        // The bar base colour is the same value as the gradient end colour.
        MPChartUtils.setDataToHorizontalBarRoundChart(
            barChart!!,
            published_goods, getValue2(),
            Color.parseColor("#FFC168"),
            { getChartGradientColorStart() },
            { getChartGradientColorEnd() },
            findViewById<FrameLayout>(R.id.sale_analysis_goods_chart_fl)
        )
    }

    override fun initChart() {
        // The chart fills the frame's width and takes its height from its content.
        barChart = MPChartUtils.initHorizontalBarRoundChart(this)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        findViewById<FrameLayout>(R.id.sale_analysis_goods_chart_fl).addView(barChart, params)
    }
}
