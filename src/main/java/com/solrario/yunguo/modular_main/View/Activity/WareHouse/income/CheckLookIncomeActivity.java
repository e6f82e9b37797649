/*
 * Shows one warehouse inbound (income) order fetched by its id. In audit mode it also lets the
 * user correct goods quantities and prices and approve the whole order. initData reads the mode
 * and order id from the intent and calls getListDetails, whose response fills data_list and the
 * header through setUI. Editing a row goes through an EditDialog into postCheckGoods, which
 * reloads the order afterwards; approving goes through a sync-cost prompt into checkIncome, which
 * finishes with RESULT_OK on success. A name search and a barcode scan both narrow the list by
 * pointing the adapter at search_mList, and the next successful load points it back at data_list.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.income;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.DateDialog;
import com.solrario.yunguo.Utils.DateUtils;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.DelDialog;
import com.solrario.yunguo.Widget.EditDialog;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.after.auth.PermissionManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Adapter.ware.income.PutInCheckAdapter;
import com.solrario.yunguo.modular_main.Model.CheckLookIncomeModel;
import com.solrario.yunguo.modular_main.Model.StoreToCargoSuccessModel;
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel;
import com.solrario.yunguo.modular_main.View.Activity.ScanActivity;

import java.io.IOException;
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
 * Acts as the click listener for back only; every other control gets a lambda in initListener.
 */
public class CheckLookIncomeActivity extends BaseActivity implements View.OnClickListener {
    private TextView mainTittle, secondTittle, tv_date, tv_pur_id, tv_status, tv_person, tv_to_ware_name, tv_total_price,
            tv_sure_goods, tv_time, tv_check_time, tv_no_dispose, tv_dispose, tv_refresh, tv_org_id;
    private LinearLayout back, ll_no_search_data, ll_time, ll_dispose;
    private MyListView lv_goods;
    private View view_no_dispose, view_dispose;

    /**
     * Full goods list of the loaded order; it is cleared and refilled on each successful load and
     * is the source both the text search and the barcode scan read from.
     */
    private ArrayList<GoodsUnitModel> data_list;
    private PutInCheckAdapter putInCheckAdapter;
    /**
     * 1 opens audit mode and any other value the read-only view; it decides whether the processed
     * parameter is sent, whether the tab row shows and whether the audit time can be picked.
     */
    private int type = 2;//查看入库
    /**
     * Assigned only when a response carries a goods list; setUI and the row click check read it,
     * so both rely on such a load having happened first.
     */
    private CheckLookIncomeModel.DataBean dataBean;
    /**
     * Order id from the intent, sent with every request this screen makes.
     */
    private String income_id = "";

    /**
     * Audit time sent as permit_time by checkIncome; it starts as the current time and is replaced
     * by the date picker.
     */
    private String choose_date = "";
    /**
     * Selected tab: 0 for unprocessed, 1 for processed. It is sent as processed in audit mode and
     * passed to the adapter, and row editing from a list click is allowed only at 0.
     */
    private int status = 0;

    /**
     * Filtered view of data_list filled by the text search or the barcode scan; the adapter shows
     * it until the next load.
     */
    private ArrayList<GoodsUnitModel> search_mList;
    private EditText et_search;
    private ImageView iv_q_cord;

    @Override
    public int inflateView() {
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens, so the
        // focused field, such as the search box, stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_check_look_imcom;
    }

    @Override
    public void initView() {
        modifyStatusBar(R.color.colorWhite);
        back = findViewById(R.id.back);
        mainTittle = findViewById(R.id.mainTittle);
        secondTittle = findViewById(R.id.secondTittle);
        lv_goods = findViewById(R.id.lv_goods);
        tv_date = findViewById(R.id.tv_date);
        tv_pur_id = findViewById(R.id.tv_pur_id);
        tv_status = findViewById(R.id.tv_status);
        tv_person = findViewById(R.id.tv_person);
        tv_to_ware_name = findViewById(R.id.tv_to_ware_name);
        tv_total_price = findViewById(R.id.tv_total_price);
        tv_sure_goods = findViewById(R.id.tv_sure_goods);
        tv_time = findViewById(R.id.tv_time);
        tv_check_time = findViewById(R.id.tv_check_time);
        ll_time = findViewById(R.id.ll_time);
        tv_no_dispose = findViewById(R.id.tv_no_dispose);
        tv_dispose = findViewById(R.id.tv_dispose);
        view_no_dispose = findViewById(R.id.view_no_dispose);
        view_dispose = findViewById(R.id.view_dispose);
        ll_no_search_data = findViewById(R.id.ll_no_search_data);
        tv_refresh = findViewById(R.id.tv_refresh);
        tv_org_id = findViewById(R.id.tv_org_id);
        ll_dispose = findViewById(R.id.ll_dispose);
        et_search = findViewById(R.id.et_search);
        iv_q_cord = findViewById(R.id.iv_q_cord);
    }


