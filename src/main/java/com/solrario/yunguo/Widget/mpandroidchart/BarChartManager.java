/*
 * Wraps an MPAndroidChart BarChart. The constructor caches the chart's left, right and X axes.
 * Each showBarChart overload restyles the chart, legend and axes through initLineChart, builds
 * BarEntry sets from parallel x and y lists, and hands the resulting BarData to the chart. The
 * X-axis label formatter reads the string list stored by setxAxisValue, so that list must be set
 * and non-empty before labels are drawn. The range, limit-line and description setters then adjust
 * the cached axes or chart and call invalidate to redraw.
 */
package com.solrario.yunguo.Widget.mpandroidchart;

import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 柱状图
 */
public class BarChartManager {

    private BarChart mBarChart;
    private YAxis leftAxis;    //左侧Y轴
    private YAxis rightAxis;   //右侧Y轴
    private XAxis xAxis;       //X轴
    /**
     * Labels for the X-axis formatter. An x value is turned into an index modulo this list's size,
     * so the list must not be empty when labels are formatted.
     */
    private ArrayList<String> XAxisData = new ArrayList<>();
    /**
     * The axis objects fetched here are the chart's own, so every later setter works on the same
     * instances the chart draws.
     */
    public BarChartManager(BarChart mBarChart) {
        this.mBarChart = mBarChart;
        leftAxis = mBarChart.getAxisLeft();
        rightAxis = mBarChart.getAxisRight();
        xAxis = mBarChart.getXAxis();
    }

