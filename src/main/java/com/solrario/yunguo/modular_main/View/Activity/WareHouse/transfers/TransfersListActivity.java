/*
 * Shows a paged list of warehouse transfer orders loaded from the allocation/list endpoint and
 * filtered by source warehouse, destination warehouse, audit status, date range and a keyword of a
 * chosen search type. Each filter is held in a string field, and getListData posts all of them
 * with the current page, then replaces or extends mList and recomputes the order count and summed
 * amount. Filter dialogs, the warehouse picker results in onActivityResult, and pull-to-refresh
 * all set page and call getListData; a failed later page rolls page back. Add, edit and audit
 * screens return under code 10001, and a successful delete also leads to reset, which clears the
 * filters and reloads page 1.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.transfers;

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
import com.solrario.yunguo.Utils.GlobalDataUtil;
import com.solrario.yunguo.Utils.SearchDate;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.DelDialog;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.Widget.OrderTypeDialog;
import com.solrario.yunguo.Widget.PullToRefreshView;
import com.solrario.yunguo.Widget.TimeDateDialog;
import com.solrario.yunguo.after.auth.PermissionManager;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_main.Adapter.TransfersAdapter;
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel;
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel;
import com.solrario.yunguo.modular_main.Model.TakeStockDelModel;
import com.solrario.yunguo.modular_main.Model.TranListModel;
import com.solrario.yunguo.modular_main.Model.WareHouseListModel;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.ware.WareHouseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 调拨列表
 */
public class TransfersListActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, AdapterView.OnItemClickListener {
    /**
     * Request codes that tell onActivityResult which warehouse picker answered: 179 for the source
     * warehouse and 180 for the destination. They must differ from each other and from 10001,
     * which the add, edit and audit screens use.
     */
    private static final int WAREHOUSE_LIST_REQUEST_CODE = 179;
    private static final int WAREHOUSE_LIST_IN_REQUEST_CODE = 180;
    private RelativeLayout back;
    private TextView mainTittle;
    private UserDataModel.userInfo userInfo;
    private ArrayList<UserDataModel.userInfo.wareHouseList> shopData;
    private TextView tv_ware_name;
    private TextView tv_ware_in_name;
    private TextView tv_time;
    private TextView tv_put_in_status;
    private TextView tv_put_in_search_type;
    /**
     * Handed to TimeDateDialog so it can mark the current choice; initData and the dialog's
     * deselect branch both set it to a type-0 "today" tab.
     */
    private GoodsTypeModel.goodsTypeList timeTab = null; //选中的时间
    /**
     * Audit-status option last picked in the status dialog, handed back to the dialog to preselect
     * it; null when nothing is picked.
     */
    private GoodsUnitMixModel.unitMixList unitMixList=null;
    /**
     * Search-type option handed back to its dialog; it defaults to the allot ID entry, matching
     * select_type's default "allot_id".
     */
    private GoodsUnitMixModel.unitMixList searchType=null;
    /**
     * Warehouses last returned by WareHouseActivity, sent back to it as "data" so the picker can
     * show the current choice; set to null when the user clears the pick.
     */
    private WareHouseListModel.DataBean dataBeanFrom, dataBeanTo;
    /**
     * Empty at start and after reset, "0" after the picker is cleared; sent as from_warehouse_id.
     */
    private String warehouse_id = ""; //调出仓库id
    /**
     * Same rules as warehouse_id, sent as to_warehouse_id.
     */
    private String warehouse_in_id = ""; //调入仓库id
    /**
     * Sent as is_vaild; set from the status dialog's unit_id, "0" when the pick is cleared, empty
     * after reset.
     */
    private String is_vaild = ""; //审核状态
    /**
     * Sent as select_type; it tells the server which field keywords is matched against.
     */
    private String select_type = "allot_id"; //搜索类型
    /**
     * Dates come from SearchDate and are shown as "start~end"; search_text changes only on the
     * keyboard search action and on reset.
     */
    private String start_date = "", endTime = "", search_text = "";
    /**
     * One-based page number; filter changes set it to 1, pull-up adds 1, and a failed request for
     * a later page subtracts 1 again.
     */
    private int page = 1;
    private EditText et_search;
    private PullToRefreshView pull_refresh;
    private MyListView lv_incoming;
    /**
     * Rows from every page loaded so far; the adapter shows this same list and the footer totals
     * are computed over all of it.
     */
    private ArrayList<TranListModel.DataBean> mList;
    private TransfersAdapter transfersAdapter;
    private LinearLayout ll_no_search_data;
    private TextView tv_refresh;
    private TextView tv_date;
    private TextView tv_order_num;
    private TextView tv_total_amount;
    private LinearLayout ll_ware;
    private LinearLayout ll_in_ware;
    private LinearLayout ll_status;
    private LinearLayout ll_time;
    private RelativeLayout rl_add;

