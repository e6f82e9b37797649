/*
 * Shows the goods of one allotment record, whose id comes from the "allot_id" intent extra, and
 * lets the user submit the rows as edited in the list. getData reads the id; initData binds the
 * adapter to data_list and calls getListDetails, which posts to allot/info, appends the returned
 * rows and fills the header through setData. Tapping the secondary title calls saveEdit, which
 * posts the adapter's edit data as JSON to allot/save and, on success, finishes with RESULT_OK.
 * Each request shows the inherited loadingDialog before sending and dismisses it in its outcome
 * callbacks.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.R;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Adapter.HistoryGoodsDetailsAdapter;
import com.solrario.yunguo.modular_main.Model.HistoryListDetailsModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class HistoryGoodsDetalsConfirmActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout back;
    private TextView mainTitle;
    private TextView secondTittle;
    private MyListView lv_goods;
    private HistoryGoodsDetailsAdapter goodsDetailsAdapter;
    /**
     * Defaults to an empty string, so both requests still send the allot_id key when the extra is
     * absent.
     */
    private String allot_id = "";
    private ArrayList<HistoryListDetailsModel.DataBean> data_list;
    private TextView tv_delete, tv_documen_tnumber, tv_order_state, tv_refresh;
    private LinearLayout ll_no_search_data;
    /**
     * First row of the detail response; setData reads the document number and confirm state from
     * it.
     */
    private HistoryListDetailsModel.DataBean info;
    private HistoryListDetailsModel detailsModel;

    @Override
    public int inflateView() {
        return com.solrario.yunguo.R.layout.act_history_goods_details;
    }

    @Override
    public void initView() {

        // The back view id comes from the picture library's R class, while every other id comes
        // from the app's own R.
        back = (LinearLayout) findViewById(R.id.back);
        mainTitle = (TextView) findViewById(com.solrario.yunguo.R.id.tv_frg_hometitle);
        secondTittle = (TextView) findViewById(com.solrario.yunguo.R.id.tv_addTongji);
        lv_goods = (MyListView) findViewById(com.solrario.yunguo.R.id.lv_goods);
        tv_order_state = (TextView) findViewById(com.solrario.yunguo.R.id.tv_order_state);
        tv_documen_tnumber = (TextView) findViewById(com.solrario.yunguo.R.id.tv_documen_tnumber);
        tv_delete = (TextView) findViewById(com.solrario.yunguo.R.id.tv_delete);
        ll_no_search_data = (LinearLayout) findViewById(com.solrario.yunguo.R.id.ll_no_search_data);
        tv_refresh = (TextView) findViewById(com.solrario.yunguo.R.id.tv_refresh);
        mainTitle.setText(com.solrario.yunguo.R.string.buy_goods_history_details);
        secondTittle.setVisibility(View.VISIBLE);
        secondTittle.setText(com.solrario.yunguo.R.string.confirm_order_goods);
    }

    @Override
    public void getData() {
        // The null check keeps the empty default when the extra was not supplied.
        if (getIntent().getStringExtra("allot_id") != null) {
            allot_id = getIntent().getStringExtra("allot_id");
        }
    }

    @Override
    public void initData() {
        // The adapter holds this same list instance, so later addAll plus notifyDataSetChanged is
        // enough to refresh the rows; initView must have run first so lv_goods exists.
        data_list = new ArrayList<>();
        goodsDetailsAdapter = new HistoryGoodsDetailsAdapter(this, data_list);
        lv_goods.setAdapter(goodsDetailsAdapter);

        // Offline, the empty panel is shown with a retry text; tapping it re-runs the request
        // through onClick.
        if (ConnectUtils.checkNetworkState(this)) {
            getListDetails();
        } else {
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(com.solrario.yunguo.R.string.connect_error_please_tautology);
            ToastUtils.longToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
        }
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        secondTittle.setOnClickListener(this);
        ll_no_search_data.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Three independent checks; only the one matching the clicked view acts.
        if (view == back) {
            finish();
        }

        if (view == secondTittle) {
            // Saving needs the static MyApplication.ALLOT_SAVE flag to be true and a network
            // connection; otherwise only a toast is shown.
            if (MyApplication.ALLOT_SAVE) {
                if (ConnectUtils.checkNetworkState(this)) {
                    saveEdit();
                } else {
                    ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
                }
            } else {
                ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.you_have_no_take_delivery_of_goods));
            }

        }

        if (view == ll_no_search_data) {
            if (ConnectUtils.checkNetworkState(this)) {
                getListDetails();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(com.solrario.yunguo.R.string.connect_error_please_tautology);
                ToastUtils.longToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
            }
        }
    }

    /**
     * Serializes whatever the adapter returns as its edit data to a JSON string with Gson;
     * saveEdit sends it as the "detail" form field.
     */
    private String getEditData() {
        Gson gson = new Gson();
        String editData = gson.toJson(goodsDetailsAdapter.getEditData());
        Log.e("Tag", editData.toString());
        return editData;
    }

    //获取列表数据
    private void getListDetails() {
        // Posts only allot_id; the response is parsed into a HistoryListDetailsModel by the
        // BaseCallBack generic type.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("allot_id", allot_id);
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
            protected void onSuccess(Call call, Response response, HistoryListDetailsModel model) {
                loadingDialog.dismiss();
                // State 1 with at least one row hides the panel, takes row 0 as the header source
                // and appends all rows. State 1 with an empty list changes nothing on screen. Any
                // state other than 1 and -3 toasts the server's info and shows the error panel; -3
                // gets no handling here.
                if (model.getState() == 1) {
                    if (model.getData().size() > 0) {
                        ll_no_search_data.setVisibility(View.GONE);
                        info = model.getData().get(0);
                        data_list.addAll(model.getData());
                        goodsDetailsAdapter.notifyDataSetChanged();
                        setData();
                    }
                } else if (model.getState() != -3) {
                    ToastUtils.longToast(HistoryGoodsDetalsConfirmActivity.this, model.getInfo());
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(com.solrario.yunguo.R.string.request_error);
                }
            }

            @Override
            protected void onResponse(Response response) {

            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                // onEror only closes the dialog, so the panel keeps whatever visibility it had
                // before.
                loadingDialog.dismiss();
            }
        }, hashMap);
    }

    private void saveEdit() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("allot_id", allot_id);
        // allot_id tells the server which record the edited detail rows belong to.
        hashMap.put("detail", getEditData());
        Log.e("Tag-------", getEditData().toString());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "allot/save", new BaseCallBack<HistoryListDetailsModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, HistoryListDetailsModel model) {
                loadingDialog.dismiss();
                // On success, RESULT_OK is returned to the list screen, which reloads page 1 for
                // this request code (10012) in its onActivityResult.
                if (model.getState() == 1) {
                    ToastUtils.longToast(HistoryGoodsDetalsConfirmActivity.this, model.getInfo());
                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (model.getState() != -3) {
                    // Failed saves leave the screen open so the user can retry; state -3 shows
                    // nothing.
                    ToastUtils.longToast(HistoryGoodsDetalsConfirmActivity.this, model.getInfo());
                }
            }

            @Override
            protected void onResponse(Response response) {

            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }
        }, hashMap);
    }

    /**
     * Fills the header only once info is set; is_allot_confirm 0 and 1 each pick a fixed label,
     * and any other value leaves the state text unchanged.
     */
    private void setData() {
        if (info != null) {
            tv_documen_tnumber.setText(info.getAllot_id());
            if (info.getIs_allot_confirm() == 0) {
                tv_order_state.setText("审核中");
            } else if (info.getIs_allot_confirm() == 1) {
                tv_order_state.setText("已完成");
            }
        }
    }

}
