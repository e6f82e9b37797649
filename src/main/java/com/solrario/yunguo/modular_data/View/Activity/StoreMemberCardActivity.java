/*
 * Shows member-card statistics for a shop over a chosen date range, fetched from the server one
 * page at a time. initData builds the shop list from the logged-in user, works out every preset
 * range once through initTime and sends the first request. After that, the time grid, the shop
 * picker result, pull-to-refresh and the load-more footer each change store_id, start_time,
 * end_time or page, then call geStoreMemberCardList again. On success that method fills the shared
 * store_member_data list behind the list adapter and updates the header totals. page is the paging
 * cursor that all these callers share, and it is stepped back when a request fails.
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

import com.luck.picture.lib.R;
import com.umeng.socialize.utils.ContextUtil;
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
import com.solrario.yunguo.modular_data.Adapter.StoreMemberAdapter;
import com.solrario.yunguo.modular_data.Model.StoreMemberCardModel;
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
 * 功能描述： 门店会员统计
 */
public class StoreMemberCardActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    private LinearLayout back;
    private TextView mainTitle, secondTitle;
    private TextView tv_shop_name;
    private MyGridView gv_choose_time;
    private MyListView lv_store_member;
    private LinearLayout ll_no_search_data;
    private TextView tv_refresh;
    private LinearLayout ll_selsect_shop;
    /**
     * Shops of the logged-in user. Its size decides whether the shop picker opens (more than one
     * shop) and whether the more-shops arrow is hidden (exactly one shop).
     */
    private ArrayList<UserDataModel.userInfo.shopList> shopData;
    private UserDataModel.userInfo userInfo;
    private StoreManageModel.DataBean store_data;
    /**
     * Sent as shop_id on every request, and replaced by the picked shop's id when
     * StoreListActivity returns.
     */
    private String store_id = "";
    private List<String> time_list;
    private ChooseTimesDataAdapter timesDataAdapter;
    private ArrayList<StoreMemberCardModel.DataBean> store_member_data;
    private StoreMemberAdapter storeMemberAdapter;
    /**
     * Matched in onActivityResult to recognise the shop picker's result.
     */
    private static final int STORE_MEMBER_REQUEST_CODE = 193;
    /**
     * 1-based page sent to the server. It is reset to 1 for a new filter or a header refresh,
     * incremented by a footer refresh or the load-more footer, and decremented again when such a
     * request fails.
     */
    private int page = 1;
    private String today_time = "";
    private String yesterday_time = "";
    private PullToRefreshView pull_refresh;

    /**
     * Range bounds precomputed by initTime for time-grid positions 2 to 5.
     */
    private String this_week_start_time = "";
    private String this_week_end_time = "";
    private String last_week_start_time = "";
    private String last_week_end_time = "";
    private String this_month_start_time = "";
    private String this_month_end_time = "";
    private String last_month_start_time = "";
    private String last_month_end_time = "";
    /**
     * The range actually sent as start_date and end_date; both start as today.
     */
    private String start_time = "";
    private String end_time = "";
    /**
     * Load-more footer, inflated once and then added to or removed from the list as paging
     * requires.
     */
    private View footerView;
    //头部
    private LinearLayout ll_statistics;
    private TextView tv_total_card_num;
    private TextView tv_total_save_money;
    private TextView tv_total_consume;
    private TextView tv_balance;
    /**
     * Latest totals from data_all, read by setDataAll.
     */
    private StoreMemberCardModel.DataAllBean dataAllBean;
    private ImageView iv_more_store;

    @Override
    public void initView() {
        // initData and initListener use these fields, so they rely on this lookup having run
        // first.
        back = (LinearLayout) findViewById(R.id.back);
        mainTitle = findViewById(com.solrario.yunguo.R.id.mainTitle);
        tv_shop_name = findViewById(com.solrario.yunguo.R.id.tv_shop_name);
        gv_choose_time = (MyGridView) findViewById(com.solrario.yunguo.R.id.gv_choose_time);
        lv_store_member = (MyListView) findViewById(com.solrario.yunguo.R.id.lv_store_member);
        ll_no_search_data = findViewById(com.solrario.yunguo.R.id.ll_no_search_data);
        tv_refresh = findViewById(com.solrario.yunguo.R.id.tv_refresh);
        ll_selsect_shop = findViewById(com.solrario.yunguo.R.id.ll_selsect_shop);
        pull_refresh = findViewById(com.solrario.yunguo.R.id.pull_refresh);
        ll_statistics = findViewById(com.solrario.yunguo.R.id.ll_statistics);
        tv_total_card_num = findViewById(com.solrario.yunguo.R.id.tv_total_card_num);
        tv_total_save_money = findViewById(com.solrario.yunguo.R.id.tv_total_save_money);
        tv_total_consume = findViewById(com.solrario.yunguo.R.id.tv_total_consume);
        tv_balance = findViewById(com.solrario.yunguo.R.id.tv_balance);
        iv_more_store = findViewById(com.solrario.yunguo.R.id.iv_more_store);
        //标题
        mainTitle.setText("门店会员统计");
    }

    @Override
    public void initData() {
        shopData = new ArrayList<>();
        userInfo = UserManager.get().getUserInfo();
        // Without a user, shopData stays empty: no shop name is set and the picker never opens.
        if (userInfo != null) {
            shopData.addAll(userInfo.getShop_list());
            // With exactly one shop there is nothing to choose, so its name is shown and the arrow
            // hidden.
            if (shopData.size() == 1) {
                tv_shop_name.setText(shopData.get(0).getShop_name());
                store_id = shopData.get(0).getShop_id();
                iv_more_store.setVisibility(View.GONE);
            } else {
                tv_shop_name.setText("全部门店");
            }
        }
        // The ranges must be computed before start_time and end_time are copied from today_time,
        // which matches grid position 0 being selected below.
        initTime();
        start_time = today_time;
        end_time = today_time;
        String[] data_times = getResources().getStringArray(com.solrario.yunguo.R.array.data_times);
        time_list = new ArrayList<>();
        // Arrays.asList returns a fixed-size list backed by the array; the ArrayList created just
        // above is discarded.
        time_list = Arrays.asList(data_times);
        timesDataAdapter = new ChooseTimesDataAdapter(this, time_list);
        gv_choose_time.setAdapter(timesDataAdapter);
        gv_choose_time.setOnItemClickListener(this);
        // Highlights position 0 so the grid agrees with the today range already set.
        timesDataAdapter.setSelectPosition(0);
        timesDataAdapter.notifyDataSetChanged();
        // The adapter holds this same list instance; requests change it in place and then call
        // notifyDataSetChanged, so the field must not be reassigned.
        store_member_data = new ArrayList<>();
        storeMemberAdapter = new StoreMemberAdapter(StoreMemberCardActivity.this, store_member_data);
        lv_store_member.setAdapter(storeMemberAdapter);
        Log.e("com.solrario.yunguo", "---------------------" + FmtMicrometer.fmtMyriad("5566"));
        //请求网络连接
        store_id = "0";     //默认全部门店
        // The first request sends shop id "0", even when a single shop's id was stored above.
        // Without a network connection, no request is made: the empty view shows retry text and a
        // toast appears.
        if (ConnectUtils.checkNetworkState(this)) {
            geStoreMemberCardList();
        } else {
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(com.solrario.yunguo.R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
        }
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        ll_selsect_shop.setOnClickListener(this);
        pull_refresh.setOnFooterRefreshListener(this);
        pull_refresh.setOnHeaderRefreshListener(this);
    }

    private void initTime() {
        today_time = StartDateToEndDateUtils.getDateStr(Calendar.getInstance().getTime(),
                "yyyy-MM-dd");
        yesterday_time = StartDateToEndDateUtils.getYesterDay();
        // The interval's string form is split by position: characters 0–9 give the start date,
        // character 10 is skipped, and 11 to the end give the end date. For a 21-character value,
        // substring(0, 10) and substring(11, 21) each take ten characters.
        this_week_start_time = StartDateToEndDateUtils.getTimeInterval().toString().substring(0, 10);
        this_week_end_time = StartDateToEndDateUtils.getTimeInterval().toString().substring(11, StartDateToEndDateUtils.getTimeInterval().toString().length());
        // getLastTimeInterval(-1) is split the same way as the current-week interval.
        last_week_start_time = StartDateToEndDateUtils.getLastTimeInterval(-1).toString().substring(0, 10);
        last_week_end_time = StartDateToEndDateUtils.getLastTimeInterval(-1).toString().substring(11, StartDateToEndDateUtils.getLastTimeInterval(-1).toString().length());
        this_month_start_time = StartDateToEndDateUtils.getCurrentMonthStartTime();
        this_month_end_time = StartDateToEndDateUtils.getCurrentMonthEndTime();
        last_month_start_time = StartDateToEndDateUtils.getLastMonthStartTime();
        last_month_end_time = StartDateToEndDateUtils.getLastMonthEndTime();

    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == ll_selsect_shop) {
            // The picker opens only when there is more than one shop; otherwise a tap does
            // nothing.
            if (shopData.size() > 1) {
                Intent intent = new Intent();
                intent.setClass(this, StoreListActivity.class);
                startActivityForResult(intent, STORE_MEMBER_REQUEST_CODE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only for an OK result that carries data and the matching request code;
        // a cancelled pick keeps the current shop.
        if (resultCode == RESULT_OK) {
            if (null != data) {
                if (requestCode == STORE_MEMBER_REQUEST_CODE) {
                    // The picked shop arrives as a serializable extra under the key store_item.
                    store_data = (StoreManageModel.DataBean) data.getSerializableExtra("store_item");
                    tv_shop_name.setText(store_data.getShop_name());
                    store_id = store_data.getShop_id();
                    if (ConnectUtils.checkNetworkState(this)) {
                        // Resets to the first page, because the new shop's rows replace the old
                        // ones.
                        page = 1;
                        geStoreMemberCardList();
                    } else {
                        ll_no_search_data.setVisibility(View.VISIBLE);
                        tv_refresh.setText(com.solrario.yunguo.R.string.connect_error_please_tautology);
                        ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Moves the highlight before loading, so the grid shows the chosen range even when the
        // network is down.
        timesDataAdapter.setSelectPosition(position);
        timesDataAdapter.notifyDataSetChanged();
        // Positions follow the order of the data_times array. A position outside 0–5 keeps the
        // previous range but still triggers a reload.
        if (position == 0) {    //今日
            start_time = today_time;
            end_time = today_time;
        } else if (position == 1) {     //昨日
            start_time = yesterday_time;
            end_time = yesterday_time;
        } else if (position == 2) {     //本周
            start_time = this_week_start_time;
            end_time = this_week_end_time;
        } else if (position == 3) {     //上周
            start_time = last_week_start_time;
            end_time = last_week_end_time;
        } else if (position == 4) {     //本月
            start_time = this_month_start_time;
            end_time = this_month_end_time;
        } else if (position == 5) {     //上月
            start_time = last_month_start_time;
            end_time = last_month_end_time;
        }
        if (ConnectUtils.checkNetworkState(this)) {
            page = 1;
            geStoreMemberCardList();
        } else {
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(com.solrario.yunguo.R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
        }
    }

    /**
     * 获取门店会员列表
     */
    private void geStoreMemberCardList() {
        // All parameters are strings; for example, page 3 is sent as "3".
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id", store_id);
        params.put("start_date", start_time);
        params.put("end_date", end_time);
        params.put("page", page + "");
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "statistics/shopmembercard", new BaseCallBack<StoreMemberCardModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                // The dialog is dismissed again in onFailure, onSuccess and onEror.
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(StoreMemberCardActivity.this, "请求失败");
                loadingDialog.dismiss();
                // Rolls the cursor back so the next load-more asks for the same page again; page 1
                // is never decremented.
                if (page > 1) page--;
            }

            @Override
            protected void onSuccess(Call call, Response response, StoreMemberCardModel dataModel) {
                loadingDialog.dismiss();
                // A state of 1 marks success.
                if (dataModel.getState() == 1) {
                    if (dataModel.getData().size() > 0) {
                        // Page 1 replaces the list, while later pages append to it.
                        if (page == 1) {
                            store_member_data.clear();
                        }
                        // A full page of 20 or more rows means more may follow. For example, 20
                        // rows shows the footer, while 12 rows hides it.
                        if (dataModel.getData().size() >= 20) {
                            showLoadMore(true);
                        } else {
                            showLoadMore(false);
                        }
                        store_member_data.addAll(dataModel.getData());
                        ll_no_search_data.setVisibility(View.GONE);
                    } else {
                        // An empty page 1 clears the list and shows the no-data view. An empty
                        // later page keeps the rows already loaded and only hides the footer.
                        if (page == 1) {
                            store_member_data.clear();
                            ll_no_search_data.setVisibility(View.VISIBLE);
                            tv_refresh.setText(com.solrario.yunguo.R.string.no_data);
                        }
                        showLoadMore(false);
                    }
                    storeMemberAdapter.notifyDataSetChanged();
                    //给头部赋值
                    if (dataModel.getData_all() != null) {
                        dataAllBean = dataModel.getData_all();
                        setDataAll();
                    }
                } else if (dataModel.getState() != -3) {
                    ToastUtils.shortToast(ContextUtil.getContext(), dataModel.getMsg());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
                // Same rollback as onFailure, so a failed later page can be requested again.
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
     * 给头部赋值
     */
    private void setDataAll() {
        // The card count goes through fmNum and the amounts through fmtMyriad. Three values are
        // turned into strings with +"", while getCard_amount is passed in as returned.
        tv_total_card_num.setText(FmtMicrometer.fmNum(dataAllBean.getCardnum()+""));
        tv_total_save_money.setText(FmtMicrometer.fmtMyriad(dataAllBean.getOrder_amount() + ""));
        tv_total_consume.setText(FmtMicrometer.fmtMyriad(dataAllBean.getSpend_amount() + ""));
        tv_balance.setText(FmtMicrometer.fmtMyriad(dataAllBean.getCard_amount()));
    }

    /**
     * 显示更多
     */
    private void showLoadMore(boolean show) {
        if (show) {
            // Inflated only once. A tap on it loads the next page, just as a footer pull does.
            if (footerView == null) {
                footerView = LayoutInflater.from(StoreMemberCardActivity.this).inflate(com.solrario.yunguo.R.layout.item_layout_analysis_load_more, null);
                footerView.setOnClickListener(view -> {
                    if (ConnectUtils.checkNetworkState(this)) {
                        page++;
                        geStoreMemberCardList();
                    } else {
                        ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
                    }
                });
            }
            // Checking the footer count keeps the footer from being added twice when several full
            // pages arrive in a row.
            if (lv_store_member.getFooterViewsCount() == 0) {
                lv_store_member.addFooterView(footerView);
            }
        } else {
            // Removal is attempted only when the footer has been inflated.
            if (footerView != null) {
                lv_store_member.removeFooterView(footerView);
            }
        }
    }

    @Override
    public int inflateView() {
        return com.solrario.yunguo.R.layout.act_store_membercard;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(this)) {
            // Advances to the next page; if the request fails, the callbacks move page back.
            page++;
            geStoreMemberCardList();
        } else {
            ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
        }
        // Completion is signalled right away rather than when the asynchronous response arrives;
        // the loading dialog shown in OnRequestBefore covers the wait.
        pull_refresh.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(this)) {
            // A header pull always reloads from page 1, keeping the current shop and range.
            page = 1;
            geStoreMemberCardList();
        } else {
            ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
        }
        // As with the footer, the refresh is marked complete before the request returns.
        pull_refresh.onHeaderRefreshComplete();
    }
}
