/*
 * Adds no behaviour to ViewPager and has only the layout constructor, so it is made by inflation.
 */
package com.solrario.yunguo.Widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's ViewPager, for pages inside another pager's page.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
