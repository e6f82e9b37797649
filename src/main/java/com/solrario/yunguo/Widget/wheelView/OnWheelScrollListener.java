/*
 * Callbacks for the start and end of a wheel's scrolling.
 */
package com.solrario.yunguo.Widget.wheelView;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
