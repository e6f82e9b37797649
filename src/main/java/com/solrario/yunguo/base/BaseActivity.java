/*
 * Gives every screen a fixed startup order and a shared loading dialog that a touch outside it
 * cannot dismiss.
 */
package com.solrario.yunguo.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * Base of the app's screens: shows the layout of inflateView(), then runs getData() (the intent's
 * extras), initView(), initData() and initListener().
 */
public abstract class BaseActivity extends AppCompatActivity {

    public ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(inflateView());
        // The dialog exists before the hooks below run, so getData, initView and the rest may show
        // it.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("加载中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        getData();
        initView();
        initData();
        initListener();
    }

    public abstract int inflateView();

    public void getData() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    /**
     * Colours the status bar.
     */
    protected void modifyStatusBar(int colorRes) {
        // colorRes is a colour resource id, resolved against this context before it is set.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a showing dialog from outliving its window when the screen is
        // destroyed.
        loadingDialog.dismiss();
        super.onDestroy();
    }
}
