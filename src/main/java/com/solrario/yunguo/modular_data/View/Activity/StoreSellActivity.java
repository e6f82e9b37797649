/*
 * Shows a paged sales ranking of stores for one store choice and one date range, with totals shown
 * above the list. The fields store_id, start_time, end_time, page, order_type and the four
 * direction flags are shared state: every trigger (time grid tap, store picked in
 * StoreListActivity, sort header tap, pull refresh, load-more footer) changes some of them and
 * then calls geStoreSellList. That method posts them to the "statistics/shopsalesrank" endpoint.
 * Its callback either replaces or extends store_sell_data depending on page, shows or hides the
 * load-more footer, and fills the totals panel.
 */
package com.solrario.yunguo.modular_data.View.Activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.utils.ContextUtil;
import com.solrario.yunguo.R;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.Utils.StartDateToEndDateUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.MyGridView;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.Widget.PullToRefreshView;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Adapter.StoreSellAdapter;
import com.solrario.yunguo.modular_data.Model.StoreSellModel;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_main.Adapter.ChooseTimesDataAdapter;
import com.solrario.yunguo.modular_main.Model.StoreManageModel;
import com.solrario.yunguo.modular_main.View.Activity.StoreListActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The activity is its own listener for view clicks, time grid item taps and both pull-to-refresh
 * directions, so every user action arrives in one of the methods below.
 */
