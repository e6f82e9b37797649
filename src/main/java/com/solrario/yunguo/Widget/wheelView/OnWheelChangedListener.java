/*
 * Callback for a wheel whose value moves from oldValue to newValue.
 */
package com.solrario.yunguo.Widget.wheelView;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
