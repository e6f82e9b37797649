/*
 * Shows a paged list of loss reports fetched from the server's loss/list endpoint, filtered by
 * warehouse, audit status, date range and a search keyword. The filter fields, the page counter
 * and mList are shared state: every listener updates a filter, sets page back to 1 and calls
 * getListData, which reads all of them on each request. Page 1 replaces the list and later pages
 * append to it, and the order count and money total are recomputed from the whole list after each
 * successful load. Returning with RESULT_OK from the add, edit or audit screens (request code
 * 10001), or a successful delete, calls reset, which restores every filter to its default and
 * reloads page 1.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.loss;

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
import com.solrario.yunguo.Widget.TimeStatusDialog;
import com.solrario.yunguo.after.auth.PermissionManager;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_main.Adapter.LossReportAdapter;
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel;
import com.solrario.yunguo.modular_main.Model.LossReportModel;
import com.solrario.yunguo.modular_main.Model.TakeStockDelModel;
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
 * Acts as its own click, pull-to-refresh and list-item listener, and the flow in onClick,
 * onHeaderRefresh, onFooterRefresh and onItemClick depends on which view fired.
 */
public class LossReportActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener, AdapterView.OnItemClickListener {

    private RelativeLayout back, rl_add;
    private TextView mainTittle;
    private TextView tv_ware_name, tv_time;
    private TextView tv_put_in_status;
    private EditText et_search;
    private PullToRefreshView pull_refresh;
    private MyListView lv_incoming;
    private LinearLayout ll_no_search_data;
    private TextView tv_refresh;
    private LinearLayout ll_ware, ll_status, ll_time;
    /**
     * Sent unchanged as the warehouse_id parameter: "" after init or reset, "0" after the picker
     * returns with nothing selected, otherwise the chosen warehouse's id.
     */
    private String warehouse_id = "";
    private TextView tv_date, tv_order_num, tv_total_amount;
    private UserDataModel.userInfo userInfo;
    private ArrayList<UserDataModel.userInfo.wareHouseList> shopData;
    private ArrayList<LossReportModel.DataBean> mList;
    private LossReportAdapter lossReportAdapter;
    /**
     * Audit filter sent as is_vaild: "" for all, "2" for the status dialog's "is_0" choice and "1"
     * for any other non-"0" choice.
     */
    private String is_vaild = "";
    /**
     * Constant field type sent with the keyword, added only when search_text is non-empty.
     */
    private String select_type = "loss_id";
    /**
     * Date range sent as start_date and end_date; init, reset and the time dialog always fill both
     * from SearchDate.
     */
    private String start_date = "", endTime = "";
    private String search_text = "";
    /**
     * One-based page number; getListData reads it for the request and again inside the callbacks.
     */
    private int page = 1;
    private static final int WAREHOUSE_LIST_REQUEST_CODE = 179;// 仓库
    /**
     * Last warehouse picked, passed back to the picker as "data"; set to null when the picker
     * returns with nothing selected.
     */
    private WareHouseListModel.DataBean dataBean;
    /**
     * Time tab currently applied, handed to the time dialog so it can show the current choice; the
     * default is type 0 with the same id and name in initData, reset and the dialog's unselected
     * branch.
     */
    private GoodsTypeModel.goodsTypeList timeTab = null;
    // 自定义输入规则
    InputFilter inputFilter = new InputFilter() {
        // Matches any character outside ASCII letters, digits, underscore and the CJK range U+4E00
        // to U+9FA5.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            if (!matcher.find()) {
                return null;
            }
            ToastUtils.shortToast(LossReportActivity.this, "只能输入汉字,英文，数字");
            return "";
        }
    };

    @Override
    public int inflateView() {
        return R.layout.activity_loss_report;
    }

    @Override
    public void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        rl_add = (RelativeLayout) findViewById(R.id.rl_right_one);
        mainTittle = (TextView) findViewById(R.id.mainTittle);
        tv_ware_name = (TextView) findViewById(R.id.tv_ware_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_put_in_status = (TextView) findViewById(R.id.tv_put_in_status);
        et_search = (EditText) findViewById(R.id.et_search);
        pull_refresh = (PullToRefreshView) findViewById(R.id.pull_refresh);
        lv_incoming = (MyListView) findViewById(R.id.lv_incoming);
        ll_no_search_data = (LinearLayout) findViewById(R.id.ll_no_search_data);
        tv_refresh = (TextView) findViewById(R.id.tv_refresh);
        ll_ware = (LinearLayout) findViewById(R.id.ll_ware);
        ll_status = (LinearLayout) findViewById(R.id.ll_status);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
        tv_total_amount = (TextView) findViewById(R.id.tv_total_amount);
    }

    @Override
    public void initData() {
        // Builds the default time tab and the matching SearchDate(0) range before any request, so
        // the first load already has both dates set.
        timeTab = new GoodsTypeModel.goodsTypeList();
        timeTab.setType(0);
        timeTab.setCate_shop_id("jintian");
        timeTab.setCate_name("今天");
        SearchDate searchDate = new SearchDate(0);
        start_date = searchDate.getStartTime();
        endTime = searchDate.getEndTime();
        tv_date.setText(start_date + "~" + endTime);
        mainTittle.setText("报损管理");
        // shopData stays null when there is no user info; the warehouse click handler treats null
        // and empty the same way.
        userInfo = UserManager.get().getUserInfo();
        if(userInfo!=null){
            shopData = new ArrayList<>();
            if(userInfo.getWarehouse_lsit()!=null&&userInfo.getWarehouse_lsit().size()>0){
                shopData.addAll(userInfo.getWarehouse_lsit());
            }
        }
        mList = new ArrayList<>();
        // The adapter is given mList itself, so clearing or appending to mList in getListData
        // changes what the adapter holds.
        lossReportAdapter = new LossReportAdapter(mList, this);
        lv_incoming.setAdapter(lossReportAdapter);
        // The first load runs only with a network connection. Otherwise the retry panel is shown,
        // and tapping it is handled in onClick.
        if (ConnectUtils.checkNetworkState(this)) {
            getListData();
        } else {
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(LossReportActivity.this, getResources().getString(R.string.connect_error));
        }
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        rl_add.setOnClickListener(this);
        pull_refresh.setOnHeaderRefreshListener(this);
        pull_refresh.setOnFooterRefreshListener(this);
        lv_incoming.setOnItemClickListener(this);
        ll_no_search_data.setOnClickListener(this);
        // The filter runs on each edit before the watcher, so the watcher only sees text made of
        // allowed characters.
        et_search.setFilters(new InputFilter[]{inputFilter});
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = et_search.getText().toString();
                String all = StringFilter(str);
                if (!str.equals(all)) {
                    et_search.setText(all);
                    et_search.setSelection(all.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A search runs only on the keyboard's search action, using trimmed text from page 1;
        // returning true consumes the action, and other actions pass through.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search_text = et_search.getText().toString().trim();
                page = 1;
                getListData();
                return true;
            }
            return false;
        });
        // Adapter buttons: tag 1 opens the audit screen (type 1), tag 2 asks for confirmation and
        // then deletes, tag 3 opens the add screen in edit mode (type 2). Each first checks the
        // matching permission and does nothing without it. Audit and edit use request code 10001,
        // so a RESULT_OK return resets all filters.
        lossReportAdapter.setOnClickLossReportListener((data, tag) -> {
            if (tag == 1) {
                if(PermissionManager.INSTANCE.hasAuth("审核","loss","vaild")){
                    startActivityForResult(new Intent(LossReportActivity.this, LossReportCheckActivity.class).putExtra("type", 1)
                            .putExtra("loss_id", data.getLoss_id()).putExtra("warehouse_id",data.getWarehouse_id()), 10001);
                }

            } else if (tag == 2) {
                if(PermissionManager.INSTANCE.hasAuth("删除","loss","del")){
                    DelDialog dialog = new DelDialog(LossReportActivity.this);
                    dialog.setTitle("是否删除该报损单？");
                    dialog.show();
                    dialog.setListener(() -> del(data));
                }
            } else if (tag == 3) {
                if(PermissionManager.INSTANCE.hasAuth("修改","loss","edit")){
                    startActivityForResult(new Intent(LossReportActivity.this, LossReportAddActivity.class).putExtra("type", 2)
                            .putExtra("loss_id", data.getLoss_id()).putExtra("warehouse_id",data.getWarehouse_id()), 10001);
                }

            }
        });
        // shopData is created only when userInfo is non-null. If it is null, this click shows the
        // no-warehouse message.
        ll_ware.setOnClickListener(view -> {
            Intent intentWareHouse = new Intent();
            // The picker gets mode 2, the "status" flag and the current selection; its result
            // comes back in onActivityResult under WAREHOUSE_LIST_REQUEST_CODE.
            if (shopData != null && shopData.size() > 0) {
                intentWareHouse.putExtra("wareHouse", 2);
                intentWareHouse.putExtra("status", true);
                intentWareHouse.putExtra("data", dataBean);
                intentWareHouse.setClass(this, WareHouseActivity.class);
                startActivityForResult(intentWareHouse, WAREHOUSE_LIST_REQUEST_CODE);
            } else if (shopData == null || shopData.size() == 0) {
                ToastUtils.shortToast(this, "您还没有仓库，请添加仓库");
            }
        });
        ll_status.setOnClickListener(view -> {
            TimeStatusDialog timeStatusDialog = new TimeStatusDialog(this, 2);
            // The dialog preselects "is_0" only when the filter is "2"; both "" (all) and "1"
            // preselect "is_1".
            if (is_vaild.equals("2")) {
                timeStatusDialog.setStatus("is_0");
            } else {
                timeStatusDialog.setStatus("is_1");
            }
            timeStatusDialog.show();
            timeStatusDialog.setCheckListener(s -> {
                // Maps the dialog's answer back to the filter and label, then reloads from page 1:
                // "0" clears the filter, "is_0" gives "2", and anything else gives "1".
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
                getListData();
            });

        });
        ll_time.setOnClickListener(view -> {
            TimeDateDialog dateTimeDialog = new TimeDateDialog(this, true);
            dateTimeDialog.setGoodsTypeList(timeTab);
            dateTimeDialog.show();
            dateTimeDialog.setListener(goodsTypeList -> {
                // A selected tab becomes the new timeTab and supplies the date range. Deselecting
                // falls back to the default tab and the SearchDate(0) range, so the dates are
                // never left empty.
                if (goodsTypeList.isSelect()) {
                    timeTab = goodsTypeList;
                    SearchDate searchDate1 = new SearchDate(goodsTypeList);
                    start_date = searchDate1.getStartTime();
                    endTime = searchDate1.getEndTime();
                    tv_time.setText(goodsTypeList.getCate_name());
                } else {
                    SearchDate sd = new SearchDate(0);
                    start_date = sd.getStartTime();
                    endTime = sd.getEndTime();
                    timeTab = new GoodsTypeModel.goodsTypeList();
                    timeTab.setType(0);
                    timeTab.setCate_shop_id("jintian");
                    timeTab.setCate_name("今天");
                    tv_time.setText("今天");
                }
                tv_date.setText(start_date + "~" + endTime);
                page = 1;
                getListData();
            });
        });
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == rl_add) {
            // Opens the add screen with no extras; it returns through request code 10001 like
            // audit and edit.
            if (PermissionManager.INSTANCE.hasAuth("新增报损","loss","add")) {
                startActivityForResult(new Intent(LossReportActivity.this, LossReportAddActivity.class), 10001);
            }
        } else if (v == ll_no_search_data) {
            // The retry panel reloads page 1 when the network is back; otherwise it stays visible
            // and shows a long toast.
            if (ConnectUtils.checkNetworkState(this)) {
                page = 1;
                getListData();
            } else {
                pull_refresh.setVisibility(View.GONE);
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.longToast(LossReportActivity.this, getResources().getString(R.string.connect_error));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reports with is_vaild "1" open the check screen read-only (type 2) through
        // startActivity, so returning from it never triggers a reset. Any other status opens it in
        // audit mode (type 1), but only with the audit permission.
        LossReportModel.DataBean data = mList.get(position);
        if(data.getIs_vaild().equals("1")){
            startActivity(new Intent(LossReportActivity.this, LossReportCheckActivity.class).putExtra("type", 2)
                    .putExtra("loss_id", data.getLoss_id()).putExtra("warehouse_id",data.getWarehouse_id()));
        }else {
            if(PermissionManager.INSTANCE.hasAuth("审核","loss","vaild")){
                startActivityForResult(new Intent(LossReportActivity.this, LossReportCheckActivity.class).putExtra("type", 1)
                        .putExtra("loss_id", data.getLoss_id()).putExtra("warehouse_id",data.getWarehouse_id()), 10001);
            }
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The pull indicator is closed right after the request is started, not when it finishes;
        // the loading dialog covers the wait.
        if (ConnectUtils.checkNetworkState(this)) {
            page = 1;
            getListData();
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
            // Moves to the next page before requesting it. On failure the counter is stepped back.
            page++;
            getListData();
        } else {
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }
        // Closed straight away, as with the header refresh; an empty later page leaves the list as
        // it is and shows a toast.
        pull_refresh.onFooterRefreshComplete();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling the picker or a detail screen
        // keeps the current filters and list.
        if (resultCode == RESULT_OK) {
            if (requestCode == WAREHOUSE_LIST_REQUEST_CODE) {
            if(data!=null){
                    dataBean = (WareHouseListModel.DataBean) data.getSerializableExtra("store_item");
                    // A picker result with nothing selected means all warehouses: the stored
                    // selection is dropped and "0" is sent as warehouse_id.
                    if(dataBean.isSelect()){
                    warehouse_id = dataBean.getWarehouse_id();
                    tv_ware_name.setText(dataBean.getWarehouse_name());
                }else{
                        dataBean = null;
                        warehouse_id="0";
                        tv_ware_name.setText("全部仓库");
                }
            }

            // Reloads page 1 after any OK result from the picker, even when no data came back.
            page = 1;
            getListData();
        }else if(requestCode==10001){
                // After an add, edit or audit screen returns OK, all filters go back to defaults
                // instead of keeping the current view.
                reset();
        }

        }

    }
    /**
     * Restores every filter, label and the page to their defaults, then reloads when online.
     * Clearing et_search fires the text watcher, which leaves the empty text unchanged.
     */
    private void reset(){
        warehouse_id = "";
        start_date = "";
        endTime = "";
        search_text = "";
        is_vaild = "";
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
        tv_put_in_status.setText("审核状态");
        et_search.setText("");
        page = 1;
        if (ConnectUtils.checkNetworkState(this)) {
            getListData();
        } else {
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }
    }

    /**
     * 加载数据
     */
    private void getListData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        // The page this request asked for, used by the failure handlers. For example, if page 3
        // fails while page is still 3, page goes back to 2 so the next footer pull asks for 3
        // again. If a header refresh has already set page to 1, nothing is rolled back, and page 1
        // itself never rolls back.
        final int requestPage = page;
        params.put("warehouse_id", warehouse_id);
        params.put("is_vaild", is_vaild);
        params.put("end_date", endTime);
        params.put("start_date", start_date);
        // time_option "other" is added only when both dates are non-empty.
        if (!endTime.isEmpty() && !start_date.isEmpty()) {
            params.put("time_option", "other");
        }
        // Keyword parameters are sent only for a non-empty search, so an empty search lists
        // everything within the other filters.
        if (!search_text.isEmpty()) {
            params.put("select_type", select_type);
            params.put("keywords", search_text);
        }
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "loss/list", new BaseCallBack<LossReportModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(LossReportActivity.this, "请求失败");
                loadingDialog.dismiss();
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
            }

            @Override
            protected void onSuccess(Call call, Response response, LossReportModel lossReportModel) {
                loadingDialog.dismiss();
                if (lossReportModel.getState() == 1) {
                    if (lossReportModel.getData().size() > 0) {
                        // Page 1 replaces the list and later pages append to it.
                        if (page == 1) {
                            mList.clear();
                        }
                        mList.addAll(lossReportModel.getData());
                        ll_no_search_data.setVisibility(View.GONE);
                        pull_refresh.setVisibility(View.VISIBLE);
                    } else {
                        // An empty first page clears the list and shows the no-data panel. An
                        // empty later page only shows a toast and leaves the list and page number
                        // as they are.
                        if (page == 1) {
                            mList.clear();
                            pull_refresh.setVisibility(View.GONE);
                            ll_no_search_data.setVisibility(View.VISIBLE);
                            tv_refresh.setText(R.string.no_data);
                        } else {
                            ToastUtils.shortToast(LossReportActivity.this, "没有更多数据了...");
                        }

                    }
                    // The total is summed over the whole accumulated list, not just the page that
                    // came back: two reports priced "12.5" and "7.5" give 20.0, formatted to two
                    // decimals. The order count likewise uses mList.size().
                    Double product_amount = 0.0;
                    for (LossReportModel.DataBean mlist : mList) {
                        product_amount += Double.valueOf(mlist.getTotal_price());
                    }

                    tv_order_num.setText("共" + mList.size() + "个报损单");
                    tv_total_amount.setText("合计：" + FmtMicrometer.fmtPriceTwoDecimal(product_amount.toString()));
                    // Hands the updated list to the adapter after every successful state-1
                    // response, including an empty first page.
                    lossReportAdapter.setmList(mList);
                } else if (lossReportModel.getState() == -3) {

                } else {
                    ToastUtils.shortToast(LossReportActivity.this, lossReportModel.getMsg());
                }
            }

            @Override
            protected void onResponse(Response response) {
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                // Unlike onFailure, this path shows no toast; it only closes the loading dialog
                // and rolls back a failed later page.
                loadingDialog.dismiss();
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
            }

            @Override
            protected void inProgress(int progress, long total, int id) {
            }
        }, params);
    }
    /**
     * 过滤特殊字符
     */
    public static String StringFilter(String str) throws PatternSyntaxException {
        String regEx = "[/\\:*?<>%@&^|\"\n\t]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return (m.replaceAll("").trim());
    }
    /**
     * 删除
     */
    private void del(LossReportModel.DataBean data) {
        // Only loss_id is sent. On state 1, reset clears all filters and reloads page 1, so the
        // deleted report drops out of the list. Any state other than 1 or -3 shows the server's
        // message.
        HashMap<String, String> params = new HashMap<>();
        params.put("loss_id", data.getLoss_id());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "loss/del", new BaseCallBack<TakeStockDelModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(LossReportActivity.this, "请求失败");
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, TakeStockDelModel takeStockDelModel) {
                loadingDialog.dismiss();
                if (takeStockDelModel.getState() == 1) {
                    reset();
                } else if (takeStockDelModel.getState() == -3) {
                } else {
                    ToastUtils.shortToast(LossReportActivity.this, takeStockDelModel.getMsg());
                }
            }

            @Override
            protected void onResponse(Response response) {
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                // A delete that ends in an error or failure leaves the list unchanged; only the
                // loading dialog is closed.
                loadingDialog.dismiss();
            }

            @Override
            protected void inProgress(int progress, long total, int id) {
            }
        }, params);
    }
}
