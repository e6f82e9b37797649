/*
 * Shows the details of one order. The order id and type arrive in the launching Intent, and the
 * order is then fetched over HTTP. getData reads the Intent extras and initData sets up the title
 * and list adapters. getDataDetails posts the id to an endpoint chosen by the order type, keeps
 * the response in orderInfo and payinfo_list, and calls setData to fill every view. The two action
 * buttons open the ship, verify or refund screens with request code 10001, and a RESULT_OK from
 * any of them triggers a reload. The no-data panel doubles as a retry button whenever the network
 * check or the request fails.
 */
package com.solrario.yunguo.modular_order.View;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.CircleBorderTransform;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Adapter.OrderPayTypeAdapter;
import com.solrario.yunguo.modular_order.Adapter.DiscountItemAdapter;
import com.solrario.yunguo.modular_order.Adapter.OrderRefundAdapter;
import com.solrario.yunguo.modular_order.Model.OrderInfoModel;
import com.solrario.yunguo.modular_order.View.order.DeliverGoodsActivity;
import com.solrario.yunguo.modular_order.View.order.RefundActivity;
import com.solrario.yunguo.modular_order.View.order.VerificationActivity;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 订单详情展示页
 * 0门店订单 1配送订单 2自提订单
 */
public class OrderActivity extends BaseActivity implements View.OnClickListener {

    // 头屏内容
    private LinearLayout back; // 返回
    private TextView mainTitle; // 主标题

    /**
     * Stays "" when the Intent carries no "order_id", and in that case initData never starts a
     * request.
     */
    private String order_id = ""; // 订单id
    /**
     * Read from the "orderType" extra. It picks the endpoint, the title, which action buttons may
     * appear and how the discount total is computed. It defaults to "" so that the equals checks
     * never see null.
     */
    private String order_type = ""; // 订单类型

    // 数据显示
    private TextView tv_orderName,tv_order_state,tv_total_money,tv_ordertime,tv_payType,total_money,
    tv_order_discount_total_price,tv_discount_coupon,tv_store_name,tv_order_type,total_pay_money,tv_user_type,userName,
    tv_name,tv_mobile,tv_address,tv_btn_status,tv_btn_status_2,tv_package_amount,tv_deliver_status,tv_s_person,
    tv_s_address,tv_store_address,tv_address_price,tv_deliver_name, tv_remark, tv_store_remark;

    /**
     * iv_store shows the shop logo cropped by circleBorderTransform. iv_dis is made visible only
     * when the order has discount entries.
     */
    private ImageView iv_store,iv_dis;

    // 包装费
    private LinearLayout ll_package_price;

    /**
     * Sections of the layout that setData shows or hides according to the delivery type.
     */
    private LinearLayout ll_order_deliver, ll_delivery_message, ll_store_address;

    // 平台优惠列表适配器
    private DiscountItemAdapter discountItemAdapter;

    // 订单商品列表
    private ArrayList<OrderInfoModel.OrderInfo.OrderList> order_list;

    // 设置订单详情页展示
    private MyListView orderDetail,lv_order_payinfo,lv_dis;

    // 订单详情适配器
    private OrderRefundAdapter adapter;

    // 订单相关信息的接收实体
    private OrderInfoModel.OrderInfo orderInfo;

    // 支付方式适配器
    private OrderPayTypeAdapter orderPayTypeAdapter;

    // 支付的方式列表
    private ArrayList<OrderInfoModel.OrderInfo.PayInfo> payinfo_list,payInfos_list;

    /**
     * ll_no_search_data is the error/empty panel. It is also clickable to retry the request.
     */
    private LinearLayout ll_dis, ll_no_search_data;
    private TextView tv_refresh;
    /**
     * isDis and isPay remember whether the discount drawer and the payment list are expanded, so
     * each click toggles them.
     */
    private String discounts_totla_price = "";
    private boolean isDis = false;
    private boolean isPay = false;
    private LinearLayout ll_discount_price, ll_user_name;
    // 订单的优惠列表
    private List<OrderInfoModel.OrderInfo.OrderDiscount> discountList;
    private RelativeLayout rl_address;

