/*
 * Sets up an MPAndroidChart BarChart and draws three grouped bar series over six order types. The
 * init block runs once per instance and styles the chart. It fixes a top-centred legend, bottom x
 * labels taken from list(), and a left axis starting at 0 that is formatted through FmtMicrometer.
 * setData builds three gradient-coloured data sets on its first call and names them total, sales
 * and refund amounts. Later calls reuse the chart's first three data sets by index and only swap
 * their entries. Both paths then share one layout step that sets bar width, x range and grouping.
 */
package com.solrario.yunguo.modular_main.View.Activity.statistics

import android.content.Context

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.FmtMicrometer

/**
 * chart is styled in init and filled by setData; mContext is used only to resolve colour
 * resources.
 */
class ChartUtils(private var chart: BarChart, private val mContext: Context) {

    init {
        // 背景阴影
        chart.setDrawBarShadow(false)
        // 隐藏描述
        chart.description.isEnabled = false
        chart.setPinchZoom(false)
        // 设置网格背景
        chart.setDrawGridBackground(false)
        //设置X、Y轴是否可以拖拽增大缩小可设置
        chart.setScaleEnabled(false)
        // 值是否在显示在柱形之上
        chart.setDrawValueAboveBar(false)
        //设置图例
        val legend: Legend = chart.legend
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        // Draws the legend inside the chart area at the top instead of reserving space above it.
        legend.setDrawInside(true)
        legend.yOffset = 0f
        legend.xOffset = 10f
        legend.yEntrySpace = 0f
        legend.xEntrySpace = 30f
        legend.textSize = 9f
        //set the size of the legend forms/shapes
        legend.formSize = 6f
        legend.form = Legend.LegendForm.SQUARE

        //设置X轴相关属性
        val xAxis = chart.xAxis
        // 设置X轴位置
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // 设置X轴网格
        xAxis.setDrawGridLines(false)
        //X轴标签居中
        xAxis.setCenterAxisLabels(true)
        xAxis.setDrawLabels(true)
        xAxis.axisLineWidth = 1f // 设置X轴线宽
        //设置X轴显示的个数
        xAxis.labelCount = list().size
        //设置X轴描述值
        xAxis.valueFormatter = IndexAxisValueFormatter(list())
        // With granularity 1 the x labels cannot repeat between whole-number positions;
        // setCenterAxisLabels above shifts them to the middle of each group.
        xAxis.granularity = 1f

        //设置Y轴属性
        val leftAxis = chart.axisLeft
        //设置左轴显示的个数
        leftAxis.setLabelCount(4, false)
        //设置Y轴值显示的位置
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.setDrawAxisLine(false)
        // Routes every left-axis label through MyValueFormatter; bar values themselves are hidden
        // by setDrawValues(false).
        leftAxis.valueFormatter = MyValueFormatter()
        // 设置Y轴网格色
        leftAxis.gridColor = ContextCompat.getColor(mContext, R.color.tf5f5f5)
        leftAxis.gridLineWidth = 1f // 设置Y轴网格宽度
        leftAxis.spaceTop = 15f // Y轴上部留出15%的空间（最高点离顶部的距离）
        // Pins the axis to 0 so bars always start from zero even when every value is large.
        leftAxis.axisMinimum = 0f // Y轴最小值为0
        // 右边无坐标
        val rightYAxis = chart.axisRight
        rightYAxis.isEnabled = false


        //设置动画
        chart.animateXY(1500, 1500)
    }

    /**
     * 设置三组柱状数据
     */
    fun setData(
        values1: ArrayList<BarEntry>, values2: ArrayList<BarEntry>,
        values3: ArrayList<BarEntry>
    ) {
        // These three sizes add up to a group width of 1: (0.15 + 0) × 3 data sets + 0.55 = 1.0,
        // so each category takes exactly one x unit.
        val groupSpace = 0.55f
        val barSpace = 0.0f
        val barWidth = 0.15f
        //组数
        val groupCount = list().size
        // This path expects three data sets to already exist. It casts indexes 0–2, replaces their
        // entries, and notifies both data and chart so bounds are recomputed.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            val set1 = chart.data
                .getDataSetByIndex(0) as BarDataSet
            val set2 = chart.data
                .getDataSetByIndex(1) as BarDataSet
            val set3 = chart.data
                .getDataSetByIndex(2) as BarDataSet
            set1.values = values1
            set2.values = values2
            set3.values = values3
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            // 创建一个数据集,并给它一个类型
            val set1: BarDataSet
            val set2: BarDataSet
            val set3: BarDataSet

            // create a dataset and give it a type
            set1 = BarDataSet(values1, "总金额")
            // Each series gets a solid colour here and a start/end gradient pair below.
            set1.setColors(ColorTemplate.rgb("#3FA7FF"))
            set2 = BarDataSet(values2, "销售金额")
            set2.setColors(ColorTemplate.rgb("#FFD43F"))
            set3 = BarDataSet(values3, "退款金额")
            set3.setColors(ColorTemplate.rgb("#FF76C7"))
            val startColor1 = ContextCompat.getColor(mContext, R.color.color7bc3ff)
            val endColor1 = ContextCompat.getColor(mContext, R.color.color3fa7ff)
            val startColor2 = ContextCompat.getColor(mContext, R.color.colorFFe99c)
            val endColor2 = ContextCompat.getColor(mContext, R.color.colorFFD43F)
            val startColor3 = ContextCompat.getColor(mContext, R.color.colorFFAADC)
            val endColor3 = ContextCompat.getColor(mContext, R.color.colorFF76c7)
            set1.setGradientColor(startColor1, endColor1)
            set2.setGradientColor(startColor2, endColor2)
            set3.setGradientColor(startColor3, endColor3)
            //设置柱状图上不显示值
            set1.setDrawValues(false)
            set2.setDrawValues(false)
            set3.setDrawValues(false)
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)
            dataSets.add(set2)
            dataSets.add(set3)
            val data = BarData(dataSets)
            // 文字大小
            data.setValueTextSize(10f)
            chart.data = data
        }
        // Runs after either branch, so updated data also gets the bar width before grouping.
        val barData = chart.barData
        // 设置柱子宽度
        barData.barWidth = barWidth
        val xAxis = chart.xAxis
        xAxis.axisMinimum = 0f
        //设置X轴的最大值
        val maxIndex: Float = xAxis.axisMinimum + chart.barData.getGroupWidth(
            groupSpace,
            barSpace
        ) * groupCount
        xAxis.axisMaximum = maxIndex
        // groupBars places the bars starting from x = 0 and rewrites each entry's x. Group i then
        // covers i to i+1, which lines up with the centred labels; it needs barWidth to be set
        // first.
        chart.groupBars(0f, groupSpace, barSpace)
        chart.invalidate()
    }

    /**
     * X轴分组名称
     */
    fun list(): List<String> {
        val list: MutableList<String> = ArrayList()
        list.add("拼团订单")
        list.add("普通订单")
        list.add("秒杀订单")
        list.add("社群订单")
        list.add("积分订单")
        list.add("手工订单")
        return list
    }

    /**
     * 自定义数值格式
     * 只能用于y柱状图
     */
    private class MyValueFormatter : ValueFormatter() {
        /**
         * The float is passed as its toString() text, so fmtMyriad receives forms such as
         * "1500.0".
         */
        override fun getFormattedValue(value: Float): String {
            val value1: String =
                FmtMicrometer.fmtMyriad(
                    value.toString()
                )
            return value1
        }
    }
}
