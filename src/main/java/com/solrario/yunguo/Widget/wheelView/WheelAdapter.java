/*
 * Supplies a wheel's item texts, their count and a maximum length.
 */
package com.solrario.yunguo.Widget.wheelView;

public interface WheelAdapter {

	String getItem(int index);


	int getItemsCount();

	int getMaximumLength();
}
