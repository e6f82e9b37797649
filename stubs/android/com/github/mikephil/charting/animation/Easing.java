package com.github.mikephil.charting.animation;

/** Stand-in for MPAndroidChart (not served here), a chart renderer: it keeps what it is given. */
public class Easing {
    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction Linear = input -> input;
}
