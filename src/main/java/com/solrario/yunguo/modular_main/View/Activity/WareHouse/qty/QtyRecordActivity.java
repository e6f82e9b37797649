/*
 * Shows a paged list of warehouse stock-log records fetched by POST from the "warehouselog/list"
 * endpoint. The list can be filtered by warehouse, supplier, bill type, date range and a keyword.
 * Warehouse and supplier come from picker activities started for a result, bill type and date from
 * dialogs, and the keyword from the search field's IME search action. Each of these filters
 * updates its query field, sets page back to 1 and calls getListData. getListData sends every
 * query field and writes the returned rows into mList, which the adapter shares. Pull-down reloads
 * page 1, pull-up loads the next page and appends it, and an offline check before most loads
 * switches to the retry panel.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.qty;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.DateDialog;
import com.solrario.yunguo.Utils.GlobalDataUtil;
import com.solrario.yunguo.Utils.SearchDate;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.OrderTypeDialog;
import com.solrario.yunguo.Widget.PullToRefreshView;
import com.solrario.yunguo.Widget.TimeDateDialog;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_main.Adapter.RecordQtyAdapter;
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel;
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel;
import com.solrario.yunguo.modular_main.Model.RecordQtyModel;
import com.solrario.yunguo.modular_main.Model.SupplierListModel;
import com.solrario.yunguo.modular_main.Model.WareHouseListModel;
import com.solrario.yunguo.modular_main.View.Activity.SupplierListActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.ware.WareHouseActivity;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Registered as the click handler for the back button, the search-type label and the empty/retry
 * panel, as both pull-to-refresh listeners, and as the list item listener, whose handler does
 * nothing.
 */
public class QtyRecordActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, AdapterView.OnItemClickListener {

    private LinearLayout back;
    private TextView mainTittle,tv_ware_name,tv_supplier_name,tv_status,tv_time,tv_put_in_search_type;
    private EditText et_search;
    private PullToRefreshView pull_refresh;
    private ListView lv_incoming;
    private LinearLayout ll_no_search_data;
    private TextView tv_refresh;

    private LinearLayout ll_ware,ll_gys,ll_status,ll_time;
    /**
     * Request codes that onActivityResult uses to tell the picker results apart; they must differ
     * from each other and from 10001, which triggers reset.
     */
    private static final int WAREHOUSE_LIST_REQUEST_CODE = 179;
    private static final int SUPPLIER_LIST_REQUEST_CODE = 180;

    /**
     * Backing list shared with recordQtyAdapter; replaced when page 1 loads and appended to for
     * later pages.
     */
    private ArrayList<RecordQtyModel.DataBean> mList;
    private RecordQtyAdapter recordQtyAdapter;
    //查询条件
    private String warehouse_id = "";
    private String customer_id = "";
    private String bill_type = "0";
    private String select_type = "goods_name";
    /**
     * start_date and endTime are only sent when both are non-empty, so clearing either one drops
     * the date range from the query.
     */
    private String start_date = "";
    private String endTime = "";
    private String search_text = "";

    /**
     * 1-based; each new filter sets it to 1, and the footer refresh increments it before loading.
     */
    private int page = 1;//当前页数

    /**
     * Null when there is no user info, empty when the user has no warehouses; either case blocks
     * the warehouse picker.
     */
    private ArrayList<UserDataModel.userInfo.wareHouseList> shopData;
    private UserDataModel.userInfo userInfo;

    /**
     * Last warehouse picked, passed back to the picker as its current selection; null means all
     * warehouses.
     */
    private WareHouseListModel.DataBean dataBean; //查询的仓库数据

    /**
     * Current selections handed to the dialogs so they can mark them; null means nothing chosen,
     * except searchType, which falls back to the goods-name default instead.
     */
    private GoodsUnitMixModel.unitMixList payStatus;
    private GoodsUnitMixModel.unitMixList searchType;
    private GoodsTypeModel.goodsTypeList timeTab = null;

