/*
 * Shows a paged, filterable list of stock-in orders from the incoming/list endpoint and lets the
 * user add, audit, view, edit or delete them. Filter fields (warehouse, supplier, type, audit
 * status, date range, search key) are set by dialogs or by results from picker screens. Most
 * filter changes set page to 1 and call getStorageListData, which rebuilds the request from those
 * fields. Pull-down reloads page 1 and pull-up asks for the next page, appending to mList, which
 * the adapter shows and from which the order count and total are recomputed. A successful return
 * from any screen opened with request code 10001 runs reset(), which clears every filter and
 * reloads.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.income;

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
import com.solrario.yunguo.Widget.TimeStatusDialog;
import com.solrario.yunguo.after.auth.PermissionManager;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_main.Adapter.ware.income.PutInStorageAdapter;
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel;
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel;
import com.solrario.yunguo.modular_main.Model.PutInStorageListModel;
import com.solrario.yunguo.modular_main.Model.SupplierListModel;
import com.solrario.yunguo.modular_main.Model.WareHouseListModel;
import com.solrario.yunguo.modular_main.View.Activity.SupplierListActivity;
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
 * 入库
 */
public class PutInStorageActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, AdapterView.OnItemClickListener {


    private RelativeLayout back;
    private TextView mainTittle;
    private TextView tv_ware_name;
    private TextView tv_supplier_name;
    private TextView tv_time;
    private TextView tv_put_in_type;
    private TextView tv_put_in_status;
    private LinearLayout ll_status;
    private TextView tv_put_in_search_type;
    private EditText et_search;
    private PullToRefreshView pull_refresh;
    private MyListView lv_incoming;
    private LinearLayout ll_no_search_data;
    private LinearLayout ll_ware;
    private LinearLayout ll_income_type;
    private LinearLayout ll_time;
    private LinearLayout ll_gys;
    private ArrayList<UserDataModel.userInfo.wareHouseList> shopData;
    private TextView tv_refresh;
    /**
     * Time choice last picked in the time dialog. It starts as, and falls back to, a today entry
     * (type 0, id jintian). It is handed back to the dialog so the dialog can mark the current
     * pick.
     */
    private GoodsTypeModel.goodsTypeList timeTab = null;
    /**
     * Chosen stock-in type, or null when none is chosen. It is passed to the type dialog to mark
     * the current pick and is kept in step with income_type.
     */
    private GoodsUnitMixModel.unitMixList unitMixList = null;
    /**
     * Chosen field for the keyword search. cate_unit 1 maps select_type to income_id; any other
     * value maps it to orgin_bill_id.
     */
    private GoodsUnitMixModel.unitMixList searchType = null;
    private TextView tv_date;
    /**
     * Warehouse last returned by the warehouse picker and passed back to it as the current pick.
     * It is null after all warehouses were chosen.
     */
    private WareHouseListModel.DataBean dataBean;
    private UserDataModel.userInfo userInfo;
    private TextView tv_order_num;
    private TextView tv_total_amount;
    private RelativeLayout rl_add;
    private PutInStorageAdapter putInStorageAdapter;
    //仓库
    private String warehouse_id = "";
    /**
     * Supplier last returned by the supplier picker and passed back to it. It is null when no
     * supplier filter is set.
     */
    private SupplierListModel.DataBean supplier_data;//供应商
    /**
     * Request filters. An empty string is still put into the request map, just with an empty
     * value.
     */
    private String customer_id = "";
    private String income_type = "";
    /**
     * Holds "" for all states, "2" for unaudited and "1" for audited, as set by the status dialog.
     */
    private String is_vaild = "";
    /**
     * Field name sent with the keyword. It is added to the request only when search_text is
     * non-empty.
     */
    private String select_type = "income_id";
    /**
     * Date range put into every list request. When both are non-empty, the request also carries
     * time_option=other.
     */
    private String start_date = "", endTime = "";
    private String search_text = "";
    /**
     * 1-based page for the next list request. Page 1 replaces mList and higher pages append to it.
     */
    private int page = 1;

    /**
     * Request codes for the warehouse and supplier pickers, whose results set a filter in
     * onActivityResult. Screens that can change orders use 10001 instead, and their result resets
     * everything.
     */
    private static final int WAREHOUSE_LIST_REQUEST_CODE = 179;
    private static final int SUPPLIER_LIST_REQUEST_CODE = 180;
    /**
     * List handed to putInStorageAdapter. The order count and total amount are computed over all
     * of it, not only over the last page loaded.
     */
    private ArrayList<PutInStorageListModel.DataBean> mList;

