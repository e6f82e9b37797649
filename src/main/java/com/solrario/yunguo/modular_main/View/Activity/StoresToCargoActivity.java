/*
 * A screen for building a store's goods request against one warehouse, either as a new request
 * (type 1) or as an edit of an existing one (type 2, keyed by pre_id). Rows in data_list feed the
 * list adapter and come from three places: the goods picker via EventBus messages, a barcode scan
 * looked up by getGoodsList, or, when editing, the server's stored request. In new mode every
 * change is mirrored into an AcacheModel kept in the GlobalInfo map under "STORE", so the draft
 * can be restored on the next visit; it is removed after a successful add. Saving sends the rows
 * as JSON to prequest/add or prequest/edit. getData must run before initView and initData, because
 * both branch on the type it reads.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.luck.picture.lib.R;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.Utils.AppManager;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.DateDialog;
import com.solrario.yunguo.Utils.DateUtils;
import com.solrario.yunguo.Utils.EditVerUtil;
import com.solrario.yunguo.Utils.EventMessage;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.EditDialog;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.GlobalInfo;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_main.Adapter.BuyGoodsListAdapter;
import com.solrario.yunguo.modular_main.Model.StoreToCargoSuccessModel;
import com.solrario.yunguo.modular_main.Model.WareHouseListModel;
import com.solrario.yunguo.modular_main.Model.cache.AcacheModel;
import com.solrario.yunguo.modular_main.Model.procurement.AllotDetailModel;
import com.solrario.yunguo.modular_main.Model.procurement.GoodsSelectInfoModel;
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.ware.WareHouseActivity;
import com.solrario.yunguo.modular_main.View.Activity.procurement.goods.GoodsListActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles taps for most of the header and form views in onClick; list rows use their own listener
 * set in initData.
 */
