/*
 * Shows error-log counts as a grid, with one row per shop plus a trailing summary row and one
 * column per log type. The data is fetched for a chosen date range, shop and keyword. initData
 * reads the user's shops, fixes the date ranges and issues the first getLoggerList. Each later
 * refetch comes from a time-grid tap, the search action or icon, the retry panel or the store
 * picker's result. A successful response refills tableData_list and allListBeen, then setTablData
 * rebuilds the row labels, headers and cells and installs a fresh panel adapter. Tapping a cell
 * opens ErrorCheckActivity with that cell's bean and the static TIME_TYPE.
 */
package com.solrario.yunguo.modular_data.View.Activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.StartDateToEndDateUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.MyGridView;
import com.solrario.yunguo.Widget.paneList.AbstractPanelListAdapter;
import com.solrario.yunguo.Widget.paneList.PanelListLayout;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Model.ErrorCheckTableModel;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_main.Adapter.ChooseTimesDataAdapter;
import com.solrario.yunguo.modular_main.Model.StoreManageModel;
import com.solrario.yunguo.modular_main.View.Activity.StoreListActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Serves as its own listener for both the time grid (onItemClick) and the plain clicks (onClick),
 * telling the views apart by identity.
 */
public class ErrorCheckTableActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private TextView tv_shop_name;
    private TextView tv_refresh;
    private LinearLayout back;
    private ImageView ivSearch;
    private TextView mainTitle;
    private EditText etError;
    private ImageView iv_more_store;
    private MyGridView gv_choose_time;
    private PanelListLayout pane_list;
    private ListView lv_content;
    private LinearLayout ll_no_search_data;
    private List<String> time_list;
    private ChooseTimesDataAdapter timesDataAdapter;
    /**
     * Filled by initTime. today_time has the form yyyy-MM-dd, and the week bounds are cut from one
     * interval string per week.
     */
    private String today_time = "", yesterday_time = "", this_week_start_time = "", this_week_end_time = "", last_week_start_time = "", last_week_end_time = "", this_month_start_time = "", this_month_end_time = "", last_month_start_time = "", last_month_end_time = "";
    /**
     * Sent as start_date and end_date on every request. setTimeData sets both to today so the
     * first fetch covers a single day.
     */
    private String start_time = "", end_time = "";
    /**
     * Sent as shop_id. It stays "0" unless the user has exactly one shop or picks one in
     * StoreListActivity, and the summary row's cells carry the same "0".
     */
    private String store_id = "0";
    private boolean is_search = false;
    /**
     * Holds the index (0 to 5) of the selected range and is forwarded to ErrorCheckActivity with
     * each cell click. Being static, it is one value shared by every instance of this activity.
     */
    public static int TIME_TYPE;
    private int page = 1;
    /**
     * Matched in onActivityResult to recognise the store picker's reply.
     */
    private final static int HOTE_LIST_REQUEST_CODE = 178;
    private StoreManageModel.DataBean store_data;
    private UserDataModel.userInfo userInfo;
    private ArrayList<UserDataModel.userInfo.shopList> shopData;
    /**
     * Per-shop rows from the response, each with its own data_list of per-type cells.
     */
    private ArrayList<ErrorCheckTableModel.DataBean> tableData_list;
    /**
     * Per-type totals from the response. They supply both the column headers and the summary row.
     */
    private ArrayList<ErrorCheckTableModel.AllListBean> allListBeen;
    private List<ErrorCheckTableModel.DataBean.DataListBean> content_data;
    private AbstractPanelListAdapter adapter;
    private List<String> rowDataList;
    /**
     * Grid body as rows of cells. It is reused and cleared at each rebuild, so it never holds rows
     * from an earlier response.
     */
    private List<List<ErrorCheckTableModel.DataBean.DataListBean>> contentList = new ArrayList<>();
    /**
     * Row labels: shop names in response order, then the summary label last.
     */
    private ArrayList<String> leftData_list;
    private List<Integer> itemWidthList;

    @Override
    public int inflateView() {
        return R.layout.act_error_check_table;
    }

    @Override
    public void initView() {
        back = findViewById(R.id.back);
        mainTitle = findViewById(R.id.mainTitle);
        tv_shop_name = findViewById(R.id.tv_shop_name);
        iv_more_store = findViewById(R.id.iv_more_store);
        gv_choose_time = findViewById(R.id.gv_choose_time);
        etError = findViewById(R.id.etError);
        ivSearch = findViewById(R.id.ivSearch);
        ivSearch = findViewById(R.id.ivSearch);
        pane_list = findViewById(R.id.pane_list);
        lv_content = findViewById(R.id.lv_content);
        ll_no_search_data = findViewById(R.id.ll_no_search_data);
        tv_refresh = findViewById(R.id.tv_refresh);
        mainTitle.setText(R.string.error_check_list);
    }

    @Override
    public void initData() {
        shopData = new ArrayList<>();
        // When there is no user info, shopData stays empty and store_id keeps "0". onClick then
        // never opens the store picker, because that needs more than one shop.
        userInfo = UserManager.get().getUserInfo();
        if (userInfo != null) {
            shopData.addAll(userInfo.getShop_list());
            // A single shop is fixed as the filter and its picker arrow hidden, so every request
            // is scoped to that shop's id.
            if (shopData.size() == 1) {
                tv_shop_name.setText(shopData.get(0).getShop_name());
                store_id = shopData.get(0).getShop_id();
                iv_more_store.setVisibility(View.GONE);
            } else {
                tv_shop_name.setText("全部门店");
            }
        }
        tableData_list = new ArrayList<>();
        allListBeen = new ArrayList<>();
        // The filter and search listeners are attached before any fetch. setTimeData must run
        // before getLoggerList because it fills start_time and end_time.
        initSearch();
        setTimeData();
        // Without a network only the retry panel and toast appear. Tapping that panel goes through
        // onClick, which tries again.
        if (ConnectUtils.checkNetworkState(ErrorCheckTableActivity.this)) {
            getLoggerList();
        } else {
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }
    }

    private void setTimeData() {
        initTime();
        start_time = today_time;
        end_time = today_time;
        // Labels for the time grid come from a resource array. Their positions must line up with
        // the six branches in onItemClick: today, yesterday, this week, last week, this month,
        // last month.
        String[] data_times_list = getResources().getStringArray(R.array.data_times);
        time_list = new ArrayList<>();
        time_list = Arrays.asList(data_times_list);
        timesDataAdapter = new ChooseTimesDataAdapter(ErrorCheckTableActivity.this, time_list);
        gv_choose_time.setAdapter(timesDataAdapter);
        gv_choose_time.setOnItemClickListener(this);
        // Highlights position 0 to match the today-only range set just above.
        timesDataAdapter.setSelectPosition(0);
        timesDataAdapter.notifyDataSetChanged();
    }

    /**
     * Runs after each successful response. initContentDataList fills leftData_list, rowDataList
     * and contentList, so it has to come before the setters that hand those lists to the new
     * adapter.
     */
    private void setTablData() {
        initContentDataList();
        initItemWidthList();
        adapter = new AbstractPanelListAdapter(this, pane_list, lv_content) {
            @Override
            protected BaseAdapter getContentAdapter() {
                return null;
            }
        };
        adapter.setSwipeRefreshEnabled(true);
        // A cell opens the logs of its shop and type over the chosen range.
        adapter.setOnCellClickListener(item -> startActivity(new Intent(this, ErrorCheckActivity.class)
                .putExtra("itemData", (ErrorCheckTableModel.DataBean.DataListBean) item).putExtra("TIME_TYPE", TIME_TYPE)));
        // Column headers are the type names from allListBeen, in response order.
        adapter.setRowDataList(rowDataList);
        adapter.setTitle("类型 /\n门店");
        adapter.setContentDataList(contentList);
        adapter.setItemWidthList(itemWidthList);
        adapter.setColumnDataList(leftData_list);
        adapter.setItemHeight(40);
        adapter.setColumnDivider(new ColorDrawable(getResources().getColor(R.color.tc3c3c3)));
        adapter.setRowDivider(new ColorDrawable(getResources().getColor(R.color.tc3c3c3)));
        adapter.setSwipeRefreshEnabled(false);
        pane_list.setAdapter(adapter);
    }

    /**
     * Called only at the end of initContentDataList, once leftData_list exists, so the summary row
     * is always appended last. Its cells copy type and log_num from each all_list entry and use
     * shop id "0". Example: two shops and three types give leftData_list [shopA, shopB, summary],
     * three cell rows of three each, and three headers.
     */
    private void initRowDataList() {
        content_data = new ArrayList<>();
        leftData_list.add("合计");
        rowDataList = new ArrayList<>();
        // Header i comes from all_list[i], while cell i of a shop row comes from that shop's
        // data_list[i]. They are paired only by index.
        for (int i = 0; i < allListBeen.size(); i++) {
            rowDataList.add(allListBeen.get(i).getType_name());
            ErrorCheckTableModel.DataBean.DataListBean dataListBean = new ErrorCheckTableModel.DataBean.DataListBean();
            dataListBean.setType(allListBeen.get(i).getType());
            dataListBean.setLog_num(allListBeen.get(i).getLog_num());
            dataListBean.setShop_id("0");
            content_data.add(dataListBean);
        }
        contentList.add(content_data);
    }

    /**
     * Rebuilds the body from tableData_list. leftData_list is recreated here rather than cleared,
     * so the adapter built next gets a new list object.
     */
    private void initContentDataList() {
        contentList.clear();
        leftData_list = new ArrayList<>();
        for (int i = 0; i < tableData_list.size(); i++) {
            ErrorCheckTableModel.DataBean dataBean = new ErrorCheckTableModel.DataBean();
            dataBean = tableData_list.get(i);
            leftData_list.add(dataBean.getShop_name());
            content_data = new ArrayList<>();
            for (int k = 0; k < dataBean.getData_list().size(); k++) {
                ErrorCheckTableModel.DataBean.DataListBean dataListBean = new ErrorCheckTableModel.DataBean.DataListBean();
                // The bean used is the response's own object, changed in place. Stamping shop_name
                // on it lets a clicked cell carry its shop's name into ErrorCheckActivity.
                dataListBean = dataBean.getData_list().get(k);
                dataListBean.setShop_name(dataBean.getShop_name());
                content_data.add(dataListBean);
            }
            contentList.add(content_data);
        }
        initRowDataList();
    }

    /**
     * A fixed list of eleven widths of 80. It does not depend on how many types the response
     * contains.
     */
    private void initItemWidthList() {
        itemWidthList = new ArrayList<>();
        itemWidthList.add(80);
        itemWidthList.add(80);
        itemWidthList.add(80);
        itemWidthList.add(80);
        itemWidthList.add(80);
        itemWidthList.add(80);
        itemWidthList.add(80);
        itemWidthList.add(80);
        itemWidthList.add(80);
        itemWidthList.add(80);
        itemWidthList.add(80);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_shop_name.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ll_no_search_data.setOnClickListener(this);
    }

    /**
     * Runs once from setTimeData in initData, so all ranges reflect the day the screen opened. A
     * screen left open past midnight keeps the old dates.
     */
    private void initTime() {
        Calendar calendar = Calendar.getInstance();
        Date mydate = calendar.getTime();
        today_time = StartDateToEndDateUtils.getDateStr(mydate, "yyyy-MM-dd");
        yesterday_time = StartDateToEndDateUtils.getYesterDay();
        // The interval string is split by position. Characters 0 to 9 are the start date (a
        // yyyy-MM-dd date is 10 characters), index 10 is skipped, and index 11 onward is the end
        // date.
        this_week_start_time = StartDateToEndDateUtils.getTimeInterval().toString().substring(0, 10);
        this_week_end_time = StartDateToEndDateUtils.getTimeInterval().toString().substring(11, StartDateToEndDateUtils.getTimeInterval().toString().length());
        // Same split as the current week, applied to the interval one week back (-1).
        last_week_start_time = StartDateToEndDateUtils.getLastTimeInterval(-1).toString().substring(0, 10);
        last_week_end_time = StartDateToEndDateUtils.getLastTimeInterval(-1).toString().substring(11, StartDateToEndDateUtils.getLastTimeInterval(-1).toString().length());
        this_month_start_time = StartDateToEndDateUtils.getCurrentMonthStartTime();
        this_month_end_time = StartDateToEndDateUtils.getCurrentMonthEndTime();
        last_month_start_time = StartDateToEndDateUtils.getLastMonthStartTime();
        last_month_end_time = StartDateToEndDateUtils.getLastMonthEndTime();
    }

    /**
     * The keyword field is read by every getLoggerList call, so a typed keyword also filters
     * fetches triggered by time or store changes. Only the explicit search paths insist that it be
     * non-empty.
     */
    private void initSearch() {
        etError.setFilters(new InputFilter[]{inputFilter});
        etError.addTextChangedListener(new TextAgent());
        etError.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is consumed (returns true); other editor actions fall
                // through to default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (!etError.getText().toString().isEmpty()) {
                        if (ConnectUtils.checkNetworkState(ErrorCheckTableActivity.this)) {
                            getLoggerList();
                        } else {
                            ll_no_search_data.setVisibility(View.VISIBLE);
                            tv_refresh.setText(R.string.connect_error_please_tautology);
                            ToastUtils.shortToast(ErrorCheckTableActivity.this, getResources().getString(R.string.connect_error));
                        }
                    } else {
                        ToastUtils.shortToast(ErrorCheckTableActivity.this, getResources().getString(R.string.please_input_goods_name));
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Returning null accepts the inserted text unchanged. Returning "" discards the whole inserted
     * chunk if any character is outside ASCII letters, digits, underscore or the U+4E00 to U+9FA5
     * ideograph range. Example: pasting "ab-c" drops all four characters, not just the hyphen, and
     * shows the toast.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            if (!matcher.find()) {
                return null;
            } else {
                ToastUtils.shortToast(ErrorCheckTableActivity.this, "只能输入汉字,英文，数字");
                return "";
            }
        }
    };

    /**
     * 搜索输入框监听器
     */
    public class TextAgent implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            ivSearch.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            ivSearch.setVisibility(View.VISIBLE);
        }

        /**
         * Runs after the other two callbacks, so it decides the final state: the search icon is
         * hidden once the field is empty and shown otherwise.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (!s.toString().isEmpty()) {
                ivSearch.setVisibility(View.VISIBLE);
            } else {
                ivSearch.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps the tapped position to a stored range and sets TIME_TYPE to the same index. A position
     * above 5 would leave the previous range and TIME_TYPE unchanged, yet still refetch.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        timesDataAdapter.setSelectPosition(position);
        timesDataAdapter.notifyDataSetChanged();
        if (position == 0) {
            start_time = today_time;
            end_time = today_time;
            TIME_TYPE = 0;
        } else if (position == 1) {
            start_time = yesterday_time;
            end_time = yesterday_time;
            TIME_TYPE = 1;
        } else if (position == 2) {
            start_time = this_week_start_time;
            end_time = this_week_end_time;
            TIME_TYPE = 2;
        } else if (position == 3) {
            start_time = last_week_start_time;
            end_time = last_week_end_time;
            TIME_TYPE = 3;
        } else if (position == 4) {
            start_time = this_month_start_time;
            end_time = this_month_end_time;
            TIME_TYPE = 4;
        } else if (position == 5) {
            start_time = last_month_start_time;
            end_time = last_month_end_time;
            TIME_TYPE = 5;
        }
        // Every tap refetches, including a tap on the range already selected.
        if (ConnectUtils.checkNetworkState(ErrorCheckTableActivity.this)) {
            getLoggerList();
        } else {
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == tv_shop_name) {
            // The picker opens only for users with several shops. Single-shop users have the arrow
            // hidden and their store_id fixed in initData.
            if (shopData.size() > 1) {
                Intent store_manage = new Intent();
                store_manage.setClass(ErrorCheckTableActivity.this, StoreListActivity.class);
                startActivityForResult(store_manage, HOTE_LIST_REQUEST_CODE);
            }
        } else if (v == ivSearch) {
            // Same rule as the IME search action: an empty keyword only shows a toast and sends
            // nothing.
            if (!etError.getText().toString().isEmpty()) {
                if (ConnectUtils.checkNetworkState(ErrorCheckTableActivity.this)) {
                    getLoggerList();
                } else {
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(R.string.connect_error_please_tautology);
                    ToastUtils.shortToast(ErrorCheckTableActivity.this, getResources().getString(R.string.connect_error));
                }
            } else {
                ToastUtils.shortToast(ErrorCheckTableActivity.this, getResources().getString(R.string.please_input_goods_name));
            }
        } else if (v == ll_no_search_data) {
            // The retry panel re-sends the current range, shop and keyword unchanged.
            if (ConnectUtils.checkNetworkState(ErrorCheckTableActivity.this)) {
                getLoggerList();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(ErrorCheckTableActivity.this, getResources().getString(R.string.connect_error));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply with data is handled. The picked store replaces store_id and the
        // shown name, while the date range and keyword are kept for the refetch.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case HOTE_LIST_REQUEST_CODE:
                        store_data = (StoreManageModel.DataBean) data.getSerializableExtra("store_item");
                        tv_shop_name.setText(store_data.getShop_name());
                        store_id = store_data.getShop_id();
                        if (ConnectUtils.checkNetworkState(ErrorCheckTableActivity.this)) {
                            getLoggerList();
                        } else {
                            ll_no_search_data.setVisibility(View.VISIBLE);
                            tv_refresh.setText(R.string.connect_error_please_tautology);
                            ToastUtils.shortToast(ErrorCheckTableActivity.this, getResources().getString(R.string.connect_error));
                        }
                        break;
                }
            }
        }
    }

    /**
     * 获取错误日志列表
     */
    private void getLoggerList() {
        // All four parameters are strings. The keyword is sent even when empty, and shop_id may be
        // "0".
        HashMap<String, String> params = new HashMap<>();
        params.put("start_date", start_time);
        params.put("end_date", end_time);
        params.put("shop_id", store_id);
        params.put("keywords", etError.getText().toString());
        // The loading dialog opens in OnRequestBefore and is dismissed in onFailure, onSuccess and
        // onEror.
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "logger/newlist",
                new BaseCallBack<ErrorCheckTableModel>() {
                    @Override
                    protected void OnRequestBefore(Request request) {
                        loadingDialog.show();
                    }

                    @Override
                    protected void onFailure(Call call, IOException e) {
                        loadingDialog.dismiss();
                        ll_no_search_data.setVisibility(View.VISIBLE);
                        tv_refresh.setText(R.string.request_error_please_tautology);
                    }

                    @Override
                    protected void onSuccess(Call call, Response response, ErrorCheckTableModel errorCheckTableModel) {
                        loadingDialog.dismiss();
                        // State 1 replaces the data: clearing both lists before addAll stops rows
                        // from earlier responses from piling up. State -3 changes nothing on
                        // screen and shows no message. Any other state shows the retry panel and
                        // the server's msg.
                        if (errorCheckTableModel.getState() == 1) {
                            ll_no_search_data.setVisibility(View.GONE);
                            tableData_list.clear();
                            allListBeen.clear();
                            tableData_list.addAll(errorCheckTableModel.getData());
                            allListBeen.addAll(errorCheckTableModel.getAll_list());
                            // A new adapter is built for every successful response instead of
                            // refreshing the old one.
                            setTablData();
                        } else if (errorCheckTableModel.getState() != -3) {
                            ll_no_search_data.setVisibility(View.VISIBLE);
                            tv_refresh.setText(R.string.request_error);
                            ToastUtils.shortToast(ErrorCheckTableActivity.this, errorCheckTableModel.getMsg());
                        }
                    }

                    @Override
                    protected void inProgress(int progress, long total, int id) {

                    }

                    @Override
                    protected void onResponse(Response response) {

                    }

                    @Override
                    protected void onEror(Call call, int statusCode, Exception e) {
                        // Only the dialog is dismissed here. Unlike onFailure, the retry panel is
                        // not shown.
                        loadingDialog.dismiss();
                    }
                }, params);

    }

}
