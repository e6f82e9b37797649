/*
 * Shows a ranked list of hot-selling items for one store over a chosen date range, fetched page by
 * page from the statistics/hotrank endpoint. initData loads the user's shops, works out every
 * preset date range once, then requests page 1 for today. Choosing a shop in StoreListActivity,
 * tapping the time grid, pulling down or tapping the empty-state panel each reset page to 1 and
 * request again, while pulling up raises page. getHoteDataList reads the shared fields store_id,
 * start_time, end_time and page, so every caller sets them before calling it. Its callbacks then
 * update hote_data, page, the empty-state panel and the pull view.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.umeng.socialize.utils.ContextUtil;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.StartDateToEndDateUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.MyGridView;
import com.solrario.yunguo.Widget.PullToRefreshView;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Adapter.HotsealAdapter;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_main.Adapter.ChooseTimesDataAdapter;
import com.solrario.yunguo.modular_main.Model.HoteSealModel;
import com.solrario.yunguo.modular_main.Model.StoreManageModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class HotSealTwoActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    private LinearLayout back;
    private TextView mainTitle;
    private TextView tv_shop_name;
    private MyGridView gv_choose_time;
    private ListView lv_hote;
    private ImageView iv_more_store;
    private LinearLayout ll_no_search_data;
    private TextView tv_refresh;
    private UserDataModel.userInfo userInfo;
    private ArrayList<UserDataModel.userInfo.shopList> shopData;
    private StoreManageModel.DataBean store_data;//选择的店铺数据
    private PullToRefreshView pull_refresh;
    private ChooseTimesDataAdapter timesDataAdapter;
    private List<String> time_list;
    private HotsealAdapter hotsealAdapter;
    /**
     * Backs hotsealAdapter; the list on screen changes only when the success callback calls
     * notifyDataSetChanged.
     */
    private ArrayList<HoteSealModel.DataBean> hote_data;
    /**
     * Sent as shop_id. It stays "0" unless the user has exactly one shop or picks one in
     * StoreListActivity; with several shops the label shows 全部门店 while this keeps "0".
     */
    private String store_id = "0";
    /**
     * Preset range ends, filled once by initTime during initData and then copied into
     * start_time/end_time by each grid tap.
     */
    private String today_time = "", yesterday_time = "", this_week_start_time = "", this_week_end_time = "", last_week_start_time = "", last_week_end_time = "", this_month_start_time = "", this_month_end_time = "", last_month_start_time = "", last_month_end_time = "";
    /**
     * 1-based page number sent with each request: reset to 1 for a new query, raised by a pull-up
     * and lowered again when a request fails.
     */
    private int page = 1;
    /**
     * Request code that ties the StoreListActivity result back to the store-change branch in
     * onActivityResult.
     */
    private static final int HOTE_LIST_REQUEST_CODE = 0x000B2;
    /**
     * The range actually sent as start_date/end_date; for today or yesterday both hold the same
     * date.
     */
    private String start_time = "", end_time = "";

    @Override
    public void initView() {
        back = (LinearLayout) findViewById(R.id.back);
        mainTitle = (TextView) findViewById(com.solrario.yunguo.R.id.mainTitle);
        tv_shop_name = (TextView) findViewById(com.solrario.yunguo.R.id.tv_shop_name);
        gv_choose_time = (MyGridView) findViewById(com.solrario.yunguo.R.id.gv_choose_time);
        lv_hote = (ListView) findViewById(com.solrario.yunguo.R.id.lv_hote);
        ll_no_search_data = (LinearLayout) findViewById(com.solrario.yunguo.R.id.ll_no_search_data);
        tv_refresh = (TextView) findViewById(com.solrario.yunguo.R.id.tv_refresh);
        iv_more_store = (ImageView) findViewById(com.solrario.yunguo.R.id.iv_more_store);
        pull_refresh = (PullToRefreshView) findViewById(com.solrario.yunguo.R.id.pull_refresh);
        mainTitle.setText(com.solrario.yunguo.R.string.item_home_hot_seal);
    }

    @Override
    public int inflateView() {
        return com.solrario.yunguo.R.layout.act_hotseal_two;
    }

    @Override
    public void initData() {
        shopData = new ArrayList<>();
        userInfo = UserManager.get().getUserInfo();
        // With no user info the shop list stays empty, so store_id keeps "0" and tapping the shop
        // label does nothing.
        if (userInfo != null) {
            shopData.addAll(userInfo.getShop_list());
            // A single shop becomes the fixed store and its more-stores arrow is hidden, because
            // the picker only opens for more than one shop.
            if (shopData.size() == 1) {
                tv_shop_name.setText(shopData.get(0).getShop_name());
                store_id = shopData.get(0).getShop_id();
                iv_more_store.setVisibility(View.GONE);
            } else {
                tv_shop_name.setText("全部门店");
            }
        }
        //初始化时间
        initTime();
        // Matches grid position 0, selected below, so the first load covers today only.
        end_time = start_time = today_time;
        //时间
        String[] timeList = getResources().getStringArray(com.solrario.yunguo.R.array.data_times);
        time_list = new ArrayList<>();
        // Arrays.asList returns a fixed-size list backed by the array, replacing the empty
        // ArrayList above; the array order must match the position checks in onItemClick.
        time_list = Arrays.asList(timeList);
        timesDataAdapter = new ChooseTimesDataAdapter(this, time_list);
        gv_choose_time.setAdapter(timesDataAdapter);
        gv_choose_time.setOnItemClickListener(this);
        timesDataAdapter.setSelectPosition(0);
        timesDataAdapter.notifyDataSetChanged();
        //热卖数据列表
        hote_data = new ArrayList<>();
        hotsealAdapter = new HotsealAdapter(this, hote_data);
        lv_hote.setAdapter(hotsealAdapter);
        // Offline, no request is sent; the empty-state panel shows a retry hint, and tapping it
        // goes through onClick, which tries again.
        if (ConnectUtils.checkNetworkState(this)) {
            getHoteDataList();
        } else {
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(com.solrario.yunguo.R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
        }
    }

    @Override
    public void initListener() {
        tv_shop_name.setOnClickListener(this);
        back.setOnClickListener(this);
        ll_no_search_data.setOnClickListener(this);
        pull_refresh.setOnHeaderRefreshListener(this);
        pull_refresh.setOnFooterRefreshListener(this);
    }

    //热销商品列表数据
    private void getHoteDataList() {
        Map<String, String> params = new HashMap<>();
        params.put("shop_id", store_id);
        params.put("start_date", start_time);
        params.put("end_date", end_time);
        // page is read when the request is built, so callers must set it before calling.
        params.put("page", "" + page);
        params.put("page_size", "20");//固定每页多少条数据
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "statistics/hotrank", new BaseCallBack<HoteSealModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(HotSealTwoActivity.this, "请求失败");
                // Undoes the increment from onFooterRefresh, so the next pull-up asks for the same
                // page again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                tv_refresh.setText(com.solrario.yunguo.R.string.request_error);
                ll_no_search_data.setVisibility(View.VISIBLE);
                loadingDialog.dismiss();
            }

            @Override
            protected void onResponse(Response response) {
            }

            @Override
            protected void onSuccess(Call call, Response response, HoteSealModel hoteSealModel) {
                loadingDialog.dismiss();
                // State 1 means success; state -3 ends with no message, and any other state shows
                // the error panel and the server's message.
                if (hoteSealModel.getState() == 1) {
                    if (hoteSealModel.getData().size() > 0) {
                        // Page 1 replaces the list and later pages append: if page 1 returned 20
                        // rows and page 2 returns 20, the list then holds 40.
                        if (page == 1) {
                            hote_data.clear();
                        }
                        hote_data.addAll(hoteSealModel.getData());
                        // Showing pull_refresh here brings back the pull view that the offline
                        // branches of the pull handlers hide.
                        ll_no_search_data.setVisibility(View.GONE);
                        pull_refresh.setVisibility(View.VISIBLE);
                    } else {
                        // An empty page 1 clears the old rows and shows the no-data panel; an
                        // empty later page keeps the rows and only shows a toast.
                        if (page == 1) {
                            hote_data.clear();
                            ll_no_search_data.setVisibility(View.VISIBLE);
                            tv_refresh.setText(com.solrario.yunguo.R.string.no_data);
                        } else {
                            ToastUtils.shortToast(HotSealTwoActivity.this, "没有更多数据了...");
                        }
                    }
                    hotsealAdapter.notifyDataSetChanged();
                } else if (hoteSealModel.getState() != -3) {
                    tv_refresh.setText(com.solrario.yunguo.R.string.request_error);
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    ToastUtils.shortToast(ContextUtil.getContext(), hoteSealModel.getMsg());
                }
            }

            @Override
            protected void onEror(Call call, int status_code, Exception e) {
                // Same page rollback as onFailure, but the panel and its text are left unchanged.
                if (page > 1) {
                    page--;
                }
                loadingDialog.dismiss();
            }

            @Override
            protected void inProgress(int progress, long total, int request_ID) {

            }
        }, params);
    }

    //初始化各时间段的起止日期
    private void initTime() {
        today_time = StartDateToEndDateUtils.getDateStr(Calendar.getInstance().getTime(), "yyyy-MM-dd");
        yesterday_time = StartDateToEndDateUtils.getYesterDay();
        // getTimeInterval's text holds the start and end dates: the first ten characters give the
        // start, and everything from index 11 on gives the end, skipping the one character at
        // index 10.
        this_week_start_time = StartDateToEndDateUtils.getTimeInterval().toString().substring(0, 10);
        this_week_end_time = StartDateToEndDateUtils.getTimeInterval().toString().substring(11, StartDateToEndDateUtils.getTimeInterval().toString().length());
        // The same split applied to getLastTimeInterval(-1), the week before.
        last_week_start_time = StartDateToEndDateUtils.getLastTimeInterval(-1).toString().substring(0, 10);
        last_week_end_time = StartDateToEndDateUtils.getLastTimeInterval(-1).toString().substring(11, StartDateToEndDateUtils.getLastTimeInterval(-1).toString().length());
        this_month_start_time = StartDateToEndDateUtils.getCurrentMonthStartTime();
        this_month_end_time = StartDateToEndDateUtils.getCurrentMonthEndTime();
        last_month_start_time = StartDateToEndDateUtils.getLastMonthStartTime();
        last_month_end_time = StartDateToEndDateUtils.getLastMonthEndTime();
    }

    @Override
    public void onClick(View view) {
        if (view == back) {
            finish();
        } else if (view == tv_shop_name) {
            // The picker opens only when there is more than one shop; its result comes back in
            // onActivityResult.
            if (shopData.size() > 1) {
                Intent intent = new Intent();
                intent.setClass(HotSealTwoActivity.this, StoreListActivity.class);
                startActivityForResult(intent, HOTE_LIST_REQUEST_CODE);
            }
        } else if (view == ll_no_search_data) {
            // Tapping the empty-state panel retries the current store and range from page 1.
            if (ConnectUtils.checkNetworkState(this)) {
                page = 1;
                getHoteDataList();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(com.solrario.yunguo.R.string.connect_error_please_tautology);
                ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the store unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == HOTE_LIST_REQUEST_CODE) {//选择门店
                // The picker returns the chosen store as a Serializable under "store_item"; a new
                // store restarts paging at 1 and keeps the current date range.
                store_data = (StoreManageModel.DataBean) data.getSerializableExtra("store_item");
                tv_shop_name.setText(store_data.getShop_name());
                store_id = store_data.getShop_id();
                if (ConnectUtils.checkNetworkState(this)) {
                    page = 1;
                    getHoteDataList();
                } else {
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(com.solrario.yunguo.R.string.connect_error_please_tautology);
                    ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        timesDataAdapter.setSelectPosition(i);
        timesDataAdapter.notifyDataSetChanged();
        // Positions follow the order of the data_times array; a position above 5 keeps the
        // previous range but still reloads.
        if (i == 0) {
            end_time = start_time = today_time;//今天
        } else if (i == 1) {
            end_time = start_time = yesterday_time;//昨天
        } else if (i == 2) {
            start_time = this_week_start_time;
            end_time = this_week_end_time;//本周
        } else if (i == 3) {
            start_time = last_week_start_time;
            end_time = last_week_end_time;//上周
        } else if (i == 4) {
            start_time = this_month_start_time;
            end_time = this_month_end_time;//本月
        } else if (i == 5) {
            start_time = last_month_start_time;
            end_time = last_month_end_time;//上月
        }
        if (ConnectUtils.checkNetworkState(this)) {
            page = 1;
            getHoteDataList();
        } else {
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(com.solrario.yunguo.R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(this)) {
            page = 1;
            getHoteDataList();
        } else {
            // Offline hides the whole pull view until a later request returns rows.
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(com.solrario.yunguo.R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
        }
        // Completion is signalled right after the asynchronous request starts, so the header
        // closes before the response arrives, and loadingDialog covers the wait.
        pull_refresh.onHeaderRefreshComplete();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(this)) {
            // page is incremented before the request and rolled back on failure but not on an empty
            // page, so after an empty page the next pull asks for the page after that.
            page++;
            getHoteDataList();
        } else {
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(com.solrario.yunguo.R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
        }
        // As with the header, the footer closes at once, while the appended rows arrive later in
        // onSuccess.
        pull_refresh.onFooterRefreshComplete();
    }
}
