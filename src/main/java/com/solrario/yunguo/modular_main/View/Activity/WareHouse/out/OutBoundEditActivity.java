/*
 * Loads one existing outbound order, lets the user change its warehouse, customer, outbound type
 * and goods, and posts the whole order back to the server. initData reads the order id and
 * requests "outbound/info", whose reply fills the ids, the labels and the shared goods list.
 * Warehouse and customer come back through onActivityResult, the type through a popup callback,
 * and added goods arrive as an EventBus message that is merged into the list by goods id. Saving
 * sends every field plus the list serialized as JSON to "outbound/edit" and finishes on success.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.out;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrario.yunguo.R;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.EventMessage;
import com.solrario.yunguo.Utils.GlobalDataUtil;
import com.solrario.yunguo.Utils.PopupWindowUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Adapter.LineAdapter;
import com.solrario.yunguo.modular_main.Adapter.ware.out.OutCheckAdapter;
import com.solrario.yunguo.modular_main.Model.AllotGoodsUnitModel;
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel;
import com.solrario.yunguo.modular_main.Model.OutCheckLookModel;
import com.solrario.yunguo.modular_main.Model.StoreToCargoSuccessModel;
import com.solrario.yunguo.modular_main.Model.SupplierListModel;
import com.solrario.yunguo.modular_main.Model.WareHouseListModel;
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel;
import com.solrario.yunguo.modular_main.View.Activity.GoodsActivity;
import com.solrario.yunguo.modular_main.View.Activity.SupplierListActivity;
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

//出库订单修改
public class OutBoundEditActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout back;
    private TextView mainTittle,tv_ware_name,tv_supplier_name,tv_put_in_type,tv_save;
    private LinearLayout ll_add_goods;
    private MyListView lv_goods;//商品
    private static final int WAREHOUSE_LIST_REQUEST_CODE = 179;
    private static final int SUPPLIER_LIST_REQUEST_CODE =180;
    private OutCheckAdapter outCheckAdapter;
    /**
     * Static and public, so the goods rows outlive this screen and can be reached from other
     * classes; initData replaces it with a fresh list, and both the back button and a successful
     * save clear it.
     */
    public static ArrayList<GoodsUnitModel> data_list = new ArrayList<>();//商品
    /**
     * Holds the warehouse last picked in the warehouse list; it stays null when the warehouse only
     * came from the loaded order.
     */
    private WareHouseListModel.DataBean dataBean;//仓库
    private SupplierListModel.DataBean supplier_data;
    private PopupWindowUtils popupWindowUtils;
    /**
     * Both start as empty strings; warehouse_id is filled by the info reply or a warehouse pick,
     * and adding goods is refused while it is still empty.
     */
    private String output_id="", warehouse_id="";
    private LineAdapter lineAdapter;
    private GoodsUnitMixModel.unitMixList unitMixListInfo;
    /**
     * Holds the outbound type code as text; it is sent to the server as "output_type" and is set
     * either from the loaded order or from the popup's cate_unit.
     */
    private String income_type="";//出库类型(数据)
    /**
     * Customer id sent on save; it is replaced whenever a customer is picked in the list.
     */
    private String customer_id="";
    @Override
    public int inflateView() {
        return R.layout.activity_out_bound_edit;
    }

    @Override
    public void initView() {
        // Registration happens before any data loads so that goods messages posted while this
        // screen is open are received; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        back = (LinearLayout) findViewById(R.id.back);//返回
        mainTittle = (TextView) findViewById(R.id.mainTittle);//标题
        tv_ware_name = (TextView) findViewById(R.id.tv_ware_name);//仓库
        tv_supplier_name = (TextView) findViewById(R.id.tv_supplier_name);//供应商
        tv_put_in_type = (TextView) findViewById(R.id.tv_put_in_type);//出库类型
        tv_save = (TextView) findViewById(R.id.tv_save);//保存
        ll_add_goods = (LinearLayout) findViewById(R.id.ll_add_goods);//选择商品
        lv_goods = (MyListView) findViewById(R.id.lv_goods);
    }

    @Override
    public void initData() {
        // Id of the order being edited; it is sent both to load the order and to save it.
        output_id=getIntent().getStringExtra("output_id");
        mainTittle.setText("出库修改");
        popupWindowUtils= new PopupWindowUtils(this);
        // The popup reports the chosen entry; its name becomes the label and its cate_unit,
        // converted to a string, becomes the type code sent on save.
        popupWindowUtils.setOnClickPopupWindow((printList, number) -> {
            tv_put_in_type.setText(printList.getUnit_name());
            income_type=printList.getCate_unit()+"";
        });
        // The adapter is built on this new list, so later changes must mutate the same list and
        // call notifyDataSetChanged rather than assign a new one.
        data_list = new ArrayList<>();
        outCheckAdapter = new OutCheckAdapter(this,data_list);//创建适配器
        lv_goods.setAdapter(outCheckAdapter);
        lv_goods.setOnItemClickListener((parent, view, position, id) -> {
            //获取点击的商品
            GoodsUnitModel goodsUnitModel = data_list.get(position);
            // The clicked row is copied field by field into the model the edit screen expects;
            // twelve fields are carried over.
            AllotGoodsUnitModel.allotGoodsUnitData item=new AllotGoodsUnitModel.allotGoodsUnitData();
            Intent intent=new Intent();
            item.setBox_unit_price(goodsUnitModel.getBox_unit_price());
            item.setSku_unit_price(goodsUnitModel.getSku_unit_price());
            item.setBox_sku_num(goodsUnitModel.getBox_sku_num());
            item.setBox_unit_num(goodsUnitModel.getBox_unit_num());
            item.setBox_unit_name(goodsUnitModel.getBox_unit_name());
            item.setSku_unit_name(goodsUnitModel.getSku_unit_name());
            item.setSku_unit_num(goodsUnitModel.getSku_unit_num());
            item.setGoods_name(goodsUnitModel.getGoods_name());
            item.setGoods_no(goodsUnitModel.getGoods_no());
            item.setGoods_id(goodsUnitModel.getGoods_id());
            item.setBox_unit_id(goodsUnitModel.getBox_unit_id());
            item.setSku_unit_id(goodsUnitModel.getSku_unit_id());
            // The "out_up" type and the current warehouse id go to the edit screen along with the
            // copied row.
            intent .putExtra("type","out_up");
            intent .putExtra("warehouse_id",warehouse_id);
            intent .putExtra("update_good_item",item);
            intent .setClass(this,OutGoodsEditActivity.class);
            startActivity(intent);
        });
        // The order loads only when the network check passes; otherwise a toast is shown and the
        // screen stays empty, with warehouse_id still empty.
        if (ConnectUtils.checkNetworkState(this)) {
            getOutData();
        } else {
            ToastUtils.longToast(this, getResources().getString(R.string.connect_error));
        }
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_ware_name.setOnClickListener(this);
        tv_supplier_name.setOnClickListener(this);
        tv_put_in_type.setOnClickListener(this);
        tv_save .setOnClickListener(this);
        ll_add_goods .setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One intent is built up front and filled only by the branches that start another screen.
        Intent intent = new Intent();
        if (v == back) {//返回
            // The static list is emptied before leaving so stale rows do not show up the next time
            // the list is used.
            data_list.clear();
            finish();
        } else if (v == tv_ware_name) {//仓库
            intent.putExtra("wareHouse", 2);
            intent.setClass(this, WareHouseActivity.class);
            startActivityForResult(intent, WAREHOUSE_LIST_REQUEST_CODE);
        }else if (v == tv_supplier_name) {//供应商
            intent.setClass(this, SupplierListActivity.class);
            startActivityForResult(intent, SUPPLIER_LIST_REQUEST_CODE);
        }else if (v == tv_put_in_type) {//出库类型
            // The popup is anchored under the type label and filled with the outbound type entries
            // from GlobalDataUtil.
            popupWindowUtils.showPop(tv_put_in_type, GlobalDataUtil.getUnit_out_data(),1);
        }else if (v == tv_save) {//保存
            // Saving needs three things in order: the OUT permission flag, at least one goods row,
            // and a working network; each failure shows its own toast.
            if (MyApplication.OUT){
                if (data_list.size() > 0) {
                    if (ConnectUtils.checkNetworkState(this)) {
                        postEditOut();
                    } else {
                        ToastUtils.longToast(this, getResources().getString(R.string.connect_error));
                    }
                } else {
                    ToastUtils.longToast(this, "请选择商品");
                }
            }else {
                ToastUtils.longToast(this, getResources().getString(R.string.no_authority));
            }
        }else if (v == ll_add_goods) {//添加商品
            // Goods can only be chosen once a warehouse id is known, because that id is passed to
            // the goods list.
            if (!warehouse_id.isEmpty()) {
                intent.setClass(OutBoundEditActivity.this, GoodsActivity.class);
                intent.putExtra("type", "out");//出库
                intent.putExtra("warehouse_id", warehouse_id);
                startActivity(intent);
            } else {
                ToastUtils.longToast(OutBoundEditActivity.this, "请选择入库仓库");
            }
        }
    }

    //提交修改
    private void postEditOut() {
        // All values are sent as strings; customer_id and income_type are sent even when they are
        // still empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("warehouse_id",warehouse_id);
        // The whole goods list is serialized with Gson as one JSON string under "detail".
        map.put("detail", new Gson().toJson(data_list));
        map.put("customer_id",customer_id);
        map.put("output_type",income_type);
        map.put("output_id",output_id);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "outbound/edit", new BaseCallBack<StoreToCargoSuccessModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                // The loading dialog shows before the request and is dismissed in the failure,
                // error and success callbacks alike.
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, StoreToCargoSuccessModel storeToCargoSuccessModel) {
                loadingDialog.dismiss();
                // State 1 means saved; state -1 shows the server message and keeps the screen
                // open; any other state only closes the dialog.
                if (storeToCargoSuccessModel.getState() == 1) {
                    // RESULT_OK is set before finish so a caller that started this screen for a
                    // result can tell the order changed.
                    setResult(RESULT_OK);
                    ToastUtils.longToast(OutBoundEditActivity.this, storeToCargoSuccessModel.getMsg());
                    // After a save the shared list is emptied and the adapter told, so no row
                    // carries over.
                    data_list.clear();
                    outCheckAdapter.notifyDataSetChanged();
                    finish();
                } else if (storeToCargoSuccessModel.getState() == -1) {
                    ToastUtils.longToast(OutBoundEditActivity.this, storeToCargoSuccessModel.getMsg());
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

        }, map);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks or picks that return no intent are ignored, leaving the current
        // warehouse and customer as they were.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == WAREHOUSE_LIST_REQUEST_CODE) {
                dataBean= (WareHouseListModel.DataBean) data.getSerializableExtra("store_item");
                // A new warehouse replaces the id used both for adding goods and for the save
                // request.
                warehouse_id=dataBean.getWarehouse_id();
                tv_ware_name.setText(dataBean.getWarehouse_name());
            }else if (requestCode == SUPPLIER_LIST_REQUEST_CODE ) {
                // The picked customer updates both the shown name and the id sent on save.
                supplier_data=(SupplierListModel.DataBean)data.getSerializableExtra("supplier_data");
                tv_supplier_name.setText(supplier_data.getCustomer_name());
                customer_id=supplier_data.getCustomer_id();
            }
        }
    }

    //获取出库信息
    private void getOutData() {
        HashMap<String, String> map = new HashMap<>();
        // Only the order id is needed to load the order's header and goods.
        map.put("output_id", output_id);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "outbound/info", new BaseCallBack<OutCheckLookModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();

            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, OutCheckLookModel outCheckLookModel) {
                loadingDialog.dismiss();
                if (outCheckLookModel.getState() == 1) {
                    //获取仓库，供应商，类型，商品通过接口赋值
                    warehouse_id=outCheckLookModel.getData().getWarehouse_id();
                    // Codes 1, 2, 4, 8 and 16 get a fixed label below; any other code keeps it as
                    // the value to send but leaves the type label as it was.
                    income_type=outCheckLookModel.getData().getOutput_type();
                    customer_id=outCheckLookModel.getData().getCustomer_id();
                    if (income_type .equals("1")) {
                        tv_put_in_type.setText("销售出库");
                    } else if (income_type .equals("2")) {
                        tv_put_in_type.setText("报损出库");
                    } else if (income_type .equals("4")) {
                        tv_put_in_type.setText("调拨出库");
                    } else if (income_type .equals("8")) {
                        tv_put_in_type.setText("批发出库");
                    }else if (income_type .equals("16")) {
                        tv_put_in_type.setText("退货出库");
                    }
                    tv_supplier_name .setText(outCheckLookModel.getData().getCustomer_name());
                    tv_ware_name .setText(outCheckLookModel.getData().getWarehouse_name());
                    // Loaded rows are appended to the shared list; since initData has just
                    // replaced it, this holds only this order's goods.
                    data_list.addAll(outCheckLookModel.getData().getGoods_list());
                    outCheckAdapter.notifyDataSetChanged();
                } else if (outCheckLookModel.getState() == -1) {
                    ToastUtils.longToast(OutBoundEditActivity.this, outCheckLookModel.getMsg());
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

        }, map);
    }

    //进行EventBus订阅。页面更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(EventMessage eventMessage) {
        if (eventMessage != null) {
            // Only messages named "out_wehouse_goods" change the list; any other message is
            // ignored.
            if (eventMessage.getMessage().equals("out_wehouse_goods")) {
                // Each incoming item is checked against every existing row; for example, with rows
                // for goods A and an event carrying A and B, A's counts and prices are overwritten
                // and B is appended, giving two rows.
                for (int i = 0; i < eventMessage.getListData().size(); i++) {
                    boolean had = false;
                    AllotGoodsUnitModel.allotGoodsUnitData s = eventMessage.getListData().get(i);
                    for (int j = 0; j < data_list.size(); j++) {
                        // Only the box and unit counts and prices are overwritten on a match;
                        // names, numbers and unit ids keep their old values, and every row with
                        // that goods id is updated.
                        if (s.getGoods_id().equals( data_list.get(j).getGoods_id())){
                            data_list.get(j).setSku_unit_num(s.getSku_unit_num());
                            data_list.get(j).setSku_unit_price(s.getSku_unit_price());
                            data_list.get(j).setBox_unit_num(s.getBox_unit_num());
                            data_list.get(j).setBox_unit_price(s.getBox_unit_price());
                            had=true;
                        }
                    }
                    // An item with no matching goods id is copied into a new row at the end of the
                    // list.
                    if (!had) {
                        GoodsUnitModel item = new GoodsUnitModel();
                        item.setBox_unit_price(s.getBox_unit_price());
                        item.setSku_unit_price(s.getSku_unit_price());
                        item.setBox_sku_num(s.getBox_sku_num());
                        item.setBox_unit_num(s.getBox_unit_num());
                        item.setBox_unit_name(s.getBox_unit_name());
                        item.setSku_unit_name(s.getSku_unit_name());
                        item.setSku_unit_num(s.getSku_unit_num());
                        item.setGoods_name(s.getGoods_name());
                        item.setGoods_no(s.getGoods_no());
                        item.setGoods_id(s.getGoods_id());
                        item.setBox_unit_id(s.getBox_unit_id());
                        item.setSku_unit_id(s.getSku_unit_id());
                        data_list.add(item);
                    }
                }
                // The list is redrawn once after the whole batch is merged, not once per item.
                outCheckAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in initView so the bus keeps no reference to
        // a destroyed screen.
        EventBus.getDefault().unregister(this);
    }


}
