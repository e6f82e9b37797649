/*
 * Edits an existing warehouse income (stock-in) record. initData posts the "income_id" extra to
 * incoming/info, fills the warehouse, supplier and type labels from the first returned row, and
 * appends every returned row to the shared static data_list that PutInEditAdapter displays. The
 * user can change the warehouse and supplier through result-returning screens and the type through
 * a popup, and an EventBus "income_wehouse_goods" message merges goods rows into the list by
 * goods_id. Saving posts the four id/type strings plus data_list as JSON to incoming/save. The
 * EventBus registration made in initView is released in onDestroy.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.income;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.solrario.yunguo.modular_main.Adapter.PutInEditAdapter;
import com.solrario.yunguo.modular_main.Model.AllotGoodsUnitModel;
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel;
import com.solrario.yunguo.modular_main.Model.IncomeEditModel;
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
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IncomeEditActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Static list shared with other screens, so it outlives this activity. It is cleared on back,
     * after a successful save and when a new edit screen starts, so the next load does not
     * append the fetched detail onto old rows.
     */
    public static ArrayList<GoodsUnitModel> data_list = new ArrayList<>();

    private PopupWindowUtils popupWindowUtils;
    private LinearLayout back,ll_add_goods;
    private TextView mainTittle, tv_ware_name, tv_supplier_name, tv_put_in_type, tv_save;
    private MyListView lv_goods;
    //定义请求码
    private final static int WAREHOUSE_LIST_REQUEST_CODE = 179;
    /**
     * The two codes must differ so that onActivityResult can tell a warehouse pick from a supplier
     * pick.
     */
    private final static int SUPPLIER_LIST_REQUEST_CODE = 180;

    private ListView popList;
    private PopupWindow window;
    private View conentView;
    private LineAdapter lineAdapter;

    /**
     * Each of these four strings starts empty, is filled from the loaded record, and can then be
     * overwritten by the user's picks; postEditPutInStorage sends whatever values they hold at
     * save time.
     */
    private String income_id = "";
    private SupplierListModel.DataBean supplier_data;
    private WareHouseListModel.DataBean dataBean;
    private PutInEditAdapter putInEditAdapter;
    private String warehouse_id = "";
    private String income_type = "";
    private String customer_id = "";

    private GoodsUnitMixModel.unitMixList unitMixListInfo;
    @Override
    public int inflateView() {
        return R.layout.activity_income_edit;
    }

    @Override
    public void initView() {
        //注册订阅者
        EventBus.getDefault().register(this);
        back = findViewById(R.id.back);
        mainTittle = findViewById(R.id.main_tittle);
        tv_ware_name = findViewById(R.id.tv_ware_name);
        tv_supplier_name = findViewById(R.id.tv_supplier_name);
        tv_put_in_type = findViewById(R.id.tv_put_in_type);
        tv_save = findViewById(R.id.tv_save);
        ll_add_goods = findViewById(R.id.ll_add_goods);
        lv_goods = findViewById(R.id.lv_goods);
    }

    @Override
    public void initData() {
        income_id = getIntent().getStringExtra("income_id");
        mainTittle.setText("入库修改");
        popupWindowUtils = new PopupWindowUtils(this);

        // A popup choice replaces both the label and income_type, which becomes the chosen item's
        // cate_unit as a string, overriding the code loaded from the server.
        popupWindowUtils.setOnClickPopupWindow(new PopupWindowUtils.OnClickPopupWindow() {
            @Override
            public void onItemPopupWindowListener(GoodsUnitMixModel.unitMixList unitMixList, int mPosition) {
                tv_put_in_type.setText(unitMixList.getUnit_name());
                income_type = unitMixList.getCate_unit()+"";
            }

        });
        data_list.clear();
        // The adapter gets the same static list instance, so later in-place changes to data_list
        // appear once setList or notifyDataSetChanged is called.
        putInEditAdapter = new PutInEditAdapter(this, data_list);
        lv_goods.setAdapter(putInEditAdapter);
        // Tapping a row copies its ids, names, quantities and prices into a new
        // AllotGoodsUnitModel item and opens IncomeAddGoodsActivity in "income_up" mode for the
        // current warehouse. The row itself is not touched here; changed values come back through
        // the EventBus handler, which matches rows by goods_id.
        lv_goods.setOnItemClickListener((parent, view, position, id) -> {
            GoodsUnitModel item = data_list.get(position);
            AllotGoodsUnitModel.allotGoodsUnitData modify = new AllotGoodsUnitModel.allotGoodsUnitData();
            Intent intent = new Intent();
            modify.setBox_unit_price(item.getBox_unit_price());
            modify.setSku_unit_price(item.getSku_unit_price());
            modify.setBox_sku_num(item.getBox_sku_num());
            modify.setBox_unit_num(item.getBox_unit_num());
            modify.setBox_unit_name(item.getBox_unit_name());
            modify.setSku_unit_name(item.getSku_unit_name());
            modify.setSku_unit_num(item.getSku_unit_num());
            modify.setGoods_name(item.getGoods_name());
            modify.setGoods_no(item.getGoods_no());
            modify.setGoods_id(item.getGoods_id());
            modify.setBox_unit_id(item.getBox_unit_id());
            modify.setSku_unit_id(item.getSku_unit_id());
            intent.putExtra("type", "income_up");
            intent.putExtra("warehouse_id", warehouse_id);
            intent.putExtra("update_good_item", modify);
            intent.setClass(IncomeEditActivity.this, IncomeAddGoodsActivity.class);
            startActivity(intent);
        });
        // Without a network connection only a toast is shown and nothing retries, so the screen
        // stays with empty labels and an empty list.
        if (ConnectUtils.checkNetworkState(this)) {
            getIncomeData();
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
        tv_save.setOnClickListener(this);
        ll_add_goods.setOnClickListener(this);
    }

    private void getIncomeData() {
        Map<String, String> params = new HashMap<>();
        params.put("income_id", income_id);

        // The loading dialog is shown before the request, and each completion path (failure, error
        // or success) dismisses it.
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "incoming/info", new BaseCallBack<IncomeEditModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, IncomeEditModel incomeEditModel) {
                loadingDialog.dismiss();
                // State 1 fills the screen, state -1 shows the server's message, and any other
                // state leaves the screen unchanged with no feedback.
                if (incomeEditModel.getState() == 1) {
                    // The header fields come only from element 0, so this branch relies on a
                    // state-1 response carrying at least one row.
                    warehouse_id = incomeEditModel.getData().get(0).getWarehouse_id();
                    income_type = incomeEditModel.getData().get(0).getIncome_type();
                    customer_id = incomeEditModel.getData().get(0).getCustomer_id();
                    // Only codes "1", "2" and "4" map to a label; any other code leaves the label
                    // as it was while income_type still holds that code for saving.
                    if (income_type.equals("1")) {
                        tv_put_in_type.setText("采购入库");

                    } else if (income_type.equals("2")) {
                        tv_put_in_type.setText("退货入库");
                    } else if (income_type.equals("4")) {

                        tv_put_in_type.setText("调拨入库");
                    }
                    tv_supplier_name.setText(incomeEditModel.getData().get(0).getCustomer_name());
                    tv_ware_name.setText(incomeEditModel.getData().get(0).getWarehouse_name());
                    // The same rows that supplied the header fields are also the goods lines, so
                    // every returned element becomes one list entry.
                    data_list.addAll(incomeEditModel.getData());
                    putInEditAdapter.setList(data_list);
                }else if (incomeEditModel.getState() == -1) {
                    ToastUtils.longToast(IncomeEditActivity.this,incomeEditModel.getMsg());
                }
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onEror(Call call, int id, Exception e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onResponse(Response response) {

            }
        }, params);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        if (v == back) {
            data_list.clear();
            finish();
        } else if (v == tv_ware_name) {
            intent.putExtra("wareHouse",2);
            intent.setClass(this, WareHouseActivity.class);
            startActivityForResult(intent, WAREHOUSE_LIST_REQUEST_CODE);
        }else if (v == tv_supplier_name) {
            intent.setClass(this, SupplierListActivity.class);
            startActivityForResult(intent, SUPPLIER_LIST_REQUEST_CODE);
        }else if (v == tv_put_in_type) {
            popupWindowUtils.showPop(tv_put_in_type, GlobalDataUtil.getUnit_mix_data(), 1);
        }else if (v == tv_save) {
            // Saving is gated in order: the MyApplication.INCOME permission flag, then a non-empty
            // goods list, then network availability. Each failed check shows its own toast and
            // sends nothing.
            if (MyApplication.INCOME) {
                if (data_list.size() > 0) {
                    if (ConnectUtils.checkNetworkState(IncomeEditActivity.this)) {
                        postEditPutInStorage();
                    } else {
                        ToastUtils.longToast(this, getResources().getString(R.string.connect_error));
                    }
                }else {
                    ToastUtils.longToast(this, "请选择商品");
                }
            }else {
                ToastUtils.longToast(this, getResources().getString(R.string.no_authority));
            }

        }else if (v == ll_add_goods) {
            // Adding goods needs a warehouse id, since the goods screen receives it. The id is
            // normally set by the loaded record, so it is empty only if loading has not succeeded
            // and no warehouse was picked.
            if (!warehouse_id.isEmpty()) {
                intent.setClass(this, GoodsActivity.class);
                intent.putExtra("type","income");
                intent.putExtra("warehouse_id", warehouse_id);
                startActivity(intent);
            } else {
                ToastUtils.longToast(this, "请选择入库仓库");
            }
        }
    }

    private void postEditPutInStorage() {
        Map<String, String> params = new HashMap<>();
        params.put("warehouse_id", warehouse_id);
        params.put("income_id", income_id);
        // The whole goods list travels as one JSON string in the form parameters alongside the
        // header ids.
        params.put("detail", new Gson().toJson(data_list));
        params.put("customer_id", customer_id);
        params.put("income_type", income_type);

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
                // On success the caller receives RESULT_OK, and the shared list is cleared before
                // finish so the next screen using data_list starts empty.
                if (storeToCargoSuccessModel.getState() == 1) {
                    setResult(RESULT_OK);
                    ToastUtils.longToast(IncomeEditActivity.this, storeToCargoSuccessModel.getMsg());
                    data_list.clear();
                    putInEditAdapter.notifyDataSetChanged();
                    finish();
                } else if (storeToCargoSuccessModel.getState() == -1) {
                    ToastUtils.longToast(IncomeEditActivity.this, storeToCargoSuccessModel.getMsg());
                }
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onEror(Call call, int id, Exception e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onResponse(Response response) {

            }
        }, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, or results without data, are ignored and leave the previous ids and
        // labels in place.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == WAREHOUSE_LIST_REQUEST_CODE) {
                    dataBean = (WareHouseListModel.DataBean) data.getSerializableExtra("store_item");
                    // Only the warehouse id and label change here; goods rows already in data_list
                    // stay in the list after a warehouse switch.
                    warehouse_id = dataBean.getWarehouse_id();
                    tv_ware_name.setText(dataBean.getWarehouse_name());
                } else if (requestCode == SUPPLIER_LIST_REQUEST_CODE) {
                    supplier_data = (SupplierListModel.DataBean) data.getSerializableExtra("supplier_data");
                    tv_supplier_name.setText(supplier_data.getCustomer_name());
                    // The supplier id goes into customer_id, which the save request sends.
                    customer_id = supplier_data.getCustomer_id();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(EventMessage refresh_data) {
        if (refresh_data != null) {
            // Only messages tagged "income_wehouse_goods" are handled; any other message is
            // ignored.
            if (refresh_data.getMessage().equals("income_wehouse_goods")) {
                // The merge walks each incoming item. Every existing row with the same goods_id
                // gets its sku/box quantities and prices overwritten, while names and unit ids are
                // kept, and flag records that a match happened. An unmatched item is appended as a
                // new GoodsUnitModel. For example, with rows A and B, an event carrying A and C
                // updates A's numbers, leaves B alone and appends C, giving A, B, C.
                boolean flag = false;
                for (int i = 0; i < refresh_data.getListData().size(); i++) {
                    AllotGoodsUnitModel.allotGoodsUnitData datum = refresh_data.getListData().get(i);
                    // flag is reset per incoming item so that one item's match cannot stop the
                    // next item from being appended.
                    flag = false;
                    for (int j = 0; j < data_list.size(); j++) {
                        if (datum.getGoods_id().equals(data_list.get(j).getGoods_id())) {
                            data_list.get(j).setSku_unit_num(datum.getSku_unit_num());
                            data_list.get(j).setSku_unit_price(datum.getSku_unit_price());
                            data_list.get(j).setBox_unit_num(datum.getBox_unit_num());
                            data_list.get(j).setBox_unit_price(datum.getBox_unit_price());
                            flag = true;
                        }
                    }
                    // A new object is built on every pass, but it is only added to the list when
                    // no row matched.
                    GoodsUnitModel add = new GoodsUnitModel();
                    if (!flag) {
                        add.setBox_unit_price(datum.getBox_unit_price());
                        add.setSku_unit_price(datum.getSku_unit_price());
                        add.setBox_sku_num(datum.getBox_sku_num());
                        add.setBox_unit_num(datum.getBox_unit_num());
                        add.setBox_unit_name(datum.getBox_unit_name());
                        add.setSku_unit_name(datum.getSku_unit_name());
                        add.setSku_unit_num(datum.getSku_unit_num());
                        add.setGoods_name(datum.getGoods_name());
                        add.setGoods_no(datum.getGoods_no());
                        add.setGoods_id(datum.getGoods_id());
                        add.setBox_unit_id(datum.getBox_unit_id());
                        add.setSku_unit_id(datum.getSku_unit_id());
                        data_list.add(add);
                    }
                }
                // Passing the same list back makes the adapter redraw with the merged rows.
                putInEditAdapter.setList(data_list);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register call in initView; without it EventBus would keep
        // referencing and delivering events to this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
