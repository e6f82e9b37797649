/*
 * Shows a paged list of stock-take orders fetched from the "inventory/list" endpoint, filtered by
 * warehouse, date range and an order-id keyword. The filters live in fields. Each handler that
 * changes them sets page and calls getTakeListData, whose success callback either replaces or
 * extends mList, the same list the adapter holds. Row clicks and adapter buttons open the check or
 * edit screens under request code 10001. An OK result from those screens runs reset, which clears
 * every filter and reloads, while the warehouse picker returns under its own request code.
 * initListener registers on takeStockAdapter, which initData creates, so initData must run before
 * initListener.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.stock;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.Utils.SearchDate;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.DelDialog;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.Widget.PullToRefreshView;
import com.solrario.yunguo.Widget.TimeDateDialog;
import com.solrario.yunguo.after.auth.PermissionManager;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_main.Adapter.TakeStockAdapter;
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel;
import com.solrario.yunguo.modular_main.Model.TakeStockDelModel;
import com.solrario.yunguo.modular_main.Model.TakeStockListModel;
import com.solrario.yunguo.modular_main.Model.WareHouseListModel;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.ware.WareHouseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as the listener for its own views, pull-to-refresh header and footer, and list rows, so
 * onClick tells sources apart by comparing the clicked view against the stored fields.
 */
public class TakeStockListActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, AdapterView.OnItemClickListener {
    private RelativeLayout back;
    private RelativeLayout rl_add;
    private TextView mainTittle;
    private TextView tv_ware_name;
    private TextView tv_time;
    private EditText et_search;
    private PullToRefreshView pull_refresh;
    private MyListView lv_take_stock;
    private LinearLayout ll_no_search_data;
    private TextView tv_refresh;
    private LinearLayout ll_ware;
    private LinearLayout ll_time;

    /**
     * Starts at "0", while clearing the picker selection or calling reset sets it to an empty
     * string; getTakeListData sends whichever value is current.
     */
    private String warehouse_id = "0";
    /**
     * Holds a date string from SearchDate; getTakeListData appends " 00:00:00" before sending it,
     * and the same applies to endTime.
     */
    private String start_date = "";
    private String endTime = "";
    /**
     * Changes only on the keyboard search action or in reset, so text typed without pressing
     * search does not affect the next page or refresh request.
     */
    private String search_text = "";
    private String time_option = "jintian";
    /**
     * One-based page number for the list request: page 1 replaces the rows, and any higher page
     * appends to them.
     */
    private int page = 1;
    /**
     * The same instance is handed to the adapter constructor and to setmList, so clearing or
     * adding here changes what the adapter holds.
     */
    private ArrayList<TakeStockListModel.DataBean> mList;
    private TakeStockAdapter takeStockAdapter;
    private TextView tv_date;
    private ArrayList<UserDataModel.userInfo.wareHouseList> shopData;
    private UserDataModel.userInfo userInfo;
    /**
     * Last warehouse returned by the picker, passed back to it as "data" on the next open; null
     * once the picker returns an unselected item.
     */
    private WareHouseListModel.DataBean dataBean;
    private TextView tv_order_num;
    private TextView tv_total_amount;
    /**
     * Time tab handed to TimeDateDialog so it opens on the current choice; initData, the dialog's
     * unselected branch and reset all rebuild the same default tab.
     */
    private GoodsTypeModel.goodsTypeList timeTab = null;


    /**
     * The warehouse picker uses this code, while the add, check and edit screens share 10001,
     * which onActivityResult answers with reset.
     */
    private static final int WAREHOUSE_LIST_REQUEST_CODE = 179;

    @Override
    public int inflateView() {
        return R.layout.activity_take_stock_list;
    }

