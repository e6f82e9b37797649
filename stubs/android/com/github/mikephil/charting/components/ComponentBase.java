package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served here), a chart renderer: it keeps what it is given. */
public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize = 10f;
    /**
     * Starts at 0, a transparent color, unlike the library, which starts with black.
     */
    private int textColor;
    private float yOffset;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    private float xOffset;

    public float getXOffset() {
        return xOffset;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }
}
