/*
 * Search view that opens already expanded on its own background, with white query text and a
 * custom close icon. The constructor styles the inner query field and close button by finding them
 * under their widget ids once super has built them.
 */
package com.solrario.yunguo.after.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import com.solrario.yunguo.R;

public class YunSearchView extends SearchView {

    public YunSearchView(Context context) {
        this(context, null);
    }

    public YunSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.searchViewStyle);
    }

    public YunSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.bg_lcy_search_view);
        // setIconified(false) together with onActionViewExpanded keeps the field open instead of
        // collapsed to the search icon.
        setIconified(false);
        onActionViewExpanded();
        ((SearchAutoComplete) findViewById(R.id.search_src_text)).setTextColor(Color.WHITE);
        ((ImageView) findViewById(R.id.search_close_btn)).setImageResource(R.drawable.icon_lcy_close_x);
    }

}