    @Override
    public int inflateView() {
        // Layout that holds every view bound in initView.
        return R.layout.activity_transfers_list;
    }

    @Override
    public void initView() {
        // initData and initListener use these views, so they must be bound before either runs.
        back = findViewById(R.id.back);
        mainTittle = findViewById(R.id.mainTittle);
        tv_ware_name = findViewById(R.id.tv_ware_name);
        tv_ware_in_name = findViewById(R.id.tv_ware_in_name);
        tv_time = findViewById(R.id.tv_time);
        tv_put_in_status = findViewById(R.id.tv_put_in_status);
        tv_put_in_search_type = findViewById(R.id.tv_put_in_search_type);
        et_search = findViewById(R.id.et_search);
        pull_refresh = findViewById(R.id.pull_refresh);
        lv_incoming = findViewById(R.id.lv_incoming);
        ll_no_search_data = findViewById(R.id.ll_no_search_data);
        tv_refresh = findViewById(R.id.tv_refresh);
        tv_date = findViewById(R.id.tv_date);
        tv_order_num = findViewById(R.id.tv_order_num);
        tv_total_amount = findViewById(R.id.tv_total_amount);
        ll_ware = findViewById(R.id.ll_ware);
        ll_in_ware = findViewById(R.id.ll_in_ware);
        ll_status = findViewById(R.id.ll_status);
        ll_time = findViewById(R.id.ll_time);
        rl_add = findViewById(R.id.rl_add);
    }

    @Override
    public void initData() {
        //初始化时间标签
        timeTab = new GoodsTypeModel.goodsTypeList();
        // Default time tab for "today", the same one the date dialog falls back to when its choice
        // is cleared.
        timeTab.setType(0);
        timeTab.setCate_shop_id("jintian");
        timeTab.setCate_name("今天");

        //初始化日期
        SearchDate searchDates = new SearchDate(0);
        // SearchDate(0) supplies today's range, so the first request already carries both dates
        // and time_option.
        start_date = searchDates.getStartTime();
        endTime = searchDates.getEndTime();
        tv_date.setText(start_date + "~" + endTime);

        //初始化搜索类型
        searchType = new GoodsUnitMixModel.unitMixList();
        // Default search type marked selected, so the dialog opens with the allot ID entry chosen.
        searchType.setCate_unit(1);
        searchType.setUnit_name("调拨单ID");
        searchType.setSelect(true);

        mainTittle.setText("调拨管理");
        // shopData copies the user's warehouse list; it stays null when there is no user info, and
        // the picker handlers treat that like an empty list.
        userInfo = UserManager.get().getUserInfo();
        if (userInfo != null) {
            shopData = new ArrayList<>();
            if (userInfo.getWarehouse_lsit() != null && userInfo.getWarehouse_lsit().size() > 0) {
                shopData.addAll(userInfo.getWarehouse_lsit());
            }
        }
        // The adapter is given mList itself, so later clear and addAll calls act on the data it
        // shows.
        mList = new ArrayList<>();
        transfersAdapter = new TransfersAdapter(mList, this);
        lv_incoming.setAdapter(transfersAdapter);

        // The first load runs only when online; otherwise the empty placeholder shows retry text,
        // and tapping it retries through onClick.
        if (ConnectUtils.checkNetworkState(this)) {
            getListData();
        } else {
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }
    }

