/*
 * Builds and submits a stock-loss report for one warehouse. The user picks a warehouse and a loss
 * reason, adds goods through a picker screen or a barcode scan, and edits each row's quantities in
 * a dialog; the rows are then posted as JSON to "loss/add" or "loss/edit". The `type` extra
 * chooses the mode: 2 loads an existing report by `loss_id` from "loss/info", and any other value
 * starts a new report, restoring a draft kept in the `GlobalInfo` map under the "LOSS" key. The
 * static `data_list` holds the goods rows and backs the adapter, and goods lists posted over
 * EventBus replace it. In new mode every change to the rows, warehouse or remark is copied into
 * the draft, so reopening the screen keeps unfinished work. initData depends on getData having set
 * `type` and `loss_id`, and on initView having bound the views.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.loss;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.solrario.yunguo.Widget.OrderTypeDialog;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.GlobalInfo;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_main.Adapter.LossGoodsListAdapter;
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel;
import com.solrario.yunguo.modular_main.Model.LossCateModel;
import com.solrario.yunguo.modular_main.Model.LossInfoModel;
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

//报损单添加
public class LossReportAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the warehouse picker, checked in onActivityResult. Scanner results come
     * through the same callback but are recognised separately by
     * IntentIntegrator.parseActivityResult.
     */
    private static final int WAREHOUSE_LIST_REQUEST_CODE = 179;

    private RelativeLayout back;
    private TextView mainTittle;
    private TextView tv_ware_name;
    private TextView tv_loss_report_type; //报损类型
    private TextView tv_save;
    private LinearLayout ll_add_goods;
    private MyListView lv_goods;//商品列表
    private EditText et_mark;//备注
    private UserDataModel.userInfo userInfo;
    private LossGoodsListAdapter lossGoodsListAdapter;
    private ArrayList<UserDataModel.userInfo.wareHouseList> shopData; //全部仓库数据
    /**
     * Currently chosen warehouse. It is passed back to the picker as "data" each time the picker
     * opens, and replaced by the picker's "store_item" result.
     */
    private WareHouseListModel.DataBean dataBean; //选择的仓库
    /**
     * Draft of a new report (warehouse, remark, goods) kept in the GlobalInfo map. It stays null
     * in edit mode, so every write to it is guarded by type == 1 or a null check.
     */
    private AcacheModel acacheModel; //缓存
    private static final String Loss = "LOSS";//添加报损缓存
    /**
     * Id of the report being edited. It is only sent to the server in edit mode.
     */
    private String loss_id = "";//报损单id
    private LinearLayout ll_q_card;//二维码扫描标示
    private ImageView iv_loss_cate_more;//报损类型更多
    private EditDialog editDialog;
    /**
     * Empty until a warehouse is known. Scanning and adding goods are refused while it is empty,
     * because both send it to the server.
     */
    private String warehouse_id = "";//报损仓库id
    /**
     * Static, so the rows outlive this activity instance. For that reason it is cleared on back,
     * on a successful add and in onDestroy, so that the next opening does not show stale rows.
     */
    public static ArrayList<GoodsUnitModel> data_list = new ArrayList<>();
    private int type = 1;//type == 1 是新增  type == 2 是修改
    // 报损原因选择
    private ArrayList<GoodsUnitMixModel.unitMixList> lossCateList = new ArrayList<>();
    /**
     * Chosen loss reason. A category's id is stored in unit_id and its name in unit_name, so
     * OrderTypeDialog can treat categories like units. When it is null or has no id, saving sends
     * "0".
     */
    private GoodsUnitMixModel.unitMixList lossCateSelect;

    @Override
    public int inflateView() {
        return R.layout.activity_loss_report_add;
    }

    @Override
    public void getData() {
        // A missing extra falls back to 1, which means new-report mode.
        type = getIntent().getIntExtra("type",1);
        // Null when the caller passes no id, which is the usual case in new mode, where it is
        // never sent.
        loss_id = getIntent().getStringExtra("loss_id");
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy. Goods chosen on other screens reach
        // EventBus(...) only while this screen exists.
        EventBus.getDefault().register(this);
        back = findViewById(R.id.rl_back);
        mainTittle = findViewById(R.id.main_title);
        tv_ware_name = findViewById(R.id.tv_ware_name);
        tv_loss_report_type = findViewById(R.id.tv_loss_report_type);
        iv_loss_cate_more = findViewById(R.id.iv_loss_cate_more);
        tv_save = findViewById(R.id.tv_save);
        ll_add_goods = findViewById(R.id.ll_add_goods);
        lv_goods = findViewById(R.id.lv_goods);
        ll_q_card = findViewById(R.id.ll_q_card);
        et_mark = findViewById(R.id.et_mark);
    }

    @Override
    public void initData() {
        // The adapter wraps the same list instance, so every later mutation of data_list must be
        // followed by notifyDataSetChanged to show up.
        lossGoodsListAdapter = new LossGoodsListAdapter(this,data_list);
        lv_goods.setAdapter(lossGoodsListAdapter);
        if (type == 2){
            mainTittle.setText("修改报损单");
            if (ConnectUtils.checkNetworkState(this)){
                getListDetails();//获取报损单详情
            }else{
                ToastUtils.longToast(this,getResources().getString(R.string.connect_error));
            }
        }else{
            mainTittle.setText("新增报损");
            // Restores a saved draft when one exists. Otherwise a fresh draft is created so later
            // writes never hit a null draft.
            acacheModel = GlobalInfo.getMap().get(Loss);
            if (acacheModel != null){
                tv_ware_name.setText(acacheModel.warehouse_name);
                warehouse_id = acacheModel.warehouse_id;
                // The DataBean is rebuilt from the draft so the warehouse picker can show the
                // restored warehouse as the current choice.
                dataBean = new WareHouseListModel.DataBean();
                dataBean.setWarehouse_id(warehouse_id);
                dataBean.setWarehouse_name(acacheModel.warehouse_name);
                et_mark.setText(acacheModel.remark);
                // The cursor moves to the end of the restored remark. The null check matters
                // because length() on a null remark would throw.
                if (acacheModel.remark != null){
                    et_mark.setSelection(acacheModel.remark.length());
                }
                // The list is cleared before loading the draft, because the static list could
                // still hold rows and addAll would duplicate them.
                data_list.clear();
                data_list.addAll(acacheModel.list);
                lossGoodsListAdapter.notifyDataSetChanged();
            }else{
                acacheModel = new AcacheModel();
            }
        }
        //获取报损类型数据
        getCateInfo();
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_ware_name.setOnClickListener(this);
        tv_loss_report_type.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        ll_add_goods.setOnClickListener(this);

        lv_goods.setOnItemClickListener((adapterView, view, i, l) -> {
            // Ignores taps while an edit dialog is already open, so two dialogs never edit rows at
            // once.
            if(editDialog != null){
                if (editDialog.isShowing()){
                    return;
                }
            }
            GoodsUnitModel model = lossGoodsListAdapter.getItem(i);
            editDialog = new EditDialog(this);
            editDialog.setStatus(1);
            editDialog.setIsQty(4);
            editDialog.setTitlePrice("报损价");
            // The dialog gets the row object itself. Its listener below only refreshes the list
            // and re-copies data_list, so the edited values must already be in that object when
            // the listener fires.
            editDialog.setGoodsUnitModel(model);
            editDialog.show();
            editDialog.setListener(goodsUnitModel -> {
                lossGoodsListAdapter.notifyDataSetChanged();
                editDialog.dismiss();
                // Only new reports keep a draft. Edits to an existing report are not cached.
                if (type == 1){
                    acacheModel.list.clear();
                    acacheModel.list.addAll(data_list);
                    GlobalInfo.getMap().put(Loss,acacheModel);
                }
            });
        });
        //商品删除监听
        lossGoodsListAdapter.setListener(arraylist->{
            // Receives the rows left after a deletion. The draft is null in edit mode, hence the
            // guard.
            if (acacheModel != null){
                if (type == 1){
                    acacheModel.list.clear();
                    acacheModel.list.addAll(arraylist);
                    GlobalInfo.getMap().put(Loss,acacheModel);//缓存数据
                }

            }
        });
        //二维码扫描
        ll_q_card.setOnClickListener(view -> {
            // Scanning waits until a warehouse is chosen, because the barcode lookup in
            // getGoodsList is scoped to warehouse_id.
            if(!warehouse_id.isEmpty()){
                IntentIntegrator intentIntegrator = new IntentIntegrator(LossReportAddActivity.this);
                // The extra is forwarded to ScanActivity, and the scanned text returns in
                // onActivityResult.
                intentIntegrator.addExtra("type",2);
                intentIntegrator.setCaptureActivity(ScanActivity.class);
                intentIntegrator.setOrientationLocked(false);
                intentIntegrator.initiateScan();
            }else{
                ToastUtils.longToast(this,"请选择要货仓库");
            }
        });

        EditVerUtil editVerUtil = new EditVerUtil(this);
        // The remark field's input is restricted by EditVerUtil's filter.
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
                // Only non-blank text is written to the draft. Emptying the field or entering only
                // spaces leaves the last saved remark in the draft.
                if (type == 1){
                    if (s.toString().trim().length() > 0){
                        acacheModel.remark = s.toString();
                        GlobalInfo.getMap().put(Loss,acacheModel);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // One Intent object serves whichever branch runs. Only the branches that start a screen
        // fill it.
        Intent intent = new Intent();
        if (view == back){
            // Leaving by the back button empties the shared row list. In new mode the rows still
            // survive in the draft.
            data_list.clear();
            finish();
        }else if (view == tv_ware_name){  //选择仓库
            if (type == 2){
                // Edit mode opens the picker directly and passes the current warehouse so it can
                // be preselected. The choice comes back as "store_item" under
                // WAREHOUSE_LIST_REQUEST_CODE.
                intent.putExtra("wareHouse",2);
                intent.putExtra("data",dataBean);
                intent.setClass(this,WareHouseActivity.class);
                startActivityForResult(intent,WAREHOUSE_LIST_REQUEST_CODE);
            }else{
                if (acacheModel == null){
                    if (shopData.size() > 0){
                        intent.putExtra("wareHouse",2);
                        intent.putExtra("data",dataBean);
                        intent.setClass(this,WareHouseActivity.class);
                        startActivityForResult(intent,WAREHOUSE_LIST_REQUEST_CODE);
                    }else if (shopData.size() == 0){
                        ToastUtils.shortToast(this,"您还没有仓库，请添加仓库");
                    }
                }else{
                    intent.putExtra("wareHouse",2);
                    intent.putExtra("data",dataBean);
                    intent.setClass(this,WareHouseActivity.class);
                    startActivityForResult(intent,WAREHOUSE_LIST_REQUEST_CODE);
                }
            }

        }else if (view == tv_loss_report_type){  //选择报损类型
            // lossCateList is filled asynchronously by getCateInfo. A tap before that response, or
            // after an empty response, shows the "no loss types" toast instead of the dialog.
            if (lossCateList != null){
                if (lossCateList.size() != 0){
                    OrderTypeDialog orderTypeDialog = new OrderTypeDialog(this,"选择报损类型");
                    orderTypeDialog.setSku(true);
                    orderTypeDialog.setList(lossCateList);
                    // The current choice is passed in so the dialog can mark it.
                    orderTypeDialog.setGoodsTypeList(lossCateSelect);
                    orderTypeDialog.show();
                    orderTypeDialog.setListener(baseType->{
                        // The pick is only kept in memory and shown. It is sent as loss_cate on
                        // save and is not written to the draft.
                        lossCateSelect = baseType;
                        tv_loss_report_type.setText(lossCateSelect.getUnit_name());
                    });
                }else{
                    ToastUtils.longToast(this,"暂无报损类型，请前往后台设置");
                }
            }else{
                ToastUtils.longToast(this,"暂无报损类型，请前往后台设置");
            }
        }else if (view == tv_save){ // 保存报损单
            // Saving requires the LOSS permission flag, at least one goods row and a network
            // connection, checked in that order. Type 2 edits the existing report and any other
            // type adds a new one.
            if (MyApplication.LOSS){
                if (data_list.size() > 0){
                    if (ConnectUtils.checkNetworkState(this)){
                        if (type == 2){
                            // Edit mode updates the report named by loss_id.
                            editTakeStock();
                        }else{
                            postAdd();
                        }

                    }else{
                        ToastUtils.longToast(this,getResources().getString(R.string.connect_error));
                    }
                }else{
                    ToastUtils.longToast(this,"请选择商品");
                }
            }else{
                ToastUtils.longToast(this,getResources().getString(R.string.no_authority));
            }
        }else if(view == ll_add_goods){
            //添加商品
            if(!warehouse_id.isEmpty()){
                // The current rows go along as "dataList" so the picker knows what is already
                // chosen. No request code is used, so the picked goods can only come back by other
                // means, such as the EventBus handler below, which replaces data_list.
                intent.setClass(this, WareHouseGoodsActivity.class);
                intent.putExtra("type",2);
                intent.putExtra("isQty",4);
                intent.putExtra("warehouse_id",warehouse_id);
                intent.putExtra("dataList",data_list);
                startActivity(intent);
            }else{
                ToastUtils.longToast(this,"请选择报损仓库");
            }

        }
    }

    //获取报损单详情
    private void getListDetails() {
        HashMap<String, String> params = new HashMap<>();
        // Requests the stored report so its warehouse, reason, goods and remark can fill the form.
        params.put("loss_id",loss_id);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "loss/info", new BaseCallBack<LossInfoModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                // getCateInfo can be in flight at the same moment, so the loading dialog is only
                // shown when it is not already up.
                if (!loadingDialog.isShowing()){
                    loadingDialog.show();
                }
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, LossInfoModel model) {
                loadingDialog.dismiss();
                // State 1 is success. For -3 no toast is shown; any other state shows the server
                // message.
                if (model.getState() == 1){
                    if (model.getData() != null){
                        warehouse_id = model.getData().getWarehouse_id();//报损仓库id
                        tv_ware_name.setText(model.getData().getWarehouse_name());//仓库
                        tv_loss_report_type.setText(model.getData().getCate_name());//报损类型
                        // Rebuilds the chosen warehouse from the report, marked as selected, so
                        // the picker opens with it chosen. Only the id and the selection flag are
                        // set here.
                        dataBean = new WareHouseListModel.DataBean();
                        dataBean.setWarehouse_id(warehouse_id);
                        dataBean.setSelect(true);
                        //商品列表
                        data_list.addAll(model.getData().getGoods_list());
                        //备注
                        et_mark.setText(model.getData().getLoss_description());
                        // Refreshes after the report's goods are appended. They are appended
                        // without clearing, relying on data_list having been emptied when the
                        // previous screen closed.
                        lossGoodsListAdapter.notifyDataSetChanged();
                        // A non-empty loss_cate becomes the current reason, so saving resends it
                        // unchanged unless the user picks another. Otherwise the selection stays
                        // null and "0" is sent.
                        if (!model.getData().getLoss_cate().isEmpty()){
                            lossCateSelect = new GoodsUnitMixModel.unitMixList();
                            lossCateSelect.setUnit_id(model.getData().getLoss_cate());
                            lossCateSelect.setUnit_name(model.getData().getCate_name());
                        }
                    }
                }else if (model.getState() != -3){
                    ToastUtils.longToast(LossReportAddActivity.this,model.getMsg());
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
        },params);
    }

    //修改报损单
    private void editTakeStock() {
        HashMap<String, String> params = new HashMap<>();
        // Edit payload: the report id, the warehouse, all rows as Gson JSON, the trimmed remark
        // and the reason id.
        params.put("loss_id",loss_id);
        params.put("warehouse_id",warehouse_id);
        params.put("detail",new Gson().toJson(data_list));
        params.put("loss_description",et_mark.getText().toString().trim());//备注
        // The reason id falls back to "0" when none is chosen or the id is null or empty. For
        // example, a selected id "5" is sent as "5", and no selection is sent as "0".
        params.put("loss_cate",lossCateSelect != null && lossCateSelect.getUnit_id()!= null && !lossCateSelect.getUnit_id().isEmpty()?lossCateSelect.getUnit_id():"0");//损耗原因
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "loss/edit", new BaseCallBack<StoreToCargoSuccessModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, StoreToCargoSuccessModel model) {
                loadingDialog.dismiss();
                // On success the caller gets RESULT_OK and the screen closes. The rows are emptied
                // later by onDestroy.
                if (model.getState() == 1){
                    setResult(RESULT_OK);
                    ToastUtils.longToast(LossReportAddActivity.this,model.getMsg());
                    finish();
                }else if (model.getState() != -3){
                    ToastUtils.longToast(LossReportAddActivity.this,model.getInfo());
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
        },params);
    }

    //新增报损单
    private void postAdd(){
        // Same payload as the edit request, minus loss_id, because the server creates a new
        // report.
        HashMap<String, String> params = new HashMap<>();
        params.put("warehouse_id",warehouse_id);
        params.put("detail",new Gson().toJson(data_list));
        params.put("loss_description",et_mark.getText().toString().trim());
        params.put("loss_cate",lossCateSelect != null && lossCateSelect.getUnit_id()!= null && !lossCateSelect.getUnit_id().isEmpty()?lossCateSelect.getUnit_id():"0");//损耗原因
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "loss/add", new BaseCallBack<StoreToCargoSuccessModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, StoreToCargoSuccessModel model) {
                loadingDialog.dismiss();
                // On success the rows are cleared and the draft is removed, so the next new report
                // starts blank.
                if (model.getState() == 1){
                    setResult(RESULT_OK);
                    ToastUtils.longToast(LossReportAddActivity.this,model.getMsg());
                    data_list.clear();
                    GlobalInfo.getMap().remove(Loss);
                    finish();
                }else if (model.getState() == -1){
                    ToastUtils.longToast(LossReportAddActivity.this,model.getMsg());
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
        },params);
    }

    //获取报损类型
    private void getCateInfo() {
        // Sent with no parameters; the server returns all loss categories.
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "loss/cateinfo", new BaseCallBack<LossCateModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                if (!loadingDialog.isShowing()){
                    loadingDialog.show();
                }
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, LossCateModel model) {
                loadingDialog.dismiss();
                if (model.getState() == 1){
                    if (model.getData() != null){
                        // Cleared first so a repeated load replaces the list instead of appending
                        // to it.
                        lossCateList.clear();
                        // Each category is converted into the unit model, with cate_id stored as
                        // unit_id and cate_name as unit_name, because the selection dialog works
                        // with that model.
                        for (LossCateModel.DataBean dataBean:model.getData()){
                            GoodsUnitMixModel.unitMixList lossCate = new GoodsUnitMixModel.unitMixList();
                            lossCate.setUnit_id(dataBean.getCate_id());
                            lossCate.setUnit_name(dataBean.getCate_name());
                            lossCateList.add(lossCate);
                        }
                        if (lossCateList != null){
                            if (lossCateList.size() > 0){
                                // The "more" arrow only appears once at least one category exists,
                                // which signals that the reason field can be tapped.
                                iv_loss_cate_more.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }else if (model.getState() != -3){
                    ToastUtils.longToast(LossReportAddActivity.this,model.getMsg());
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
        },params);
    }

    /**
     * Runs on the main thread because it changes the list and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(EventMessage message){
        if (message != null){
            // Both message kinds carry a complete goods list, which replaces data_list rather than
            // being merged into it.
            if (message.getMessage().equals("add_wehouse_goods") || message.getMessage().equals("car_message")){
                data_list.clear();
                data_list.addAll(message.getList());
                lossGoodsListAdapter.notifyDataSetChanged();
                // In new mode the replacement list is also copied into the draft.
                if (type == 1){
                    acacheModel.list.clear();
                    acacheModel.list.addAll(data_list);
                    GlobalInfo.getMap().put(Loss,acacheModel);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered before clearing, so no event can refill the static list after this screen
        // is gone.
        EventBus.getDefault().unregister(this);
        // The static list would otherwise keep these rows for the next instance of this screen.
        data_list.clear();
        lossGoodsListAdapter.notifyDataSetChanged();
    }

    //按扫描的条码获取商品
    private void getGoodsList(String code) {
        HashMap<String, String> map = new HashMap<>();
        // Looks up a single goods item by barcode within the chosen warehouse.
        map.put("select_type", "goods_barcode");
        map.put("warehouse_id", warehouse_id);//仓库id
        map.put("goods_barcode", code);//条码
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "loss/goodsunit", new BaseCallBack<GoodsSelectInfoModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, GoodsSelectInfoModel model) {
                loadingDialog.dismiss();
                if (model.getState() == 1) {
                    // If the scanned goods is already listed, its SKU and box quantities are
                    // copied onto the returned model and the old row is removed before the new one
                    // is appended. For example, with rows [A, B], scanning B gives [A, B'], where
                    // B' has B's quantities.
                    for (int i = 0; i < data_list.size(); i++) {
                        GoodsUnitModel goodsUnitModel = data_list.get(i);
                        if (model.getData().getGoods_id().equals(goodsUnitModel.getGoods_id())) {
                            model.getData().setSku_unit_num(goodsUnitModel.getSku_unit_num());
                            model.getData().setBox_unit_num(goodsUnitModel.getBox_unit_num());
                            data_list.remove(goodsUnitModel);
                        }
                    }
                    data_list.add(model.getData());
                    // In new mode the updated rows are also copied into the draft.
                    if (type == 1){
                        acacheModel.list.clear();
                        acacheModel.list.addAll(data_list);
                        GlobalInfo.getMap().put(Loss,acacheModel);
                    }
                    lossGoodsListAdapter.notifyDataSetChanged();
                } else if (model.getState() != -3) {
                    ToastUtils.shortToast(LossReportAddActivity.this, model.getMsg());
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
        }, map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //条码扫描
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            String conent = result.getContents();
            // The contents are null when the scan is cancelled, so no lookup is made.
            if (conent != null) {
                getGoodsList(conent);
            }
        }

        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case WAREHOUSE_LIST_REQUEST_CODE:
                    // The picker returns the chosen warehouse as a Serializable under
                    // "store_item".
                    dataBean = (WareHouseListModel.DataBean) data.getSerializableExtra("store_item");
                    // Switching the warehouse keeps the rows already listed.
                    warehouse_id = dataBean.getWarehouse_id();
                    tv_ware_name.setText(dataBean.getWarehouse_name());
                    // In new mode the chosen warehouse's id and name are saved to the draft so
                    // reopening restores them.
                    if (type == 1){
                        acacheModel.warehouse_id = warehouse_id;
                        acacheModel.warehouse_name = dataBean.getWarehouse_name();
                        GlobalInfo.getMap().put(Loss,acacheModel);
                    }
                    break;
            }
        }
    }
}
