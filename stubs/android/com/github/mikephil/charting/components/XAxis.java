package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served here), a chart renderer: it keeps what it is given. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    private float labelRotationAngle;

    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }
}