    private void getListData() {
        // Every filter is posted on every call, including empty ones, so the server always
        // receives the full filter set.
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // The page at send time; the failure callbacks roll page back only if it still equals
        // this. Example: a pull-up sends page 3 and fails while page is still 3, so page becomes 2
        // and the next pull-up asks for 3 again; page 1 is never lowered.
        final int requestPage = page;
        map.put("from_warehouse_id", warehouse_id);
        map.put("to_warehouse_id", warehouse_in_id);
        map.put("end_date", endTime);
        map.put("start_date", start_date);
        map.put("is_vaild", is_vaild);
        // time_option=other is added only when both dates are set; after reset both are empty and
        // the key is left out.
        if (!endTime.isEmpty() && !start_date.isEmpty()) {
            map.put("time_option", "other");
        }
        map.put("select_type", select_type);
        map.put("keywords", search_text);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "allocation/list", new BaseCallBack<TranListModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                // The loading dialog opens before the request, and each outcome callback below
                // dismisses it.
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(TransfersListActivity.this, "请求失败");
                loadingDialog.dismiss();
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
            }

            @Override
            protected void onSuccess(Call call, Response response, TranListModel model) {
                loadingDialog.dismiss();
                // State 1 marks success; any other state shows the server's msg and leaves the
                // list as it was.
                if (model.getState() == 1) {
                    if (model.getData().size() > 0) {
                        // Page 1 replaces the list and later pages append, so a filter change
                        // never mixes old rows with new ones.
                        if (page == 1) {
                            mList.clear();
                        }
                        mList.addAll(model.getData());
                        ll_no_search_data.setVisibility(View.GONE);
                        pull_refresh.setVisibility(View.VISIBLE);
                    } else {
                        // An empty first page clears the list and shows the "no data" placeholder;
                        // an empty later page only shows a toast and keeps the rows already
                        // loaded.
                        if (page == 1) {
                            mList.clear();
                            pull_refresh.setVisibility(View.GONE);
                            ll_no_search_data.setVisibility(View.VISIBLE);
                            tv_refresh.setText(R.string.no_data);
                        } else {
                            ToastUtils.shortToast(TransfersListActivity.this, "没有更多数据了...");
                        }
                    }
                    // The total is summed over all loaded rows, not just the new page, by parsing
                    // each total_price string; rows of "10.5" and "20" give 30.5, shown with two
                    // decimals by fmtPriceTwoDecimal.
                    Double price = 0d;
                    for (TranListModel.DataBean bean : mList) {
                        price += Double.valueOf(bean.getTotal_price());
                    }
                    tv_order_num.setText("共" + mList.size() + "个调拨库单");
                    tv_total_amount.setText("合计：" + FmtMicrometer.fmtPriceTwoDecimal(price.toString()));
                    // Passes the updated list to the adapter so the rows are redrawn.
                    transfersAdapter.setmList(mList);
                } else {
                    ToastUtils.shortToast(TransfersListActivity.this, model.getMsg());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
                // Same page rollback as onFailure, for error responses from the server.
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
        }, map);
    }

    @Override
    public void initListener() {
        rl_add.setOnClickListener(v -> {
            // Adding needs the allocation/add permission; code 10001 makes the return trigger
            // reset.
            if (PermissionManager.INSTANCE.hasAuth("新增调拨单","allocation","add")){
                Intent intent = new Intent(this, TransfersAddActivity.class);
                startActivityForResult(intent, 10001); //新增调拨
            }
        });
        back.setOnClickListener(this);
        pull_refresh.setOnHeaderRefreshListener(this);
        pull_refresh.setOnFooterRefreshListener(this);
        lv_incoming.setOnItemClickListener(this);
        ll_no_search_data.setOnClickListener(this);
        // The filter drops any typed or pasted chunk that holds a disallowed character, before the
        // text watcher runs.
        et_search.setFilters(new InputFilter[]{inputFilter});
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes the StringFilter characters and trims. setText calls this watcher again,
                // but the second pass finds the text unchanged and stops, and the cursor is moved
                // to the end.
                String editable = et_search.getText().toString();
                String str = StringFilter(editable);
                if (!editable.equals(str)) {
                    et_search.setText(str);
                    //设置新的光标所在位置
                    et_search.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard search action starts a search; the text is trimmed into
            // search_text and page goes back to 1.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search_text = et_search.getText().toString().trim();
                // A new search starts again at page 1.
                page = 1;
                getListData();
                return true;
            }
            return false;
        });
        transfersAdapter.setOnClickTransfersListener((bean, type) -> {
            // The adapter reports row buttons by type: 1 audit, 2 delete, 3 edit, each checked
            // against its own allocation permission.
            if (type == 1) {
                if (PermissionManager.INSTANCE.hasAuth("审核","allocation","vaild")){
                    Intent intent = new Intent(TransfersListActivity.this, TransfersCheckActivity.class);
                    // Type 1 opens the check screen in audit mode, keyed by allot_id and the
                    // source warehouse.
                    intent.putExtra("type", 1).putExtra("allot_id", bean.getAllot_id()).putExtra("warehouse_id", bean.getFrom_warehouse_id());
                    startActivityForResult(intent, 10001); //审核
                }

            } else if (type == 2) {
                if (PermissionManager.INSTANCE.hasAuth("删除","allocation","del")){
                    DelDialog delDialog = new DelDialog(TransfersListActivity.this);
                    delDialog.setTitle("是否删除该调拨单？");
                    delDialog.show();
                    // The delete request runs only when the user confirms in the dialog.
                    delDialog.setListener(() -> del(bean));
                }
            } else if (type == 3) {
                if (PermissionManager.INSTANCE.hasAuth("修改","allocation","edit")){
                    Intent intent = new Intent(TransfersListActivity.this, TransfersAddActivity.class);
                    // Type 2 opens the add screen in edit mode for this order; its return goes
                    // through reset.
                    intent.putExtra("type", 2).putExtra("allot_id", bean.getAllot_id()).putExtra("warehouse_id", bean.getFrom_warehouse_id());
                    startActivityForResult(intent, 10001); //修改
                }
            }
        });
        //调出仓库
        ll_ware.setOnClickListener(v -> {
            // Opens the picker with the current source warehouse; the answer comes back under
            // WAREHOUSE_LIST_REQUEST_CODE.
            Intent intent = new Intent();
            if (shopData != null && shopData.size() > 0) {
                intent.putExtra("wareHouse", 2);
                intent.putExtra("status", true);
                intent.putExtra("data", dataBeanFrom);
                intent.setClass(TransfersListActivity.this, WareHouseActivity.class);
                startActivityForResult(intent, WAREHOUSE_LIST_REQUEST_CODE);
            } else if (shopData == null || shopData.size() == 0) {
                ToastUtils.shortToast(TransfersListActivity.this, "您还没有仓库，请添加仓库");
            }
        });
        //调入仓库
        ll_in_ware.setOnClickListener(v -> {
            // Same as the source picker, but it passes dataBeanTo and is answered under
            // WAREHOUSE_LIST_IN_REQUEST_CODE.
            Intent intent = new Intent();
            if (shopData != null && shopData.size() > 0) {
                intent.putExtra("wareHouse", 2);
                intent.putExtra("status", true);
                intent.putExtra("data", dataBeanTo);
                intent.setClass(TransfersListActivity.this, WareHouseActivity.class);
                startActivityForResult(intent, WAREHOUSE_LIST_IN_REQUEST_CODE);
            } else if (shopData == null || shopData.size() == 0) {
                ToastUtils.shortToast(TransfersListActivity.this, "您还没有仓库，请添加仓库");
            }
        });
        //选择状态
        ll_status.setOnClickListener(v -> {
            // Status options come from GlobalDataUtil with index 2 set on the dialog. Picking one
            // sends its unit_id as is_vaild, clearing sends "0", and either way the list reloads
            // from page 1.
            OrderTypeDialog orderTypeDialog = new OrderTypeDialog(TransfersListActivity.this, "选择审核状态");
            orderTypeDialog.setList(GlobalDataUtil.get_tran_first_type());
            orderTypeDialog.setIndexNum(2);
            orderTypeDialog.setGoodsTypeList(unitMixList);
            orderTypeDialog.show();
            orderTypeDialog.setListener(unitMixList1 -> {
                if (unitMixList1.isSelect()) {
                    unitMixList=unitMixList1;
                    is_vaild = unitMixList1.getUnit_id();
                    tv_put_in_status.setText(unitMixList.getUnit_name());
                } else {
                    unitMixList=null;
                    is_vaild = "0";
                    tv_put_in_status.setText("");
                }
                page = 1;
                getListData(); //请求网络
            });
        });

        //选择日期
        ll_time.setOnClickListener(view -> {
            // A chosen tab gives its own range through SearchDate; clearing the choice falls back
            // to today's range and tab. Both paths refresh the date label and reload page 1.
            TimeDateDialog dialog = new TimeDateDialog(this, true);
            dialog.setGoodsTypeList(timeTab);
            dialog.show();
            dialog.setListener(timeTab1 -> {
                if (timeTab1.isSelect()) {
                    timeTab = timeTab1;
                    SearchDate searchDate = new SearchDate(timeTab1);
                    start_date = searchDate.getStartTime();
                    endTime = searchDate.getEndTime();
                    tv_time.setText(timeTab1.getCate_name());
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
                getListData(); //请求网络
            });
        });

        //搜索类型
        tv_put_in_search_type.setOnClickListener(view -> {
            // Changing the search type does not reload; the new select_type applies at the next
            // search action. Clearing the choice restores the allot ID default.
            OrderTypeDialog orderTypeDialog = new OrderTypeDialog(TransfersListActivity.this, "选择搜索类型");
            orderTypeDialog.setList(GlobalDataUtil.getUnit_tran_search_type_data());
            orderTypeDialog.setGoodsTypeList(searchType);
            orderTypeDialog.show();
            orderTypeDialog.setListener(searchType1 -> {
                if (searchType1.isSelect()){
                    searchType=searchType1;
                    select_type=searchType1.getUnit_id();
                    tv_put_in_search_type.setText(searchType.getUnit_name());
                }else {
                    searchType=null;
                    searchType=new GoodsUnitMixModel.unitMixList();
                    searchType.setCate_unit(1);
                    searchType.setUnit_name("调拨单ID");
                    select_type="allot_id";
                    tv_put_in_search_type.setText("调拨单ID");
                }
            });
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Orders with is_vaild "1" open read-only in type 2 with no result expected; any other
        // order opens in audit mode only with the vaild permission, and its return triggers reset.
        TranListModel.DataBean bean = mList.get(position);
        if (bean.getIs_vaild().equals("1")) {
            Intent intent = new Intent(this, TransfersCheckActivity.class);
            intent.putExtra("type", 2).putExtra("allot_id", bean.getAllot_id()).putExtra("warehouse_id", bean.getFrom_warehouse_id());
            startActivity(intent); //查看
        } else {
            if (PermissionManager.INSTANCE.hasAuth("审核","allocation","vaild")){
                Intent intent = new Intent(this, TransfersCheckActivity.class);
                intent.putExtra("type", 1).putExtra("allot_id", bean.getAllot_id()).putExtra("warehouse_id", bean.getFrom_warehouse_id());
                startActivityForResult(intent, 10001); //审核
            }
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pull-down reloads page 1. The refresh indicator is closed right after the request
        // starts, not when it finishes.
        if (ConnectUtils.checkNetworkState(this)) {
            page = 1;
            getListData(); //获取调拨单列表
        } else {
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }
        pull_refresh.onHeaderRefreshComplete();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(this)) {
            // page is raised before the request; onFailure and onEror lower it again if this page
            // fails.
            page++;
            getListData(); //获取调拨单列表
        } else {
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }
        pull_refresh.onFooterRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        // Handles the back button and taps on the empty placeholder, which retry page 1 when
        // online.
        if (v == back) {
            finish();
        } else if (v == ll_no_search_data) {
            if (ConnectUtils.checkNetworkState(this)) {
                page = 1;
                getListData(); //获取调拨单列表
            } else {
                pull_refresh.setVisibility(View.GONE);
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.longToast(this, getResources().getString(R.string.connect_error));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens are ignored; only RESULT_OK results change filters or reload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case WAREHOUSE_LIST_REQUEST_CODE:
                    if (data != null) {
                        // The picker returns its pick as store_item; if it is not selected, the
                        // user cleared the choice, so the id becomes "0" and the label empties.
                        dataBeanFrom = (WareHouseListModel.DataBean) data.getSerializableExtra("store_item");
                        if (dataBeanFrom.isSelect()) {
                            warehouse_id = dataBeanFrom.getWarehouse_id();
                            tv_ware_name.setText(dataBeanFrom.getWarehouse_name());
                        } else {
                            dataBeanFrom = null;
                            warehouse_id = "0";
                            tv_ware_name.setText("");
                        }
                        page = 1;
                        getListData(); //请求网络
                    }
                    break;
                case WAREHOUSE_LIST_IN_REQUEST_CODE:
                    if (data != null) {
                        // Same handling as the source warehouse, applied to the destination
                        // filter.
                        dataBeanTo = (WareHouseListModel.DataBean) data.getSerializableExtra("store_item");
                        if (dataBeanTo.isSelect()) {
                            warehouse_in_id = dataBeanTo.getWarehouse_id();
                            tv_ware_in_name.setText(dataBeanTo.getWarehouse_name());
                        } else {
                            dataBeanTo = null;
                            warehouse_in_id = "0";
                            tv_ware_in_name.setText("");
                        }
                        page = 1;
                        getListData(); //请求网络
                    }
                    break;
                // A return from the add, edit or audit screens clears all filters and reloads.
                case 10001:
                    reset();
                    break;
            }
        }
    }

    private void reset() {
        // Clears the string filters and their labels and returns to page 1; timeTab, unitMixList,
        // searchType and the picked warehouse beans keep their values. With empty dates, the next
        // request leaves out time_option.
        warehouse_id = "";
        warehouse_in_id = "";
        start_date = "";
        endTime = "";
        search_text = "";
        is_vaild = "";
        tv_ware_name.setText("");
        tv_ware_in_name.setText("");
        tv_time.setText("");
        tv_put_in_status.setText("");
        et_search.setText("");
        page = 1;
        if (ConnectUtils.checkNetworkState(this)) {
            getListData();
        } else {
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(TransfersListActivity.this, getResources().getString(R.string.connect_error));
        }
    }

    /**
     * EditText输入框过滤事件--只能输入汉字、英文、数字和下划线
     */
    InputFilter inputFilter = new InputFilter() {
        // Matches any character outside ASCII letters, digits, the CJK range U+4E00 to U+9FA5 and
        // underscore.
        String speChat = "[^a-zA-Z0-9\\u4E00-\\u9FA5_]";
        Pattern pattern = Pattern.compile(speChat);

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            //根据pattern判断是否有特殊字符
            Matcher matcher = pattern.matcher(source);
            // Returning null accepts the input unchanged; returning "" drops the whole chunk, so
            // pasting "ab-c" inserts nothing rather than "abc".
            if (!matcher.find()) {//！matcher.find()=true表示没有匹配到特殊字符
                return null;
            } else {//！matcher.find()=false表示匹配到特殊字符
                //在吐司信息上面显示“只能输入汉字,英文，数字”
                ToastUtils.shortToast(TransfersListActivity.this, "只能输入汉字,英文，数字");
                return "";
            }
        }
    };

    /**
     * 去掉特殊符号及首尾空白
     */
    public static String StringFilter(String str) throws PatternSyntaxException {

        // In the regex "\:" is just a colon, so the class holds / : * ? < > % @ & ^ | " and the
        // newline and tab characters.
        String regEx = "[/\\:*?<>%@&^|\"\n\t]";  //定义不能输入的特殊符号

        Pattern p = Pattern.compile(regEx);

        Matcher m = p.matcher(str);

        // Example: "a/b " loses the slash and the trailing space and becomes "ab".
        return m.replaceAll("").trim();

    }

    //删除
    private void del(TranListModel.DataBean bean) {
        Map<String, String> map = new HashMap<>();
        // Only the order's allot_id is posted to allocation/del.
        map.put("allot_id", bean.getAllot_id());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "allocation/del", new BaseCallBack<TakeStockDelModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(TransfersListActivity.this, "请求失败");
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, TakeStockDelModel model) {
                loadingDialog.dismiss();
                if (model.getState() == 1) {
                    // After a successful delete, reset clears the filters and reloads the first
                    // page, so the deleted row disappears.
                    reset();
                } else {
                    ToastUtils.shortToast(TransfersListActivity.this, model.getMsg());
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
        }, map);
    }
}
