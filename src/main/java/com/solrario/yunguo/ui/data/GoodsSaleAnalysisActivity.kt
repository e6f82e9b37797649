/*
 * Drives a goods sales analysis screen built on BaseAnalysisActivity. It requests a paged profit
 * list, filtered by date range, selected stores, supplier, category, goods, search name and sort
 * order. Each response fills the summary totals, the list adapter and a horizontal bar chart.
 * initView registers the LiveData observer before calling getList, so the first response is
 * already observed. Column titles and sort keys switch between two sets, depending on whether type
 * is 1.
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
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.solrario.yunguo.R
import com.solrario.yunguo.Widget.horizontalchart.HorizontalBarRoundChart
import com.solrario.yunguo.after.utils.ToastUtils
import com.solrario.yunguo.bean.IAnalysisList
import com.solrario.yunguo.bean.response.GoodsSaleAnalysisResp
import com.solrario.yunguo.extend.doubleScale2
import com.solrario.yunguo.extend.toDoubleSafely
import com.solrario.yunguo.extend.toFloatSafely
import com.solrario.yunguo.extend.warp
import com.solrario.yunguo.ui.adapter.AnalysisAdapter
import com.solrario.yunguo.util.MPChartUtils

class GoodsSaleAnalysisActivity :BaseAnalysisActivity<GoodsSaleAnalysisViewModel>() {

    /**
     * Created in initChart; setChar dereferences it with !!, so initChart must have run before any
     * response arrives.
     */
    private var barChart: HorizontalBarRoundChart? = null

    override fun title(): String = "销售分析"

    override fun initView() {
        super.initView()
        findViewById<ConstraintLayout>(R.id.sale_analysis_repository_cl).visibility = View.GONE //调拨分析， 供应商分析 否
        findViewById<ConstraintLayout>(R.id.sale_analysis_supplier_cl).visibility = View.GONE
        findViewById<ImageView>(R.id.analysis_chart_empty_iv).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_analysis_comprehensive_empty))

        viewModel?.goodsSaleAnalysisResp?.observe(this,object : Observer<GoodsSaleAnalysisResp> {
            override fun onChanged(resp: GoodsSaleAnalysisResp) {
                // Stops the load-more spinner on every response, whether it is a first page or a
                // later one.
                findViewById<SmartRefreshLayout>(R.id.analysis_refresh_layout).finishLoadMore()

                resp.profit_total.apply {
                    findViewById<TextView>(R.id.tv_money).text = order_amount.toDoubleSafely().doubleScale2()
                    findViewById<TextView>(R.id.tv_order_num).text = order_count
                    // Average amount per order, forced to 0 when either value is zero so the
                    // division never runs on a zero count; for example amount 150 and count 3 give
                    // 50.0.
                    findViewById<TextView>(R.id.tv_goods_sale).text = (if (order_amount.toDoubleSafely() == 0.0 || order_count.toDoubleSafely() == 0.0) 0.0 else order_amount.toDoubleSafely()/order_count.toDoubleSafely()).doubleScale2()
                    findViewById<TextView>(R.id.tv_cb_money).text = sale_cost_price.toDoubleSafely().doubleScale2()
                    findViewById<TextView>(R.id.tv_gross_profit).text = maoli.toDoubleSafely().doubleScale2()
                }

                resp.profit.apply {
                    // Stamps each row with the activity's current type, so a row keeps the column
                    // set that was active when it was loaded.
                    forEach {
                        it.type = type
                    }

                    // Page 1 replaces the adapter contents; any later page is appended to the rows
                    // already shown.
                    if (page == 1) {
                        analysisAdapter?.setAnalysisList(this as MutableList<IAnalysisList>)
                    } else analysisAdapter?.addAnalysisList(this as MutableList<IAnalysisList>)
                    // A page of 20 or more rows is taken to mean more may follow, so load-more
                    // stays on. A shorter page ends paging, and the toast appears only past the
                    // first page.
                    if (resp.profit.size >= 20) {
                        analysisAdapter?.loadMoreEnable(true)
                        findViewById<SmartRefreshLayout>(R.id.analysis_refresh_layout).setEnableLoadMore(true)
                    } else {
                        analysisAdapter?.loadMoreEnable(false)
                        findViewById<SmartRefreshLayout>(R.id.analysis_refresh_layout).setEnableLoadMore(false)

                        if (page != 1) ToastUtils.toast("已是最后一页了！")
                    }
                    // The chart is rebuilt from the adapter's whole accumulated list, not just
                    // this page, so appended pages can change which bars appear.
                    setChar(analysisAdapter?.getAnalysisList() as List<GoodsSaleAnalysisResp.Profit>)
                }
            }
        })

        getList()
    }



    override fun initListener() {
        super.initListener()
        analysisAdapter?.onItemClickListener = object : AnalysisAdapter.OnItemClickListener {
            override fun onItemClick(i: IAnalysisList) {
               // The cast assumes the adapter holds only Profit rows, which is what the observer
               // puts into it.
               val profit = i as GoodsSaleAnalysisResp.Profit
               SingleProductAnalysisActivity.start(this@GoodsSaleAnalysisActivity, "sale", profit.goods_id, profit.goods_name, timeType)
            }

        }
    }

    override fun getList() {
        var shopIdList: MutableList<String> = mutableListOf()
        selectStoreList.forEach {
            // Entries whose shop_id is "0" are left out of the filter list.
            if ("0" == it.shop_id) return@forEach
            shopIdList.add(it.shop_id)
        }


        // With no stores left the filter is "0", otherwise a JSON array such as ["12","15"]. A
        // missing supplier sends "0", and missing goods sends an empty id.
        viewModel?.getList(startDate, endTime, if (shopIdList.isEmpty()) "0" else Gson().toJson(shopIdList),
                if (supplierData == null) "0" else supplierData?.customer_id!!,
                cateShopId,
                if (goodsBean == null) "" else goodsBean?.goods_id!!,
                searchGoodsName,
                sort,page)

    }


    override fun initChart() {
        barChart = MPChartUtils.initHorizontalBarRoundChart(this)
        findViewById<FrameLayout>(R.id.sale_analysis_goods_chart_fl).addView(barChart,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }

    override fun getChartGradientColorStart(): Int {
        return Color.parseColor("#FFCCCC")
    }


    override fun getChartGradientColorEnd(): Int {
        return Color.parseColor("#FF6868")
    }

    /**
     * Only rows with a positive value3 become bars. When none qualify, the chart is hidden in
     * favour of the empty image.
     */
    private fun setChar(list:List<GoodsSaleAnalysisResp.Profit>) {
        var listObject: MutableList<GoodsSaleAnalysisResp.Profit> = mutableListOf()
        list.forEach {
            if (it.value3.toFloatSafely() > 0f) listObject.add(it)
        }

        if (listObject.isEmpty()){
            MPChartUtils.visibility(findViewById<FrameLayout>(R.id.sale_analysis_goods_chart_fl), barChart!!, findViewById<ImageView>(R.id.analysis_chart_empty_iv), false)
        } else {

            MPChartUtils.visibility(findViewById<FrameLayout>(R.id.sale_analysis_goods_chart_fl), barChart!!, findViewById<ImageView>(R.id.analysis_chart_empty_iv), true)
            // Uses Profit's own natural ordering, then keeps at most the first 20. For example, 25
            // qualifying rows give bars at x positions 0 to 19.
            listObject.sort()
            val maxNum = 20
            val num = Math.min(maxNum, listObject.size)

            val barEntries = mutableListOf<BarEntry>()
            for (i in 0 until num) {
                val xValue = listObject[i].value3.toFloatSafely()
                // The bar label is the name wrapped at 13, followed by a second line holding the
                // share title and value5.
                val showValue = "${listObject[i].value1.warp(13)}\n${getValue5()}:${listObject[i].value5}"
                barEntries.add(BarEntry(i.toFloat(), xValue, showValue))
            }
            MPChartUtils.setDataToHorizontalBarRoundChart(barChart!!, barEntries, getValue3(), Color.parseColor("#FF6868"),
                    {getChartGradientColorStart()},
                    {getChartGradientColorEnd()}, findViewById<FrameLayout>(R.id.sale_analysis_goods_chart_fl))
        }
    }

    override fun getValue1():String  = "品名"

    /**
     * Type 1 selects the sales column titles; any other value selects the cost and gross-profit
     * titles.
     */
    override fun getValue2(): String = if (type == 1) "客单数" else "成本"

    override fun getValue3(): String = if (type == 1) "销量" else "毛利"

    override fun getValue4(): String = if (type == 1) "金额" else "毛利率"

    override fun getValue5(): String = if (type == 1) "销售占比" else "毛利占比"

    /**
     * Sort keys sent to the server line up with the getValue2 to getValue5 columns and switch on
     * type the same way.
     */
    override fun getSort1Name(): String = if (type == 1) "ordernum" else "cost"

    override fun getSort2Name(): String = if (type == 1) "number" else "maoli"

    override fun getSort3Name(): String = if (type == 1) "price" else "profit"

    override fun getSort4Name(): String = if (type == 1) "xszb" else "mlzb"
}
