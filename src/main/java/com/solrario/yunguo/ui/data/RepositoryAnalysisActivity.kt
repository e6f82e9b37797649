/*
 * Uses the shared analysis screen of BaseAnalysisActivity for stock movements. initView relabels
 * the summary fields and observes the view model's answer. Each answer fills the totals, loads or
 * appends a page of rows, and redraws the chart from every row loaded so far. The field type
 * switches the column titles and sort keys between stock-in (1) and stock-out. getList sends the
 * chosen dates, warehouse, supplier, category, search text, sort and page to the view model.
 * setChart expects initChart to have created barChart already.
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
import com.solrario.yunguo.bean.response.InvoicingAnalysisResp
import com.solrario.yunguo.extend.doubleScale2
import com.solrario.yunguo.extend.toDoubleSafely
import com.solrario.yunguo.extend.warp
import com.solrario.yunguo.ui.adapter.AnalysisAdapter
import com.solrario.yunguo.util.MPChartUtils

/**
 * 库存分析: goods taken in and out per goods over a time range and warehouse, as a list and a
 * bar chart; a row opens the goods' figures per warehouse.
 */
class RepositoryAnalysisActivity : BaseAnalysisActivity<InvoicingAnalysisViewModel>() {
    override fun title(): String {
        return "库存分析"
    }

    /**
     * Created by initChart. setChart dereferences it with !!, so an answer handled before
     * initChart has run would throw.
     */
    private var barChart: HorizontalBarRoundChart? = null

