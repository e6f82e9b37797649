/*
 * Shows the details of one allot record, identified by the "allot_id" intent extra and fetched
 * from allot/info. Every returned entry goes into data_list, which HistoryGoodsSecondAdapter shows
 * in lv_goods. The first entry is kept in info, and setData uses it to fill the document number
 * and order status header. ll_no_search_data shows offline and request errors, and tapping it
 * sends the request again.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Adapter.HistoryGoodsSecondAdapter;
import com.solrario.yunguo.modular_main.Model.HistoryListDetailsModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class HistoryGoodsDetalsActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout back;
    private TextView mainTitle;
    private TextView secondTittle;
    private MyListView lv_goods;
    private TextView tv_order_state;
    private TextView tv_delete;
    private TextView tv_documen_tnumber;
    private LinearLayout ll_no_search_data;
    private TextView tv_refresh;
    private HistoryGoodsSecondAdapter secondAdapter;

    /**
     * Shared with secondAdapter; adding entries and calling notifyDataSetChanged updates the list
     * view.
     */
    private ArrayList<HistoryListDetailsModel.DataBean> data_list;
    /**
     * First entry of the latest successful response. setData reads the document number and
     * confirmation flags from it.
     */
    private HistoryListDetailsModel.DataBean info;

    /**
     * Defaults to empty, so the request still goes out with an empty allot_id when the extra is
     * missing.
     */
    private String allot_id = "";

    private HistoryListDetailsModel detailsModel;

    @Override
    public int inflateView() {
        return com.solrario.yunguo.R.layout.act_history_goods_details;
    }

    @Override
    public void initView() {
        back = (LinearLayout) findViewById(R.id.back);
        mainTitle = (TextView) findViewById(com.solrario.yunguo.R.id.mainTitle);
        secondTittle = (TextView) findViewById(com.solrario.yunguo.R.id.secondTitle);
        lv_goods = findViewById(com.solrario.yunguo.R.id.lv_goods);
        tv_order_state = findViewById(com.solrario.yunguo.R.id.tv_order_state);
        tv_documen_tnumber = findViewById(com.solrario.yunguo.R.id.tv_documen_tnumber);
        tv_delete = findViewById(com.solrario.yunguo.R.id.tv_delete);
        ll_no_search_data = findViewById(com.solrario.yunguo.R.id.ll_no_search_data);
        tv_refresh = findViewById(com.solrario.yunguo.R.id.tv_refresh);

        mainTitle.setText(com.solrario.yunguo.R.string.buy_goods_history_details);
    }

    @Override
    public void getData() {
        // getIntent().getStringExtra returns null for a missing key, and in that case the empty
        // default is kept.
        if (getIntent().getStringExtra("allot_id") != null) {
            allot_id = getIntent().getStringExtra("allot_id");
        }
    }

    @Override
    public void initData() {
        data_list = new ArrayList<>();
        secondAdapter = new HistoryGoodsSecondAdapter(HistoryGoodsDetalsActivity.this, data_list);
        lv_goods.setAdapter(secondAdapter);
        if (ConnectUtils.checkNetworkState(this)) {
            getListDetails();
        } else {
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(com.solrario.yunguo.R.string.connect_error_please_tautology);
            ToastUtils.shortToast(HistoryGoodsDetalsActivity.this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
        }
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        secondTittle.setOnClickListener(this);
        ll_no_search_data.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            this.finish();
        } else if (v == tv_delete) {
            // Delete only shows a toast here; no request is sent.
            ToastUtils.shortToast(HistoryGoodsDetalsActivity.this, "删除订单");
        } else if (v == ll_no_search_data) {
            // Retry from the empty-state view checks the network again before repeating the
            // details request.
            if (ConnectUtils.checkNetworkState(this)) {
                getListDetails();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(com.solrario.yunguo.R.string.connect_error_please_tautology);
                ToastUtils.shortToast(HistoryGoodsDetalsActivity.this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
            }
        }
    }

    private void getListDetails() {
        HashMap<String, String> map = new HashMap<>();
        map.put("allot_id", allot_id);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "allot/info", new BaseCallBack<HistoryListDetailsModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(com.solrario.yunguo.R.string.request_error_please_tautology);
                loadingDialog.dismiss();
            }

            @Override
            protected void onResponse(Response response) {
            }

            @Override
            protected void onSuccess(Call call, Response response, HistoryListDetailsModel historyListDetailsModel) {
                loadingDialog.dismiss();
                if (historyListDetailsModel.getState() == 1) {
                    // A successful but empty response hides nothing and shows nothing, so the
                    // screen keeps its earlier state.
                    if (historyListDetailsModel.getData().size() > 0) {
                        ll_no_search_data.setVisibility(View.GONE);
                        // The first entry serves as the header record, while all entries,
                        // including that first one, are appended to the list.
                        info = historyListDetailsModel.getData().get(0);
                        data_list.addAll(historyListDetailsModel.getData());
                        secondAdapter.notifyDataSetChanged();
                        setData();
                    }
                } else if (historyListDetailsModel.getState() == -3) {

                } else {
                    // Any state other than 1 or -3 shows the server's info text as a toast and the
                    // request error message in the empty-state view.
                    ToastUtils.shortToast(HistoryGoodsDetalsActivity.this, historyListDetailsModel.getInfo());
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(com.solrario.yunguo.R.string.request_error);
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }
        }, map);
    }

    private void setData() {
        // info is set just before setData is called, but it can still be null if the first element
        // of the response data is null.
        if (info != null) {
            tv_documen_tnumber.setText(info.getAllot_id());
            //订单状态
            if (info.getIs_confirm() == 1 && info.getIs_allot_confirm() == 0) {//未完成（审核中）
                secondTittle.setVisibility(View.VISIBLE);
                secondTittle.setText(com.solrario.yunguo.R.string.confirm_order_goods);
                tv_order_state.setText("审核中");
            } else if (info.getIs_allot_confirm() == 1) {//已完成
                tv_order_state.setText("已完成");
            }
        }
    }
}
