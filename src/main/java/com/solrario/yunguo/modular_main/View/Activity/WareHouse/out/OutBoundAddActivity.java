/*
 * Builds a new outbound stock order or edits an existing one, depending on the intent's "type"
 * extra. In add mode (type 1) a draft AcacheModel is read from GlobalInfo's map under the "OUT"
 * key, and each change to warehouse, customer, outbound type, remark or goods lines is written
 * back to it, so an unfinished form reappears when the screen is opened again. A successful add
 * removes that draft. In any other mode the order is loaded from outbound/info by output_id and
 * saved through outbound/edit. Goods lines live in the static data_list, which the adapter shows
 * and which the goods picker (through EventBus), barcode scans and the line edit dialog fill.
 * Warehouse and customer choices return from child screens through onActivityResult.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.out;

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
import com.solrario.yunguo.Utils.GlobalDataUtil;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.EditDialog;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.Widget.OrderTypeDialog;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.GlobalInfo;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_main.Adapter.OutGoodsListAdapter;
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel;
import com.solrario.yunguo.modular_main.Model.OutCheckLookModel;
import com.solrario.yunguo.modular_main.Model.StoreToCargoSuccessModel;
import com.solrario.yunguo.modular_main.Model.SupplierListModel;
import com.solrario.yunguo.modular_main.Model.WareHouseListModel;
import com.solrario.yunguo.modular_main.Model.cache.AcacheModel;
import com.solrario.yunguo.modular_main.Model.procurement.GoodsSelectInfoModel;
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel;
import com.solrario.yunguo.modular_main.View.Activity.ScanActivity;
import com.solrario.yunguo.modular_main.View.Activity.SupplierListActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.goods.WareHouseGoodsActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.ware.WareHouseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新增/修改出库单
 */
