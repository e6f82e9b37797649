/*
 * Shows the static pay-way layout with a visible title and a back button that finishes the
 * activity; no data is loaded.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.base.BaseActivity;

/**
 * 支付方式界面
 */
public class PayWayActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout back;
    private TextView mainTitle;

    @Override
    public void initView() {
        // Both views are looked up inside the view_title include; the back id comes from the
        // picture library's R class.
        back = findViewById(R.id.view_title).findViewById(com.luck.picture.lib.R.id.back);
        mainTitle = findViewById(R.id.view_title).findViewById(R.id.main_title);
        mainTitle.setVisibility(View.VISIBLE);
        mainTitle.setText(getResources().getString(R.string.pay_way));
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == back){
            finish();
        }
    }

    @Override
    public int inflateView() {
        return R.layout.payway_activity;
    }
}
