package com.solrario.yunguo.modular_message.View;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.modular_message.Adapter.TradeInfoAdapter;
import com.solrario.yunguo.modular_message.Model.MessModel;

import java.util.ArrayList;

/**
 * 官方客服
 */

public class ServiceChatActivity extends BaseActivity implements View.OnClickListener {
    private ListView serchat;
    private ArrayList<MessModel> chatData = new ArrayList<>();

    private LinearLayout back;
    private TextView mainTitle;
    private MessModel item;

    @Override
    public void getData() {
        // Casts the "item" extra to MessModel; item is null when the launching intent does not
        // carry it.
        item = (MessModel) getIntent().getSerializableExtra("item");
    }

    @Override
    public void initView() {
        // The back button id comes from com.luck.picture.lib.R while the title view id comes from
        // the app's R, so both must exist inside view_title.
        back = findViewById(com.solrario.yunguo.R.id.view_title).findViewById(R.id.back);
        mainTitle = findViewById(com.solrario.yunguo.R.id.view_title).findViewById(com.solrario.yunguo.R.id.main_title);
        mainTitle.setVisibility(View.VISIBLE);
        serchat = findViewById(com.solrario.yunguo.R.id.serchat);

    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    public void initData() {

        // The adapter holds chatData itself; messages appear only if added to that list before a
        // notify.
        TradeInfoAdapter adapter = new TradeInfoAdapter(this, chatData);
        serchat.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (view == back) this.finish();
    }


    @Override
    public int inflateView() {
        return com.solrario.yunguo.R.layout.servicechat_activity;
    }
}
