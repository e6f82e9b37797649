/*
 * Runs the category analysis screen on top of BaseAnalysisActivity. initView hides the filter
 * blocks this screen doesn't use, renames the summary labels and observes the view model's
 * category response, then calls getList to request page 1. Each response fills the summary totals,
 * puts its profit rows into the adapter and redraws the pie chart from the adapter's whole list.
 * The column headers and sort keys switch on type: 1 selects the sales columns and any other value
 * selects the profit columns.
 */
package com.solrario.yunguo.ui.data

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.google.gson.Gson
import com.dortanor.libcommon.PxUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.solrario.yunguo.R
import com.solrario.yunguo.bean.IAnalysisList
import com.solrario.yunguo.bean.response.CateAnalysisResp
import com.solrario.yunguo.extend.doubleScale2
import com.solrario.yunguo.extend.toDoubleSafely
import com.solrario.yunguo.extend.toFloatSafely
import com.solrario.yunguo.ui.adapter.AnalysisAdapter

class CategoryAnalysisActivity : BaseAnalysisActivity<CateAnalysisViewModel>() {

    /**
     * Stays null until initChart creates it; setChar uses safe calls, so without a chart only the
     * empty-state image changes.
     */
    private var pieChart: PieChart?=null


    override fun initView() {
        super.initView()
        findViewById<ConstraintLayout>(R.id.sale_analysis_repository_cl).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.sale_analysis_supplier_cl).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.sale_analysis_goods_cl).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.sale_analysis_search_cl).visibility = View.GONE

        findViewById<TextView>(R.id.sale_analysis_sales_tv).text = "分类销量"
        findViewById<TextView>(R.id.sale_analysis_goods_profit_tv).text = "分类利润"

        findViewById<ImageView>(R.id.analysis_chart_empty_iv).setImageDrawable(ContextCompat.getDrawable(this,R.drawable.icon_analysis_cate_empty))


        findViewById<SmartRefreshLayout>(R.id.analysis_refresh_layout).setEnableLoadMore(false)
        viewModel?.cateAnalysisResp?.observe(this,object :Observer<CateAnalysisResp>{
            override fun onChanged(t: CateAnalysisResp?) {
                findViewById<SmartRefreshLayout>(R.id.analysis_refresh_layout).finishLoadMore()

                t?.run {
                    findViewById<TextView>(R.id.tv_money).text=profit_total.order_amount.toDoubleSafely().doubleScale2()
                    findViewById<TextView>(R.id.tv_order_num).text=profit_total.order_count

                    val amount=profit_total.order_amount.toDoubleSafely()
                    val count=profit_total.order_count.toDoubleSafely()
                    // Average sale per order, for example 300 / 4 = 75, shown with two decimals; a
                    // zero amount or count gives 0.0 instead of dividing by zero.
                    val salePerOrder=if (amount==0.0||count==0.0) 0.0 else amount/count

                    findViewById<TextView>(R.id.tv_goods_sale).text=salePerOrder.doubleScale2()
                    findViewById<TextView>(R.id.tv_cb_money).text=profit_total.sale_cost_price.toDoubleSafely().doubleScale2()
                    findViewById<TextView>(R.id.tv_gross_profit).text=profit_total.maoli.toDoubleSafely().doubleScale2()

                    profit.forEach{
                        it.type=type
                    }
                    // getList resets page to 1, so a new query replaces the rows; only a higher
                    // page appends them.
                    if (page == 1) {
                        analysisAdapter?.setAnalysisList(profit as MutableList<IAnalysisList>)
                    } else {
                        analysisAdapter?.addAnalysisList(profit as MutableList<IAnalysisList>)
                    }
                    // The chart is drawn from everything the adapter holds, not only this
                    // response; the cast assumes the adapter holds only Profit rows.
                    setChar(analysisAdapter?.getAnalysisList() as List<CateAnalysisResp.Profit>)
                }


            }
        })

        getList()
    }

    override fun initListener() {
        super.initListener()
        analysisAdapter?.onItemClickListener=object : AnalysisAdapter.OnItemClickListener{
            override fun onItemClick(i: IAnalysisList) {
                (i as CateAnalysisResp.Profit).run {
                    // Opens the single-product analysis in "cate" mode for the tapped category's
                    // shop id and name, keeping this screen's timeType.
                    SingleProductAnalysisActivity.start(this@CategoryAnalysisActivity ,"cate",cate_shop_id,cate_name,this@CategoryAnalysisActivity.timeType)
                }
            }
        }
    }

    override fun title(): String = "分类分析"
    override fun getValue1(): String = "分类"
    /**
     * The header for each column must stay paired with the matching sort key below, in both modes.
     */
    override fun getValue2(): String = if (type==1) "客单数" else "成本"
    override fun getValue3(): String = if (type==1) "销量" else "毛利"
    override fun getValue4(): String = if (type==1) "金额" else "毛利率"
    override fun getValue5(): String = if (type==1) "销售占比" else "毛利占比"

    /**
     * These keys are the sort values for the second to fifth columns; type 1 uses the sales keys
     * and any other type the profit keys.
     */
    override fun getSort1Name(): String = if (type==1) "ordernum" else "cost"
    override fun getSort2Name(): String = if (type==1) "number" else  "maoli"
    override fun getSort3Name(): String = if (type==1) "price" else "profit"
    override fun getSort4Name(): String = if (type==1) "xszb" else "mlzb"

    override fun getList() {
        // Shop id "0" is never sent; for example, selections "0", "12" and "15" become the JSON
        // ["12","15"].
        val selectShopIds=ArrayList<String>()
        selectStoreList.forEach{
            if(it.shop_id!="0")
            {
                selectShopIds.add(it.shop_id)
            }
        }
        page=1
        var shopIdsStr= Gson().toJson(selectShopIds)
        // With nothing left after filtering, the plain string "0" is sent instead of an empty JSON
        // array.
        if (selectShopIds.isEmpty())
        {
            shopIdsStr="0"
        }
        viewModel?.getList(startDate, endTime,cateShopId, shopIdsStr, sort, page)
    }

    private fun setChar(list: List<CateAnalysisResp.Profit>) {
        // For an empty list the placeholder image replaces the chart and nothing is drawn.
        if(list.isNullOrEmpty())
        {
            findViewById<ImageView>(R.id.analysis_chart_empty_iv).visibility=View.VISIBLE
            pieChart?.visibility=View.GONE
            return
        }else
        {
            findViewById<ImageView>(R.id.analysis_chart_empty_iv).visibility=View.GONE
            pieChart?.visibility=View.VISIBLE
        }
        // Sorts a copy, so the adapter's row order is untouched; the order comes from Profit's own
        // comparison.
        val list2 = ArrayList<CateAnalysisResp.Profit>()
        list2.addAll(list)
        list2.sort()
        // At most five slices come from real rows.
        var max = 5
        if (list2.size < max) {
            max = list2.size
        }

        val list3 = ArrayList<PieEntry>()
        var percent=0f
        for (i in 0 until max) {
            // In sales mode each slice is the row's gross_amount, otherwise its
            // gross_interest_rate, parsed with toFloatSafely.
            val percentStr=if (type==1) list2[i].gross_amount else  list2[i].gross_interest_rate
            val percentFloat=percentStr.toFloatSafely()
            percent+= percentFloat
            list3.add(  PieEntry(percentFloat, list2[i].value1))
        }


        // The remainder is 100 minus the top slices; for example 30+20+15+10+5 = 80 leaves 20 for
        // "其他".
        val extra=100-percent
        // The remainder slice is added only when there are more than five rows; with five or
        // fewer, the chart shows just those rows.
        if(list2.size>5)//超过5个要给其他一个额外的数据
        {
            list3.add(  PieEntry(extra, "其他"))
        }


        val pieDataSet = PieDataSet(list3, "")
        // chartColors is not defined in this class.
        pieDataSet.colors = chartColors //添加颜色值
        pieDataSet.sliceSpace = 0f
        pieDataSet.selectionShift = 15f
        pieDataSet.valueLinePart1OffsetPercentage = 80f
        pieDataSet.valueLinePart1Length = 0.3f
        pieDataSet.valueLinePart2Length = 0.4f
        pieDataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        pieDataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE

        val pieData = PieData(pieDataSet)
        pieData.setValueFormatter(PercentFormatter(pieChart))
        pieData.setValueTextColor(Color.BLACK)
        pieData.setValueTextSize(14f)

        // The center text always reads 100% and names the mode; it is not computed from the data.
        pieChart?.centerText=if (type==1) "100%\n销量总比" else "100%\n利润总比"
        pieChart?.data = pieData
        pieChart?.invalidate()

    }

    override fun initChart() {
        pieChart =PieChart(  this )
        pieChart?.setHoleRadius(63f)
        pieChart?.description?.text = ""
        pieChart?.setEntryLabelColor(Color.parseColor("#1A1A1A"))
        pieChart?.setDrawEntryLabels(true)
        // With percent values on, each slice is labelled with its share of the sum of all entries,
        // and PercentFormatter adds the % sign.
        pieChart?.setUsePercentValues(true)

        pieChart?.isDrawHoleEnabled = true
        pieChart?.transparentCircleRadius = 68f
        pieChart?.setTransparentCircleColor(Color.parseColor("#f0f0f0"))
        pieChart?.transparentCircleAlpha = 225
        pieChart?.setCenterTextSize(15f)
        pieChart?.setCenterTextColor(Color.parseColor("#b3b3b3"))
        pieChart?.setDrawCenterText(true)

        pieChart?.setExtraTopOffset(10f)
        pieChart?.setExtraBottomOffset(10f)

        val mLegend: Legend? = pieChart?.legend
        mLegend?.isEnabled = false

        val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
                )
        // The chart fills the frame, and the frame itself is given a fixed height of 300 dp
        // converted with PxUtils.
        findViewById<FrameLayout>(R.id.sale_analysis_goods_chart_fl).addView(pieChart,layoutParams)
        // LinearLayout.LayoutParams are used here, so this code expects the frame's parent to be a
        // LinearLayout.
        findViewById<FrameLayout>(R.id.sale_analysis_goods_chart_fl).layoutParams=LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                PxUtils.dp2px(300)
                )
    }
}
