/*
 * Builds a weekly store summary from fixed in-code values: a seven-row list, totals for orders and
 * trade, and a line chart of seven points. initData fills date and score, builds the rows and the
 * totals, and then calls getAxisXLables and getAxisPoints to turn those arrays into mAxisXValues
 * and mPointValues. initLineChart reads those lists, so it has to run after both.
 */
package com.solrario.yunguo.modular_main.View.Fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.base.BaseFragment;
import com.solrario.yunguo.modular_main.Adapter.StoreTradeAdapter;
import com.solrario.yunguo.modular_main.Model.StoreDetailModel;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class StoreWeekFragment extends BaseFragment {

    private View mView;
    private ListView storeWeek;
    private TextView orderCount;
    private TextView tradeCount;
    private StoreTradeAdapter adapter;
    private LineChartView lineChart;
    private String[] date;//X轴的标注
    private int[] score;//图表的数据点
    /**
     * Both lists are filled by index from date and score, so index i is both a point's x value and
     * the position of its label.
     */
    private List<AxisValue> mAxisXValues;
    private List<PointValue> mPointValues;

    @Override
    public View initView() {
        mView= LayoutInflater.from(getActivity()).inflate(R.layout.sotre_week_view,null);
        storeWeek= (ListView) mView.findViewById(R.id.storeWeek);
        orderCount= (TextView) mView.findViewById(R.id.orderCount);
        tradeCount= (TextView) mView.findViewById(R.id.tradeCount);
        lineChart= (LineChartView) mView.findViewById(R.id.lineChart);
        return mView;
    }

    @Override
    public void initData() {
        date = new String[]{"一", "二", "三", "四", "五", "六", "日"};//X轴的标注
        score = new int[]{3, 22, 8, 16, 11, 18, 27};//图表的数据点

        mPointValues = new ArrayList<PointValue>();
        mAxisXValues = new ArrayList<AxisValue>();
        ArrayList<StoreDetailModel> model=new ArrayList<>();
        // Seven rows, all with the same date and trade strings, with order counts of i times 3,
        // from 3 for i=1 up to 21 for i=7.
        for (int i=1;i<8;i++){
            StoreDetailModel modelD=new StoreDetailModel();
            modelD.setDate(getActivity().getResources().getString(R.string.order_date));
            modelD.setOrderCount(i*3);
            modelD.setTradeCount(getActivity().getResources().getString(R.string.total));
            model.add(modelD);
        }
        adapter=new StoreTradeAdapter(getActivity(),model);
        storeWeek.setAdapter(adapter);
        // The order total sums score, not the rows: 3+22+8+16+11+18+27 = 105, shown followed by
        // the 笔 suffix.
        int or_count=0;
        for(int orcount:score){
            or_count=or_count+orcount;
        }
        int trade_count=0;
        // Each row's trade string is parsed as an integer, so the total is seven times the number
        // in R.string.total; if that resource is not an integer, Integer.valueOf throws
        // NumberFormatException.
        for (StoreDetailModel modelM:model){
            trade_count += Integer.valueOf(modelM.getTradeCount());
        }
        orderCount.setText(getActivity().getResources().getString(R.string.order_count)+or_count+"笔");
        tradeCount.setText(getActivity().getResources().getString(R.string.trade_count)+trade_count);
        //X轴的标注
        getAxisXLables();
        //图表的数据点
        getAxisPoints();
        initLineChart();
    }
    //X 轴的显示
    private void getAxisXLables() {
        for (int i = 0; i < date.length; i++) {
            mAxisXValues.add(new AxisValue(i).setLabel(date[i]));
        }
    }
    //图表的每个点的显示
    private void getAxisPoints() {
        // Each score is placed at x = i, matching the label added at i, so x runs from 0 to 6.
        for (int i = 0; i < score.length; i++) {
            mPointValues.add(new PointValue(i, score[i]));
        }
    }

    private void initLineChart() {
        Line line = new Line(mPointValues).setColor(Color.parseColor("#dc6166")).setStrokeWidth(1);  //折线的颜色
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.DIAMOND);  //折线图上每个数据点的形状  这里是菱形
        line.setCubic(false);  //曲线是否平滑，即是曲线还是折线
        line.setFilled(true);   //是否填充曲线的面积
        line.setHasLabels(false);  //曲线的数据坐标是否加上备注
        line.setHasLabelsOnlyForSelected(true);//点击显示数据
        line.setHasLines(true);  //是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);  //是否显示数据点
        line.setPointRadius(3);
        lines.add(line);

        LineChartData data = new LineChartData();
        data.setLines(lines);

        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);  //X坐标轴字体是斜的显示还是直的，true是斜的显示
        axisX.setTextColor(getActivity().getResources().getColor(R.color.colorGray));  //设置字体颜色
        axisX.setTextSize(10);//设置字体大小
        axisX.setMaxLabelChars(1); //标签最多字符数
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        axisX.setHasLines(true); //x 轴分割线

        // Touch, value selection and chart scrolling are turned off, and a maximum zoom of 1 keeps
        // the chart at its full width.
        lineChart.setInteractive(false);
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        lineChart.setMaxZoom((float) 1);//最大放大比例
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChart.setScrollEnabled(false );
        lineChart.setLineChartData(data);
        lineChart.setValueTouchEnabled(false);
        lineChart.setFocusableInTouchMode(false);
        lineChart.setLineChartData(data);
        lineChart.setVisibility(View.VISIBLE);
        lineChart.startDataAnimation();

        // Copies the maximum viewport and sets x from 0 to 7, one unit past the last point at x =
        // 6, so all seven points fit with space on the right.
        Viewport v = new Viewport(lineChart.getMaximumViewport());
        v.left = 0;
        v.right=7;
        lineChart.setCurrentViewport(v);
    }
}