    @Override
    public void initData() {
        // Missing extras fall back to view mode (2); getStringExtra gives null for income_id if
        // the caller sends none.
        type = getIntent().getIntExtra("type", 2);
        income_id = getIntent().getStringExtra("income_id");

        if (type == 1) {//入库审核
            mainTittle.setText("入库审核");
            ll_dispose.setVisibility(View.VISIBLE);
        } else {//入库查看
            ll_dispose.setVisibility(View.GONE);
            mainTittle.setText("入库查看");
        }

        // Default audit time is now, in yyyy-MM-dd HH:mm:ss, so approving without opening the
        // picker still sends a full timestamp.
        choose_date = DateUtils.getNowDateFormat("yyyy-MM-dd HH:mm:ss");
        tv_time.setText("审核时间：" + choose_date);
        data_list = new ArrayList<>();
        search_mList = new ArrayList<>();
        // The adapter is built on data_list, the same list object the load fills, so adding to it
        // and notifying is enough for the first display.
        putInCheckAdapter = new PutInCheckAdapter(this, data_list);
        lv_goods.setAdapter(putInCheckAdapter);

        // Without a network the request is skipped and the empty panel asks for a retry; tapping
        // that panel runs the same check again.
        if (ConnectUtils.checkNetworkState(this)) {
            getListDetails();
        } else {
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.longToast(this, getResources().getString(R.string.connect_error));
        }
    }