    /**
     * Set from the response in setData. Its shop logo, when present, takes priority over the
     * order-level logo.
     */
    private OrderInfoModel.OrderInfo.DeliverAddress deliverAddress; // 地址详细

    // 圆形头像框
    private CircleBorderTransform circleBorderTransform;

    /**
     * Filled from the "orderStatus" extra in getData. The display state comes from orderInfo
     * instead.
     */
    private String order_status = "0"; //订单状态

    @Override
    public void initView() {

        // Views are looked up once here. The later methods assume these fields are non-null.
        modifyStatusBar(R.color.colorWhite);

        // 头屏导航适配
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        mainTitle = findViewById(R.id.mainTitle);

        // 订单编号
        tv_orderName = findViewById(R.id.tv_orderName);

        // 订单状态
        tv_order_state = findViewById(R.id.tv_order_state);

        // 总额
        tv_total_money = findViewById(R.id.tv_total_money);

        // 下单时间
        tv_ordertime = findViewById(R.id.tv_ordertime);

        // 会员名称/收银员
        userName = findViewById(R.id.userName);

        // 收货人/取货人
        tv_name = findViewById(R.id.tv_name);

        // 联系电话
        tv_mobile = findViewById(R.id.tv_mobile);

        // 详细地址
        tv_address = findViewById(R.id.tv_address);

        // 支付方式
        tv_payType = findViewById(R.id.tv_payType);

        // 订单商品总额
        total_money = findViewById(R.id.total_money);

        // 实付金额
        total_pay_money = findViewById(R.id.total_pay_money);

        // 门店信息
        tv_store_name = findViewById(R.id.tv_store_name);

        // 订单类型
        tv_order_type = findViewById(R.id.tv_order_type);

        // 优惠金额 数字
        tv_discount_coupon = findViewById(R.id.tv_discount_coupon);

        // 优惠总额
        tv_order_discount_total_price = findViewById(R.id.tv_order_discount_total_price);

        // 优惠列表详情
        lv_dis = findViewById(R.id.lv_dis);

        // 支付方式列表
        lv_order_payinfo = findViewById(R.id.lv_order_payinfo);

        // 优惠金额详情展抽屉
        ll_discount_price = findViewById(R.id.ll_discount_price);

        // 配送费价格
        tv_address_price = findViewById(R.id.tv_address_price);

        // 配送费
        rl_address = findViewById(R.id.rl_address);

        // 会员类型
        ll_user_name = findViewById(R.id.ll_user_name);
        // Its label is switched by setData between cashier and member, depending on bit 0x10 of
        // the order type.
        tv_user_type = findViewById(R.id.tv_user_type);

        // 优惠列表图标、无数据提示
        iv_dis = findViewById(R.id.iv_dis);
        // The retry panel. onClick re-requests the order when this is tapped.
        ll_no_search_data = findViewById(R.id.ll_no_search_data);
        tv_refresh = findViewById(R.id.tv_refresh);

        // 打开优惠列表
        ll_dis = findViewById(R.id.ll_dis);

        // 商品详情
        orderDetail = findViewById(R.id.orderDetail);

        // 状态按钮1
        tv_btn_status = findViewById(R.id.tv_btn_status);

        // 状态按钮2
        tv_btn_status_2 = findViewById(R.id.tv_btn_status_2);

        // 包装费金额
        tv_package_amount = findViewById(R.id.tv_package_amount);

        // 包装费
        ll_package_price = findViewById(R.id.ll_package_price);

        // 配送状态
        tv_deliver_status = findViewById(R.id.tv_deliver_status);

        // 商铺logo
        iv_store = findViewById(R.id.iv_store);

        // Its text is set in initData to the delivery or verification label, based on order_type.
        tv_deliver_name = findViewById(R.id.tv_deliver_name);

        // Shown only for pick-up orders (deliver type 2), where it holds the store's address.
        ll_store_address = findViewById(R.id.ll_store_address);

        // Made visible by setData for deliver type 1 or 2. The labels inside it are switched
        // between recipient and pick-up wording.
        ll_delivery_message = findViewById(R.id.ll_delivery_message);

        tv_s_person = findViewById(R.id.tv_s_person);

        tv_s_address = findViewById(R.id.tv_s_address);

        tv_store_address = findViewById(R.id.tv_store_address);

        // Hidden for store orders (order_type "0") because they have no delivery or verification
        // state.
        ll_order_deliver = findViewById(R.id.ll_order_deliver);

        // 门店备注
        tv_store_remark = findViewById(R.id.tv_store_remark);

        tv_remark = findViewById(R.id.tv_remark);

        // One transform instance is shared by every Picasso load of the shop logo.
        circleBorderTransform = new CircleBorderTransform(2, R.color.tc3c3c3);
    }

