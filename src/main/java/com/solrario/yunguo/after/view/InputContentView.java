/*
 * Builds a titled form row that shows either an editable field or a read-only text with an
 * optional arrow, chosen once by the n_type attribute. Types TYPE_INPUT and TYPE_INPUT_MORE show
 * the edit field as single-line or multi-line; TYPE_SELECT shows the text view for rows that are
 * picked rather than typed. The binding adapters make "text" two-way: the edit field's watcher
 * fires the stored InverseBindingListener, and data binding then reads the value back through the
 * static getText. Callers may attach any object through setData.
 */
package com.solrario.yunguo.after.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import com.dortanor.libcommon.PxUtils;
import com.solrario.yunguo.R;

public class InputContentView extends LinearLayout {

    /**
     * These constants are compared with the n_type value read in the constructor.
     */
    public static final int TYPE_INPUT = 0;
    public static final int TYPE_INPUT_MORE = 1;
    public static final int TYPE_SELECT = 2;

    private TextView textView;
    private YunEditText editView;
    private View arrow;
    private int type;
    /**
     * Holds the last text set on the row; getText does not read it.
     */
    private String text = "";
    private boolean isShowArrow;
    private InverseBindingListener inverseBindingListener;
    /**
     * Held only for callers; the view never reads it.
     */
    private Object data;

    public Object getData() {
        return data;
    }

    public void setInverseBindingListener(InverseBindingListener inverseBindingListener) {
        this.inverseBindingListener = inverseBindingListener;
    }

    public InputContentView(Context context) {
        this(context, null);
    }

    public InputContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_input_view, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputContentView);
        // Fixed after construction; setText uses it to decide which child gets the text.
        type = typedArray.getInt(R.styleable.InputContentView_n_type, TYPE_INPUT);
        String title = typedArray.getString(R.styleable.InputContentView_n_title);
        boolean isTitleHtml = typedArray.getBoolean(R.styleable.InputContentView_n_titleHtml, false);
        String hint = typedArray.getString(R.styleable.InputContentView_android_hint);
        // getString returns null when the attribute is absent, which replaces the empty-string
        // start value.
        text = typedArray.getString(R.styleable.InputContentView_n_text);
        boolean n_background = typedArray.getBoolean(R.styleable.InputContentView_n_background, false);
        isShowArrow = typedArray.getBoolean(R.styleable.InputContentView_n_showArrow, true);
        // When n_background is true the row's background is removed.
        if (n_background) {
            this.setBackground(null);
        }
        //minLine
        int minLine = typedArray.getInt(R.styleable.InputContentView_n_minLine, 1);
        int inputType = typedArray.getInt(R.styleable.InputContentView_android_inputType, 1);
        typedArray.recycle();
        //title
        TextView title_tv = findViewById(R.id.title);
        if (!isTitleHtml) {
            title_tv.setText(title);
        } else {
            // In HTML mode the title is put into a string resource pattern and parsed as HTML
            // before it is shown.
            title_tv.setText(Html.fromHtml(String.format(getResources().getString(R.string.input_content_view_title_mode), title)));
        }
        editView = findViewById(R.id.edit);
        textView = findViewById(R.id.text);
        arrow = findViewById(R.id.arrow);
        if (type == TYPE_SELECT) {
            editView.setVisibility(GONE);
            textView.setVisibility(VISIBLE);
            textView.setHint(hint);
            textView.setText(text);
            // The arrow appears only in select mode, and only when n_showArrow is true, which is
            // the default.
            arrow.setVisibility(isShowArrow ? VISIBLE : GONE);
        } else {
            editView.setVisibility(VISIBLE);
            textView.setVisibility(GONE);
            editView.setHint(hint);
            editView.setText(text);
            arrow.setVisibility(GONE);
            editView.setInputType(inputType);
            // Each line adds 40 dp, so a minLine of 3 gives a minimum height of 120 dp converted
            // to pixels.
            if (minLine > 1) editView.setMinHeight(PxUtils.dp2px(minLine * 40));
            if (type == TYPE_INPUT_MORE) {
                editView.setSingleLine(false);
                editView.setMaxLines(Integer.MAX_VALUE);
            }
            if (type == TYPE_INPUT) {
                editView.setSingleLine(true);
                editView.setMaxLines(1);
            }
            // The watcher is added only for the edit types, so a TYPE_SELECT row never notifies
            // the binding listener.
            editView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // This fires for programmatic setText calls as well as typing; the static
                    // setText checks for equal text first so that it does not loop.
                    if (inverseBindingListener != null) {
                        inverseBindingListener.onChange();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
    }

    /**
     * Sends the text to the child that matches the row's type; the hidden child is left unchanged.
     */
    public void setText(String text) {
        this.text = text;
        if (type == TYPE_SELECT) {
            textView.setText(text);
        } else {
            editView.setText(text);
        }
    }

    public String getText() {
        // Reads the edit field whatever the type; in TYPE_SELECT the shown text view is not
        // consulted.
        return editView.getText().toString();
    }

    public void setData(Object data) {
        this.data = data;
    }

    //binding
    @BindingAdapter(value = {"text"})
    public static void setText(InputContentView inputContentView, String text) {
        // Text that already matches the field, such as text the user just typed and binding echoes
        // back, is not set again, so the field is not reset and the watcher does not fire again.
        if (inputContentView.getText().equals(text)) return;
        inputContentView.setText(text);
    }

    @InverseBindingAdapter(attribute = "text")
    public static String getText(InputContentView inputContentView) {
        // Data binding calls this after the listener fires to pull the new value into the model.
        return inputContentView.getText();
    }

    @BindingAdapter(value = {"textAttrChanged"})
    public static void onAttrChanged(InputContentView inputContentView, InverseBindingListener listener) {
        // Data binding hands its listener over here, and the edit field's watcher later fires it.
        inputContentView.setInverseBindingListener(listener);
    }

    @BindingAdapter(value = {"n_visibility"})
    public static void setVisibility(InputContentView inputContentView, boolean isVisible) {
        // Both checks return early when the view already shows the requested state. Any state
        // other than VISIBLE counts as hidden, and hiding always uses GONE.
        if (inputContentView.getVisibility() == VISIBLE && isVisible) return;
        if (inputContentView.getVisibility() != VISIBLE && !isVisible) return;
        inputContentView.setVisibility(isVisible ? VISIBLE : GONE);
    }
}
