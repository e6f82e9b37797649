/*
 * Builds and saves a stock transfer between a source and a destination warehouse, either as a new
 * record or by editing an existing one chosen by the "type" extra. In edit mode (type 2) the
 * record is loaded from allocation/info and saved to allocation/edit. Otherwise a draft kept in
 * the process-wide GlobalInfo map under "ALLOT" is restored, every change is mirrored back into
 * it, and a save goes to allocation/add, which drops the draft on success. The goods lines live in
 * the static data_list that backs the adapter. They are filled by the goods picker through
 * EventBus, by barcode scans looked up through allocation/goodsunit, and by row edits in
 * EditDialog. Warehouses are picked in WareHouseActivity, and both those results and scan results
 * come back through onActivityResult.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.transfers;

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
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.EditDialog;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.GlobalInfo;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_main.Adapter.TransfersGoodsListAdapter;
import com.solrario.yunguo.modular_main.Model.StoreToCargoSuccessModel;
import com.solrario.yunguo.modular_main.Model.TranCheckModel;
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

/**
 * Keeps each chosen warehouse twice: as an id string sent in requests, and as a bean handed back
 * to the picker as "data" and used to detect whether a new pick differs from the current one.
 */
public class TransfersAddActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout back;
    private TextView mainTittle;
    private TextView tv_ware_name;
    private TextView tv_ware_in_name;
    private TextView tv_save;
    private LinearLayout ll_q_card;
    private LinearLayout ll_add_goods;
    private MyListView lv_goods;
    private EditText et_mark;

    /**
     * Request codes that let onActivityResult tell a source pick (179) from a destination pick
     * (180); they must also differ from the request code the scanner uses, or a picker result
     * would be parsed as a scan.
     */
    private static final int WAREHOUSE_LIST_REQUEST_CODE=179;
    private static final int WAREHOUSE_LIST_IN_REQUEST_CODE=180;

    /**
     * Empty until a source warehouse is restored, loaded or picked; the scan button and the
     * add-goods button both refuse to act while it is empty.
     */
    private String warehouse_id="";
    /**
     * Destination id, filled the same ways as the source id; adding goods needs both.
     */
    private String warehouse_in_id="";
    /**
     * Id of the record being edited; read from the intent and only sent by the two edit-mode
     * requests.
     */
    private String allot_id="";
    private UserDataModel.userInfo userInfo;
    private ArrayList<UserDataModel.userInfo.wareHouseList> shopData;
    private TransfersGoodsListAdapter transfersGoodsListAdapter;
    /**
     * Only 2 selects edit mode. Any other value takes the new-transfer branches, but cache updates
     * test for exactly 1, so draft mirroring happens only for 1, which is also the default when
     * the extra is missing.
     */
    private int type=1;
    private EditDialog editDialog;
    /**
     * Null until a warehouse is known; onActivityResult uses null to tell a first pick from a
     * change of warehouse.
     */
    private WareHouseListModel.DataBean dataBeanFrom;
    private WareHouseListModel.DataBean dataBeanTo;
    /**
     * Key of the new-transfer draft in GlobalInfo's map.
     */
    private static final String allot="ALLOT";
    /**
     * Static, so it outlives this activity; onDestroy empties it, and the draft restore replaces
     * its contents rather than appending.
     */
    public static ArrayList<GoodsUnitModel> data_list=new ArrayList<>();
    /**
     * Draft of an unsaved new transfer; in new mode initData always leaves it non-null, so the
     * listeners below can write into it directly.
     */
    private AcacheModel acacheModel;

    @Override
    public int inflateView() {
        return R.layout.activity_transfers_add;
    }

    @Override
    public void getData() {
        // Defaults to 1 (new transfer) when the caller passes no type; allot_id stays null if not
        // passed.
        type=getIntent().getIntExtra("type",1);
        allot_id=getIntent().getStringExtra("allot_id");
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy; the @Subscribe method below receives
        // replacement goods lists while the screen is alive.
        EventBus.getDefault().register(this);
        back = (RelativeLayout) findViewById(R.id.back);
        mainTittle = (TextView) findViewById(R.id.mainTittle);
        tv_ware_name = (TextView) findViewById(R.id.tv_ware_name);
        tv_ware_in_name = (TextView) findViewById(R.id.tv_ware_in_name);
        tv_save = (TextView) findViewById(R.id.tv_save);
        ll_q_card = (LinearLayout) findViewById(R.id.ll_q_card);
        ll_add_goods = (LinearLayout) findViewById(R.id.ll_add_goods);
        lv_goods = (MyListView) findViewById(R.id.lv_goods);
        et_mark = (EditText) findViewById(R.id.et_mark);
    }

    @Override
    public void initData() {
        // The adapter wraps the shared data_list itself, so every mutation of the list must be
        // followed by notifyDataSetChanged to show it.
        transfersGoodsListAdapter =new TransfersGoodsListAdapter(this,data_list);
        lv_goods.setAdapter(transfersGoodsListAdapter);
        if (type==2){
            mainTittle.setText("修改调拨单");
            // Edit mode needs the network to load the record; without it only a toast is shown and
            // the form stays empty.
            if (ConnectUtils.checkNetworkState(this)){
                getListDetails();
            }else {
                ToastUtils.longToast(this,getResources().getString(R.string.connect_error));
            }
        }else {
            mainTittle.setText("新增调拨单");
            // Restores the draft left by an earlier unsaved visit, including warehouses, remark
            // and goods.
            acacheModel= GlobalInfo.getMap().get(allot);
            if (acacheModel!=null){
                warehouse_id=acacheModel.warehouse_id;
                dataBeanFrom =new WareHouseListModel.DataBean();
                dataBeanFrom.setWarehouse_id(warehouse_id);
                dataBeanFrom.setWarehouse_name(acacheModel.warehouse_name);
                tv_ware_name.setText(acacheModel.warehouse_name);
                dataBeanTo=new WareHouseListModel.DataBean();
                dataBeanTo.setWarehouse_id(acacheModel.to_warehouse_id);
                dataBeanTo.setWarehouse_name(acacheModel.to_warehouse_name);
                tv_ware_in_name.setText(acacheModel.to_warehouse_name);
                warehouse_in_id=acacheModel.to_warehouse_id;
                et_mark.setText(acacheModel.remark);
                // Moves the cursor after the restored remark; skipped when the draft holds no
                // remark.
                if (acacheModel.remark!=null){
                    et_mark.setSelection(acacheModel.remark.length());
                }
                // Replaces rather than appends, since the static list may still hold rows.
                data_list.clear();
                data_list.addAll(acacheModel.list);
                transfersGoodsListAdapter.notifyDataSetChanged();
            }else {
                // A fresh draft is only created in memory; it reaches the map the first time a
                // change listener puts it.
                acacheModel=new AcacheModel();
            }
        }
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_ware_name.setOnClickListener(this);
        tv_ware_in_name.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        ll_add_goods.setOnClickListener(this);
        // Tapping a row opens EditDialog on that row; the guard stops a second dialog from opening
        // while one is showing.
        lv_goods.setOnItemClickListener((adapterView, view, i, l) -> {
            if (editDialog!=null&&editDialog.isShowing()) return;
            GoodsUnitModel itemData = transfersGoodsListAdapter.getItem(i);
            editDialog=new EditDialog(this);
            editDialog.setStatus(1);
            editDialog.setIsQty(5);
            editDialog.setTitlePrice("调拨价");
            editDialog.setGoodsUnitModel(itemData);
            editDialog.show();
            // The callback ignores its model argument; it only refreshes the list and, in new
            // mode, copies data_list into the draft, so the dialog's edits must already be in the
            // row object.
            editDialog.setListener((model)->{
                transfersGoodsListAdapter.notifyDataSetChanged();
                editDialog.dismiss();
                if (type==1){
                    acacheModel.list.clear();
                    acacheModel.list.addAll(data_list);
                    GlobalInfo.getMap().put(allot,acacheModel);
                }
            });
        });
        // The adapter reports its current goods list; in new mode the draft's list is replaced
        // with it.
        transfersGoodsListAdapter.setListener((goods_list)->{
            if (acacheModel!=null&&type==1){
                acacheModel.list.clear();
                acacheModel.list.addAll(goods_list);
                GlobalInfo.getMap().put(allot,acacheModel);
            }
        });
        // A scan needs the source warehouse, because the barcode lookup is made within
        // warehouse_id; the scanned code returns through onActivityResult.
        ll_q_card.setOnClickListener((v)->{
            if (warehouse_id.isEmpty()){
                ToastUtils.longToast(this,"请选择要货仓库");
                return;
            }
            IntentIntegrator integrator = new IntentIntegrator(this);
            integrator.addExtra("type",2);
            integrator.setCaptureActivity(ScanActivity.class);
            integrator.setOrientationLocked(false);
            integrator.initiateScan();
        });

        // The remark gets EditVerUtil's input filter, and the watcher keeps the draft's remark in
        // step.
        EditVerUtil editVerUtil=new EditVerUtil(this);
        et_mark.setFilters(new InputFilter[]{editVerUtil.inputFilter});
        et_mark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (type==1){
                    // Only non-blank text is cached, so after the remark "abc" is cached and then
                    // deleted, the draft still holds "abc".
                    if (editable.toString().trim().length()>0){
                        acacheModel.remark=editable.toString();
                        GlobalInfo.getMap().put(allot,acacheModel);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One Intent is shared by whichever branch runs; the picker is started with "wareHouse" 2
        // for the source and 3 for the destination, plus the current bean as "data".
        Intent intent=new Intent();
        if (v==back){
            finish();
        }else if (v==tv_ware_name){
            if (type==2){
                intent.putExtra("wareHouse",2);
                intent.putExtra("data",dataBeanFrom);
                intent.setClass(this, WareHouseActivity.class);
                startActivityForResult(intent,WAREHOUSE_LIST_REQUEST_CODE);
            }else {
                if (acacheModel==null){
                    if (shopData.size()>0) {
                        intent.putExtra("wareHouse",2);
                        intent.putExtra("data",dataBeanFrom);
                        intent.setClass(this, WareHouseActivity.class);
                        startActivityForResult(intent,WAREHOUSE_LIST_REQUEST_CODE);
                    }else if (shopData.size()==0){
                        ToastUtils.shortToast(this,"您还没有仓库，请添加仓库");
                    }
                }else {
                    intent.putExtra("wareHouse",2);
                    intent.putExtra("data",dataBeanFrom);
                    intent.setClass(this, WareHouseActivity.class);
                    startActivityForResult(intent,WAREHOUSE_LIST_REQUEST_CODE);
                }
            }
        }else if (v==tv_ware_in_name){
            if (type==2){
                intent.putExtra("wareHouse",3);
                intent.putExtra("data",dataBeanTo);
                intent.setClass(this, WareHouseActivity.class);
                startActivityForResult(intent,WAREHOUSE_LIST_IN_REQUEST_CODE);
            }else {
                if (acacheModel==null){
                    if (shopData.size()>0) {
                        intent.putExtra("wareHouse",3);
                        intent.putExtra("data",dataBeanTo);
                        intent.setClass(this, WareHouseActivity.class);
                        startActivityForResult(intent,WAREHOUSE_LIST_IN_REQUEST_CODE);
                    }else if (shopData.size()==0){
                        ToastUtils.shortToast(this,"您还没有仓库，请添加仓库");
                    }
                }else {
                    intent.putExtra("wareHouse",3);
                    intent.putExtra("data",dataBeanTo);
                    intent.setClass(this, WareHouseActivity.class);
                    startActivityForResult(intent,WAREHOUSE_LIST_IN_REQUEST_CODE);
                }
            }
        }else if (v==tv_save){
            // Saving checks, in order, the MyApplication.TRANSFERSLIST permission flag, a
            // non-empty goods list and the network, then picks the edit or add endpoint by type.
            if (MyApplication.TRANSFERSLIST){
                if (data_list.size()>0){
                    if (ConnectUtils.checkNetworkState(this)){
                        if (type==2){
                            postEdit();
                        }else {
                            postAdd();
                        }
                    }else {
                        ToastUtils.longToast(this,getResources().getString(R.string.connect_error));
                    }
                }else {
                    ToastUtils.longToast(this,"请选择商品");
                }
            }else {
                ToastUtils.longToast(this,getResources().getString(R.string.no_authority));
            }
        }else if (v==ll_add_goods){
            // Goods can only be added once both warehouses are set. The picker gets the source id
            // and the current list, and is started without a request code; the new list arrives
            // through the EventBus subscriber below.
            if (warehouse_id.equals("")||warehouse_in_id.equals("")){
                ToastUtils.longToast(this,"请选择调出/入库仓库");
                return;
            }
            intent.setClass(this, WareHouseGoodsActivity.class);
            intent.putExtra("type",2);
            intent.putExtra("isQty",5);
            intent.putExtra("warehouse_id",warehouse_id);
            intent.putExtra("dataList",data_list);
            startActivity(intent);
        }
    }

    /**
     * Loads an existing transfer. On state 1 with data, it fills both warehouse beans, ids and
     * labels, adds the record's goods to data_list and sets the remark. A non-1 state shows the
     * server message, and state 1 with null data changes nothing.
     */
    private void getListDetails() {
        HashMap<String,String>map=new HashMap<>();
        map.put("allot_id",allot_id);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "allocation/info", new BaseCallBack<TranCheckModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                // The loading dialog is shown before the request and dismissed in onSuccess,
                // onFailure and onEror alike, so no outcome leaves it on screen.
                loadingDialog.show();
            }

            @Override
            protected void onSuccess(Call call, Response response, TranCheckModel transfersAuditModel) {
                loadingDialog.dismiss();
                if (transfersAuditModel.getState()==1){
                    if (transfersAuditModel.getData()!=null){
                        dataBeanFrom =new WareHouseListModel.DataBean();
                        dataBeanFrom.setWarehouse_id(transfersAuditModel.getData().getFrom_warehouse_id());
                        dataBeanFrom.setWarehouse_name(transfersAuditModel.getData().getFrom_warehouse_name());
                        dataBeanTo =new WareHouseListModel.DataBean();
                        dataBeanTo.setWarehouse_id(transfersAuditModel.getData().getTo_warehouse_id());
                        dataBeanTo.setWarehouse_name(transfersAuditModel.getData().getTo_warehouse_name());
                        warehouse_id=transfersAuditModel.getData().getFrom_warehouse_id();
                        tv_ware_name.setText(transfersAuditModel.getData().getFrom_warehouse_name());
                        tv_ware_in_name.setText(transfersAuditModel.getData().getTo_warehouse_name());
                        warehouse_in_id=transfersAuditModel.getData().getTo_warehouse_id();
                        data_list.addAll(transfersAuditModel.getData().getGoods_list());
                        transfersGoodsListAdapter.notifyDataSetChanged();
                        et_mark.setText(transfersAuditModel.getData().getAllot_description());
                    }
                }else {
                    ToastUtils.longToast(TransfersAddActivity.this,transfersAuditModel.getMsg());
                }
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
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
        },map);
    }

    /**
     * Saves an edit. It sends allot_id, both warehouse ids, the goods serialized by Gson to a JSON
     * array under "detail" and the trimmed remark. On state 1 it returns RESULT_OK to the caller
     * and closes; any other state shows the response's info field.
     */
    private void postEdit() {
        HashMap<String,String>map=new HashMap<>();
        map.put("allot_id",allot_id);
        map.put("from_warehouse_id",warehouse_id);
        map.put("to_warehouse_id",warehouse_in_id);
        map.put("detail",new Gson().toJson(data_list));
        map.put("allot_description",et_mark.getText().toString().trim());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "allocation/edit", new BaseCallBack<StoreToCargoSuccessModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onSuccess(Call call, Response response, StoreToCargoSuccessModel storeToCargoSuccessModel) {
                loadingDialog.dismiss();
                if (storeToCargoSuccessModel.getState()==1){
                    setResult(RESULT_OK);
                    ToastUtils.longToast(TransfersAddActivity.this,storeToCargoSuccessModel.getMsg());
                    finish();
                }else {
                    ToastUtils.longToast(TransfersAddActivity.this,storeToCargoSuccessModel.getInfo());
                }
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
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
        },map);
    }

    /**
     * Saves a new transfer with the same fields minus allot_id. State 1 returns RESULT_OK and
     * closes, state -1 shows the message, and other states only dismiss the loading dialog.
     */
    private void postAdd() {
        HashMap<String,String>map=new HashMap<>();
        map.put("from_warehouse_id",warehouse_id);
        map.put("to_warehouse_id",warehouse_in_id);
        map.put("detail",new Gson().toJson(data_list));
        map.put("allot_description",et_mark.getText().toString().trim());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "allocation/add", new BaseCallBack<StoreToCargoSuccessModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onSuccess(Call call, Response response, StoreToCargoSuccessModel staffDataModel) {
                loadingDialog.dismiss();
                if (staffDataModel.getState()==1){
                    setResult(RESULT_OK);
                    ToastUtils.longToast(TransfersAddActivity.this,staffDataModel.getMsg());
                    // The draft is removed only after a successful save, so a failed save keeps it
                    // for the next visit.
                    GlobalInfo.getMap().remove(allot);
                    finish();
                }else if (staffDataModel.getState()==-1){
                    ToastUtils.longToast(TransfersAddActivity.this,staffDataModel.getMsg());
                }
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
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
        },map);
    }

    /**
     * Runs on the main thread. Either message name replaces the whole goods list with the list
     * carried by the event, and new mode copies it into the draft.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(EventMessage eventMessage){
        if (eventMessage!=null) {
            if (eventMessage.getMessage().equals("add_wehouse_goods")||eventMessage.getMessage().equals("car_message")){
                data_list.clear();
                data_list.addAll(eventMessage.getList());
                transfersGoodsListAdapter.notifyDataSetChanged();
                if (type==1){
                    acacheModel.list.clear();
                    acacheModel.list.addAll(data_list);
                    GlobalInfo.getMap().put(allot,acacheModel);
                }
            }
        }
    }

    /**
     * Unregisters to match initView and empties the static list so it is not shown the next time
     * the screen opens; the GlobalInfo draft is left alone so a new transfer can be resumed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        data_list.clear();
        transfersGoodsListAdapter.notifyDataSetChanged();
    }

    /**
     * Looks up a scanned barcode within the source warehouse. On state 1, any row with the
     * returned goods_id passes its quantities to the returned row and is removed, then the
     * returned row is appended. For example, with rows [A(goods 7, sku 3), B], scanning A's code
     * yields [B, A'] with A' carrying sku 3.
     */
    private void getGoodsList(String code_name) {
        HashMap<String, String> map = new HashMap<>();
        map.put("select_type", "goods_barcode");
        map.put("warehouse_id", warehouse_id);
        map.put("goods_barcode", code_name);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "allocation/goodsunit", new BaseCallBack<GoodsSelectInfoModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onSuccess(Call call, Response response, GoodsSelectInfoModel purchasingGoodsSelectInfoModel) {
                loadingDialog.dismiss();
                if (purchasingGoodsSelectInfoModel.getState() == 1) {
                    for (int j = 0;j<data_list.size();j++){
                        GoodsUnitModel goodsUnitModel=data_list.get(j);
                        if (purchasingGoodsSelectInfoModel.getData().getGoods_id().equals(goodsUnitModel.getGoods_id())) {
                            // Carrying sku_unit_num and box_unit_num over keeps the quantities
                            // already entered instead of starting the rescanned goods from the
                            // server's values.
                            purchasingGoodsSelectInfoModel.getData().setSku_unit_num(goodsUnitModel.getSku_unit_num());
                            purchasingGoodsSelectInfoModel.getData().setBox_unit_num(goodsUnitModel.getBox_unit_num());
                            data_list.remove(goodsUnitModel);
                        }
                    }
                    data_list.add(purchasingGoodsSelectInfoModel.getData());
                    // In new mode the draft list is rebuilt from data_list after the merge, so the
                    // cached order matches the screen.
                    if (type==1){
                        acacheModel.list.clear();
                        acacheModel.list.addAll(data_list);
                        GlobalInfo.getMap().put(allot,acacheModel);
                    }
                    transfersGoodsListAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.shortToast(TransfersAddActivity.this, purchasingGoodsSelectInfoModel.getMsg());
                }
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes other than the scanner's, so a
        // warehouse-picker result falls through to the checks below, and a cancelled scan yields
        // null contents and does nothing.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            String contents = result.getContents();
            if (contents != null) {
                getGoodsList(contents);
            }
        }
        // Picker results are used only when the picker returned RESULT_OK with data; the chosen
        // bean comes back as the "store_item" extra.
        if (resultCode==RESULT_OK&&data!=null){
            if (requestCode==WAREHOUSE_LIST_REQUEST_CODE){
                WareHouseListModel.DataBean data1 = (WareHouseListModel.DataBean) data.getSerializableExtra("store_item");
                // Picking a different source id clears the goods list on screen and in the draft;
                // picking the same id again changes nothing.
                if (dataBeanFrom!=null){
                    if (!dataBeanFrom.getWarehouse_id().equals(data1.getWarehouse_id())){
                        dataBeanFrom=data1;
                        warehouse_id=data1.getWarehouse_id();
                        tv_ware_name.setText(data1.getWarehouse_name());
                        data_list.clear();
                        transfersGoodsListAdapter.notifyDataSetChanged();
                        if (type==1){
                            acacheModel.warehouse_id=warehouse_id;
                            acacheModel.warehouse_name=dataBeanFrom.getWarehouse_name();
                            acacheModel.list.clear();
                            GlobalInfo.getMap().put(allot,acacheModel);
                        }
                    }
                }else {
                    // A first source pick records the bean, id and label; in new mode the draft
                    // fields are updated but the map is not written here, so they reach GlobalInfo
                    // with the next change that puts the draft.
                    dataBeanFrom=data1;
                    warehouse_id=data1.getWarehouse_id();
                    tv_ware_name.setText(data1.getWarehouse_name());
                    if (type==1){
                        acacheModel.warehouse_id=warehouse_id;
                        acacheModel.warehouse_name=dataBeanFrom.getWarehouse_name();
                    }
                }
            }else if (requestCode==WAREHOUSE_LIST_IN_REQUEST_CODE){
                WareHouseListModel.DataBean data1 = (WareHouseListModel.DataBean) data.getSerializableExtra("store_item");
                // Same rule for the destination: a different id clears the goods list on screen
                // and in the draft, and the same id changes nothing.
                if (dataBeanTo!=null){
                    if (!dataBeanTo.getWarehouse_id().equals(data1.getWarehouse_id())){
                        dataBeanTo=data1;
                        warehouse_in_id=data1.getWarehouse_id();
                        tv_ware_in_name.setText(dataBeanTo.getWarehouse_name());
                        data_list.clear();
                        transfersGoodsListAdapter.notifyDataSetChanged();
                        if (type==1){
                            acacheModel.to_warehouse_id=warehouse_in_id;
                            acacheModel.to_warehouse_name=data1.getWarehouse_name();
                            acacheModel.list.clear();
                            GlobalInfo.getMap().put(allot,acacheModel);
                        }
                    }
                }else {
                    // A first destination pick records the bean, id and label and, in new mode,
                    // also puts the draft into the map.
                    dataBeanTo=data1;
                    warehouse_in_id=data1.getWarehouse_id();
                    tv_ware_in_name.setText(dataBeanTo.getWarehouse_name());
                    if (type==1){
                        acacheModel.to_warehouse_id=warehouse_in_id;
                        acacheModel.to_warehouse_name=data1.getWarehouse_name();
                        GlobalInfo.getMap().put(allot,acacheModel);
                    }
                }
            }
        }
    }
}