public class StoreSellActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    private LinearLayout back;
    private TextView mainTitle, secondTitle;
    /**
     * Sent as "shop_id" on every request; initData sets it to "0" before the first load, and
     * onActivityResult replaces it with the id of the store picked in the list screen.
     */
    private String store_id = "";
    /**
     * Shops of the logged-in user; its size decides whether the store picker opens at all (only
     * when more than one shop).
     */
    private ArrayList<UserDataModel.userInfo.shopList> shopData;
    private TextView tv_shop_name, tv_refresh;
    private MyListView lv_store_sell;
    private MyGridView gv_choose_time;
    private static final int STORE_MEMBER_REQUEST_CODE = 193;// 选择门店
    private LinearLayout ll_selsect_shop, ll_no_search_data;
    /**
     * The same list instance is handed to StoreSellAdapter, so it is only cleared and refilled in
     * place, followed by notifyDataSetChanged; assigning a new list would detach it from the
     * adapter.
     */
    private ArrayList<StoreSellModel.DataBean> store_sell_data;
    private StoreSellAdapter storeSellAdapter;
    /**
     * 1-based page sent to the server; every new query resets it to 1, load-more raises it by one,
     * and a failed request lowers it again when it is above 1.
     */
    private int page = 1;
    private StoreManageModel.DataBean store_data;
    private UserDataModel.userInfo userInfo;
    private ImageView iv_more_store;
    private LinearLayout ll_store_sall_statistics;
    private TextView tv_total_guest_folio_number, tv_total_guest_folio_price,
            tv_total_gross_margin, tv_total_gross_progit_rate;
    private LinearLayout ll_order_count, ll_single_price, ll_gross_amount, ll_order_amount;
    private ImageView iv_order_count, iv_single_price, iv_gross_amount, iv_order_amount;
    // 选择时间
    private String today_time = "", yesterday_time = "", this_week_start_time = "", this_week_end_time = "", last_week_start_time = "",
            last_week_end_time = "", this_month_start_time = "", this_month_end_time = "",
            last_month_start_time = "", last_month_end_time = "", start_time = "", end_time = "";
    /**
     * Totals from the response's getData_all, written to the four total TextViews by
     * setTongJiData.
     */
    private StoreSellModel.DataAllBean store_sell_tongji;
    private ChooseTimesDataAdapter timesDataAdapter;
    private List<String> time_list;
    /**
     * One direction flag per sortable column; true makes getSortType send the bare key, false the
     * key with a leading "-". Each flag keeps its value while another column is active.
     */
    private boolean is_ascending_count = true, is_ascending_single_price = true,
            is_ascending_gross_amount = true, is_ascending_order_amount = true;
    /**
     * Active sort column, 1 order count, 2 single price, 3 gross amount, 4 order amount; picks
     * which flag getSortType reads and which icons setSortImage resets.
     */
    private int order_type = 1;
    /**
     * Load-more row, inflated on first need by showLoadMore and then reused for every later add
     * and remove.
     */
    private View footerView;
    private PullToRefreshView pull_refresh;

    @Override
    public int inflateView() {
        return R.layout.act_store_sell;
    }

    @Override
    public void initView() {
        back = (LinearLayout) findViewById(R.id.back);
        mainTitle = (TextView) findViewById(R.id.main_title);
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        gv_choose_time = (MyGridView) findViewById(R.id.gv_choose_time);
        lv_store_sell = (MyListView) findViewById(R.id.lv_store_sell);
        ll_no_search_data = (LinearLayout) findViewById(R.id.ll_no_search_data);
        tv_refresh = (TextView) findViewById(R.id.tv_refresh);
        ll_selsect_shop = (LinearLayout) findViewById(R.id.ll_selsect_shop);
        pull_refresh = (PullToRefreshView) findViewById(R.id.pull_refresh);
        iv_more_store = (ImageView) findViewById(R.id.iv_more_store);
        ll_store_sall_statistics = (LinearLayout) findViewById(R.id.ll_store_sall_statistics);
        tv_total_guest_folio_number = (TextView) findViewById(R.id.tv_total_guest_folio_number);
        tv_total_guest_folio_price = (TextView) findViewById(R.id.tv_total_guest_folio_price);
        tv_total_gross_margin = (TextView) findViewById(R.id.tv_total_gross_margin);
        tv_total_gross_progit_rate = (TextView) findViewById(R.id.tv_total_gross_progit_rate);
        ll_order_count = (LinearLayout) findViewById(R.id.ll_order_count);
        ll_single_price = (LinearLayout) findViewById(R.id.ll_single_price);
        ll_gross_amount = (LinearLayout) findViewById(R.id.ll_gross_amount);
        ll_order_amount = (LinearLayout) findViewById(R.id.ll_order_amount);
        iv_order_count = (ImageView) findViewById(R.id.iv_order_count);
        iv_single_price = (ImageView) findViewById(R.id.iv_single_price);
        iv_gross_amount = (ImageView) findViewById(R.id.iv_gross_amount);
        iv_order_amount = (ImageView) findViewById(R.id.iv_order_amount);
        // 默认正序
        iv_order_count.setImageResource(R.mipmap.icon_ascending_order);
        mainTitle.setText("门店销售排行");
    }

    @Override
    public void initData() {
        shopData = new ArrayList<>();
        userInfo = UserManager.get().getUserInfo();
        if (userInfo != null) {
            // The user's shop list is copied into shopData; its count controls the picker arrow
            // here and the guard in onClick.
            shopData.addAll(userInfo.getShop_list());
            // 商户下只有一家门店,隐藏切换该门店的图标
            if (shopData.size() == 1) {
                // 默认显示第一家门店
                tv_shop_name.setText(shopData.get(0).getShop_name());
                // 拿到当前默认门店的id
                store_id = shopData.get(0).getShop_id();
                iv_more_store.setVisibility(View.GONE);
            } else {
                tv_shop_name.setText("全部门店");
            }
        }
        initTime();
        // Today's range matches grid position 0, which is marked selected a few lines below, so
        // the highlighted cell and the query agree on first load.
        start_time = today_time;
        end_time = today_time;
        String[] strarray =getResources().getStringArray(R.array.data_times);
        time_list = new ArrayList<>();
        time_list = Arrays.asList(strarray);
        // Labels come from the data_times string array; onItemClick reads positions 0 to 5 of this
        // grid as today, yesterday, this week, last week, this month and last month.
        timesDataAdapter = new ChooseTimesDataAdapter(this, time_list);
        gv_choose_time.setAdapter(timesDataAdapter);
        gv_choose_time.setOnItemClickListener(this);
        timesDataAdapter.setSelectPosition(0);
        timesDataAdapter.notifyDataSetChanged();
        store_sell_data = new ArrayList<>();
        storeSellAdapter = new StoreSellAdapter(this, store_sell_data);
        lv_store_sell.setAdapter(storeSellAdapter);
        Log.e("com.solrario.yunguo", "---------------------" + FmtMicrometer.fmtMyriad("556655.33"));
        store_id = "0";
        // First load; without network the empty panel is shown with retry text and a toast, and
        // nothing is requested.
        if (ConnectUtils.checkNetworkState(this)) {
            geStoreSellList();
        } else {
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, this.getResources().getString(R.string.connect_error));
        }

    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        ll_selsect_shop.setOnClickListener(this);
        pull_refresh.setOnFooterRefreshListener(this);
        pull_refresh.setOnHeaderRefreshListener(this);
        ll_order_count.setOnClickListener(this);
        ll_single_price.setOnClickListener(this);
        ll_gross_amount.setOnClickListener(this);
        ll_order_amount.setOnClickListener(this);
    }

    /**
     * 时间选择器处理
     */
    private void initTime() {
        // All ranges are computed once, from initData, so they keep the dates of the moment the
        // screen opened even if it stays open past midnight.
        today_time = StartDateToEndDateUtils.getDateStr(Calendar.getInstance().getTime(), "yyyy-MM-dd");
        yesterday_time = StartDateToEndDateUtils.getYesterDay();
        // The interval's string form holds two 10-character dates; characters 0 to 9 are the start
        // and everything from index 11 on is the end, skipping the single character at index 10.
        this_week_start_time = StartDateToEndDateUtils.getTimeInterval().toString().substring(0, 10); //获取本周一的日期
        this_week_end_time = StartDateToEndDateUtils.getTimeInterval().toString().substring(11, StartDateToEndDateUtils.getTimeInterval().toString().length());//获取本周日的日期
        // Argument -1 selects the week before the current one; the string is split the same way as
        // for this week.
        last_week_start_time = StartDateToEndDateUtils.getLastTimeInterval(-1).toString().substring(0, 10);
        last_week_end_time = StartDateToEndDateUtils.getLastTimeInterval(-1).toString().substring(11, StartDateToEndDateUtils.getLastTimeInterval(-1).toString().length());
        this_month_start_time = StartDateToEndDateUtils.getCurrentMonthStartTime();
        this_month_end_time = StartDateToEndDateUtils.getCurrentMonthEndTime();
        last_month_start_time = StartDateToEndDateUtils.getLastMonthStartTime();
        last_month_end_time = StartDateToEndDateUtils.getLastMonthEndTime();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields found in initView.
        if (v == back) {// 返回
            finish();
        } else if (v == ll_selsect_shop) {// 选择门店
            // With one shop or none the tap is ignored, which fits the hidden arrow set in
            // initData.
            if (shopData.size() > 1) {
                Intent store_list = new Intent();
                store_list.setClass(StoreSellActivity.this, StoreListActivity.class);
                startActivityForResult(store_list, STORE_MEMBER_REQUEST_CODE);
            }
        } else if (v == ll_order_count) {// 排序--订单数
            // Each tap flips the direction. Starting from true, the first tap sets false, shows
            // the descending icon and sends "-order_count"; the next tap sets true and sends
            // "order_count".
            if (is_ascending_count) {
                if (ConnectUtils.checkNetworkState(StoreSellActivity.this)) {
                    page = 1;
                    // Clearing here empties the list at once; onSuccess also clears when page is
                    // 1, so the rows are replaced either way.
                    store_sell_data.clear();
                    order_type = 1;
                    is_ascending_count = false;
                    iv_order_count.setImageResource(R.mipmap.icon_descending_order);
                    geStoreSellList();
                } else {
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(R.string.connect_error_please_tautology);
                    ToastUtils.shortToast(StoreSellActivity.this, this.getResources().getString(R.string.connect_error));
                }
            } else {
                if (ConnectUtils.checkNetworkState(StoreSellActivity.this)) {
                    page = 1;
                    store_sell_data.clear();
                    order_type = 1;
                    is_ascending_count = true;
                    iv_order_count.setImageResource(R.mipmap.icon_ascending_order);
                    geStoreSellList();
                } else {
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(R.string.connect_error_please_tautology);
                    ToastUtils.shortToast(StoreSellActivity.this, this.getResources().getString(R.string.connect_error));
                }
            }
            // Runs even when offline, resetting the other three column icons according to the
            // unchanged order_type.
            setSortImage();
        } else if (v == ll_single_price) {// 排序--客单价
            // Same toggle for column 2; from the start state the first tap sends "-single_price"
            // and makes this the active column.
            if (is_ascending_single_price) {
                if (ConnectUtils.checkNetworkState(StoreSellActivity.this)) {
                    page = 1;
                    store_sell_data.clear();
                    order_type = 2;
                    is_ascending_single_price = false;
                    iv_single_price.setImageResource(R.mipmap.icon_descending_order);
                    geStoreSellList();
                } else {
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(R.string.connect_error_please_tautology);
                    ToastUtils.shortToast(StoreSellActivity.this, this.getResources().getString(R.string.connect_error));
                }
            } else {
                if (ConnectUtils.checkNetworkState(StoreSellActivity.this)) {
                    page = 1;
                    store_sell_data.clear();
                    order_type = 2;
                    is_ascending_single_price = true;
                    iv_single_price.setImageResource(R.mipmap.icon_ascending_order);
                    geStoreSellList();
                } else {
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(R.string.connect_error_please_tautology);
                    ToastUtils.shortToast(StoreSellActivity.this, this.getResources().getString(R.string.connect_error));
                }
            }
            setSortImage();
        } else if (v == ll_gross_amount) {// 排序--销售额
            // Same toggle for column 3, sending "gross_amount" or "-gross_amount".
            if (is_ascending_gross_amount) {
                if (ConnectUtils.checkNetworkState(StoreSellActivity.this)) {
                    page = 1;
                    store_sell_data.clear();
                    order_type = 3;
                    is_ascending_gross_amount = false;
                    iv_gross_amount.setImageResource(R.mipmap.icon_descending_order);
                    geStoreSellList();
                } else {
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(R.string.connect_error_please_tautology);
                    ToastUtils.shortToast(StoreSellActivity.this, this.getResources().getString(R.string.connect_error));
                }
            } else {
                if (ConnectUtils.checkNetworkState(StoreSellActivity.this)) {
                    page = 1;
                    store_sell_data.clear();
                    order_type = 3;
                    is_ascending_gross_amount = true;
                    iv_gross_amount.setImageResource(R.mipmap.icon_ascending_order);
                    geStoreSellList();
                } else {
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(R.string.connect_error_please_tautology);
                    ToastUtils.shortToast(StoreSellActivity.this, this.getResources().getString(R.string.connect_error));
                }
            }
            setSortImage();
        } else if (v == ll_order_amount) {// 排序--毛利率
            // Same toggle for column 4, sending "order_amount" or "-order_amount".
            if (is_ascending_order_amount) {
                if (ConnectUtils.checkNetworkState(StoreSellActivity.this)) {
                    page = 1;
                    store_sell_data.clear();
                    order_type = 4;
                    is_ascending_order_amount = false;
                    iv_order_amount.setImageResource(R.mipmap.icon_descending_order);
                    geStoreSellList();
                } else {
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(R.string.connect_error_please_tautology);
                    ToastUtils.shortToast(StoreSellActivity.this, this.getResources().getString(R.string.connect_error));
                }
            } else {
                if (ConnectUtils.checkNetworkState(StoreSellActivity.this)) {
                    page = 1;
                    store_sell_data.clear();
                    order_type = 4;
                    is_ascending_order_amount = true;
                    iv_order_amount.setImageResource(R.mipmap.icon_ascending_order);
                    geStoreSellList();
                } else {
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(R.string.connect_error_please_tautology);
                    ToastUtils.shortToast(StoreSellActivity.this, this.getResources().getString(R.string.connect_error));
                }
            }
            setSortImage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data and matches the store request code changes
        // the query; a cancelled picker leaves everything as it was.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                /*选择门店*/
                if (requestCode == STORE_MEMBER_REQUEST_CODE) {
                    // The picker returns the chosen store as a Serializable extra under
                    // "store_item".
                    store_data = (StoreManageModel.DataBean) data.getSerializableExtra("store_item");
                    tv_shop_name.setText(store_data.getShop_name());
                    // 拿到当前默认门店的id
                    store_id = store_data.getShop_id();
                    if (ConnectUtils.checkNetworkState(this)) {
                        // Old rows are not cleared here; they stay visible until the response,
                        // where page 1 makes onSuccess replace them.
                        page = 1;
                        geStoreSellList();
                    } else {
                        ll_no_search_data.setVisibility(View.VISIBLE);
                        tv_refresh.setText(R.string.connect_error_please_tautology);
                        ToastUtils.shortToast(StoreSellActivity.this, this.getResources().getString(R.string.connect_error));
                    }

                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped cell is highlighted before the request, so it stays highlighted even when the
        // network check below fails.
        timesDataAdapter.setSelectPosition(position);
        timesDataAdapter.notifyDataSetChanged();
        // Positions above 5 match no branch and keep the previous range, and the request is still
        // sent.
        if (position == 0) {// 今天
            start_time = today_time;
            end_time = today_time;
        } else if (position == 1) {// 昨天
            start_time = yesterday_time;
            end_time = yesterday_time;
        } else if (position == 2) {// 本周
            start_time = this_week_start_time;
            end_time = this_week_end_time;
        } else if (position == 3) {// 上周
            start_time = last_week_start_time;
            end_time = last_week_end_time;
        } else if (position == 4) {// 本月
            start_time = this_month_start_time;
            end_time = this_month_end_time;
        } else if (position == 5) {// 上月
            start_time = last_month_start_time;
            end_time = last_month_end_time;
        }
        if (ConnectUtils.checkNetworkState(this)) {
            // A new range always starts from the first page so the response replaces the current
            // rows.
            page = 1;
            geStoreSellList();
        } else {
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(StoreSellActivity.this, this.getResources().getString(R.string.connect_error));
        }
    }

    /**
     * 重置排序标识
     */
    private void setSortImage() {
        // Only the three inactive icons are reset; the active column's icon was already set to its
        // direction in onClick.
        if (order_type == 1) {// 订单数
            iv_single_price.setImageResource(R.mipmap.icon_descending_default);
            iv_gross_amount.setImageResource(R.mipmap.icon_descending_default);
            iv_order_amount.setImageResource(R.mipmap.icon_descending_default);
        } else if (order_type == 2) {// 客单价
            iv_order_count.setImageResource(R.mipmap.icon_descending_default);
            iv_gross_amount.setImageResource(R.mipmap.icon_descending_default);
            iv_order_amount.setImageResource(R.mipmap.icon_descending_default);
        } else if (order_type == 3) {// 销售额
            iv_order_count.setImageResource(R.mipmap.icon_descending_default);
            iv_single_price.setImageResource(R.mipmap.icon_descending_default);
            iv_order_amount.setImageResource(R.mipmap.icon_descending_default);
        } else if (order_type == 4) {// 毛利率
            iv_order_count.setImageResource(R.mipmap.icon_descending_default);
            iv_single_price.setImageResource(R.mipmap.icon_descending_default);
            iv_gross_amount.setImageResource(R.mipmap.icon_descending_default);
        }
    }

    /**
     * 获取服务器接口需要的排序数据
     */
    private String getSortType() {
        // Returns "" when order_type is outside 1 to 4, and that empty string is then sent as
        // "sort".
        String type = "";
        if (order_type == 1) {// 订单数
            // Example: order_type 1 with is_ascending_count false gives "-order_count".
            type = is_ascending_count ? "order_count" : "-order_count";
        } else if (order_type == 2) {// 客单价
            type = is_ascending_single_price ? "single_price" : "-single_price";
        } else if (order_type == 3) {// 销售额
            type = is_ascending_gross_amount ? "gross_amount" : "-gross_amount";
        } else if (order_type == 4) {// 毛利率
            type = is_ascending_order_amount ? "order_amount" : "-order_amount";
        }
        return type;
    }

    /**
     * 获取销售排行
     */
    private void geStoreSellList() {
        // All values go as strings; page is turned into text by concatenation, for example 2
        // becomes "2".
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id", store_id);
        params.put("start_date", start_time);
        params.put("end_date", end_time);
        params.put("page", page + "");
        // 排序  order_type
        params.put("sort", getSortType());
        // Posts to the base URL from MyApplication plus the ranking path; the loading dialog opens
        // before sending and is dismissed in onSuccess, onFailure and onEror.
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "statistics/shopsalesrank", new BaseCallBack<StoreSellModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(StoreSellActivity.this, "请求失败");
                loadingDialog.dismiss();
                // Undoes the increment done by load-more, so a failed page 2 puts page back to 1
                // and the next load-more asks for page 2 again.
                if (page > 1) page--;
            }

            @Override
            protected void onSuccess(Call call, Response response, StoreSellModel storeSellModel) {
                loadingDialog.dismiss();
                // State 1 marks success; any other state goes to the else branch below.
                if (storeSellModel.getState() == 1) {
                    if (storeSellModel.getData().size() > 0) {
                        // Page 1 replaces the rows; later pages are appended after the existing
                        // ones.
                        if (page == 1) {
                            store_sell_data.clear();
                        }
                        // 20 rows are taken as a full page. Example: a page of 20 rows shows the
                        // footer, a page of 7 hides it; when the last page has exactly 20 rows,
                        // the next load-more returns none and the empty branch below hides the
                        // footer while keeping the rows.
                        if (storeSellModel.getData().size() >= 20) {
                            showLoadMore(true);
                        } else {
                            showLoadMore(false);
                        }
                        store_sell_data.addAll(storeSellModel.getData());
                        ll_no_search_data.setVisibility(View.GONE);
                    } else {
                        // An empty later page keeps the rows already shown; only an empty first
                        // page clears them and shows the no-data panel.
                        if (page == 1) {
                            store_sell_data.clear();
                            ll_no_search_data.setVisibility(View.VISIBLE);
                            tv_refresh.setText(R.string.no_data);
                        }
                        showLoadMore(false);
                    }
                    // Totals are read on every successful response, whether or not rows came back;
                    // when null, setTongJiData is skipped and the totals already on screen stay.
                    store_sell_tongji = storeSellModel.getData_all();
                    storeSellAdapter.notifyDataSetChanged();
                    // Asks the list to re-measure after its row count changed.
                    lv_store_sell.requestLayout();
                    if (store_sell_tongji != null) {
                        setTongJiData();
                    }
                } else {
                    // A state of -3 ends without a toast; every other failing state shows the
                    // server's message.
                    if (storeSellModel.getState() != -3)
                        ToastUtils.shortToast(ContextUtil.getContext(), storeSellModel.getMsg());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
                // Same page rollback as onFailure, for requests that fail with a status code.
                if (page > 1) page--;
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
     * 是否显示 加载更多
     */
    private void showLoadMore(boolean isShow) {
        // Calls with true for each full page are safe to repeat: the view is inflated only once
        // and added only when the list has no footer yet.
        if (isShow) {
            if (footerView == null) {
                footerView = LayoutInflater.from(StoreSellActivity.this).inflate(R.layout.item_layout_analysis_load_more, null);
                // The footer's own tap does the same as a footer pull: next page if online, toast
                // otherwise.
                footerView.setOnClickListener(v -> {
                    if (ConnectUtils.checkNetworkState(StoreSellActivity.this)) {
                        page++;
                        geStoreSellList();
                    } else {
                        ToastUtils.shortToast(StoreSellActivity.this, StoreSellActivity.this.getResources().getString(R.string.connect_error));
                    }
                });
            }
            if (lv_store_sell.getFooterViewsCount() == 0) {
                lv_store_sell.addFooterView(footerView);
            }
        } else {
            // Removing is skipped before the footer was ever inflated, such as when the first
            // response is short.
            if (footerView != null) {
                lv_store_sell.removeFooterView(footerView);
            }
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(StoreSellActivity.this)) {
            page++;
            geStoreSellList();
        } else {
            ToastUtils.shortToast(StoreSellActivity.this, this.getResources().getString(R.string.connect_error));
        }
        pull_refresh.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A pull from the top restarts at page 1, so onSuccess replaces the rows with fresh data.
        if (ConnectUtils.checkNetworkState(StoreSellActivity.this)) {
            page = 1;
            geStoreSellList();
        } else {
            ToastUtils.shortToast(StoreSellActivity.this, this.getResources().getString(R.string.connect_error));
        }
        pull_refresh.onHeaderRefreshComplete();
    }

    /**
     * 赋值统计数据
     */
    private void setTongJiData() {
        // The order count uses fmNum and the three amounts use fmtMyriad from FmtMicrometer.
        tv_total_guest_folio_number.setText(FmtMicrometer.fmNum(store_sell_tongji.getOrder_count()));
        tv_total_guest_folio_price.setText(FmtMicrometer.fmtMyriad(store_sell_tongji.getSingle_price()));
        tv_total_gross_margin.setText(FmtMicrometer.fmtMyriad(store_sell_tongji.getGross_amount()));
        tv_total_gross_progit_rate.setText(FmtMicrometer.fmtMyriad(store_sell_tongji.getOrder_amount()));
    }
}
