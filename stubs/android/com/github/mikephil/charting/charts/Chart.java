package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Stand-in for MPAndroidChart (not served here), a chart renderer: it keeps what it is given. It draws nothing. */
public abstract class Chart<T extends ChartData<?>> extends View {
    private T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private String noDataText = "";

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setExtraTopOffset(float offset) {
    }

    public void setExtraBottomOffset(float offset) {
    }

    public void animateX(int durationMillis, Easing.EasingFunction easing) {
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setDescription(Description description) {
        // Copies only the enabled flag and the text onto the chart's own description, unlike the
        // library, which keeps the given object, so any other settings are dropped here.
        this.description.setEnabled(description.isEnabled());
        this.description.setText(description.getText());
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
    }
}
