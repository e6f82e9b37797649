/*
 * Shows a sales report for one shop, one employee and one date range, and lets the user change any
 * of the three. initData fills the shop and employee lists and computes every date range through
 * initTime. It then selects today and runs the first fetch. A tap on a time cell, or a result from
 * the store or employee picker, updates start_time/end_time, store_id or employee_id and calls
 * getReportDataList again. Each request reads those four fields, and on success it stores
 * report_data and calls setData. setData refills otherData_list, which is the same list
 * payTypeAdapter displays.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.utils.ContextUtil;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.Utils.PreferencesUtil;
import com.solrario.yunguo.Utils.StartDateToEndDateUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.MyGridView;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_main.Adapter.ChooseTimesDataAdapter;
import com.solrario.yunguo.modular_main.Adapter.OtherPayTypeAdapter;
import com.solrario.yunguo.modular_main.Model.CashierModel;
import com.solrario.yunguo.modular_main.Model.ReportAnalyModel;
import com.solrario.yunguo.modular_main.Model.StoreManageModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class DailyStatementActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * 请求返回值
     **/
    private static final int STORE_LIST_REQUEST_CODE = 176;
    /**
     * Both request codes are matched in onActivityResult to tell a returned store pick from a
     * returned employee pick.
     */
    private static final int EMPLOYEE_LIST_REQUEST_CODE = 177;
    private LinearLayout back;
    private TextView mainTittle;
    private TextView secondTittle;
    private TextView tv_shop_name;
    private TextView tv_employee_name;
    private TextView tv_turnover;
    private TextView tv_order_umber;
    private TextView tv_order_price;
    private TextView tv_cash_price;
    private TextView tv_wechart_price;
    private TextView tv_data_Alipay;
    private TextView tv_data_vip_card;
    private TextView tv_data_back_card;
    private TextView tv_count_small_change;
    private TextView tv_data_refund_price;
    private TextView tv_data_sell_price;
    private TextView tv_data_gross_margin;
    private TextView tv_data_gross_profit_rate;
    private TextView tv_data_shouqianba;
    private RelativeLayout rl_cash;
    private RelativeLayout rl_wechart;
    private RelativeLayout rl_Alipay;
    private RelativeLayout rl_vip_card;
    private RelativeLayout rl_back_card;
    private RelativeLayout rl_shouqianba;
    private ImageView iv_shop_more;
    private ImageView iv_employee_more;
    private MyGridView gv_choose_time;
    private MyListView lv_other_pay;
    private ChooseTimesDataAdapter timesDataAdapter;
    private OtherPayTypeAdapter payTypeAdapter;

    private StoreManageModel.DataBean store_data;
    private CashierModel.DataBean cashier_data;
    /**
     * Read from the "employee_data" preference in initData; it is null if nothing is stored there.
     */
    private CashierModel employeeData;
    private UserDataModel.userInfo userInfo;

    /**
     * "0" is sent as shop_id/user_id until a single shop or employee is found in initData or one
     * is picked; with several shops and none picked, the request still carries "0".
     */
    private String store_id = "0";
    private String employee_id = "0";
    /**
     * 各时间段的起止日期
     **/
    private String today_time = "";
    private String yesterday_time = "";
    private String this_week_start_time = "";
    private String this_week_end_time = "";
    private String last_week_start_time = "";
    private String last_week_end_time = "";
    private String this_month_start_time = "";
    private String this_month_end_time = "";
    private String last_month_start_time = "";
    private String last_month_end_time = "";
    /**
     * The range sent with every request, copied from one of the precomputed pairs above by
     * initData or onItemClick.
     */
    private String start_time = "";
    private String end_time = "";

    private ArrayList<UserDataModel.userInfo.shopList> shopData;
    private ArrayList<CashierModel.DataBean> employee_list;
    /**
     * The order of this resource array must match the position mapping in onItemClick (0 today … 5
     * last month).
     */
    private List<String> time_list;

    /**
     * 日报表数据
     **/
    private ReportAnalyModel report_data;
    /**
     * The same list instance is handed to payTypeAdapter, so it is only cleared and refilled in
     * place; reassigning it would leave the adapter showing the old list.
     */
    private ArrayList<ReportAnalyModel.OtherDataBean> otherData_list;

    @Override
    public int inflateView() {
        return R.layout.act_daily_statement;
    }

    @Override
    public void initView() {
        // The back view id is resolved through com.luck.picture.lib.R rather than the app's own R
        // class.
        back = (LinearLayout) findViewById(com.luck.picture.lib.R.id.back);

        mainTittle = (TextView) findViewById(R.id.mainTittle);
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        tv_employee_name = (TextView) findViewById(R.id.tv_employee_name);
        tv_turnover = (TextView) findViewById(R.id.tv_turnover);
        tv_order_umber = (TextView) findViewById(R.id.tv_order_umber);
        tv_order_price = (TextView) findViewById(R.id.tv_order_price);
        tv_cash_price = (TextView) findViewById(R.id.tv_cash_price);
        tv_wechart_price = (TextView) findViewById(R.id.tv_wechart_price);
        tv_data_Alipay = (TextView) findViewById(R.id.tv_data_Alipay);
        tv_data_vip_card = (TextView) findViewById(R.id.tv_data_vip_card);
        tv_data_back_card = (TextView) findViewById(R.id.tv_data_back_card);
        tv_count_small_change = (TextView) findViewById(R.id.tv_count_small_change);
        tv_data_refund_price = (TextView) findViewById(R.id.tv_data_refund_price);
        tv_data_sell_price = (TextView) findViewById(R.id.tv_data_sell_price);
        tv_data_gross_margin = (TextView) findViewById(R.id.tv_data_gross_margin);
        tv_data_gross_profit_rate = (TextView) findViewById(R.id.tv_data_gross_profit_rate);
        tv_data_shouqianba = (TextView) findViewById(R.id.tv_data_shouqianba);
        rl_cash = (RelativeLayout) findViewById(R.id.rl_cash);
        rl_wechart = (RelativeLayout) findViewById(R.id.rl_wechart);
        rl_Alipay = (RelativeLayout) findViewById(R.id.rl_Alipay);
        rl_vip_card = (RelativeLayout) findViewById(R.id.rl_vip_card);
        rl_back_card = (RelativeLayout) findViewById(R.id.rl_back_card);
        rl_shouqianba = (RelativeLayout) findViewById(R.id.rl_shouqianba);
        iv_shop_more = (ImageView) findViewById(R.id.iv_shop_more);
        iv_employee_more = (ImageView) findViewById(R.id.iv_employee_more);
        gv_choose_time = (MyGridView) findViewById(R.id.gv_choose_time);
        lv_other_pay = (MyListView) findViewById(R.id.lv_other_pay);

        mainTittle.setText(R.string.data_manage);
        /**
         * 金额这几行隐藏
         **/
        rl_cash.setVisibility(View.GONE);
        // rl_shouqianba is not hidden here, so that row stays visible; the rows hidden here get no
        // value in setData either.
        rl_wechart.setVisibility(View.GONE);
        rl_Alipay.setVisibility(View.GONE);
        rl_vip_card.setVisibility(View.GONE);
        rl_back_card.setVisibility(View.GONE);

    }

    @Override
    public void initData() {
        shopData = new ArrayList<>();
        userInfo = UserManager.get().getUserInfo();
        // With no user info shopData stays empty, and tapping the shop name then shows the no-data
        // toast in onClick.
        if (userInfo != null) {
            shopData.addAll(userInfo.getShop_list());
            // A single shop is locked in: its id replaces "0", the arrow is hidden, and onClick
            // returns without opening the picker.
            if (shopData.size() == 1) {
                tv_shop_name.setText(shopData.get(0).getShop_name());
                store_id = shopData.get(0).getShop_id();
                iv_shop_more.setVisibility(View.GONE);
            } else {
                tv_shop_name.setText("全部门店");
            }
        }

        employee_list = new ArrayList<>();
        if (PreferencesUtil.getPreferences(this, "employee_data") != null) {
            /**
             * 员工信息
             **/
            employeeData = (CashierModel) PreferencesUtil.getPreferences(this, "employee_data");
            employee_list.addAll(employeeData.getData());
            // Same rule as for shops: one employee fixes employee_id and hides the arrow, and
            // several show the "all employees" label and keep "0".
            if (employee_list.size() == 1) {
                tv_employee_name.setText(employee_list.get(0).getEmployee_name());
                employee_id = employee_list.get(0).getUser_id();
                iv_employee_more.setVisibility(View.GONE);
            } else {
                tv_employee_name.setText("全部员工");
            }
        }

        /**
         * 初始化当前所有时间段
         **/
        initTime();
        /** 默认选择今天 **/
        start_time = today_time;
        // Needs initTime to have run first, otherwise today_time is still "" and the first request
        // goes out with empty dates.
        end_time = today_time;

        String[] times = this.getResources().getStringArray(R.array.data_times);
        time_list = new ArrayList<>();
        // Arrays.asList gives a fixed-size view over the resource array, so the adapter's list
        // cannot grow or shrink.
        time_list = Arrays.asList(times);
        timesDataAdapter = new ChooseTimesDataAdapter(this, time_list);
        gv_choose_time.setAdapter(timesDataAdapter);
        gv_choose_time.setOnItemClickListener(this);
        // Highlighting position 0 keeps the grid in step with the default today range set above.
        timesDataAdapter.setSelectPosition(0);
        timesDataAdapter.notifyDataSetChanged();

        otherData_list = new ArrayList<>();
        payTypeAdapter = new OtherPayTypeAdapter(this, otherData_list);
        lv_other_pay.setAdapter(payTypeAdapter);

        // When offline, only a toast is shown and the report views keep their layout defaults.
        if (ConnectUtils.checkNetworkState(this)) {
            getReportDataList();
        } else {
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_shop_name.setOnClickListener(this);
        tv_employee_name.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The intent is only used by the two picker branches; the back branch ignores it.
        Intent intent = new Intent();
        if (v == back) {
            finish();
        } else if (v == tv_shop_name) {
            /**
             * 选择门店
             **/
            if (shopData.size() > 1) {
                intent.setClass(this, StoreListActivity.class);
                startActivityForResult(intent, STORE_LIST_REQUEST_CODE);
            } else if (shopData.size() == 1) {
                return;
            } else {
                ToastUtils.shortToast(this, getResources().getString(R.string.this_account_no_data));
            }

        } else if (v == tv_employee_name) {
            /**
             * 选择员工
             **/
            if (!store_id.isEmpty()) {
                if (employee_list.size() > 1) {
                    intent.setClass(this, EmployeeActivity.class);
                    intent.putExtra("store_id", store_id);
                    startActivityForResult(intent, EMPLOYEE_LIST_REQUEST_CODE);
                } else if (employee_list.size() == 1) {
                    return;
                } else {
                    ToastUtils.shortToast(this, getResources().getString(R.string.this_store_no_employee));
                }
            } else {
                ToastUtils.shortToast(this, "请选择门店");
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /**
         * 今天 0 昨天 1 本周 2 上周 3 本月 4 上月 5
         **/
        timesDataAdapter.setSelectPosition(position);
        timesDataAdapter.notifyDataSetChanged();
        // Example: tapping position 3 copies last_week_start_time/last_week_end_time. Any position
        // above 5 leaves the previous range untouched but still refetches.
        if (position == 0) {
            start_time = today_time;
            end_time = today_time;
        } else if (position == 1) {
            start_time = yesterday_time;
            end_time = yesterday_time;
        } else if (position == 2) {
            start_time = this_week_start_time;
            end_time = this_week_end_time;
        } else if (position == 3) {
            start_time = last_week_start_time;
            end_time = last_week_end_time;
        } else if (position == 4) {
            start_time = this_month_start_time;
            end_time = this_month_end_time;
        } else if (position == 5) {
            start_time = last_month_start_time;
            end_time = last_month_end_time;
        }
        if (ConnectUtils.checkNetworkState(this)) {
            getReportDataList();
        } else {
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /** 成功 **/
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == STORE_LIST_REQUEST_CODE) {
                store_data = (StoreManageModel.DataBean) data.getSerializableExtra("store_item");
                tv_shop_name.setText(store_data.getShop_name());
                // Changing the store leaves employee_id as it was, so the next request combines
                // the new shop with the previously chosen employee.
                store_id = store_data.getShop_id();
                /** 获取选中店铺的报表数据 **/
                if (ConnectUtils.checkNetworkState(this)) {
                    getReportDataList();
                } else {
                    ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
                }
            } else if (requestCode == EMPLOYEE_LIST_REQUEST_CODE) {
                cashier_data = (CashierModel.DataBean) data.getSerializableExtra("cashier_item");
                tv_employee_name.setText(cashier_data.getEmployee_name());
                employee_id = cashier_data.getUser_id();
                if (ConnectUtils.checkNetworkState(this)) {
                    getReportDataList();
                } else {
                    ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
                }
            }
        }
    }

    /**
     * 获取日报表数据
     **/
    private void getReportDataList() {
        // All four filters come from the activity's fields, so the request always reflects the
        // latest shop, employee and date selection.
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id", store_id);
        params.put("user_id", employee_id);
        params.put("start_date", start_time);
        params.put("end_date", end_time);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "statistics/reportanaly", new BaseCallBack<ReportAnalyModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                // The dialog shown here is dismissed in onFailure, onSuccess and onEror, so every
                // end path closes it.
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(ContextUtil.getContext(), "请求失败");
                loadingDialog.dismiss();
            }

            @Override
            protected void onResponse(Response response) {

            }

            @Override
            protected void onSuccess(Call call, Response response, ReportAnalyModel reportAnalyModel) {
                loadingDialog.dismiss();
                // State 1 replaces the report; -3 is ignored without a message; any other state
                // shows the server's msg and keeps the old report.
                if (reportAnalyModel.getState() == 1) {
                    // Cleared before setData refills it, so pay types from an earlier request do
                    // not pile up.
                    otherData_list.clear();
                    report_data = reportAnalyModel;
                    setData();
                } else if (reportAnalyModel.getState() == -3) {
                    return;
                } else {
                    ToastUtils.shortToast(ContextUtil.getContext(), reportAnalyModel.getMsg());
                }
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onEror(Call call, int state, Exception e) {
                loadingDialog.dismiss();
            }
        }, params);

    }

    /**
     * 初始化当前所有时间段
     **/
    private void initTime() {
        /** 今天 **/
        today_time = StartDateToEndDateUtils.getDateStr(Calendar.getInstance().getTime(), "yyyy-MM-dd");
        /** 昨天 **/
        yesterday_time = StartDateToEndDateUtils.getYesterDay();
        /** 本周开始时间,结束时间 **/
        this_week_start_time = StartDateToEndDateUtils.getTimeInterval().toString().substring(0, 10);
        // The interval string is split by position: the first 10 characters (a yyyy-MM-dd date)
        // give the start, and everything after index 11 gives the end, skipping one separator
        // character. getTimeInterval is called again for each substring, so every call must return
        // the same layout.
        this_week_end_time = StartDateToEndDateUtils.getTimeInterval().toString().substring(11, StartDateToEndDateUtils.getTimeInterval().toString().length());
        /** 上周开始时间,结束时间 **/
        last_week_start_time = StartDateToEndDateUtils.getLastTimeInterval(-1).toString().substring(0, 10);
        // Same positional split as this week, applied to the interval that getLastTimeInterval(-1)
        // returns.
        last_week_end_time = StartDateToEndDateUtils.getLastTimeInterval(-1).toString().substring(11, StartDateToEndDateUtils.getLastTimeInterval(-1).toString().length());
        /** 本月开始时间 结束时间 **/
        this_month_start_time = StartDateToEndDateUtils.getCurrentMonthStartTime();
        this_month_end_time = StartDateToEndDateUtils.getCurrentMonthEndTime();
        /** 上月 开始时间 结束时间 **/
        last_month_start_time = StartDateToEndDateUtils.getLastMonthStartTime();
        last_month_end_time = StartDateToEndDateUtils.getLastMonthEndTime();
    }

    /**
     * 设置数据
     **/
    private void setData() {
        if (report_data != null) {
            // Only report_data is null-checked; getData() and its fields are used directly.
            ReportAnalyModel.DataBean dataBean = report_data.getData();
            /**营业订单**/
            tv_order_umber.setText(dataBean.getOrder_count().toString());
            /**营业额**/
            tv_turnover.setText(FmtMicrometer.fmtMyriad(dataBean.getEnd_amount().toString()));
            /**客单价**/
            tv_order_price.setText(dataBean.getSingle_price());
            /**退款**/
            tv_data_refund_price.setText(FmtMicrometer.fmtMicrometer(dataBean.getRefund_amount()));
            /** 销售额 **/
            tv_data_sell_price.setText(FmtMicrometer.fmtMicrometer(dataBean.getEnd_amount()));
            /**毛利**/
            tv_data_gross_margin.setText(FmtMicrometer.fmtMicrometer(dataBean.getGross_amount()));
            /**毛利率**/
            tv_data_gross_profit_rate.setText(FmtMicrometer.fmtMicrometer(dataBean.getGross_interest_rate()) + "%");
            /**
             * 其余支付方式  过滤值为0,null的数据
             **/
            if (report_data != null) {
                for (int i = 0; i < report_data.getOther_data().size(); i++) {
                    // Drops entries whose pay_money is null or exactly the string "0"; the compare
                    // is textual, so a value such as "0.00" is still listed.
                    if (report_data.getOther_data().get(i).getPay_money() != null && !(report_data.getOther_data().get(i).getPay_money().equals("0"))) {
                        /**
                         * 其余支付方式
                         **/
                        otherData_list.add(report_data.getOther_data().get(i));
                    }
                }
            }
            // Needed because otherData_list was changed in place; without it the list view keeps
            // showing the previous rows.
            payTypeAdapter.notifyDataSetChanged();
        }
    }
}
