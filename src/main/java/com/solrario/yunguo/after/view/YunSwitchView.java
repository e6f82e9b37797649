/*
 * Draws a pill-shaped on/off switch entirely in onDraw: a rounded background, a thumb circle with
 * a translucent halo, and a label on the side away from the thumb. Colours, label texts and
 * paddings are read from XML attributes once at construction and turned into paints by initPaint.
 * The on look is used when the checked flag or the view's selected state is set; setChecked and
 * the checked binding adapter change the flag and request a redraw.
 */
package com.solrario.yunguo.after.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.databinding.BindingAdapter;

import com.solrario.yunguo.R;

public class YunSwitchView extends View {

    private int backgroundColor;
    private int switchColor;
    private int textColor;
    private boolean checked;

    private float textSize;
    private float thumbPadding;
    private float textPadding;

    private String onText = "";
    private String offText = "";

    private Paint backgroundPaint;
    private Paint switchPaint;
    private Paint shadowPaint;
    private Paint textPaint;

    public YunSwitchView(Context context) {
        this(context, null);
    }

    /**
     * Delegates to the two-argument constructor, so defStyleAttr is not applied.
     */
    public YunSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public YunSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YunSwitchView);
        backgroundColor = typedArray.getColor(
                R.styleable.YunSwitchView_n_backgroundColor,
                getResources().getColor(R.color.colorPrimary)
        );
        switchColor = typedArray.getColor(
                R.styleable.YunSwitchView_n_switchColor,
                Color.WHITE
        );
        // getDimension defaults are raw pixels, not dp: 24px text, 5px thumb padding and 10px text
        // padding when the attributes are absent.
        textSize = typedArray.getDimension(R.styleable.YunSwitchView_n_textSize, 24);
        // getString returns null when the attribute is absent; the empty default is kept then,
        // so drawText never passes null to measureText or drawText.
        String on = typedArray.getString(R.styleable.YunSwitchView_n_onText);
        String off = typedArray.getString(R.styleable.YunSwitchView_n_offText);
        onText = on != null ? on : onText;
        offText = off != null ? off : offText;
        thumbPadding = typedArray.getDimension(R.styleable.YunSwitchView_n_thumbPadding, 5);
        textPadding = typedArray.getDimension(R.styleable.YunSwitchView_n_textPadding, 10);
        typedArray.recycle();
        initPaint();
    }

    private void initColor() {
        // The label takes the thumb colour; this has to run before textPaint is set up.
        textColor = switchColor;
    }

    private void initPaint() {
        initColor();
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        backgroundPaint.setColor(backgroundColor);

        switchPaint = new Paint();
        switchPaint.setColor(switchColor);
        switchPaint.setAntiAlias(true);
        switchPaint.setDither(true);

        shadowPaint = new Paint();
        shadowPaint.setColor(switchColor);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setDither(true);
        // Alpha 125 of 255 leaves the halo about half transparent.
        shadowPaint.setAlpha(125);

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: each step paints over the previous one.
        drawBg(canvas);
        drawThumb(canvas);
        drawText(canvas);
    }

    private void drawBg(Canvas canvas) {
        RectF rectF = new RectF(0,0,getWidth(),getHeight());
        // The colour is reset on every draw because one paint serves both states; off uses a fixed
        // grey.
        if (checked || isSelected()) {
            backgroundPaint.setColor(backgroundColor);
        } else {
            backgroundPaint.setColor(Color.parseColor("#AAAAAA"));
        }
        // A corner radius of half the height turns the ends into semicircles.
        canvas.drawRoundRect(rectF, getHeight() / 2f, getHeight() / 2f, backgroundPaint);
    }

    private void drawThumb(Canvas canvas) {
        float thumbX = 0;
        if (checked || isSelected()) {
            // On puts the thumb at the left end, off at the right. For width 100, height 40,
            // thumbPadding 5: on gives x = 22.5, off gives 100 - 20 - 2.5 = 77.5.
            thumbX = getHeight() / 2f + thumbPadding / 2f;
        } else {
            thumbX = getWidth() - getHeight() / 2f - thumbPadding / 2f;
        }
        canvas.drawCircle(
                thumbX,
                getHeight() / 2f,
                getHeight() / 2f - thumbPadding,
                switchPaint
        );
        // The halo radius is 2 pixels larger than the thumb's (17 against 15 in that example) and
        // is drawn after it, so it tints the thumb as well as ringing it.
        canvas.drawCircle(
                thumbX,
                getHeight() / 2f,
                getHeight() / 2f - thumbPadding + 2f,
                shadowPaint
        );
    }

    private void drawText(Canvas canvas) {
        float textX = 0;
        String currentText = "";
        // Right-aligned with textPadding when on, left-aligned at textPadding when off.
        if (checked || isSelected()) {
            currentText = onText;
            float textWidth = textPaint.measureText(currentText);
            textX = getWidth() - textWidth - textPadding;
        } else {
            textX = textPadding;
            currentText =  offText;
        }
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Offset from the view's centre to the baseline that centres the text's full box: with top
        // -28 and bottom 7 it is 35/2 - 7 = 10.5, so text is drawn at height/2 + 10.5.
        float baseLine = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        canvas.drawText(
                currentText,
                textX,
                getHeight() / 2f + baseLine,
                textPaint
        );
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // invalidate schedules onDraw so the new state shows; no listener is notified.
        invalidate();
    }

    @BindingAdapter("checked")
    public static void setChecked(YunSwitchView view, boolean checked) {
        view.setChecked(checked);
    }
}