    @Override
    public int inflateView() {
        return R.layout.activity_put_in_storage;
    }

    @Override
    public void initView() {
        back = findViewById(R.id.re_back);
        mainTittle = findViewById(R.id.mainTittle);
        tv_ware_name = findViewById(R.id.tv_ware_name);
        tv_supplier_name = findViewById(R.id.tv_supplier_name);
        tv_time = findViewById(R.id.tv_time);
        tv_put_in_type = findViewById(R.id.tv_put_in_type);
        tv_put_in_status = findViewById(R.id.tv_put_in_status);
        tv_put_in_search_type = findViewById(R.id.tv_put_in_search_type);
        et_search = findViewById(R.id.et_search);
        pull_refresh = findViewById(R.id.pull_refresh);
        lv_incoming = findViewById(R.id.lv_incoming);
        ll_no_search_data = findViewById(R.id.ll_no_search_data);
        ll_ware = findViewById(R.id.ll_ware);
        ll_income_type = findViewById(R.id.ll_income_type);
        ll_status = findViewById(R.id.ll_status);
        ll_time = findViewById(R.id.ll_time);
        ll_gys = findViewById(R.id.ll_gys);
        tv_refresh = findViewById(R.id.tv_refresh);
        tv_date = findViewById(R.id.tv_date);
        tv_order_num = findViewById(R.id.tv_order_num);
        tv_total_amount = findViewById(R.id.tv_total_amount);
        rl_add = findViewById(R.id.rl_add);
    }