    @Override
    public void initView() {
        back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_add = (RelativeLayout) findViewById(R.id.rl_add);
        mainTittle = (TextView) findViewById(R.id.tv_title);
        tv_ware_name = (TextView) findViewById(R.id.tv_ware_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        et_search = (EditText) findViewById(R.id.et_search);
        pull_refresh = (PullToRefreshView) findViewById(R.id.pull_refresh);
        lv_take_stock = (MyListView) findViewById(R.id.lv_take_stock);
        ll_no_search_data = (LinearLayout) findViewById(R.id.ll_no_search_data);
        tv_refresh = (TextView) findViewById(R.id.tv_refresh);

        ll_ware = (LinearLayout) findViewById(R.id.ll_house);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        tv_date = (TextView) findViewById(R.id.tv_date);

        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
        tv_total_amount = (TextView) findViewById(R.id.tv_total_amount);
    }

    @Override
    public void initData() {
        // Builds the default tab the time dialog shows as selected until the user picks another.
        timeTab = new GoodsTypeModel.goodsTypeList();
        timeTab.setType(0);
        timeTab.setCate_shop_id("jintian");
        timeTab.setCate_name("今天");

        time_option = "jintian";
        // Fills the starting date range and shows it as "start~end" so the first request and the
        // label agree.
        SearchDate searchDate = new SearchDate(0);
        start_date = searchDate.getStartTime();
        endTime = searchDate.getEndTime();
        tv_date.setText(start_date + "~" + endTime);

        mainTittle.setText("库存盘点");

        // shopData stays null when there is no user info, and stays empty when the warehouse list
        // is null or empty; the warehouse click handler treats both cases alike.
        userInfo = UserManager.get().getUserInfo();
        if (userInfo != null) {
            shopData = new ArrayList<>();
            if (userInfo.getWarehouse_lsit() != null) {
                if (userInfo.getWarehouse_lsit().size() > 0) {
                    shopData.addAll(userInfo.getWarehouse_lsit());
                }
            }
        }

        mList = new ArrayList<>();
        // The adapter is built here and not in initListener because initListener registers the
        // button callback on it.
        takeStockAdapter = new TakeStockAdapter(mList, this);
        lv_take_stock.setAdapter(takeStockAdapter);

        // Without a network the list is hidden and the empty view shows the retry text; tapping
        // that view goes through onClick, which checks again and loads page 1.
        if (ConnectUtils.checkNetworkState(this)) {
            getTakeListData();
        } else {
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }


    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        rl_add.setOnClickListener(this);
        pull_refresh.setOnHeaderRefreshListener(this);
        pull_refresh.setOnFooterRefreshListener(this);
        lv_take_stock.setOnItemClickListener(this);
        ll_no_search_data.setOnClickListener(this);

        // Rejects any inserted text that has a character outside letters, digits, the CJK range
        // and underscore, before the watcher below sees it.
        et_search.setFilters(new InputFilter[]{inputFilter});

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field, not just the changed span, and writes it back only when
                // StringFilter altered it; the setText call re-enters this method, but the second
                // pass finds the text unchanged and stops, which prevents a loop.
                String str = et_search.getText().toString();
                String mStr = StringFilter(str);
                if (!str.equals(mStr)) {
                    et_search.setText(mStr);
                    // setText moves the cursor to the start, so the selection is put back at the
                    // end of the filtered text.
                    et_search.setSelection(mStr.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_search.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Only the search key commits the keyword; the search starts again from page 1, and
            // returning true consumes the action so the keyboard does not handle it further.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search_text = et_search.getText().toString().trim();
                page = 1;
                getTakeListData();
                return true;
            }
            return false;
        });

        ll_ware.setOnClickListener(v -> {
            Intent intent = new Intent();
            // Opens the picker only when the user has at least one warehouse; otherwise a toast
            // asks the user to add one and no request is made.
            if (shopData != null && shopData.size() > 0) {
                intent.putExtra("wareHouse", 2);
                intent.putExtra("status", true);
                intent.putExtra("data", dataBean);
                intent.setClass(this, WareHouseActivity.class);
                startActivityForResult(intent, WAREHOUSE_LIST_REQUEST_CODE);
            } else if (shopData == null || shopData.size() == 0) {
                ToastUtils.shortToast(this, "您还没有仓库，请添加仓库");
            }
        });

        ll_time.setOnClickListener(v -> {
            TimeDateDialog dialog = new TimeDateDialog(this, true);
            dialog.setGoodsTypeList(timeTab);
            dialog.show();
            // The listener is attached after show and runs once per choice. A selected tab sets
            // the range from that tab, and anything else falls back to the default tab. Both
            // branches refresh the date label and reload from page 1.
            dialog.setListener(time -> {
                if (time.isSelect()) {
                    timeTab = time;
                    SearchDate searchDate = new SearchDate(time);
                    start_date = searchDate.getStartTime();
                    endTime = searchDate.getEndTime();
                    tv_time.setText(time.getCate_name());
                } else {
                    SearchDate searchDate = new SearchDate(0);
                    start_date = searchDate.getStartTime();
                    endTime = searchDate.getEndTime();
                    timeTab = new GoodsTypeModel.goodsTypeList();
                    timeTab.setType(0);
                    timeTab.setCate_shop_id("jintian");
                    timeTab.setCate_name("今天");
                    tv_time.setText("今天");
                }
                tv_date.setText(start_date + "~" + endTime);
                page = 1;
                getTakeListData();
            });

        });


        // Action codes from the adapter: 1 opens the check screen in mode 1, 2 asks for
        // confirmation and then deletes, and 3 opens the add screen in mode 2 for editing. Each
        // one runs only when its permission check passes.
        takeStockAdapter.setOnClickTakeStockListener((data, action) -> {
            if (action == 1) {
                if (PermissionManager.INSTANCE.hasAuth("审核盘点单", "inventory", "vaild")) {
                    startActivityForResult(new Intent(this, CheckLookEditActivity.class)
                            .putExtra("type", 1)
                            .putExtra("inven_id", data.getInven_id())
                            .putExtra("warehouse_id", data.getWarehouse_id()), 10001);
                }
            } else if (action == 2) {
                if (PermissionManager.INSTANCE.hasAuth("删除", "inventory", "del")) {
                    DelDialog dialog = new DelDialog(this);
                    dialog.setTitle("是否删除该盘点单？");
                    dialog.show();
                    // The delete request runs only after the user confirms in the dialog.
                    dialog.setListener(() -> {
                        del(data);
                    });
                }
            } else if (action == 3) {
                if (PermissionManager.INSTANCE.hasAuth("修改", "inventory", "edit")) {
                    startActivityForResult(new Intent(this, TakeStockAddActivity.class)
                            .putExtra("type", 2)
                            .putExtra("inven_id", data.getInven_id())
                            .putExtra("warehouse_id", data.getWarehouse_id()), 10001);
                }
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An order whose is_vaild equals "1" opens the check screen in mode 2 through
        // startActivity, so returning from it does not trigger reset. Any other order needs the
        // check permission and opens in mode 1 with a result, so returning with OK clears the
        // filters and reloads.
        TakeStockListModel.DataBean dataBean = mList.get(position);
        if (dataBean.getIs_vaild().equals("1")) {
            startActivity(new Intent(this, CheckLookEditActivity.class)
                    .putExtra("type", 2).putExtra("inven_id", dataBean.getInven_id())
                    .putExtra("warehouse_id", dataBean.getWarehouse_id()));
        } else {
            if (PermissionManager.INSTANCE.hasAuth("审核盘点单", "inventory", "vaild")) {
                startActivityForResult(new Intent(this, CheckLookEditActivity.class)
                        .putExtra("type", 1).putExtra("inven_id", dataBean.getInven_id())
                        .putExtra("warehouse_id", dataBean.getWarehouse_id()), 10001);
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (v == back) {
            this.finish();
        } else if (v == rl_add) {
            // A new order is created under request code 10001, so saving it and returning with OK
            // runs reset and shows the list from page 1 with default filters.
            if (PermissionManager.INSTANCE.hasAuth("新增盘点", "inventory", "add")) {
                startActivityForResult(new Intent(this, TakeStockAddActivity.class), 10001);
            }
        } else if (v == ll_no_search_data) {
            // The retry from the empty view always starts from page 1 and keeps the current
            // filters.
            if (ConnectUtils.checkNetworkState(this)) {
                page = 1;
                getTakeListData();
            } else {
                pull_refresh.setVisibility(View.GONE);
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.longToast(this, getResources().getString(R.string.connect_error));
            }
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pull-down reloads page 1 with the current filters; when offline it swaps to the retry
        // view instead of keeping stale rows.
        if (ConnectUtils.checkNetworkState(this)) {
            page = 1;
            getTakeListData();
        } else {
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }
        // Ends the header animation as soon as getTakeListData returns, whatever the request's
        // outcome turns out to be.
        pull_refresh.onHeaderRefreshComplete();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(this)) {
            // The page moves forward before the response arrives. A failed request moves it back,
            // while a request that returns no rows leaves it forward.
            page = page + 1;
            getTakeListData();
        } else {
            // Offline, the page number is left as it was, so the next successful load-more asks
            // for the same page.
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }
        // Like the header case, the footer animation ends right after the request is issued, not
        // when rows arrive.
        pull_refresh.onFooterRefreshComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as backing out of a screen, leave filters and rows
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == WAREHOUSE_LIST_REQUEST_CODE) {
                if (data != null) {
                    // The picker returns its item under "store_item". When its selection flag is
                    // off, the warehouse filter is cleared and the label goes back to its
                    // placeholder. Either way the list reloads from page 1.
                    dataBean = (WareHouseListModel.DataBean) data.getSerializableExtra("store_item");
                    if (dataBean.isSelect()) {
                        warehouse_id = dataBean.getWarehouse_id();
                        tv_ware_name.setText(dataBean.getWarehouse_name());
                    } else {
                        dataBean = null;
                        warehouse_id = "";
                        tv_ware_name.setText("选择仓库");
                    }
                    page = 1;
                    getTakeListData();
                }
            } else if (requestCode == 10001) {
                // Coming back with OK from adding, checking or editing discards all filters, so
                // the edited or new order shows up under the defaults.
                reset();
            }
        }
    }

    /**
     * Restores every filter to its initial view state: no warehouse, the default time tab and its
     * range, and an empty search. Clearing the field fires the text watcher, which finds nothing
     * to strip.
     */
    private void reset() {
        warehouse_id = "";
        start_date = "";
        endTime = "";
        search_text = "";
        timeTab = new GoodsTypeModel.goodsTypeList();
        timeTab.setType(0);
        timeTab.setCate_shop_id("jintian");
        timeTab.setCate_name("今天");
        SearchDate searchDate = new SearchDate(0);
        start_date = searchDate.getStartTime();
        endTime = searchDate.getEndTime();
        tv_date.setText(start_date + "~" + endTime);
        tv_ware_name.setText("选择仓库");
        tv_time.setText("今天");
        et_search.setText("");
        page = 1;
        // The network check comes after the fields are reset, so the filters are cleared even when
        // no request can be made.
        if (ConnectUtils.checkNetworkState(this)) {
            getTakeListData();
        } else {
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }
    }

    /**
     * Sends the current filter fields as form parameters and applies the response to mList, the
     * empty view and the summary labels.
     */
    private void getTakeListData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        // Captures the page this request asked for. A failure then steps page back only when it is
        // still the page this call advanced to. For example, a load-more to page 3 that fails sets
        // page back to 2. If a pull-down has set page to 1 in the meantime, page no longer equals
        // 3 and is left alone. Page 1 is never rolled back.
        final int requestPage = page;
        params.put("warehouse_id", warehouse_id);
        // Both bounds carry the same midnight time suffix.
        params.put("end_date", endTime + " 00:00:00");
        params.put("start_date", start_date + " 00:00:00");
        // The "other" time option is added only when both dates are non-empty; otherwise the key
        // is left out of the request.
        if (!endTime.isEmpty() && !start_date.isEmpty()) {
            params.put("time_option", "other");
        }
        // A non-empty keyword is always searched as an order id.
        if (!search_text.isEmpty()) {
            params.put("select_type", "inven_id");
            params.put("keywords", search_text);
        }
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "inventory/list",
                new BaseCallBack<TakeStockListModel>() {
                    @Override
                    protected void OnRequestBefore(Request request) {
                        // The loading dialog shown here is dismissed in onFailure, onSuccess and
                        // onEror.
                        loadingDialog.show();
                    }

                    @Override
                    protected void onFailure(Call call, IOException e) {
                        ToastUtils.shortToast(TakeStockListActivity.this, "请求失败");
                        loadingDialog.dismiss();
                        if (requestPage > 1 && page == requestPage) {
                            page--;
                        }
                    }

                    @Override
                    protected void onSuccess(Call call, Response response, TakeStockListModel takeStockListModel) {
                        loadingDialog.dismiss();
                        // Only state 1 updates the list. Any other state shows the server's
                        // message and leaves the current rows as they are.
                        if (takeStockListModel.getState() == 1) {
                            // With rows, page 1 clears first and then adds, while later pages
                            // append. For example, 20 rows on page 1 followed by 15 on page 2
                            // leave 35 rows.
                            if (takeStockListModel.getData().size() > 0) {
                                if (page == 1) {
                                    mList.clear();
                                }
                                mList.addAll(takeStockListModel.getData());
                                ll_no_search_data.setVisibility(View.GONE);
                                pull_refresh.setVisibility(View.VISIBLE);
                            } else {
                                // An empty first page clears the rows and shows the no-data view;
                                // an empty later page keeps the rows and only shows a toast.
                                if (page == 1) {
                                    mList.clear();
                                    pull_refresh.setVisibility(View.GONE);
                                    ll_no_search_data.setVisibility(View.VISIBLE);
                                    tv_refresh.setText(R.string.no_data);
                                } else {
                                    ToastUtils.shortToast(TakeStockListActivity.this, "没有更多数据了...");
                                }
                            }
                            Double amount = 0.0;
                            for (TakeStockListModel.DataBean dataBean : mList) {
                            }
                            // Counts the rows loaded so far across all pages, so the count grows
                            // with each load-more.
                            tv_order_num.setText("共" + mList.size() + "个盘点单");
                            tv_total_amount.setText("合计：" + FmtMicrometer.fmtPriceTwoDecimal(amount.toString()));
                            // Hands the shared list to the adapter after every successful
                            // response, including the empty cases.
                            takeStockAdapter.setmList(mList);
                        } else {
                            ToastUtils.shortToast(TakeStockListActivity.this, takeStockListModel.getMsg());
                        }
                    }

                    @Override
                    protected void onEror(Call call, int statusCode, Exception e) {
                        loadingDialog.dismiss();
                        if (requestPage > 1 && page == requestPage) {
                            page--;
                        }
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
     * Deletes one order by its inven_id; only the confirmation dialog from adapter action 2 calls
     * it.
     */
    private void del(TakeStockListModel.DataBean data) {
        HashMap<String, String> params = new HashMap<>();
        params.put("inven_id", data.getInven_id());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "inventory/del",
                new BaseCallBack<TakeStockDelModel>() {
                    @Override
                    protected void OnRequestBefore(Request request) {
                        loadingDialog.show();
                    }

                    @Override
                    protected void onFailure(Call call, IOException e) {
                        // A failed delete leaves the list unchanged, so the order stays on screen.
                        ToastUtils.shortToast(TakeStockListActivity.this, "请求失败");
                        loadingDialog.dismiss();
                    }

                    @Override
                    protected void onSuccess(Call call, Response response, TakeStockDelModel takeStockDelModel) {
                        loadingDialog.dismiss();
                        if (takeStockDelModel.getState() == 1) {
                            // After a successful delete the list reloads with the current filters
                            // from page 1.
                            page = 1;
                            getTakeListData();
                        } else {
                            // A refused delete shows the server's message and leaves the list
                            // unchanged.
                            ToastUtils.shortToast(TakeStockListActivity.this, takeStockDelModel.getMsg());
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
     * Removes every match of the listed characters and then trims whitespace from both ends. For
     * example, "a/b:c " becomes "abc". Inside the character class the backslash only escapes the
     * colon, so a backslash character itself is kept.
     */
    public static String StringFilter(String str) throws PatternSyntaxException {
        // 去除特殊字符
        String regEx = "[/\\:*?<>%@&^|\"\n\t]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("").trim();
    }

    /**
     * Checks the whole inserted text at once. Returning null accepts it, while returning "" drops
     * all of it. So pasting "ab-c" inserts nothing, because "-" falls outside the allowed set, and
     * a toast names the allowed kinds of character.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
            Matcher matcher = pattern.matcher(charSequence);
            if (!matcher.find()) {
                return null;
            } else {
                ToastUtils.shortToast(TakeStockListActivity.this, "只能输入汉字,英文，数字");
                return "";
            }
        }
    };
}
