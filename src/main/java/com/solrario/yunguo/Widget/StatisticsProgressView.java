/*
 * Draws from two values set from outside, and each setter calls invalidate so the bar redraws. The
 * colours come from app colour resources, and the text size is 12 sp converted with scaledDensity.
 */
package com.solrario.yunguo.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solrario.yunguo.R;

/**
 * A bar of the statistics screens: filled to progress (0 to 100) in the app's colour, with its
 * figure written on it.
 */
public class StatisticsProgressView extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private String progressStr = "";

    public StatisticsProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(ContextCompat.getColor(context, R.color.color11CBC4));
        textPaint.setColor(ContextCompat.getColor(context, R.color.colorWhite));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public String getProgressStr() {
        return progressStr;
    }

    public void setProgressStr(String progressStr) {
        this.progressStr = progressStr;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a 300 px width at progress 40 fills 120 px from the left.
        canvas.drawRect(0, 0, getWidth() * progress / 100, getHeight(), barPaint);
        // ascent is negative, so subtracting both descent and ascent and halving centres the text
        // vertically in the view.
        float baseline = (getHeight() - textPaint.descent() - textPaint.ascent()) / 2;
        // The figure starts 8 dp from the left edge, and a null figure draws as empty text.
        canvas.drawText(progressStr == null ? "" : progressStr, 8 * getResources().getDisplayMetrics().density, baseline, textPaint);
    }
}