public class OutBoundAddActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout back;
    private TextView mainTittle, tv_ware_name, tv_put_in_type, tv_save;
    private TextView tv_supplier_name;
    /**
     * Static, so the same list is shared by every instance and outlives the activity until it is
     * cleared in onDestroy or after a successful save. The adapter wraps this exact object, so
     * every mutation here must be followed by notifyDataSetChanged.
     */
    public static ArrayList<GoodsUnitModel> data_list = new ArrayList<>();
    /**
     * Current warehouse pick, passed back to WareHouseActivity as "data". In add mode it is
     * rebuilt from the draft; in edit mode it stays null until the user picks a warehouse.
     */
    private WareHouseListModel.DataBean dataBean;
    /**
     * An empty string means no warehouse is chosen. Scanning and adding goods are refused until it
     * is non-empty, because both work against one warehouse.
     */
    private String warehouse_id = "";
    private OutGoodsListAdapter outGoodsListAdapter;
    private LinearLayout ll_add_goods;
    private SupplierListModel.DataBean supplier_data;
    private EditDialog editDialog;
    private UserDataModel.userInfo userInfo;
    /**
     * Outbound type code as text. Edit mode sends it as output_type; add mode sends the code from
     * unitMixList instead.
     */
    private String income_type = "0";
    /**
     * Selected outbound type entry, or null for none. postAddOutBound sends its cate_unit, or "0"
     * when it is null.
     */
    private GoodsUnitMixModel.unitMixList unitMixList = null;
    /**
     * 1 means add mode; every other value is treated as edit mode.
     */
    private int type = 1;
    private String output_id = "";
    /**
     * "0" stands for no customer chosen.
     */
    private String customer_id = "0";
    private LinearLayout ll_q_card;
    private MyListView lv_goods;
    private EditText et_mark;
    /**
     * Draft for add mode. It is non-null in add mode after initData and stays null in edit mode,
     * so every write to it is guarded by type == 1.
     */
    private AcacheModel acacheModel;
    private ArrayList<UserDataModel.userInfo.wareHouseList> shopData;
    /**
     * Request codes that tell warehouse and supplier results apart in onActivityResult. Scan
     * results are recognised separately by IntentIntegrator.
     */
    private static final int WAREHOUSE_LIST_REQUEST_CODE = 179;
    private static final int SUPPLIER_LIST_REQUEST_CODE = 180;
    /**
     * Key under which the add-mode draft is stored in GlobalInfo's map.
     */
    private static final String out = "OUT";
    @Override
    public int inflateView() {
        return R.layout.activity_out_bound_add;
    }

    @Override
    public void getData() {
        // Defaults to add mode when the extra is missing. output_id is only read in edit mode.
        type = getIntent().getIntExtra("type", 1);
        output_id = getIntent().getStringExtra("output_id");
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so picker messages reach EventBus() only
        // while the screen exists.
        EventBus.getDefault().register(this);
        back = findViewById(R.id.rl_icon1);
        mainTittle = findViewById(R.id.tv_main_tit);
        tv_ware_name = findViewById(R.id.tv_warehouse_name);
        tv_supplier_name = findViewById(R.id.tv_supplier_name);
        tv_put_in_type = findViewById(R.id.tv_put_in_type);
        tv_save = findViewById(R.id.tv_save);
        ll_add_goods = findViewById(R.id.ll_add_goods);
        ll_q_card=findViewById(R.id.ll_q_card);
        lv_goods = findViewById(R.id.lv_goods);
        et_mark = findViewById(R.id.et_mark);
    }

    @Override
    public void initData() {
        outGoodsListAdapter = new OutGoodsListAdapter(this, data_list);
        lv_goods.setAdapter(outGoodsListAdapter);
        if (type == 1) {

            // A draft exists only if an earlier add-mode session changed something, because a
            // fresh draft is first stored on its first change.
            acacheModel = GlobalInfo.getMap().get(out);

            mainTittle.setText("新增出库");
            if (acacheModel != null) {

                tv_ware_name.setText(acacheModel.warehouse_name);
                warehouse_id = acacheModel.warehouse_id;
                // A warehouse bean is rebuilt so the warehouse picker opened from this screen
                // receives the restored choice as its current selection.
                dataBean=new WareHouseListModel.DataBean();
                dataBean.setWarehouse_id(warehouse_id);
                dataBean.setWarehouse_name(acacheModel.warehouse_name);


                et_mark.setText(acacheModel.remark);
                // Moves the cursor to the end of the restored remark. The null check is needed
                // because length() cannot be read on a null remark.
                if (acacheModel.remark != null) {
                    et_mark.setSelection(acacheModel.remark.length());
                }

                customer_id = acacheModel.gys_id;
                tv_supplier_name.setText(acacheModel.gys_name);

                income_type =acacheModel.incom_type;
                tv_put_in_type.setText(acacheModel.incom_type_name);
                // The type entry is rebuilt so postAddOutBound and the type dialog see the
                // restored type. A deselected type is stored in the draft as "0", which is not
                // empty, so it restores as cate_unit 0 and later posts "0", the same code sent
                // when nothing is chosen.
                if (income_type!=null&&!income_type.equals("")){
                   unitMixList = new GoodsUnitMixModel.unitMixList();
                   unitMixList.setCate_unit(Integer.valueOf(income_type));
                }

                // The supplier screen receives this bean so it can mark the current customer.
                // postAddOutBound reads the customer_id field, which holds the same id.
                supplier_data=new SupplierListModel.DataBean();
                supplier_data.setCustomer_id(customer_id);

                // Cleared first because the static list may still hold lines from an earlier
                // screen.
                data_list.clear();
                data_list.addAll(acacheModel.list);
                outGoodsListAdapter.notifyDataSetChanged();

            } else {
                // A fresh draft is kept only in this field. It reaches the map on the first change
                // the user makes.
                acacheModel = new AcacheModel();
            }
        } else {
            mainTittle.setText("修改出库单");
            // Without a network connection the order is not loaded, and the form stays empty.
            if (ConnectUtils.checkNetworkState(OutBoundAddActivity.this)) {
                    getList();
            } else {
                ToastUtils.longToast(OutBoundAddActivity.this,
                        getResources().getString(R.string.connect_error));
            }
        }

        lv_goods.setOnItemClickListener((parent, view, position, id) -> {
            // Taps are ignored while a dialog is open, so dialogs never stack.
            if (editDialog != null && editDialog.isShowing()) {
                return;
            }
            GoodsUnitModel goodsUnitModel = outGoodsListAdapter.getItem(position);
            editDialog = new EditDialog(OutBoundAddActivity.this);
            editDialog.setStatus(1);
            editDialog.setIsQty(2);
            editDialog.setTitlePrice("出库价");
            editDialog.setGoodsUnitModel(goodsUnitModel);
            editDialog.show();
            // The listener does not replace the list entry. It only refreshes the adapter and, in
            // add mode, copies the whole of data_list into the draft.
            editDialog.setListener(model -> {
                outGoodsListAdapter.notifyDataSetChanged();
                editDialog.dismiss();
                if(type==1){
                    acacheModel.list.clear();
                    acacheModel.list.addAll(data_list);
                    GlobalInfo.getMap().put(out,acacheModel);
                }
            });
        });
        // Lists reported by the adapter are mirrored into the add-mode draft by initLessen.
        // data_list itself is not touched there.
        outGoodsListAdapter.setListener(OutBoundAddActivity.this::initLessen);



    }
    /**
     * Both checks matter: acacheModel is null in edit mode, and drafts are only kept in add mode.
     */
    private void initLessen( List<GoodsUnitModel> list){
        if (acacheModel != null) {
            if(type==1){
                acacheModel.list.clear();
                acacheModel.list.addAll(list);
                GlobalInfo.getMap().put(out,acacheModel);
            }
        }
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_ware_name.setOnClickListener(this);
        tv_supplier_name.setOnClickListener(this);
        tv_put_in_type.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        ll_add_goods.setOnClickListener(this);
        ll_q_card.setOnClickListener(view -> {
            // A warehouse is required because the barcode lookup in getGoodsList is scoped to
            // warehouse_id. The scanned text comes back through onActivityResult.
            if(!warehouse_id.isEmpty()){
                IntentIntegrator integrator = new IntentIntegrator(this);
                integrator.addExtra("type",2);
                integrator.setCaptureActivity(ScanActivity.class);
                integrator.setOrientationLocked(false);
                integrator.initiateScan();
            }else{
                ToastUtils.longToast(this,"请选择要货仓库");
            }
        });
        EditVerUtil editVerUtil = new EditVerUtil(this);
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
                // Only non-blank text is saved to the draft. Clearing the remark completely leaves
                // the previous value in the draft: typing "abc" and then deleting it keeps "abc"
                // stored.
                if (  type == 1) {
                    if(editable.toString().trim().length()>0){
                        acacheModel.remark = editable.toString();
                        GlobalInfo.getMap().put(out,acacheModel);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One Intent is shared by all branches; each branch fills only the extras its target
        // needs.
        Intent intent = new Intent();
        if (v == back) {
            finish();
        } else if (v == tv_ware_name) {
            // Every branch opens WareHouseActivity with mode flag 2 and the current pick as
            // "data". The chosen warehouse returns under WAREHOUSE_LIST_REQUEST_CODE.
            if(type==2){
                intent.putExtra("wareHouse", 2);
                intent.putExtra("data", dataBean);
                intent.setClass(OutBoundAddActivity.this, WareHouseActivity.class);
                startActivityForResult(intent,WAREHOUSE_LIST_REQUEST_CODE);
            }else{
                if (acacheModel!=null){
                    intent.putExtra("data", dataBean);
                    intent.putExtra("wareHouse", 2);
                    intent.setClass(OutBoundAddActivity.this, WareHouseActivity.class);
                    startActivityForResult(intent,WAREHOUSE_LIST_REQUEST_CODE);
                }else{
                    if (shopData.size() > 0) {
                        intent.putExtra("wareHouse", 2);
                        intent.putExtra("data", dataBean);
                        intent.setClass(OutBoundAddActivity.this, WareHouseActivity.class);
                        startActivityForResult(intent,WAREHOUSE_LIST_REQUEST_CODE);
                    } else if (shopData.size() == 0) {
                        ToastUtils.shortToast(OutBoundAddActivity.this, "您还没有仓库，请添加仓库");
                    }
                }
            }
        } else if (v == tv_supplier_name) {
            // The supplier list opens with mode 3 and the current customer bean. The choice
            // returns under SUPPLIER_LIST_REQUEST_CODE.
            intent.putExtra("type", 3);
            intent.putExtra("data", supplier_data);
            intent.setClass(OutBoundAddActivity.this, SupplierListActivity.class);
            startActivityForResult(intent,SUPPLIER_LIST_REQUEST_CODE);
        } else if (v == tv_put_in_type) {
            OrderTypeDialog orderTypeDialog = new OrderTypeDialog(OutBoundAddActivity.this, "选择出库类型");
            // The dialog lists the outbound types from GlobalDataUtil and is given the current
            // entry, so it can show what is already picked.
            orderTypeDialog.setList(GlobalDataUtil.getUnit_out_data());
            orderTypeDialog.setGoodsTypeList(unitMixList);
            orderTypeDialog.show();
            orderTypeDialog.setListener(model -> {
                // A tapped entry whose isSelect flag is false means the type was deselected.
                if (model.isSelect()) {
                    unitMixList = model;
                    income_type =  model.getCate_unit() + "";
                    tv_put_in_type.setText(unitMixList.getUnit_name());
                    if(type==1){
                        acacheModel.incom_type = model.getCate_unit() + "";
                        acacheModel.incom_type_name = model.getUnit_name();
                    }

                } else {
                    unitMixList = null;
                    // On deselect the in-memory code becomes "", while the draft stores "0". In
                    // edit mode that "" is what editOutBound then sends as output_type.
                    income_type = "";
                    tv_put_in_type.setText("出库类型");
                    if(type==1){
                        acacheModel.incom_type = "0" ;
                        acacheModel.incom_type_name = "";
                    }
                }
                // The draft is written back only in add mode, where acacheModel is set.
                if(type==1){
                    GlobalInfo.getMap().put(out,acacheModel);
                }
            });

        } else if (v == tv_save) {
            // Saving requires the OUT permission flag and at least one goods line. In add mode
            // it posts a new order; otherwise it edits the order identified by output_id.
            if (MyApplication.OUT) {
                    if (data_list.size() > 0) {
                        if (ConnectUtils.checkNetworkState(OutBoundAddActivity.this)) {
                            if (type == 1) {
                                postAddOutBound();
                            } else {
                                editOutBound();
                            }
                        } else {
                            ToastUtils.longToast(OutBoundAddActivity.this,
                                    getResources().getString(R.string.connect_error));
                        }
                    } else {
                        ToastUtils.longToast(OutBoundAddActivity.this, "请选择商品");
                    }
            } else {
                ToastUtils.longToast(OutBoundAddActivity.this, getResources().getString(R.string.no_authority));
            }
        } else if (v == ll_add_goods) {
            // The picker gets the current lines and the warehouse. It is started with
            // startActivity, so nothing comes back through onActivityResult. The EventBus handler
            // below replaces data_list when an add_wehouse_goods or car_message event arrives.
            if(!warehouse_id.isEmpty()){
                intent.setClass(OutBoundAddActivity.this, WareHouseGoodsActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("isQty", 2);
                intent.putExtra("dataList", data_list);
                intent.putExtra("warehouse_id", warehouse_id);
                startActivity(intent);
            }else{
                ToastUtils.longToast(OutBoundAddActivity.this,"请选择出库仓库");
            }
        }
    }
    /**
     * Loads an existing order for edit mode and fills the form from the response. It sets
     * warehouse_id, income_type and customer_id, but not dataBean, supplier_data or unitMixList.
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("output_id", output_id);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "outbound/info", new BaseCallBack<OutCheckLookModel>() {

            @Override
            protected void OnRequestBefore(Request request) {
                // Each network callback dismisses this dialog, whether the request succeeds, fails
                // or errors.
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, OutCheckLookModel outCheckLookModel) {
                loadingDialog.dismiss();
                // State 1 is success and state -1 shows the server message. Any other state
                // changes nothing.
                if (outCheckLookModel.getState() == 1) {
                    warehouse_id = outCheckLookModel.getData().getWarehouse_id();
                    income_type = outCheckLookModel.getData().getOutput_type();
                    customer_id = outCheckLookModel.getData().getCustomer_id();
                    // Codes 1, 2, 4, 8 and 16 are each mapped to their label. Any other code
                    // leaves the label text unchanged.
                    if (income_type.equals("1")) {
                        tv_put_in_type.setText("销售出库");
                    } else if (income_type.equals("2")) {
                        tv_put_in_type.setText("报损出库");
                    } else if (income_type.equals("4")) {
                        tv_put_in_type.setText("调拨出库");
                    } else if (income_type.equals("8")) {
                        tv_put_in_type.setText( "批发出库");
                    } else if (income_type.equals("16")) {
                        tv_put_in_type.setText("退货出库");
                    }
                    tv_supplier_name.setText(outCheckLookModel.getData().getCustomer_name());
                    tv_ware_name.setText(outCheckLookModel.getData().getWarehouse_name());

                    // Lines are appended, not swapped in, so anything already in the static list
                    // stays in front of the loaded lines.
                    data_list.addAll(outCheckLookModel.getData().getGoods_list());
                    et_mark.setText(outCheckLookModel.getData().getOutput_description());

                    outGoodsListAdapter.notifyDataSetChanged();

                } else if (outCheckLookModel.getState() == -1) {
                    ToastUtils.longToast(OutBoundAddActivity.this, outCheckLookModel.getMsg());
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
    /**
     * Posts the edited order. detail is data_list serialized to JSON by Gson, and output_type is
     * the raw income_type, so after a deselect it is an empty string.
     */
    private void editOutBound(){
        Map<String, String> map = new HashMap<>();
        map.put("warehouse_id", warehouse_id);
        Gson gson = new Gson();
        String json = gson.toJson(data_list);
        map.put("detail", json);
        map.put("customer_id", customer_id);
        map.put("output_type", income_type);
        map.put("output_id", output_id);
        map.put("output_description",et_mark.getText().toString().trim());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "outbound/edit", new BaseCallBack<StoreToCargoSuccessModel>() {

            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, StoreToCargoSuccessModel storeToCargoSuccessModel) {
                loadingDialog.dismiss();
                if (storeToCargoSuccessModel.getState() == 1) {
                 // RESULT_OK is set before finish so the calling screen can react. The static list
                 // is cleared so the next screen starts empty.
                 setResult(RESULT_OK);
                    ToastUtils.longToast(OutBoundAddActivity.this, storeToCargoSuccessModel.getMsg());
                    data_list.clear();
                    outGoodsListAdapter.notifyDataSetChanged();
                    finish();
                } else if (storeToCargoSuccessModel.getState() == -1) {
                    ToastUtils.longToast(OutBoundAddActivity.this, storeToCargoSuccessModel.getMsg());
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

    /**
     * Posts a new order from the current form. The customer is sent only when supplier_data
     * exists; initData creates it from a restored draft, so a restored customer id is kept. With
     * no draft and no pick it stays null, and "0" is sent.
     */
    private void postAddOutBound() {
        String gys_id;
        if (supplier_data != null) {
            gys_id = customer_id;
        } else {
            gys_id = "0";
        }
        // This local shadows the type field. It holds the output_type code taken from unitMixList,
        // for example cate_unit 4 gives "4", or "0" when no type is selected.
        String type = "0";
        if(unitMixList !=null){
            type = unitMixList.getCate_unit()+"";
        }
        Map<String, String> map = new HashMap<>();
        map.put("warehouse_id", warehouse_id);
        Gson gson = new Gson();
        String json = gson.toJson(data_list);
        map.put("detail", json);
        map.put("customer_id", gys_id);
        map.put("output_type", type);
        map.put("output_description",et_mark.getText().toString().trim());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "outbound/add", new BaseCallBack<StoreToCargoSuccessModel>() {

            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, StoreToCargoSuccessModel storeToCargoSuccessModel) {
                loadingDialog.dismiss();
                if (storeToCargoSuccessModel.getState() == 1) {
                 setResult(RESULT_OK);
                    ToastUtils.longToast(OutBoundAddActivity.this, storeToCargoSuccessModel.getMsg());
                    data_list.clear();
                    outGoodsListAdapter.notifyDataSetChanged();
                    // The draft is dropped only after the server accepts the order. On failure it
                    // remains, so the form is restored next time.
                    GlobalInfo.getMap().remove(out);
                    finish();
                } else if (storeToCargoSuccessModel.getState() == -1) {
                    ToastUtils.longToast(OutBoundAddActivity.this, storeToCargoSuccessModel.getMsg());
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
    /**
     * Looks up a scanned barcode in the current warehouse and merges the result into data_list. An
     * existing line with the same goods_id has its sku and box quantities copied onto the new line
     * before it is removed. The new line is always appended last: scanning A in [A, B] gives [B,
     * A] with A's quantities kept.
     */
    private void getGoodsList(String barcode) {
        Map<String, String> map = new HashMap<>();
        map.put("select_type", "goods_barcode");
        map.put("warehouse_id", warehouse_id);
        map.put("goods_barcode", barcode);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "outbound/goodsunit", new BaseCallBack<GoodsSelectInfoModel>() {

            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, GoodsSelectInfoModel goodsSelectInfoModel) {
                loadingDialog.dismiss();
                if (goodsSelectInfoModel.getState() == 1) {

                    for (int i = 0; i < data_list.size(); i++) {
                        GoodsUnitModel goodsUnitModel = data_list.get(i);
                        if (goodsSelectInfoModel.getData().getGoods_id().equals(goodsUnitModel.getGoods_id())) {
                            goodsSelectInfoModel.getData().setSku_unit_num(goodsUnitModel.getSku_unit_num());
                            goodsSelectInfoModel.getData().setBox_unit_num(goodsUnitModel.getBox_unit_num());
                            data_list.remove(goodsUnitModel);
                        }
                    }
                    data_list.add(goodsSelectInfoModel.getData());

                    // In add mode the draft is updated so the scanned line survives leaving the
                    // screen.
                    if(type==1){
                        acacheModel.list.clear();
                        acacheModel.list.addAll(data_list);
                        GlobalInfo.getMap().put(out,acacheModel);
                    }

                    outGoodsListAdapter.notifyDataSetChanged();
                } else if (goodsSelectInfoModel.getState() != -3) {
                    ToastUtils.shortToast(OutBoundAddActivity.this, goodsSelectInfoModel.getMsg());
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
//    扫码结果及选择仓库、供应商的返回结果
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // parseActivityResult returns null unless the request code is the scanner's own, so warehouse
    // and supplier results fall through to the checks below.
    IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
    if (result != null) {
        String contents = result.getContents();
        if (contents != null) {
            getGoodsList(contents);
        }
    }

    // A cancelled pick, or one with no data, changes nothing.
    if (resultCode==RESULT_OK&&data!=null) {
        if (requestCode == WAREHOUSE_LIST_REQUEST_CODE) {
            dataBean = (WareHouseListModel.DataBean) data.getSerializableExtra("store_item");
            warehouse_id = dataBean.getWarehouse_id();
            tv_ware_name.setText(dataBean.getWarehouse_name());
            if(type==1){
                acacheModel.warehouse_id = warehouse_id;
                acacheModel.warehouse_name =dataBean.getWarehouse_name();
                GlobalInfo.getMap().put(out,acacheModel);
            }
        } else if (requestCode == SUPPLIER_LIST_REQUEST_CODE) {
            supplier_data = (SupplierListModel.DataBean) data.getSerializableExtra("supplier_data");
            // A returned bean that is not selected means the customer was cleared. The screen then
            // uses "0", while the draft stores "", and "" is what initData later restores into
            // customer_id.
            if (supplier_data.isSelect()) {
                tv_supplier_name.setText(supplier_data.getCustomer_name());
                customer_id = supplier_data.getCustomer_id();
                if(type==1){
                    acacheModel.gys_id =customer_id ;
                    acacheModel.gys_name = supplier_data.getCustomer_name();
                }
            } else {
                tv_supplier_name.setText("");
                customer_id = "0";
                if(type==1){
                    acacheModel.gys_id ="" ;
                    acacheModel.gys_name = "";
                }
            }
            // Unlike the warehouse branch, the draft is written once here, after either outcome
            // has been applied.
            if(type==1){
                GlobalInfo.getMap().put(out, acacheModel);
            }
        }
    }
}
    /**
     * Runs on the main thread, so the adapter can be refreshed directly. A matching message
     * replaces the whole list instead of adding to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(EventMessage eventMessage) {
        if (eventMessage == null) {
            return;
        }
        if (eventMessage.getMessage().equals("add_wehouse_goods") || eventMessage.getMessage().equals("car_message")) {
            data_list.clear();
            data_list.addAll(eventMessage.getList());
            if(type==1){
                acacheModel.list.clear();
                acacheModel.list.addAll(data_list);
                GlobalInfo.getMap().put(out,acacheModel);
            }
            outGoodsListAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Unregisters from EventBus and empties the static list, so the next instance starts blank. In
     * add mode the goods survive in the draft and come back in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        data_list.clear();
        outGoodsListAdapter.notifyDataSetChanged();
    }
}
