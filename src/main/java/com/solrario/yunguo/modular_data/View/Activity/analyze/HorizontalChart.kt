/*
 * Sets up a horizontal bar chart once, at construction, then fills it with a single bar data set.
 * The init block turns off touch, zoom, the legend, the description, the right axis and the grid
 * lines. It also places the x axis at the bottom, with one label per integer index taken from
 * list(). setData either replaces the values of the chart's existing first data set and refreshes
 * it, or, when the chart has no data yet, builds a styled data set and attaches it.
 */
package com.solrario.yunguo.modular_data.View.Activity.analyze

import android.content.Context
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.solrario.yunguo.R
import com.solrario.yunguo.Widget.horizontalchart.HorizontalBarChart

/**
 * @Description: discard
 *
 */
@Deprecated(message = "discard")
class HorizontalChart(
    private var chart: HorizontalBarChart,
    private val mContext: Context
) {
    init {
        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(true)
        chart.setTouchEnabled(false)
        val description = chart.getDescription()
        description.setEnabled(false)
        chart.setNoDataText("暂无数据统计")
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(false)
        val axisRight = chart.axisRight
        axisRight.setEnabled(false)
        val xAxis = chart.xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)
        // IndexAxisValueFormatter maps x value i to list()[i]. With granularity 1, bars at indexes
        // 0 to 4 each get one of the five labels, and higher indexes get no label.
        xAxis.valueFormatter = IndexAxisValueFormatter(list())
        xAxis.textSize = 9f
        xAxis.textColor = ContextCompat.getColor(mContext, R.color.color1A1A1A)
        xAxis.granularity = 1f
        val axisLeft = chart.axisLeft
        axisLeft.setDrawAxisLine(true)
        axisLeft.setDrawGridLines(false)
        axisLeft.yOffset = 5f
        // The value axis always starts at -2, below zero, whatever the data holds.
        axisLeft.axisMinimum = -2f
        val l = chart.legend
        l.setEnabled(false)
    }

    fun setData(count: Int,range: Float) {
        val datas: ArrayList<BarEntry> = ArrayList()
        // Bar i sits at x = i and has height in [0, range). For example, count 3 gives x values 0,
        // 1 and 2, while count 0 gives an empty entry list.
        for (i in 0 until count) {
            val x = i.toFloat()
            val y = (Math.random() * range).toFloat()
            datas.add(BarEntry(x, y))
        }
        var set2: BarDataSet
        // When the chart already holds data, only the values change, and styling from the first
        // call is kept. The data object must be notified before the chart so that the chart
        // recomputes its axes from the new bounds.
        if (chart.data != null && chart.getData().dataSetCount > 0) {
            set2 = chart.getData().getDataSetByIndex(0) as BarDataSet
            set2.values = datas
            (chart.getData() as BarData).notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            set2 = BarDataSet(datas, "xxx")
            set2.setDrawIcons(false)
            val startColor1: Int = ContextCompat.getColor(mContext, R.color.colorFF2D4F)
            val startColor2: Int = ContextCompat.getColor(mContext, R.color.color7743F9)
            val startColor3: Int = ContextCompat.getColor(mContext, R.color.color00C45C)
            val startColor4: Int = ContextCompat.getColor(mContext, R.color.color356EFF)
            val startColor5: Int = ContextCompat.getColor(mContext, R.color.color3FFC000)
            // Colors are applied per entry in cycling order. Bar 0 gets startColor5, bar 4 gets
            // startColor1, and bar 5 wraps back to startColor5.
            val colors = ArrayList<Int>()
            colors.add(startColor5)
            colors.add(startColor4)
            colors.add(startColor3)
            colors.add(startColor2)
            colors.add(startColor1)
            set2.colors = colors
            set2.setDrawValues(false)
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set2)
            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            // Bar width is measured in x units. With one unit between indexes, each bar fills 15%
            // of its slot.
            data.barWidth = 0.15f
            chart.setData(data)
        }
    }

    /**
     * Returns a new list of five labels on each call. It is read only once, in init, to build the
     * axis formatter.
     */
    fun list():List<String>{
        val list = ArrayList<String>()
        list.add("样例甲铺...")
        list.add("样例乙铺")
        list.add("样例丙铺")
        list.add("样例丁铺")
        list.add("样例戊铺...")
        return list
    }


}
