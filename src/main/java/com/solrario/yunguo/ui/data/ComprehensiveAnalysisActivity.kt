/*
 * Shows a combined sales and loss analysis screen on top of BaseAnalysisActivity. It supplies
 * labels, sort keys and chart colours that switch on `type`, hides the store, supplier, category
 * and goods filter rows, and fills the summary figures from the view model's response. initView
 * registers the observer on comprehensiveAnalysisResp before calling getList. Each response
 * updates the totals, replaces or appends rows in analysisAdapter depending on `page`, turns
 * load-more on or off, and rebuilds the horizontal bar chart from the adapter's whole list.
 * setChar casts barChart, so initChart has to have created it first.
 */
package com.solrario.yunguo.ui.data

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.solrario.yunguo.R
import com.solrario.yunguo.Widget.horizontalchart.HorizontalBarRoundChart
import com.solrario.yunguo.after.utils.ToastUtils
import com.solrario.yunguo.bean.IAnalysisList
import com.solrario.yunguo.bean.response.ComprehensiveAnalysisResp
import com.solrario.yunguo.extend.doubleScale2
import com.solrario.yunguo.extend.toDoubleSafely
import com.solrario.yunguo.extend.toFloatSafely
import com.solrario.yunguo.extend.warp
import com.solrario.yunguo.util.MPChartUtils

class ComprehensiveAnalysisActivity: BaseAnalysisActivity<ComprehensiveAnalysisViewModel>() {

    private var barChart: HorizontalBarRoundChart? = null

    override fun title(): String {
        return "综合分析"
    }

    override fun getSort1Name(): String {
        // A `type` of 1 selects the sales field names; any other value selects the loss fields.
        return if(type == 1) "number" else "lossnumber"
    }

    override fun getSort2Name(): String {
        return if(type == 1) "price" else "lossprice"
    }

    override fun getSort3Name(): String {
        // The third sort key is empty, like the fourth value label in getValue4.
        return ""
    }

    override fun getSort4Name(): String {
        return if(type == 1) "profit" else "loss"
    }


    override fun getValue1(): String {
        return "仓库"
    }

    override fun getValue2(): String {
        return if(type == 1) "商品销量" else "报损数量"
    }

    override fun getValue3(): String {
        return if(type == 1) "销售金额" else "报损金额"
    }

    override fun getValue4(): String {
        return ""
    }

    override fun getValue5(): String {
        return if(type == 1) "毛利率" else "报损率"
    }

    override fun getChartGradientColorStart(): Int {
        return Color.parseColor("#E7D3FF")
    }

    override fun getChartGradientColorEnd(): Int {
        return Color.parseColor("#CF68FF")
    }

