/*
 * Shows a store's detail screen. The store model is read from the "mark" extra. A horizontal list
 * shows eleven sample staff entries built from example string resources, and a custom pager holds
 * three tabs (today, yesterday, week) with their titles. The title bar's second action opens
 * ExchangDetailActivity.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Widget.MyViewPager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.modular_main.Adapter.StoreDetailCompAdapter;
import com.solrario.yunguo.modular_main.Adapter.MemberCardTabAdapter;
import com.solrario.yunguo.modular_main.Model.SotreDetailCompModel;
import com.solrario.yunguo.modular_main.Model.StoreManageModel;
import com.solrario.yunguo.modular_main.View.Fragment.StoreTodayFragment;
import com.solrario.yunguo.modular_main.View.Fragment.StoreWeekFragment;
import com.solrario.yunguo.modular_main.View.Fragment.StoreYesterdayFragment;

import java.util.ArrayList;

/**
 * 门店详情界面
 */
public class StoreDetailActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout back;
    private TextView mainTitle;
    private TextView secondTittle;
    private RecyclerView storeComp;
    private TabLayout detailTitle;
    private MyViewPager detailPager;
    private MemberCardTabAdapter detaiAdapter;
    private StoreManageModel item;
    @Override
    public void getData() {
        // Casts the serializable "mark" extra; a missing extra leaves item null, and an extra of
        // another type throws ClassCastException here.
        item = (StoreManageModel)getIntent().getSerializableExtra("mark");
    }

    @Override
    public void initView() {
        back = (LinearLayout) findViewById(R.id.view_title).findViewById(com.luck.picture.lib.R.id.back);
        mainTitle =  findViewById(R.id.view_title).findViewById(R.id.main_title);
        secondTittle = findViewById(R.id.view_title).findViewById(R.id.edit);
        storeComp = findViewById(R.id.store_comp);
        // The list scrolls sideways, and the divider uses the same HORIZONTAL orientation so
        // separators are drawn between items rather than below them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        storeComp.setLayoutManager(layoutManager);
        storeComp.addItemDecoration(new DividerItemDecoration(this,LinearLayoutManager.HORIZONTAL));
        detailTitle = findViewById(R.id.detailTitle);
        detailPager = findViewById(R.id.detailPager);
        mainTitle.setVisibility(View.VISIBLE);
        secondTittle.setVisibility(View.VISIBLE);
        secondTittle.setText(getResources().getString(R.string.storehanddetail));
    }

    @Override
    public void initData() {
        ArrayList<SotreDetailCompModel> sotreDetailCompModels = new ArrayList<>();
        // Builds eleven entries with levels 0 to 10; every entry shares the same icon, example
        // name and example phone number, so only the level differs.
        for (int i=0; i<11; i++){
            SotreDetailCompModel sotreDetailCompModel = new SotreDetailCompModel();
            sotreDetailCompModel.setLevel(i);
            sotreDetailCompModel.setIcon(R.mipmap.uicon);
            sotreDetailCompModel.setName(getResources().getString(R.string.example_userName));
            sotreDetailCompModel.setTelNum(getResources().getString(R.string.example_telnum));
            sotreDetailCompModels.add(sotreDetailCompModel);
        }
        StoreDetailCompAdapter detailCompAdapter = new StoreDetailCompAdapter(this,sotreDetailCompModels);
        storeComp.setAdapter(detailCompAdapter);
        //标签标题
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.today));
        titles.add(getResources().getString(R.string.yesterday));
        titles.add(getResources().getString(R.string.week));

        //标签页面
        ArrayList<Fragment> fragments = new ArrayList<>();
        StoreTodayFragment STFragment = new StoreTodayFragment();
        StoreYesterdayFragment SYFragment= new StoreYesterdayFragment();
        StoreWeekFragment SWFragment= new StoreWeekFragment();
        fragments.add(STFragment);
        fragments.add(SYFragment);
        fragments.add(SWFragment);
        // Reuses MemberCardTabAdapter; the titles and fragments lists are filled in the same
        // order, so tab i is labelled titles[i].
        detaiAdapter = new MemberCardTabAdapter(getSupportFragmentManager(),fragments,titles);

        detailPager.setAdapter(detaiAdapter);
        detailTitle.setTabMode(TabLayout.MODE_FIXED);
        detailTitle.setupWithViewPager(detailPager);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        secondTittle.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Dispatches by view reference: back finishes the activity, and the second title opens the
        // exchange detail screen on top of this one.
        if (view == back){
            finish();
        }else if (view == secondTittle){
            startActivity(new Intent(StoreDetailActivity.this,ExchangDetailActivity.class));
        }
    }

    @Override
    public int inflateView() {
        return R.layout.store_detail_activity;
    }

}
