/*
 * Shows the goods categories fetched from goods/goodscate in a list. Tapping an entry returns it
 * to the caller as the "goods_type" extra with RESULT_OK and closes the screen. data_list is
 * shared with GoodsTypeAdapter: the success callback appends to it and then notifies the adapter.
 * ll_no_search_data shows offline, failure and no-data messages, and tapping it sends the request
 * again.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Adapter.GoodsTypeAdapter;
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class GoodsTypeActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout back;
    private TextView mainTitle;
    private ListView lv_goods_type;
    private LinearLayout ll_no_search_data;
    private TextView tv_refresh;

    /**
     * The same list instance is held by the adapter, so anything added here appears after
     * notifyDataSetChanged.
     */
    private ArrayList<GoodsTypeModel.goodsTypeList> data_list;
    private GoodsTypeAdapter goodsTypeAdapter;

    /**
     * Stays empty unless the "type" extra is present.
     */
    private String from_type = "";

    @Override
    public int inflateView() {
        return com.solrario.yunguo.R.layout.act_goods_type;
    }

    @Override
    public void initView() {
        back = (LinearLayout) findViewById(R.id.back);
        mainTitle = (TextView) findViewById(com.solrario.yunguo.R.id.mainTitle);
        lv_goods_type = findViewById(com.solrario.yunguo.R.id.lv_goods_type);
        ll_no_search_data = findViewById(com.solrario.yunguo.R.id.ll_no_search_data);
        tv_refresh = findViewById(com.solrario.yunguo.R.id.tv_refresh);

        mainTitle.setText(com.solrario.yunguo.R.string.goods_type);
    }

    @Override
    public void initData() {
        if (getIntent().getStringExtra("type") != null) {
            from_type = getIntent().getStringExtra("type");
        }
        data_list = new ArrayList<>();
        goodsTypeAdapter = new GoodsTypeAdapter(this, data_list);
        lv_goods_type.setAdapter(goodsTypeAdapter);
        lv_goods_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                
                Intent intent = new Intent();
                // position indexes data_list directly because the adapter shows that same list in
                // order. For putExtra to accept it, the element type must be Serializable or
                // Parcelable.
                intent.putExtra("goods_type", data_list.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // When offline, the empty-state view is shown with retry text instead of making a request.
        if (ConnectUtils.checkNetworkState(this)) {
            getGoodsType();
        } else {
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(com.solrario.yunguo.R.string.connect_error_please_tautology);
            ToastUtils.shortToast(GoodsTypeActivity.this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
        }
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        ll_no_search_data.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            this.finish();
        } else if (v == ll_no_search_data) {
            if (ConnectUtils.checkNetworkState(this)) {
                getGoodsType();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(com.solrario.yunguo.R.string.connect_error_please_tautology);
                ToastUtils.shortToast(GoodsTypeActivity.this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
            }
        }
    }

    private void getGoodsType() {
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "goods/goodscate", new BaseCallBack<GoodsTypeModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                // On a network failure the screen shows a request error with a retry prompt, and
                // the dialog is dismissed.
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(com.solrario.yunguo.R.string.request_error_please_tautology);
                loadingDialog.dismiss();
            }

            @Override
            protected void onResponse(Response response) {
            }

            @Override
            protected void onSuccess(Call call, Response response, GoodsTypeModel goodsTypeModel) {
                loadingDialog.dismiss();
                if (goodsTypeModel.getState() == 1) {
                    if (goodsTypeModel.getData().size() > 0) {
                        // Results are appended to whatever data_list already holds, then the
                        // adapter is told to redraw and the empty state is hidden.
                        data_list.addAll(goodsTypeModel.getData());
                        goodsTypeAdapter.notifyDataSetChanged();
                        ll_no_search_data.setVisibility(View.GONE);
                    } else {
                        // Zero categories shows the no-data text in the empty-state view, which
                        // can still be tapped to request again.
                        ll_no_search_data.setVisibility(View.VISIBLE);
                        tv_refresh.setText(com.solrario.yunguo.R.string.no_data);
                    }
                } else if (goodsTypeModel.getState() == -3) {

                } else {
                    // Any state other than 1 or -3 only shows the server message; the empty-state
                    // view keeps whatever visibility it had.
                    ToastUtils.shortToast(GoodsTypeActivity.this, goodsTypeModel.getMsg());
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
}
