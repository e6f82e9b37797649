/*
 * Screen for creating a stock-take document (type 1) or editing an existing one (any other type)
 * for a single warehouse. Its goods rows live in the static data_list, which the list adapter
 * shows. Rows are filled in three ways: from the goods picker through EventBus, from a barcode
 * scan looked up on the server, or, in edit mode, from the server's document details. In create
 * mode every change to the warehouse, remark or rows is copied into an AcacheModel kept under
 * INVEN in GlobalInfo's map, so a later visit restores the draft. Save turns the rows into JSON
 * through toJson and posts them to the add or edit endpoint; initListener relies on the adapter
 * built in initData.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.stock;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.EditVerUtil;
import com.solrario.yunguo.Utils.EventMessage;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.GoodsEditDialog;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.GlobalInfo;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_main.Adapter.CheckTakeStockGoodsListAdapter;
import com.solrario.yunguo.modular_main.Model.CheckLookEditModel;
import com.solrario.yunguo.modular_main.Model.StoreToCargoSuccessModel;
import com.solrario.yunguo.modular_main.Model.WareHouseListModel;
import com.solrario.yunguo.modular_main.Model.cache.AcacheModel;
import com.solrario.yunguo.modular_main.Model.procurement.GoodsSelectInfoModel;
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel;
import com.solrario.yunguo.modular_main.View.Activity.ScanActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.goods.WareHouseGoodsActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.ware.WareHouseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TakeStockAddActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout back;
    private TextView mainTittle, tv_ware_name, tv_save;
    private LinearLayout ll_add_goods, ll_q_card;
    private MyListView lv_goods;
    private CheckTakeStockGoodsListAdapter checkTakeStockGoodsListAdapter;
    /**
     * Static, so the rows outlive any one instance of this screen; back, onDestroy and a
     * successful add each clear it so the next screen does not start with stale rows. The same
     * list object is handed to the adapter and sent to the goods picker.
     */
    public static ArrayList<GoodsUnitModel> data_list = new ArrayList<>();

    /**
     * An empty string means no warehouse is chosen yet; adding goods and scanning both refuse to
     * start until it is set.
     */
    private String warehouse_id = "";

    /**
     * The currently selected warehouse, sent to the warehouse picker as "data" and compared with
     * the picker's result to detect a change of warehouse.
     */
    private WareHouseListModel.DataBean dataBean;

    private ArrayList<UserDataModel.userInfo.wareHouseList> shopData;
    private UserDataModel.userInfo userInfo;

    /**
     * Lets onActivityResult tell the warehouse picker's result apart from a scan result.
     */
    private static final int WAREHOUSE_LIST_REQUEST_CODE = 179;

    /**
     * 1 means create; any other value means edit the document named by inven_id. Most draft-saving
     * code runs only when this is 1.
     */
    private int type = 1;
    private String inven_id = "";
    private EditText et_mark;

    /**
     * Draft of a new stock-take; it is assigned only in create mode, so in edit mode it stays null
     * and every use is guarded by the type check.
     */
    private AcacheModel acacheModel;
    private static final String INVEN = "INVEN";

    @Override
    public int inflateView() {
        return R.layout.activity_take_stock_add;
    }

    @Override
    public void getData() {
        // Missing extras give type 1 (create) and a null inven_id, which only the edit path sends
        // to the server.
        type = getIntent().getIntExtra("type", 1);
        inven_id = getIntent().getStringExtra("inven_id");
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so picker results can only arrive while
        // this screen exists.
        EventBus.getDefault().register(this);
        back = findViewById(R.id.back_layout);
        mainTittle = findViewById(R.id.main_title_store);
        tv_ware_name = findViewById(R.id.tv_ware_name);
        tv_save = findViewById(R.id.tv_save);
        ll_add_goods = findViewById(R.id.ll_add_goods);
        ll_q_card = findViewById(R.id.ll_q_card);
        lv_goods = findViewById(R.id.lv_goods);
        et_mark = findViewById(R.id.et_mark);
    }

    @Override
    public void initData() {
        checkTakeStockGoodsListAdapter = new CheckTakeStockGoodsListAdapter(this, data_list);
        lv_goods.setAdapter(checkTakeStockGoodsListAdapter);
        // Create mode restores any saved draft (warehouse, remark, rows); when none exists it
        // starts a fresh draft for later changes to fill.
        if (type == 1) {
            mainTittle.setText("新增盘点");
            acacheModel = GlobalInfo.getMap().get(INVEN);
            if (acacheModel != null) {
                tv_ware_name.setText(acacheModel.warehouse_name);
                warehouse_id = acacheModel.warehouse_id;
                dataBean = new WareHouseListModel.DataBean();
                dataBean.setWarehouse_id(warehouse_id);
                dataBean.setWarehouse_name(acacheModel.warehouse_name);
                et_mark.setText(acacheModel.remark);
                // Only moves the cursor to the end when a remark was saved, since the length call
                // needs a non-null string.
                if (acacheModel.remark != null)
                    et_mark.setSelection(acacheModel.remark.length());
                // Cleared first because data_list is static, so adding to it without clearing
                // could duplicate rows.
                data_list.clear();
                data_list.addAll(acacheModel.list);
                checkTakeStockGoodsListAdapter.notifyDataSetChanged();
            } else {
                acacheModel = new AcacheModel();
            }
        } else {
            mainTittle.setText("修改盘点单");
            // Edit mode loads the document from the server only when a network is available;
            // otherwise it shows the connection error and the form stays empty.
            if (ConnectUtils.checkNetworkState(TakeStockAddActivity.this)) {
                getListDetails();
            } else {
                ToastUtils.longToast(TakeStockAddActivity.this, getResources().getString(R.string.connect_error));
            }
        }
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_ware_name.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        ll_add_goods.setOnClickListener(this);
        // Tapping a row opens a dialog that edits that row object directly; the dialog's listener
        // then refreshes the list and, in create mode, copies the rows into the draft.
        lv_goods.setOnItemClickListener((parent, view, position, id) -> {
            GoodsUnitModel goodsUnitModel = data_list.get(position);
            GoodsEditDialog goodsEditDialog = new GoodsEditDialog(this);
            goodsEditDialog.setGoodsUnitModel(goodsUnitModel);
            goodsEditDialog.show();
            goodsEditDialog.setListener(dialog -> {
                checkTakeStockGoodsListAdapter.notifyDataSetChanged();
                if (type == 1) {
                    acacheModel.list.clear();
                    acacheModel.list.addAll(data_list);
                    GlobalInfo.getMap().put(INVEN, acacheModel);
                }
            });
        });

        // The adapter reports its updated rows after a change inside the list; only create mode
        // keeps a draft, so edit mode ignores this.
        checkTakeStockGoodsListAdapter.setListener(data -> {
            if (acacheModel != null) {
                if (type == 1) {
                    acacheModel.list.clear();
                    acacheModel.list.addAll(data);
                    GlobalInfo.getMap().put(INVEN, acacheModel);
                }
            }
        });
        // Scanning needs a warehouse because the barcode lookup sends warehouse_id; the scanned
        // code comes back through onActivityResult.
        ll_q_card.setOnClickListener(v -> {
            if (!warehouse_id.isEmpty()) {
                IntentIntegrator intentIntegrator = new IntentIntegrator(TakeStockAddActivity.this);
                intentIntegrator.addExtra("type", 2);
                intentIntegrator.setCaptureActivity(ScanActivity.class);
                intentIntegrator.setOrientationLocked(false);
                intentIntegrator.initiateScan();//开始扫描
            } else {
                ToastUtils.longToast(TakeStockAddActivity.this, "请选择要货仓库");
            }
        });
        EditVerUtil editVerUtil = new EditVerUtil(this);
        et_mark.setFilters(new InputFilter[]{editVerUtil.inputFilter});
        et_mark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a non-blank remark is written to the draft, so erasing the remark to blank
                // leaves the previous text in the draft.
                if (type == 1) {
                    if (s.toString().trim().length() > 0) {
                        acacheModel.remark = s.toString();
                        GlobalInfo.getMap().put(INVEN, acacheModel);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A single Intent is built here and filled by whichever branch opens another screen.
        Intent intent = new Intent();
        if (v == back) {
            // Back empties the shared rows but leaves the GlobalInfo draft in place, so a new
            // create screen restores it.
            data_list.clear();
            checkTakeStockGoodsListAdapter.notifyDataSetChanged();
            finish();
        } else if (v == tv_ware_name) {
            // Every branch opens the warehouse picker with the current selection. Only create mode
            // without a draft first checks the warehouse list, and it shows a message when that
            // list is empty.
            if (type == 1) {
                if (acacheModel == null) {
                    if (shopData.size() > 0) {
                        intent.putExtra("wareHouse", 2);
                        intent.putExtra("data", dataBean);
                        intent.setClass(TakeStockAddActivity.this, WareHouseActivity.class);
                        startActivityForResult(intent, WAREHOUSE_LIST_REQUEST_CODE);
                    } else if (shopData.size() == 0) {
                        ToastUtils.shortToast(TakeStockAddActivity.this, "您还没有仓库，请添加仓库");
                    }
                } else {
                    intent.putExtra("wareHouse", 2);
                    intent.putExtra("data", dataBean);
                    intent.setClass(TakeStockAddActivity.this, WareHouseActivity.class);
                    startActivityForResult(intent, WAREHOUSE_LIST_REQUEST_CODE);
                }
            } else {
                intent.putExtra("wareHouse", 2);
                intent.putExtra("data", dataBean);
                intent.setClass(TakeStockAddActivity.this, WareHouseActivity.class);
                startActivityForResult(intent, WAREHOUSE_LIST_REQUEST_CODE);
            }
        } else if (v == tv_save) {
            // Saving is allowed only with the take-stock permission flag set, at least one row,
            // and a network connection; the type then chooses between add and edit.
            if (MyApplication.TAKE_STOCK) {
                if (data_list.size() > 0) {
                    if (ConnectUtils.checkNetworkState(TakeStockAddActivity.this)) {
                        if (type == 1) {
                            postAddTakeStock();
                        } else {
                            editTakeStock();
                        }
                    } else {
                        ToastUtils.longToast(TakeStockAddActivity.this, getResources().getString(R.string.connect_error));
                    }
                } else {
                    ToastUtils.longToast(TakeStockAddActivity.this, "请选择商品");
                }
            } else {
                ToastUtils.longToast(TakeStockAddActivity.this, getResources().getString(R.string.no_authority));
            }

        } else if (v == ll_add_goods) {
            // The current rows are passed to the goods picker, and its selection comes back as an
            // EventBus message that replaces data_list.
            if (!warehouse_id.isEmpty()) {
                intent.setClass(TakeStockAddActivity.this, WareHouseGoodsActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("isQty", 3);
                intent.putExtra("warehouse_id", warehouse_id);
                intent.putExtra("dataList", data_list);
                startActivity(intent);
            } else {
                ToastUtils.longToast(TakeStockAddActivity.this, "请选择盘点仓库");
            }
        }
    }

    /**
     * Posts inven_id to inventory/info and fills the form from the reply. The warehouse is marked
     * as selected so the picker shows it, and the goods are appended to data_list.
     */
    private void getListDetails() {

        HashMap<String, String> map = new HashMap<>();
        map.put("inven_id", inven_id);

        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "inventory/info", new BaseCallBack<CheckLookEditModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();//加载对话框
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();//请求数据结束关闭对话框
            }

            @Override
            protected void onSuccess(Call call, Response response, CheckLookEditModel checkLookEditModel) {
                loadingDialog.dismiss();//请求数据结束关闭对话框
                if (checkLookEditModel.getState() == 1) {
                    if (checkLookEditModel.getData() != null) {
                        dataBean = new WareHouseListModel.DataBean();
                        dataBean.setWarehouse_id(checkLookEditModel.getData().getWarehouse_id());
                        dataBean.setWarehouse_name(checkLookEditModel.getData().getWarehouse_name());
                        dataBean.setSelect(true);
                        warehouse_id = checkLookEditModel.getData().getWarehouse_id();
                        tv_ware_name.setText(checkLookEditModel.getData().getWarehouse_name());
                        et_mark.setText(checkLookEditModel.getData().getInven_description());
                        et_mark.setSelection(checkLookEditModel.getData().getInven_description().length());
                        data_list.addAll(checkLookEditModel.getData().getGoods_list());
                        checkTakeStockGoodsListAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.longToast(TakeStockAddActivity.this, checkLookEditModel.getMsg());
                }

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();//请求数据结束关闭对话框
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
     * Before serialising, each row's box and single-unit counts are derived from its total
     * goods_qty. For example, qty 25 with box_sku_num 12 and a positive box unit id gives SkuNum
     * 25 % 12 = 1.0 and BoxNum (25 - 1) / 12 = 2.0. A row without a positive box unit id puts the
     * whole qty in the single-unit count, and qty 0 sets both counts to "0.00". The rows are
     * changed in place, and a non-numeric qty, box size or box unit id makes valueOf throw.
     */
    private String toJson() {

        for (GoodsUnitModel goodsUnitModel : data_list) {
            Double goods_qty = Double.valueOf(goodsUnitModel.getGoods_qty());
            Double box_sku_num = Double.valueOf(goodsUnitModel.getBox_sku_num());
            if (goods_qty == 0) {
                goodsUnitModel.setBox_unit_num("0.00");
                goodsUnitModel.setSku_unit_num("0.00");
            } else {
                if (Integer.valueOf(goodsUnitModel.getBox_unit_id()) > 0) {
                    Double SkuNum = goods_qty % box_sku_num;
                    Double BoxNum = (goods_qty - SkuNum) / box_sku_num;
                    goodsUnitModel.setBox_unit_num(FmtMicrometer.fmtPriceTwoDecimal("" + BoxNum));
                    goodsUnitModel.setSku_unit_num(SkuNum + "");
                } else {
                    goodsUnitModel.setBox_unit_num("0");
                    goodsUnitModel.setSku_unit_num(goodsUnitModel.getGoods_qty());
                }
            }
        }

        Gson gson = new Gson();
        return gson.toJson(data_list);
    }

    /**
     * Posts the warehouse, the JSON rows and the trimmed remark to inventory/add. On state 1 it
     * returns RESULT_OK, clears the rows, drops the draft from GlobalInfo and closes. On state -1
     * it shows the server message; any other state shows nothing.
     */
    private void postAddTakeStock() {

        HashMap<String, String> map = new HashMap<>();
        map.put("warehouse_id", warehouse_id);
        map.put("detail", toJson());
        map.put("inven_description", et_mark.getText().toString().trim());

        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "inventory/add", new BaseCallBack<StoreToCargoSuccessModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();//加载对话框
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();//请求数据结束关闭对话框
            }

            @Override
            protected void onSuccess(Call call, Response response, StoreToCargoSuccessModel storeToCargoSuccessModel) {
                loadingDialog.dismiss();//请求数据结束关闭对话框
                if (storeToCargoSuccessModel.getState() == 1) {
                    setResult(RESULT_OK);
                    ToastUtils.longToast(TakeStockAddActivity.this, storeToCargoSuccessModel.getMsg());
                    data_list.clear();
                    checkTakeStockGoodsListAdapter.notifyDataSetChanged();
                    // The document now exists on the server, so the draft is removed and the next
                    // create screen starts empty.
                    GlobalInfo.getMap().remove(INVEN);
                    finish();
                } else if (storeToCargoSuccessModel.getState() == -1){
                    ToastUtils.longToast(TakeStockAddActivity.this, storeToCargoSuccessModel.getMsg());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();//请求数据结束关闭对话框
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
     * Posts the same fields plus inven_id to inventory/edit. On state 1 it returns RESULT_OK and
     * closes, leaving the row clearing to onDestroy; otherwise it shows the reply's info text, not
     * its msg text.
     */
    private void editTakeStock() {

        HashMap<String, String> map = new HashMap<>();
        map.put("inven_id", inven_id);
        map.put("warehouse_id", warehouse_id);
        map.put("detail", toJson());
        map.put("inven_description", et_mark.getText().toString().trim());

        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "inventory/edit", new BaseCallBack<StoreToCargoSuccessModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();//加载对话框
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();//请求数据结束关闭对话框
            }

            @Override
            protected void onSuccess(Call call, Response response, StoreToCargoSuccessModel storeToCargoSuccessModel) {
                loadingDialog.dismiss();//请求数据结束关闭对话框
                if (storeToCargoSuccessModel.getState() == 1) {
                    setResult(RESULT_OK);
                    ToastUtils.longToast(TakeStockAddActivity.this, storeToCargoSuccessModel.getMsg());
                    finish();
                } else {
                    ToastUtils.longToast(TakeStockAddActivity.this, storeToCargoSuccessModel.getInfo());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();//请求数据结束关闭对话框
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
     * Runs on the main thread because it changes the adapter's data. The two messages from the
     * goods flows each replace every row with the event's list, and create mode then copies the
     * rows into the draft.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(EventMessage event) {
        if (event != null) {
            if (event.getMessage().equals("add_wehouse_goods") || event.getMessage().equals("car_message")) {
                data_list.clear();
                data_list.addAll(event.getList());
                checkTakeStockGoodsListAdapter.notifyDataSetChanged();
                if (type == 1) {
                    acacheModel.list.clear();
                    acacheModel.list.addAll(data_list);
                    GlobalInfo.getMap().put(INVEN, acacheModel);
                }
            }
        }
    }

    /**
     * Unregisters from EventBus and empties the static rows so a later screen starts clean.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        data_list.clear();
        checkTakeStockGoodsListAdapter.notifyDataSetChanged();
    }

    /**
     * Looks up a scanned barcode within the chosen warehouse through inventory/goodsunit and
     * merges the result into the rows.
     */
    private void getGoodsList(String goods_barcode) {

        HashMap<String, String> map = new HashMap<>();
        map.put("select_type", "goods_barcode");
        map.put("warehouse_id", warehouse_id);
        map.put("goods_barcode", goods_barcode);

        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "inventory/goodsunit", new BaseCallBack<GoodsSelectInfoModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();//加载对话框
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();//请求数据结束关闭对话框
            }

            @Override
            protected void onSuccess(Call call, Response response, GoodsSelectInfoModel goodsSelectInfoModel) {
                loadingDialog.dismiss();//请求数据结束关闭对话框
                if (goodsSelectInfoModel.getState() == 1) {
                    // A row with the same goods_id takes its existing box and single-unit counts
                    // onto the looked-up row and is then removed. The new row is then added at the
                    // end, so scanning a listed item moves it to the bottom and keeps its counts.
                    for (int i = 0; i < data_list.size(); i++) {
                        GoodsUnitModel goodsUnitModel = data_list.get(i);
                        if (goodsSelectInfoModel.getData().getGoods_id().equals(goodsUnitModel.getGoods_id())) {
                            goodsSelectInfoModel.getData().setSku_unit_num(goodsUnitModel.getSku_unit_num());
                            goodsSelectInfoModel.getData().setBox_unit_num(goodsUnitModel.getBox_unit_num());
                            data_list.remove(goodsUnitModel);
                        }
                    }
                    data_list.add(goodsSelectInfoModel.getData());
                    if (type == 1) {
                        acacheModel.list.clear();
                        acacheModel.list.addAll(data_list);
                        GlobalInfo.getMap().put(INVEN, acacheModel);
                    }
                    checkTakeStockGoodsListAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.shortToast(TakeStockAddActivity.this, goodsSelectInfoModel.getMsg());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();//请求数据结束关闭对话框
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first offered to the scan parser, which returns null for request codes
        // that are not its own, so the warehouse picker's result falls through to the next check.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {//解析扫码结果
            String scanResult = result.getContents();
            if (scanResult != null) {
                getGoodsList(scanResult);
            }
        }

        // The warehouse picker returns its choice as "store_item" only with RESULT_OK.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == WAREHOUSE_LIST_REQUEST_CODE) {
                WareHouseListModel.DataBean listBean1 = (WareHouseListModel.DataBean) data.getSerializableExtra("store_item");
                if (dataBean != null) {
                    // Picking a different warehouse discards all rows, because they were chosen
                    // for the old warehouse, and the draft gets the new warehouse with an empty
                    // list. Picking the same warehouse changes nothing.
                    if (!dataBean.getWarehouse_id().equals(listBean1.getWarehouse_id())) {
                        dataBean = listBean1;
                        warehouse_id = dataBean.getWarehouse_id();
                        tv_ware_name.setText(dataBean.getWarehouse_name());
                        data_list.clear();
                        checkTakeStockGoodsListAdapter.notifyDataSetChanged();
                        if (type == 1) {
                            acacheModel.list.clear();
                            acacheModel.warehouse_id = warehouse_id;
                            acacheModel.warehouse_name = dataBean.getWarehouse_name();
                            GlobalInfo.getMap().put(INVEN, acacheModel);
                        }
                    }
                } else {
                    // With no earlier warehouse there are no rows tied to one, so the choice is
                    // stored without clearing anything.
                    dataBean = listBean1;
                    warehouse_id = dataBean.getWarehouse_id();
                    tv_ware_name.setText(dataBean.getWarehouse_name());
                    if (type == 1) {
                        acacheModel.warehouse_id = warehouse_id;
                        acacheModel.warehouse_name = dataBean.getWarehouse_name();
                        GlobalInfo.getMap().put(INVEN, acacheModel);
                    }
                }
            }
        }
    }
}
