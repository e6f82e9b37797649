package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

/** Stand-in for MPAndroidChart (not served here), a chart renderer: it keeps what it is given. */
public class PieChart extends Chart<PieData> {
    private CharSequence centerText = "";
    private boolean drawHoleEnabled = true;
    private float transparentCircleRadius = 55f;
    private int transparentCircleAlpha = 100;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence centerText) {
        this.centerText = centerText;
    }

    public boolean isDrawHoleEnabled() {
        return drawHoleEnabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public void setTransparentCircleRadius(float radius) {
        transparentCircleRadius = radius;
    }

    public int getTransparentCircleAlpha() {
        return transparentCircleAlpha;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float radius) {
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setEntryLabelColor(int color) {
    }

    public void setDrawEntryLabels(boolean enabled) {
    }

    /**
     * Ignores the flag, unlike the library, which then shows the values as percentages of their
     * total.
     */
    public void setUsePercentValues(boolean enabled) {
    }

    public void setCenterTextSize(float size) {
    }

    public void setCenterTextColor(int color) {
    }

    public void setDrawCenterText(boolean enabled) {
    }
}