    /**
     * 初始化LineChart
     */
    private void initLineChart() {
        mBarChart.setBackgroundColor(Color.parseColor("#00c7c3"));
        //不绘制网格背景
        mBarChart.setDrawGridBackground(false);
        //不绘制柱状图阴影
        mBarChart.setDrawBarShadow(false);
        //不高亮整根柱子
        mBarChart.setHighlightFullBarEnabled(false);
        //不绘制边框
        mBarChart.setDrawBorders(false);
        //数据的动画效果
        mBarChart.animateY(1000, Easing.Linear);
        mBarChart.animateX(1000, Easing.Linear);
        mBarChart.setTouchEnabled(true);//设置所有的触摸，都可以使用
        //设置所有，手势交互
        mBarChart.setDragEnabled(true);//设置拖动
        // setScaleEnabled(false) turns off both X and Y zoom, and setScaleYEnabled(true) below
        // turns Y back on. In this order only vertical pinch-zoom remains. setScaleX/setScaleY are
        // the Android View scale properties, kept at 1, not chart zoom.
        mBarChart.setScaleEnabled(false);//设置缩放
        mBarChart.setScaleXEnabled(false);//设置x轴缩放
        mBarChart.setScaleX(1);
        mBarChart.setScaleY(1);
        mBarChart.setScaleYEnabled(true);
        mBarChart.setDoubleTapToZoomEnabled(false);//禁止双击缩放
        Legend aLegend = mBarChart.getLegend();
        aLegend.setForm(Legend.LegendForm.LINE);
        //设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
        aLegend.setTextSize(11f);
        aLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        //显示位置 右上方向
        aLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        //水平排列，不绘制在图表里面
        aLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        aLegend.setDrawInside(false);
        aLegend.setTextColor(Color.WHITE);
        aLegend.setYOffset(20);
        /**
         * X轴设置显示位置在底部
         */
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        // With minimum 0 and granularity 1, labels fall on whole x values, which matches the
        // formatter's integer index.
        xAxis.setGranularity(1f);//每个坐标点之间的间隔大小
        xAxis.setLabelRotationAngle(-20f);//标签旋转

        xAxis.setGridColor(Color.parseColor("#dbf3f6"));
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        //是否绘制轴线
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        //设置x轴的颜色
        xAxis.setAxisLineColor(Color.WHITE);
        //设置X轴文字颜色
        xAxis.setTextColor(Color.WHITE);
        xAxis.setTextSize(8f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast truncates the value and the modulo wraps it. With 4 labels, 2.7 becomes
                // index 2 and 6 becomes 6 % 4 = 2.
                int i = (int) value;
                return XAxisData.get(i % XAxisData.size());
            }
        });

        //保证Y轴从0开始，不然会上移一点
        leftAxis.setAxisMinimum(0f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setGridColor(Color.parseColor("#dbf3f6"));
        leftAxis.setAxisLineColor(Color.parseColor("#ffffff"));
        leftAxis.setTextColor(Color.parseColor("#ffffff"));

        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        rightAxis.setGridColor(Color.parseColor("#dbf3f6"));
        rightAxis.setAxisLineColor(Color.parseColor("#ffffff"));
        // force=true makes the right axis draw exactly 10 evenly spaced labels.
        rightAxis.setLabelCount(10, true);
        rightAxis.setTextColor(Color.parseColor("#ffffff"));

        rightAxis.setAxisMinimum(0f);
        // The right maximum follows the data again, so a right maximum from an earlier setYAxis is
        // cleared on each show. The left maximum is never reset here.
        rightAxis.resetAxisMaximum();
    }

    /**
     * 一条线时显示BarChart
     *
     * @param xAxisValue 给x轴添加的数据
     * @param yAxisValue 给y轴添加的数据
     * @param label      数据集名称
     * @param color      柱状图颜色
     */
    public void showBarChart(List<Float> xAxisValue, List<Float> yAxisValue, String label, int color) {
        // Restyling runs on every show and resets the X and Y minimums to 0. Range setters
        // therefore have to be called after showBarChart for their minimums to hold.
        initLineChart();
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        // Iterates over the x list, so yAxisValue needs at least as many items. Extra y values are
        // ignored.
        for (int i = 0; i < xAxisValue.size(); i++) {
            //构建一个entity
            BarEntry entry = new BarEntry(xAxisValue.get(i), yAxisValue.get(i));
            barEntries.add(entry);
        }
        // 每一个BarDataSet代表一类柱状图
        BarDataSet barDataSet = new BarDataSet(barEntries, label);
        //设置柱状图颜色
        barDataSet.setColor(color);
        barDataSet.setValueTextSize(9f);
        barDataSet.setFormLineWidth(1f);//设置格式宽度
        barDataSet.setFormSize(15.f);
        ArrayList<IBarDataSet> iBarDataSets= new ArrayList<>();
        iBarDataSets.add(barDataSet);
        BarData mLineData = new BarData(iBarDataSets);
        // Asks for one label fewer than the number of x values (5 values give 4 labels). With
        // force=false the library may pick a nearby count.
        xAxis.setLabelCount(xAxisValue.size()-1, false);
        mBarChart.setData(mLineData);
    }

    /**
     * 显示BarChart
     *
     * @param xAxisValue 给x轴添加的数据
     * @param yAxisValue 给y轴添加的数据
     * @param label      各数据集名称
     * @param color      各数据集颜色
     */
    public void showBarChart(List<Float> xAxisValue, List<List<Float>> yAxisValue, List<String> label, List<Integer> color) {
        initLineChart();
        BarData mLineData = new BarData();

        // Each inner list is one series, and its k-th value is paired with xAxisValue.get(k).
        // label and color are indexed by series, so they need one entry per series.
        for (int i = 0; i < yAxisValue.size(); i++) {
            ArrayList<BarEntry> barEntries = new ArrayList<>();
            for (int k = 0; k < yAxisValue.get(i).size(); k++) {
                BarEntry entry = new BarEntry(xAxisValue.get(k), yAxisValue.get(i).get(k));
                barEntries.add(entry);
            }
            // The first series is plotted against the left axis; every other series is plotted
            // against the right axis.
            if (i==0){
                BarDataSet barDataSet = new BarDataSet(barEntries, label.get(i));
                barDataSet.setColor(color.get(i));
                barDataSet.setValueTextColor(color.get(i));
                barDataSet.setValueTextSize(10f);
                barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                mLineData.addDataSet(barDataSet);
            }else {
                BarDataSet barDataSet = new BarDataSet(barEntries, label.get(i));
                barDataSet.setColor(color.get(i));
                barDataSet.setValueTextColor(color.get(i));
                barDataSet.setValueTextSize(10f);
                barDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
                mLineData.addDataSet(barDataSet);
            }
        }
        // With n series, each gets a slot of (1 - groupSpace) / n, split 6:2 between bar and bar
        // space. For n = 2: groupSpace ≈ 0.0643, slot ≈ 0.4679, bar ≈ 0.3509, space ≈ 0.1170.
        // groupSpace + 2 × 0.4679 = 1.0, the group width.
        float groupSpace = 0.9f/yAxisValue.size()/7f;
        xAxis.setLabelCount(xAxisValue.size()-1, false);
        mLineData.setBarWidth((1-groupSpace)/yAxisValue.size()/8*6);
        //x轴起点0，每组总宽度为1
        mLineData.groupBars(0.0f, groupSpace, (1-groupSpace)/yAxisValue.size()/8*2);
        mBarChart.setData(mLineData);
    }


    /**
     * 自动x 轴，重新设置y轴的范围
     * @param leftHighLimit  左侧Y轴最大值
     * @param leftLowLimit   左侧Y轴最小值
     * @param rightHighLimit 右侧Y轴最大值
     * @param rightLowLimit  右侧Y轴最小值
     * @param count          Y轴标签数量
     */
    public void setYAxis(float leftHighLimit, float leftLowLimit, float rightHighLimit, float rightLowLimit, int count) {
        // An inverted range on either side makes the whole call do nothing, with no redraw. Equal
        // limits are accepted.
        if (leftHighLimit < leftLowLimit || rightHighLimit < rightLowLimit) {
            return;
        }
        //Y轴最大值
        leftAxis.setAxisMaximum(leftHighLimit);
        //Y轴最小值
        leftAxis.setAxisMinimum(leftLowLimit);
        // force=false lets the library adjust the label count to fit the range.
        leftAxis.setLabelCount(count,false);
        //右侧Y轴最大值
        rightAxis.setAxisMaximum(rightHighLimit);
        //右侧Y轴最小值
        rightAxis.setAxisMinimum(rightLowLimit);
        rightAxis.setLabelCount(count,false);
        //刷新视图
        mBarChart.invalidate();
    }

    /**
     * 设置x轴的范围。
     * @param hightAxisLimit    x 轴最大取值
     * @param lowAxisLimit      x 轴最小取值
     * @param count             x 轴分多少份
     */
    public void setXAxis(float hightAxisLimit, float lowAxisLimit, int count) {
        // This overrides the minimum of 0 set in initLineChart. A later showBarChart resets the
        // minimum, but this maximum stays.
        xAxis.setAxisMaximum(hightAxisLimit);
        xAxis.setAxisMinimum(lowAxisLimit);
        xAxis.setLabelCount(count,false);
        //刷新视图
        mBarChart.invalidate();
    }

    /**
     * 设置高限制线
     *
     * @param hightLimit 限制线的值
     * @param name       限制线名称
     * @param color      限制线颜色
     */
    public void setHightLimitLine(float hightLimit, String name, int color) {
        // Only null is replaced by the default label; an empty string is kept as given.
        if (name == null) {
            name = "高限制线";
        }
        // Each call adds another line, and none are removed, so repeated calls accumulate. Lines
        // go on the left axis only, so they follow the left scale even for series plotted on the
        // right axis.
        LimitLine hightLimitLine = new LimitLine(hightLimit, name);
        hightLimitLine.setLineWidth(4f);
        hightLimitLine.setTextSize(10f);
        hightLimitLine.setLineColor(color);
        hightLimitLine.setTextColor(color);
        //显示在图表上
        leftAxis.addLimitLine(hightLimitLine);
        mBarChart.invalidate();
    }


    /**
     * 设置低限制线
     *
     * @param low  限制线的值
     * @param name 限制线名称
     */
    public void setLowLimitLine(int low, String name) {
        if (name == null) {
            name = "低限制线";
        }
        // The value is an int, and no line or text color is set, so the library's default colors
        // apply.
        LimitLine hightLimitLine = new LimitLine(low, name);
        hightLimitLine.setLineWidth(4f);
        hightLimitLine.setTextSize(10f);
        //显示在图表上
        leftAxis.addLimitLine(hightLimitLine);
        mBarChart.invalidate();
    }


    /**
     * 设置描述信息
     *
     * @param str 描述文本
     */
    public void setDescription(String str) {
        // A new Description is built on each call, replacing the previous one.
        Description description = new Description();
        description.setText(str);
        mBarChart.setDescription(description);
        //刷新视图
        mBarChart.invalidate();
    }

    /**
     * 设置 x 轴数据,主要用于日期方面，自由定制
     * @param time x 轴标签
     */
    public void setxAxisValue(ArrayList<String> time){
        // Stores the caller's list itself, so later changes to that list show up in the labels.
        // Nothing is redrawn here; the labels apply on the next draw.
        XAxisData = time;
    }
}
