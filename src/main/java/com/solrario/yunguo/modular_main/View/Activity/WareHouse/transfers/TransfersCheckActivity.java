/*
 * Shows one stock-transfer order fetched by allot_id and, in audit mode (type 1), lets the user
 * edit the price and quantity of each line and approve the whole order. getData reads the intent
 * extras, initView binds the widgets, initData picks the mode and starts the first load, and
 * initListener wires list clicks, search, barcode scanning and the approve button. Each server
 * call goes through OkHttpManager with a BaseCallBack whose OnRequestBefore shows loadingDialog
 * and whose outcome callbacks dismiss it. data_list holds the last loaded goods and is the source
 * for both text search and barcode scan, which fill search_mList and hand it to the adapter.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.transfers;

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
import com.solrario.yunguo.modular_main.Adapter.TranCheckAdapter;
import com.solrario.yunguo.modular_main.Model.StoreToCargoSuccessModel;
import com.solrario.yunguo.modular_main.Model.TranCheckModel;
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

/**
 * @Description 调拨审核
 */
public class TransfersCheckActivity extends BaseActivity implements View.OnClickListener {

    private int type = 0;//1：审核调拨单；其他：查看调拨单
    private LinearLayout back;
    private TextView mainTittle, tv_date, tv_pur_id, tv_status, tv_person, tv_from_ware, tv_to_ware, tv_to_ware_name;
    private TextView tv_sure_goods, tv_total_price;
    private EditText et_search;
    private ListView lv_goods;
    /**
     * search_mList is always rebuilt from data_list, never the other way round, so filtering never
     * loses loaded rows.
     */
    private ArrayList<GoodsUnitModel> data_list, search_mList;//商品数据、搜索后数据

    private ImageView iv_q_cord;
    private TranCheckAdapter tranCheckAdapter;
    /**
     * Holds the header of the loaded order (ids, warehouses, type, audit flag, total), not a goods
     * line; it stays null until getListDetails receives a non-null goods list, and row clicks read
     * its is_vaild.
     */
    TranCheckModel.DataBean goodsUnitModel;

    private String allot_id = "";//调拨单id
    private String warehouse_id = "";//仓库id
    private TextView tv_no_dispose, tv_dispose;
    private View view_no_dispose, view_dispose;
    private LinearLayout ll_dispose;
    /**
     * Selected tab: 0 for unprocessed goods, 1 for processed; it is sent as processed in audit
     * mode, and row-click editing is offered only while it is 0.
     */
    private int status = 0;

    private TextView tv_refresh;
    private LinearLayout ll_no_search_data;

    @Override
    public int inflateView() {
        return R.layout.activity_transfers_check;
    }

    @Override
    public void getData() {
        // A missing extra falls back to 2, which counts as view mode because only 1 enables
        // auditing.
        type = getIntent().getIntExtra("type", 2);
        allot_id = getIntent().getStringExtra("allot_id");
        warehouse_id = getIntent().getStringExtra("warehouse_id");
    }

    @Override
    public void initView() {
        modifyStatusBar(R.color.colorWhite);

        back = (LinearLayout) findViewById(R.id.back);
        ll_dispose = (LinearLayout) findViewById(R.id.ll_dispose);

        mainTittle = (TextView) findViewById(R.id.mainTittle);
        lv_goods = (ListView) findViewById(R.id.lv_goods);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_pur_id = (TextView) findViewById(R.id.tv_pur_id);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_person = (TextView) findViewById(R.id.tv_person);
        tv_from_ware = (TextView) findViewById(R.id.tv_from_ware);
        tv_to_ware = (TextView) findViewById(R.id.tv_to_ware);
        tv_to_ware_name = (TextView) findViewById(R.id.tv_type);
        tv_no_dispose = (TextView) findViewById(R.id.tv_no_dispose);
        tv_dispose = (TextView) findViewById(R.id.tv_dispose);
        view_no_dispose = findViewById(R.id.view_no_dispose);
        view_dispose = findViewById(R.id.view_dispose);
        et_search = (EditText) findViewById(R.id.et_search);
        iv_q_cord = (ImageView) findViewById(R.id.iv_q_cord);
        tv_sure_goods = (TextView) findViewById(R.id.tv_sure_goods);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);

