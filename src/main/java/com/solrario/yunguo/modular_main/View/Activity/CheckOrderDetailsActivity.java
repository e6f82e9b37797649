/*
 * Screen that loads one order named by the order_id intent extra, lists its goods, shows the
 * pick-up store and check state, and lets the user confirm the check. initView binds views, builds
 * the adapter over order_list and creates gson; the request that initData starts relies on all
 * three when its reply arrives. The user/checkstart reply is told apart by searching its text,
 * then parsed into one of three model classes, and the shared order fields are filled before
 * setData updates the screen. Confirming posts to user/checkorder and, on state 1, repeats the
 * user/checkstart load so the screen shows the new state.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Adapter.CheckOrderGoodsAdapter;
import com.solrario.yunguo.modular_main.Model.CheckFailModelInfo;
import com.solrario.yunguo.modular_main.Model.CheckOrderConfirmDetailsInfo;
import com.solrario.yunguo.modular_main.Model.CheckOrderDetailsInfo;
import com.solrario.yunguo.modular_main.Model.DeliverAddressInfo;
import com.solrario.yunguo.modular_main.Model.OrderListInfo;
import com.solrario.yunguo.modular_order.Model.OrderInfoModel.OrderInfo.PayInfo;
import com.solrario.yunguo.modular_main.Model.orderInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class CheckOrderDetailsActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout back;
    private TextView mainTittle;
    private MyListView lv_check_order;
    private TextView tv_pay_time;
    private TextView tv_claim_goods_store;
    private TextView tv_claim_goods_address;
    private TextView tv_check_time;
    private TextView tv_check_people;
    private LinearLayout ll_check;
    private TextView confirm_check;
    private LinearLayout ll_content;
    /**
     * Stays empty unless the intent carries order_id; both requests send it as their only
     * parameter.
     */
    private String order_id = "";
    private CheckOrderDetailsInfo checkOrderDetailsInfo;
    /**
     * Set only by the checkuser branch of the user/checkstart reply; setData reads its checkuser
     * when order_state is 8.
     */
    private CheckOrderConfirmDetailsInfo confirmDetailsInfo;
    /**
     * The order currently shown, taken from whichever reply shape arrived; setData reads it.
     */
    private orderInfo detailsInfo;
    private CheckOrderGoodsAdapter checkOrderGoodsAdapter;
    /**
     * Shared by reference with checkOrderGoodsAdapter, so it is cleared and refilled in place
     * rather than replaced, and notifyDataSetChanged then redraws the list.
     */
    private ArrayList<OrderListInfo> order_list;
    private ArrayList<PayInfo> pay_info;
    private DeliverAddressInfo deliverAddressInfo;
    private Gson gson;

    @Override
    public int inflateView() {
        // Returns the layout whose view ids initView looks up.
        return R.layout.act_check_order_details;
    }

    @Override
    public void initData() {
        super.initData();
        // Without an order_id extra nothing is requested and only a toast appears; with one, the
        // request still runs only when the network check passes.
        if (getIntent().getStringExtra("order_id") != null) {
            order_id = getIntent().getStringExtra("order_id");
            if (ConnectUtils.checkNetworkState(CheckOrderDetailsActivity.this)) {
                getUserCheckStartData();
            } else {
                ToastUtils.shortToast(CheckOrderDetailsActivity.this, getResources().getString(R.string.connect_error));
            }
        } else {
            ToastUtils.shortToast(CheckOrderDetailsActivity.this, "订单号不能为空");
        }
    }

    @Override
    public void initView() {
        back = (LinearLayout) findViewById(R.id.back);
        mainTittle = (TextView) findViewById(R.id.mainTittle);
        lv_check_order = (MyListView) findViewById(R.id.lv_check_order);
        tv_pay_time = (TextView) findViewById(R.id.tv_pay_time);
        tv_claim_goods_store = (TextView) findViewById(R.id.tv_claim_goods_store);
        tv_claim_goods_address = (TextView) findViewById(R.id.tv_claim_goods_address);
        tv_check_time = (TextView) findViewById(R.id.tv_check_time);
        tv_check_people = (TextView) findViewById(R.id.tv_check_people);
        confirm_check = (TextView) findViewById(R.id.confirm_check);
        ll_check = (LinearLayout) findViewById(R.id.ll_check);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        mainTittle.setText(R.string.order_check);
        back.setOnClickListener(CheckOrderDetailsActivity.this);
        confirm_check.setOnClickListener(CheckOrderDetailsActivity.this);
        // The list has to exist before the adapter is built on it, and gson before any reply is
        // parsed, so both are created here ahead of the request that initData starts.
        order_list = new ArrayList<>();
        pay_info = new ArrayList<>();
        checkOrderGoodsAdapter = new CheckOrderGoodsAdapter(CheckOrderDetailsActivity.this, order_list);
        lv_check_order.setAdapter(checkOrderGoodsAdapter);
        gson = new Gson();
    }

    /**
     * 接口名称: 查看订单并核验
     * 接口地址: /user/checkstart
     */
    private void getUserCheckStartData() {
        // The callback is typed Object so the parsed body can be inspected as text before a model
        // class is chosen; gson.toJson followed by fromJson re-reads it into that class.
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", order_id);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "user/checkstart", new BaseCallBack<Object>() {
            @Override
            protected void OnRequestBefore(Request request) {
                // The dialog shown here is dismissed in onSuccess, onFailure and onEror, so every
                // outcome of the request closes it.
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, Object result) {
                loadingDialog.dismiss();
                // Matching is done on result.toString(), so the permission message or the key
                // checkuser appearing anywhere in the reply text selects the branch. The
                // permission case shows the server msg and closes the screen without reading
                // anything else.
                if (result.toString().contains("您没有核销的权限")) {
                    //权限验证不通过，返回上一页
                    CheckFailModelInfo failModelInfo = gson.fromJson(gson.toJson(result), CheckFailModelInfo.class);
                    ToastUtils.shortToast(CheckOrderDetailsActivity.this, failModelInfo.getMsg());
                    finish();
                    return;
                }
                // Replies containing checkuser are read as CheckOrderConfirmDetailsInfo, with the
                // order nested under data.orderinfo; only state -1 shows the content here, and
                // other states leave the screen as it was.
                if (result.toString().contains("checkuser")) {//待核销或者已核销
                    confirmDetailsInfo = gson.fromJson(gson.toJson(result), CheckOrderConfirmDetailsInfo.class);
                    if (confirmDetailsInfo.getState() == -1) {
                        ll_content.setVisibility(View.VISIBLE);
                        //待核销
                        detailsInfo = confirmDetailsInfo.getData().getOrderinfo();
                        if (detailsInfo != null) {
                            // Clearing before adding keeps a reload, such as the one after a
                            // confirm, from duplicating goods rows.
                            order_list.clear();
                            order_list.addAll(detailsInfo.getOrderlist());
                            pay_info.addAll(detailsInfo.getPay_info());
                            deliverAddressInfo = detailsInfo.getDeliver_address();
                            checkOrderGoodsAdapter.notifyDataSetChanged();
                            setData();
                        }
                    }
                } else {//待核销
                    // All other replies are read as CheckOrderDetailsInfo, with the order directly
                    // under data. State 1 shows the content, -3 shows nothing, and any other state
                    // toasts the server msg.
                    checkOrderDetailsInfo = gson.fromJson(gson.toJson(result), CheckOrderDetailsInfo.class);
                    if (checkOrderDetailsInfo.getState() == 1) {
                        ll_content.setVisibility(View.VISIBLE);
                        //待核销
                        detailsInfo = checkOrderDetailsInfo.getData();
                        if (detailsInfo != null) {
                            order_list.clear();
                            order_list.addAll(detailsInfo.getOrderlist());
                            pay_info.addAll(detailsInfo.getPay_info());
                            deliverAddressInfo = detailsInfo.getDeliver_address();
                            checkOrderGoodsAdapter.notifyDataSetChanged();
                            setData();
                        }
                    } else {
                        if (checkOrderDetailsInfo.getState() == -3) {
                            //已经核销

                        } else {
                            //错误
                            ToastUtils.shortToast(CheckOrderDetailsActivity.this, checkOrderDetailsInfo.getMsg());
                        }

                    }
                }
            }

            // Like onFailure this only dismisses the dialog; no message is shown, so the content
            // area keeps whatever visibility it had.
            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onResponse(Response response) {
            }
        }, params);
    }

    /**
     * 接口名称: 确认核销
     * 接口地址: /user/checkorder
     */
    private void getUserCheckOrder() {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", order_id);
        // Unlike the start request, this callback is typed, so the body arrives already parsed as
        // CheckOrderDetailsInfo.
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "user/checkorder", new BaseCallBack<CheckOrderDetailsInfo>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, CheckOrderDetailsInfo info) {
                loadingDialog.dismiss();
                // On state 1 the order is reloaded through user/checkstart so order_state and the
                // check section refresh, and msg is toasted whether or not that reload could
                // start. State -3 is silent, and any other state toasts msg.
                if (info.getState() == 1) {
                    if (ConnectUtils.checkNetworkState(CheckOrderDetailsActivity.this)) {
                        getUserCheckStartData();
                    } else {
                        ToastUtils.shortToast(CheckOrderDetailsActivity.this, getResources().getString(R.string.connect_error));
                    }
                    ToastUtils.shortToast(CheckOrderDetailsActivity.this, info.getMsg());
                } else if (info.getState() != -3) {
                    ToastUtils.shortToast(CheckOrderDetailsActivity.this, info.getMsg());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onResponse(Response response) {
            }
        }, params);
    }

    /**
     * Runs only after detailsInfo and deliverAddressInfo have been set, as both load branches do
     * just before calling it. Only deliver_type 2 changes the check area: order_state 1 shows the
     * confirm button, and order_state 8 shows the check time and checker. Any other value leaves
     * both views as the layout or a previous call left them.
     */
    private void setData() {
        tv_pay_time.setText(detailsInfo.getCreate_time());
        tv_claim_goods_store.setText("取货门店：" + deliverAddressInfo.getShop_name());
        // The two address parts are joined with no separator between them.
        tv_claim_goods_address.setText(deliverAddressInfo.getShop_address1() + deliverAddressInfo.getShop_address2());
        if (detailsInfo.getDeliver_type() == 2) {
            if (detailsInfo.getOrder_state() == 1) {
                //待核销
                confirm_check.setVisibility(View.VISIBLE);
                ll_check.setVisibility(View.GONE);
            } else if (detailsInfo.getOrder_state() == 8) {
                ll_check.setVisibility(View.VISIBLE);
                confirm_check.setVisibility(View.GONE);
                tv_check_time.setText(detailsInfo.getConfirm_send_time());
                // The checker name comes from confirmDetailsInfo, which only the checkuser branch
                // of getUserCheckStartData fills.
                tv_check_people.setText(confirmDetailsInfo.getData().getCheckuser());

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by identity against the views bound in initView.
        if (v == back) {
            finish();
        } else if (v == confirm_check) {
            //确认核销
            if (ConnectUtils.checkNetworkState(CheckOrderDetailsActivity.this)) {
                // The confirm request is sent only when the network check passes; otherwise the
                // connect_error toast is shown instead.
                getUserCheckOrder();
            } else {
                ToastUtils.shortToast(CheckOrderDetailsActivity.this, getResources().getString(R.string.connect_error));
            }
        }
    }
}