    /**
     * Must run before initData, because initData reads order_type and order_id through equals and
     * isEmpty.
     */
    @Override
    public void getData() {

        // 首先得到具体信息id，以此来查询
        if (getIntent().getStringExtra("order_id") != null) {
            order_id = getIntent().getStringExtra("order_id");
        }
        if (getIntent().getStringExtra("orderType") != null) {
            order_type = getIntent().getStringExtra("orderType");
        }

        // Unlike the other two extras, this one is assigned without a null check.
        order_status = getIntent().getStringExtra("orderStatus");
    }

    @Override
    public void initData() {

        //标题栏
        mainTitle.setVisibility(View.VISIBLE);
        // Only "0", "1" and "2" set a title. Any other value leaves the title view empty.
        if (order_type.equals("0")) {
            mainTitle.setText(getResources().getString(R.string.store_order));
            ll_order_deliver.setVisibility(View.GONE);
        } else if (order_type.equals("1")) {
            mainTitle.setText(getResources().getString(R.string.deliver_order));
            tv_deliver_name.setText("配送状态");
        } else if (order_type.equals("2")) {
            mainTitle.setText(getResources().getString(R.string.ziti_order));
            tv_deliver_name.setText("核销状态");
        }

        // 实例化集合，订单数据
        order_list = new ArrayList<>();
        // The adapter holds order_list itself, so setData refills that same list and calls
        // notifyDataSetChanged instead of creating a new adapter.
        adapter = new OrderRefundAdapter(this, order_list);
        orderDetail.setAdapter(adapter);

        // 实例化集合，支付方式展示
        payinfo_list = new ArrayList<>();
        // Two lists come from the same response. payinfo_list builds the one-line summary text,
        // while payInfos_list backs the expandable per-payment list.
        payInfos_list = new ArrayList<>();
        orderPayTypeAdapter = new OrderPayTypeAdapter(OrderActivity.this, payInfos_list);
        lv_order_payinfo.setAdapter(orderPayTypeAdapter);

        // 实例化集合，订单优惠
        discountList = new ArrayList<>();
        // Unlike the others, this adapter gets its data later, through setList in setData.
        discountItemAdapter = new DiscountItemAdapter(this);
        lv_dis.setAdapter(discountItemAdapter);

        // 首次进入进行信息初始化
        if (!order_id.isEmpty()) {
            // The first load happens only when the network check passes. Otherwise the retry panel
            // is shown with a connection-error text and a toast.
            if (ConnectUtils.checkNetworkState(this)) {
                getDataDetails();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
            }
        }
    }