    @Override
    public void initData() {
        // Default time choice is today. The same three fields are rebuilt by the time dialog's
        // clear path and by reset().
        timeTab = new GoodsTypeModel.goodsTypeList();
        timeTab.setType(0);
        timeTab.setCate_shop_id("jintian");
        timeTab.setCate_name("今天");

        // SearchDate(0) supplies the start and end strings for the default range. tv_date shows
        // them joined by a tilde.
        SearchDate searchDate = new SearchDate(0);
        start_date = searchDate.getStartTime();
        endTime = searchDate.getEndTime();
        tv_date.setText(start_date + "~" + endTime);

        mainTittle.setText(getString(R.string.put_in_stotage_list));

        // Default search type with cate_unit 1, which matches select_type's starting value
        // income_id.
        searchType = new GoodsUnitMixModel.unitMixList();
        searchType.setCate_unit(1);
        searchType.setUnit_name("入库单ID");
        searchType.setSelect(true);

        // shopData is filled from the logged-in user's warehouse list. It is used only to decide
        // whether the warehouse picker may open.
        userInfo = UserManager.get().getUserInfo();
        if (userInfo != null) {
            shopData = new ArrayList<>();
            if (userInfo.getWarehouse_lsit() != null && userInfo.getWarehouse_lsit().size() > 0) {
                shopData.addAll(userInfo.getWarehouse_lsit());
            }
        }
        // The adapter is built on mList itself, so later clear and addAll calls change the data it
        // shows.
        mList = new ArrayList<>();
        putInStorageAdapter = new PutInStorageAdapter(mList, this);
        lv_incoming.setAdapter(putInStorageAdapter);
        // With no network, the list is hidden and the retry panel is shown. Tapping that panel
        // goes through onClick, which tries the load again.
        if (ConnectUtils.checkNetworkState(this)) {
            getStorageListData();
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
        tv_put_in_search_type.setOnClickListener(this);
        pull_refresh.setOnHeaderRefreshListener(this);
        pull_refresh.setOnFooterRefreshListener(this);
        lv_incoming.setOnItemClickListener(this);
        ll_no_search_data.setOnClickListener(this);
        rl_add.setOnClickListener(v -> {
            // Adding needs the add permission on incoming. The screen is opened under 10001, so a
            // successful return resets the filters and reloads.
            if (PermissionManager.INSTANCE.hasAuth("新增入库", "incoming", "add")) {
                startActivityForResult(new Intent(this, AddPutInStorageActivity.class), 10001);
            }
        });
        //选择仓库
        ll_ware.setOnClickListener(v -> {
            Intent intent = new Intent();
            // shopData is only built when a user is logged in. With no user it stays null and this
            // click shows the no-warehouse message.
            if (shopData != null && shopData.size() > 0) {
                // The picker gets the current warehouse as data so it can mark it. Its answer
                // comes back in onActivityResult under WAREHOUSE_LIST_REQUEST_CODE.
                intent.putExtra("wareHouse", 2);
                intent.putExtra("status", true);
                intent.putExtra("data", dataBean);
                intent.setClass(this, WareHouseActivity.class);
                startActivityForResult(intent, WAREHOUSE_LIST_REQUEST_CODE);
            } else if (shopData == null || shopData.size() == 0) {
                ToastUtils.shortToast(this, "您还没有仓库，请添加仓库");
            }
        });
        //入库类型
        ll_income_type.setOnClickListener(v -> {
            OrderTypeDialog dialog = new OrderTypeDialog(PutInStorageActivity.this, "选择入库类型");
            // The type dialog lists GlobalDataUtil's unit mix data and marks unitMixList as the
            // current pick.
            dialog.setList(GlobalDataUtil.getUnit_mix_data());
            dialog.setGoodsTypeList(unitMixList);
            dialog.show();
            dialog.setListener(goodsTypeModel -> {
                // A selected entry sets income_type to its cate_unit as text; for example,
                // cate_unit 3 gives "3". A deselected entry clears the filter and restores the
                // placeholder label. Either way the list reloads from page 1.
                if (goodsTypeModel.isSelect()) {
                    unitMixList = goodsTypeModel;
                    income_type = goodsTypeModel.getCate_unit() + "";
                    tv_put_in_type.setText(unitMixList.getUnit_name());
                } else {
                    unitMixList = null;
                    income_type = "";
                    tv_put_in_type.setText("入库类型");
                }
                page = 1;
                getStorageListData();
            });

        });
        //选择状态
        ll_status.setOnClickListener(v -> {
            TimeStatusDialog dialog = new TimeStatusDialog(this, 2);
            // The dialog opens on is_0 only when the unaudited filter is active. Both the audited
            // case and the all-states case open on is_1.
            if (is_vaild.equals("2")) {
                dialog.setStatus("is_0");
            } else {
                dialog.setStatus("is_1");
            }
            dialog.show();
            dialog.setCheckListener(s -> {

                // The callback value "0" means no filter, "is_0" sets is_vaild to "2", and any
                // other value sets it to "1".
                if (s.equals("0")) {
                    is_vaild = "";
                    tv_put_in_status.setText("全部状态");
                } else if (s.equals("is_0")) {
                    is_vaild = "2";
                    tv_put_in_status.setText("未审核");
                } else {
                    is_vaild = "1";
                    tv_put_in_status.setText("已审核");
                }
                page = 1;
                getStorageListData();
            });
        });
        //选择时间
        ll_time.setOnClickListener(v -> {
            TimeDateDialog TimeDateDialog = new TimeDateDialog(this, true);
            TimeDateDialog.setGoodsTypeList(timeTab);
            TimeDateDialog.show();
            TimeDateDialog.setListener(cate_shop_id -> {
                // A selected time entry is turned into a range by SearchDate, and its name is
                // shown. Clearing falls back to today's range and rebuilds the default timeTab, so
                // the dialog next opens on today.
                if (cate_shop_id.isSelect()) {
                    timeTab = cate_shop_id;
                    SearchDate searchDate1 = new SearchDate(cate_shop_id);
                    start_date = searchDate1.getStartTime();
                    endTime = searchDate1.getEndTime();
                    tv_time.setText(cate_shop_id.getCate_name());
                } else {
                    SearchDate searchDate1 = new SearchDate(0);
                    start_date = searchDate1.getStartTime();
                    endTime = searchDate1.getEndTime();
                    timeTab = new GoodsTypeModel.goodsTypeList();
                    timeTab.setType(0);
                    timeTab.setCate_shop_id("jintian");
                    timeTab.setCate_name("今天");
                    tv_time.setText("今天");
                }
                tv_date.setText(start_date + "~" + endTime);
                page = 1;
                getStorageListData();
            });
        });
        ll_gys.setOnClickListener(v -> {
            Intent intent = new Intent();
            // The current supplier is passed so the list can mark it. The result returns under
            // SUPPLIER_LIST_REQUEST_CODE.
            intent.putExtra("data", supplier_data);
            intent.putExtra("type", 3);
            intent.setClass(this, SupplierListActivity.class);
            startActivityForResult(intent, SUPPLIER_LIST_REQUEST_CODE);
        });

        // Input is checked in two layers. The InputFilter rejects a whole insertion that holds any
        // disallowed character. The TextWatcher then runs StringFilter over the full text.
        et_search.setFilters(new InputFilter[]{inputFilter});
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText fires onTextChanged again, but the second pass finds the text already
                // filtered, so the loop stops after one round. setSelection then puts the cursor
                // after the last character.
                String str = et_search.getText().toString();
                String newStr = StringFilter(str);
                if (!str.equals(newStr)) {
                    et_search.setText(newStr);
                    et_search.setSelection(newStr.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action runs a query. The trimmed keyword stays in
            // search_text for later refreshes and paging until another search or reset() changes
            // it.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search_text = et_search.getText().toString().trim();
                page = 1;
                getStorageListData();
                return true;
            }
            return false;
        });
        //入库列表里面的操作点击事件
        putInStorageAdapter.setOnClickPutInStorageListener((dataBean, type) -> {
            // Type 1 opens the audit screen, type 2 asks for delete confirmation, and any other
            // value opens the edit screen. Each first checks its own permission and does nothing
            // when hasAuth returns false.
            if (type == 1) {
                //审核单据
                if (PermissionManager.INSTANCE.hasAuth("审核入库", "incoming", "vaild")) {
                    // Audit and edit both use request code 10001, so returning with RESULT_OK
                    // resets and reloads the list.
                    startActivityForResult(new Intent(this, CheckLookIncomeActivity.class).putExtra("type", 1).putExtra("income_id", dataBean.getIncome_id()), 10001);
                }
            } else if (type == 2) {
                //删除单据
                if (PermissionManager.INSTANCE.hasAuth("删除", "incoming", "del")) {
                    DelDialog dialog = new DelDialog(this);
                    dialog.setTitle("是否删除该入库单？");
                    dialog.show();
                    // del runs only after the user confirms in the dialog.
                    dialog.setListener(() -> del(dataBean));
                }
            } else {
                //编辑单据
                if (PermissionManager.INSTANCE.hasAuth("修改", "incoming", "edit")) {
                    startActivityForResult(new Intent(this, AddPutInStorageActivity.class).putExtra("income_id", dataBean.getIncome_id()).putExtra("type", 2), 10001);
                }
            }
        });
    }

