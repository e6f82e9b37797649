/*
 * Shows a page of text under a title, both taken from the titleRes and textRes hooks, so
 * subclasses can show other text in the same layout. The back control closes the screen.
 */
package com.solrario.yunguo.modular_center.View;

import android.view.View;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.base.BaseActivity;

/**
 * The service agreement: a titled page of text.
 */
public class ServiceContractActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int inflateView() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initView() {
        modifyStatusBar(R.color.colorWhite);
        ((TextView) findViewById(R.id.mainTittle)).setText(titleRes());
        ((TextView) findViewById(R.id.tv_content)).setText(textRes());
    }

    @Override
    public void initListener() {
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back view is given this listener, so any click means go back.
        finish();
    }

    protected int titleRes() {
        return R.string.service_contract_title;
    }

    protected int textRes() {
        return R.string.service_contract_text;
    }
}
