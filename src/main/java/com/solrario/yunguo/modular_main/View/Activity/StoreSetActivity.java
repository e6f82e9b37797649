/*
 * A store settings menu with four rows, each opening its own screen through startActivity with no
 * extras, while the back row closes this one. initView finds the views inside the layout, and
 * initListener sends every click to onClick, which tells the views apart by reference.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.base.BaseActivity;

public class StoreSetActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout back;
    private TextView mainTitle;
    private RelativeLayout shopInfo;//店铺信息
    private RelativeLayout managerSet;//管理员设置
    private RelativeLayout payWay;//支付方式
    private RelativeLayout compManage;//员工管理


    @Override
    public int inflateView() {
        return R.layout.storeset_activity;
    }

    @Override
    public void initView() {
        // The back and title views are looked up inside the included view_title bar, so
        // storeset_activity must contain that id.
        back = findViewById(R.id.view_title).findViewById(R.id.back);
        mainTitle = findViewById(R.id.view_title).findViewById(R.id.main_title);
        shopInfo = findViewById(R.id.shop_info);
        managerSet = findViewById(R.id.manager_set);
        payWay = findViewById(R.id.pay_way);
        compManage = findViewById(R.id.worker_manage);
        mainTitle.setVisibility(View.VISIBLE);
        mainTitle.setText(getResources().getString(R.string.item_home_storeset));

    }

    @Override
    public void initData() {
        // There is nothing to load here; only the base class behavior runs.
        super.initData();
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        shopInfo.setOnClickListener(this);
        managerSet.setOnClickListener(this);
        payWay.setOnClickListener(this);
        compManage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == shopInfo) {
            // Each target screen is started fresh, and this menu stays on the back stack beneath
            // it.
            Intent intent = new Intent(this, ShopinfoActivity.class);
            startActivity(intent);
        } else if (v == managerSet) {
            Intent intent = new Intent(this, ManagerSetActivity.class);
            startActivity(intent);
        } else if (v == payWay) {
            Intent intent = new Intent(this, PayWayActivity.class);
            startActivity(intent);
        } else if (v == compManage) {
            Intent intent = new Intent(this, CompManageActivity.class);
            startActivity(intent);
        }
    }

}
