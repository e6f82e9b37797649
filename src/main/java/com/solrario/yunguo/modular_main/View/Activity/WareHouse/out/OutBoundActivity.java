/*
 * Shows a filterable, paginated list of outbound orders and lets the user add, review, edit or
 * delete them. The filters are warehouse, supplier, outbound type, review status, date range,
 * search field and keyword, and they live in fields together with the page counter. Each picker,
 * whether a dialog or a child activity answered in onActivityResult, updates those fields, sets
 * page to 1 and calls getListData. getListData posts every filter to outbound/list and replaces or
 * extends mList. Pull-down reloads page 1, pull-up asks for the next page, and a failed next-page
 * request steps the counter back. A RESULT_OK return from the add, edit or review screens (request
 * code 10001) goes through reset, which restores default filters and reloads.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.out;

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
import com.solrario.yunguo.Utils.PopupWindowUtils;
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
import com.solrario.yunguo.modular_main.Adapter.ware.out.OutBoundAdapter;
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel;
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel;
import com.solrario.yunguo.modular_main.Model.OutBondListModel;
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

//出库管理
public class OutBoundActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener,AdapterView.OnItemClickListener {
    private RelativeLayout back, rl_add;
    private TextView tv_ware_name, mainTittle, tv_supplier_name, tv_time, tv_put_in_type, tv_put_in_status, tv_put_in_search_type,tv_refresh, tv_date,tv_order_num,tv_total_amount;
    private EditText et_search;
    private PullToRefreshView pull_refresh;
    private MyListView lv_incoming;
    /**
     * ll_no_search_data is both the empty/offline placeholder and a retry button: onClick calls
     * getListData when it is tapped.
     */
    private LinearLayout ll_no_search_data, ll_ware, ll_income_type, ll_status, ll_time, ll_gys;
    private PopupWindowUtils popupWindowUtils;
    private OutBoundAdapter outBoundAdapter;
    /**
     * The same list instance is handed to OutBoundAdapter here and again through setmList. A
     * page-1 response replaces its contents and a later page appends to them.
     */
    private ArrayList<OutBondListModel.DataBean> mList;

    /**
     * These two codes are routed in onActivityResult. The add, edit and review screens are started
     * with the literal 10001 instead, which onActivityResult answers with reset().
     */
    private static final int WAREHOUSE_LIST_REQUEST_CODE = 179; //仓库列表
    private static final int SUPPLIER_LIST_REQUEST_CODE = 180; //供应商列表

    private UserDataModel.userInfo userInfo;
    private ArrayList<UserDataModel.userInfo.wareHouseList> shopData;
    /**
     * dataBean holds the warehouse last returned by the picker and is passed back to it as "data"
     * when it reopens; it is null when no specific warehouse is chosen.
     */
    private WareHouseListModel.DataBean dataBean;

    /**
     * getListData sends each filter string as-is, so an empty string goes out as an empty
     * parameter. warehouse_id becomes "0" when the picker returns an unselected item, but "" after
     * reset().
     */
    private String warehouse_id = "";
    private String customer_id = "";
    private String income_type = "";
    /**
     * "" means all states, "2" is set when the status dialog returns "is_0" and "1" for any other
     * non-"0" answer.
     */
    private String is_vaild ="";
    /**
     * select_type names the field the keyword is matched against: "output_id" when the chosen
     * search type has cate_unit 1, otherwise "orgin_bill_id".
     */
    private String select_type ="output_id";
    /**
     * start_date and endTime come from SearchDate. When both are non-empty, getListData also sends
     * time_option=other.
     */
    private String start_date = "";
    private String endTime="";
    private String search_text="";
    /**
     * One-based page number. It is raised before a pull-up request and lowered again if that
     * request fails.
     */
    private int page = 1;
    /**
     * timeTab is the date preset handed to TimeDateDialog so it can preselect it. The default
     * type-0 "jintian"/"今天" preset is built the same way in initData, the time listener and
     * reset().
     */
    private GoodsTypeModel.goodsTypeList timeTab = null;
    /**
     * unitMixList is the chosen outbound type, or null for none. searchType is the chosen search
     * field; its default has cate_unit 1, which matches select_type "output_id".
     */
    private GoodsUnitMixModel.unitMixList unitMixList = null;
    private GoodsUnitMixModel.unitMixList searchType = null;
    /**
     * supplier_data is the last supplier returned by SupplierListActivity and is passed back to it
     * so it can mark the current choice.
     */
    private SupplierListModel.DataBean supplier_data;


    /**
     * Returns the layout resource for BaseActivity to inflate.
     */
    @Override
    public int inflateView() {
        return R.layout.activity_out_bound;
    }

    @Override
    public void initView() {
        // Every view used later is looked up here, and initData and initListener dereference these
        // fields without null checks.
        back = (RelativeLayout) findViewById(R.id.rl_back);
        mainTittle = (TextView) findViewById(R.id.tittle);
        tv_ware_name = (TextView) findViewById(R.id.tv_ware_name);
        tv_supplier_name = (TextView) findViewById(R.id.tv_supplier_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_put_in_type = (TextView) findViewById(R.id.tv_put_in_type);
        tv_put_in_status = (TextView) findViewById(R.id.tv_put_in_status);
        tv_put_in_search_type = (TextView) findViewById(R.id.tv_put_in_search_type);
        et_search = (EditText) findViewById(R.id.et_search);
        pull_refresh = (PullToRefreshView) findViewById(R.id.pull_refresh);
        lv_incoming = (MyListView) findViewById(R.id.lv_incoming);
        ll_no_search_data = (LinearLayout) findViewById(R.id.ll_no_search_data);
        tv_refresh = (TextView) findViewById(R.id.tv_refresh);
        ll_ware = (LinearLayout) findViewById(R.id.ll_ware);
        ll_income_type = (LinearLayout) findViewById(R.id.ll_income_type);
        ll_status = (LinearLayout) findViewById(R.id.ll_status);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        ll_gys = (LinearLayout) findViewById(R.id.ll_gys);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
        tv_total_amount = (TextView) findViewById(R.id.tv_total_amount);
        rl_add = (RelativeLayout) findViewById(R.id.rl_add);
    }

    @Override
    public void initData() {
        // Default filters are set before the first load: the "today" date range and the output-ID
        // search type.
        mainTittle.setText("出库管理");
        timeTab = new GoodsTypeModel.goodsTypeList();
        timeTab.setType(0);
        timeTab.setCate_shop_id("jintian");
        timeTab.setCate_name("今天");
        // SearchDate(0) yields the default range, shown in tv_date as "start~end".
        SearchDate searchDate = new SearchDate(0);
        start_date = searchDate.getStartTime();
        endTime= searchDate.getEndTime();
        tv_date.setText(start_date+"~"+endTime);

        searchType = new GoodsUnitMixModel.unitMixList();
        searchType.setCate_unit(1);
        searchType.setUnit_name("出库单ID");
        searchType.setSelect(true);

        // popupWindowUtils must exist before initListener registers its click callback on it.
        popupWindowUtils = new PopupWindowUtils(this);
        userInfo = UserManager.get().getUserInfo();
        // shopData stays null when there is no user info. The warehouse click handler then shows
        // the no-warehouse message.
        if (userInfo != null) {
            // shopData's size drives the warehouse click handler: with more than one entry it
            // opens the picker, with exactly one it does nothing, and with none it shows a toast.
            shopData = new ArrayList<UserDataModel.userInfo.wareHouseList>();
            if (userInfo.getWarehouse_lsit() != null && userInfo.getWarehouse_lsit().size() > 0) {
                shopData.addAll(userInfo.getWarehouse_lsit());
            }
        }
        mList=new ArrayList<>();
        // The adapter gets the shared mList before any request is made, so responses only need to
        // change mList and call setmList.
        outBoundAdapter = new OutBoundAdapter(mList,this);
        lv_incoming.setAdapter(outBoundAdapter);
        // When offline, the list is hidden and the placeholder shows a retry prompt instead of
        // sending a request.
        if (ConnectUtils.checkNetworkState(this)){
            getListData();
        }else {
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this,getResources().getString(R.string.connect_error));
        }
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        // Adding needs the "outbound"/"add" permission. The screen is opened with type 1, the edit
        // path uses type 2, and both return under 10001, so a successful return clears the
        // filters.
        rl_add.setOnClickListener(view -> {
            if (PermissionManager.INSTANCE.hasAuth("新增出库","outbound","add")){
                startActivityForResult(new Intent(this,OutBoundAddActivity.class).putExtra("type",1),10001);
            }
        });

        ll_ware.setOnClickListener(view -> {
            final Intent intent = new Intent();
            // A size of exactly 1 matches neither branch, so the tap is ignored when the user has
            // a single warehouse.
            if (shopData != null && shopData.size() > 1) {
                intent.putExtra("wareHouse", 2);
                intent.putExtra("status",true);
                // The current dataBean, possibly null, is sent so the picker can show the existing
                // choice; "wareHouse" 2 and "status" true are read by WareHouseActivity.
                intent.putExtra("data", dataBean);
                intent.setClass(this, WareHouseActivity.class);
                startActivityForResult(intent, WAREHOUSE_LIST_REQUEST_CODE);
            } else if (shopData == null || shopData.size() == 0) {
                ToastUtils.shortToast(OutBoundActivity.this, "您还没有仓库，请添加仓库");
            }
        });
        // The dialog receives the current unitMixList as its preselection and hands back the
        // tapped item; an item with isSelect false clears the type filter.
        ll_income_type.setOnClickListener(view -> {
            OrderTypeDialog orderTypeDialog = new OrderTypeDialog(this,"选择出库类型");
            orderTypeDialog.setList(GlobalDataUtil.getUnit_out_data());
            orderTypeDialog.setGoodsTypeList(unitMixList);
            orderTypeDialog.show();
            orderTypeDialog.setListener(unitMixList1 -> {
                if (unitMixList1.isSelect()){
                    unitMixList = unitMixList1;
                    // cate_unit is sent as a string under the output_type key; for example,
                    // cate_unit 3 becomes "3".
                    income_type = "" + unitMixList1.getCate_unit();
                    tv_put_in_type.setText(unitMixList.getUnit_name());
                }else {
                    unitMixList=null;
                    income_type = "";
                    tv_put_in_type.setText("出库类型");
                }
                // Every filter change restarts at page 1, so onSuccess replaces mList instead of
                // appending to it.
                page = 1;
                getListData();
            });
        });
        ll_status.setOnClickListener(view -> {
            TimeStatusDialog timeStatusDialog = new TimeStatusDialog(this,2);
            // Preselection trace: is_vaild "2" gives "is_0", while any other value, including the
            // empty "all" state, gives "is_1".
            if (is_vaild.equals("2")){
                timeStatusDialog.setStatus("is_0");
            }else {
                timeStatusDialog.setStatus("is_1");
            }
            timeStatusDialog.show();
            timeStatusDialog.setCheckListener(s -> {
                // The answer maps back as "0" to "" (all), "is_0" to "2", and any other string to
                // "1".
                if (s.equals("0")){
                    is_vaild="";
                    tv_put_in_status.setText("全部状态");
                } else if (s.equals("is_0")){
                    is_vaild="2";
                    tv_put_in_status.setText("未审核");
                }else {
                    is_vaild="1";
                    tv_put_in_status.setText("已审核");
                }
                page = 1;
                getListData();
            });
        });
        ll_time.setOnClickListener(view -> {
            // A selected preset is turned into a range by SearchDate(date). A deselected one falls
            // back to the same "today" preset used at startup.
            TimeDateDialog timeDateDialog = new TimeDateDialog(this, true);
            timeDateDialog.setGoodsTypeList(timeTab);
            timeDateDialog.show();
            timeDateDialog.setListener(date -> {
                if (date.isSelect()){
                    timeTab = date;
                    SearchDate searchDate = new SearchDate(date);
                    start_date = searchDate.getStartTime();
                    endTime= searchDate.getEndTime();
                    tv_time.setText(date.getCate_name());
                }else {
                    SearchDate searchDate = new SearchDate(0);
                    start_date = searchDate.getStartTime();
                    endTime= searchDate.getEndTime();
                    timeTab = new GoodsTypeModel.goodsTypeList();
                    timeTab.setType(0);
                    timeTab.setCate_shop_id("jintian");
                    timeTab.setCate_name("今天");
                    tv_time.setText("今天");
                }
                // Both branches have already set start_date and endTime, so the range label is
                // refreshed once here.
                tv_date.setText(start_date+"~"+endTime);
                page = 1;
                getListData();
            });
        });
        // The supplier list opens with type 3 and the current supplier_data. Its answer arrives
        // under SUPPLIER_LIST_REQUEST_CODE.
        ll_gys.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("data", supplier_data);
            intent.putExtra("type",3);
            intent.setClass(this,SupplierListActivity.class);
            startActivityForResult(intent, SUPPLIER_LIST_REQUEST_CODE);
        });
        tv_put_in_search_type.setOnClickListener(this);
        pull_refresh.setOnHeaderRefreshListener(this);
        pull_refresh.setOnFooterRefreshListener(this);
        lv_incoming.setOnItemClickListener(this);
        ll_no_search_data.setOnClickListener(this);
        // The keyword is filtered twice: inputFilter drops any insertion containing a disallowed
        // character, and the TextWatcher below strips the characters listed in StringFilter and
        // trims the result.
        et_search.setFilters(new InputFilter[] { inputFilter });  //特殊符号的输入限制
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole field is read, not just the changed part. If StringFilter changes it,
                // setText fires this watcher again, but the filtered text is already clean, so the
                // second pass finds no difference and stops.
                String string = et_search.getText().toString();//获取输入框的值
                String stringFilter = StringFilter(string);
                if (!string.equals(stringFilter)) {
                    et_search.setText(stringFilter);
                    et_search.setSelection(stringFilter.length());//设置光标在最后
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The keyword is applied only on the keyboard's search action; typing alone never reloads.
        // Returning true consumes that action.
        et_search.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH){
                search_text =et_search.getText().toString().trim();
                page = 1;
                getListData();
                return true;
            }
            return  false;
        });
        // Popup types 1, 2 and 3 set the outbound type, review status and search field. This
        // callback does not call getListData, so the new values take effect on the next load.
        popupWindowUtils.setOnClickPopupWindow((list, type) -> {
            if (type ==1){
                tv_put_in_type.setText(list.getUnit_name());
                income_type= ""+list.getCate_unit();
            }else if (type ==2){
                tv_put_in_status.setText(list.getUnit_name());
                is_vaild = "" + list.getCate_unit();
            }else if (type ==3){
                tv_put_in_search_type.setText(list.getUnit_name());
                if (list.getCate_unit()==1){
                    select_type="output_id";
                }else {
                    select_type ="orgin_bill_id";
                }
            }
        });
        // Row buttons: type 1 opens review, type 2 deletes and any other type opens edit, each
        // behind its own permission. Review and edit return under 10001, which triggers reset().
        outBoundAdapter.setOnClickOutBoundListener((order, type) -> {
            //审核，删除，修改
            if (type ==1){
                if (PermissionManager.INSTANCE.hasAuth("出库审核","outbound","vaild")){
                    startActivityForResult(new Intent(this,OutCheckLookActivity.class)
                            .putExtra("type",1)
                            .putExtra("output_id",order.getOutput_id()),10001);
                }
            }else if (type ==2){
                if (PermissionManager.INSTANCE.hasAuth("删除","outbound","del")){
                    DelDialog delDialog = new DelDialog(this);
                    delDialog.setTitle("是否删除该出库单？");
                    delDialog.show();
                    // del runs only after the user confirms in DelDialog.
                    delDialog.setListener(() -> del(order));
                }
            }else {
                if (PermissionManager.INSTANCE.hasAuth("修改","outbound","edit")){
                    startActivityForResult(new Intent(this,OutBoundAddActivity.class)
                            .putExtra("type",2)
                            .putExtra("output_id",order.getOutput_id()),10001);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OutBondListModel.DataBean order = outBoundAdapter.getItem(position);
        // A row with is_vaild "1" opens the check screen with type 2 through plain startActivity,
        // so returning triggers no reset. Any other row needs the review permission and opens with
        // type 1 under 10001.
        if (order.getIs_vaild().equals("1")){
            startActivity(new Intent(this, OutCheckLookActivity.class)
                    .putExtra("type",2)
                    .putExtra("output_id",order.getOutput_id()));
        }else {
            if (PermissionManager.INSTANCE.hasAuth("出库审核","outbound","vaild")){
                startActivityForResult(new Intent(this, OutCheckLookActivity.class)
                        .putExtra("type",1)
                        .putExtra("output_id",order.getOutput_id()),10001);
            }
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The refresh indicator is closed right after the request is sent, not when it finishes;
        // loadingDialog covers the wait.
        if (ConnectUtils.checkNetworkState(this)){
            page = 1;
            getListData();
        }else {
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this,getResources().getString(R.string.connect_error));
        }
        pull_refresh.onHeaderRefreshComplete();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(this)){
            // page is raised before the request. If the request fails, the callbacks in
            // getListData lower it again.
            page++;
            getListData();
        }else {
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this,getResources().getString(R.string.connect_error));
        }

        pull_refresh.onFooterRefreshComplete();
    }

    @Override
    public void onClick(View view) {
        if (view == back){
            finish();
        } else if (view == tv_put_in_search_type){
            OrderTypeDialog orderTypeDialog = new OrderTypeDialog(this,"选择搜索类型");
            // This dialog receives the current searchType as its preselection. Deselecting
            // rebuilds the default cate_unit 1 item, so select_type returns to "output_id".
            orderTypeDialog.setList(GlobalDataUtil.getUnit_out_search_type_data());
            orderTypeDialog.setGoodsTypeList(searchType);
            orderTypeDialog.show();
            orderTypeDialog.setListener(unitMixList1 -> {
                if (unitMixList1.isSelect()){
                    searchType = unitMixList1;
                    if (unitMixList1.getCate_unit()==1){
                        select_type="output_id";
                    }else {
                        select_type ="orgin_bill_id";
                    }
                    tv_put_in_search_type.setText(searchType.getUnit_name());
                }else {
                    searchType=null;
                    searchType = new GoodsUnitMixModel.unitMixList();
                    searchType.setCate_unit(1);
                    searchType.setUnit_name("出库单ID");
                    select_type="output_id";
                    tv_put_in_search_type.setText("出库单ID");
                }
            });
        }else if (view ==ll_no_search_data){
            // Retry sends the current page value as-is, whereas the refresh paths set page first.
            if (ConnectUtils.checkNetworkState(this)){
                getListData();
            }else {
                pull_refresh.setVisibility(View.GONE);
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.longToast(this,getResources().getString(R.string.connect_error));
            }
        }
    }

    /**
     * Restores the filter strings, date range, labels and page to their startup defaults, then
     * reloads when a network is available. onActivityResult calls it after the add, edit or review
     * screens return.
     */
    void reset(){
        warehouse_id = "";
        customer_id = "";
        income_type = "";
        is_vaild ="";
        select_type ="output_id";
        search_text = "";
        timeTab = new GoodsTypeModel.goodsTypeList();
        timeTab.setType(0);
        timeTab.setCate_shop_id("jintian");
        timeTab.setCate_name("今天");
        SearchDate searchDate = new SearchDate(0);
        start_date = searchDate.getStartTime();
        endTime= searchDate.getEndTime();
        tv_date.setText(start_date+"~"+endTime);
        tv_ware_name.setText("选择仓库");
        et_search.setText("");
        tv_supplier_name.setText("供  应  商");
        tv_time.setText("今天");
        tv_put_in_type.setText("出库类型");
        tv_put_in_status.setText("审核状态");
        tv_put_in_search_type.setText("出库单ID");
        et_search.setText("");
        // page is reset before the network check, so a later retry from the placeholder also
        // starts at page 1.
        page = 1;
        if (ConnectUtils.checkNetworkState(this)){
            getListData();
        }else {
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this,getResources().getString(R.string.connect_error));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or screen returns a code other than RESULT_OK and leaves all filters
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == WAREHOUSE_LIST_REQUEST_CODE) {
                if (data != null) {
                    // store_item is the chosen warehouse. isSelect false means the choice was
                    // cleared, which sends warehouse_id "0" and shows "全部仓库".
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
                    getListData();
                }
            } else if (requestCode == SUPPLIER_LIST_REQUEST_CODE) {
                if (data != null) {
                    // supplier_data is the chosen supplier; isSelect false clears customer_id and
                    // restores the placeholder label.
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
                    getListData();
                }
            }else if (requestCode ==10001){
                reset();
            }
        }
    }

    /**
     * Sends every filter field plus page to outbound/list. The response fills mList and updates
     * the placeholder, the order count and the total amount.
     */
    private void getListData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page",""+page);
        // requestPage records the page this request asked for. On failure, page is lowered only if
        // it still equals that value and is above 1. Trace: a pull-up moves page 1→2 and fails, so
        // page returns to 1; if a pull-down has already set page to 1, then page != 2 and nothing
        // changes.
        final int requestPage = page;
        map.put("warehouse_id",warehouse_id);  //仓库
        map.put("customer_id",customer_id);  //供应商id
        map.put("output_type",income_type);
        map.put("is_vaild",is_vaild);
        map.put("end_date", endTime);
        map.put("start_date", start_date);
        // time_option is added only when both dates are non-empty; otherwise only the two date
        // keys are sent.
        if(!endTime.isEmpty()&&!start_date.isEmpty()){
            map.put("time_option", "other");
        }
        map.put("select_type",select_type);
        map.put("keywords",search_text);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "outbound/list", new BaseCallBack<OutBondListModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(OutBoundActivity.this, "请求失败");
                loadingDialog.dismiss();
                // A failed first page leaves page at 1, because only requests for page 2 or later
                // are rolled back.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
            }

            @Override
            protected void onSuccess(Call call, Response response, OutBondListModel listModel) {
                loadingDialog.dismiss();
                // State 1 is handled as success. Any other state except -3 shows the server
                // message, and -3 is passed over silently.
                if (listModel.getState() == 1) {
                    if(listModel.getData().size()>0){
                        // The current page field, not requestPage, decides between replacing and
                        // appending.
                        if (page == 1) {
                            mList.clear();
                        }
                        mList.addAll(listModel.getData());
                        ll_no_search_data.setVisibility(View.GONE);
                        pull_refresh.setVisibility(View.VISIBLE);
                    }else {
                        // An empty first page clears the list and shows the no-data placeholder.
                        // An empty later page only shows a toast and keeps the rows already
                        // loaded.
                        if (page ==1){
                            mList.clear();
                            pull_refresh.setVisibility(View.GONE);
                            ll_no_search_data.setVisibility(View.VISIBLE);
                            tv_refresh.setText(R.string.no_data);
                        }else {
                            ToastUtils.shortToast(OutBoundActivity.this,"没有更多数据了...");
                        }
                    }

                    // The total is recomputed over every loaded row, not just the new page; each
                    // total_price string is parsed with Double.valueOf. Example: rows "12.5" and
                    // "7.5" give 20.0, which is passed as a string to
                    // FmtMicrometer.fmtPriceTwoDecimal.
                    Double total = 0.0;
                    for (OutBondListModel.DataBean dataBean:mList){
                        total+=Double.valueOf(dataBean.getTotal_price());
                    }
                    // The count is mList.size(), so it covers the rows loaded so far rather than a
                    // server-side total.
                    tv_order_num.setText("共"+ mList.size()+"个出库单");
                    tv_total_amount.setText("合计："+FmtMicrometer.fmtPriceTwoDecimal(total.toString()));
                    outBoundAdapter.setmList(mList);
                }else if (listModel.getState() != -3){
                    ToastUtils.shortToast(OutBoundActivity.this, listModel.getMsg());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                // onEror rolls back page under the same condition as onFailure but shows no toast.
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

    //过滤特殊字符
    public static String StringFilter(String str) throws PatternSyntaxException {
        // The Java string "\\:" becomes the regex escape "\:", which is a plain colon, so the
        // class holds / : * ? < > % @ & ^ | " newline and tab. Example: "AB/12:3" becomes "AB123",
        // and the result is then trimmed.
        String regEx = "[/\\:*?<>%@&^|\"\n\t]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        String str2 = m.replaceAll("").trim();
        return str2;
    }

    /**
     * Checks the whole inserted text, not only source[start, end). If any character falls outside
     * ASCII letters, digits, underscore or U+4E00–U+9FA5, the insertion is replaced by "" and a
     * toast is shown; returning null keeps the input unchanged. Example: pasting "ab-c" inserts
     * nothing.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            if (!matcher.find()) {
                return null;
            } else {
                ToastUtils.shortToast(OutBoundActivity.this, "只能输入汉字,英文，数字");
                return "";
            }
        }
    };

    /**
     * Deletes one outbound order by output_id. On success it reloads with the current filters
     * from page 1.
     */
    private void del(OutBondListModel.DataBean xCompleteOrderSuccessEvent) {
        // Only output_id is sent. The reply is parsed as PutInStorageListModel, and only its state
        // and msg are read.
        HashMap<String, String> map = new HashMap<>();
        map.put("output_id",xCompleteOrderSuccessEvent.getOutput_id());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "outbound/del", new BaseCallBack<PutInStorageListModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            // A transport failure shows a toast, while onEror below only closes the dialog.
            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(OutBoundActivity.this, "请求失败");
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, PutInStorageListModel listModel) {
                loadingDialog.dismiss();
                if (listModel.getState() == 1) {
                   // Setting page to 1 before reloading makes onSuccess replace mList, so the
                   // deleted row disappears.
                   page = 1;
                   getListData();
                }else if (listModel.getState() != -3){
                    ToastUtils.shortToast(OutBoundActivity.this, listModel.getMsg());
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