    /**
     * Rejects any inserted text that contains a character other than an ASCII letter, a digit, an
     * underscore, or a CJK ideograph from U+4E00 to U+9FA5. Returning null keeps the insertion and
     * returning "" drops all of it. For example, pasting "ab c" inserts nothing because of the
     * space, and the toast is shown. The underscore passes although the toast does not mention it.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            if (!matcher.find()) {
                return null;
            } else {
                ToastUtils.shortToast(PutInStorageActivity.this, "只能输入汉字,英文，数字");
                return "";
            }
        }
    };

    @Override
    public void onClick(View view) {
        if (view == back) {
            finish();
        } else if (view == tv_put_in_search_type) {
            // Changing the search type only updates select_type and the label. The list is not
            // reloaded until the next search or refresh.
            OrderTypeDialog dialog = new OrderTypeDialog(PutInStorageActivity.this, "选择搜索类型");
            dialog.setList(GlobalDataUtil.getUnit_mix_type_data());
            dialog.setGoodsTypeList(searchType);
            dialog.show();
            dialog.setListener(goodsTypeModel -> {
                if (goodsTypeModel.isSelect()) {
                    searchType = goodsTypeModel;
                    if (searchType.getCate_unit() == 1) {
                        select_type = "income_id";
                    } else {
                        select_type = "orgin_bill_id";
                    }
                    tv_put_in_search_type.setText(searchType.getUnit_name());
                } else {
                    // Deselecting restores the default search type, which uses income_id with the
                    // 入库单ID label.
                    searchType = null;
                    select_type = "income_id";
                    searchType = new GoodsUnitMixModel.unitMixList();
                    searchType.setCate_unit(1);
                    searchType.setUnit_name("入库单ID");
                    tv_put_in_search_type.setText("入库单ID");
                }
            });
        } else if (view == ll_no_search_data) {
            // The retry panel reloads with the current page and filters; page is not reset here.
            if (ConnectUtils.checkNetworkState(this)) {
                getStorageListData();
            } else {
                pull_refresh.setVisibility(View.GONE);
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.longToast(this, getResources().getString(R.string.connect_error));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        PutInStorageListModel.DataBean dataBean = putInStorageAdapter.getItem(i);
        // Audited orders (is_vaild "1") open read-only with type 2 through plain startActivity, so
        // returning does not reset the list. Other orders need the audit permission and open with
        // type 1 under 10001.
        if (dataBean.getIs_vaild().equals("1")) {
            startActivity(new Intent(this, CheckLookIncomeActivity.class).putExtra("type", 2).putExtra("income_id", dataBean.getIncome_id()));
        } else {
            if (PermissionManager.INSTANCE.hasAuth("审核入库", "incoming", "vaild")) {
                startActivityForResult(new Intent(this, CheckLookIncomeActivity.class).putExtra("type", 1).putExtra("income_id", dataBean.getIncome_id()), 10001);
            }
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(this)) {
            // Pull-down always restarts from page 1 so the reply replaces mList instead of
            // appending to it.
            page = 1;
            getStorageListData();
        } else {
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }
        // The pull indicator is closed as soon as the request has been started, without waiting
        // for its response.
        pull_refresh.onHeaderRefreshComplete();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(this)) {
            // page is incremented before the request and stepped back if that request fails, so a
            // failed load-more asks for the same page next time.
            page++;
            getStorageListData();
        } else {
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }
        // The footer indicator is likewise closed right after the request is started.
        pull_refresh.onFooterRefreshComplete();
    }

    /**
     * Restores every filter field and label to its starting state, then reloads page 1 if online.
     * It runs after a 10001 result, because an add, audit or edit may have changed the list.
     * Clearing et_search passes through the TextWatcher, which leaves an empty string unchanged.
     */
    void reset() {
        warehouse_id = "";
        customer_id = "";
        income_type = "";
        is_vaild = "";
        search_text = "";
        select_type = "income_id";
        timeTab = new GoodsTypeModel.goodsTypeList();
        timeTab.setType(0);
        timeTab.setCate_shop_id("jintian");
        timeTab.setCate_name("今天");

        SearchDate searchDate = new SearchDate(0);
        start_date = searchDate.getStartTime();
        endTime = searchDate.getEndTime();
        tv_date.setText(start_date + "~" + endTime);
        tv_ware_name.setText("选择仓库");
        et_search.setText("");
        tv_supplier_name.setText("供  应  商");
        tv_time.setText("今天");
        tv_put_in_type.setText("入库类型");
        tv_put_in_status.setText("审核状态");
        tv_put_in_search_type.setText("入库单ID");

        page = 1;
        if (ConnectUtils.checkNetworkState(this)) {
            getStorageListData();
        } else {
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }

    }

