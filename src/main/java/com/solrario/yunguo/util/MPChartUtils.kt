/*
 * Builds and fills rounded horizontal MPAndroidChart bar charts. initHorizontalBarRoundChart
 * creates the chart and fixes its axes, offsets, animation and custom x-axis renderer.
 * setDataToHorizontalBarRoundChart is then called with the entries: it pads them to three,
 * attaches value and label formatters that read that same list, and resizes the parent through
 * getChartHeight. visibility switches between the chart and an empty view, and gives the parent a
 * fixed height when the chart is hidden.
 */
package com.solrario.yunguo.util

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.dortanor.libcommon.PxUtils
import com.solrario.yunguo.Widget.horizontalchart.CustomXAxisRenderer
import com.solrario.yunguo.Widget.horizontalchart.HorizontalBarRoundChart

object MPChartUtils {

    /**
     * 初始化横置柱状图
     */
    @JvmStatic
    fun initHorizontalBarRoundChart(context: Context): HorizontalBarRoundChart {
        val barChart = HorizontalBarRoundChart(context)
        barChart.setScaleEnabled(false) // 禁止缩放
        barChart.setDrawGridBackground(false)// 禁用网格显示
        barChart.getDescription()?.setEnabled(false)// 禁用图表描述
        barChart.animateY(1000, Easing.Linear)
        barChart.animateX(1000, Easing.Linear)
        barChart.setExtraTopOffset(30f)
        barChart.setClipValuesToContent(true) //限制EntryLabels不绘制到内容的末端
        // 设置自定义X轴渲染器
        val mRenderer = CustomXAxisRenderer(barChart.viewPortHandler, barChart.xAxis, barChart.getTransformer(YAxis.AxisDependency.LEFT), barChart)
        // Replaces the default x-axis renderer; it is built from this chart's viewport handler, x
        // axis and left-axis transformer, so it draws in the same coordinate space as the chart.
        barChart.xAxisRenderer = mRenderer

        // 设置X轴
        barChart.xAxis?.apply {
            position = XAxis.XAxisPosition.BOTTOM // 将X轴移到图表底部
            setDrawGridLines(false)// 禁用X轴的网格线
            axisLineColor = Color.TRANSPARENT //设置X轴的线条颜色
            axisLineWidth = 1f //设置X轴的线条宽度
        }

        // 设置左侧Y轴
        barChart.axisLeft?.apply {
            axisMinimum = 0f // 设置左轴的最小值
        }

        // 禁用右侧Y轴
        barChart.axisRight?.apply {
            isEnabled = false
        }

        // 设置左轴
        barChart.axisLeft?.apply {
            setDrawGridLines(false)// 禁用横向网格线
            axisLineColor = Color.parseColor("#F0F0F0") //设置Y轴的线条颜色
            axisLineWidth = 1f //设置Y轴的线条宽度

            textColor = Color.parseColor("#B3B3B3")// 左轴标签颜色
            textSize = 10f// 左轴文字大小
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Values of 1000 and up are shown in whole thousands, truncated, so 2500
                    // becomes 2k; smaller values use the default formatting.
                    return if (value >= 1000) {
                        val newValue: Int = (value / 1000).toInt()
                        "${newValue}k"
                    } else {
                        super.getFormattedValue(value)
                    }
                }
            }
            setLabelCount(5, false)
        }

        // 隐藏Legend
        barChart.legend?.apply {
            isEnabled = false
        }
        return barChart
    }


    /**
     * 设置数据，更新横置柱状图
     * 数据少于3个时，在前面补上值为0的对象，凑足3个，并重新设置X轴的值
     */
    @JvmStatic
    fun setDataToHorizontalBarRoundChart(
            barChart: HorizontalBarRoundChart,
            data: MutableList<BarEntry>,
            dataLabel: String,
            barColor: Int,
            startColor: () -> Int,
            endColor: () -> Int,
            parent: View
    ) {
        // Pads the caller's list in place: each pass inserts a zero bar at the front and renumbers
        // every x to its index, so one entry becomes three with the original entry at x=2.
        if (data.size < 3) {
            for (i in 0 until (3 - data.size)) {
                data.add(0, BarEntry(i.toFloat(), 0f))
                data.forEachIndexed { index, barEntry ->
                    barEntry.x = index.toFloat()
                }
            }
        }
        // 柱状图数据集
        val dataSet = BarDataSet(data, "柱状图")
        dataSet.color = barColor
        dataSet.setDrawValues(true)
        dataSet.setValueTextColor(barColor) // 设置文本颜色
        dataSet.setValueTextSize(10f)  //设置文字大小
        dataSet.isHighlightEnabled = false // 点击的时候不高亮
        dataSet.valueFormatter = object : ValueFormatter() {
            // 值为0时不显示，否则显示 标签:值
            override fun getFormattedValue(value: Float): String {
                // Zero values get no label, which also keeps the padding bars unlabelled.
                return if (value == 0f) {
                    ""
                } else {
                    dataLabel + ":" + super.getFormattedValue(value)
                }
            }
        }

        val barData = BarData(dataSet)

        // The colour lambdas are called once here, so later changes to what they return do not
        // affect this data set.
        dataSet.setGradientColor(startColor(), endColor())
        barData.setBarWidth(0.24f)

        // 设置X轴显示的坐标点数量
        barChart.xAxis?.apply {
            setLabelCount(data.size, false)
            // The range runs half a unit beyond the first and last bar, since the bars sit at
            // whole x values 0 to size-1.
            axisMaximum = (data.size - 0.5).toFloat() // 图表最大值，x轴的
            axisMinimum = -0.5f // 图表最小值，x轴的
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // value是传过来的x轴的值，index是在Data里面的序号
                    val index = (value + 0.5).toInt()

                    Log.e("Chart", "value = $value")

                    // 索引超出范围或没有数据时返回空值
                    return if (index < data.size && data[index].data != null) {
                        data[index].data.toString()
                    } else {
                        ""
                    }
                }
            }
        }

        // 设置图表的高度为自定义的高度
        parent.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getChartHeight(data.size))
        // The parent has just been given a height of getChartHeight(size) through LinearLayout
        // params, which assumes its container is a LinearLayout; the chart then fills that parent.
        barChart.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        barChart.data = barData
        barChart.invalidate()
    }

    @JvmStatic
    fun visibility(parent: View, chartView: BarChart, emptyView: View, visibility: Boolean) {
        if (visibility) {
            chartView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        } else {
            chartView.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
            // Hiding the chart replaces any height set by setDataToHorizontalBarRoundChart with a
            // fixed 280dp.
            parent.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PxUtils.dp2px(280))
        }
    }

    /**
     * 获取柱状图的高度
     */
    @JvmStatic
    fun getChartHeight(num: Int): Int {
        // Each item takes 50dp, tripled when there are fewer than three items, so 4 items give
        // 200dp and 2 items give 300dp.
        return PxUtils.dp2px(50 * num * if (num >= 3) 1 else 3) // 如果少于3个item，则高度乘以3
    }
}