    @Override
    public void initListener() {
        // Clicks on this panel go to onClick, which retries the request.
        ll_no_search_data.setOnClickListener(this);

        // 核销、发货按钮
        tv_btn_status.setOnClickListener(view -> {
            // The child screen receives the id under the key "orderId", not "order_id".
            Intent intent = new Intent();
            intent.putExtra("orderId", order_id);
            if (order_type.equals("1")) {
                intent.setClass(OrderActivity.this, DeliverGoodsActivity.class);
            } else if (order_type.equals("2")) {
                intent.setClass(OrderActivity.this, VerificationActivity.class);
            }
            // Both buttons share request code 10001, so onActivityResult reloads the order after
            // any of them returns RESULT_OK.
            startActivityForResult(intent, 10001);
        });

        // 退款按钮
        tv_btn_status_2.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("orderId", order_id);
            // The refund screen is targeted only when the order is not a store order.
            if (!order_type.equals("0"))
                intent.setClass(OrderActivity.this, RefundActivity.class);
            startActivityForResult(intent, 10001);
        });

        //点击查看优惠详情操作
        ll_dis.setOnClickListener(view -> {
            // Until setData has filled discountList, or when the order has no discounts, the click
            // does nothing. This keeps an empty drawer from opening.
            if (discountList.size() > 0) {
                if (isDis) {
                    isDis = false;
                    ll_discount_price.setVisibility(View.GONE);
                } else {
                    isDis = true;
                    ll_discount_price.setVisibility(View.VISIBLE);
                }
            }
        });

        //点击查看支付方式
        tv_payType.setOnClickListener(view -> {
            // Flips the flag and the list visibility together, so repeated taps alternate between
            // showing and hiding the payment list.
            if (isPay) {
                isPay = false;
                lv_order_payinfo.setVisibility(View.GONE);
            } else {
                isPay = true;
                lv_order_payinfo.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity against the fields bound in initView and initListener.
        if (view == back) {
            finish();
        } else if (view == ll_no_search_data) {
            // Same connectivity check as the first load, so a retry while offline keeps the panel
            // visible with the connection-error text.
            if (ConnectUtils.checkNetworkState(this)) {
                getDataDetails();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
            }
        }
    }

    //获取数据
    private void getDataDetails() {
        // Both buttons are hidden before every load. setData re-shows them only for paid orders
        // that match order_type, so a reload after shipping or verifying does not leave stale
        // buttons visible.
        tv_btn_status.setVisibility(View.GONE);
        tv_btn_status_2.setVisibility(View.GONE);
        String url = "";
        // Store orders ("0") use the ordershop endpoint. Every other type, including "", uses
        // order/getorderinfo.
        if (order_type.equals("0"))
            url = MyApplication.IP_BASE_URL + "ordershop/info";
        else
            url = MyApplication.IP_BASE_URL + "order/getorderinfo";

        // The only request parameter is the order id, posted as a form field named "order_id".
        Map<String, String> getParam = new HashMap<>();
        getParam.put("order_id", order_id);
        OkHttpManager.getInstance().postRequest(url, new BaseCallBack<OrderInfoModel>() {

            @Override
            protected void OnRequestBefore(Request request) {
                // The dialog is dismissed again in onFailure, onSuccess and onEror, so every
                // completed path closes it.
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                // A transport failure shows the retry panel with a request-error message but no
                // toast.
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.request_error_please_tautology);
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, OrderInfoModel orderInfoModel) {
                loadingDialog.dismiss();

                // State 1 means success. In that case the panel is hidden and the data stored
                // before rendering.
                if (orderInfoModel.getState() == 1) {
                    // 数据请求成功
                    ll_no_search_data.setVisibility(View.GONE);
                    orderInfo = orderInfoModel.getData();
                    payinfo_list.clear();
                    // payinfo_list must be refilled before setData, because setData builds the
                    // payment summary from it rather than from orderInfo.
                    payinfo_list.addAll(orderInfoModel.getData().getPay_info());
                    setData();
                } else if (orderInfoModel.getState() == -3) {
                    // 状态-3时不做提示
                } else {
                    // Any state other than 1 or -3 shows the retry panel and toasts the server's
                    // message. For -3 nothing changes apart from the dialog having been dismissed.
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(R.string.request_error);
                    ToastUtils.shortToast(OrderActivity.this, orderInfoModel.getMsg());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                // Only the dialog is closed here. The retry panel is not shown for this path.
                loadingDialog.dismiss();

            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onResponse(Response response) {

            }
        }, getParam);
    }

    /**
     * Renders orderInfo into every view. It first resets per-load state, then sets the member
     * block, status and buttons, logo, type label, payments, and finally the amounts and
     * discounts. Later steps can override earlier ones; for example, the manual-order flag hides
     * the refund button that the status step may have shown.
     */
    private void setData() {
        if (orderInfo != null) {
            // Cleared so that a status that sets no delivery text does not keep the text from an
            // earlier load.
            tv_deliver_status.setText("");

            deliverAddress = orderInfo.getDeliver_address();

            // The list is cleared before it is refilled, so reloading after returning from a child
            // screen does not duplicate the goods rows.
            order_list.clear();
            order_list.addAll(orderInfo.getOrderlist());
            adapter.notifyDataSetChanged();

            tv_total_money.setText(FmtMicrometer.fmtPriceTwoDecimal(orderInfo.getAmount()));
            // Bit 0x10 of getOrder_type marks a cashier order. For example, a type of 17 (0x11)
            // takes the cashier branch and shows the nick name instead of the member details.
            tv_orderName.setText(orderInfo.getOrder_id().toString());
            tv_ordertime.setText(orderInfo.getCreate_time());

            // 会员判断
            if ((orderInfo.getOrder_type() & 0x10) == 16) {  // 收银员
                tv_user_type.setText("收银员");
                userName.setText(orderInfo.getNick_name());

            } else {    // 非收银员

                tv_user_type.setText("会员名称");
                if (orderInfo.getCustomer_info().getUser_name() != null && !orderInfo.getCustomer_info().getUser_name().isEmpty()) {

                    // The member name arrives URL-encoded and is decoded before display. When it
                    // is null or empty, userName keeps its previous text.
                    userName.setText(URLDecoder.decode(orderInfo.getCustomer_info().getUser_name()));
                }

                // Only deliver types 1 (delivery) and 2 (pick-up) fill the recipient section. For
                // any other value the section keeps its layout visibility.
                if (orderInfo.getDeliver_type() == 1) {
                    ll_delivery_message.setVisibility(View.VISIBLE);
                    ll_store_address.setVisibility(View.GONE);
                    tv_s_person.setText("收货人");
                    tv_s_address.setText("收货地址");
                    tv_name.setText(orderInfo.getDeliver_address().getDeliver_name());
                    tv_mobile.setText(orderInfo.getDeliver_address().getContact_mobile());
                    tv_address.setText("【"+orderInfo.getDeliver_address().getAddress_part1()+"】"+orderInfo.getDeliver_address().getAddress_part2());
                    tv_remark.setText(orderInfo.getRemark());
                }else if (orderInfo.getDeliver_type() == 2) {

                    // A pick-up order also shows the store address row, which is built by
                    // concatenating the two shop address parts.
                    ll_delivery_message.setVisibility(View.VISIBLE);
                    ll_store_address.setVisibility(View.VISIBLE);

                    tv_s_person.setText("取货人");
                    tv_s_address.setText("取货门店");
                    tv_name.setText(orderInfo.getDeliver_address().getDeliver_name());
                    tv_address.setText(orderInfo.getDeliver_address().getShop_name());
                    tv_mobile.setText(orderInfo.getDeliver_address().getContact_mobile());
                    tv_store_address.setText(orderInfo.getDeliver_address().getShop_address1()+orderInfo.getDeliver_address().getShop_address2());
                    tv_remark.setText(orderInfo.getRemark());
                }
            }

            // 订单状态
            if (orderInfo.getOrder_state() == 8) {  // 已完成
                // Completed orders get a delivery label that depends on order_type: "1" gets the
                // received text, and any other type gets the pick-up-finished text.
                tv_order_state.setText(R.string.order_finish);
                if (order_type.equals("1")) {
                    tv_deliver_status.setText("收货完成");
                } else
                    tv_deliver_status.setText("自提完成");
            } else if (orderInfo.getOrder_state() == 4) {   // 已发货
                tv_order_state.setText("已发货");
                tv_deliver_status.setText("配送中");
            } else if(orderInfo.getOrder_state() == 0){  // 待付款
                tv_order_state.setText(R.string.order_need_pay);
            }else if(orderInfo.getOrder_state()== 2){   // 已退款

                // For a refunded group-buy order (bit 0x20), groups_state 2 adds the group-formed
                // wording to the status.
                if ((orderInfo.getOrder_type() & 0x20) == 32) {
                    if(orderInfo.getGroups_state() == 2){

                        tv_order_state.setText("已退款 已成团");
                    }else{
                        tv_order_state.setText(R.string.order_refunded);
                    }
                }else{
                    tv_order_state.setText(R.string.order_refunded);
                }
            }else if(orderInfo.getOrder_state() == 1){  // 已付款

                // 拼团订单
                if ((orderInfo.getOrder_type() & 0x20) == 32) {     // 拼团订单
                    // For paid group-buy orders, actions appear only after the group has formed
                    // (groups_state 2). State 1 means the group is still forming, and any other
                    // value is shown as group failed.
                    if(orderInfo.getGroups_state() == 2){   // 已成团

                        // The ship and refund buttons appear only when the order's delivery type
                        // agrees with the screen's order_type. A delivery order opened as type "2"
                        // therefore shows the status but no buttons.
                        if(orderInfo.getDeliver_type() == 1){   // 外卖配送

                            tv_order_state.setText("已付款 已成团");

                            if (order_type.equals("1")) {   // 配送订单
                                tv_deliver_status.setText("待配送");
                                tv_btn_status.setText("发货");
                                tv_btn_status_2.setText("退款");
                                tv_btn_status.setVisibility(View.VISIBLE);
                                tv_btn_status_2.setVisibility(View.VISIBLE);
                            }
                        }else if(orderInfo.getDeliver_type() == 2){ // 自提


                            tv_order_state.setText("已付款 已成团");

                            if (order_type.equals("2")) { // 自提核销
                                tv_btn_status.setText("核销");
                                tv_btn_status_2.setText("退款");
                                tv_deliver_status.setText("待核销");

                                tv_btn_status.setVisibility(View.VISIBLE);
                                tv_btn_status_2.setVisibility(View.VISIBLE);
                            }
                        }

                    }else if(orderInfo.getGroups_state() == 1){ // 拼团中

                        tv_order_state.setText("已付款 拼团中");

                    }else{  // 拼团失败

                        tv_order_state.setText(R.string.order_groups_failed);

                    }
                }else{  // 正常订单
                    // Ordinary paid orders follow the same rule: delivery type 1 with order_type
                    // "1" shows ship and refund, and delivery type 2 with order_type "2" shows
                    // verify and refund.
                    if (orderInfo.getDeliver_type() == 1) { // 外卖配送

                        tv_order_state.setText("已付款");

                        if (order_type.equals("1")) {   // 配送订单
                            tv_deliver_status.setText("待配送");
                            tv_btn_status.setText("发货");
                            tv_btn_status_2.setText("退款");
                            tv_btn_status.setVisibility(View.VISIBLE);
                            tv_btn_status_2.setVisibility(View.VISIBLE);
                        }
                    } else if (orderInfo.getDeliver_type() == 2) {  // 自提

                        tv_order_state.setText("已付款");

                        if (order_type.equals("2")) {   // 自提核销
                            tv_deliver_status.setText("待核销");
                            tv_btn_status.setText("核销");
                            tv_btn_status_2.setText("退款");
                            tv_btn_status.setVisibility(View.VISIBLE);
                            tv_btn_status_2.setVisibility(View.VISIBLE);
                        }
                    }
                }


            }

            // 看看是否能拿到店铺信息
            if(orderInfo.getDeliver_address()!=null) {
                // With a delivery address but a null logo, no image is loaded and iv_store keeps
                // its current drawable. An empty logo loads the default store icon instead.
                if(orderInfo.getDeliver_address().getShop_logo()!=null){
                    if (!orderInfo.getDeliver_address().getShop_logo().isEmpty()) {

                        Picasso.with(this).load(orderInfo.getDeliver_address().getShop_logo()).transform(circleBorderTransform).error(R.mipmap.icon_store).fit().into(iv_store);
                    } else {

                        Picasso.with(this).load(R.mipmap.icon_store).transform(circleBorderTransform).into(iv_store);
                    }
                }
            }else{

                // Without a delivery address, the order-level logo is used. A failed remote load
                // falls back to the default icon through error().
                if(!orderInfo.getShop_logo().equals("")){
                    Picasso.with(this).load(orderInfo.getShop_logo()).transform(circleBorderTransform).error(R.mipmap.icon_store).fit().into(iv_store);
                }else{
                    Picasso.with(this).load(R.mipmap.icon_store).transform(circleBorderTransform).into(iv_store);
                }
            }

            // 订单类型
            if ((orderInfo.getOrder_type() & 0x01) == 1) {  // 销售订单

                // The checks run in order and each one that matches overwrites the label, so the
                // last set bit wins. For example, type 0x121 (289) is first labeled group-buy
                // through 0x20 and then manual through 0x100.
                tv_order_type.setText("销售单");
                if ((orderInfo.getOrder_type() & 0x04) == 4) {  // 预留订单
                    tv_order_type.setText("预留订单");
                }
                if ((orderInfo.getOrder_type() & 0x08) == 8) {  // 微商城订单
                    tv_order_type.setText("微商城订单");
                }
                if ((orderInfo.getOrder_type() & 0x10) == 16) { // 门店订单
                    tv_order_type.setText("门店订单(不支持退款)");
                }
                if ((orderInfo.getOrder_type() & 0x20) == 32) { // 拼团订单
                    tv_order_type.setText("拼团订单");
                }
                if ((orderInfo.getOrder_type() & 0x40) == 64) { // 秒杀订单
                    tv_order_type.setText("秒杀订单");
                }
                if ((orderInfo.getOrder_type() & 0x80) == 128) {// 积分订单
                    tv_order_type.setText("积分订单");
                }
                if ((orderInfo.getOrder_type() & 0x100) == 256) {   // 手工订单
                    tv_order_type.setText("手工订单(不支持退款)");
                    // Manual orders always lose the refund button here, even if the status step
                    // has just made it visible.
                    tv_btn_status_2.setVisibility(View.GONE);
                }
                if ((orderInfo.getOrder_type() & 0x200) == 512) {   // 社群订单
                    tv_order_type.setText("社群订单");
                }
            } else if ((orderInfo.getOrder_type() & 0x02) == 2) {   // 退款单
                // Refund documents (bit 0x02) are checked only when the sale bit 0x01 is clear.
                // They use the same flag ladder, so later bits still override the label.
                tv_order_type.setText("退款单");
                if ((orderInfo.getOrder_type() & 0x04) == 4) {  // 预留订单
                    tv_order_type.setText("预留订单");
                }
                if ((orderInfo.getOrder_type() & 0x08) == 8) {  // 微商城订单
                    tv_order_type.setText("微商城订单");
                }
                if ((orderInfo.getOrder_type() & 0x10) == 16) { // 门店订单
                    tv_order_type.setText("门店订单(不支持退款)");
                }
                if ((orderInfo.getOrder_type() & 0x20) == 32) { // 拼团订单
                    tv_order_type.setText("拼团订单");
                }
                if ((orderInfo.getOrder_type() & 0x40) == 64) { // 秒杀订单
                    tv_order_type.setText("秒杀订单");
                }
                if ((orderInfo.getOrder_type() & 0x80) == 128) {// 积分订单
                    tv_order_type.setText("积分订单");
                }
                if ((orderInfo.getOrder_type() & 0x100) == 256) {   // 手工订单
                    tv_order_type.setText("手工订单(不支持退款)");
                    tv_btn_status_2.setVisibility(View.GONE);
                }
                if ((orderInfo.getOrder_type() & 0x200) == 512) {   // 社群订单
                    tv_order_type.setText("社群订单");
                }
            }

            // 支付方式，遍历支付列表
            StringBuilder stringBuilder = new StringBuilder();
            // Each non-null payment name is appended followed by "、", and membership-card payments
            // also carry the card number in full-width brackets. For example, names A and 会员卡 with
            // card C give "A、会员卡（C）、" before trimming.
            for (int i = 0; i < payinfo_list.size(); i++) {
                OrderInfoModel.OrderInfo.PayInfo payInfo = payinfo_list.get(i);
                if (payInfo.getPay_type_str() != null) {
                    if (payInfo.getPay_type_str().equals("会员卡")) {
                        stringBuilder.append(payInfo.getPay_type_str() + "（" + payInfo.getMember_card() + "）" + "、");
                    } else {
                        stringBuilder.append(payInfo.getPay_type_str() + "、");
                    }
                }
            }

            // Drops the trailing separator. When no entry was appended, tv_payType keeps its
            // current text.
            if (stringBuilder.toString().contains("、")) {
                tv_payType.setText(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
            }
            // The expandable list is refilled from orderInfo directly, not from payinfo_list.
            payInfos_list.clear();
            payInfos_list.addAll(orderInfo.getPay_info());
            orderPayTypeAdapter.notifyDataSetChanged();

            // 计算优惠
            Float sale_price = 0f;

            // The list is replaced on every load. The ll_dis click handler reads its size to
            // decide whether the drawer may open.
            discountList.clear();
            discountList.addAll(orderInfo.getOrder_discount());

            // 门店
            if (order_type.equals("0")) {
                total_money.setText(FmtMicrometer.fmtPriceTwoDecimal(orderInfo.getAmount()));
                // For store orders, the discount is the paid amount minus the goods amount. For
                // example, end 90.00 and amount 100.00 give sale_price -10.
                sale_price += Float.valueOf(orderInfo.getEnd_amount()) - Float.valueOf(orderInfo.getAmount());

            } else { // 配送、自提
                total_money.setText(FmtMicrometer.fmtPriceTwoDecimal(orderInfo.getAmount())); // 总商品金额

                // The package fee row is shown only when the fee text is not exactly "0.00". The
                // row is never hidden again here.
                if (!orderInfo.getPackage_amount().equals("0.00")) {    // 包装费
                    ll_package_price.setVisibility(View.VISIBLE);
                    tv_package_amount.setText("+ " + FmtMicrometer.fmtPriceTwoDecimal(orderInfo.getPackage_amount()));
                }
                // For delivery and pick-up orders, the delivery fee and package fee are added to
                // the goods amount before subtracting. For example, end 97, amount 100, delivery 5
                // and package 2 give 97 - 107 = -10.
                sale_price += (Float.valueOf(orderInfo.getEnd_amount()) - (Float.valueOf(orderInfo.getAmount()) + Float.valueOf(orderInfo.getDeliver_price()) + Float.valueOf(orderInfo.getPackage_amount())));

                // The delivery fee row is shown only when the fee text differs from "0.00".
                if (!orderInfo.getDeliver_price().equals("0.00")) {
                    tv_address_price.setText("+ " + FmtMicrometer.fmtPriceTwoDecimal(orderInfo.getDeliver_price()));
                    rl_address.setVisibility(View.VISIBLE);
                }
            }

            // 平台
            if (discountList.size() != 0) {
                // The discount icon and adapter are updated only when there are entries. An empty
                // list leaves the adapter's earlier contents in place.
                iv_dis.setVisibility(View.VISIBLE); // 平台优惠列表展示
                discountItemAdapter.setList(orderInfo.getOrder_discount());
                discountItemAdapter.notifyDataSetChanged(); // 平台优惠详情
            }
            // The sign is flipped for the total, so sale_price -10 displays as a positive 10.
            // tv_discount_coupon below gets the unflipped value through fmtMicrometer.
            tv_order_discount_total_price.setText(FmtMicrometer.fmtPriceTwoDecimal("" + (0f - sale_price)));
            tv_store_name.setText(orderInfo.getShop_name());

            // 优惠金额
            tv_discount_coupon.setText(FmtMicrometer.fmtMicrometer("" + sale_price));
            // The paid total is shown exactly as end_amount from the server, not recomputed from
            // the parts above.
            total_pay_money.setText("" + FmtMicrometer.fmtPriceTwoDecimal(orderInfo.getEnd_amount()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled only when the child screen reports RESULT_OK. Cancelled screens
        // leave the displayed data as it was.
        if (resultCode == RESULT_OK) {
            // 10001 is the code used by both the action button and the refund button, so either
            // one triggers a fresh fetch, subject to the same connectivity check.
            if (requestCode == 10001) {
                if (ConnectUtils.checkNetworkState(this)) {
                    getDataDetails();
                } else {
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(R.string.connect_error_please_tautology);
                    ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
                }
            }
        }
    }

    @Override
    public int inflateView() {
        // Supplies the layout resource that holds every view id looked up in initView.
        return R.layout.order_detail_activity;
    }
}
