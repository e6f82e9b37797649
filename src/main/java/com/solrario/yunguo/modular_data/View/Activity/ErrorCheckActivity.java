/*
 * A screen that lists detailed log entries for one shop and log type, filtered by a date range and
 * an optional keyword, loading one page at a time. initData takes the chosen row and a starting
 * range index from the Intent, works out all six date ranges and fetches page 1. Every later
 * trigger (keyword search, store picker result, range chip, pull down, pull up, tapping the empty
 * placeholder) first updates the shared fields page, start_time, end_time and shop_id, then calls
 * getLoggerList. getLoggerList reads those fields together with the search box text and fills
 * loggerList. Network is checked before each fetch except the keyboard search action.
 */
package com.solrario.yunguo.modular_data.View.Activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.StartDateToEndDateUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.MyGridView;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.Widget.PullToRefreshView;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Adapter.ErrorAdapter;
import com.solrario.yunguo.modular_data.Model.ErrorCheckDetailsModel;
import com.solrario.yunguo.modular_data.Model.ErrorCheckTableModel;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 异常检查详情界面
 */

public class ErrorCheckActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    private TextView mainTitle;
    private LinearLayout back;
    private RelativeLayout rl_search;
    private EditText etError;
    private TextView tv_shop_name;
    private ImageView ivSearch;
    private PullToRefreshView pull_refresh;
    private LinearLayout ll_no_search_data;
    private TextView tv_refresh;
    /**
     * Dates worked out once in initTime; start_time and end_time below hold the range actually
     * sent, copied from one of these pairs.
     */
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
    private String start_time = "";
    private String end_time = "";
    /**
     * Index of the range chip, 0 for today through 5 for last month; any other value leaves
     * start_time and end_time empty.
     */
    private int TIME_TYPE = 0;

    /**
     * When true, a non-empty result replaces the list on any page instead of being appended.
     */
    private boolean is_search = false;
    /**
     * The 1-based page sent to the server; it is reset to 1 for every fresh query and raised only
     * by pull-up.
     */
    private int page = 1;
    /**
     * Shop filter sent with every request; "0" is shown with the all-shops label.
     */
    private String shop_id = "";
    private String type = "";
    private static final int STORE_LIST_REQUEST_CODE = 195;
    private ImageView right_search;
    private List<String> time_list;
    private ChooseTimesDataAdapter timesDataAdapter;
    private ImageView iv_more_store;
    private ErrorCheckTableModel.DataBean.DataListBean itemData;
    private ErrorAdapter errorAdapter;
    private ArrayList<ErrorCheckDetailsModel.DataBean> loggerList;
    private UserDataModel.userInfo userInfo;
    private ArrayList<UserDataModel.userInfo.shopList> shopData;
    private StoreManageModel.DataBean store_data;
    private MyListView errorList;
    private MyGridView gv_choose_time;

    @Override
    public int inflateView() {
        return R.layout.errorcheck_activity;
    }

    @Override
    public void initView() {
        // Resize the window for the keyboard so the search box and list are shrunk into view
        // instead of being covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        back = (LinearLayout) findViewById(R.id.view_title).findViewById(com.luck.picture.lib.R.id.back);
        mainTitle = (TextView) findViewById(R.id.view_title).findViewById(R.id.main_title);
        errorList = (MyListView) findViewById(R.id.error_list);
        etError = (EditText) findViewById(R.id.etError);
        ivSearch = (ImageView) findViewById(R.id.ivSearch);
        right_search = (ImageView) findViewById(R.id.right_search);
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        iv_more_store = (ImageView) findViewById(R.id.iv_more_store);
        pull_refresh = (PullToRefreshView) findViewById(R.id.pull_refresh);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        ll_no_search_data = (LinearLayout) findViewById(R.id.ll_no_search_data);
        tv_refresh = (TextView) findViewById(R.id.tv_refresh);
        gv_choose_time = (MyGridView) findViewById(R.id.gv_choose_time);

        // Rejects typed or pasted text that contains characters outside the allowed set before it
        // reaches the box; see inputFilter.
        etError.setFilters(new InputFilter[]{inputFilter});

        mainTitle.setVisibility(View.VISIBLE);
        mainTitle.setText(R.string.error_check_details);
    }

    @Override
    public void initData() {
        // shopData copies the user's shop list. It stays null when there is no user, and empty
        // when the list is missing or empty.
        userInfo = UserManager.get().getUserInfo();
        if (userInfo != null) {
            shopData = new ArrayList<>();
            if (userInfo.getShop_list() != null) {
                if (userInfo.getShop_list().size() > 0) {
                    shopData.addAll(userInfo.getShop_list());
                }
            }
        }
        // The row opened from the previous screen supplies shop_id and the log type; without it,
        // both are sent as empty strings.
        if (getIntent().getSerializableExtra("itemData") != null) {
            itemData = (ErrorCheckTableModel.DataBean.DataListBean) getIntent().getSerializableExtra("itemData");
            shop_id = itemData.getShop_id();
            type = itemData.getType();
            if (shop_id.equals("0")) {
                tv_shop_name.setText("全部店铺");
            } else {
                tv_shop_name.setText(itemData.getShop_name());
            }
        }

        // Start on the range chip the previous screen had selected, defaulting to 0 (today).
        if (getIntent().getSerializableExtra("TIME_TYPE") != null) {
            TIME_TYPE = (Integer) getIntent().getSerializableExtra("TIME_TYPE");
        }

        // This must run before the first fetch because it fills start_time and end_time from
        // TIME_TYPE, which getLoggerList sends.
        setTimeData();

        // The adapter holds this same list object, so each fetch changes it in place and only
        // needs notifyDataSetChanged. Assigning a new list to the field would detach it from the
        // adapter.
        loggerList = new ArrayList<>();
        errorAdapter = new ErrorAdapter(this, loggerList);
        errorList.setAdapter(errorAdapter);

        // When offline, show the placeholder with retry text; tapping it calls getLoggerList
        // again.
        if (ConnectUtils.checkNetworkState(this)) {
            getLoggerList();
        } else {
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        etError.addTextChangedListener(new TextAgent());
        tv_shop_name.setOnClickListener(this);
        right_search.setOnClickListener(this);
        pull_refresh.setOnHeaderRefreshListener(this);
        pull_refresh.setOnFooterRefreshListener(this);
        ll_no_search_data.setOnClickListener(this);

        etError.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Keyboard search action: an empty box only shows a hint toast, otherwise the
                // search starts again at page 1. Returning true consumes the action, and no
                // network check is made on this path.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (!etError.getText().toString().isEmpty()) {
                        page = 1;
                        getLoggerList();
                    } else {
                        ToastUtils.shortToast(ErrorCheckActivity.this, getResources().getString(R.string.please_input_goods_name));
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void setTimeData() {
        initTime();
        // Chip labels come from the data_times array. Arrays.asList gives a fixed-size list backed
        // by that array, so items can't be added or removed. Its order must match the 0–5 indexes
        // used in initTime and onItemClick.
        String[] stringArray = getResources().getStringArray(R.array.data_times);
        time_list = new ArrayList<>();
        time_list = Arrays.asList(stringArray);
        timesDataAdapter = new ChooseTimesDataAdapter(this, time_list);
        gv_choose_time.setAdapter(timesDataAdapter);
        gv_choose_time.setOnItemClickListener(this);
        // Highlight the chip that matches the starting range.
        timesDataAdapter.setSelectPosition(TIME_TYPE);
        timesDataAdapter.notifyDataSetChanged();
    }

    private void initTime() {
        // All ranges are computed once, when the screen opens, so they reflect that moment.
        today_time = StartDateToEndDateUtils.getDateStr(Calendar.getInstance().getTime(), "yyyy-MM-dd");
        yesterday_time = StartDateToEndDateUtils.getYesterDay();
        // The getTimeInterval text is split by position: characters 0–9 are the start date,
        // character 10 is skipped as the separator, and 11 onward is the end date. This relies on
        // a 10-character yyyy-MM-dd start.
        this_week_start_time = StartDateToEndDateUtils.getTimeInterval().toString().substring(0, 10);
        this_week_end_time = StartDateToEndDateUtils.getTimeInterval().toString().substring(11, StartDateToEndDateUtils.getTimeInterval().toString().length());
        // The same positional split, applied to the range returned for -1.
        last_week_start_time = StartDateToEndDateUtils.getLastTimeInterval(-1).toString().substring(0, 10);
        last_week_end_time = StartDateToEndDateUtils.getLastTimeInterval(-1).toString().substring(11, StartDateToEndDateUtils.getLastTimeInterval(-1).toString().length());
        this_month_start_time = StartDateToEndDateUtils.getCurrentMonthStartTime();
        this_month_end_time = StartDateToEndDateUtils.getCurrentMonthEndTime();
        last_month_start_time = StartDateToEndDateUtils.getLastMonthStartTime();
        last_month_end_time = StartDateToEndDateUtils.getLastMonthEndTime();

        // The same index-to-range mapping as onItemClick; the two must be changed together.
        if (TIME_TYPE == 0) {
            start_time = today_time;
            end_time = today_time;
        } else if (TIME_TYPE == 1) {
            start_time = yesterday_time;
            end_time = yesterday_time;
        } else if (TIME_TYPE == 2) {
            start_time = this_week_start_time;
            end_time = this_week_end_time;
        } else if (TIME_TYPE == 3) {
            start_time = last_week_start_time;
            end_time = last_week_end_time;
        } else if (TIME_TYPE == 4) {
            start_time = this_month_start_time;
            end_time = this_month_end_time;
        } else if (TIME_TYPE == 5) {
            start_time = last_month_start_time;
            end_time = last_month_end_time;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the shop picker branch uses this Intent.
        Intent intent = new Intent();
        if (view == back) {
            finish();
        } else if (view == ivSearch) {
            if (ConnectUtils.checkNetworkState(ErrorCheckActivity.this)) {
                page = 1;
                getLoggerList();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(ErrorCheckActivity.this, getResources().getString(R.string.connect_error));
            }
        } else if (view == tv_shop_name) {
            intent.setClass(ErrorCheckActivity.this, StoreListActivity.class);
            // The chosen store comes back in onActivityResult under STORE_LIST_REQUEST_CODE.
            startActivityForResult(intent, STORE_LIST_REQUEST_CODE);
        } else if (view == right_search) {
            // This only reveals the search bar; nothing here hides it again.
            rl_search.setVisibility(View.VISIBLE);
        } else if (view == ll_no_search_data) {
            if (ConnectUtils.checkNetworkState(ErrorCheckActivity.this)) {
                getLoggerList();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(ErrorCheckActivity.this, getResources().getString(R.string.connect_error));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The tapped chip is highlighted before fetching, so the choice shows even when offline.
        timesDataAdapter.setSelectPosition(i);
        timesDataAdapter.notifyDataSetChanged();

        if (i == 0) {
            start_time = today_time;
            end_time = today_time;
        } else if (i == 1) {
            start_time = yesterday_time;
            end_time = yesterday_time;
        } else if (i == 2) {
            start_time = this_week_start_time;
            end_time = this_week_end_time;
        } else if (i == 3) {
            start_time = last_week_start_time;
            end_time = last_week_end_time;
        } else if (i == 4) {
            start_time = this_month_start_time;
            end_time = this_month_end_time;
        } else if (i == 5) {
            start_time = last_month_start_time;
            end_time = last_month_end_time;
        }

        if (ConnectUtils.checkNetworkState(ErrorCheckActivity.this)) {
            page = 1;
            getLoggerList();
        } else {
            // Unlike the other triggers, being offline here only shows a toast and leaves the
            // placeholder as it was.
            ToastUtils.shortToast(ErrorCheckActivity.this, getResources().getString(R.string.connect_error));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked: any reply that carries data is taken. The picker must put a
        // store_item extra in it, because store_data is dereferenced at once.
        if (requestCode == STORE_LIST_REQUEST_CODE && data != null) {
            store_data = (StoreManageModel.DataBean) data.getSerializableExtra("store_item");
            tv_shop_name.setText(store_data.getShop_name());
            shop_id = store_data.getShop_id();

            if (ConnectUtils.checkNetworkState(ErrorCheckActivity.this)) {
                page = 1;
                getLoggerList();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(ErrorCheckActivity.this, getResources().getString(R.string.connect_error));
            }
        }
    }

    /**
     * Sends the shared filter fields and the current box text; an empty box sends an empty
     * keywords value. The callback below decides whether to replace or append the results.
     */
    private void getLoggerList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("start_date", start_time);
        map.put("end_date", end_time);
        map.put("shop_id", shop_id);
        map.put("logtype", type);
        map.put("keywords", etError.getText().toString());

        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "logger/logdetail", new BaseCallBack<ErrorCheckDetailsModel>() {

            @Override
            protected void OnRequestBefore(Request request) {
                // The loading dialog is shown for each request; onFailure, onSuccess and onEror
                // each dismiss it.
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
                // On network failure, show the placeholder with retry text and leave the list
                // contents as they were.
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.request_error_please_tautology);
            }

            @Override
            protected void onSuccess(Call call, Response response, ErrorCheckDetailsModel data) {
                loadingDialog.dismiss();
                if (data.getState() == 1) {
                    if (data.getData().size() > 0) {
                        // Page 1 replaces the list and later pages append. For example, page 1
                        // with 20 rows followed by page 2 with 20 rows leaves 40 rows.
                        if (is_search || page == 1) {
                            loggerList.clear();
                            loggerList.addAll(data.getData());
                        } else {
                            loggerList.addAll(data.getData());
                        }
                        ll_no_search_data.setVisibility(View.GONE);
                    } else {
                        // An empty page 1 clears the list and shows the no-data placeholder. An
                        // empty later page changes nothing, and page keeps its raised value, so
                        // the next pull-up asks for the page after it.
                        if (page == 1) {
                            loggerList.clear();
                            tv_refresh.setText(R.string.no_data);
                            ll_no_search_data.setVisibility(View.VISIBLE);
                        }
                    }
                    errorAdapter.notifyDataSetChanged();
                } else if (data.getState() != -3) {
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(R.string.request_error);
                    ToastUtils.shortToast(ErrorCheckActivity.this, data.getMsg());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                // This only closes the dialog; it shows no placeholder or toast.
                loadingDialog.dismiss();
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onResponse(Response response) {
            }
        }, map);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(ErrorCheckActivity.this)) {
            // page is raised before fetching so the new rows are appended. The spinner is closed
            // right after the call, not in the callbacks.
            page = page + 1;
            getLoggerList();
        } else {
            ToastUtils.shortToast(ErrorCheckActivity.this, getResources().getString(R.string.connect_error));
        }
        pull_refresh.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(ErrorCheckActivity.this)) {
            // Pull-down restarts at page 1, so the success path replaces the list.
            page = 1;
            getLoggerList();
        } else {
            ToastUtils.shortToast(ErrorCheckActivity.this, getResources().getString(R.string.connect_error));
        }
        pull_refresh.onHeaderRefreshComplete();
    }

    InputFilter inputFilter = new InputFilter() {
        // The pattern matches any character that is not an ASCII letter, digit, underscore or CJK
        // ideograph in U+4E00–U+9FA5. If the inserted chunk holds even one such character, the
        // whole chunk is dropped (returning "") and a toast shows; returning null keeps it
        // unchanged. For example, pasting "ab c" inserts nothing because of the space, while
        // "ab_c" is kept.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            if ((!matcher.find())) {
                return null;
            } else {
                ToastUtils.shortToast(ErrorCheckActivity.this, "只能输入汉字,英文，数字");
                return "";
            }
        }
    };

    /**
     * Removes letters, digits and CJK ideographs and leaves everything else, so "a_b1" becomes
     * "_". Unlike inputFilter, it does not treat the underscore as allowed.
     */
    public String filterAll(String str) {
        String regex = "[a-zA-Z0-9\\u4e00-\\u9fa5]";
        return str.replaceAll(regex, "");
    }

    /**
     * EditText输入监听 文本监听类
     */
    public class TextAgent implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Any edit shows the search icon, both before and while the text changes.
            ivSearch.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            ivSearch.setVisibility(View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // This is the trimmed text with the allowed characters removed. Only when something is
            // left over, such as "_" from "ab_", is the icon's visibility set again based on
            // whether the box is empty.
            String trim = filterAll(editable.toString().trim());
            if (!trim.isEmpty()) {
                if (!editable.toString().isEmpty()) {
                    ivSearch.setVisibility(View.VISIBLE);
                } else {
                    ivSearch.setVisibility(View.GONE);
                }
            }
        }
    }
}