public class StoresToCargoActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private LinearLayout back;
    private TextView secondTittle;
    private TextView tv_save;
    private TextView tv_goods_name, tv_time, tv_title;
    private MyListView lv_goods;
    private ArrayList<UserDataModel.userInfo.wareHouseList> shopData;
    private DateDialog dateDialog;
    private RelativeLayout rl_back;
    private LinearLayout ll_add_goods;
    private LinearLayout ll_q_card;
    private EditText et_mark;
    /**
     * Key of the draft entry in the GlobalInfo map, used for every read, write and removal of the
     * new-mode draft.
     */
    private static final String Store="STORE";
    private UserDataModel.userInfo userInfo;
    /**
     * Sent as select_type to the goods-unit lookup; the scan path resets it to goods_barcode
     * before each lookup.
     */
    private String select_type = "goods_barcode";
    /**
     * Empty until a warehouse is known; adding goods and scanning both refuse to start while it is
     * empty.
     */
    private String warehouse_id = "";
    /**
     * Delivery date text that seeds the date dialog; showDate rewrites it into yyyy-MM-dd before
     * splitting it.
     */
    private String deliver_time = "";
    /**
     * Request code for the warehouse picker, matched in onActivityResult.
     */
    private static final int WAREHOUSE_LIST_REQUEST_CODE = 179;
    /**
     * The same list object is given to the adapter, so it is always changed in place
     * (clear/addAll/add/remove) and never reassigned, or the adapter would keep showing the old
     * rows.
     */
    private ArrayList<GoodsUnitModel> data_list = new ArrayList<>();
    private BuyGoodsListAdapter buyGoodsListAdapter;
    private EditDialog editDialog;
    /**
     * The currently selected warehouse. It is passed to the picker as its preselection, and its id
     * is compared with the picker's result to decide whether the goods list must be cleared.
     */
    private WareHouseListModel.DataBean dataBean;
    /**
     * 1 is a first order and 2 is an edit; most draft-saving code runs only when this is 1.
     */
    private int type = 1;//1.首次下单.2.修改
    private String pre_id = "";
    /**
     * Draft of a new request (warehouse, date, remark, rows). After initData in new mode it is
     * either restored from the map or created fresh, so it is non-null there.
     */
    private AcacheModel acacheModel;

    @Override
    public int inflateView() {
        return com.solrario.yunguo.R.layout.act_stores_cargo;
    }

    @Override
    public void getData() {
        // A missing extra defaults to 1, so the screen opens as a new request.
        type = getIntent().getIntExtra("type", 1);
        if (type == 2) {
            // pre_id is only read in edit mode and is sent to both loadAllotInfo and
            // prequest/edit.
            pre_id = getIntent().getStringExtra("pre_id");
        }
    }

    @Override
    public void initView() {
        AppManager.getAppManager().addActivity(this);
        // Registered here and unregistered in onDestroy; without this, the picker's list messages
        // would never reach this screen.
        EventBus.getDefault().register(this);
        // This id comes from the imported picture-library R class; every other view uses the app's
        // own R.
        back = findViewById(R.id.back);
        tv_title = findViewById(com.solrario.yunguo.R.id.tv_title);
        secondTittle = findViewById(com.solrario.yunguo.R.id.second_tittle);
        tv_save = findViewById(com.solrario.yunguo.R.id.tv_save);
        tv_goods_name = findViewById(com.solrario.yunguo.R.id.tv_goods_name);
        tv_time = findViewById(com.solrario.yunguo.R.id.tv_time);
        lv_goods = findViewById(com.solrario.yunguo.R.id.lv_goods);
        ll_add_goods = findViewById(com.solrario.yunguo.R.id.ll_add_goods);
        ll_q_card = findViewById(com.solrario.yunguo.R.id.ll_q_card);
        et_mark = findViewById(com.solrario.yunguo.R.id.et_mark);
        rl_back = findViewById(com.solrario.yunguo.R.id.rl_back);
        // Edit mode gets a fixed edit title, and new mode takes its title from the string
        // resource.
        if (type == 2) {
            tv_title.setText("门店要货修改");
        } else {
            tv_title.setText(com.solrario.yunguo.R.string.home_store_require_goods);
        }

    }

    @Override
    public void initData() {
        // The adapter shares data_list, so each later mutation only needs notifyDataSetChanged to
        // show.
        buyGoodsListAdapter = new BuyGoodsListAdapter(this, data_list);
        lv_goods.setAdapter(buyGoodsListAdapter);
        // The adapter reports its current rows after a change; in new mode they are copied into
        // the draft, and the draft is stored again so the map holds the latest rows.
        buyGoodsListAdapter.setListener(list -> {
            if(acacheModel!=null&&type == 1){
                acacheModel.list.clear();
                acacheModel.list.addAll(list);
                GlobalInfo.getMap().put("STORE",acacheModel);

            }
        });
        // Tapping a row opens an EditDialog in status 3 for that row's model. The isShowing guard
        // stops a second dialog from stacking over one already open.
        lv_goods.setOnItemClickListener((parent, view, position, id) -> {
            GoodsUnitModel unitModel = buyGoodsListAdapter.getItem(position);
            if (editDialog != null && editDialog.isShowing()) {
                return;
            }
            editDialog = new EditDialog(StoresToCargoActivity.this);
            editDialog.setStatus(3);
            editDialog.setGoodsUnitModel(unitModel);
            editDialog.show();
            // The confirm callback only redraws the list and closes the dialog; it does not copy
            // the returned model into data_list.
            editDialog.setListener(model -> {
                buyGoodsListAdapter.notifyDataSetChanged();

                editDialog.dismiss();
            });
        });
        // Edit mode loads the saved request from the server. New mode first tries to restore a
        // draft and otherwise builds defaults.
        if (type == 2) {
            getList();
        }else {
             acacheModel = GlobalInfo.getMap().get(Store);

            // With a stored draft, the warehouse, date, remark and rows are all restored, and
            // dataBean is rebuilt as a selected entry so the warehouse picker can preselect it.
            if(acacheModel!=null){
                tv_goods_name.setText(acacheModel.warehouse_name);
                warehouse_id =acacheModel.warehouse_id;
                dataBean = new WareHouseListModel.DataBean();
                dataBean.setSelect(true);
                dataBean.setWarehouse_name(acacheModel.warehouse_name);
                dataBean.setWarehouse_id(acacheModel.warehouse_id);
                tv_time.setText(acacheModel.deliver_time);
                deliver_time =acacheModel.deliver_time;
                et_mark.setText(acacheModel.remark);
                if(acacheModel.remark!=null){
                    // Puts the cursor after the restored remark. The null check avoids calling
                    // length() on a draft that has no remark.
                    et_mark.setSelection(acacheModel.remark.length());

                }
                data_list.clear();
                // The rows are copied into data_list rather than sharing the draft's list, so
                // later clears of data_list leave the draft's rows alone.
                data_list.addAll(acacheModel.list);
                buyGoodsListAdapter.notifyDataSetChanged();

            }else {
                // No draft is stored yet: a fresh one is created and filled with defaults, but it
                // is only put into the map on the first edit, scan, picker result or warehouse
                // change.
                acacheModel = new AcacheModel();

                userInfo = UserManager.get().getUserInfo();
                if (userInfo != null) {
                    shopData = new ArrayList<>();
                    // The first warehouse in the user's list becomes the default. With an empty or
                    // missing list, shopData stays empty and warehouse_id stays "", which blocks
                    // adding goods.
                    if (userInfo.getWarehouse_lsit() != null && userInfo.getWarehouse_lsit().size() > 0) {
                        shopData.addAll(userInfo.getWarehouse_lsit());
                        if (shopData.size() > 0) {
                            tv_goods_name.setText(shopData.get(0).getWarehouse_name());
                            warehouse_id = shopData.get(0).getWarehouse_id();
                            dataBean = new WareHouseListModel.DataBean();
                            dataBean.setSelect(true);
                            dataBean.setWarehouse_name(shopData.get(0).getWarehouse_name());
                            dataBean.setWarehouse_id(warehouse_id);
                            acacheModel.warehouse_id = warehouse_id;
                            acacheModel.warehouse_name = shopData.get(0).getWarehouse_name();
                        } else {
                            tv_goods_name.setText("暂无仓库");
                        }
                    }

                }

                // Today's date is the default delivery date, both on screen and in the draft.
                deliver_time = DateUtils.getNowDateFormat("yyyy-MM-dd");

                tv_time.setText(deliver_time);
                acacheModel.deliver_time =deliver_time;

            }
        }

    }

    /**
     * Fetches the request named by pre_id and fills the form from it. It runs only in edit mode,
     * so the draft map is not touched.
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("pre_id", pre_id);

        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "prequest/loadAllotInfo", new BaseCallBack<AllotDetailModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();

            }

            @Override
            protected void onSuccess(Call call, Response response, AllotDetailModel model) {
                // State 1 fills the form; state -3 is ignored here with no message; any other
                // state shows the server's message.
                if (model.getState() == 1) {
                    loadingDialog.dismiss();
                    warehouse_id = model.getData().getWarehouse_id();
                    dataBean = new WareHouseListModel.DataBean();
                    dataBean.setSelect(true);
                    dataBean.setWarehouse_id(warehouse_id);
                    dataBean.setWarehouse_name(model.getData().getWarehouse_name());
                    tv_goods_name.setText(model.getData().getWarehouse_name());
                    deliver_time = model.getData().getDeliver_time();
                    // The server date is reformatted to yyyy-MM-dd for display, while deliver_time
                    // keeps the raw server value until showDate reformats it.
                    tv_time.setText(DateUtils.getDateFormat(deliver_time, "yyyy-MM-dd"));
                    et_mark.setText(model.getData().getRemark());
                    if(model.getData().getRemark()!=null){
                        et_mark.setSelection(model.getData().getRemark().length());

                    }
                    // Appends rather than replaces; in edit mode data_list is still empty when
                    // this first runs.
                    data_list.addAll(model.getData().getGoods_list());
                    buyGoodsListAdapter.notifyDataSetChanged();
                } else if (model.getState() != -3) {
                    loadingDialog.dismiss();
                    ToastUtils.shortToast(StoresToCargoActivity.this, model.getMsg());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception exc) {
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
    public void initListener() {
        back.setOnClickListener(this);
        secondTittle.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_goods_name.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        ll_add_goods.setOnClickListener(this);
        // Clears the rows and closes. The stored draft has its own row list, so a new-mode draft
        // in GlobalInfo survives this.
        rl_back.setOnClickListener(view -> {
            data_list.clear();
            buyGoodsListAdapter.notifyDataSetChanged();
            finish();
        });
        ll_q_card.setOnClickListener(this);
        EditVerUtil editVerUtil = new EditVerUtil(StoresToCargoActivity.this);
        // The remark only accepts what EditVerUtil's input filter lets through.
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
                // Only a non-blank remark is written to the draft, so blanking the field leaves
                // the last non-blank remark stored; edit mode never writes the draft.
                if(type == 1&&s.toString().trim().length()>0){
                    acacheModel.remark =s.toString();
                    GlobalInfo.getMap().put(Store,acacheModel);
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        // One Intent is shared by every branch, and only the branches that start an activity fill
        // it in.
        Intent intent = new Intent();
        if (v == back) {
            finish();
        } else if (v == secondTittle) {
            startActivity(new Intent(this, HistoryGoodsListActivity.class));
        } else if (v == tv_goods_name) {
            // Both modes open the warehouse picker in mode 2 with the current selection, and the
            // result returns under WAREHOUSE_LIST_REQUEST_CODE.
            if (type == 2) {
                intent.putExtra("wareHouse", 2);
                intent.putExtra("data", dataBean);
                intent.setClass(StoresToCargoActivity.this, WareHouseActivity.class);
                startActivityForResult(intent, WAREHOUSE_LIST_REQUEST_CODE);
            } else {
                if(acacheModel!=null){
                    intent.putExtra("wareHouse", 2);
                    intent.putExtra("data", dataBean);
                    intent.setClass(StoresToCargoActivity.this, WareHouseActivity.class);
                    startActivityForResult(intent, WAREHOUSE_LIST_REQUEST_CODE);

                }else {
                    // Reached only when new mode has no draft object; an empty warehouse list
                    // shows a toast instead of opening the picker.
                    if (shopData.size() > 0) {
                        intent.putExtra("wareHouse", 2);
                        intent.putExtra("data", dataBean);
                        intent.setClass(StoresToCargoActivity.this, WareHouseActivity.class);
                        startActivityForResult(intent, WAREHOUSE_LIST_REQUEST_CODE);
                    } else if (shopData.size() == 0) {
                        ToastUtils.shortToast(StoresToCargoActivity.this, "您还没有仓库，请在后台添加仓库");

                    }
                }

            }
        } else if (v == tv_time) {
            showDate();
        } else if (v == ll_add_goods) {
            // Opens the goods picker in type 1 with the warehouse and the current rows. It is
            // started without a result code; the list comes back through the EventBus handler
            // below.
            if (!warehouse_id.isEmpty()) {
                intent.setClass(StoresToCargoActivity.this, GoodsListActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("warehouse_id", warehouse_id);
                intent.putExtra("dataList", data_list);
                startActivity(intent);
            } else {
                ToastUtils.longToast(this, "请选择要货仓库");
            }

        } else if (v == tv_save) {
            // Saving needs the add permission flag, at least one row and a network connection,
            // checked in that order; then type decides between add and edit.
            if (MyApplication.PREQUEST_ADD) {//门店要货-添加
                if (data_list.size() > 0) {
                    if (ConnectUtils.checkNetworkState(this)) {
                        if (type == 1) {
                            buyGoods();
                        } else {
                            editInfo();
                        }
                    } else {
                        ToastUtils.longToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
                    }
                } else {
                    ToastUtils.longToast(this, "请选择商品");

                }
            } else {
                ToastUtils.longToast(this, getResources().getString(com.solrario.yunguo.R.string.no_authority));
            }

        } else if (v == ll_q_card) {
            if (!warehouse_id.isEmpty()) {
                // Starts a ZXing scan with ScanActivity as the capture screen and orientation
                // unlocked; the scanned text arrives in onActivityResult.
                IntentIntegrator intentIntegrator = new IntentIntegrator(this);
                intentIntegrator.addExtra("type", 2);
                intentIntegrator.setCaptureActivity(ScanActivity.class);
                intentIntegrator.setOrientationLocked(false);
                intentIntegrator.initiateScan();
            } else {
                ToastUtils.longToast(this, "请选择要货仓库");
            }

        }
    }

    /**
     * Opens the date picker seeded with the current delivery date, or today if none is set. It
     * validates the picked date against today before showing it.
     */
    private void showDate() {
        DisplayMetrics dm;                    // 获取屏幕信息
        dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeigh = dm.heightPixels;
        int mYear, mMonth, mDay;

        Calendar calendar;
        // The stored date is first normalised to yyyy-MM-dd, then split on '-' into year, month
        // and day, so the parsed month is 1-based.
        if (!deliver_time.equals("")) {
            deliver_time = DateUtils.getDateFormat(deliver_time, "yyyy-MM-dd");
            String[] res = deliver_time.split("-");
            mYear = Integer.valueOf(res[0]);
            mMonth = Integer.valueOf(res[1]);
            mDay = Integer.valueOf(res[2]);
        } else {
            calendar = Calendar.getInstance();
            mYear = calendar.get(Calendar.YEAR);
            // Calendar months start at 0, so 1 is added to match the 1-based month parsed from the
            // text branch.
            mMonth = calendar.get(Calendar.MONTH) + 1;
            mDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        // The picked date is built without zero padding. If compareToDate(today, chosen) passes,
        // the date is shown and, in new mode, stored in the draft; otherwise the field falls back
        // to today with a toast. Saving reads tv_time, not deliver_time.
        dateDialog = new DateDialog(this, (year, month, day, time_m, time_s) -> {
            choose_date = (year + "-" + (month) + "-" + day);
            if (DateUtils.compareToDate(DateUtils.getNowDateFormat("yyyy-MM-dd"), choose_date)) {
                tv_time.setText(choose_date);
                if(type == 1){
                    acacheModel.deliver_time = choose_date;
                }
            } else {
                tv_time.setText(DateUtils.getNowDateFormat("yyyy-MM-dd"));
                ToastUtils.longToast(this, getResources().getString(com.solrario.yunguo.R.string.please_choose_date_again));

            }


        }, mYear, mMonth, mDay, 0, 0,
                screenWidth, screenHeigh, "", 4, "");
        // The dialog's button callback applies the same check again without a toast, and does
        // nothing until a date has been picked at least once.
        dateDialog.setOnClickCallBack(() -> {
            if (!choose_date.isEmpty()) {
                if (DateUtils.compareToDate(DateUtils.getNowDateFormat("yyyy-MM-dd"), choose_date)) {
                    tv_time.setText(choose_date);

                } else {
                    tv_time.setText(DateUtils.getNowDateFormat("yyyy-MM-dd"));
                }
            }
        });
        // Shows the dialog anchored to the bottom of the screen.
        dateDialog.getWindow().setGravity(Gravity.BOTTOM);
        dateDialog.show();
    }

    /**
     * Last date picked in any date dialog; it stays empty until the first pick and is kept across
     * later dialogs.
     */
    String choose_date = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ZXing's parser returns null for request codes other than its own, so a warehouse-picker
        // result falls through to the switch below.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (intentResult != null) {
            String result = intentResult.getContents();
            if (result != null) {
                // Each scan looks the code up as a barcode in the selected warehouse.
                select_type = "goods_barcode";
                getGoodsList(result);
            }
        }
        // Only a successful picker result carrying data is handled; a cancelled picker leaves the
        // selection unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case WAREHOUSE_LIST_REQUEST_CODE:
                    WareHouseListModel.DataBean wareHouserMode = (WareHouseListModel.DataBean) data.getSerializableExtra("store_item");
                    if (dataBean != null) {
                        // Picking a different warehouse empties the goods list and, in new mode,
                        // the draft's rows too; picking the same id changes nothing.
                        if (!dataBean.getWarehouse_id().equals(wareHouserMode.getWarehouse_id())) {
                            dataBean = wareHouserMode;
                            warehouse_id = wareHouserMode.getWarehouse_id();
                            tv_goods_name.setText(wareHouserMode.getWarehouse_name());
                            data_list.clear();
                            buyGoodsListAdapter.notifyDataSetChanged();
                            if (type == 1) {
                                acacheModel.warehouse_id = warehouse_id;
                                acacheModel.warehouse_name = wareHouserMode.getWarehouse_name();
                                acacheModel.list.clear();
                                GlobalInfo.getMap().put(Store, acacheModel);
                            }
                        }
                    } else {
                        // With no previous selection the new warehouse is simply adopted and the
                        // rows are kept.
                        dataBean = wareHouserMode;
                        warehouse_id = wareHouserMode.getWarehouse_id();
                        tv_goods_name.setText(wareHouserMode.getWarehouse_name());
                        if (type == 1) {
                            acacheModel.warehouse_id = warehouse_id;
                            acacheModel.warehouse_name = wareHouserMode.getWarehouse_name();
                            GlobalInfo.getMap().put(Store, acacheModel);
                        }
                    }
                    break;
            }

        }
    }

    /**
     * Looks up the scanned code in the selected warehouse and adds the returned unit to the list.
     */
    private void getGoodsList(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("select_type", select_type);
        map.put("warehouse_id", warehouse_id);
        map.put("goods_barcode", code);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "prequest/goodsunit",
                new BaseCallBack<GoodsSelectInfoModel>() {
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
                            // If the scanned goods id is already listed, its SKU and box
                            // quantities are copied onto the new entry and the old row is removed,
                            // so the re-scanned item moves to the end with its counts kept.
                            for (int i = 0; i < data_list.size(); i++) {
                                GoodsUnitModel unitModel = data_list.get(i);
                                if (model.getData().getGoods_id().equals(unitModel.getGoods_id())) {
                                    model.getData().setSku_unit_num(unitModel.getSku_unit_num());
                                    model.getData().setBox_unit_num(unitModel.getBox_unit_num());
                                    data_list.remove(unitModel);
                                }
                            }
                            data_list.add(model.getData());
                            // In new mode the draft's rows are replaced with a copy of the updated
                            // list and stored again.
                            if(type == 1){
                                acacheModel.list.clear();
                                acacheModel.list.addAll(data_list);
                                GlobalInfo.getMap().put(Store,acacheModel);
                            }
                            buyGoodsListAdapter.notifyDataSetChanged();
                        } else if (model.getState() != -3) {
                            ToastUtils.shortToast(StoresToCargoActivity.this, model.getMsg());
                        }

                    }

                    @Override
                    protected void onEror(Call call, int statusCode, Exception exc) {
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
     * Runs on the main thread. Either of the two message names replaces the whole list with the
     * message's list; other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(EventMessage eventMessage) {
        if (eventMessage != null) {
            if (eventMessage.getMessage().equals("add_wehouse_goods") || eventMessage.getMessage().equals("car_message")) {
                data_list.clear();
                data_list.addAll(eventMessage.getList());
                // In new mode the replaced rows are also copied into the draft so a later visit
                // restores them.
                if(type == 1){
                    acacheModel.list.clear();
                    acacheModel.list.addAll(data_list);
                    GlobalInfo.getMap().put(Store,acacheModel);
                }
                buyGoodsListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Serialises every current row with Gson into a JSON array, sent as the detail field.
     */
    private String getParms() {
        Gson gson = new Gson();
        return gson.toJson(data_list);
    }

    //修改
    private void editInfo() {
        // A blank date field blocks the submit with a toast before any request is built.
        if (tv_time.getText().toString().isEmpty()) {
            ToastUtils.longToast(this, "请选择要货时间");
            return;
        }
        String remark = et_mark.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("pre_id", pre_id);
        map.put("warehouse_id", warehouse_id);
        map.put("detail", getParms());
        // The date sent is the text on screen, which the date checks in showDate keep valid.
        map.put("deliver_time", tv_time.getText().toString().trim());
        map.put("remark", remark);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "prequest/edit", new BaseCallBack<StoreToCargoSuccessModel>() {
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
                // On state 1 the screen sets RESULT_OK for its caller and closes; state -1 shows
                // the server's message; other states do nothing. Edit mode never touches the
                // stored draft.
                if (model.getState() == 1) {
                    setResult(RESULT_OK);
                    ToastUtils.longToast(StoresToCargoActivity.this, model.getMsg());
                    data_list.clear();
                    buyGoodsListAdapter.notifyDataSetChanged();
                    finish();
                } else if (model.getState() == -1) {
                    ToastUtils.longToast(StoresToCargoActivity.this, model.getMsg());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception exc) {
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

    private void buyGoods() {
        // Same checks and fields as editInfo but with no pre_id, posted to prequest/add.
        if (tv_time.getText().toString().isEmpty()) {
            ToastUtils.longToast(this, "请选择要货时间");
            return;
        }
        String remark = et_mark.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("warehouse_id", warehouse_id);
        map.put("detail", getParms());
        map.put("deliver_time", tv_time.getText().toString().trim());
        map.put("remark", remark);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "prequest/add", new BaseCallBack<StoreToCargoSuccessModel>() {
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
                if (model.getState() == 1) {
                    setResult(RESULT_OK);
                    ToastUtils.longToast(StoresToCargoActivity.this, model.getMsg());
                    data_list.clear();
                    // After a successful add the draft is removed from the map, so the next new
                    // request starts from defaults.
                    GlobalInfo.getMap().remove(Store);
                    buyGoodsListAdapter.notifyDataSetChanged();
                    finish();
                } else if (model.getState() == -1) {
                    ToastUtils.longToast(StoresToCargoActivity.this, model.getMsg());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception exc) {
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        data_list.clear();

    }
}
