/*
 * Shows one product's sales analysed per store: it reads the chosen product from the launching
 * intent, asks the view model for a page of store rows, and renders the result. Each response
 * fills the totals bar, loads the rows into the shared analysis adapter and redraws a horizontal
 * bar chart from the adapter's full list. The inherited `type` switch picks between two sets of
 * column labels and sort keys. `initChart` must run before the first response arrives, because
 * `setChar` dereferences `barChart` with `!!`.
 */
package com.solrario.yunguo.ui.data

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.github.mikephil.charting.data.BarEntry
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.solrario.yunguo.R
import com.solrario.yunguo.Widget.horizontalchart.HorizontalBarRoundChart
import com.solrario.yunguo.bean.IAnalysisList
import com.solrario.yunguo.bean.response.GoodsStoreAnalysisResp
import com.solrario.yunguo.extend.doubleScale2
import com.solrario.yunguo.extend.toDoubleSafely
import com.solrario.yunguo.extend.toFloatSafely
import com.solrario.yunguo.extend.warp
import com.solrario.yunguo.modular_main.Model.GoodsListModels
import com.solrario.yunguo.util.MPChartUtils
import kotlin.math.min

class GoodsStoreAnalysisActivity :
        BaseAnalysisActivity<GoodsStoreAnalysisViewModel>() {

    override fun getData() {
        super.getData()
        // Stays null when the extra is absent or null; `getList` then sends an empty goods id, and
        // `initView` leaves the product name label unchanged.
        goodsBean = intent.getSerializableExtra("goods_item") as GoodsListModels.GoodsList?
    }

    override fun initView() {
        super.initView()

        // These three sections stay hidden because this screen only breaks figures down by store.
        findViewById<ConstraintLayout>(R.id.sale_analysis_repository_cl).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.sale_analysis_supplier_cl).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.sale_analysis_goods_cate_cl).visibility = View.GONE
        findViewById<ImageView>(R.id.analysis_chart_empty_iv)
                .setImageDrawable(
                        ContextCompat.getDrawable(
                                this,
                                R.drawable.icon_analysis_comprehensive_empty
                        )
                )
        findViewById<TextView>(R.id.sale_analysis_sale_money).text = "实销金额"
        if (goodsBean != null) {
            findViewById<TextView>(R.id.sale_analysis_goods_tv).text = goodsBean?.goods_name
        }
        // Each response both fills the view and ends the pending load-more, so the refresh footer
        // does not keep spinning.
        viewModel?.goodsStoreAnalysisResp?.observe(this, { t ->
            findViewById<SmartRefreshLayout>(R.id.analysis_refresh_layout).finishLoadMore()
            val totalCount = t.total_count
            findViewById<TextView>(R.id.tv_money).text =
                    totalCount.goods_amount.toDoubleSafely().doubleScale2()
            findViewById<TextView>(R.id.tv_order_num).text = totalCount.order_num
            findViewById<TextView>(R.id.tv_goods_sale).text =
                    totalCount.goods_qty.toDoubleSafely().doubleScale2()
            findViewById<TextView>(R.id.tv_cb_money).text =
                    totalCount.cost_amount.toDoubleSafely().doubleScale2()
            findViewById<TextView>(R.id.tv_gross_profit).text = totalCount.gross_profit.toDoubleSafely().doubleScale2()

            // Every row is stamped with the current `type` so the adapter shows the column set
            // that matches the active labels.
            t.shop_data.forEach {
                it.type = type
            }

            // Page 1 replaces the list and later pages append, so the chart below always covers
            // every row loaded so far.
            if (page == 1) {
                analysisAdapter?.setAnalysisList(t.shop_data as MutableList<IAnalysisList>)
            } else {
                analysisAdapter?.addAnalysisList(t.shop_data as MutableList<IAnalysisList>)
            }
            // Load-more is turned off after any response, so only the page in hand is shown until
            // a new query resets `page`.
            analysisAdapter?.loadMoreEnable(false)
            findViewById<SmartRefreshLayout>(R.id.analysis_refresh_layout).setEnableLoadMore(false)
            // The cast assumes the adapter holds only `ShopDataBean` rows, which holds because
            // only this observer fills it.
            setChar(analysisAdapter?.getAnalysisList() as List<GoodsStoreAnalysisResp.ShopDataBean>)

        })
        getList()
    }

    override fun getList() {
        // A selected store with id "0" is skipped. If nothing else is selected, the literal "0" is
        // sent; otherwise the ids go as a JSON array, for example stores 12 and 15 become
        // ["12","15"].
        val shopList = arrayListOf<String>()
        selectStoreList.forEach {
            if (it.shop_id == "0") {
                return@forEach
            }
            shopList.add(it.shop_id)
        }
        val shopIds = if (shopList.isEmpty()) "0" else Gson().toJson(shopList)
        // Throws if a product was passed but its `goods_id` is null.
        val goodsId = if (goodsBean == null) "" else goodsBean!!.goods_id!!

        viewModel?.getList(startDate, endTime, shopIds, goodsId, sort, page)
    }

    override fun getValue1(): String {
        return "门店"
    }

    /**
     * With `type == 1` the sort keys follow the sales columns; any other value uses the cost and
     * profit columns. The label getters below follow the same split, so keys and headings stay
     * paired.
     */
    override fun getSort1Name() = if (type == 1) "order_num" else "cost_amount"
    override fun getSort2Name() = if (type == 1) "goods_qty" else "gross_profit"
    override fun getSort3Name() = if (type == 1) "goods_amount" else "gross_profit_rate"

    override fun getSort4Name() = if (type == 1) "xszb" else "mlzb"
    override fun getValue2() = if (type == 1) "客单数" else "成本"
    override fun getValue3() = if (type == 1) "销量" else "毛利"
    override fun getValue4() = if (type == 1) "金额" else "毛利率"
    override fun getValue5() = if (type == 1) "销售占比" else "毛利占比"

    override fun getChartGradientColorStart() = Color.parseColor("#BCF6E0")
    override fun getChartGradientColorEnd() = Color.parseColor("#62E09D")

    override fun title() = "单品门店分析"
    private var barChart: HorizontalBarRoundChart? = null

    /**
     * Creates the chart that `setChar` later fills, and adds it full-width with wrap-content
     * height into the chart frame.
     */
    override fun initChart() {
        barChart = MPChartUtils.initHorizontalBarRoundChart(this)
        findViewById<FrameLayout>(R.id.sale_analysis_goods_chart_fl)
                .addView(barChart, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                ))
    }

    override fun resetGoodsBean() {
    }


    // Charts at most the first 20 sorted entries with a positive value3; shows the empty image otherwise
    private fun setChar(profit: List<GoodsStoreAnalysisResp.ShopDataBean>) {
        // Only rows whose `value3` parses above zero are charted. Rows at zero or below, or whose
        // `value3` does not parse above zero, are dropped before the empty check.
        val profitList = arrayListOf<GoodsStoreAnalysisResp.ShopDataBean>()
        profit.forEach {
            if (it.value3.toFloatSafely() > 0) {
                profitList.add(it)
            }
        }
        // When nothing is left to chart, the frame and chart are hidden in favour of the empty
        // image set in `initView`.
        if (profitList.isEmpty()) {
            MPChartUtils.visibility(
                    findViewById(R.id.sale_analysis_goods_chart_fl), barChart!!,
                    findViewById(R.id.analysis_chart_empty_iv),
                    false
            )
            return
        }
        MPChartUtils.visibility(
                findViewById(R.id.sale_analysis_goods_chart_fl), barChart!!,
                findViewById(R.id.analysis_chart_empty_iv),
                true
        )

        // Sorts by the row type's own natural ordering, so the order of the bars comes from
        // `ShopDataBean`'s comparison.
        profitList.sort()
        val yIndex = 20
        // Caps the bars at 20. For example, 25 positive rows give 20 bars and 3 rows give 3.
        val xCount = min(yIndex, profitList.size)

        val barEntries = arrayListOf<BarEntry>()

        for (index in 0 until xCount) {
            val floatValue = profitList[index].value3.toFloatSafely()
            // Each label is the store name wrapped at 13, then a line with the share heading and
            // `value5`.
            val goodsName = profitList[index].value1.warp(13) + "\n" + getValue5() + ":" + profitList[index].value5
            barEntries.add(
                    BarEntry(
                            index.toFloat(),
                            floatValue,
                            goodsName
                    )
            )
        }

        // The bars are drawn with `getValue3()` as the data-set label and the gradient callbacks
        // defined above.
        MPChartUtils.setDataToHorizontalBarRoundChart(
                barChart!!, barEntries, getValue3(),
                Color.parseColor("#62E09D"),
                { getChartGradientColorStart() },
                { getChartGradientColorEnd() },
                findViewById<FrameLayout>(R.id.sale_analysis_goods_chart_fl)
        )
    }
}