    /*入库列表*/
    private void getStorageListData() {
        // Builds the form from the current filter fields on each call, so callers only need to set
        // page and the filters before calling.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // requestPage records which page this call asked for. The failure handlers step page back
        // only when it is above 1 and still equal to that value. For example, pulling up from page
        // 2 sets page 3; if that fails, page returns to 2. If a pull-down set page to 1 in the
        // meantime, page is left alone.
        final int requestPage = page;
        map.put("warehouse_id", warehouse_id);
        map.put("customer_id", customer_id);
        map.put("income_type", income_type);
        map.put("is_vaild", is_vaild);
        map.put("end_date", endTime);
        map.put("start_date", start_date);
        // time_option=other is added only when both dates are set. The dates themselves are put in
        // the map even when empty.
        if (!endTime.isEmpty() && !start_date.isEmpty()) {
            map.put("time_option", "other");
        }
        // The keyword and its field name are sent only for a non-empty search.
        if (!search_text.isEmpty()) {
            map.put("select_type", select_type);
            map.put("keywords", search_text);
        }
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "incoming/list", new BaseCallBack<PutInStorageListModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                // The loading dialog opens before the request and is dismissed in onFailure,
                // onSuccess and onEror.
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(PutInStorageActivity.this, "请求失败");
                loadingDialog.dismiss();
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
            }