    override fun initView() {
        super.initView()
        // The store filter row of the shared layout is hidden on this screen.
        findViewById<ConstraintLayout>(R.id.sale_analysis_store_cl).visibility = View.GONE
        // The shared labels were laid out for sales figures and are renamed here for stock-in and
        // stock-out, while the view ids keep their sales names.
        findViewById<TextView>(R.id.sale_analysis_sale_money).text = "进货金额"
        findViewById<TextView>(R.id.analysis_order_num_tv).text = "进货数量"
        findViewById<TextView>(R.id.analysis_sale_num_tv).text = "出库数量"
        findViewById<TextView>(R.id.analysis_cost_money_tv).text = "出库金额"
        findViewById<TextView>(R.id.analysis_profit_tv).text = "出库占比"
        findViewById<TextView>(R.id.sale_analysis_sales_tv).text = "进货分析"
        findViewById<TextView>(R.id.sale_analysis_goods_profit_tv).text = "出库分析"
        findViewById<ImageView>(R.id.analysis_chart_empty_iv)
            .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_analysis_comprehensive_empty))
        // Each answer fills the five totals, tags every row with the current type, then either
        // replaces the list or extends it depending on the page.
        viewModel?.invoicingAnalysisResp?.observe(this, Observer<InvoicingAnalysisResp> {
            // Stops the load-more spinner whatever the answer holds.
            findViewById<SmartRefreshLayout>(R.id.analysis_refresh_layout).finishLoadMore()
            // The ids keep their sales names. tv_money shows into_price under 进货金额, tv_order_num
            // shows into_num, tv_goods_sale shows sales_num, tv_cb_money shows sales_price, and
            // tv_gross_profit shows sales_rate with a percent sign.
            findViewById<TextView>(R.id.tv_money).text = it.invoicing_count.into_price.toDoubleSafely().doubleScale2()
            findViewById<TextView>(R.id.tv_order_num).text = it.invoicing_count.into_num.toDoubleSafely().doubleScale2()
            findViewById<TextView>(R.id.tv_goods_sale).text = it.invoicing_count.sales_num.toDoubleSafely().doubleScale2()
            findViewById<TextView>(R.id.tv_cb_money).text = it.invoicing_count.sales_price.toDoubleSafely().doubleScale2()
            findViewById<TextView>(R.id.tv_gross_profit).text = "${it.invoicing_count.sales_rate.toDoubleSafely().doubleScale2()}%"
            // Every row carries the type that is in force when this answer arrives.
            it.profit.forEach { row -> row.type = type }
            // Page 1 replaces the adapter's list, and any later page is appended to it.
            if (page == 1) {
                analysisAdapter?.setAnalysisList(it.profit as MutableList<IAnalysisList>)
            } else {
                analysisAdapter?.addAnalysisList(it.profit as MutableList<IAnalysisList>)
            }
            // A full page of 20 rows means more may follow, so 20 rows keeps load-more on and 7
            // rows turns it off. A last page of exactly 20 still allows one more request. That
            // request returns fewer rows and shows the last-page toast.
            val more = it.profit.size >= 20
            analysisAdapter?.loadMoreEnable(more)
            findViewById<SmartRefreshLayout>(R.id.analysis_refresh_layout).setEnableLoadMore(more)
            // A first page with fewer than 20 rows shows no toast, because the whole result fit on
            // one page.
            if (!more && page != 1) ToastUtils.toast("已是最后一页了！")
            // The chart is built from the adapter's whole list, meaning every page loaded so far
            // and not just this one. The cast expects every row to be a Profit.
            setChart(analysisAdapter?.getAnalysisList() as List<InvoicingAnalysisResp.Profit>)
        })
        getList()
    }

    override fun initListener() {
        super.initListener()
        // A tapped row opens that goods' figures per warehouse for the same time type. The cast
        // expects a Profit, which is the only kind of row this screen puts into the adapter.
        analysisAdapter?.onItemClickListener = object : AnalysisAdapter.OnItemClickListener {
            override fun onItemClick(i: IAnalysisList) {
                val row = i as InvoicingAnalysisResp.Profit
                SingleProductAnalysisActivity.start(
                    this@RepositoryAnalysisActivity,
                    SingleProductAnalysisActivity.ACTION_REPOSITORY,
                    row.goods_id, row.goods_name,
                    timeType
                )
            }
        }
    }

    /**
     * These are the column titles. value1 is the goods name. value2 and value3 are the quantity
     * and amount, for stock-in when type is 1 and for stock-out otherwise. value4 is left blank,
     * and value5 is the share.
     */
    override fun getValue1(): String = "品名"

    override fun getValue2(): String = if (type == 1) "进货数量" else "出库数量"

    override fun getValue3(): String = if (type == 1) "进货金额" else "出库金额"

    override fun getValue4(): String = ""

    override fun getValue5(): String = if (type == 1) "进货占比" else "出库占比"

    /**
     * The sort keys follow the same switch. Type 1 sorts by into_num, into_price or jhzb, and any
     * other type by sales_num, sales_price or ckzb. The third column has an empty key.
     */
    override fun getSort1Name(): String = if (type == 1) "into_num" else "sales_num"

    override fun getSort2Name(): String = if (type == 1) "into_price" else "sales_price"

    override fun getSort3Name(): String = ""

    override fun getSort4Name(): String = if (type == 1) "jhzb" else "ckzb"

    /**
     * The bars are drawn with a gradient from light blue to a deeper blue, and setChart passes
     * both colors as lambdas.
     */
    override fun getChartGradientColorStart(): Int = Color.parseColor("#CCE4FF")

    override fun getChartGradientColorEnd(): Int = Color.parseColor("#3FA7FF")

    override fun getList() {
        // When no warehouse or no supplier has been picked, "0" is sent in its place.
        val warehouseId = if (repositoryBean == null) "0" else repositoryBean?.warehouse_id!!
        val customerId = if (supplierData == null) "0" else supplierData!!.customer_id!!
        // The answer comes back through invoicingAnalysisResp, which initView observes, so this
        // method only starts the request.
        viewModel?.getList(startDate, endTime, warehouseId, customerId, cateShopId, searchGoodsName, sort, page)
    }

    /** Charts the first 20 rows of the loaded list that moved any goods; none hides the chart. */
    private fun setChart(rows: List<InvoicingAnalysisResp.Profit>) {
        // Only rows with a positive value2 are charted. For rows with 5, 0 and 3, two bars are
        // drawn.
        val moved = rows.filter { it.value2.toDoubleSafely() > 0 }
        val chartFrame = findViewById<FrameLayout>(R.id.sale_analysis_goods_chart_fl)
        val empty = findViewById<ImageView>(R.id.analysis_chart_empty_iv)
        // Shows either the chart frame or the empty picture, depending on whether any row is left
        // to chart.
        MPChartUtils.visibility(chartFrame, barChart!!, empty, moved.isNotEmpty())
        if (moved.isEmpty()) return
        // sorted() uses the natural order of Profit, and take(20) keeps at most twenty bars,
        // numbered 0 to 19. Each bar's label is the goods name passed through warp(13), followed
        // on a new line by the share title and value5.
        val entries = moved.sorted().take(20).mapIndexed { i, row ->
            BarEntry(i.toFloat(), row.value2.toDoubleSafely().toFloat(), "${row.value1.warp(13)}\n${getValue5()}:${row.value5}")
        }.toMutableList()
        // The quantity title names the data set, and the chart frame is passed along with the
        // chart.
        MPChartUtils.setDataToHorizontalBarRoundChart(
            barChart!!, entries, getValue2(), Color.parseColor("#3FA7FF"),
            { getChartGradientColorStart() }, { getChartGradientColorEnd() }, chartFrame
        )
    }

    override fun initChart() {
        // Builds the chart in code and adds it to the chart frame at full width with wrap-content
        // height, which setChart depends on.
        barChart = MPChartUtils.initHorizontalBarRoundChart(this)
        findViewById<FrameLayout>(R.id.sale_analysis_goods_chart_fl).addView(
            barChart, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        )
    }
}
