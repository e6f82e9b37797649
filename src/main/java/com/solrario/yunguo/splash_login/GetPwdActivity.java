/*
 * Shows a screen titled with the get-password text, with the right-hand title text hidden and a
 * back control that closes the screen. The base class takes the layout id from inflateView, and
 * initListener relies on back having been set in initView.
 */
package com.solrario.yunguo.splash_login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.solrario.yunguo.base.BaseActivity;

public class GetPwdActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout back;

    private TextView mainTitle;
    private TextView secondTitle;


    @Override
    public int inflateView() {
        return com.solrario.yunguo.R.layout.getpwd_activity;
    }

    @Override
    public void initView() {
        // Each title view is looked up inside the view_title container; the back id is resolved
        // through the imported R class, the other ids through the app's fully qualified R.
        back = findViewById(com.solrario.yunguo.R.id.view_title).findViewById(R.id.back);
        mainTitle = findViewById(com.solrario.yunguo.R.id.view_title).findViewById(com.solrario.yunguo.R.id.tvtitle);
        secondTitle = findViewById(com.solrario.yunguo.R.id.view_title).findViewById(com.solrario.yunguo.R.id.tv_more_right);

        mainTitle.setText(getResources().getString(com.solrario.yunguo.R.string.get_pwd_back));
        secondTitle.setVisibility(View.GONE);

    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        if (view == back){
            finish();
            return;
        }

    }
}
