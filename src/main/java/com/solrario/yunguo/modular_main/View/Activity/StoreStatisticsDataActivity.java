/*
 * Shows a store's financial reconciliation screen: totals for orders, recharge, card count and
 * income over a date range and shop, plus a list of payment methods. initView binds views and
 * registers with EventBus, initData defaults the range to today and the shop to all shops and
 * fires the first requests, and initListener wires the clicks and the scroll-driven header. Each
 * refresh path checks the network first, then posts form requests built from shop_id, starTime,
 * endTime and user_id. The filter dialog's confirm callback is what changes those inputs.
 * otherData_list backs the payment-method list and is refilled from either the cashier report or
 * the recharge details, depending on the last tab loaded.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.umeng.socialize.utils.ContextUtil;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.EventBean;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.Utils.StartDateToEndDateUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.Widget.MyScrollview;
import com.solrario.yunguo.Widget.StoreStatisticsFiltrateDialog;
import com.solrario.yunguo.Widget.StoreStatisticsIncomeDetailsDialog;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_main.Adapter.OtherPayTypeAdapter;
import com.solrario.yunguo.modular_main.Model.RechargeModel;
import com.solrario.yunguo.modular_main.Model.RefundDetailsModel;
import com.solrario.yunguo.modular_main.Model.ReportAnalyModel;
import com.solrario.yunguo.modular_main.Model.RepotrtTotalRecordModel;
import com.solrario.yunguo.modular_main.Model.StoreManageModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener, so onClick tells click sources apart by comparing the clicked
 * view with the bound fields.
 */
public class StoreStatisticsDataActivity extends BaseActivity implements View.OnClickListener{
    private MyListView lv_other_pay;

    /**
     * Built over otherData_list; the code refreshes it by mutating that list in place and then
     * calling notifyDataSetChanged.
     */
    private OtherPayTypeAdapter payTypeAdapter;
    private LinearLayout back,ll_head_view,ll_order_pay,ll_order_refund,ll_recharge,ll_income,ll_filtrate,ll_order_num,ll_card_num,
    ll_no_search_data;
    private MyScrollview scrollview;
    private TextView mainTittle;
    private TextView tv_shop_name,tv_income,tv_order_pay_price,tv_order_pay,tv_order_refund_price,tv_order_refund,
            tv_recharge_price,tv_refresh,
            tv_recharge,tv_order_num,tv_card_num,tv_filtrate,tv_refund;
    private ImageView iv_filtrate;
    public static String STORE_STATICSTICS_DATA_REQUEST_TYPE = "STORESTATISTICS";
    private StoreStatisticsFiltrateDialog filtrateDialog;
    private StoreStatisticsIncomeDetailsDialog incomeDetailsDialog;
    private ReportAnalyModel report_data; //营业报表数据
    private RepotrtTotalRecordModel.DataBean totalRecordModel;
    /**
     * Payment-method rows for the list, filled from the cashier report's other_data or rebuilt
     * from recharge details, so its contents follow whichever tab was loaded last.
     */
    private ArrayList<ReportAnalyModel.OtherDataBean> otherData_list;
    private ArrayList<RechargeModel.DataBean> rechargeDetailsData;
    /**
     * store_mList is handed to the filter dialog when it is constructed and is later refilled in
     * place by getShopList.
     */
    private ArrayList<StoreManageModel.DataBean> store_mList,store_back_mList;
    private ArrayList<RefundDetailsModel.OtherDataBean> refundDetails_other;
    private RefundDetailsModel.DataBean refundDetailsData;
    private UserDataModel.userInfo userInfo;

