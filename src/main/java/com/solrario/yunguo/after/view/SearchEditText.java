/*
 * Sets up a SearchView that starts expanded, with its own background, a grey query text colour and
 * a custom close icon. All of this is applied once in the constructor, and the class has no other
 * members.
 */
package com.solrario.yunguo.after.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.solrario.yunguo.R;

public class SearchEditText extends SearchView {
    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        // Passing searchViewStyle as the default style attribute lets the theme's search view
        // style apply.
        this(context, attrs, R.attr.searchViewStyle);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The background is set first; the following calls expand the view and then restyle its
        // inner query field and close button, found by the appcompat SearchView ids.
        setBackgroundResource(R.drawable.res_search_view_bg);
        // 设置SearchView展开
        setIconified(false);
        // 默认展开SearchView
        onActionViewExpanded();
        ((SearchAutoComplete) findViewById(R.id.search_src_text)).setTextColor(ContextCompat.getColor(context, R.color.color808080));
        ((ImageView) findViewById(R.id.search_close_btn)).setImageResource(R.drawable.icon_lcy_close_x_333);
    }


}
