/*
 * Shows a list of procurement items and builds the payload for a purchase plan from the ones the
 * user ticks. getData copies the warehouse, date range, search text and category from the
 * launching Intent, and initData wires an empty list into ProcurementAddAdapter. The adapter's
 * selection callback keeps select_list in step with the ticked rows. Tapping the confirm title
 * runs posAdd after a network check, which combines the Intent filters and the selected rows into
 * one String-to-String parameter map.
 */
package com.solrario.yunguo.modular_main.View.Activity.procurement;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.R;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.modular_main.Adapter.ProcurementAddAdapter;
import com.solrario.yunguo.modular_main.Model.ProcurementListModel;

import java.util.ArrayList;
import java.util.HashMap;

public class ProcurementAddActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout back;
    private TextView mainTittle,secondTittle;
    private ListView lv_list;
    private ArrayList<ProcurementListModel.DataBean> mList;
    private ProcurementAddAdapter procurementAddAdapter;
    /**
     * Rows currently ticked, in the order they were ticked; posAdd serializes this list, so its
     * order becomes the order of the detail array.
     */
    private ArrayList<ProcurementListModel.DataBean> select_list = new ArrayList<>();

    /**
     * Filter values that getData overwrites from the launching Intent; the empty-string defaults
     * hold only until then.
     */
    private String warehouse_id = "",start_date = "",endTime = "",search_text = "",good_type = "";


    @Override
    public int inflateView() {
        return com.solrario.yunguo.R.layout.activity_procurement_add;
    }

    @Override
    public void initView() {
        back = (LinearLayout)findViewById(R.id.back);
        mainTittle = (TextView)findViewById(com.solrario.yunguo.R.id.tv_title);
        secondTittle = (TextView)findViewById(com.solrario.yunguo.R.id.tv_second_title);
        lv_list = (ListView)findViewById(com.solrario.yunguo.R.id.lv_procurement_add);
    }

    @Override
    public void initData() {
        mainTittle.setText("生成采购计划单");
        secondTittle.setVisibility(View.VISIBLE);
        secondTittle.setText("确认");

        mList = new ArrayList<>();
        procurementAddAdapter = new ProcurementAddAdapter(this,mList);
        lv_list.setAdapter(procurementAddAdapter);
        if (ConnectUtils.checkNetworkState(this)) {
            getListData();
        } else {
            ToastUtils.shortToast(this,getResources().getString(com.solrario.yunguo.R.string.connect_error));
        }
    }

    @Override
    public void getData() {
        Intent intent = getIntent();
        warehouse_id = intent.getStringExtra("warehouse_id");
        start_date = intent.getStringExtra("start_date");
        endTime = intent.getStringExtra("endTime");
        search_text = intent.getStringExtra("search_text");
        good_type = intent.getStringExtra("good_type");
    }

    private void getListData() {
        HashMap<String ,String> map = new HashMap<>();
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        secondTittle.setOnClickListener(this);

        /** 选中的产品 */
        procurementAddAdapter.setSelectProcurement(new ProcurementAddAdapter.selectProcurementData() {
            @Override
            public void select_procurement(ProcurementListModel.DataBean data) {
                if (data.isSelect()) {
                    select_list.add(data);
                } else {
                    select_list.remove(data);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == back ) {
            finish();
        } else if (view == secondTittle) {
            if (ConnectUtils.checkNetworkState(this)) {
                posAdd();
            } else {
                ToastUtils.shortToast(this,getResources().getString(com.solrario.yunguo.R.string.connect_error));
            }
        }
    }

    private void posAdd () {
        HashMap<String ,String> map = new HashMap<>();
        map.put("warehouse_id",warehouse_id);//仓库
        map.put("cate_shop_id",good_type);//商品类目
        // The date range is added only when both ends are non-empty, and time_option is then set
        // to "other"; with only a start date, for example, no date keys are added at all.
        if (!endTime.isEmpty() && !start_date.isEmpty()) {
            map.put("end_date",endTime);//结束时间
            map.put("start_date",start_date);//开始时间
            map.put("time_option","other");//其它时间
        }
        // Gson turns the selected DataBean list into a JSON array string, because the map can hold
        // only String values.
        map.put("detail",new Gson().toJson(select_list));//选中的商品
        map.put("keywords",search_text);//商品名称搜索
    }
}
