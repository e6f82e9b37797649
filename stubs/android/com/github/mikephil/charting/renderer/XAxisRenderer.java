package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Stand-in for MPAndroidChart (not served here), a chart renderer: it keeps what it is given. */
public class XAxisRenderer {
    protected final XAxis mXAxis;

    /**
     * Ignores the handler and transformer, which the library keeps for drawing.
     */
    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer transformer) {
        mXAxis = xAxis;
    }
}
