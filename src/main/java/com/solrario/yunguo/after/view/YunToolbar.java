/*
 * Toolbar that shows its title in its own centred, single-line white text view instead of the
 * built-in title, and uses the app's back icon for navigation. The constructor moves any title set
 * in XML into that text view and clears the built-in one; from then on setTitled and the title
 * binding adapter update the text view and the cached title, while Toolbar's own title stays
 * empty.
 */
package com.solrario.yunguo.after.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.BindingAdapter;

import com.solrario.yunguo.R;

public class YunToolbar extends Toolbar {

    private CharSequence title;
    private AppCompatTextView titleText;

    public YunToolbar(Context context) {
        this(context, null);
    }

    public YunToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public YunToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read before setTitle("") clears it, so a title from XML is not lost.
        title = getTitle();
        setNavigationIcon(R.drawable.icon_lcy_back);
        setTitle("");
        titleText = new AppCompatTextView(context);
        titleText.setSingleLine();
        // Long titles are cut with an ellipsis at the end.
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setText(title);
        // 18 is in sp, the unit TextView.setTextSize uses by default.
        titleText.setTextSize(18);
        titleText.setTextColor(Color.WHITE);
        addView(titleText);
        // addView gives the child Toolbar layout params, whose gravity centres it horizontally and
        // vertically.
        LayoutParams params = (LayoutParams) titleText.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        titleText.setLayoutParams(params);
    }

    /**
     * Kept apart from setTitle so the built-in title stays empty; the cached value is what
     * getTitled and the binding adapter compare against.
     */
    public void setTitled(CharSequence title) {
        this.title = title;
        titleText.setText(title);
    }

    public CharSequence getTitled() {
        return title;
    }

    @BindingAdapter("title")
    public static void setTitle(YunToolbar view, String title) {
        // A null cached title always takes the new value; an equal one is skipped, avoiding a
        // redundant setText.
        if (view.getTitled() == null || !view.getTitled().equals(title))
            view.setTitled(title);
    }
}
