/*
 * Sets up a LineChart once in the constructor and then fills or refreshes a single filled line
 * series through setData. The constructor fixes the styling: white background, touch off, x-axis
 * at the bottom labelled from valueX by index, left y-axis with shortened large-number labels, and
 * the legend on top. The setData method reuses the first existing data set if there is one, or
 * builds and styles a new one the first time. Entry x values act as indexes into valueX, so x = 0
 * shows valueX[0].
 */
package com.solrario.yunguo.modular_main.View.Activity.storeStatistics

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.Utils
import com.solrario.yunguo.R

/**
 * mikephil 曲线统计
 */
class ChartLineUtils(private var chart: LineChart, private val mContext: Context, private val valueX: ArrayList<String>) {

    init {
        chart.setBackgroundColor(Color.WHITE)
        val description = chart.description
        description.isEnabled = false
        chart.setPinchZoom(false)
        chart.setTouchEnabled(false)
        chart.setDrawGridBackground(false)
        chart.isDragEnabled = true
        val rightAxis = chart.axisRight
        rightAxis.isEnabled = false
        //缩放
        chart.isScaleEnabled = true
        val xAxis = chart.xAxis
        //x轴显示位置
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        //是否绘制x轴上的对应值
        xAxis.setDrawLabels(true)
        xAxis.textColor = ContextCompat.getColor(mContext, R.color.colorB3B3B3)
        // A granularity of 1 keeps x labels on whole steps, so each label matches one valueX
        // index, e.g. x = 2 shows valueX[2]; with force off, the label count is a target the
        // library may lower.
        xAxis.granularity = 1f
        xAxis.setLabelCount(valueX.size, false)
        xAxis.valueFormatter = IndexAxisValueFormatter(valueX)

        xAxis.enableGridDashedLine(10f, 0f, 0f)
        val leftAxis = chart.axisLeft
        // Five is a target count, because the count is not forced; the library may pick nearby
        // round steps instead.
        leftAxis.labelCount = 5
        leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        leftAxis.setDrawAxisLine(false)
        // LargeValueFormatter shortens axis numbers, so 1500 reads as 1.5k.
        leftAxis.valueFormatter = LargeValueFormatter()
        leftAxis.gridColor = ContextCompat.getColor(mContext, R.color.tf5f5f5)
        leftAxis.gridLineWidth = 1f
        leftAxis.textColor = ContextCompat.getColor(mContext, R.color.colorB3B3B3)
        // Leaves 15 percent of the value range empty above the highest point, so the top value
        // labels stay inside the chart.
        leftAxis.spaceTop = 15f
        leftAxis.enableGridDashedLine(10f, 0f, 0f)


        leftAxis.isDrawLimitLinesBehindData = true
        xAxis.isDrawLimitLinesBehindData = true

        val l = chart.legend
        l.form = Legend.LegendForm.NONE
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.textColor = ContextCompat.getColor(mContext, R.color.colorB3B3B3)
        l.yEntrySpace = 15f
        l.xOffset = -10f
        l.yOffset = 10f


        // Animates both axes over 1500 ms using whatever data the chart holds at this moment.
        chart.animateXY(1500, 1500)
    }

    /**
     * 添加数据
     * @param values
     */
    fun setData(values: ArrayList<Entry>, title: String) {
        // 判断图表中原来是否有数据
        if (chart.data != null && chart.data.dataSetCount > 0) {
            // 获取数据1
            val set1 = chart.data.getDataSetByIndex(0)
            // This cast relies on the first data set being a LineDataSet, which the else branch
            // below creates; on this update path the title argument and the existing styling are
            // left unchanged.
            val d = (set1 as LineDataSet).apply {
                this.values = values;
            }
            // Recomputes this set's minimum and maximum for the new entries before the LineData
            // and the chart recompute their own ranges; if this order is skipped, the axis ranges
            // stay stale.
            d.notifyDataSetChanged()

            // 刷新数据
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            //设置数据1  参数1：数据源 参数2：图例名称
            val set = LineDataSet(values, title)

            //不绘制图标
            set.setDrawIcons(false)
            //设置曲线颜色
            set.color = ContextCompat.getColor(mContext, R.color.color11CBC4)
            //圆球颜色
            set.setCircleColor(ContextCompat.getColor(mContext, R.color.color11CBC4))
            //线宽
            set.lineWidth = 4f
            //圆球大小
            set.circleRadius = 4.5f
            //中间小圆的半径
            set.circleHoleRadius = 2f
            //是否绘制小圆圈
            set.setDrawCircleHole(true)
            //设置数字字体大小
            set.valueTextSize = 10f
            //设置数字字体颜色
            set.valueTextColor = ContextCompat.getColor(mContext, R.color.colorB3B3B3)
            //高亮线使用虚线
            set.enableDashedHighlightLine(10f, 0f, 0f)
            //设置填充区域
            set.setDrawFilled(true) // 设置是否填充

            // 填充到左侧Y轴的最小值
            set.fillFormatter = IFillFormatter { dataSet, dataProvider -> chart.axisLeft.axisMinimum }
            // A gradient drawable fill is used only on API 18 and above; older devices get the
            // plain solid colour.
            if (Utils.getSDKInt() >= 18) {
                set.fillDrawable = ContextCompat.getDrawable(mContext, R.drawable.fade_green)
            } else {
                set.fillColor = ContextCompat.getColor(mContext, R.color.color11CBC4)
            }
            //填入准备好的数据来构造出ILineDataSet对象，并添加到一个存有ILineDataSet的集合中
            val dataSets = ArrayList<ILineDataSet>()

            // add the data sets
            dataSets.add(set)
            //通过该集合来构造一个LineData对象
            val data = LineData(dataSets)
            data.setValueFormatter(object : ValueFormatter(){
                override fun getFormattedValue(value: Float): String {
                    return value.toString()
                }
            })

            // This formatter replaces the one set just above, so point labels use the same
            // shortening as the left axis, e.g. 12000 shows as 12k.
            data.setValueFormatter(LargeValueFormatter())
            //传入图表并更新数据
            chart.data = data
        }
    }
}
