/*
 * A full-screen yes/no confirmation dialog with a title, styled by R.style.myDialog. setTitle and
 * the listener setters should run before the dialog is first shown, because onCreate copies the
 * title into its view only once. Tapping yes runs the click listener, and tapping no runs the
 * cancel listener only when cancelIsOnClick is true. Either tap then dismisses the dialog.
 */
package com.solrario.yunguo.Widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrario.yunguo.R;

public class DelDialog extends Dialog implements View.OnClickListener{

    private static int theme = R.style.myDialog;
    private Activity mcontext;
    private RelativeLayout rl_content;
    private TextView tv_title,tv_yes,tv_no;
    private String title;
    /**
     * Off by default, so the no button only dismisses unless this is enabled.
     */
    private boolean cancelIsOnClick = false;
    private OnCancelListener cancelListener;
    private OnClickListener listener;

    public void setCancelIsOnClick(boolean cancelIsOnClick) {
        this.cancelIsOnClick = cancelIsOnClick;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    //退出监听器
    public interface OnCancelListener{
        public void onCancelListener();
    }

    public void setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    //点击事件监听器
    public interface OnClickListener{
        public void onClickListener();
    }

    public DelDialog(Activity context){
        super(context, theme);
        this.mcontext = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_del);
        Display display = mcontext.getWindowManager().getDefaultDisplay();
        rl_content = findViewById(R.id.rl_content);
        // Stretches the content area to the display's width and height so the layout fills the
        // screen.
        ViewGroup.LayoutParams params = rl_content.getLayoutParams();
        params.width = display.getWidth();
        params.height = display.getHeight();
        rl_content.setLayoutParams(params);
        tv_yes = findViewById(R.id.tv_yes);
        tv_title = findViewById(R.id.tv_title);
        tv_no = findViewById(R.id.tv_no);

        // A later setTitle call does not update this view.
        tv_title.setText(title);
        tv_yes.setOnClickListener(this);
        tv_no.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tapped view is compared by identity with the two buttons, and any listener that is
        // null is skipped.
        if (v == tv_no){
            if (cancelIsOnClick && cancelListener != null)
                cancelListener.onCancelListener();
            dismiss();
        } else if (v == tv_yes){
            if (listener != null)
                listener.onClickListener();
            dismiss();
        }
    }
}
