/*
 * Input row that inflates input_edit into itself and wraps its icon and text field in small
 * helpers: Picasso loads the icon from a resource id, the hint and password mode set up the field,
 * and getInputMess returns its text trimmed.
 */
package com.solrario.yunguo.Widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.solrario.yunguo.R;

public class EditInput extends LinearLayout {

    private ImageView inputIcon;
    private EditText inputMess;

    public EditInput(Context context) {
        super(context);
        initView(context);
    }

    public EditInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EditInput(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * The layout is inflated into this view, so inputIcon and inputMess are displayed as
     * children of this layout.
     */
    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.input_edit, this);
        inputIcon = inflate.findViewById(R.id.input_icon);
        inputMess = inflate.findViewById(R.id.input_mess);
    }

    public void initIcon(Context context,int resourceId){
        Picasso.with(context).load(resourceId).into(inputIcon);
    }

    public String getInputMess() {
        // Trims, so surrounding spaces never reach the caller.
        return inputMess.getText().toString().trim();
    }
    public void initHint(String hintMess){
        inputMess.setHint(hintMess);
    }

//    设置密码格式
    public void setPassModel(){
        // Replaces the whole input type, so any type set in the layout is dropped and the text is
        // masked.
        inputMess.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
