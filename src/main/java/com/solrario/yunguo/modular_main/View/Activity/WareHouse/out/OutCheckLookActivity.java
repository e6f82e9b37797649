/*
 * Shows one outbound (出库) order's header and goods list. When the intent extra type is 1 it also
 * lets the user edit goods lines, pick a review time and approve the order. initData reads type
 * and output_id, then getListDetails posts to outbound/info; a successful reply fills data_list
 * and the header model, which setUI renders. Line edits go from EditDialog to postCheckGoods
 * (outbound/vaildgoods), and approval goes through checkOut (outbound/vaild). A text search and a
 * barcode scan both filter data_list into search_mList, which the adapter then shows.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.out;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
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
import com.solrario.yunguo.Widget.EditDialog;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.after.auth.PermissionManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Adapter.ware.out.OutCheckAdapter;
import com.solrario.yunguo.modular_main.Model.OutCheckLookModel;
import com.solrario.yunguo.modular_main.Model.OutCheckModel;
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

public class OutCheckLookActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout back;
    private TextView mainTittle;
    private MyListView lv_goods;
    private TextView tv_date;
    private TextView tv_pur_id;
    private TextView tv_status;
    private TextView tv_person;
    private TextView tv_to_ware_name;
    private TextView tv_total_price;
    private TextView tv_sure_goods;
    private TextView tv_check_time;
    private LinearLayout ll_time;
    private TextView tv_time;
    /**
     * Screen mode from the intent extra: 1 means review, with the title 出库审核, the processed tabs,
     * the processed request flag and the time picker; any other value, default 2, is view-only.
     */
    private int type = 2;
    /**
     * Order id sent with every request; it comes from the intent and is never changed here.
     */
    private String output_id = "";
    private TextView tv_no_dispose, tv_dispose, tv_org_id;
    private View view_no_dispose, view_dispose;
    /**
     * Selected tab: 0 is unprocessed, 1 is processed. It is sent as processed only when type is 1,
     * and goods editing by item tap needs it to be 0.
     */
    private int status = 0;
    private LinearLayout ll_no_search_data;
    private TextView tv_refresh;
    private EditText et_search;
    /**
     * Full goods list from the last successful detail load; the search and the scan read from it
     * and never change it.
     */
    private ArrayList<GoodsUnitModel> data_list;
    /**
     * Filtered goods passed to the adapter by the text search and the barcode scan; it is cleared
     * before each new filter.
     */
    private ArrayList<GoodsUnitModel> search_mList;
    private ImageView iv_q_cord;
    /**
     * Review time sent as permit_time. It starts as the current time in yyyy-MM-dd HH:mm:ss and is
     * replaced by the picker's choice.
     */
    private String choose_date = "";
    private LinearLayout ll_dispose;
    private OutCheckAdapter outCheckAdapter;
    /**
     * Only one edit dialog is kept; both click paths return early while it is showing, so repeated
     * taps cannot stack dialogs.
     */
    private EditDialog editDialog;

    /**
     * Despite its name, this holds the order header (DataBean) with is_vaild, type, dates and
     * total. It stays null until a load returns a goods list.
     */
    private OutCheckLookModel.DataBean goodsUnitModel = null;

    @Override
    public int inflateView() {
        // ADJUST_PAN pans the window to keep the focused search field above the keyboard instead
        // of resizing the layout.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_out_check_look;
    }


    @Override
    public void initView() {
        modifyStatusBar(R.color.colorWhite);
        back = (LinearLayout) findViewById(R.id.back);
        mainTittle = findViewById(R.id.tv_main_tittle);
        lv_goods = findViewById(R.id.olv_goods);
        tv_date = findViewById(R.id.tv_date);
        tv_pur_id = findViewById(R.id.tv_pur_id);
        tv_status = findViewById(R.id.tv_status);
        tv_person = findViewById(R.id.tv_person);
        tv_to_ware_name = findViewById(R.id.tv_to_ware_name);
        tv_total_price = findViewById(R.id.tv_total_price);
        tv_sure_goods = findViewById(R.id.tv_sure_goods);
        tv_check_time = findViewById(R.id.tv_check_time);
        tv_time = findViewById(R.id.tv_time);
        ll_time = findViewById(R.id.ll_time);
        tv_no_dispose = findViewById(R.id.tv_no_dispose);
        tv_dispose = findViewById(R.id.tv_dispose);
        tv_org_id = findViewById(R.id.tv_org_id);
        view_no_dispose = findViewById(R.id.view_no_dispose);
        view_dispose = findViewById(R.id.view_dispose);
        ll_no_search_data = findViewById(R.id.ll_no_search_data);
        tv_refresh = findViewById(R.id.tv_refresh);
        ll_dispose = findViewById(R.id.ll_dispose);
        et_search = findViewById(R.id.et_search);
        iv_q_cord = findViewById(R.id.iv_q_cord);
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 2);
        output_id = getIntent().getStringExtra("output_id");
        // Type 1 shows the processed/unprocessed tab bar (ll_dispose); every other value hides it.
        if (type == 1) {
            mainTittle.setText("出库审核");
            ll_dispose.setVisibility(View.VISIBLE);
        } else {
            mainTittle.setText("出库查看");
            ll_dispose.setVisibility(View.GONE);
        }
        choose_date = DateUtils.getNowDateFormat("yyyy-MM-dd HH:mm:ss");
        tv_time.setText("审核时间：" + choose_date);
        data_list = new ArrayList<>();
        search_mList = new ArrayList<>();
        outCheckAdapter = new OutCheckAdapter(OutCheckLookActivity.this, data_list);
        lv_goods.setAdapter(outCheckAdapter);
        //先判断是否有网
        if (ConnectUtils.checkNetworkState(this)) {
            // Without a network, no request is sent and the empty panel asks for a retry; a tap on
            // that panel (set in initListener) tries again.
            getListDetails();
        } else {
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.longToast(this, getResources().getString(R.string.connect_error));
        }
    }

    @Override
    public void initListener() {

        back.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        tv_sure_goods.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        // Retry handler for the empty panel: it reloads only when the network check passes,
        // otherwise it shows the same error again.
        ll_no_search_data.setOnClickListener(view -> {
            if (ConnectUtils.checkNetworkState(OutCheckLookActivity.this)) {
                getListDetails();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.longToast(OutCheckLookActivity.this, getResources().getString(R.string.connect_error));
            }
        });
        // The filter below rejects any typed or pasted chunk that has a character outside letters,
        // digits, the CJK range and underscore.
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
                // Each change rebuilds search_mList from data_list. An empty query shows every
                // item; otherwise a goods name must contain the query exactly, so "苹果" matches
                // "红苹果" but "苹 果" does not.
                String string = s.toString();
                search_mList.clear();
                if (!string.isEmpty()) {
                    for (int i = 0; i < data_list.size(); i++) {
                        GoodsUnitModel goodsUnitModel = data_list.get(i);
                        if (goodsUnitModel.getGoods_name().contains(string)) {
                            search_mList.add(goodsUnitModel);
                        }
                    }
                } else {
                    search_mList.addAll(data_list);
                }
                outCheckAdapter.updateData(search_mList);
                outCheckAdapter.notifyDataSetChanged();
            }
        });
        iv_q_cord.setOnClickListener(v -> {
            // Starts a ZXing scan in ScanActivity; the result comes back through onActivityResult
            // and is used by getGoodsList.
            IntentIntegrator integrator = new IntentIntegrator(OutCheckLookActivity.this);
            integrator.addExtra("type", 2);
            integrator.setCaptureActivity(ScanActivity.class);
            integrator.setOrientationLocked(false);
            integrator.initiateScan();
        });

        lv_goods.setOnItemClickListener((parent, view, position, id) -> {
            GoodsUnitModel goodsUnitModel = outCheckAdapter.getItem(position);
            // Item taps edit goods only on the unprocessed tab (status 0).
            if (status != 0) {
                return;
            }
            // Only orders whose header is_vaild is "0" (unreviewed) can be edited. This reads the
            // header field, not the tapped item.
            if (!this.goodsUnitModel.getIs_vaild().equals("0")) {
                return;
            }
            // The dialog opens only for users with the outbound edit right; for others the tap
            // does nothing.
            if (PermissionManager.INSTANCE.hasAuth("修改", "outbound", "edit")) {
                if (editDialog != null && editDialog.isShowing()) {
                    return;
                }
                editDialog = new EditDialog(OutCheckLookActivity.this);
                editDialog.setStatus(1);
                editDialog.setTitlePrice("出库价");
                editDialog.setGoodsUnitModel(goodsUnitModel);
                editDialog.show();
                // On confirm, the list is redrawn, the dialog closes and the model that EditDialog
                // hands back is posted to the server.
                editDialog.setListener(new EditDialog.OnClickListener() {
                    @Override
                    public void onClickListener(GoodsUnitModel goodsUnitModel) {
                        outCheckAdapter.notifyDataSetChanged();
                        editDialog.dismiss();
                        postCheckGoods(goodsUnitModel);
                    }
                });
            }
        });

        // The adapter's own row button opens the same edit dialog as an item tap, with the same
        // permission and single-dialog checks.
        outCheckAdapter.setOnClickListener(goodsUnitModel -> {
            if (PermissionManager.INSTANCE.hasAuth("修改", "outbound", "edit")) {
                if (editDialog != null && editDialog.isShowing()) {
                    return;
                }
                editDialog = new EditDialog(OutCheckLookActivity.this);
                editDialog.setStatus(1);
                editDialog.setTitlePrice("出库价");
                editDialog.setGoodsUnitModel(goodsUnitModel);
                editDialog.show();
                editDialog.setListener(new EditDialog.OnClickListener() {
                    @Override
                    public void onClickListener(GoodsUnitModel goodsUnitModel) {
                        outCheckAdapter.notifyDataSetChanged();
                        editDialog.dismiss();
                        postCheckGoods(goodsUnitModel);
                    }
                });
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            this.finish();
        } else if (v == tv_sure_goods) {            //审核
            //先判断是否有网
            if (ConnectUtils.checkNetworkState(this)) {
                // Approval needs both a network and the outbound vaild right. A user without the
                // right gets no message here.
                if (PermissionManager.INSTANCE.hasAuth("出库审核", "outbound", "vaild")) {
                    checkOut();
                }
            } else {
                ToastUtils.longToast(this, getResources().getString(R.string.connect_error));
            }

        } else if (v == ll_time) {
            // The review time can be changed only in review mode.
            if (type != 1) {
                return;
            }
            showDate();
        }
    }

    //未处理
    public void noDispose(View view) {
        // Switches to the unprocessed tab, restyles both tab labels and reloads the detail so
        // processed is sent as 0.
        status = 0;
        tv_no_dispose.setTextColor(getResources().getColor(R.color.color11CBC4));
        view_no_dispose.setVisibility(View.VISIBLE);
        tv_dispose.setTextColor(getResources().getColor(R.color.colorB3B3B3));
        view_dispose.setVisibility(View.GONE);
        getListDetails();
    }

    //已处理
    public void dispose(View view) {

        // Switches to the processed tab; the reload sends processed as 1, and item taps stop
        // opening the editor.
        status = 1;
        tv_dispose.setTextColor(getResources().getColor(R.color.color11CBC4));
        view_dispose.setVisibility(View.VISIBLE);
        tv_no_dispose.setTextColor(getResources().getColor(R.color.colorB3B3B3));
        view_no_dispose.setVisibility(View.GONE);
        getListDetails();
    }

    /**
     * 提交商品修改
     */
    private void postCheckGoods(GoodsUnitModel goodsUnitModel) {
        // Sends one goods line's box and sku counts and prices for this order; every value is
        // taken as a string from the model.
        HashMap<String, String> params = new HashMap<>();
        params.put("output_id", output_id);
        params.put("goods_id", goodsUnitModel.getGoods_id());
        params.put("box_unit_num", goodsUnitModel.getBox_unit_num());
        params.put("box_unit_price", goodsUnitModel.getBox_unit_price());
        params.put("sku_unit_num", goodsUnitModel.getSku_unit_num());
        params.put("sku_unit_price", goodsUnitModel.getSku_unit_price());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "outbound/vaildgoods", new BaseCallBack<StoreToCargoSuccessModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
                ToastUtils.longToast(OutCheckLookActivity.this, getResources().getString(R.string.connect_error));
                // After a failed submit the detail is fetched again, so the list is rebuilt from
                // the server rather than left with unsent values.
                getListDetails();
            }

            @Override
            protected void onSuccess(Call call, Response response, StoreToCargoSuccessModel storeToCargoSuccessModel) {
                loadingDialog.dismiss();
                // State 1 reloads the list and shows msg; state -3 shows nothing; any other state
                // shows info.
                if (storeToCargoSuccessModel.getState() == 1) {
                    getListDetails();
                    ToastUtils.longToast(OutCheckLookActivity.this, storeToCargoSuccessModel.getMsg());
                } else if (storeToCargoSuccessModel.getState() == -3) {
                } else {
                    ToastUtils.longToast(OutCheckLookActivity.this, storeToCargoSuccessModel.getInfo());
                }
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
                ToastUtils.longToast(OutCheckLookActivity.this, getResources().getString(R.string.request_error));
                getListDetails();
            }

            @Override
            protected void onResponse(Response response) {

            }
        }, params);

    }

    /**
     * 获取列表
     */
    private void getListDetails() {
        HashMap<String, String> params = new HashMap<>();
        params.put("output_id", output_id);
        // The processed flag is only sent in review mode; in view mode the server gets the order
        // id alone.
        if (type == 1) {
            params.put("processed", status + "");
        }
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "outbound/info", new BaseCallBack<OutCheckLookModel>() {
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
            protected void onSuccess(Call call, Response response, OutCheckLookModel outCheckLookModel) {
                loadingDialog.dismiss();
                // data_list is cleared before the null check. When goods_list is null the list is
                // emptied, the header is not updated and "暂无数据" is shown.
                if (outCheckLookModel.getState() == 1) {
                    data_list.clear();
                    if (outCheckLookModel.getData().getGoods_list() != null) {
                        goodsUnitModel = outCheckLookModel.getData();
                        ll_no_search_data.setVisibility(View.GONE);
                        data_list.addAll(outCheckLookModel.getData().getGoods_list());
                        // The adapter gets the order's is_vaild and the current tab so it can set
                        // up its rows to match.
                        outCheckAdapter.setIs_vaild(outCheckLookModel.getData().getIs_vaild());
                        outCheckAdapter.setStatus(status);
                        setUI();
                    } else {
                        ll_no_search_data.setVisibility(View.VISIBLE);
                        tv_refresh.setText("暂无数据");
                    }
                    // The adapter is reset to data_list on every state-1 reply, which drops any
                    // search or scan filter that was active.
                    outCheckAdapter.updateData(data_list);
                    outCheckAdapter.notifyDataSetChanged();
                } else if (outCheckLookModel.getState() == -3) {
                } else {
                    ToastUtils.longToast(OutCheckLookActivity.this, outCheckLookModel.getMsg());
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(R.string.request_error);
                }
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                // A server error only closes the loader and leaves the current list and panels as
                // they were.
                loadingDialog.dismiss();
            }

            @Override
            protected void onResponse(Response response) {

            }
        }, params);

    }

    private void setUI() {
        if (goodsUnitModel != null) {
            tv_pur_id.setText("出库单号：" + goodsUnitModel.getOutput_id());
            // is_vaild "1" marks a reviewed order: the approve button and time picker are hidden
            // and the stored permit time is shown. Any other value counts as unreviewed.
            if (goodsUnitModel.getIs_vaild().equals("1")) {
                tv_status.setText("状态：已审核");
                tv_sure_goods.setVisibility(View.GONE);
                tv_time.setVisibility(View.GONE);
                tv_total_price.setTextSize(15);
                tv_check_time.setText("审核时间：" + goodsUnitModel.getPermit_time());
            } else {
                tv_check_time.setVisibility(View.GONE);
                tv_status.setText("状态：未审核");
                tv_sure_goods.setVisibility(View.VISIBLE);
                tv_time.setVisibility(View.VISIBLE);
            }
            tv_date.setText("创建日期：" + goodsUnitModel.getCreate_time());
            tv_person.setText("出库人：" + goodsUnitModel.getCerate_nick_name());
            tv_org_id.setText("来源单号：" + goodsUnitModel.getOrgin_bill_id());
            // Output type codes 1, 2, 4, 8 and 16 map to sale, loss, transfer, wholesale and
            // return. Any other code leaves the type label as it was.
            if (goodsUnitModel.getOutput_type().equals("1")) {
                tv_to_ware_name.setText("类型：销售出库");
            } else if (goodsUnitModel.getOutput_type().equals("2")) {
                tv_to_ware_name.setText("类型：报损出库");
            } else if (goodsUnitModel.getOutput_type().equals("4")) {
                tv_to_ware_name.setText("类型：调拨出库");
            } else if (goodsUnitModel.getOutput_type().equals("8")) {
                tv_to_ware_name.setText("类型：批发出库");
            } else if (goodsUnitModel.getOutput_type().equals("16")) {
                tv_to_ware_name.setText("类型：退货出库");
            }
            // The total is passed through FmtMicrometer.fmtPriceTwoDecimal before the 元 suffix is
            // added.
            tv_total_price.setText("合计：" + FmtMicrometer.fmtPriceTwoDecimal(goodsUnitModel.getTotal_price()) + "元");
        }
    }


    /**
     * 审核
     */
    private void checkOut() {
        HashMap<String, String> params = new HashMap<>();
        params.put("output_id", output_id);
        // permit_time is whatever choose_date holds: the time the screen opened, unless the picker
        // replaced it.
        params.put("permit_time", choose_date);

        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "outbound/vaild", new BaseCallBack<OutCheckModel>() {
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
            protected void onSuccess(Call call, Response response, OutCheckModel outCheckModel) {
                loadingDialog.dismiss();
                //1成功
                if (outCheckModel.getState() == 1) {
                    // RESULT_OK tells the caller to refresh. The toast below still runs after finish
                    // for every state except -3, so a success message is shown too.
                    setResult(RESULT_OK);
                    finish();
                }
                if (outCheckModel.getState() == -3) {
                } else {
                    ToastUtils.longToast(OutCheckLookActivity.this, outCheckModel.getInfo());
                }
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                // An error here only closes the loader, so the screen stays open for another try.
                loadingDialog.dismiss();
            }

            @Override
            protected void onResponse(Response response) {

            }
        }, params);
    }

    /**
     * 显示时间选择器
     */
    private void showDate() {

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The screen size in pixels is passed to DateDialog, along with the current date and time
        // as the starting selection.
        final int contentWidth = dm.widthPixels;
        final int contentHeight = dm.heightPixels;

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added to give the dialog a month from 1 to 12.
        int mounth = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        DateDialog dateDialog = new DateDialog(this, (selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute) -> {
            // The parts are joined with no zero padding, so month 3, day 5, hour 9 and minute 7
            // become "…-3-5 9:7:00", unlike the padded default format.
            choose_date = selectedYear + "-" + selectedMonth + "-" + selectedDay + " " + selectedHour + ":" + selectedMinute + ":00";
            tv_time.setText("审核时间：" + choose_date);
        }, year, mounth, day, hour, minute, contentWidth, contentHeight, "", 1, "");
        dateDialog.setOnClickCallBack(new DateDialog.OnClickCallBack() {
            @Override
            public void confirm() {
                // Confirm writes the label again only if a date is set; the picker callback above
                // has already updated it.
                if (!choose_date.isEmpty()) {
                    tv_time.setText("审核时间：" + choose_date);
                }
            }
        });
        // Gravity BOTTOM anchors the picker to the bottom edge of the screen.
        dateDialog.getWindow().setGravity(Gravity.BOTTOM);
        dateDialog.show();

    }

    private void getGoodsList(String goods_barcode) {
        for (int i = 0; i < data_list.size(); i++) {
            GoodsUnitModel goodsUnitModel = data_list.get(i);
            // A goods item matches if the scanned code equals its box barcode or its sku barcode;
            // the else-if adds each item at most once.
            if (goodsUnitModel.getBox_goods_barcode().equals(goods_barcode)) {
                search_mList.add(goodsUnitModel);
            } else if (goodsUnitModel.getSku_goods_barcode().equals(goods_barcode)) {
                search_mList.add(goodsUnitModel);
            }
        }
        outCheckAdapter.updateData(search_mList);
        outCheckAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult gives null for results that did not come from the scan, and
        // getContents is null when the scan is cancelled. In both cases the current list is kept.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // search_mList is cleared first, so the scan replaces any earlier filter instead of
            // adding to it.
            if (result.getContents() != null) {
                search_mList.clear();
                getGoodsList(result.getContents());
            }
        }
    }

    InputFilter inputFilter = new InputFilter() {
        // The class matches one character that is not an ASCII letter, a digit, a CJK ideograph in
        // U+4E00–U+9FA5 or an underscore.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");
        //如果不包含特殊字符
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            // Returning null accepts the input as typed when nothing disallowed is found.
            if (!matcher.find()) {
                return null;
            }
            ToastUtils.longToast(OutCheckLookActivity.this, "只能输入汉字,英文，数字");
            // Returning "" drops the whole inserted chunk, so pasting "ab-c" inserts nothing and
            // shows the warning.
            return "";
        }
    };

    /**
     * 过滤特殊字符
     */
    public static String StringFilter(String src) throws PatternSyntaxException {
        //去掉特殊字符
        String regEx = "[/\\:*?<>%@&^|\"\n\t]";
        // The class covers / \ : * ? < > % @ & ^ | " plus newline and tab; each match is removed.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(src);
        // After removal the result is trimmed, so " a<b>% " becomes "ab".
        return m.replaceAll("").trim();
    }

}
