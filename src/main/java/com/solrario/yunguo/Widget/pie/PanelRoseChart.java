/*
 * Draws a rose-style pie chart: sectors around a fixed center, each with its own radius and a
 * sweep gradient, then a gray ring holding a centered title, then one legend row per item below
 * the chart. updateDate supplies the item list, rebuilds every paint through init and requests a
 * redraw; until it is called, onDraw paints only the white background. Item order matters, because
 * list positions 0, 1 and 2 pick the three gradient color sets. The title comes from the n_used
 * attribute when it is set.
 */
package com.solrario.yunguo.Widget.pie;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solrario.yunguo.R;

import java.util.List;

public class PanelRoseChart extends View {

    private Context mContext;
    private Paint PaintArc;

    /**
     * Chart center in pixels; onMeasure also sizes the view from these values, so the chart is
     * laid out inside a 240 by 240 square.
     */
    private float cirX = 120, cirY = 120;
    private float radius = 180;

    private Paint PaintLabel;
    private float minRadius = 0;

    /**
     * Title drawn in the middle of the chart when the layout gives no n_used value.
     */
    private String usedStr = "开团";
    private Paint mUsedTxtPaint;
    private Paint labelPaint,labelTxtPaint,labelNumPaint;
    /**
     * Line height of the legend text, from descent minus ascent and rounded up; legend row spacing
     * and dot placement are based on it.
     */
    private int labelTexHeight;

    private Paint grayPaint;
    private List<PieChartData> list;
    /**
     * Each set repeats one color at both ends, so with evenly spaced stops the sweep gradient
     * meets itself without a visible seam at angle 0.
     */
    int[] shareColors = new int[3];
    int[] cusColors = new int[3];
    int[] ladderColors = new int[3];

    public PanelRoseChart(Context context) {
        this(context, null);
    }

