/*
 * Builds a titled form row around a SelectImageView for picking images, with optional tips text
 * and a divider line. The constructor reads the maximum image count, the title, the tips and the
 * no-line flag, then passes the count to the inner picker. The listener setter and both "images"
 * binding adapters pass their arguments straight to the inner SelectImageView, which is also
 * exposed through a getter.
 */
package com.solrario.yunguo.after.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAdapter;

import com.solrario.yunguo.R;

import java.util.List;

public class InputImageView extends ConstraintLayout {

    private SelectImageView selectImageView;
    private int maxCount;

    public InputImageView(Context context) {
        this(context, null);
    }

    public InputImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_input_image_view, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputImageView);
        // With no n_maxCount the limit is Integer.MAX_VALUE.
        maxCount = typedArray.getInt(R.styleable.InputImageView_n_maxCount, Integer.MAX_VALUE);
        String title = typedArray.getString(R.styleable.InputImageView_n_title);
        boolean isTitleHtml = typedArray.getBoolean(R.styleable.InputImageView_n_titleHtml, false);
        String tips = typedArray.getString(R.styleable.InputImageView_n_tips);
        boolean noLine = typedArray.getBoolean(R.styleable.InputImageView_n_noLine, false);
        if (noLine) {
            View line = findViewById(R.id.line);
            // INVISIBLE hides the divider but keeps its space in the layout, unlike GONE.
            line.setVisibility(INVISIBLE);
        }

        TextView tips_tv = findViewById(R.id.tips);
        // Tips that are null or empty are set to GONE so they take no space.
        if (TextUtils.isEmpty(tips)) {
            tips_tv.setVisibility(GONE);
        } else {
            tips_tv.setVisibility(VISIBLE);
            tips_tv.setText(tips);
        }

        typedArray.recycle();

        selectImageView = findViewById(R.id.selectImageView);
        // The picker's height is forced to wrap content whatever the layout file says, so the row
        // grows with the number of images.
        selectImageView.getLayoutParams().height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        selectImageView.setMaxCount(maxCount);
        TextView title_tv = findViewById(R.id.title);
        if (!isTitleHtml) {
            title_tv.setText(title);
        } else {
            // In HTML mode the title is put into the same string resource pattern as the input row
            // and parsed as HTML.
            title_tv.setText(Html.fromHtml(String.format(getResources().getString(R.string.input_content_view_title_mode), title)));
        }
        initView();
    }

    private void initView() {
    }

    public SelectImageView getSelectImageView() {
        return selectImageView;
    }

    public void setOnActionClickListener(SelectImageView.OnActionClickListener onActionClickListener) {
        selectImageView.setActionClickListener(onActionClickListener);
    }

    //binding
    @BindingAdapter(value = {"images"})
    public static void setImageUrl(InputImageView inputImageView, String imageUrl) {
        // Both overloads bind the "images" attribute; data binding picks one by the bound value's
        // type, a single URL string or a list.
        SelectImageView.setImageUrl(inputImageView.selectImageView, imageUrl);
    }

    @BindingAdapter(value = {"images"})
    public static void setImageUrl(InputImageView inputImageView, List<String> imageUrls) {
        SelectImageView.setImageUrl(inputImageView.selectImageView, imageUrls);
    }
}