    override fun initView() {
        super.initView()

        // These filter rows are hidden, and getList sends only the dates, warehouse, goods name,
        // sort and page.
        findViewById<ConstraintLayout>(R.id.sale_analysis_store_cl).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.sale_analysis_supplier_cl).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.sale_analysis_goods_cate_cl).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.sale_analysis_goods_cl).visibility = View.GONE

        findViewById<TextView>(R.id.sale_analysis_sale_money).text = "销售金额"
        findViewById<TextView>(R.id.analysis_order_num_tv).text = "毛利率"
        findViewById<TextView>(R.id.analysis_sale_num_tv).text = "报损金额"
        findViewById<TextView>(R.id.analysis_cost_money_tv).text = "报损数量"
        findViewById<TextView>(R.id.analysis_profit_tv).text = "报损率"
        findViewById<TextView>(R.id.sale_analysis_sales_tv).text = "销量分析"
        findViewById<TextView>(R.id.sale_analysis_goods_profit_tv).text = "报损分析"
        findViewById<ImageView>(R.id.analysis_chart_empty_iv).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_analysis_comprehensive_empty))

        viewModel?.comprehensiveAnalysisResp?.observe(this,
            Observer<ComprehensiveAnalysisResp> {
                findViewById<SmartRefreshLayout>(R.id.analysis_refresh_layout).finishLoadMore()

                // profit and loss are multiplied by 100 before formatting, so a fraction such as
                // 0.25 becomes 25 before doubleScale2 formats it and % is appended.
                findViewById<TextView>(R.id.tv_money).text = it.goods_list_total.order_amount.toDoubleSafely().doubleScale2()
                findViewById<TextView>(R.id.tv_order_num).text = "${(it.goods_list_total.profit.toDoubleSafely() * 100).doubleScale2()}%"
                findViewById<TextView>(R.id.tv_goods_sale).text = it.goods_list_total.total_loss_price.toDoubleSafely().doubleScale2()
                findViewById<TextView>(R.id.tv_cb_money).text = it.goods_list_total.total_loss_num.toDoubleSafely().doubleScale2()
                findViewById<TextView>(R.id.tv_gross_profit).text = "${(it.goods_list_total.loss.toDoubleSafely() * 100).doubleScale2()}%"

                // Each row is given the screen's current type before it reaches the adapter.
                it.goods_list.forEach { item ->
                    item.type = type
                }

                // Page 1 replaces the adapter's rows, and any later page is appended to them.
                if(page == 1){
                    analysisAdapter?.setAnalysisList(it.goods_list as MutableList<IAnalysisList>)
                } else {
                    analysisAdapter?.addAnalysisList(it.goods_list as MutableList<IAnalysisList>)
                }

                // A page of 20 or more rows counts as full, so more may follow. A shorter page
                // turns load-more off, and the toast appears only when that short page is not the
                // first.
                if(it.goods_list.size >= 20) {
                    analysisAdapter?.loadMoreEnable(true)
                    findViewById<SmartRefreshLayout>(R.id.analysis_refresh_layout).setEnableLoadMore(true)
                } else {
                    analysisAdapter?.loadMoreEnable(false)
                    findViewById<SmartRefreshLayout>(R.id.analysis_refresh_layout).setEnableLoadMore(false)


                    if(page != 1) {
                        ToastUtils.toast("已是最后一页了！")
                    }

                }
                // The chart is built from everything the adapter holds. After two full pages it
                // gets 40 rows, and setChar keeps at most 20 of them.
                setChar(analysisAdapter?.getAnalysisList() as List<ComprehensiveAnalysisResp.GoodsList>)
            })

        getList()
    }

    override fun getList() {
        // With no warehouse selected, "0" is sent. The `!!` follows the null check, so it only
        // runs when repositoryBean was non-null.
        val shopIdV = if(repositoryBean == null) "0" else repositoryBean?.warehouse_id!!

        viewModel?.getList(startDate, endTime, shopIdV, searchGoodsName, sort, page)
    }

    private fun setChar(list: List<ComprehensiveAnalysisResp.GoodsList>) {

        val newList = mutableListOf<ComprehensiveAnalysisResp.GoodsList>()
        list.forEach {
            // Only rows whose value2 converts to a number above zero can become bars.
            if(it.value2.toFloatSafely() > 0)
                newList.add(it)
        }


        // If no row qualifies, the chart is hidden and the empty-state image is shown.
        if(newList.isNullOrEmpty()) {
            MPChartUtils.visibility(findViewById<FrameLayout>(R.id.sale_analysis_goods_chart_fl),
                barChart as BarChart,
                findViewById<ImageView>(R.id.analysis_chart_empty_iv), false)
        } else {
            MPChartUtils.visibility(findViewById<FrameLayout>(R.id.sale_analysis_goods_chart_fl),
                barChart as BarChart,
                findViewById<ImageView>(R.id.analysis_chart_empty_iv), true)


            // The rows are sorted by the natural ordering that GoodsList defines.
            newList.sort()


            // The chart is capped at 20 bars. For example, 35 rows give 20 bars and 7 rows give 7.
            val size = Math.min(20, newList.size)

            val barEntries = arrayListOf<BarEntry>()
            for(index in 0 until size){
                // The x value is the bar's position and the y value is value2. The label is value1
                // wrapped at 13, then a new line with the getValue5 label and value5.
                val barEntry = BarEntry(index.toFloat(), newList[index].value2.toFloatSafely(), "${newList[index].value1.warp(13)}\n${getValue5()}:${newList[index].value5}")
                barEntries.add(barEntry)
            }


            // The dataset is labelled with getValue2. Its solid colour is the same as the gradient
            // end colour, and the gradient comes from the two colour getters.
            MPChartUtils.setDataToHorizontalBarRoundChart(
                barChart as HorizontalBarRoundChart, barEntries, getValue2(), Color.parseColor("#CF68FF"),
                startColor = {getChartGradientColorStart()},
                endColor = {getChartGradientColorEnd()},
                parent = findViewById<FrameLayout>(R.id.sale_analysis_goods_chart_fl))
        }
    }


    override fun initChart() {
        // The chart is created in code and added to the frame at full width and wrap-content
        // height.
        barChart = MPChartUtils.initHorizontalBarRoundChart(this)

        val chartParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<FrameLayout>(R.id.sale_analysis_goods_chart_fl).addView(barChart, chartParams)
    }


}