    public PanelRoseChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelRoseChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(context, attrs);
        init();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Only n_used is read; the TypedArray is never recycled here.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PanelRoseChart, 0, 0);
        String used = typedArray.getString(R.styleable.PanelRoseChart_n_used);
        if (used != null) {
            usedStr = used;
        }
    }

    /**
     * Builds every color and paint from resources; it runs from the constructor and again on each
     * updateDate call, replacing all paint objects each time.
     */
    private void init() {
        shareColors[0] = ContextCompat.getColor(mContext,R.color.color006CE6);
        shareColors[1] = ContextCompat.getColor(mContext,R.color.color98c8ff);
        shareColors[2] = ContextCompat.getColor(mContext,R.color.color006CE6);

        cusColors[0] = ContextCompat.getColor(mContext,R.color.colorFE5A5A);
        cusColors[1] = ContextCompat.getColor(mContext,R.color.colorFFA9A9);
        cusColors[2] = ContextCompat.getColor(mContext,R.color.colorFE5A5A);

        ladderColors[0] = ContextCompat.getColor(mContext,R.color.colorFFBF45);
        ladderColors[1] = ContextCompat.getColor(mContext,R.color.colorFFDC7F);
        ladderColors[2] = ContextCompat.getColor(mContext,R.color.colorFFBF45);



        PaintArc = new Paint();
        PaintArc.setAntiAlias(true);

        grayPaint = new Paint();
        grayPaint.setAntiAlias(true);
        grayPaint.setStyle(Paint.Style.FILL);
        grayPaint.setColor(ContextCompat.getColor(mContext, R.color.tf5f5f5));

        PaintLabel = new Paint();
        PaintLabel.setAntiAlias(true);
        PaintLabel.setStyle(Paint.Style.FILL);
        PaintLabel.setColor(ContextCompat.getColor(mContext, R.color.colorWhite));

        mUsedTxtPaint = new Paint();
        mUsedTxtPaint.setAntiAlias(true);
        mUsedTxtPaint.setStyle(Paint.Style.FILL);
        mUsedTxtPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mUsedTxtPaint.setColor(0xff1A1A1A);
        mUsedTxtPaint.setTextSize(26);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);

        labelTxtPaint = new Paint();
        labelTxtPaint.setAntiAlias(true);
        labelTxtPaint.setColor(0xffB3B3B3);
        labelTxtPaint.setTypeface(Typeface.DEFAULT_BOLD);
        labelTxtPaint.setTextSize(20);

        labelNumPaint = new Paint();
        labelNumPaint.setAntiAlias(true);
        labelNumPaint.setColor(0xff1A1A1A);
        labelNumPaint.setTextSize(20);

        Paint.FontMetrics fontMetrics = labelTxtPaint.getFontMetrics();
        labelTexHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // With AT_MOST specs the size comes from the center: height is 120*2+90 = 330, leaving 90
        // pixels under the chart for legend rows, and width is 240. Other modes keep the size from
        // the spec.
        if (heightMode == MeasureSpec.AT_MOST) {

            height = (int) (cirY * 2) + 90;

        }
        if (widthMode == MeasureSpec.AT_MOST) {
            width = (int) (cirX * 2);

        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        if (list != null) {
            // Start angle of the next sector in degrees, measured clockwise from 3 o'clock; each
            // sector starts where the previous one ended.
            float sweep = 0f;
            RectF rectF = null;
            SweepGradient mSweep = null;
            for (int i = 0; i < list.size(); i++) {
                PieChartData data = list.get(i);
                // data is a fraction of a full turn: 0.25 gives a 90-degree sector, and fractions
                // adding up to more than 1 make sectors overlap.
                float sweepLength = data.getData() * 360;
                // Only positions 0 to 2 set a gradient and bounds, so a fourth or later item
                // reuses the third item's gradient and radius.
                if(i==0){
                    mSweep = new SweepGradient(cirX,cirY,shareColors,null);
                    rectF = cir(data.getRadius());
                }
                else if(i==1){
                    mSweep = new SweepGradient(cirX,cirY,cusColors,null);
                    rectF = cir(data.getRadius());
                }
                else if(i==2){
                    mSweep = new SweepGradient(cirX,cirY,ladderColors,null);
                    rectF = cir(data.getRadius());
                }
                PaintArc.setShader(mSweep);
                // With useCenter true each arc is a filled wedge back to the center, so sectors
                // with different radii form the rose shape; an item left with radius 0 gets empty
                // bounds.
                canvas.drawArc(rectF, sweep, sweepLength,true, PaintArc);
                sweep += sweepLength;
            }
            // Gray ring with a white center for the title text
            canvas.drawCircle(cirX, cirY,52,grayPaint);
            canvas.drawCircle(cirX, cirY,42,PaintLabel);

            Rect rect = new Rect();
            mUsedTxtPaint.getTextBounds(this.usedStr, 0, this.usedStr.length(), rect);
            float width = mUsedTxtPaint.measureText(this.usedStr);
            float textHeightTotal = mUsedTxtPaint.descent()-mUsedTxtPaint.ascent();
            // Baseline that centers the title vertically on cirY: with cirY 120 and text height h,
            // the text top sits at (240-h)/2, and subtracting the negative ascent moves down to
            // the baseline.
            float height = (cirY * 2 - textHeightTotal)/2 - mUsedTxtPaint.ascent();
            // Horizontal centering uses the measured width, which lines up with cirX only when the
            // view is exactly 2*cirX wide.
            float x = (getMeasuredWidth() - width) / 2;
            canvas.drawText(usedStr,x,height,mUsedTxtPaint);


            // Legend rows below the chart
            Rect labelRect = new Rect();
            // First legend baseline is one text line below the chart square; each row then moves
            // down by labelTexHeight+5.
            float labelY = cirY*2+labelTexHeight;
            int measuredWidth = getMeasuredWidth();
            for(int i=0;i<list.size();i++){
                PieChartData pieChartData = list.get(i);
                float labelTxtWidth = labelTxtPaint.measureText(pieChartData.getLabel());
                // Each row is centered on the width of its own label, so rows with labels of
                // different lengths start at different x positions.
                float labelX = (measuredWidth-labelTxtWidth)/2;
                labelTxtPaint.getTextBounds(pieChartData.getLabel(),0,pieChartData.getLabel().length(),labelRect);
                // The item's color is a color resource id, resolved to a color value here.
                labelPaint.setColor(ContextCompat.getColor(mContext, pieChartData.getColor()));
                // Dot of radius 7 whose right edge sits 18 pixels left of the text, raised by a
                // quarter of the line height to sit near the middle of the text.
                canvas.drawCircle(labelX-18-7,labelY-labelTexHeight/4,7,labelPaint);
                canvas.drawText(pieChartData.getLabel(),labelX,labelY,labelTxtPaint);
                // The count is rounded to the nearest whole number and drawn 18 pixels after the
                // end of the label.
                canvas.drawText(String.valueOf(Math.round(pieChartData.getDataNum())),labelX+labelTxtWidth+18,labelY,labelNumPaint);

                labelY = labelY + labelTexHeight+5;
            }
        }
    }

    /**
     * Keeps the caller's list object, so later changes to that list appear on the next redraw.
     */
    public void updateDate(List<PieChartData> list) {
        this.list = list;
        init();
        invalidate();
    }

    /**
     * Square bounds of the given radius around the chart center, as drawArc expects.
     */
    private RectF cir(float radius) {
        return new RectF(cirX - radius, cirY - radius,
                cirX + radius, cirY + radius);
    }
}