        ll_no_search_data = (LinearLayout) findViewById(R.id.ll_no_search_data);
        tv_refresh = (TextView) findViewById(R.id.tv_refresh);

    }

    @Override
    public void initData() {
        // Only audit mode shows the unprocessed/processed tab bar.
        if (type == 1) {
            ll_dispose.setVisibility(View.VISIBLE);
            mainTittle.setText("审核调拨单");
        } else {
            ll_dispose.setVisibility(View.GONE);
            mainTittle.setText("调拨单查看");
        }
        /**保存后的商品列表*/
        data_list = new ArrayList<>();
        // Kept separate so that filtering never removes items from data_list, and each new query
        // starts again from the full set.
        search_mList = new ArrayList<>();

        tranCheckAdapter = new TranCheckAdapter(this, data_list);
        lv_goods.setAdapter(tranCheckAdapter);

        // Without a network the order is not requested, and the list stays empty until a tab
        // switch or a saved edit triggers another load.
        if (ConnectUtils.checkNetworkState(this)) {
            getListDetails();
        } else {
            ToastUtils.longToast(this, getResources().getString(R.string.connect_error));
        }

    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);

        /**点击打开一个dialog*/
        lv_goods.setOnItemClickListener((parent, view, position, id) -> {
            GoodsUnitModel goodsModel = tranCheckAdapter.getItem(position);
            // Row clicks open the editor only with edit permission, on the unprocessed tab, and
            // while the order header still has is_vaild "0", which setUI shows as not audited.
            if (PermissionManager.INSTANCE.hasAuth("修改", "allocation", "edit") && status == 0 && goodsUnitModel.getIs_vaild().equals("0")) {
                // If the dialog from an earlier click is still open, the new click is ignored so
                // that two edit dialogs never stack.
                if (editDialog != null) {
                    if (editDialog.isShowing()) {
                        return;
                    }
                }
                editDialog = new EditDialog(TransfersCheckActivity.this);
                editDialog.setStatus(1);
                editDialog.setIsQty(1);
                editDialog.setTitlePrice("调拨价");
                editDialog.setGoodsUnitModel(goodsModel);
                editDialog.show();
                // The lambda parameter shadows the header field goodsUnitModel and is the edited
                // goods line; the list is redrawn locally first, then the change is posted and the
                // order is reloaded.
                editDialog.setListener(goodsUnitModel -> {
                    tranCheckAdapter.notifyDataSetChanged();
                    editDialog.dismiss();
                    postCheckGoods(goodsUnitModel);
                });
            }

        });

        /**列表项中的点击，打开编辑弹窗*/
        tranCheckAdapter.setOnClickListener(goodsModel -> {
            // Unlike row clicks, this adapter callback checks only the edit permission, not the
            // tab or the audit state of the order.
            if (PermissionManager.INSTANCE.hasAuth("修改", "allocation", "edit")) {
                if (editDialog != null) {
                    if (editDialog.isShowing()) {
                        return;
                    }
                }
                editDialog = new EditDialog(TransfersCheckActivity.this);
                editDialog.setStatus(1);
                editDialog.setIsQty(1);
                editDialog.setTitlePrice("调拨价");
                editDialog.setGoodsUnitModel(goodsModel);
                editDialog.show();
                editDialog.setListener(goodsUnitModel -> {
                    tranCheckAdapter.notifyDataSetChanged();
                    editDialog.dismiss();
                    postCheckGoods(goodsUnitModel);
                });
            }

        });

        /**输入内容*/
        et_search.setFilters(new InputFilter[]{inputFilter});//只允许输入汉字、英文、数字、下划线
        // Filtering happens only in afterTextChanged; the other two callbacks are empty.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchStr = s.toString();
                search_mList.clear();
                // Non-empty text keeps goods whose name contains it as a case-sensitive substring;
                // for example, "tea" against "Green tea" and "Coffee" keeps only "Green tea".
                // Empty text restores every loaded item.
                if (!searchStr.isEmpty()) {
                    for (int i = 0; i < data_list.size(); i++) {
                        GoodsUnitModel unitModel = data_list.get(i);
                        if (unitModel.getGoods_name().contains(searchStr)) {
                            search_mList.add(unitModel);
                        }
                    }

                } else {
                    search_mList.addAll(data_list);
                }

                // Passing search_mList makes the adapter show the filtered rows while data_list
                // stays intact, so the next reload shows everything again regardless of the search
                // box.
                tranCheckAdapter.updateData(search_mList);
                tranCheckAdapter.notifyDataSetChanged();
            }
        });

        // Starts a zxing scan with ScanActivity as the capture screen; the scanned code comes back
        // through onActivityResult.
        iv_q_cord.setOnClickListener(v -> {
            IntentIntegrator intentIntegrator = new IntentIntegrator(this);
            intentIntegrator.addExtra("type", 2);
            intentIntegrator.setCaptureActivity(ScanActivity.class);
            intentIntegrator.setOrientationLocked(false);
            intentIntegrator.initiateScan();
        });

        // Approval needs a network, audit mode and the audit permission; without the permission a
        // tap does nothing and shows no message.
        tv_sure_goods.setOnClickListener(v -> {
            if (ConnectUtils.checkNetworkState(this)) {
                if (type == 1) {
                    if (PermissionManager.INSTANCE.hasAuth("审核", "allocation", "vaild")) {
                        postCheck();
                    }
                }
            } else {
                ToastUtils.longToast(this, getResources().getString(R.string.connect_error));
            }
        });

    }

    /**
     * Tests each inserted chunk as a whole. If any character falls outside ASCII letters, digits,
     * underscore and U+4E00–U+9FA5, returning "" drops the entire chunk: pasting "ab-c" inserts
     * nothing because of the "-". Returning null accepts the chunk unchanged.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            if (matcher.find()) {
                ToastUtils.longToast(TransfersCheckActivity.this, "只能输入汉字,英文，数字");
                return "";
            }
            return null;
        }
    };


    /**
     * Kept in a field so that a later click can check whether the previous dialog is still
     * showing.
     */
    private EditDialog editDialog;//编辑价格、数量弹窗

    /**
     * 未处理
     *
     * @param view
     */
    public void noDispose(View view) {
        // Switches to the unprocessed tab and reloads; status 0 is what allows row-click editing.
        status = 0;
        tv_no_dispose.setTextColor(getResources().getColor(R.color.color11CBC4));
        view_no_dispose.setVisibility(View.VISIBLE);
        tv_dispose.setTextColor(getResources().getColor(R.color.colorB3B3B3));
        view_dispose.setVisibility(View.GONE);

        getListDetails();

    }

    /**
     * 已处理
     *
     * @param view
     */
    public void dispose(View view) {
        // Same as noDispose but for the processed tab; with status 1 a row click no longer opens
        // the editor.
        status = 1;
        tv_dispose.setTextColor(getResources().getColor(R.color.color11CBC4));
        view_dispose.setVisibility(View.VISIBLE);
        tv_no_dispose.setTextColor(getResources().getColor(R.color.colorB3B3B3));
        view_no_dispose.setVisibility(View.GONE);

        getListDetails();

    }


    @Override
    public void onClick(View v) {
        // The back bar is the only view that registers this listener.
        if (v == back) {
            finish();
        }

    }

    /**
     * 请求调拨单详情
     */
    private void getListDetails() {
        // The processed flag is added only in audit mode, so view mode never sends the tab state.
        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("allot_id", allot_id);
        if (type == 1) {
            mapData.put("processed", status + "");
        }

        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "allocation/info", new BaseCallBack<TranCheckModel>() {
            @Override
            protected void onSuccess(Call call, Response response, TranCheckModel transfersModel) {
                loadingDialog.dismiss();
                // State 1 means success; any other state shows the server message and leaves the
                // current list as it is.
                if (transfersModel.getState() == 1) {

                    // A null goods list counts as no data: the list is emptied and the placeholder
                    // is shown, while goodsUnitModel and the header keep their previous values.
                    if (transfersModel.getData().getGoods_list() != null) {
                        data_list.clear();
                        goodsUnitModel = transfersModel.getData();
                        data_list.addAll(transfersModel.getData().getGoods_list());
                        // The adapter receives the order's audit flag and the current tab together
                        // with the new rows before it redraws.
                        tranCheckAdapter.setIs_vaild(transfersModel.getData().getIs_vaild());
                        tranCheckAdapter.setStatus(status);
                        tranCheckAdapter.updateData(data_list);
                        tranCheckAdapter.notifyDataSetChanged();
                        ll_no_search_data.setVisibility(View.GONE);

                        // setUI runs only after goodsUnitModel has been assigned above, so the
                        // header fields it reads are never null here.
                        setUI();
                    } else {
                        data_list.clear();
                        ll_no_search_data.setVisibility(View.VISIBLE);
                        tv_refresh.setText("暂无数据");
                        tranCheckAdapter.updateData(data_list);
                        tranCheckAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.longToast(TransfersCheckActivity.this, transfersModel.getMsg());
                }


            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                // A server error or connection failure only closes the loading dialog; no message
                // is shown and the list keeps its data.
                loadingDialog.dismiss();
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onResponse(Response response) {

            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }
        }, mapData);
    }

    /**
     * Fills the header from goodsUnitModel. allot_type 1, 2 and 4 map to manual, purchase and
     * request transfer; any other value leaves the type label as it was.
     */
    private void setUI() {
        /**调拨单id*/
        tv_pur_id.setText("单据：" + goodsUnitModel.getAllot_id());
        tv_date.setText("日期：" + goodsUnitModel.getCreate_time());
        tv_person.setText("调拨人：" + goodsUnitModel.getCerate_nick_name());
        tv_from_ware.setText("出库仓库：" + goodsUnitModel.getFrom_warehouse_name());
        tv_to_ware.setText("入库仓库：" + goodsUnitModel.getTo_warehouse_name());
        /**调拨类型*/
        if (goodsUnitModel.getAllot_type().equals("1")) {
            tv_to_ware_name.setText("类型：手动调拨");
        } else if (goodsUnitModel.getAllot_type().equals("2")) {
            tv_to_ware_name.setText("类型：采购调拨");
        } else if (goodsUnitModel.getAllot_type().equals("4")) {
            tv_to_ware_name.setText("类型：申请调拨");
        }

        // is_vaild "1" marks the order as audited and hides the approve button; any other value
        // shows the button.
        if (goodsUnitModel.getIs_vaild().equals("1")) {
            tv_status.setText("状态：已审核");
            tv_sure_goods.setVisibility(View.GONE);
        } else {
            tv_status.setText("状态：未审核");
            tv_sure_goods.setVisibility(View.VISIBLE);
        }
        // The total comes from the server header rather than being summed from the rows, and
        // FmtMicrometer formats it before the currency suffix is added.
        tv_total_price.setText("合计：" + FmtMicrometer.fmtPriceTwoDecimal(goodsUnitModel.getTotal_price()) + "元");

    }


    /**
     * 提交修改后的调拨商品
     *
     * @param goodsModel
     */
    private void postCheckGoods(GoodsUnitModel goodsModel) {

        // Posts one edited line: box and SKU quantities and transfer prices are sent as the
        // strings the model holds, keyed by this order id and the goods id.
        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("allot_id", allot_id);//调拨单id
        mapData.put("goods_id", goodsModel.getGoods_id());//商品id
        mapData.put("box_unit_num", goodsModel.getBox_unit_num());//修改的商品箱数
        mapData.put("box_unit_price", goodsModel.getBox_unit_price());//修改的商品箱的调拨价
        mapData.put("sku_unit_num", goodsModel.getSku_unit_num());//修改的商品sku数量
        mapData.put("sku_unit_price", goodsModel.getSku_unit_price());//修改的商品sku的调拨价

        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "allocation/vaildgoods", new BaseCallBack<StoreToCargoSuccessModel>() {
            @Override
            protected void onSuccess(Call call, Response response, StoreToCargoSuccessModel trueStorageSuccessModel) {
                loadingDialog.dismiss();
                // On success the order is reloaded and the server's msg is shown; on a state other
                // than 1 the info field is shown instead and nothing is reloaded.
                if (trueStorageSuccessModel.getState() == 1) {
                    /**更新调拨单详情*/
                    getListDetails();
                    ToastUtils.longToast(TransfersCheckActivity.this, trueStorageSuccessModel.getMsg());
                } else {
                    ToastUtils.longToast(TransfersCheckActivity.this, trueStorageSuccessModel.getInfo());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                // After an error or a connection failure the order is reloaded, so the rows show
                // the server's data again.
                loadingDialog.dismiss();
                ToastUtils.longToast(TransfersCheckActivity.this, getResources().getString(R.string.request_error));
                getListDetails();
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onResponse(Response response) {

            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
                ToastUtils.longToast(TransfersCheckActivity.this, getResources().getString(R.string.connect_error));
                getListDetails();
            }
        }, mapData);
    }

    /**
     * 提交审核调拨单
     */
    private void postCheck() {

        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("allot_id", allot_id);//调拨id

        // Approves the whole order, identified only by allot_id.
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "allocation/vaild", new BaseCallBack<StoreToCargoSuccessModel>() {
            @Override
            protected void onSuccess(Call call, Response response, StoreToCargoSuccessModel trueStorageSuccessModel) {
                loadingDialog.dismiss();
                if (trueStorageSuccessModel.getState() == 1) {
                    // RESULT_OK tells the starting screen that the order was approved before this
                    // screen closes; on failure the screen stays open and shows the server
                    // message.
                    setResult(RESULT_OK);
                    ToastUtils.longToast(TransfersCheckActivity.this, trueStorageSuccessModel.getMsg());
                    finish();
                } else {
                    ToastUtils.longToast(TransfersCheckActivity.this, trueStorageSuccessModel.getMsg());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                // Transport errors only close the loading dialog, so the user can tap approve
                // again.
                loadingDialog.dismiss();
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onResponse(Response response) {

            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }
        }, mapData);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // parseActivityResult returns null for results that do not come from the scanner, and
        // getContents is null when the scan is cancelled; in both cases the list is left alone.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {

            String goodsCode = result.getContents();
            if (goodsCode != null) {
                search_mList.clear();
                getGoodsList(goodsCode);
            }
        }
    }

    private void getGoodsList(String barCode) {
        for (int i = 0; i < data_list.size(); i++) {
            GoodsUnitModel unitModel = data_list.get(i);
            // A row matches only when the scanned code equals its box barcode or its SKU barcode
            // exactly; several rows may match, and no match leaves an empty list.
            if (unitModel.getBox_goods_barcode().equals(barCode) || unitModel.getSku_goods_barcode().equals(barCode)) {
                search_mList.add(unitModel);
            }
        }
        // The search box is not cleared, so typing again filters from data_list and replaces the
        // scan result.
        tranCheckAdapter.updateData(search_mList);
        tranCheckAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 过滤特殊字符
     */
    public static String StringFilter(String str) throws PatternSyntaxException {
        // The character class strips / : * ? < > % @ & ^ | " plus newline and tab; the backslash
        // before the colon only escapes it, so backslashes themselves are kept.
        String regEx = "[/\\:*?<>%@&^|\"\n\t]"; //\n \t为转义字符，相当于Enter与Tab
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // Every match is removed and the surrounding spaces are trimmed; for example, " a:b*c\n"
        // becomes " abc" and then "abc".
        return m.replaceAll("").trim();   //将符合条件的字符串替换为空
    }

}