    /**
     * Public and static; rewritten with the display width on every setHeadView call, which
     * includes each scroll event.
     */
    public static int DEVICE_WIDTH;
    /**
     * Static holder for the shop names from the last EventBus store list, each followed by "、",
     * for example "A、B、"; it stays "" until such an event arrives.
     */
    public static String store_list_name = "";
    private int SELECT_BTN_TYPE = 0;
    /**
     * Starts as "0"; setTotalRecordData treats "0" or an empty id as all shops and shows "全部店铺".
     */
    private String shop_id = "0";
    private String shop_Name = "";
    /**
     * Both dates are "yyyy-MM-dd" strings; initData sets both to today and the filter confirm
     * callback replaces them.
     */
    private String starTime = "";
    private String endTime = "";
    private String today_time = "";
    /**
     * Sent as user_id in the totals, report and recharge requests; nothing in this class assigns
     * it another value.
     */
    private String user_id = "0";
    @Override
    public void initView() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this); //eventbus注册绑定
        back = (LinearLayout) findViewById(R.id.back);
        mainTittle = findViewById(R.id.main_tv_title);
        ll_head_view = findViewById(R.id.ll_head_view);
        scrollview =  findViewById(R.id.scrollView);
        lv_other_pay = findViewById(R.id.lv_other_pay);
        tv_shop_name = findViewById(R.id.tv_shop_name);
        tv_income = findViewById(R.id.tv_income);
        ll_income = findViewById(R.id.ll_income);
        ll_order_pay = findViewById(R.id.ll_order_pay);
        tv_order_pay_price = findViewById(R.id.tv_order_pay_price);
        tv_order_pay = findViewById(R.id.tv_order_pay);
        ll_order_refund = findViewById(R.id.ll_order_refund);
        tv_order_refund_price = findViewById(R.id.tv_order_refund_price);
        tv_order_refund = findViewById(R.id.tv_order_refund);
        tv_refund = findViewById(R.id.tv_refund);
        ll_recharge = findViewById(R.id.ll_recharge);
        tv_recharge_price = findViewById(R.id.tv_recharge_price);
        tv_recharge = findViewById(R.id.tv_recharge);
        ll_filtrate = findViewById(R.id.ll_filtrate);
        tv_filtrate = findViewById(R.id.tv_filtrate);
        iv_filtrate = findViewById(R.id.iv_filtrate);
        ll_order_num = findViewById(R.id.ll_order_num);
        ll_card_num = findViewById(R.id.ll_card_num);
        tv_order_num = findViewById(R.id.tv_order_num);
        tv_card_num = findViewById(R.id.tv_card_num);
        ll_no_search_data = findViewById(R.id.ll_no_search_data);
        tv_refresh = findViewById(R.id.tv_refresh);
        mainTittle.setText("财务对账");
    }

    @Override
    public void initData() {
        // The lists are created before the adapter because the adapter is handed otherData_list
        // here.
        otherData_list = new ArrayList<>();
        rechargeDetailsData = new ArrayList<>();
        payTypeAdapter = new OtherPayTypeAdapter(StoreStatisticsDataActivity.this, otherData_list);
        lv_other_pay.setAdapter(payTypeAdapter);//储值其他收银方式 及 组合收款的收银方式

        // Lays out the header in its unscrolled state (top margin 50, width inset by 50) before
        // any scroll event arrives.
        setHeadView(0);

        store_mList = new ArrayList<>();
        // Confirm handler: copies the chosen shop and dates into the fields, then re-runs the same
        // three requests as the first load.
        filtrateDialog = new StoreStatisticsFiltrateDialog(StoreStatisticsDataActivity.this,store_mList, new StoreStatisticsFiltrateDialog.onConfirmClickListener() {
            @Override
            public void onConfirmClickListener(String startTime, String endTime, String shopName,String shop_id) {
                StoreStatisticsDataActivity.this.shop_id = shop_id;
                shop_Name = shopName;

                // The chosen range is used only when both ends are set; if either is empty, both
                // fall back to today_time, which initData has filled in before the dialog can be
                // confirmed.
                if (!startTime.isEmpty() && !endTime.isEmpty()){
                    StoreStatisticsDataActivity.this.starTime = startTime;
                    StoreStatisticsDataActivity.this.endTime = endTime;
                }else {
                    StoreStatisticsDataActivity.this.starTime = today_time;
                    StoreStatisticsDataActivity.this.endTime = today_time;
                }

                setFiltrateChecked();
                if (!shop_Name.isEmpty()){
                    tv_shop_name.setText(shop_Name);
                }else
                    tv_shop_name.setText("全部店铺");

                if (ConnectUtils.checkNetworkState(StoreStatisticsDataActivity.this)){ //筛选按了确定后默认是收银选中状态
                    setSelectBtn(0);
                    // The shop list is fetched again as well, which refills store_mList for the
                    // next time the dialog opens.
                    getShopList();
                    getTotalRecord();
                    getReportDataList();
                }else {
                    // Without a network connection the empty-state panel is shown and becomes the
                    // retry target; tapping it reaches the ll_no_search_data branch of onClick.
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(getResources().getString(R.string.connect_error_please_tautology));
                    ToastUtils.shortToast(StoreStatisticsDataActivity.this,getResources().getString(R.string.connect_error));
                }

                Log.e("com.solrario.yunguo","--- activity 界面数据----开始时间--"+startTime+"----结束时间----"+endTime+"----店铺名称---"+shopName);
            }
        });
        filtrateDialog.setCanceledOnTouchOutside(true);


        store_back_mList = new ArrayList<>();
        refundDetails_other = new ArrayList<>();

        // Formatted with the pattern yyyy-MM-dd, the same form sent as start_date and end_date.
        Date today_date = Calendar.getInstance().getTime();//现在的时间
        today_time = StartDateToEndDateUtils.getDateStr(today_date,"yyyy-MM-dd");

        starTime = today_time; //默认进来的时候选择的是当天的时间
        endTime = today_time;
        if (ConnectUtils.checkNetworkState(StoreStatisticsDataActivity.this)){
           // The first load fires three independent requests; their callbacks can finish in any
           // order, and each updates only its own views.
           getShopList(); getTotalRecord(); getReportDataList();
            setSelectBtn(0);
        }else {
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(getResources().getString(R.string.connect_error_please_tautology));
            ToastUtils.shortToast(StoreStatisticsDataActivity.this,getResources().getString(R.string.connect_error));

        }

    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        ll_order_pay.setOnClickListener(this);
        ll_order_refund.setOnClickListener(this);
        ll_recharge.setOnClickListener(this);
        ll_income.setOnClickListener(this);
        ll_filtrate.setOnClickListener(this);
        ll_order_num.setOnClickListener(this);
        ll_card_num.setOnClickListener(this);
        ll_no_search_data.setOnClickListener(this);
        // The header's look follows the scroll position; see setHeadView for the 50-pixel
        // threshold.
        scrollview.setOnScrollListener(new MyScrollview.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                setHeadView(scrollY);
            }
        });
    }

    @Override
    public int inflateView() {
        return R.layout.act_store_statistics_data;
    }

    /**
     * Left empty; loading starts from initData instead.
     */
    @Override
    public void getData() {

    }

    @Override
    public void onClick(View v) {
        if (v == back){
            finish();
        }else if (v == ll_order_pay){ //收银
            // Tapping cashier re-requests only the report list; the totals stay as loaded.
            if (ConnectUtils.checkNetworkState(StoreStatisticsDataActivity.this)){
                setSelectBtn(0);
                getReportDataList();
            }else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(getResources().getString(R.string.connect_error_please_tautology));
                ToastUtils.shortToast(StoreStatisticsDataActivity.this,getResources().getString(R.string.connect_error));

            }


        }else if (v == ll_order_refund){ //退款支出

        }else if (v == ll_recharge){
            // Recharge tab: highlights index 2 and replaces the list rows with recharge details
            // for the same shop and date range.
            if (ConnectUtils.checkNetworkState(StoreStatisticsDataActivity.this)){
                setSelectBtn(2);
                getRechargeData();
            }else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(getResources().getString(R.string.connect_error_please_tautology));
                ToastUtils.shortToast(StoreStatisticsDataActivity.this,getResources().getString(R.string.connect_error));

            }

        }else if (v == ll_income){//营业收入弹框
            // the dialog only exists once the totals have been loaded
            if (incomeDetailsDialog != null){
                incomeDetailsDialog.show();
            }
        }else if (v == ll_filtrate){
            // Created in initData with store_mList, so it lists whatever shops getShopList last
            // loaded.
            filtrateDialog.show();
        }else if (v == ll_order_num){

        }else if (v == ll_card_num){

        }else if (v == ll_no_search_data){//没有请求到数据的刷新操作
            // Retry reloads everything and resets to the cashier tab, just like the first load.
            if (ConnectUtils.checkNetworkState(StoreStatisticsDataActivity.this)){
                getShopList(); getTotalRecord(); getReportDataList();
                setSelectBtn(0);
            }else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(getResources().getString(R.string.connect_error_please_tautology));
                ToastUtils.shortToast(StoreStatisticsDataActivity.this,getResources().getString(R.string.connect_error));

            }

        }
    }

    /**
     * Only 0 (cashier) and 2 (recharge) are handled, and any other value leaves the colors
     * unchanged. The selected pair of views turns app_basic_color and the other pair turns
     * colorGray.
     */
    private void setSelectBtn(int selectType){
        if (selectType == 0){
            tv_order_pay_price.setTextColor(getResources().getColor(R.color.app_basic_color));
            tv_order_pay.setTextColor(getResources().getColor(R.color.app_basic_color));

            tv_recharge_price.setTextColor(getResources().getColor(R.color.colorGray));
            tv_recharge.setTextColor(getResources().getColor(R.color.colorGray));

        }else if (selectType == 2){
            tv_order_pay_price.setTextColor(getResources().getColor(R.color.colorGray));
            tv_order_pay.setTextColor(getResources().getColor(R.color.colorGray));

            tv_recharge_price.setTextColor(getResources().getColor(R.color.app_basic_color));
            tv_recharge.setTextColor(getResources().getColor(R.color.app_basic_color));
        }
    }

    /**
     * Moves the header from an inset card to a full-width bar as the page scrolls. At scrollY 20
     * the width is the display width minus 30 and the top margin is 30. From scrollY 50 upward the
     * width is the full display width, with no margin and a white background.
     */
    private void setHeadView(int scrollY){
        Display display = getWindowManager().getDefaultDisplay();
        DEVICE_WIDTH = display.getWidth();
        // The cast requires ll_head_view's parent to be a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) ll_head_view.getLayoutParams();
            if (scrollY != 0 && scrollY>= 50){
                linearParams.width = display.getWidth();
                linearParams.setMargins(0,0,0,0);
                linearParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                ll_head_view.setBackgroundResource(R.color.colorWhite);
                ll_head_view.setLayoutParams(linearParams);
            }else {
                // At scrollY 0 this gives the display width minus 50, a top margin of 50 and the
                // rounded gray background.
                linearParams.width = display.getWidth() - 50 + scrollY;
                linearParams.setMargins(0,50 - scrollY,0,0);
                linearParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                ll_head_view.setBackgroundResource(R.drawable.gray_bg_corner);
                ll_head_view.setLayoutParams(linearParams);
            }
        Log.e("com.solrario.yunguo","--px-----H--"+display.getHeight()+"----W----"+display.getWidth());

    }

    /**
     * Fetches the first page of shops with no keyword filter. On success, store_mList's contents
     * are replaced in place, so later openings of the dialog see the fresh list. A failure only
     * shows a toast.
     */
    private void getShopList(){
        HashMap<String,String> map = new HashMap<>();
        map.put("page","1");
        map.put("keywords","");
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL+"shop/list", new BaseCallBack<StoreManageModel>() {
            @Override
            protected void OnRequestBefore(Request request) {

            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(StoreStatisticsDataActivity.this,"请求失败");
            }

            @Override
            protected void onSuccess(Call call, Response response, StoreManageModel storeManageModel) {
               if (storeManageModel.getState() == 1){
                   store_mList.clear();
                   store_mList.addAll(storeManageModel.getData());
               }else {
                // Any state other than 1 and -3 shows the server's msg; a -3 state shows nothing.
                if (storeManageModel.getState() != -3)
                   ToastUtils.shortToast(StoreStatisticsDataActivity.this,storeManageModel.getMsg());
               }
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }

            @Override
            protected void onResponse(Response response) {

            }
        },map);
    }

    /**
     * Loads the headline totals for the current shop, date range and user. Success stores the data
     * and renders it through setTotalRecordData, while a failure or a state other than 1 or -3
     * shows the empty-state panel.
     */
    private void getTotalRecord(){
        HashMap<String,String> map = new HashMap<>();
        map.put("shop_id",shop_id);
        map.put("start_date",starTime);
        map.put("end_date",endTime);
        map.put("user_id",user_id);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "report/getTotalRecord", new BaseCallBack<RepotrtTotalRecordModel>() {
            @Override
            protected void OnRequestBefore(Request request) {

            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(StoreStatisticsDataActivity.this,"请求失败");
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(getResources().getString(R.string.request_error_please_tautology));
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, RepotrtTotalRecordModel repotrtTotalRecordModel) {
                if (repotrtTotalRecordModel.getState() == 1){
                    ll_no_search_data.setVisibility(View.GONE);
                    // Kept in a field because setTotalRecordData and the income dialog both read
                    // it.
                    totalRecordModel = repotrtTotalRecordModel.getData();
                    setTotalRecordData();
                }else {
                    if (repotrtTotalRecordModel.getState() != -3){
                        ToastUtils.shortToast(StoreStatisticsDataActivity.this,repotrtTotalRecordModel.getMsg());
                        ll_no_search_data.setVisibility(View.VISIBLE);
                        tv_refresh.setText(getResources().getString(R.string.no_data));
                    }

                }
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }

            @Override
            protected void onResponse(Response response) {

            }
        },map);
    }

    //收银的请求
    private void getReportDataList(){
        // Builds the cashier report request from the same shop, user and date inputs as the totals
        // call. OnRequestBefore shows loadingDialog, and the success, failure and error paths each
        // dismiss it.
        HashMap<String,String> map = new HashMap<>();
        map.put("shop_id",shop_id);
        map.put("user_id",user_id);
        map.put("start_date",starTime);
        map.put("end_date",endTime);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "statistics/reportanaly"
                , new BaseCallBack<ReportAnalyModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(StoreStatisticsDataActivity.this,"请求失败");
                loadingDialog.dismiss();
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(getResources().getString(R.string.request_error_please_tautology));
            }

            @Override
            protected void onSuccess(Call call, Response response, ReportAnalyModel reportAnalyModel) {
                loadingDialog.dismiss();
                if (reportAnalyModel.getState() == 1){
                    ll_no_search_data.setVisibility(View.GONE);
                    // Cleared before setRecordOrderData appends, so rows from the previous load or
                    // from the recharge tab do not pile up.
                    otherData_list.clear();
                    report_data = reportAnalyModel;
                    setRecordOrderData();

                }else {
                    if (reportAnalyModel.getState() != -3){
                        ToastUtils.shortToast(StoreStatisticsDataActivity.this,reportAnalyModel.getMsg());
                        ll_no_search_data.setVisibility(View.VISIBLE);
                        tv_refresh.setText(getResources().getString(R.string.no_data));
                    }

                }
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onResponse(Response response) {

            }
        },map);
    }

    //储值收入的请求
    private void getRechargeData(){
        // Recharge details for the current filter. Unlike the cashier path, setRechargeData clears
        // otherData_list itself and converts each recharge row into a list row.
        HashMap<String,String> map = new HashMap<>();
        map.put("shop_id",shop_id);
        map.put("start_date",starTime);
        map.put("end_date",endTime);
        map.put("user_id",user_id);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "report/getRechargeDetail", new BaseCallBack<RechargeModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(StoreStatisticsDataActivity.this,"请求失败");
                loadingDialog.dismiss();
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(getResources().getString(R.string.request_error_please_tautology));
            }

            @Override
            protected void onSuccess(Call call, Response response, RechargeModel rechargeModel) {
                loadingDialog.dismiss();
                if (rechargeModel.getState() == 1){
                    ll_no_search_data.setVisibility(View.GONE);
                    rechargeDetailsData.clear();
                    rechargeDetailsData.addAll(rechargeModel.getData());
                    setRechargeData();
                }else {
                    if (rechargeModel.getState() != -3){
                        // This toast uses the context from ContextUtil instead of the activity.
                        ToastUtils.shortToast(ContextUtil.getContext(),rechargeModel.getMsg());
                        ll_no_search_data.setVisibility(View.VISIBLE);
                        tv_refresh.setText(getResources().getString(R.string.no_data));
                    }

                }
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onResponse(Response response) {

            }
        },map);
    }

    /**
     * Delivered on the main thread, so it can touch filtrateDialog directly. It joins the shop
     * names into store_list_name and passes the list to the dialog. For shops "A" and "B" the
     * string becomes "A、B、", and an empty list changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBean eventBean){
        if (eventBean.getStore_list().size()>0){
            StringBuilder builder = new StringBuilder();
            for (int i = 0;i < eventBean.getStore_list().size();i ++){
                builder.append(eventBean.getStore_list().get(i).getShop_name()+"、");
            }

            store_list_name = builder.toString();
            filtrateDialog.updateShopName(eventBean.getStore_list());
            Log.e("com.solrario.yunguo", "-- 门店列表返回的数据 --"+builder.toString());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from keeping a reference to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Renders the totals: shop name, order count, card count, and the amount fields formatted
     * through FmtMicrometer.fmtMyriad. It needs totalRecordModel, which only the getTotalRecord
     * success path sets.
     */
    private void setTotalRecordData(){
        if (!shop_id.equals("0") && !shop_id.isEmpty()){
            tv_shop_name.setText(shop_Name);
        }else
            tv_shop_name.setText("全部店铺");

        tv_order_num.setText(totalRecordModel.getOrder_count());
        tv_card_num.setText(totalRecordModel.getCard_num());

        tv_order_pay_price.setText(FmtMicrometer.fmtMyriad(totalRecordModel.getOrder_amount()));
        tv_order_refund_price.setText(FmtMicrometer.fmtMyriad(totalRecordModel.getRecharge_order_amount()));
        tv_recharge_price.setText(FmtMicrometer.fmtMyriad(totalRecordModel.getRecharge_amount()));
        tv_income.setText(FmtMicrometer.fmtMyriad(totalRecordModel.getTotal_amount()));

        // A new income dialog is built after each successful totals load, so the one opened from
        // ll_income always carries the latest totals.
        incomeDetailsDialog = new StoreStatisticsIncomeDetailsDialog(StoreStatisticsDataActivity.this,totalRecordModel);
    }

    //收银
    private void setRecordOrderData(){
       // Copies other_data rows into the list, keeping only rows whose pay_money is non-null and
       // not exactly the string "0". For rows "0", "12.50" and null, only "12.50" is kept. A value
       // such as "0.00" does not equal "0" and is kept.
       if (report_data != null){
           for (int i = 0 ;i < report_data.getOther_data().size();i++){
               if (report_data.getOther_data().get(i).getPay_money()!= null && !report_data.getOther_data().get(i).getPay_money().equals("0"))
               otherData_list.add(report_data.getOther_data().get(i));
           }
       }
       payTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the list from the recharge details, applying the same "0" string rule as the
     * cashier path. Each kept row becomes a new OtherDataBean that carries only pay_money and
     * title.
     */
    private void setRechargeData(){
        otherData_list.clear();
        for (int i = 0 ;i < rechargeDetailsData.size(); i++){
          // As in the cashier path, pay_money is checked for null here before the comparison.
          if (rechargeDetailsData.get(i).getPay_money() != null && !rechargeDetailsData.get(i).getPay_money().equals("0")){
              ReportAnalyModel.OtherDataBean pay = new ReportAnalyModel.OtherDataBean();
              pay.setPay_money(rechargeDetailsData.get(i).getPay_money());
              pay.setTitle(rechargeDetailsData.get(i).getTitle());
              otherData_list.add(pay);
          }
        }
        payTypeAdapter.notifyDataSetChanged();
    }


    /**
     * The filter label and icon are highlighted only when both shop_id and shop_Name are
     * non-empty. A date-only filter with no shop name leaves them gray.
     */
    private void setFiltrateChecked(){
        if (!shop_id.isEmpty() && !shop_Name.isEmpty()){
            tv_filtrate.setTextColor(getResources().getColor(R.color.app_basic_color));
            iv_filtrate.setImageResource(R.drawable.icon_filtrate_true);
        }else {
            tv_filtrate.setTextColor(getResources().getColor(R.color.colorGray));
            iv_filtrate.setImageResource(R.drawable.icon_filtrate);
        }
    }

}
