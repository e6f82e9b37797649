/*
 * Shows one inventory count sheet fetched from the server by inven_id, either read-only or, when
 * the launching intent's type is 1, in review mode with unprocessed and processed tabs. getData
 * stores the extras that initData and the request builders read. data_list holds the goods from
 * the latest successful fetch, search_mList holds the rows filtered by text or barcode, and status
 * selects the tab and gates row editing. Row edits go through GoodsEditDialog to postCheckGoods
 * and then trigger a reload. The confirm button posts the whole sheet for review and closes the
 * screen on success.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.stock;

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
import com.solrario.yunguo.Widget.GoodsEditDialog;
import com.solrario.yunguo.after.auth.PermissionManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Adapter.TakeCheckAdapter;
import com.solrario.yunguo.modular_main.Model.CheckLookEditModel;
import com.solrario.yunguo.modular_main.Model.StoreToCargoSuccessModel;
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel;
import com.solrario.yunguo.modular_main.View.Activity.ScanActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 *盘点单查看/审核
 */
public class CheckLookEditActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout back;
    private TextView mainTittle;
    private ListView lv_goods;
    private LinearLayout ll_no_search_data;
    private TextView tv_refresh;
    private TextView tv_pur_id,tv_date,tv_person,tv_ware,tv_total_price,tv_sure_goods;
    private TakeCheckAdapter takeCheckAdapter;
    /**
     * Full goods list from the latest successful inventory/info response; cleared and refilled on
     * each load, and read by the search, the barcode scan and the header total.
     */
    private ArrayList<GoodsUnitModel> data_list;
    private int type = 0;
    private String inven_id = "" ;
    private String warehouse_id = "";
    private TextView tv_no_dispose,tv_dispose;
    private LinearLayout ll_dispose;
    private View view_no_dispose,view_dispose;
    private ImageView iv_q_cord;
    private EditText et_search;
    /**
     * Filtered subset shown after typing or scanning; the adapter displays it until the next load
     * switches it back to data_list.
     */
    private ArrayList<GoodsUnitModel> search_mList;
    /**
     * 0 for the unprocessed tab and 1 for the processed tab; it is sent as "processed" only in
     * review mode, and row-click editing requires 0.
     */
    private int status = 0;
    /**
     * Payload of the last load whose goods_list was non-null; setUI and the row-click edit gate
     * read its is_vaild.
     */
    private CheckLookEditModel.DataBean dataBean;

    @Override
    public int inflateView() {
        return R.layout.activity_check_look_edit;
    }

    @Override
    public void getData() {
        // 类型 1 盘点审核 其他 盘点单查看
        type = getIntent().getIntExtra("type",2) ;
        inven_id = getIntent().getStringExtra("inven_id") ;
        warehouse_id = getIntent().getStringExtra("warehouse_id") ;
    }

    @Override
    public void initView() {
        modifyStatusBar(R.color.colorWhite);
        back = findViewById(R.id.back);
        mainTittle = findViewById(R.id.main_tittle);
        lv_goods = findViewById(R.id.lv_goods);
        ll_no_search_data = findViewById(R.id.ll_no_search_data);
        tv_refresh = findViewById(R.id.tv_refresh);
        tv_pur_id = findViewById(R.id.tv_pur_id);
        tv_date = findViewById(R.id.tv_date);
        tv_person = findViewById(R.id.tv_person);
        tv_ware = findViewById(R.id.tv_ware);
        tv_total_price = findViewById(R.id.tv_total_price);
        tv_sure_goods = findViewById(R.id.tv_sure_goods);
        tv_no_dispose = findViewById(R.id.tv_no_dispose);
        tv_dispose = findViewById(R.id.tv_dispose);
        ll_dispose = findViewById(R.id.ll_dispose);
        view_no_dispose = findViewById(R.id.view_no_dispose);
        view_dispose = findViewById(R.id.view_dispose);
        et_search = findViewById(R.id.et_search);
        iv_q_cord = findViewById(R.id.iv_q_cord);
    }

    @Override
    public void initData() {
        // The title and the tab bar (ll_dispose) depend only on type, which is fixed for the life
        // of the screen.
        if(type == 1){
            mainTittle.setText("审核盘点单");
            ll_dispose.setVisibility(View.VISIBLE);
        }else{
            ll_dispose.setVisibility(View.GONE);
            mainTittle.setText("盘点单查看");
        }
        // Both lists exist before the first request so the adapter and the text watcher never see
        // null lists; updateData later switches the adapter between the two.
        data_list = new ArrayList<>();
        search_mList = new ArrayList<>();
        takeCheckAdapter = new TakeCheckAdapter(this,data_list);
        lv_goods.setAdapter(takeCheckAdapter);
        // The sheet loads only when a network is available; otherwise the empty-state panel shows
        // retry text and a toast.
        if (ConnectUtils.checkNetworkState(this)) {
            getListDetails();
        }else {
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.longToast(CheckLookEditActivity.this, getResources().getString(R.string.connect_error));
        }
    }

    /**
     * Posts inven_id, plus processed=status in review mode, to inventory/info; it is called at
     * start, on each tab switch and after each edit attempt.
     */
    private void getListDetails() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("inven_id", inven_id);
        if(type == 1){
            // Concatenating with "" turns the int tab index into the string "0" or "1" the request
            // map needs.
            hashMap.put("processed", status + "");
        }
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "inventory/info", new BaseCallBack<CheckLookEditModel>() {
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
            protected void onSuccess(Call call, Response response, CheckLookEditModel checkLookEditModel) {
                loadingDialog.dismiss();
                if (checkLookEditModel.getState() == 1) {
                    // Clearing before addAll makes each reload replace the rows rather than append
                    // them, and it also empties the list when the response has no goods.
                    data_list.clear();
                    if (checkLookEditModel.getData().getGoods_list() != null) {
                        ll_no_search_data.setVisibility(View.GONE);
                        data_list.addAll(checkLookEditModel.getData().getGoods_list());
                        dataBean = checkLookEditModel.getData();
                        // The adapter gets is_vaild and the current tab before the rows are
                        // refreshed below.
                        takeCheckAdapter.setIs_vaild(checkLookEditModel.getData().getIs_vaild());
                        takeCheckAdapter.setStatus(status);
                        setUI();
                    } else {
                        ll_no_search_data.setVisibility(View.VISIBLE);
                        tv_refresh.setText("暂无数据");
                    }
                    // Pointing the adapter back at data_list drops any earlier search or scan
                    // filter.
                    takeCheckAdapter.updateData(data_list);
                    takeCheckAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.longToast(CheckLookEditActivity.this, checkLookEditModel.getMsg());
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(R.string.request_error);
                }
            }

            @Override
            protected void inProgress(int progress, long total, int id) {
            }

            // An error status only hides the loading dialog; the list keeps whatever it showed
            // before.
            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onResponse(Response response) {
            }
        }, hashMap);
    }

    /**
     * Fills the header from dataBean: is_vaild "1" shows the reviewed state and hides the confirm
     * button, and any other value shows it.
     */
    private void setUI(){
        tv_pur_id.setText("单据：" + dataBean.getInven_id());
        if(dataBean.getIs_vaild().equals("1")){
            tv_sure_goods.setVisibility(View.GONE);
            tv_ware.setText("状态：已审核");
        }else{
            tv_ware.setText("状态：未审核");
            tv_sure_goods.setVisibility(View.VISIBLE);
        }
        tv_date.setText("创建日期：" + dataBean.getCreate_time());
        tv_person.setText("盘点人：" + dataBean.getCerate_nick_name());
        Double d = Double.valueOf(0);
        // For each row: (inven_box_num − box_unit_num) × box_unit_price + (inven_sku_num −
        // sku_unit_num) × sku_unit_price. With 5, 3 and 10 the box part is 20; with 2, 4 and 1.5
        // the sku part is −3; that row adds 17. Only the rows of the current tab are summed.
        for (GoodsUnitModel goodsUnitModel : data_list) {
            d += (Double.valueOf(goodsUnitModel.getInven_box_num()) - Double.valueOf(goodsUnitModel.getBox_unit_num())) * Double.valueOf
                    (goodsUnitModel.getBox_unit_price()) +
                    (Double.valueOf(goodsUnitModel.getInven_sku_num()) - Double.valueOf(goodsUnitModel.getSku_unit_num())) * Double.valueOf
                            (goodsUnitModel.getSku_unit_price());
        }
        tv_total_price.setText("合计："+ FmtMicrometer.fmtPriceTwoDecimal(d + "") +"元");
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_sure_goods.setOnClickListener(this);
        // Typed or pasted text goes through inputFilter first, so afterTextChanged only sees
        // allowed characters.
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
                // Case-sensitive substring match on goods name over data_list; empty text copies
                // the whole list back in, so clearing the box restores all rows.
                String s1 = s.toString();
                search_mList.clear();
                if (!s1.isEmpty()) {
                    for (int i = 0; i < data_list.size(); i++) {
                        GoodsUnitModel procureUnitModel = data_list.get(i);
                        if (procureUnitModel.getGoods_name().contains(s1)) {
                            search_mList.add(procureUnitModel);
                        }
                    }
                } else {
                    search_mList.addAll(data_list);
                }
                takeCheckAdapter.updateData(search_mList);
                takeCheckAdapter.notifyDataSetChanged();
            }
        });
        // Starts the ZXing scanner in ScanActivity with an extra "type" of 2 and without a fixed
        // orientation; the scanned text comes back through onActivityResult.
        iv_q_cord.setOnClickListener(view -> {
            IntentIntegrator integrator = new IntentIntegrator(this);
            integrator.addExtra("type", 2);
            integrator.setCaptureActivity(ScanActivity.class);
            integrator.setOrientationLocked(false);
            integrator.initiateScan();
        });
        lv_goods.setOnItemClickListener((adapterView, view, i, l) -> {
            // Reading the item from the adapter by position maps the click to the right row even
            // while a filtered list is shown.
            GoodsUnitModel goodsUnitModel = takeCheckAdapter.getItem(i);
            if(PermissionManager.INSTANCE.hasAuth("修改","inventory","edit")){
                // The dialog opens only on the unprocessed tab of an unreviewed sheet, and only
                // with the inventory edit permission.
                if(status == 0 && dataBean.getIs_vaild().equals("0")){
                    GoodsEditDialog goodsEditDialog = new GoodsEditDialog(this);
                    goodsEditDialog.setGoodsUnitModel(goodsUnitModel);
                    goodsEditDialog.show();
                    // The rows are refreshed at once to show the dialog's result, then the model
                    // goes to the server; postCheckGoods reloads afterwards either way.
                    goodsEditDialog.setListener(goodsUnitModel1 -> {
                        takeCheckAdapter.notifyDataSetChanged();
                        postCheckGoods(goodsUnitModel1);
                    });
                }
            }
        });
        // This entry point from inside the adapter checks only the edit permission, not the tab or
        // the reviewed state.
        takeCheckAdapter.setOnClickListener(goodsUnitModel -> {
            if(PermissionManager.INSTANCE.hasAuth("修改","inventory","edit")) {
                GoodsEditDialog goodsEditDialog = new GoodsEditDialog(this);
                goodsEditDialog.setGoodsUnitModel(goodsUnitModel);
                goodsEditDialog.show();
                goodsEditDialog.setListener(goodsUnitModel1 -> {
                    takeCheckAdapter.notifyDataSetChanged();
                    postCheckGoods(goodsUnitModel1);
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == back) {
            finish();
        } else if(view == tv_sure_goods){
            // Reviewing requires both a network and the inventory "vaild" permission; without
            // permission nothing happens and no message is shown.
            if (ConnectUtils.checkNetworkState(this)) {
                if(PermissionManager.INSTANCE.hasAuth("审核盘点单","inventory","vaild")){
                    checkTakeStock();
                }
            }else {
                ToastUtils.longToast(CheckLookEditActivity.this, getResources().getString(R.string.connect_error));
            }
        }
    }

    /**
     * status is set before getListDetails so the request's processed value and the adapter use the
     * newly chosen tab.
     */
    public void noDispose(View view) {// 未处理
        status = 0;
        tv_no_dispose.setTextColor(getResources().getColor(R.color.color11CBC4));
        view_no_dispose.setVisibility(View.VISIBLE);
        tv_dispose.setTextColor(getResources().getColor(R.color.colorB3B3B3));
        view_dispose.setVisibility(View.GONE);
        getListDetails();
    }

    /**
     * Same as noDispose but selects tab 1 and highlights the processed tab instead.
     */
    public void dispose(View view) { // 已处理
        status = 1;
        tv_dispose.setTextColor(getResources().getColor(R.color.color11CBC4));
        view_dispose.setVisibility(View.VISIBLE);
        tv_no_dispose.setTextColor(getResources().getColor(R.color.colorB3B3B3));
        view_no_dispose.setVisibility(View.GONE);
        getListDetails();
    }

    /**
     * 修改盘点商品
     */
    private void postCheckGoods(GoodsUnitModel goodsUnitModel) {
        // Sends the edited counts, prices, reason and remark for one goods_id to
        // inventory/vaildgoods; every outcome except a non-1 state reloads the sheet.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("inven_id", inven_id);
        hashMap.put("goods_id",goodsUnitModel.getGoods_id());
        hashMap.put("inven_box_num",goodsUnitModel.getInven_box_num());
        hashMap.put("inven_sku_num",goodsUnitModel.getInven_sku_num());
        hashMap.put("box_unit_price",goodsUnitModel.getBox_unit_price());
        hashMap.put("sku_unit_price",goodsUnitModel.getSku_unit_price());
        hashMap.put("inven_result_reason",goodsUnitModel.getInven_result_reason());
        hashMap.put("inven_result_remark",goodsUnitModel.getInven_result_remark());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "inventory/vaildgoods", new BaseCallBack<StoreToCargoSuccessModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
                ToastUtils.longToast(CheckLookEditActivity.this, getResources().getString(R.string.connect_error));
                // Reloading after a failure replaces the locally refreshed rows with the server's
                // copy.
                getListDetails();
            }

            @Override
            protected void onSuccess(Call call, Response response, StoreToCargoSuccessModel checkGoodsModelNew) {
                loadingDialog.dismiss();
                if (checkGoodsModelNew.getState() == 1) {
                    getListDetails();
                    ToastUtils.longToast(CheckLookEditActivity.this, checkGoodsModelNew.getMsg());
                } else {
                    // A non-1 state shows getInfo, while success shows getMsg.
                    ToastUtils.longToast(CheckLookEditActivity.this, checkGoodsModelNew.getInfo());
                }
            }

            @Override
            protected void inProgress(int progress, long total, int id) {
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
                ToastUtils.longToast(CheckLookEditActivity.this, getResources().getString(R.string.request_error));
                getListDetails();
            }

            @Override
            protected void onResponse(Response response) {
            }
        }, hashMap);
    }

    /**
     * 盘点审核
     */
    private void checkTakeStock() {
        // Posts inven_id and warehouse_id to inventory/vaild; only state 1 sets RESULT_OK and
        // closes the screen, and failure and error paths just hide the dialog.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("inven_id", inven_id);
        hashMap.put("warehouse_id", warehouse_id);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "inventory/vaild", new BaseCallBack<StoreToCargoSuccessModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, StoreToCargoSuccessModel checkGoodsModelNew) {
                loadingDialog.dismiss();
                if (checkGoodsModelNew.getState() == 1) {
                    setResult(RESULT_OK);
                    ToastUtils.longToast(CheckLookEditActivity.this, checkGoodsModelNew.getMsg());
                    finish();
                } else {
                    ToastUtils.longToast(CheckLookEditActivity.this, checkGoodsModelNew.getInfo());
                }
            }

            @Override
            protected void inProgress(int progress, long total, int id) {
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onResponse(Response response) {
            }
        }, hashMap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results that are not from the scanner, and
        // getContents is null when the scan was cancelled; in both cases the list stays as it is.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            String result = scanResult.getContents();
            if (result != null) {
                // The filtered list is cleared before matching, so each scan shows only that
                // code's rows.
                search_mList.clear();
                getGoodsList(result);
            }
        }
    }

    /**
     * Keeps the rows whose box or sku barcode equals the scanned text exactly; no match leaves an
     * empty list on screen.
     */
    private void getGoodsList(String keyword) {
        for (int i = 0; i < data_list.size(); i++) {
            GoodsUnitModel goodsUnitModel = data_list.get(i);
            if (goodsUnitModel.getBox_goods_barcode().equals(keyword) || goodsUnitModel.getSku_goods_barcode().equals(keyword)) {
                search_mList.add(goodsUnitModel);
            }
        }
        takeCheckAdapter.updateData(search_mList);
        takeCheckAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    InputFilter inputFilter = new InputFilter() {

        // Matches any single character that is not an ASCII letter, a digit, an underscore or in
        // the CJK range U+4E00 to U+9FA5.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        // Returning null keeps the inserted text, and returning "" discards the whole inserted
        // chunk, so pasting "ab-c" inserts nothing and shows the toast.
        public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
            Matcher matcher = pattern.matcher(src);
            if (!matcher.find()) {
            } else {
                ToastUtils.longToast(CheckLookEditActivity.this, "只能输入汉字,英文，数字");
                return "";
            }
            return null;
        }
    };

    /**
     * Removes every / : * ? < > % @ & ^ | " newline and tab character, then trims the ends; for
     * example "a/b c " becomes "ab c".
     */
    public static String StringFilter(String str) throws PatternSyntaxException {
        String regEx = "[/\\:*?<>%@&^|\"\n\t]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("").trim();
    }
}