    /**
     * Posts income_id, plus the tab in audit mode, to incoming/info. State 1 with goods replaces
     * data_list and redraws the header; state 1 without goods shows the empty panel; other states
     * except -3 toast the server message and show the error panel. The loading dialog opens before
     * the request and is dismissed on each outcome.
     */
    private void getListDetails() {
        HashMap<String, String> params = new HashMap<>();
        params.put("income_id", income_id);
        // Only the audit screen filters by processed tab; the read-only view asks for the whole
        // order.
        if (type == 1) {
            params.put("processed", "" + status);
        }
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "incoming/info", new BaseCallBack<CheckLookIncomeModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.request_error_please_tautology);
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, CheckLookIncomeModel orderModel) {
                loadingDialog.dismiss();
                if (orderModel.getState() == 1) {
                    // Re-pointing the adapter at data_list undoes any search or scan filter that
                    // had switched it to search_mList.
                    data_list.clear();
                    putInCheckAdapter.updateData(data_list);
                    // dataBean is assigned only inside this branch, so a response without goods
                    // leaves the previous value in place.
                    if (orderModel.getData().getGoods_list() != null) {
                        dataBean = orderModel.getData();
                        ll_no_search_data.setVisibility(View.GONE);
                        // The adapter gets the audit flag and current tab before the rows are
                        // added, so each row is drawn with that state on notify.
                        putInCheckAdapter.setIs_vaild(orderModel.getData().getIs_vaild());
                        putInCheckAdapter.setStatus(status);
                        data_list.addAll(orderModel.getData().getGoods_list());
                        putInCheckAdapter.notifyDataSetChanged();
                        setUI();
                    } else {
                        ll_no_search_data.setVisibility(View.VISIBLE);
                        tv_refresh.setText("暂无数据");
                        putInCheckAdapter.notifyDataSetChanged();
                    }
                } else if (orderModel.getState() == -3) {

                } else {
                    ToastUtils.longToast(CheckLookIncomeActivity.this, orderModel.getMsg());
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(R.string.request_error);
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
     * Fills the header from dataBean, so it must run only after dataBean is set. is_vaild "1"
     * means audited: the confirm button and the editable audit time are hidden and the stored
     * permit time is shown. Any other value shows the confirm button and the editable time and
     * hides the stored one.
     */
    private void setUI() {
        tv_pur_id.setText("入库单号：" + dataBean.getIncome_id());
        if (dataBean.getIs_vaild().equals("1")) {//已审核
            tv_status.setText("状态：已审核");
            tv_sure_goods.setVisibility(View.GONE);
            tv_time.setVisibility(View.GONE);
            tv_total_price.setTextSize(15);
            tv_check_time.setText("审核时间：" + dataBean.getPermit_time());
        } else {//待审核
            tv_time.setVisibility(View.VISIBLE);
            tv_status.setText("状态：未审核");
            tv_sure_goods.setVisibility(View.VISIBLE);
            tv_check_time.setVisibility(View.GONE);
        }
        tv_date.setText("创建日期：" + dataBean.getCreate_time());
        tv_person.setText("入库人：" + dataBean.getCerate_nick_name());
        tv_org_id.setText("来源单号：" + dataBean.getOrgin_bill_id());
        // Income type "1" is purchase, "2" is return, and every other value, unknown ones
        // included, is shown as transfer.
        if (dataBean.getIncome_type().equals("1")) {
            tv_to_ware_name.setText("类型：采购入库");
        } else if (dataBean.getIncome_type().equals("2")) {
            tv_to_ware_name.setText("类型：退货入库");
        } else {
            tv_to_ware_name.setText("类型：调拨入库");
        }

        // Total price is formatted to two decimals before the currency suffix is appended.
        tv_total_price.setText("合计：" + FmtMicrometer.fmtPriceTwoDecimal(dataBean.getTotal_price()) + "元");
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        secondTittle.setOnClickListener(this);

        // Without the audit-approve permission the tap is ignored; both dialog answers approve the
        // order and differ only in the is_sync value.
        tv_sure_goods.setOnClickListener(v -> {
            // 确定时同步成本价(1)，取消时不同步(0)
            if (PermissionManager.INSTANCE.hasAuth("审核入库", "incoming", "vaild")) {
                DelDialog delDialog = new DelDialog(CheckLookIncomeActivity.this);
                delDialog.setTitle("是否同步商品成本价？");
                delDialog.setCancelIsOnClick(true);
                delDialog.show();
                delDialog.setListener(() -> checkIncome(1));
                delDialog.setCancelListener(() -> checkIncome(0));
            }
        });

        // The audit time can be changed only in audit mode; in view mode the row ignores taps.
        ll_time.setOnClickListener(v -> {
            if (type == 1)
                showDate();
        });

        ll_no_search_data.setOnClickListener(v -> {
            if (ConnectUtils.checkNetworkState(CheckLookIncomeActivity.this)) {
                getListDetails();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.longToast(CheckLookIncomeActivity.this, getResources().getString(R.string.connect_error));
            }
        });

        // The filter rejects a whole insert containing other characters before the watcher ever
        // sees the text.
        et_search.setFilters(new InputFilter[]{inputFilter});
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box copies all of data_list; otherwise only rows whose goods name
                // contains the text are kept, case-sensitively, e.g. typing "ml" keeps "500ml
                // water" but not "500ML water".
                String retrieval = s.toString();
                search_mList.clear();
                if (!retrieval.isEmpty()) {
                    for (int i = 0; i < data_list.size(); i++) {
                        GoodsUnitModel mData = data_list.get(i);
                        if (mData.getGoods_name().contains(retrieval)) {
                            search_mList.add(mData);
                        }
                    }
                } else {
                    search_mList.addAll(data_list);
                }
                // The adapter is pointed at search_mList until a later getListDetails points it
                // back at data_list.
                putInCheckAdapter.updateData(search_mList);
                putInCheckAdapter.notifyDataSetChanged();
            }
        });

        // Starts the ZXing scanner with ScanActivity as the capture screen and type 2 as an extra;
        // the scanned text comes back through onActivityResult.
        iv_q_cord.setOnClickListener(v -> {
            IntentIntegrator intentIntegrator = new IntentIntegrator(CheckLookIncomeActivity.this);
            intentIntegrator.addExtra("type", 2);
            intentIntegrator.setCaptureActivity(ScanActivity.class);
            intentIntegrator.setOrientationLocked(false);
            intentIntegrator.initiateScan();
        });

        lv_goods.setOnItemClickListener((parent, view, position,
                                         id) -> {
            // The item is taken from the adapter, so with a filter active the position maps into
            // search_mList, not data_list.
            GoodsUnitModel goodsUnitModel = putInCheckAdapter.getItem(position);
            if (PermissionManager.INSTANCE.hasAuth("修改", "incoming", "edit")) {
                // Editing from a list row needs the edit permission, the unprocessed tab and an
                // order that is not yet audited.
                if (status == 0 && dataBean.getIs_vaild().equals("0")) {
                    // A dialog already on screen blocks a second one, e.g. from a double tap.
                    if (editDialog != null && editDialog.isShowing()) {
                        return;
                    }
                    editDialog = new EditDialog(CheckLookIncomeActivity.this);
                    editDialog.setStatus(1);
                    editDialog.setTitlePrice("入库价");
                    editDialog.setGoodsUnitModel(goodsUnitModel);
                    editDialog.show();
                    // On save the list is redrawn, the dialog closes and the edited model is
                    // posted; the reload after the post then replaces the list.
                    editDialog.setListener(data -> {
                        putInCheckAdapter.notifyDataSetChanged();
                        editDialog.dismiss();
                        postCheckGoods(data);
                    });
                }
            }
        });

        // Same editing path for the adapter's own click callback, but it checks only the edit
        // permission, not the tab or the audit state.
        putInCheckAdapter.setOnClickListener(goodsUnitModel -> {
            if (PermissionManager.INSTANCE.hasAuth("修改", "incoming", "edit")) {
                if (editDialog != null && editDialog.isShowing()) {
                    return;
                }
                editDialog = new EditDialog(CheckLookIncomeActivity.this);
                editDialog.setStatus(1);
                editDialog.setTitlePrice("入库价");
                editDialog.setGoodsUnitModel(goodsUnitModel);
                editDialog.show();
                editDialog.setListener(data -> {
                    putInCheckAdapter.notifyDataSetChanged();
                    editDialog.dismiss();
                    postCheckGoods(data);
                });
            }
        });
    }

    /**
     * Switches to the unprocessed tab, highlights it and reloads; status is set before
     * getListDetails so the new value goes into the request.
     */
    public void noDispose(View view) {
        status = 0;
        tv_no_dispose.setTextColor(getResources().getColor(R.color.color11CBC4));
        view_no_dispose.setVisibility(View.VISIBLE);
        tv_dispose.setTextColor(getResources().getColor(R.color.colorB3B3B3));
        view_dispose.setVisibility(View.GONE);
        getListDetails();

    }

    /**
     * Same as noDispose for the processed tab, with status 1.
     */
    public void dispose(View view) {
        status = 1;
        tv_dispose.setTextColor(getResources().getColor(R.color.color11CBC4));
        view_dispose.setVisibility(View.VISIBLE);
        tv_no_dispose.setTextColor(getResources().getColor(R.color.colorB3B3B3));
        view_no_dispose.setVisibility(View.GONE);
        getListDetails();
    }

    /**
     * Only back is handled here; tv_date and secondTittle are registered too but fall through with
     * no action.
     */
    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        }
    }

    /**
     * Sends one goods row's box and single-unit quantities and prices to incoming/vaildgoods.
     * Success reloads the order and toasts msg; a non-1 state toasts info and leaves the list as
     * it is. A network failure or error toasts and reloads, so the screen shows the server's
     * values again.
     */
    private void postCheckGoods(GoodsUnitModel goodsUnitModel) {
        HashMap<String, String> params = new HashMap<>();
        params.put("income_id", income_id);
        params.put("goods_id", goodsUnitModel.getGoods_id());
        params.put("box_unit_num", goodsUnitModel.getBox_unit_num());
        params.put("box_unit_price", goodsUnitModel.getBox_unit_price());
        params.put("sku_unit_num", goodsUnitModel.getSku_unit_num());
        params.put("sku_unit_price", goodsUnitModel.getSku_unit_price());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "incoming/vaildgoods", new BaseCallBack<StoreToCargoSuccessModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
                ToastUtils.longToast(CheckLookIncomeActivity.this, getResources().getString(R.string.connect_error));
                getListDetails();
            }

            @Override
            protected void onSuccess(Call call, Response response, StoreToCargoSuccessModel storeToCargoSuccessModel) {
                loadingDialog.dismiss();
                if (storeToCargoSuccessModel.getState() == 1) {
                    getListDetails();
                    ToastUtils.longToast(CheckLookIncomeActivity.this, storeToCargoSuccessModel.getMsg());
                } else {
                    ToastUtils.longToast(CheckLookIncomeActivity.this, storeToCargoSuccessModel.getInfo());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
                ToastUtils.longToast(CheckLookIncomeActivity.this, getResources().getString(R.string.request_error));
                getListDetails();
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
     * Approves the order at incoming/vaild with is_sync and the chosen audit time. On state 1 the
     * caller gets RESULT_OK and the screen closes; the server message is toasted for every state.
     * A network failure shows the retry panel, while onEror only closes the loading dialog.
     */
    private void checkIncome(int is_sync) {
        HashMap<String, String> params = new HashMap<>();
        params.put("income_id", income_id);
        params.put("is_sync", is_sync + "");//0不同步1同步
        params.put("permit_time", choose_date);

        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "incoming/vaild", new BaseCallBack<StoreToCargoSuccessModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.request_error_please_tautology);
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, StoreToCargoSuccessModel storeToCargoSuccessModel) {
                loadingDialog.dismiss();
                if (storeToCargoSuccessModel.getState() == 1) {
                    setResult(RESULT_OK);
                    finish();
                }
                ToastUtils.longToast(CheckLookIncomeActivity.this, storeToCargoSuccessModel.getMsg());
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
     * Opens a DateDialog preset to the current date and time, passing the screen size for the
     * dialog's layout.
     */
    private void showDate() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        Calendar now_c = Calendar.getInstance();
        int year = now_c.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added to give the month as people count it,
        // e.g. March is 2 and becomes 3.
        int month = now_c.get(Calendar.MONTH) + 1;
        int date = now_c.get(Calendar.DAY_OF_MONTH);
        int hour = now_c.get(Calendar.HOUR_OF_DAY);
        int min = now_c.get(Calendar.MINUTE);

        DateDialog dateDialog = new DateDialog(this,
                (year1, monthOfYear, dayOfMonth, hourOfDay, minute) -> {
                    // Parts are joined as plain numbers with seconds fixed at 00, e.g. month 3,
                    // day 7, hour 9, minute 5 give "-3-7 9:5:00" after the year.
                    choose_date = year1 + "-" + monthOfYear + "-" + dayOfMonth + " " + hourOfDay + ":" + minute + ":00";
                    tv_time.setText("审核时间：" + choose_date);
                },
                year, month, date, hour, min, screenWidth, screenHeight, "", 1, "");

        // This callback only rewrites the label from choose_date when it is non-empty and leaves
        // the value itself unchanged.
        dateDialog.setOnClickCallBack(() -> {
            if (!choose_date.isEmpty()) {
                tv_time.setText("审核时间：" + choose_date);
            }
        });

        // Gravity is set before show so the dialog opens anchored at the bottom of the screen.
        Window window = dateDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dateDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that did not come from the scanner, and a
        // null contents means the scan was cancelled; in both cases the list is left as it was.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            String contents = result.getContents();
            if (contents != null) {
                search_mList.clear();
                getGoodsList(contents);
            }
        }

    }

    /**
     * Keeps rows whose box barcode or single-unit barcode equals the scanned text exactly; the
     * single-unit barcode is checked only when the box barcode differs. With no match the adapter
     * ends up on an empty search_mList.
     */
    private void getGoodsList(String contents) {
        for (int i = 0; i < data_list.size(); i++) {
            GoodsUnitModel mData = data_list.get(i);
            boolean hasGoods = false;
            String boxGoodsBarcode = mData.getBox_goods_barcode();
            if (boxGoodsBarcode.equals(contents))
                hasGoods = true;
            else {
                String skuGoodsBarcode = mData.getSku_goods_barcode();
                if (skuGoodsBarcode.equals(contents))
                    hasGoods = true;
            }

            if (hasGoods)
                search_mList.add(mData);
        }
        putInCheckAdapter.updateData(search_mList);
        putInCheckAdapter.notifyDataSetChanged();
    }

    /**
     * Shared by both edit paths, so the isShowing check blocks a second dialog whichever path
     * opened the first.
     */
    private EditDialog editDialog;

    /**
     * Checks each typed or pasted chunk for any character other than ASCII letters, digits,
     * underscore or CJK ideographs in U+4E00 to U+9FA5. Returning null keeps the input; returning
     * "" drops the whole chunk and shows a toast, e.g. pasting "ab-1" inserts nothing.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            if (!matcher.find()) {
                return null;
            } else {
                ToastUtils.longToast(CheckLookIncomeActivity.this, "只能输入汉字,英文，数字");
                return "";
            }

        }
    };

    /**
     * Removes every character in the set / : * ? < > % @ & ^ | " newline and tab, then trims
     * surrounding whitespace; e.g. " a/b? " becomes " ab " and then "ab".
     */
    public static String StringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[/\\:*?<>%@&^|\"\n\t]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
}
