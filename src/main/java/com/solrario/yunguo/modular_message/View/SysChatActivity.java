package com.solrario.yunguo.modular_message.View;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.modular_message.Model.MessModel;

import java.util.ArrayList;

/**
 * 系统消息
 */

public class SysChatActivity extends BaseActivity implements View.OnClickListener {
    private ListView syschat;
    private ArrayList<MessModel> chatData = new ArrayList<>();

    private LinearLayout back;
    private TextView mainTitle;
    private MessModel item;

    @Override
    public void getData() {
        // Casts the "item" extra to MessModel; item is null if the intent lacks that extra.
        item = (MessModel) getIntent().getSerializableExtra("item");
    }

    @Override
    public void initView() {
        // The back button id comes from com.luck.picture.lib.R, and the title and list ids come
        // from the app's R.
        back = findViewById(com.solrario.yunguo.R.id.view_title).findViewById(R.id.back);
        mainTitle = findViewById(com.solrario.yunguo.R.id.view_title).findViewById(com.solrario.yunguo.R.id.main_title);
        mainTitle.setVisibility(View.VISIBLE);
        syschat = findViewById(com.solrario.yunguo.R.id.syschat);

    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        if (view == back) this.finish();
    }


    @Override
    public int inflateView() {
        return com.solrario.yunguo.R.layout.syschat_activity;
    }
}
