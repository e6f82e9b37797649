/*
 * Builds a new incoming-stock order or edits an existing one, chosen by the "type" intent extra (1
 * adds, 2 edits). Goods rows live in the static data_list, which the list adapter, the row edit
 * dialog, barcode scans and EventBus messages all change in place. In add mode each change to
 * warehouse, supplier, income type, remark or goods is copied into an AcacheModel draft kept in
 * GlobalInfo's map under "INCOME". initData restores that draft, and a successful add deletes it.
 * Edit mode loads the order from incoming/info and saves through incoming/save, while add mode
 * posts to incoming/add.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.income;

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
import com.solrario.yunguo.modular_main.Adapter.ware.income.IncomeGoodsListAdapter;
import com.solrario.yunguo.modular_main.Model.CheckLookIncomeModel;
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel;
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

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddPutInStorageActivity extends BaseActivity implements View.OnClickListener{

    //仓库点击
    private static final int WAREHOUSE_LIST_REQUEST_CODE = 179;

    //供应商点击
    private static final int SUPPLIER_LIST_REQUEST_CODE = 180;

    private TextView tv_ware_name;
    private TextView tv_supplier_name;
    private TextView tv_put_in_type;
    private TextView tv_save;
    private TextView mainTittle;
    private RelativeLayout back;
    private LinearLayout ll_q_card,ll_add_goods;
    private ArrayList<UserDataModel.userInfo.wareHouseList> shopData;
    private MyListView lv_goods;
    private EditText et_mark;

    /**
     * Static, so the rows outlive this activity instance. The adapter holds this same list, so
     * changes followed by notifyDataSetChanged show at once. It is cleared in onDestroy and after
     * a successful save.
     */
    public static ArrayList<GoodsUnitModel> data_list = new ArrayList<>();
    private IncomeGoodsListAdapter incomeGoodsListAdapter;
    private EditDialog editDialog;
    private UserDataModel.userInfo userInfo;
    /**
     * Currently selected income type, or null when none is picked. Its cate_unit is the numeric
     * form of income_type, and it is handed to OrderTypeDialog to mark the current choice.
     */
    private GoodsUnitMixModel.unitMixList unitMixListInfo = null;
    /**
     * Selected supplier, or null when none is picked. postAddPutInStorage reads customer_id from
     * it just before sending.
     */
    private SupplierListModel.DataBean supplier_data = null;
    private WareHouseListModel.DataBean dataBean;

    /**
     * An empty string means no warehouse has been chosen yet. The scan button and the add-goods
     * button both refuse to open until this is non-empty.
     */
    private String warehouse_id ="";
    private String select_type = "goods_barcode";
    /**
     * "0" is the value sent when no income type is chosen, and customer_id uses "0" the same way
     * when no supplier is chosen.
     */
    private String income_type = "0";
    private String customer_id = "0";
    private int type = 1;    //1 增加  2 修改
    private String income_id ="";

    /**
     * Key of the add-mode draft in GlobalInfo's shared map.
     */
    private static final String Income ="INCOME";
    private AcacheModel acacheModel;
    ///取值------------------------------

    @Override
    public void getData() {
        // Falls back to 1 (add) when the extra is missing. income_id stays null in that case and
        // is only read in edit mode.
        type  = getIntent().getIntExtra("type",1);
        income_id = getIntent().getStringExtra("income_id");

    }

    @Override
    public int inflateView() {
        return R.layout.activity_add_put_in_storage;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy. The pair has to match, or the bus keeps a
        // reference to a finished activity.
        EventBus.getDefault().register(this);
        back = findViewById(R.id.back);
        mainTittle = findViewById(R.id.main_tittle);
        tv_ware_name = findViewById(R.id.tv_ware_name);
        tv_supplier_name = findViewById(R.id.tv_supplier_name);
        tv_put_in_type = findViewById(R.id.tv_put_in_type);
        tv_save = findViewById(R.id.tv_save);
        ll_q_card = findViewById(R.id.ll_q_card);
        ll_add_goods = findViewById(R.id.ll_add_goods);
        lv_goods = findViewById(R.id.lv_goods);
        et_mark = findViewById(R.id.et_mark);
    }

    @Override
    public void initData() {
        incomeGoodsListAdapter = new IncomeGoodsListAdapter(this,data_list);
        lv_goods.setAdapter(incomeGoodsListAdapter);
        // The adapter reports its list after a change made inside a row. Only add mode copies it
        // into the draft, because edit mode keeps no draft.
        incomeGoodsListAdapter.setListener(new IncomeGoodsListAdapter.onClickListener() {
            @Override
            public void clickListener(ArrayList<GoodsUnitModel> list) {
                if (acacheModel!=null&&type==1){
                    acacheModel.list.clear();
                    acacheModel.list.addAll(list);
                    GlobalInfo.getMap().put(Income,acacheModel);
                }

            }
        });
        if (type==2){
            mainTittle.setText("修改入库单");
        }else {
            //type==1 增加
            mainTittle.setText("新增入库");
            // Restores the draft. Its plain fields are rebuilt into dataBean, unitMixListInfo and
            // supplier_data so the pickers and postAddPutInStorage see the same selection as
            // before. The rebuilt supplier_data carries only customer_id.
            acacheModel  = GlobalInfo.getMap().get(Income);
            if (acacheModel!=null){
                tv_ware_name.setText(acacheModel.warehouse_name);
                warehouse_id = acacheModel.warehouse_id;
                dataBean = new WareHouseListModel.DataBean();
                dataBean.setWarehouse_id(warehouse_id);
                dataBean.setWarehouse_name(acacheModel.warehouse_name);
                et_mark.setText(acacheModel.remark);

                // Moves the cursor to the end of the restored remark, for example to position 5
                // for a five-character remark. It is skipped when the draft has no remark.
                if (acacheModel.remark!=null){
                    et_mark.setSelection(acacheModel.remark.length());
                }
                customer_id = acacheModel.gys_id;
                tv_supplier_name.setText(acacheModel.gys_name);
                income_type = acacheModel.incom_type;
                tv_put_in_type.setText(acacheModel.incom_type_name);
                // A null or empty type leaves unitMixListInfo null, meaning nothing is selected.
                // Integer.valueOf throws NumberFormatException on non-numeric text, so incom_type
                // has to hold digits such as "1".
                if (income_type!=null&&!income_type.equals("")){
                    unitMixListInfo  =new GoodsUnitMixModel.unitMixList();
                    unitMixListInfo.setCate_unit(Integer.valueOf(income_type));
                }
                supplier_data  =new SupplierListModel.DataBean();
                supplier_data.setCustomer_id(customer_id);
                // Clearing first makes the static list match the draft exactly, rather than adding
                // to rows left over from an earlier instance.
                data_list.clear();
                data_list.addAll(acacheModel.list);
                incomeGoodsListAdapter.notifyDataSetChanged();

            }else {
                // With no draft, a fresh empty model is used. It only enters the map on the first
                // change, so leaving untouched stores nothing.
                acacheModel  =new AcacheModel();
            }
        }
        // The order is fetched only when the network check passes. Otherwise a toast is shown and
        // the form stays empty.
        if (type==2){
            if (ConnectUtils.checkNetworkState(this)){
                getIncomeData();
            }else {
                ToastUtils.longToast(this,getResources().getString(R.string.connect_error));
            }

        }

        lv_goods.setOnItemClickListener((parent, view, position, id) -> {
            // Ignores taps while a dialog is open, so a second dialog is not stacked over the
            // first.
            if (editDialog!=null&&editDialog.isShowing()){
                return;
            }
            // The callback below does not replace any row. It only refreshes the adapter and
            // copies data_list into the draft, so any change has to be made on the model passed in
            // here.
            GoodsUnitModel goodsUnitModel = incomeGoodsListAdapter.getItem(position);
            editDialog  = new EditDialog(this);
            editDialog.setStatus(1);
            editDialog.setIsQty(1);
            editDialog.setTitlePrice("入库价");
            editDialog.setGoodsUnitModel(goodsUnitModel);
            editDialog.show();
            editDialog.setListener(new EditDialog.OnClickListener() {
                @Override
                public void onClickListener(GoodsUnitModel model) {
                    incomeGoodsListAdapter.notifyDataSetChanged();
                    editDialog.dismiss();
                    if (type==1){
                        acacheModel.list.clear();
                        acacheModel.list.addAll(data_list);
                        GlobalInfo.getMap().put(Income,acacheModel);
                    }
                }
            });
        });


    }

    /**
     * Posts income_id to incoming/info. State 1 fills every field from the reply, state -1 shows
     * the server message, and any other state is ignored. The loading dialog is shown before the
     * request and dismissed in each of onFailure, onSuccess and onEror.
     */
    private void getIncomeData() {
        HashMap<String,String> params = new HashMap();
        params.put("income_id",income_id);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL+"incoming/info", new BaseCallBack<CheckLookIncomeModel>() {


            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();

            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, CheckLookIncomeModel checkLookIncomeModel) {
                loadingDialog.dismiss();
                if (checkLookIncomeModel.getState()==1){
                    dataBean = new WareHouseListModel.DataBean();
                    warehouse_id = checkLookIncomeModel.getData().getWarehouse_id();
                    dataBean.setWarehouse_id(warehouse_id);
                    dataBean.setWarehouse_name(checkLookIncomeModel.getData().getWarehouse_name());
                    unitMixListInfo  =new GoodsUnitMixModel.unitMixList();
                    income_type = checkLookIncomeModel.getData().getIncome_type();
                    // Parses the income type for the selection object, so the reply must carry a
                    // numeric string such as "2".
                    unitMixListInfo.setCate_unit(Integer.valueOf(income_type));
                    supplier_data  =new SupplierListModel.DataBean();
                    customer_id = checkLookIncomeModel.getData().getCustomer_id();
                    supplier_data.setCustomer_id(customer_id);
                    // Maps type codes to labels. For example, "4" shows the transfer label, while
                    // a code outside 1, 2 and 4 leaves the label text unchanged.
                    if (income_type.equals("1")){
                        tv_put_in_type.setText("采购入库");
                    }else if (income_type.equals("2")){
                        tv_put_in_type.setText("退货入库");
                    }else if (income_type.equals("4")){
                        tv_put_in_type.setText("调拨入库");
                    }
                    tv_supplier_name.setText(checkLookIncomeModel.getData().getCustomer_name());
                    tv_ware_name.setText(checkLookIncomeModel.getData().getWarehouse_name());
                    // Appends the order's rows with addAll, so they land after whatever data_list
                    // already holds.
                    data_list.addAll(checkLookIncomeModel.getData().getGoods_list());
                    et_mark.setText(checkLookIncomeModel.getData().getIncome_description());
                    incomeGoodsListAdapter.notifyDataSetChanged();
                }else if (checkLookIncomeModel.getState()==-1){
                    ToastUtils.longToast(AddPutInStorageActivity.this,checkLookIncomeModel.getMsg());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }


            @Override
            protected void onResponse(Response response) {

            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }
        },params);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_ware_name.setOnClickListener(this);
        tv_supplier_name.setOnClickListener(this);
        tv_put_in_type.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        ll_add_goods.setOnClickListener(this);
        // Scanning needs a warehouse because getGoodsList sends warehouse_id with the barcode. The
        // scan result returns through onActivityResult.
        ll_q_card.setOnClickListener(view -> {
            if (!warehouse_id.isEmpty()){
                IntentIntegrator integrator = new IntentIntegrator(this);
                integrator.addExtra("type",2);
                integrator.setCaptureActivity(ScanActivity.class);
                integrator.setOrientationLocked(false);
                integrator.initiateScan();
            }else {
                ToastUtils.shortToast(this,"请选择要货仓库");
            }
        });
        EditVerUtil editVerUtil = new EditVerUtil(this);

        // The remark accepts only what EditVerUtil's filter lets through.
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
                // Only add mode keeps a draft, and only non-blank text is written. Deleting all
                // the text therefore leaves the last non-blank remark in the draft.
                if (type==1){
                    if (s.toString().trim().length()>0){
                        acacheModel.remark = s.toString();
                        GlobalInfo.getMap().put(Income,acacheModel);
                    }

                }


            }
        });
    }

    @Override
    public void onClick(View v) {
        // One Intent serves every branch, and each branch sets its own target and extras.
        Intent intent = new Intent();
        if (v==back){
            finish();
        }else if (v==tv_ware_name){
            // Edit mode and add mode with a draft open the warehouse picker directly. In add mode
            // initData always leaves acacheModel non-null, so the shopData check is reached only
            // when it is null.
            if (type==2){
                intent.putExtra("wareHouse",2);
                // Passes the current warehouse so the picker can show it. It is null when no
                // warehouse has been chosen.
                intent.putExtra("data",dataBean);
                intent.setClass(AddPutInStorageActivity.this,WareHouseActivity.class);
                startActivityForResult(intent,WAREHOUSE_LIST_REQUEST_CODE);
            }else {
                if (acacheModel!=null){
                    intent.putExtra("wareHouse",2);
                    intent.putExtra("data",dataBean);
                    intent.setClass(AddPutInStorageActivity.this,WareHouseActivity.class);
                    startActivityForResult(intent,WAREHOUSE_LIST_REQUEST_CODE);
                }else {
                    if (shopData.size()>0){
                        intent.putExtra("wareHouse",2);
                        intent.putExtra("data",dataBean);
                        intent.setClass(AddPutInStorageActivity.this,WareHouseActivity.class);
                        startActivityForResult(intent,WAREHOUSE_LIST_REQUEST_CODE);
                    }else  if (shopData.size()==0){
                        ToastUtils.shortToast(this,"您还没有仓库，请添加仓库");
                    }

                }
            }

        }else if (v==tv_supplier_name){
            // Passes the current supplier (null when none) and type 3 to the supplier list. The
            // reply arrives in onActivityResult under SUPPLIER_LIST_REQUEST_CODE.
            intent.putExtra("data",supplier_data);
            intent.putExtra("type",3);
            intent.setClass(AddPutInStorageActivity.this,SupplierListActivity.class);
            startActivityForResult(intent,SUPPLIER_LIST_REQUEST_CODE);
        }else if (v==tv_put_in_type){
            OrderTypeDialog orderTypeDialog = new OrderTypeDialog(AddPutInStorageActivity.this,"选择入库类型");
            // Options come from GlobalDataUtil, and unitMixListInfo marks the current choice, if
            // any.
            orderTypeDialog.setList(GlobalDataUtil.getUnit_mix_data());
            orderTypeDialog.setGoodsTypeList(unitMixListInfo);
            orderTypeDialog.show();
            // Selecting a type stores its cate_unit as text in the draft. Unselecting resets it to
            // "0" and an empty name. The draft is written back either way, for new orders only.
            orderTypeDialog.setListener(unitMixListInfo1 -> {
                //选中
                if (unitMixListInfo1.isSelect()){
                    unitMixListInfo = unitMixListInfo1;
                    income_type = unitMixListInfo1.getCate_unit()+"";
                    tv_put_in_type.setText(unitMixListInfo1.getUnit_name());
                    if (type==1){
                        acacheModel.incom_type = unitMixListInfo1.getCate_unit()+"";
                        acacheModel.incom_type_name = unitMixListInfo1.getUnit_name();
                    }
                }else {
                    //不选中
                    unitMixListInfo = null;
                    income_type = "0";
                    tv_put_in_type.setText("入库类型");
                    if (type==1){
                        acacheModel.incom_type = "0";
                        acacheModel.incom_type_name = "";
                    }
                }
                if (type==1) GlobalInfo.getMap().put(Income,acacheModel);
            });



        }else if (v==tv_save){
            // Saving checks the permission flag first, then that at least one goods row exists,
            // then the network. Each failed check shows its own toast, and only then does type
            // pick the add or edit request.
            if (MyApplication.INCOME){
                if (data_list.size()>0) {
                    if (ConnectUtils.checkNetworkState(this)){
                        if (type==1){
                            //新增入库单
                            postAddPutInStorage();
                        }else {
                            //修改入库单
                            postEditPutInStorage();
                        }
                    }else {
                        ToastUtils.shortToast(this,getResources().getString(R.string.connect_error));
                    }


                } else {
                    ToastUtils.shortToast(this, "请选择商品");
                }
            }else {
                ToastUtils.shortToast(this,getResources().getString(R.string.no_authority));
            }

        }else if (v==ll_add_goods){
            // The goods picker is started without a result code. New rows reach this screen
            // through the EventBus handler below, and data_list is passed so the picker knows the
            // current rows.
            if (!warehouse_id.isEmpty()){
                intent.setClass(AddPutInStorageActivity.this,WareHouseGoodsActivity.class);
                intent.putExtra("type",2);
                intent.putExtra("isQty",1);
                intent.putExtra("warehouse_id",warehouse_id);
                intent.putExtra("dataList",data_list);
                startActivity(intent);
            }else {
                ToastUtils.longToast(this,"请选择入库仓库");
            }
        }


    }

    /**
     * 增加入库单
     *
     */
    private void postAddPutInStorage() {
        // Re-reads the ids from the selection objects before posting. For example, a selected type
        // with cate_unit 1 is sent as income_type "1".
        if (supplier_data!=null) customer_id = supplier_data.getCustomer_id();
        if (unitMixListInfo!=null) income_type = unitMixListInfo.getCate_unit()+"";

        HashMap<String,String > params  = new HashMap<>();
        params.put("warehouse_id",warehouse_id);
        // The goods rows are sent as one JSON array string produced by Gson.
        params.put("detail",new Gson().toJson(data_list));
        params.put("customer_id",customer_id);
        params.put("income_type",income_type);
        params.put("income_description",et_mark.getText().toString().trim());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "incoming/add", new BaseCallBack<StoreToCargoSuccessModel>() {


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
                // State 1 sets RESULT_OK, clears the rows and deletes the draft before finishing.
                // State -1 only shows the message, and other states leave the form as it is.
                if (storeToCargoSuccessModel.getState() == 1) {
                    setResult(RESULT_OK);
                    ToastUtils.longToast(AddPutInStorageActivity.this,storeToCargoSuccessModel.getMsg());
                    data_list.clear();
                    // Deleting the draft means the next new order starts empty instead of
                    // restoring these saved rows.
                    GlobalInfo.getMap().remove(Income);
                    incomeGoodsListAdapter.notifyDataSetChanged();
                    finish();
                } else if (storeToCargoSuccessModel.getState() == -1) {
                    ToastUtils.longToast(AddPutInStorageActivity.this,storeToCargoSuccessModel.getMsg());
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
        },params);

    }

    /**
     * 修改入库单
     *
     */
    private void postEditPutInStorage() {
        // Sends the current fields as they stand, without re-reading the selection objects, and
        // adds income_id. No draft is touched in edit mode.
        HashMap<String,String > params  = new HashMap<>();
        params.put("warehouse_id",warehouse_id);
        params.put("income_id",income_id);
        params.put("detail",new Gson().toJson(data_list));
        params.put("customer_id",customer_id);
        params.put("income_type",income_type);
        params.put("income_description",et_mark.getText().toString().trim());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "incoming/save", new BaseCallBack<StoreToCargoSuccessModel>() {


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
                    ToastUtils.longToast(AddPutInStorageActivity.this,storeToCargoSuccessModel.getMsg());
                    data_list.clear();
                    incomeGoodsListAdapter.notifyDataSetChanged();
                    finish();
                } else if (storeToCargoSuccessModel.getState() == -1) {
                    ToastUtils.longToast(AddPutInStorageActivity.this,storeToCargoSuccessModel.getMsg());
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
        },params);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null when the request code is not the scanner's, so
        // warehouse and supplier results fall through to the checks below. A cancelled scan gives
        // null contents and adds nothing.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode,resultCode,data);
        if (result != null) {
            String conent = result.getContents();
            if (conent != null) {
                select_type = "goods_barcode";
                getGoodsList(conent);
            }
        }
        // Only RESULT_OK with data counts. A cancelled picker leaves the current warehouse or
        // supplier unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == WAREHOUSE_LIST_REQUEST_CODE) {
                dataBean = (WareHouseListModel.DataBean) data.getSerializableExtra("store_item");
                warehouse_id = dataBean.getWarehouse_id();
                tv_ware_name.setText(dataBean.getWarehouse_name());
                if (type==1){
                    acacheModel.warehouse_id = warehouse_id;
                    acacheModel.warehouse_name = dataBean.getWarehouse_name();
                    GlobalInfo.getMap().put(Income,acacheModel);
                }
            } else if (requestCode == SUPPLIER_LIST_REQUEST_CODE) {
                supplier_data = (SupplierListModel.DataBean) data.getSerializableExtra("supplier_data");
                // The supplier list returns an item with a select flag. When the flag is off the
                // supplier is cleared: customer_id goes back to "0" in memory, but the draft
                // stores an empty id and name.
                if (supplier_data.isSelect()){
                    tv_supplier_name.setText(supplier_data.getCustomer_name());
                    customer_id = supplier_data.getCustomer_id();
                    if (type==1){
                        acacheModel.gys_id = customer_id;
                        acacheModel.gys_name = supplier_data.getCustomer_name();
                    }
                }else {
                    customer_id = "0";
                    supplier_data = null;
                    tv_supplier_name.setText("");
                    if (type==1){
                        acacheModel.gys_id ="";
                        acacheModel.gys_name = "";
                    }
                }
                if (type==1) GlobalInfo.getMap().put(Income,acacheModel);


            }
        }

    }
    /**
     * Looks up one barcode at incoming/goodsunit for the chosen warehouse. State 1 merges the
     * returned row into data_list, state -3 is ignored silently, and any other state shows the
     * server message.
     */
    private void getGoodsList(String goods_barcode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("select_type", select_type);
        params.put("warehouse_id", warehouse_id);
        params.put("goods_barcode",goods_barcode);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "incoming/goodsunit", new BaseCallBack<GoodsSelectInfoModel>() {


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
                    //扫码后 查询添加到list中
                    for (int i = 0; i < data_list.size(); i++) {
                        GoodsUnitModel goodsUnitModel = data_list.get(i);
                        if (goodsSelectInfoModel.getData().getGoods_id().equals(goodsUnitModel.getGoods_id())) {
                            goodsSelectInfoModel.getData().setSku_unit_num(goodsUnitModel.getSku_unit_num());
                            goodsSelectInfoModel.getData().setBox_unit_num(goodsUnitModel.getBox_unit_num());
                            data_list.remove(goodsUnitModel);
                        }
                    }
                    // The scanned record is always appended last, whether it is new or replaces a
                    // matched row.
                    data_list.add(goodsSelectInfoModel.getData());
                    if (type==1){
                        acacheModel.list.clear();
                        acacheModel.list.addAll(data_list);
                        GlobalInfo.getMap().put(Income,acacheModel);
                    }
                    incomeGoodsListAdapter.notifyDataSetChanged();
                } else if (goodsSelectInfoModel.getState()==-3){

                }else {
                    ToastUtils.shortToast(AddPutInStorageActivity.this,goodsSelectInfoModel.getMsg());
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
        },params);

    }
    /**
     * Runs on the main thread because it changes the adapter's list. Only "add_wehouse_goods" and
     * "car_message" are handled; each replaces the whole list with the message's list, and other
     * messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(EventMessage message){
        if (message!=null){
            if (message.getMessage().equals("add_wehouse_goods")||message.getMessage().equals("car_message")){
                data_list.clear();
                data_list.addAll(message.getList());
                if (type==1){
                    acacheModel.list.clear();
                    acacheModel.list.addAll(data_list);
                    GlobalInfo.getMap().put(Income,acacheModel);
                }
                incomeGoodsListAdapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters to match the registration in initView.
        EventBus.getDefault().unregister(this);
        // Empties the static list so the next instance starts without these rows. The add-mode
        // draft stays in GlobalInfo's map, so initData can still restore it.
        data_list.clear();

        incomeGoodsListAdapter.notifyDataSetChanged();
    }
}
