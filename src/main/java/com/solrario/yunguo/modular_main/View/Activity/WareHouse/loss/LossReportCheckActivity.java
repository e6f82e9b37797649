/*
 * Shows one loss report and, when opened in audit mode, lets the user edit each goods line's loss
 * quantity and price and then approve the whole report. The intent extras set the mode and report
 * id, and `getListDetails` fetches the report from the `loss/info` endpoint into `dataBean` and
 * `data_list`. Search typing and barcode scans only narrow what the adapter shows, by filling
 * `search_mList` from `data_list`. Every edit or tab switch re-fetches the report, and the refresh
 * points the adapter back at the full list. A successful approval returns `RESULT_OK` to the
 * caller and closes the screen.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.loss;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.EditDialog;
import com.solrario.yunguo.after.auth.PermissionManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Adapter.LossCheckAdapter;
import com.solrario.yunguo.modular_main.Model.LossInfoModel;
import com.solrario.yunguo.modular_main.Model.OutCheckModel;
import com.solrario.yunguo.modular_main.Model.StoreToCargoSuccessModel;
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel;
import com.solrario.yunguo.modular_main.View.Activity.ScanActivity;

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

public class LossReportCheckActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout back;
    private TextView mainTittle;
    private ListView lv_goods;
    private LinearLayout ll_no_search_data;
    private TextView tv_refresh;
    /**
     * Full goods list of the report as last returned by the server; it is cleared and refilled on
     * every successful fetch.
     */
    private ArrayList<GoodsUnitModel> data_list;
    private LossCheckAdapter lossCheckAdapter;
    private TextView tv_pur_id, tv_date, tv_person, tv_loss_cate_name, tv_loss_type;
    private TextView tv_ware, tv_total_price, tv_sure_goods;
    /**
     * Header data of the report, set only when a fetch returns a non-null goods list, so rows are
     * never shown before it exists.
     */
    private LossInfoModel.DataBean dataBean;
    private EditText et_search;
    /**
     * Filtered subset of `data_list` produced by search or scan; the adapter shows this list until
     * the next fetch switches it back.
     */
    private ArrayList<GoodsUnitModel> search_mList;
    private EditDialog editDialog;
    private ImageView iv_q_cord;
    /**
     * 1 means audit mode with dispose tabs, approval and editing; any other value, including the
     * default 2, is read-only viewing.
     */
    private int type = 0;
    private String  loss_id = "";  //报损单id
    private String  warehouse_id = "";  //仓库id
    private TextView tv_no_dispose, tv_dispose;
    private LinearLayout ll_dispose;
    private View view_no_dispose, view_dispose;
    /**
     * Selected tab, sent as `processed` in audit mode; editing from a row click is allowed only on
     * tab 0.
     */
    private int status = 0; //0未处理，1处理

    @Override
    public void getData() {
        // Without a "type" extra the screen opens read-only, because the default is 2 rather than
        // 1.
        type = getIntent().getIntExtra("type", 2);
        // `getStringExtra` returns null when the extra is absent, which replaces the empty-string
        // default; the value is sent as-is in every request.
        loss_id = getIntent().getStringExtra("loss_id");
        warehouse_id = getIntent().getStringExtra("warehouse_id");
    }

    @Override
    public void initView() {
        modifyStatusBar(R.color.colorWhite);
        back = (LinearLayout) findViewById(R.id.back);
        mainTittle = (TextView) findViewById(R.id.mainTittle);
        lv_goods = (ListView) findViewById(R.id.lv_goods);
        ll_no_search_data = (LinearLayout) findViewById(R.id.ll_no_search_data);
        tv_refresh = (TextView) findViewById(R.id.tv_refresh);
        tv_pur_id = (TextView) findViewById(R.id.tv_pur_id);
        tv_loss_type = findViewById(R.id.tv_loss_type);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_person = (TextView) findViewById(R.id.tv_person);
        tv_loss_cate_name = findViewById(R.id.tv_loss_cate_name);
        tv_ware = (TextView) findViewById(R.id.tv_ware);
        tv_total_price = findViewById(R.id.tv_total_price);
        tv_sure_goods = (TextView) findViewById(R.id.tv_sure_goods);
        tv_no_dispose = findViewById(R.id.tv_no_dispose);
        tv_dispose = findViewById(R.id.tv_dispose);
        view_no_dispose = findViewById(R.id.view_no_dispose);
        view_dispose = findViewById(R.id.view_dispose);
        ll_dispose = findViewById(R.id.ll_dispose);
        et_search = (EditText) findViewById(R.id.et_search);
        iv_q_cord = (ImageView) findViewById(R.id.iv_q_cord);
    }

    @Override
    public void initData() {
        // The dispose tabs only exist in audit mode, since only there does `getListDetails` send
        // the `processed` filter.
        if (type == 1) {
            mainTittle.setText("审核报损单");
            ll_dispose.setVisibility(View.VISIBLE);
        } else {
            ll_dispose.setVisibility(View.GONE);
            mainTittle.setText("报损查看");
        }
        data_list = new ArrayList<>();
        search_mList = new ArrayList<>();
        // The adapter starts bound to `data_list`, so filling that list and notifying is enough to
        // show fetched goods.
        lossCheckAdapter = new LossCheckAdapter(this, data_list);
        lv_goods.setAdapter(lossCheckAdapter);
        // Offline at start nothing is requested, and the empty view shows a retry hint instead.
        if (ConnectUtils.checkNetworkState(LossReportCheckActivity.this)) {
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
        tv_sure_goods.setOnClickListener(this);
        // Rejects typed or pasted text containing anything other than letters, digits, CJK
        // ideographs or underscore before it reaches the watcher below.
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
                // The input is used as a plain substring match; an empty box restores the full list.
                String keyword = s.toString();
                // Rebuilt from scratch on each keystroke, so results never carry over from an
                // earlier keyword; matching is case-sensitive via `String.contains`.
                search_mList.clear();
                if (!keyword.isEmpty()) {  //输入是否为空
                    for (int i = 0; i < data_list.size(); i++) {
                        GoodsUnitModel goodsUnitModel = data_list.get(i);
                        if (goodsUnitModel.getGoods_name().contains(keyword)) {
                            search_mList.add(goodsUnitModel);
                        }
                    }
                } else {
                    search_mList.addAll(data_list);
                }
                lossCheckAdapter.updateData(search_mList);
                lossCheckAdapter.notifyDataSetChanged();
            }
        });

        iv_q_cord.setOnClickListener(v -> {
            // Starts a barcode scan in `ScanActivity` with rotation allowed; the scanned text
            // comes back through `onActivityResult`.
            IntentIntegrator integrator = new IntentIntegrator(this);
            integrator.addExtra("type", 2);
            integrator.setCaptureActivity(ScanActivity.class);
            integrator.setOrientationLocked(false);//设置成非锁定方向，可转屏
            //开始扫描
            integrator.initiateScan();
        });
        // 报损审核单
        lv_goods.setOnItemClickListener((parent, view, position, id) -> {
            // The item comes from the adapter, so after a search or scan the position refers to
            // the filtered list, not `data_list`.
            GoodsUnitModel goodsUnitModel = lossCheckAdapter.getItem(position);
            if (PermissionManager.INSTANCE.hasAuth("修改", "loss", "edit")) {
                // Row taps may edit only on the untreated tab of a report not yet approved ("0");
                // `dataBean` is filled by the same response that fills the rows.
                if (status == 0 && dataBean.getIs_vaild().equals("0")) {
                    // Skipping when a dialog is already showing stops a quick double tap from
                    // stacking two edit dialogs on the same line.
                    if (editDialog != null) {
                        if (editDialog.isShowing()) {
                            return;
                        }
                    }
                    editDialog = new EditDialog(LossReportCheckActivity.this);
                    editDialog.setStatus(1);
                    editDialog.setTitlePrice("报损价");
                    editDialog.setGoodsUnitModel(goodsUnitModel);
                    editDialog.show();
                    // On confirm the list is redrawn at once, and `postCheckGoods` then sends the
                    // line and re-fetches the report.
                    editDialog.setListener((goodsUnitModel1) -> {
                        lossCheckAdapter.notifyDataSetChanged();
                        editDialog.dismiss();
                        postCheckGoods(goodsUnitModel1);
                    });
                }
            }
        });
        // Unlike a row tap, this path checks only the edit permission here, not the tab or
        // approval state.
        lossCheckAdapter.setOnClickListener((unitModel) -> {
            if (PermissionManager.INSTANCE.hasAuth("修改", "loss", "edit")) {
                if (editDialog != null) {
                    if (editDialog.isShowing()) {
                        return;
                    }
                }
                editDialog = new EditDialog(LossReportCheckActivity.this);
                editDialog.setStatus(1);
                editDialog.setTitlePrice("报损价");
                editDialog.setGoodsUnitModel(unitModel);
                editDialog.show();
                editDialog.setListener((goodsUnitModel12) -> {
                    lossCheckAdapter.notifyDataSetChanged();
                    editDialog.dismiss();
                    postCheckGoods(goodsUnitModel12);
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == tv_sure_goods) {
            // Approval needs a connection, audit mode and the approve permission; in view mode the
            // button does nothing.
            if (ConnectUtils.checkNetworkState(this)) {
                if (type == 1) { //审核
                    if (PermissionManager.INSTANCE.hasAuth("审核", "loss", "vaild")) {
                        checkTakeStock();
                    }
                }
            } else {
                ToastUtils.longToast(this, getResources().getString(R.string.connect_error));
            }

        }
    }

    /**
     * Switches to the untreated tab (status 0) and re-fetches, so the list and adapter status
     * match the new filter.
     */
    public void noDispose(View v){
        status = 0;
        tv_no_dispose.setTextColor(getResources().getColor(R.color.color11CBC4));
        view_no_dispose.setVisibility(View.VISIBLE);
        tv_dispose.setTextColor(getResources().getColor(R.color.colorB3B3B3));
        view_dispose.setVisibility(View.GONE);
        getListDetails();
    }
    /**
     * Switches to the treated tab (status 1) and re-fetches; row taps stop opening the edit dialog
     * while this tab is active.
     */
    public void dispose(View v){
        status = 1;
        tv_dispose.setTextColor(getResources().getColor(R.color.color11CBC4));
        view_dispose.setVisibility(View.VISIBLE);
        tv_no_dispose.setTextColor(getResources().getColor(R.color.colorB3B3B3));
        view_no_dispose.setVisibility(View.GONE);
        getListDetails();
    }

    /**
     * 提交单个商品的报损数量和价格
     */
    private void postCheckGoods(GoodsUnitModel unitModel) {
        // Sends box and single-unit quantities and prices separately, taken as strings from the
        // edited model, together with the report and goods ids.
        Map<String, String> map = new HashMap<>();
        map.put("loss_id", loss_id);
        map.put("goods_id", unitModel.getGoods_id());
        map.put("box_unit_num", unitModel.getBox_unit_num());
        map.put("box_unit_price", unitModel.getBox_unit_price());
        map.put("sku_unit_num", unitModel.getSku_unit_num());
        map.put("sku_unit_price", unitModel.getSku_unit_price());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "loss/vaildgoods", new BaseCallBack<StoreToCargoSuccessModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
                ToastUtils.longToast(LossReportCheckActivity.this, getResources().getString(R.string.connect_error));
                // Re-fetching after a failure replaces the rows with the server's current values,
                // dropping whatever the dialog changed locally.
                getListDetails();
            }

            @Override
            protected void onSuccess(Call call, Response response, StoreToCargoSuccessModel storeToCargoSuccessModel) {
                loadingDialog.dismiss();
                // Only state 1 reloads the report, so the line totals and header sum reflect the
                // saved edit; other states just show the server's info text.
                if (storeToCargoSuccessModel.getState() == 1) {
                    getListDetails();
                    ToastUtils.longToast(LossReportCheckActivity.this, storeToCargoSuccessModel.getMsg());
                } else {
                    ToastUtils.longToast(LossReportCheckActivity.this, storeToCargoSuccessModel.getInfo());
                }
            }

            @Override
            protected void onResponse(Response response) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
                ToastUtils.longToast(LossReportCheckActivity.this, getResources().getString(R.string.request_error));
                // Same reload as in `onFailure`, so the list is not left showing unsaved numbers
                // after an HTTP error.
                getListDetails();
            }
        }, map);
    }

    /**
     * 提交报损单审核
     */
    private void checkTakeStock() {
        // Approval sends only the report id; all line changes must already have been posted
        // through `loss/vaildgoods`.
        Map<String, String> loginmap = new HashMap<>();
        loginmap.put("loss_id", loss_id);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "loss/vaild", new BaseCallBack<OutCheckModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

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
                // On state 1 the caller gets `RESULT_OK` and the screen closes; the server's info
                // text is shown whether or not approval succeeded.
                if (outCheckModel.getState() == 1) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                ToastUtils.longToast(LossReportCheckActivity.this, outCheckModel.getInfo());
            }

            @Override
            protected void onResponse(Response response) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }

        }, loginmap);

    }

    //获取报损单详情 loss/info
    private void getListDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("loss_id", loss_id);
        // Outside audit mode no `processed` filter is sent; in audit mode status 1, for example,
        // is sent as the string "1".
        if (type == 1) { //审核
            map.put("processed", status+"");
        }
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "loss/info", new BaseCallBack<LossInfoModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.request_error_please_tautology);
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, LossInfoModel ginkgoCheckModel) {
                loadingDialog.dismiss();
                if (ginkgoCheckModel.getState() == 1) {
                    // Old rows are dropped before the null check, so a response without a goods
                    // list empties the screen and keeps the previous `dataBean`.
                    data_list.clear();
                    if (ginkgoCheckModel.getData().getGoods_list() != null) {
                        dataBean = ginkgoCheckModel.getData();
                        ll_no_search_data.setVisibility(View.GONE);
                        // The adapter receives the approval flag and current tab on each fetch, so
                        // its own edit handling follows the latest report state.
                        lossCheckAdapter.setIs_vaild(ginkgoCheckModel.getData().getIs_vaild());
                        lossCheckAdapter.setStatus(status);
                        data_list.addAll(ginkgoCheckModel.getData().getGoods_list());
                        setUI();
                    } else {
                        ll_no_search_data.setVisibility(View.VISIBLE);
                        tv_refresh.setText("暂无数据");
                    }
                    // The adapter is pointed back at the refreshed data_list, in case a search or
                    // scan had switched it to search_mList.
                    lossCheckAdapter.updateData(data_list);
                    lossCheckAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.longToast(LossReportCheckActivity.this, ginkgoCheckModel.getMsg());
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(R.string.request_error);
                }
            }

            @Override
            protected void onResponse(Response response) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }
        }, map);

    }

    private void setUI() {
        tv_pur_id.setText("单据：" + dataBean.getLoss_id());
        // An approved report ("1") hides the confirm button, so it cannot be approved twice from
        // here.
        if (dataBean.getIs_vaild().equals("1")) { //是否审核
            tv_sure_goods.setVisibility(View.GONE);
        } else {
            tv_sure_goods.setVisibility(View.VISIBLE);
        }
        tv_date.setText("创建日期：" + dataBean.getCreate_time());
        tv_person.setText("报损人：" + dataBean.getCerate_nick_name());
        tv_loss_cate_name.setText("报损类型：" + dataBean.getCate_name());
        // A `loss_type` of "2" is labelled as raised at the cashier; every other value is labelled
        // manual.
        String loss_type = dataBean.getLoss_type().equals("2") ? "收银端报损" : "手动报损";
        tv_loss_type.setText("类型：" + loss_type);
        tv_ware.setText("报损仓库：" + dataBean.getWarehouse_name());
        // The total is formatted to two decimals by `FmtMicrometer` and suffixed with the currency
        // unit.
        tv_total_price.setText("合计：" + FmtMicrometer.fmtPriceTwoDecimal(dataBean.getTotal_price()) + "元");

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // `parseActivityResult` returns null for results that are not from the scanner, and the
        // contents are null when the scan was cancelled; both leave the list unchanged.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            String resultStr = result.getContents();
            if (resultStr != null) {
                search_mList.clear();
                getGoodsList(resultStr);
            }
        }

    }

    private void getGoodsList(String resultStr) {


        for (int i = 0; i < data_list.size(); i++) {
            GoodsUnitModel goodsModel = data_list.get(i);
            // Exact, case-sensitive match against either the box barcode or the single-unit
            // barcode, so one scan can match several lines sharing a code.
            if (goodsModel.getBox_goods_barcode().equals(resultStr) || goodsModel.getSku_goods_barcode().equals(resultStr)) {
                search_mList.add(goodsModel);
            }
        }
        // An unmatched code leaves the adapter on an empty filtered list; the next fetch restores
        // the full list.
        lossCheckAdapter.updateData(search_mList);
        lossCheckAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public int inflateView() {
        return R.layout.activity_loss_report_check;
    }

    InputFilter inputFilter = new InputFilter() {
        // Matches any single character outside letters, digits, CJK unified ideographs and
        // underscore.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The whole inserted text is tested, so pasting "ab-1" inserts nothing because of the
            // dash; returning null keeps the input unchanged, and "" drops it.
            Matcher matcher = pattern.matcher(source);
            if (!matcher.find()) return null;
            else {
                ToastUtils.longToast(LossReportCheckActivity.this, "只能输入汉字,英文，数字");
                return "";
            }
        }
    };

    /**
     * Removes every character in the set / : * ? < > % @ & ^ | " plus newline and tab, then trims
     * the ends; for example " a/b? " becomes "ab". Backslash is not in the set, because "\\:" in
     * the pattern escapes the colon.
     */
    public static String StringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[/\\:*?<>%@&^|\"\n\t]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

}