    @Override
    public int inflateView() {
        return R.layout.activity_qty_record;
    }

    @Override
    public void initView() {
        modifyStatusBar(R.color.colorWhite);
        back = findViewById(R.id.back);
        mainTittle = findViewById(R.id.main_tittle);
        tv_ware_name = findViewById(R.id.tv_ware_name);
        tv_supplier_name = findViewById(R.id.tv_supplier_name);
        tv_status = findViewById(R.id.tv_status);
        tv_time = findViewById(R.id.tv_time);
        tv_put_in_search_type = findViewById(R.id.tv_put_in_search_type);
        et_search = findViewById(R.id.et_search);
        pull_refresh = findViewById(R.id.pull_refresh);
        lv_incoming = findViewById(R.id.lv_incoming);
        ll_no_search_data = findViewById(R.id.ll_no_search_data);
        tv_refresh = findViewById(R.id.tv_refresh);

        ll_ware = findViewById(R.id.ll_ware);
        ll_gys = findViewById(R.id.ll_gys);
        ll_status = findViewById(R.id.ll_status);
        ll_time = findViewById(R.id.ll_time);
    }

    @Override
    public void initData() {
        // Default search type built to match select_type's initial "goods_name", so the
        // search-type dialog opens with that entry marked.
        searchType = new GoodsUnitMixModel.unitMixList();
        searchType.setCate_unit(1);
        searchType.setUnit_id("goods_name");
        searchType.setUnit_name("商品名称");
        mainTittle.setText("库存记录");
        userInfo = UserManager.get().getUserInfo();
        if (userInfo != null) {
            shopData = new ArrayList<>();
            // Copies the user's warehouses; shopData stays empty when the list is null or empty.
            if(userInfo.getWarehouse_lsit()!=null && userInfo.getWarehouse_lsit().size()>0){
                shopData.addAll(userInfo.getWarehouse_lsit());
            }
        }

        mList = new ArrayList<>();
        recordQtyAdapter = new RecordQtyAdapter(mList, this);
        lv_incoming.setAdapter(recordQtyAdapter);
        // When offline at start, the list is hidden and the retry panel is shown; tapping that
        // panel retries through onClick.
        if (ConnectUtils.checkNetworkState(this)) {
            getListData();
        } else {
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this,getResources().getString(R.string.connect_error));
        }
    }

    /**
     * Builds the form map from the current query fields and posts it. Example: page 2 with no
     * filters sends page "2", warehouse_id "", customer_id "", bill_type "0", select_type
     * "goods_name" and keywords "", with no date keys.
     */
    private void getListData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page+"");
        map.put("warehouse_id", warehouse_id);
        map.put("customer_id", customer_id);
        map.put("bill_type", bill_type);
        if(!endTime.isEmpty()&&!start_date.isEmpty()) {
            map.put("time_option", "other");
            map.put("start_date", start_date);
            map.put("end_date", endTime);
        }
        map.put("select_type", select_type);
        map.put("keywords", search_text);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "warehouselog/list", new BaseCallBack<RecordQtyModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                // The loading dialog opened here is dismissed in onFailure, onSuccess and onEror,
                // so each path closes it.
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(QtyRecordActivity.this,"请求失败");
                loadingDialog.dismiss();
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onSuccess(Call call, Response response, RecordQtyModel qtyModel) {
                loadingDialog.dismiss();
                // Only state 1 touches the list; any other state leaves the rows as they were.
                if(qtyModel.getState()==1){
                    // A non-empty page 1 replaces the rows, and a later page appends. Example:
                    // page 3 returning 10 rows grows mList by 10.
                    if( qtyModel.getData().size()>0){
                        if(page == 1){
                            mList.clear();
                        }
                        mList.addAll(qtyModel.getData());
                        //改变排版
                        ll_no_search_data.setVisibility(View.GONE);
                        pull_refresh.setVisibility(View.VISIBLE);
                    }else{
                        // An empty page 1 clears the list and shows the no-data panel. An empty
                        // later page only shows a toast, keeps the rows, and leaves page at the
                        // incremented value.
                        if(page==1){
                            mList.clear();
                            pull_refresh.setVisibility(View.GONE);
                            ll_no_search_data.setVisibility(View.VISIBLE);
                            tv_refresh.setText(R.string.no_data);
                        }else{
                            ToastUtils.shortToast(QtyRecordActivity.this,"没有更多数据了...");
                        }
                    }
                    // Runs after both the rows and the empty branch, so the adapter always
                    // reflects mList after a successful state.
                    recordQtyAdapter.setmList(mList);
                }else {
                    // State -3 gets no message; every other non-1 state shows the server's msg.
                    if(qtyModel.getState()==-3){

                    }else {
                        ToastUtils.shortToast(QtyRecordActivity.this,qtyModel.getMsg());
                    }
                }
            }

            @Override
            protected void onResponse(Response response) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                // HTTP errors only close the loading dialog and show nothing to the user.
                loadingDialog.dismiss();
            }
        }, map);
    }


    @Override
    public void initListener() {
        back.setOnClickListener(this);
        // Opens the warehouse picker with the current dataBean so it can show the selection; the
        // result comes back under WAREHOUSE_LIST_REQUEST_CODE.
        ll_ware.setOnClickListener(view -> {
            Intent warehouse = new Intent();
            // shopData is only created when the user info is present. If it is null, the
            // no-warehouse message is shown.
            if (shopData != null && shopData.size() > 0) {
                warehouse.putExtra("wareHouse", 2);
                warehouse.putExtra("status", true);
                warehouse.putExtra("data", dataBean);
                warehouse.setClass(QtyRecordActivity.this,WareHouseActivity.class);
                startActivityForResult(warehouse, WAREHOUSE_LIST_REQUEST_CODE);
            } else if (shopData == null || shopData.size() == 0) {
                ToastUtils.shortToast(this,"您还没有仓库，请添加仓库");
            }
        });
        // supplier_data may be null here, meaning no supplier is chosen yet; the result comes back
        // under SUPPLIER_LIST_REQUEST_CODE.
        ll_gys.setOnClickListener(view -> {
            Intent supplier = new Intent();
            supplier.putExtra("data", supplier_data);
            supplier.putExtra("type", 3);
            supplier.setClass(QtyRecordActivity.this, SupplierListActivity.class);
            startActivityForResult(supplier, SUPPLIER_LIST_REQUEST_CODE);
        });
        // Picking a type sets bill_type to the entry's unit_id, and deselecting restores "0". Both
        // paths reload from page 1.
        ll_status.setOnClickListener(view -> {
            OrderTypeDialog orderTypeDialog = new OrderTypeDialog(QtyRecordActivity.this, "选择操作类型");
            orderTypeDialog.setList(GlobalDataUtil.getUnit_mix_bill_type_data());
            orderTypeDialog.setGoodsTypeList(payStatus);
            orderTypeDialog.show();
            orderTypeDialog.setListener(data -> {
                if (data.isSelect()) {
                    payStatus = data;
                    bill_type = payStatus.getUnit_id();
                    tv_status.setText(payStatus.getUnit_name());
                } else {
                    payStatus = null;
                    bill_type = "0";
                    tv_status.setText("全部类型");
                }
                page=1;
                getListData();
            });
        });
        // SearchDate derives both ends of the range from the chosen time tab. Deselecting empties
        // both fields, so getListData leaves out the date keys.
        ll_time.setOnClickListener(view -> {
            TimeDateDialog timeDateDialog = new TimeDateDialog(QtyRecordActivity.this, true);
            timeDateDialog.setGoodsTypeList(timeTab);
            timeDateDialog.show();
            timeDateDialog.setListener(data -> {
                if (data.isSelect()) {
                    timeTab = data;
                    SearchDate searchDate = new SearchDate(timeTab);
                    start_date = searchDate.getStartTime();
                    endTime = searchDate.getEndTime();
                    tv_time.setText(timeTab.getCate_name());
                } else {
                    timeTab = null;
                    tv_time.setText("选择时间");
                    start_date = "";
                    endTime = "";
                }
                page=1;
                getListData();
            });
        });
        tv_put_in_search_type.setOnClickListener(this);
        pull_refresh.setOnHeaderRefreshListener(this);
        pull_refresh.setOnFooterRefreshListener(this);
        lv_incoming.setOnItemClickListener(this);
        ll_no_search_data.setOnClickListener(this);
        // The filter blocks disallowed characters as they are typed; the watcher below then strips
        // the StringFilter characters from the whole text.
        et_search.setFilters(new InputFilter[]{inputFilter});
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String editable = et_search.getText().toString();
                String str = StringFilter(editable);
                if (!editable.equals(str)) {
                    et_search.setText(str);
                    //设置新的光标所在位置
                    et_search.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Typing alone never queries; the keyword is read and trimmed only on the IME search
        // action, and returning true consumes that action.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search_text = et_search.getText().toString().trim();
                page = 1;
                getListData();
                return true;
            }
            return false;
        });
    }
    //只允许输入汉字、字母、数字和下划线
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
            Matcher matcher = pattern.matcher(charSequence);
            if (!matcher.find()) {
                return null;
            } else {
                ToastUtils.shortToast(QtyRecordActivity.this, "只能输入汉字,英文，数字");
                return "";
            }
        }
    };

    @Override
    public void onClick(View view) {

        if (view == back) {
            finish();
        } else if (view == tv_put_in_search_type) {
            OrderTypeDialog searchTypeDialog = new OrderTypeDialog(this, "选择搜索类型");
            searchTypeDialog.setList(GlobalDataUtil.getUnit_mix_select_type_data());
            searchTypeDialog.setGoodsTypeList(searchType);
            searchTypeDialog.show();
            searchTypeDialog.setListener(result -> {
                if (result.isSelect()) {
                    searchType = result;
                    select_type = searchType.getUnit_id();
                    tv_put_in_search_type.setText(searchType.getUnit_name());
                } else {
                    // On deselect, the goods-name default object is rebuilt so the dialog still
                    // has an entry to mark next time.
                    searchType = null;
                    searchType = new GoodsUnitMixModel.unitMixList();
                    searchType.setCate_unit(1);
                    searchType.setUnit_id("goods_name");
                    searchType.setUnit_name("商品名称");
                    select_type = "goods_name";
                    tv_put_in_search_type.setText("商品名称");
                }
            });
        } else if (view == ll_no_search_data) {
            if (ConnectUtils.checkNetworkState(this)) {
                getListData();
            } else {
                pull_refresh.setVisibility(View.GONE);
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.longToast(this,getResources().getString(R.string.connect_error));
            }
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(this)) {
            page = 1;
            getListData();
        } else {
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this,getResources().getString(R.string.connect_error));
        }
        pull_refresh.onHeaderRefreshComplete();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(this)) {
            page = page + 1;
            getListData();
        } else {
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this,getResources().getString(R.string.connect_error));
        }
        pull_refresh.onFooterRefreshComplete();
    }

    //重置查询条件
    void reset() {
        warehouse_id = "";
        customer_id = "";
        bill_type = "0";
        select_type = "goods_name";
        search_text = "";
        start_date = "";
        endTime = "";

        tv_time.setText("");
        tv_ware_name.setText("");
        tv_supplier_name.setText("");
        tv_status.setText("");

        tv_put_in_search_type.setText("商品名称");
        et_search.setText("");
        page = 1;
        if (ConnectUtils.checkNetworkState(this)) {
            getListData();
        } else {
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this,getResources().getString(R.string.connect_error));
        }
    }

    /**
     * Last supplier picked, passed back to the supplier picker; null once it is deselected.
     */
    private SupplierListModel.DataBean supplier_data;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == WAREHOUSE_LIST_REQUEST_CODE) {
                if (data != null) {
                    dataBean = (WareHouseListModel.DataBean) data.getSerializableExtra("store_item");
                    // The picker always returns an item, whose select flag tells a chosen
                    // warehouse from a cleared one. A cleared warehouse sends warehouse_id "0" and
                    // shows the all-warehouses label.
                    if (dataBean.isSelect()) {
                        warehouse_id = dataBean.getWarehouse_id();
                        tv_ware_name.setText(dataBean.getWarehouse_name());
                    } else {
                        dataBean = null;
                        warehouse_id = "0";
                        tv_ware_name.setText("全部仓库");
                    }
                    page = 1;
                    getListData();
                }
            } else if (requestCode == SUPPLIER_LIST_REQUEST_CODE) {
                if (data != null) {
                    supplier_data = (SupplierListModel.DataBean) data.getSerializableExtra("supplier_data");
                    // A deselected supplier resets customer_id to "" and restores the placeholder
                    // label.
                    if(supplier_data.isSelect()){
                        tv_supplier_name.setText(supplier_data.getCustomer_name());
                        customer_id = supplier_data.getCustomer_id();
                    }else{
                        supplier_data=null;
                        tv_supplier_name.setText("供  应  商");
                        customer_id = "";
                    }
                    page=1;
                    getListData();
                }
            } else if (requestCode == 10001) {
                reset();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * The argument picks which field the dialog writes: 1 sets start_date, any other value sets
     * endTime. The parts are joined as given, without zero padding, and ":00" seconds are
     * appended.
     */
    private void showDate(final int a) {
        //获取屏幕宽高
        DisplayMetrics dm;
        dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = (c.get(Calendar.MONTH) + 1);
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        DateDialog rangeDialog = new DateDialog(this,
                (startY, startM, startD, startH, startMi) -> {
                    if (a == 1) {
                        start_date = startY + "-" + startM + "-" + startD + " " + startH + ":" + startMi + ":00";
                    } else {
                        endTime = startY + "-" + startM + "-" + startD + " " + startH + ":" + startMi + ":00";
                    }
                }, year, month, day, hour, minute, screenWidth,
                screenHeight, "", 1, "");
        // On confirm, the start branch does nothing further. The end branch compares the two
        // times, clears endTime with a toast when start is later, and otherwise shows endTime as
        // the time label.
        rangeDialog.setOnClickCallBack(() -> {
            if (a == 1) {
                if (!start_date.isEmpty()) {
                } else {
                    return;
                }
            } else {
                if (!endTime.isEmpty()) {
                    // The pattern stops at minutes. SimpleDateFormat.parse(String) ignores
                    // trailing text, so the ":00" suffix does not make parsing fail. An
                    // unparseable value, such as an empty start_date, only prints the stack trace.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Calendar endDate = Calendar.getInstance();
                    Calendar startDate = Calendar.getInstance();
                    try {
                        startDate.setTime(simpleDateFormat.parse(start_date));
                        endDate.setTime(simpleDateFormat.parse(endTime));
                        //判断开始时间和结束时间的大小
                        if (startDate.compareTo(endDate) > 0) {
                            endTime = "";
                            ToastUtils.shortToast(this,"结束时间应该晚于开始时间");
                            return;
                        }
                        tv_time.setText(endTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    return;
                }
            }
        });
        rangeDialog.getWindow().setGravity(Gravity.BOTTOM);
        rangeDialog.show();

    }

    //去除输入中的特殊字符
    public static String StringFilter(String str) throws PatternSyntaxException {
        String regEx = "[/\\:*?<>%@&^|\"\n\t]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

}