            @Override
            protected void onSuccess(Call call, Response response, PutInStorageListModel putInStorageListModel) {
                loadingDialog.dismiss();
                // Only state 1 updates the list. State -3 is ignored silently, and any other state
                // shows the server's message.
                if (putInStorageListModel.getState() == 1) {
                    if (putInStorageListModel.getData().size() > 0) {
                        // Page 1 replaces the list and later pages append to it. An empty page 1
                        // clears the list and shows the no-data panel. An empty later page only
                        // shows a toast and leaves the list as it is.
                        if (page == 1) {
                            mList.clear();
                        }
                        mList.addAll(putInStorageListModel.getData());
                        ll_no_search_data.setVisibility(View.GONE);
                        pull_refresh.setVisibility(View.VISIBLE);
                    } else {
                        if (page == 1) {
                            mList.clear();
                            pull_refresh.setVisibility(View.GONE);
                            ll_no_search_data.setVisibility(View.VISIBLE);
                            tv_refresh.setText(R.string.no_data);
                        } else {
                            ToastUtils.shortToast(PutInStorageActivity.this, "没有更多数据了...");
                        }
                    }
                    // The total is summed over every loaded order, not only the new page. For
                    // example, orders priced "12.5" and "7.5" give d = 20.0, and "20.0" is passed
                    // to fmtPriceTwoDecimal for display. The count label likewise uses
                    // mList.size().
                    Double d = 0.0;
                    for (PutInStorageListModel.DataBean dataBean : mList) {
                        d += Double.valueOf(dataBean.getTotal_price());
                    }
                    tv_order_num.setText("共" + mList.size() + "个入库单");
                    tv_total_amount.setText("合计：" + FmtMicrometer.fmtPriceTwoDecimal(d.toString()));
                    //通知适配器刷新数据
                    putInStorageAdapter.setmList(mList);
                } else if (putInStorageListModel.getState() != -3) {
                    ToastUtils.shortToast(PutInStorageActivity.this, putInStorageListModel.getMsg());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

                // onEror receives a status code and an Exception instead of an IOException. It
                // dismisses the dialog and steps page back the same way onFailure does, but shows
                // no toast.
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
        }, map);
    }

    //返回值回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as backing out, change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case WAREHOUSE_LIST_REQUEST_CODE:
                    if (data != null) {
                        // The picker returns its pick under store_item. An unselected item means
                        // all warehouses: it sets warehouse_id to "0" and clears dataBean, whereas
                        // reset() sets warehouse_id to an empty string.
                        dataBean = (WareHouseListModel.DataBean) data.getSerializableExtra("store_item");
                        if (dataBean.isSelect()) {
                            warehouse_id = dataBean.getWarehouse_id();
                            tv_ware_name.setText(dataBean.getWarehouse_name());
                        } else {
                            dataBean = null;
                            warehouse_id = "0";
                            tv_ware_name.setText("全部仓库");
                        }
                        page = 1;
                        getStorageListData();
                    }
                    break;
                case SUPPLIER_LIST_REQUEST_CODE:
                    if (data != null) {
                        // The supplier comes back under supplier_data. An unselected item clears
                        // customer_id to an empty string and restores the placeholder label.
                        supplier_data = (SupplierListModel.DataBean) data.getSerializableExtra("supplier_data");
                        if (supplier_data.isSelect()) {
                            tv_supplier_name.setText(supplier_data.getCustomer_name());
                            customer_id = supplier_data.getCustomer_id();
                        } else {
                            supplier_data = null;
                            tv_supplier_name.setText("供  应  商");
                            customer_id = "";
                        }
                        page = 1;
                        getStorageListData();
                    }
                    break;
                // 10001 is used by the add, audit and edit screens. Any successful return from
                // them clears every filter and reloads from page 1.
                case 10001:
                    reset();
                    break;

            }
        }
    }

    //删除
    private void del(PutInStorageListModel.DataBean dataBean) {
        // Deletes one order by its income_id. On failure only a toast or a dialog dismissal
        // happens, and the list is left unchanged.
        HashMap<String, String> map = new HashMap<>();
        map.put("income_id", dataBean.getIncome_id());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "incoming/del", new BaseCallBack<PutInStorageListModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(PutInStorageActivity.this, "请求失败");
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, PutInStorageListModel putInStorageListModel) {
                loadingDialog.dismiss();
                if (putInStorageListModel.getState() == 1) {
                    // After deleting, page is reset to 1 and the list is replaced from the first
                    // page.
                    page = 1;
                    getStorageListData();
                } else if (putInStorageListModel.getState() != -3) {
                    ToastUtils.shortToast(PutInStorageActivity.this, putInStorageListModel.getMsg());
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


    /**
     * Removes every / : * ? < > % @ & ^ | double quote, newline and tab from str, then trims
     * surrounding whitespace. For example, "a:b*c " becomes "abc". In the pattern the backslash
     * only escapes the colon, so a backslash itself is kept. The pattern is compiled again on each
     * call.
     */
    public static String StringFilter(String str) throws PatternSyntaxException {
        String regEx = "[/\\:*?<>%@&^|\"\n\t]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
}
