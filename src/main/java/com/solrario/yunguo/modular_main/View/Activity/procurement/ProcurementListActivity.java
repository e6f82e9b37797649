/*
 * Shows a procurement summary as a grid built from one POST to allotrequest/collect: a goods-name
 * column, a spec and stock column, one sideways-scrolling column per warehouse, and a totals
 * column. Filter taps (warehouse, region, category, date, display status, keyword) update query
 * fields and reload, and getListData rebuilds the request from those fields each time. The
 * response's goods map and warehouse maps are stored in map and listWall, and setData turns them
 * into the four column lists. Region choices come from province.json, which a worker thread
 * started by the Handler parses once; the picker can open only after the Handler marks that tree
 * as loaded.
 */
package com.solrario.yunguo.modular_main.View.Activity.procurement;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.utils.ContextUtil;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.Utils.GetJsonDataUtil;
import com.solrario.yunguo.Utils.GlobalDataUtil;
import com.solrario.yunguo.Utils.SearchDate;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.CurLinearLayoutManager;
import com.solrario.yunguo.Widget.GoodsTypeDialog;
import com.solrario.yunguo.Widget.MyDatePicker;
import com.solrario.yunguo.Widget.OrderTypeDialog;
import com.solrario.yunguo.Widget.TimeDateDialog;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_main.Adapter.procurement.ProcurementAdapter;
import com.solrario.yunguo.modular_main.Adapter.procurement.ProcurementItemAdapter;
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel;
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel;
import com.solrario.yunguo.modular_main.Model.PurModel;
import com.solrario.yunguo.modular_main.Model.SupplierListModel;
import com.solrario.yunguo.modular_main.Model.WareHouseListModel;
import com.solrario.yunguo.modular_main.Model.province.AreaModel;
import com.solrario.yunguo.modular_main.Model.province.CityModel;
import com.solrario.yunguo.modular_main.Model.province.ProvinceModel;
import com.solrario.yunguo.modular_main.Model.pur.GoodsInfoModel;
import com.solrario.yunguo.modular_main.Model.pur.WareInfoModel;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.ware.WareHouseActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the back button goes through onClick; every other view gets its own lambda listener in
 * initListener.
 */
public class ProcurementListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Handler message codes: LOAD_DATA starts the region parse thread, LOAD_SUCCESS marks the tree
     * ready, and LOAD_FAILED is sent by parseData but nothing handles it.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    private LinearLayout back;
    private LinearLayout ll_ware, ll_gys, ll_type, ll_date,ll_search_type;
    private TextView mainTittle, tv_ware, tv_gys, tv_type, tv_time, tv_search,tv_search_type;
    private EditText et_search;
    private NestedScrollView sv;
    private RecyclerView mRecy, rc_title, rc_type, rc_total;
    private ProcurementAdapter procurementAdapter;//列表视图
    private ProcurementItemAdapter procurementTitleItemAdapter;//标题
    private ProcurementItemAdapter procurementTypeItemAdapter;//规格
    private ProcurementItemAdapter procurementTotalItemAdapter;//合计
    private LinearLayout ll_no_search_data;//无数据显示元素
    /**
     * Per instance, so the picker opens only after this activity's own region tree has finished
     * parsing; until then the region picker refuses to open.
     */
    private boolean isLoaded;
    private TextView tv_refresh;
    /**
     * onActivityResult matches this code to read the chosen warehouse back from WareHouseActivity.
     */
    private static final int WAREHOUSE_LIST_REQUEST_CODE = 0xB3;

    /**
     * Binds the views and sets the default filter labels; the labels change only their text, and
     * the query fields behind them keep their initial values until a dialog returns.
     */
    @Override
    public void initView() {
        modifyStatusBar(R.color.colorWhite);
        back = findViewById(R.id.back);
        ll_ware = findViewById(R.id.ll_ware);
        ll_gys = findViewById(R.id.ll_gys);
        ll_type = findViewById(R.id.ll_type);
        ll_date = findViewById(R.id.ll_date);
        ll_search_type = findViewById(R.id.ll_search_type);
        tv_search_type = findViewById(R.id.tv_search_type);

        mainTittle = findViewById(R.id.mainTittle);
        tv_ware = findViewById(R.id.tv_ware);
        tv_gys = findViewById(R.id.tv_gys);
        tv_type = findViewById(R.id.tv_type);
        tv_time = findViewById(R.id.tv_time);
        tv_search = findViewById(R.id.tv_search);
        et_search = findViewById(R.id.et_search);
        sv = findViewById(R.id.never);
        mRecy = findViewById(R.id.mRecy);
        rc_title = findViewById(R.id.rc_title);
        rc_type = findViewById(R.id.rc_type);
        rc_total = findViewById(R.id.rc_total);
        ll_no_search_data = findViewById(R.id.ll_no_search_data);
        tv_refresh = findViewById(R.id.tv_refresh);

        tv_ware.setText("全部仓库");
        tv_time.setText("今天");
        tv_type.setText("全部分类");
    }

    /**
     * Current date choice, passed to TimeDateDialog so the dialog can show it; it starts as the
     * "jintian" tab built in initData and is rebuilt the same way when a selection is cleared.
     */
    private GoodsTypeModel.goodsTypeList timeTab = null;
    /**
     * Selected display-status item; null goes with status "-1".
     */
    private GoodsUnitMixModel.unitMixList sType = null;//状态选择
    /**
     * Selected category; it is null after clearing, so the dialog then opens with nothing
     * highlighted.
     */
    private GoodsTypeModel.goodsTypeList goodsTypeModelTab = null;
    /**
     * One inner list per warehouse column: the warehouse name first, then one cell per goods entry
     * in map's iteration order.
     */
    private LinkedList<LinkedList<String>> contentString = new LinkedList<>();//内容
    private SupplierListModel.DataBean spur = null;
    private WareHouseListModel.DataBean dataBean;
    /**
     * Maps each goods key to that goods' raw JSON, filled from the first element of the response
     * array; the same keys are looked up in each warehouse map, which ties rows together across
     * all columns.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * One map per warehouse from the second element of the response, holding raw string values,
     * including the warehouse_id and warehouse_name that setData reads next to the per-goods
     * entries.
     */
    List<Map<String, String>> listWall = new ArrayList<Map<String, String>>();
    /**
     * getListData reads these query fields on every request. If start_date or endTime is empty,
     * the whole date range is left out; status "-1" goes with the "全部状态" label, and cate_shop_id
     * and warehouse_id become "0" when their selection is cleared.
     */
    private String warehouse_id = "", start_date = "", endTime = "", search_text = "", cus_id = "", cate_shop_id = "", status = "-1";
    /**
     * Synthetic "全国"/"全部"/"全部" nodes, all with value "0"; initData links them into a single path,
     * and initJsonData reuses these same instances as the first choice at each level.
     */
    private ProvinceModel provinceModelTab = new ProvinceModel();
    private CityModel cityModelTab = new CityModel();
    private AreaModel areaModelTab = new AreaModel();

    private UserDataModel.userInfo userInfo;
    private ArrayList<UserDataModel.userInfo.wareHouseList> shopData;

    @Override
    public int inflateView() {
        return R.layout.activity_procurement_list;
    }

    private int page = 1;

    /**
     * Builds the 全国 path, queues the region parse, sets up the four column lists and starts the
     * first load.
     */
    @Override
    public void initData() {
        mainTittle.setText("要货清单");
        //地址模型

        List<CityModel> cityList = new ArrayList<>();
        List<AreaModel> areaList = new ArrayList<>();
        // Every level of the 全国 path has value "0", which showPickerView reads as no restriction
        // at that level.
        provinceModelTab.setText("全国");
        provinceModelTab.setValue("0");
        cityModelTab.setText("全部");
        cityModelTab.setValue("0");
        areaModelTab.setText("全部");
        areaModelTab.setValue("0");
        areaList.add(areaModelTab);
        cityModelTab.setChildren(areaList);
        cityList.add(cityModelTab);
        provinceModelTab.setChildren(cityList);

        // Queued rather than run directly; the Handler handles it later on the main thread and
        // starts the background parse only once, because thread stays non-null after that.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        userInfo = UserManager.get().getUserInfo();
        // shopData stays null when no user info is stored, and stays empty when the stored
        // warehouse list is null or empty.
        if (userInfo != null) {//本地存储不为空
            shopData = new ArrayList<>();
            if (userInfo.getWarehouse_lsit()!=null){
                if (userInfo.getWarehouse_lsit().size()>0){
                    shopData.addAll(userInfo.getWarehouse_lsit());
                }
            }
        }
        procurementTitleItemAdapter = new ProcurementItemAdapter(this);
        rc_title.setLayoutManager(new CurLinearLayoutManager(this));
        rc_title.setAdapter(procurementTitleItemAdapter);

        procurementTypeItemAdapter = new ProcurementItemAdapter(this);
        rc_type.setLayoutManager(new CurLinearLayoutManager(this));
        rc_type.setAdapter(procurementTypeItemAdapter);

        // Horizontal, so the warehouse columns in mRecy scroll sideways; each entry of
        // contentString becomes one column.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecy.setLayoutManager(linearLayoutManager);
        procurementAdapter = new ProcurementAdapter(this);
        mRecy.setAdapter(procurementAdapter);

        procurementTotalItemAdapter = new ProcurementItemAdapter(this);
        rc_total.setLayoutManager(new CurLinearLayoutManager(this));
        rc_total.setAdapter(procurementTotalItemAdapter);

        // Matches the tab rebuilt when the date dialog is cleared, so the dialog first opens on
        // "今天"; start_date and endTime stay empty until the dialog returns, so the first request
        // carries no date range.
        timeTab = new GoodsTypeModel.goodsTypeList();
        timeTab.setType(0);
        timeTab.setCate_shop_id("jintian");
        timeTab.setCate_name("今天");

        // The first load uses the defaults: empty warehouse, category and customer ids, status
        // "-1", no dates and no region.
        if (ConnectUtils.checkNetworkState(this)) {
            getListData();
        } else {
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }
    }

    /**
     * Each filter callback updates its own query field and label, then reloads with every other
     * filter unchanged.
     */
    @Override
    public void initListener() {
        back.setOnClickListener(this);
        // Sends the current warehouse selection to the picker as "data"; region extras are added
        // only when all three region values are set and none is "0", so a 全部 level in the region
        // filter is not passed on.
        ll_ware.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("wareHouse", 3);
            intent.putExtra("data", dataBean);
            intent.putExtra("status", true);
            if (!provinceValue.isEmpty() && !cityValue.isEmpty() && !areaValue.isEmpty()) {
                if (!provinceValue.equals("0") && !cityValue.equals("0") && !areaValue.equals("0")) {
                    intent.putExtra("province", provinceValue);
                    intent.putExtra("city", cityValue);
                    intent.putExtra("area", areaValue);
                }
            }
            intent.setClass(this, WareHouseActivity.class);
            startActivityForResult(intent, WAREHOUSE_LIST_REQUEST_CODE);
        });
        // The picker reads options1Items to options3Items, which the background parse fills in.
        ll_gys.setOnClickListener(v -> {
            if (isLoaded) {
                showPickerView();
            } else {
                ToastUtils.shortToast(ContextUtil.getContext(), "请等待数据加载...");
            }
        });
        ll_type.setOnClickListener(v -> {
            GoodsTypeDialog goodsTypeDialog = new GoodsTypeDialog(this);
            goodsTypeDialog.setGoodsTypeList(goodsTypeModelTab);
            goodsTypeDialog.show();
            // The dialog reports either a selected item or a cleared one, and the list reloads in
            // both cases; clearing sends cate_shop_id "0" rather than the initial empty string.
            goodsTypeDialog.setListener(goodsTypeList -> {
                if (goodsTypeList.isSelect()) {
                    this.goodsTypeModelTab = goodsTypeList;
                    cate_shop_id = goodsTypeList.getCate_shop_id();//条件
                    tv_type.setText(goodsTypeList.getCate_name());
                } else {
                    cate_shop_id = "0";
                    this.goodsTypeModelTab = null;
                    tv_type.setText("全部分类");
                }
                get();
            });
        });
        ll_date.setOnClickListener(v -> {
            TimeDateDialog timeDateDialog = new TimeDateDialog(this, true);
            timeDateDialog.setGoodsTypeList(timeTab);
            timeDateDialog.show();
            // SearchDate turns the chosen tab into start and end strings; clearing falls back to
            // SearchDate(0) and a fresh "今天" tab, so the dialog and the label agree.
            timeDateDialog.setListener(goodsTypeList -> {
                if (goodsTypeList.isSelect()) {
                    this.timeTab = goodsTypeList;
                    SearchDate searchDate = new SearchDate(goodsTypeList);
                    start_date = searchDate.getStartTime();//条件
                    endTime = searchDate.getEndTime();//条件
                    tv_time.setText(goodsTypeList.getCate_name());
                } else {
                    SearchDate searchDate = new SearchDate(0);
                    start_date = searchDate.getStartTime();
                    endTime = searchDate.getEndTime();
                    timeTab = new GoodsTypeModel.goodsTypeList();
                    timeTab.setType(0);
                    timeTab.setCate_shop_id("jintian");
                    timeTab.setCate_name("今天");
                    tv_time.setText("今天");
                }
                page = 1;
                get();
            });
        });
        ll_search_type.setOnClickListener(v -> {
            OrderTypeDialog orderTypeDialog = new OrderTypeDialog(this,"选择显示方式");
            // Options come from GlobalDataUtil; the chosen item's unit_id becomes the status query
            // value, and clearing restores "-1".
            orderTypeDialog.setList(GlobalDataUtil.getUnit__procurement_data());
            orderTypeDialog.setGoodsTypeList(sType);//状态
            orderTypeDialog.show();
            orderTypeDialog.setListener(unitMixList -> {//选中事件
                if (unitMixList.isSelect()) {
                    this.sType = unitMixList;
                    status = unitMixList.getUnit_id();//查询
                    tv_search_type.setText(this.sType.getUnit_name());
                } else {
                    this.sType = null;
                    status = "-1";//查询
                    tv_search_type.setText("全部状态");
                }
                get();
            });
        });
        // The keyword has two guards: the InputFilter rejects any typed or pasted chunk that holds
        // a disallowed character, and the watcher strips StringFilter's characters and trims
        // whatever still gets through.
        et_search.setFilters(new InputFilter[]{inputFilter});
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText calls onTextChanged again; that second pass finds the text already
                // filtered and stops, because applying StringFilter twice gives the same result.
                String editable = et_search.getText().toString();
                String str = StringFilter(editable);
                if (!editable.equals(str)) {
                    et_search.setText(str);
                    // Puts the cursor back at the end after the text is replaced.
                    et_search.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The keyword is taken only when the IME search action fires, not on each keystroke, and
        // it is trimmed first.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search_text = et_search.getText().toString().trim();
                get();
                return true;
            }
            return false;
        });
        // Tapping the empty-state panel retries the load with the current filters.
        ll_no_search_data.setOnClickListener(v -> reset());
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        }
    }

    /**
     * Only RESULT_OK results are handled; a cancelled picker leaves every filter as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == WAREHOUSE_LIST_REQUEST_CODE) {
                if (data != null) {
                    // The warehouse picker returns its item under "store_item". The isSelect flag
                    // tells a chosen warehouse from a cleared choice; a cleared choice resets
                    // warehouse_id to "0" and drops dataBean, so the next picker launch has no
                    // preselection.
                    dataBean = (WareHouseListModel.DataBean) data.getSerializableExtra("store_item");
                    if (dataBean.isSelect()) {
                        warehouse_id = dataBean.getWarehouse_id();//查询仓库id
                        tv_ware.setText(dataBean.getWarehouse_name());
                    } else {
                        warehouse_id = "0";//查询
                        tv_ware.setText("全部仓库");
                        dataBean = null;
                    }
                    page = 1;
                    get();
                }
            } else if (requestCode == 10001) {//刷新列表
                // 10001 only reloads; 10012 reads a supplier item under "goods_type" and filters
                // by its customer_id.
                reset();
            } else if (requestCode == 10012) {
                if (data != null) {
                    spur = (SupplierListModel.DataBean) data.getSerializableExtra("goods_type");
                    cus_id = spur.getCustomer_id();
                    page = 1;
                    get();
                }
            }
        }
    }

    /**
     * Retries the current query, or shows the connection-error toast when offline.
     */
    private void reset() {
        if (ConnectUtils.checkNetworkState(this)) {
            getListData();
        } else {
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }
    }

    /**
     * Same network check as reset; the filter callbacks call this after updating their fields.
     */
    void get() {
        if (ConnectUtils.checkNetworkState(this)) {
            getListData();
        } else {
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }
    }

    private void getListData() {
        // Local request parameters. This local shadows the field map, which holds goods data, so
        // the field is reached below through ProcurementListActivity.this.map.
        HashMap<String, String> map = new HashMap<>();
        map.put("warehouse_id", warehouse_id);
        map.put("cate_shop_id", cate_shop_id);
        map.put("customer_id", cus_id);
        map.put("status", status);
        // The range is sent only when both dates are non-empty, and it is then applied to
        // create_time.
        if (!endTime.isEmpty() && !start_date.isEmpty()) {
            map.put("end_date", endTime);
            map.put("start_date", start_date);
            map.put("time_option", "create_time");
        }
        // After any region pick all three values are non-empty, so the region is sent even when
        // every level is "0" (全国).
        if (!provinceValue.isEmpty() && !cityValue.isEmpty() && !areaValue.isEmpty()) {
            map.put("province", provinceValue);
            map.put("city", cityValue);
            map.put("area", areaValue);
        }
        // keywords is always sent, as an empty string until a search action sets it.
        map.put("keywords", search_text);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "allotrequest/collect", new BaseCallBack<PurModel>() {
            @Override
            protected void onSuccess(Call call, Response response, PurModel dataList) {
                // Dismissed before the result is checked, so the dialog closes on both the success
                // and the error branch.
                loadingDialog.dismiss();
                if (dataList.getState()==1){
                    try {
                        // An empty result is recognised only by the exact string "[]". Anything
                        // else is parsed as an array whose first element is the goods object and
                        // second the warehouses object, and each successful load replaces all
                        // three stores before refilling them.
                        if (!dataList.getData().equals("[]")) {
                            //防止重复添加
                            listWall.clear();
                            ProcurementListActivity.this.map.clear();
                            contentString.clear();
                            ll_no_search_data.setVisibility(View.GONE);
                            sv.setVisibility(View.VISIBLE);
                            JSONArray array = new JSONArray(dataList.getData());
                            String goodsJson = array.getString(0);
                            String wareJson = array.getString(1);
                            JSONObject goodsObject = new JSONObject(goodsJson);
                            // Goods values are kept as raw JSON strings; setData later parses each
                            // one with Gson as GoodsInfoModel.
                            Iterator<String> it = goodsObject.keys();//取得商品信息
                            while (it.hasNext()) {
                                String key = it.next();
                                String product = goodsObject.getString(key);
                                ProcurementListActivity.this.map.put(key, product);
                            }
                            JSONObject topObject = new JSONObject(wareJson);//最外层
                            Iterator<String> keys_one = topObject.keys();
                            // Each top-level value is one warehouse object. Its fields are
                            // flattened into a string map, so nested goods entries stay as JSON
                            // text until setData parses them as WareInfoModel.
                            while (keys_one.hasNext()) {
                                String warehosue = keys_one.next();
                                JSONObject warehouseObject = topObject.getJSONObject(warehosue);//存放仓库和仓库内商品库存信息
                                Iterator<String> keys_two = warehouseObject.keys();
                                Map<String, String> goodsList = new HashMap<String, String>();
                                while (keys_two.hasNext()) {//取每个仓库内信息
                                    String goodInfo = keys_two.next();
                                    String goodInfoString = warehouseObject.getString(goodInfo);//库存信息
                                    goodsList.put(goodInfo, goodInfoString);
                                }
                                listWall.add(goodsList);
                            }
                            setData();
                        } else {
                            ll_no_search_data.setVisibility(View.VISIBLE);
                            sv.setVisibility(View.GONE);
                            tv_refresh.setText("暂无数据");
                        }
                    } catch (JSONException e) {
                        // A malformed payload is only logged; setData is not called, so the
                        // adapters keep the lists they last received.
                        e.printStackTrace();
                    }


                }else {
                    // A state other than 1 shows the server message both in the empty-state panel
                    // and as a toast.
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    sv.setVisibility(View.GONE);
                    tv_refresh.setText(dataList.getMsg());
                    ToastUtils.shortToast(ProcurementListActivity.this,dataList.getMsg());
                }
            }

            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void inProgress(int progress, long total, int id) {
            }

            // A network failure shows a toast and closes the loading dialog; the grid already on
            // screen stays visible.
            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(ProcurementListActivity.this,"请求失败");
                loadingDialog.dismiss();
            }

            @Override
            protected void onResponse(Response response) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }
        },map);

    }

    /**
     * Builds the title, spec, per-warehouse and total columns from map and listWall, and hands
     * each one to its adapter.
     */
    private void setData() {
        //------------------------------商品--------------------------------------

        Gson gson = new Gson();
        // Each column list starts with its header, so row 0 is the header and row n+1 belongs to
        // the n-th goods entry.
        LinkedList<String> goodsList_title = new LinkedList<>();
        goodsList_title.addFirst("商品");//第一个为标题
        // All four passes iterate the same HashMap, which is not modified in between and so keeps
        // the same order; the title, spec, warehouse and total cells of one goods item therefore
        // land on the same row.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            GoodsInfoModel goodsInfoModel = gson.fromJson(entry.getValue(), new TypeToken<GoodsInfoModel>() {
            }.getType());
            goodsList_title.add(goodsInfoModel.getGoods_name());
        }
        procurementTitleItemAdapter.setList(goodsList_title);
//--------------------------------规格--------------------------------------
        LinkedList<String> goodsList_type = new LinkedList<>();
        goodsList_type.addFirst("商品规格");
        for (Map.Entry<String, String> entry : map.entrySet()) {
            GoodsInfoModel goodsInfoModel = gson.fromJson(entry.getValue(), new TypeToken<GoodsInfoModel>() {
            }.getType());
            // box_unit_id "0" means there is no box unit. Example: box_sku_num 12, sku_unit_name
            // 瓶, box_unit_name 箱 and goods_qty 30 give "12瓶/箱\n库存：30瓶"; without a box unit the
            // cell is "瓶\n库存：30瓶".
            if (!goodsInfoModel.getBox_unit_id().equals("0")) {
                goodsList_type.add(goodsInfoModel.getBox_sku_num() + goodsInfoModel.getSku_unit_name() + "/" + goodsInfoModel.getBox_unit_name() + "\n库存：" + goodsInfoModel.getGoods_qty() + goodsInfoModel.getSku_unit_name());
            } else {
                goodsList_type.add(goodsInfoModel.getSku_unit_name() + "\n库存：" + goodsInfoModel.getGoods_qty() + goodsInfoModel.getSku_unit_name());
            }
        }
        procurementTypeItemAdapter.setList(goodsList_type);
//---------------------------------中间内容--------------------------------------

        Collections.sort(listWall, (o1, o2) -> {
            // Sorts the warehouse columns by warehouse_id read as an int, ascending; every
            // warehouse map needs an integer warehouse_id, or Integer.valueOf throws.
            int compare = Integer.valueOf(o1.get("warehouse_id")) - Integer.valueOf(o2.get("warehouse_id"));
            if (compare > 0) {
                return 1;
            } else if (compare < 0) {
                return -1;
            }
            return 0;
        });//根据仓库从小到大排序

        for (int i = 0; i < listWall.size(); i++) {
            Map wareMap = listWall.get(i);
            LinkedList<String> good = new LinkedList<>();
            good.addFirst((String) wareMap.get("warehouse_name"));//标题仓库名
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // A goods item missing from a warehouse, or present with a blank value, shows "0".
                String goodInfo = (String) wareMap.get(entry.getKey());
                if (goodInfo == null || goodInfo.trim().equals("")) {
                    good.add("0");
                } else {
                    WareInfoModel wareInfoModel = gson.fromJson(goodInfo, new TypeToken<WareInfoModel>() {
                    }.getType());
                    // Example: box_unit_num 2 (箱) and sku_unit_num 3 (瓶) with a box unit give "2
                    // 箱\n3 瓶"; sku_unit_num 0 gives "2 箱" whether or not there is a box unit; a
                    // nonzero sku count without a box unit gives "3 瓶".
                    if (!wareInfoModel.getBox_unit_id().equals("0") && Double.valueOf(wareInfoModel.getSku_unit_num()) != 0) {//含箱
                        good.add(wareInfoModel.getBox_unit_num() + " " + wareInfoModel.getBox_unit_name() + "\n" + wareInfoModel.getSku_unit_num() + " " + wareInfoModel.getSku_unit_name());
                    } else if (Double.valueOf(wareInfoModel.getSku_unit_num()) == 0) {
                        good.add(wareInfoModel.getBox_unit_num() + " " + wareInfoModel.getBox_unit_name());
                    } else {
                        good.add(wareInfoModel.getSku_unit_num() + " " + wareInfoModel.getSku_unit_name());
                    }
                }
            }
            contentString.add(good);
        }
        procurementAdapter.setContentString(contentString);

//----------------------------------合计------------------------------------
        LinkedList<String> totalList = new LinkedList<>();
        totalList.addFirst("合计");
        for (Map.Entry<String, String> entry : map.entrySet()) {
            GoodsInfoModel goodInfo = gson.fromJson(entry.getValue(), new TypeToken<GoodsInfoModel>() {
            }.getType());
            // Same three cases as the warehouse cells, but each quantity first goes through
            // FmtMicrometer.fmtPriceTwoDecimal.
            if (!goodInfo.getBox_unit_id().equals("0") && Double.valueOf(goodInfo.getSku_unit_num()) != 0) {//含箱
                totalList.add(FmtMicrometer.fmtPriceTwoDecimal(goodInfo.getBox_unit_num()) + " " + goodInfo.getBox_unit_name() + "\n" + FmtMicrometer.fmtPriceTwoDecimal(goodInfo.getSku_unit_num()) + " " + goodInfo.getSku_unit_name());
            } else if (Double.valueOf(goodInfo.getSku_unit_num()) == 0) {
                totalList.add(FmtMicrometer.fmtPriceTwoDecimal(goodInfo.getBox_unit_num()) + " " + goodInfo.getBox_unit_name());
            } else {
                totalList.add(FmtMicrometer.fmtPriceTwoDecimal(goodInfo.getSku_unit_num()) + " " + goodInfo.getSku_unit_name());
            }
        }
        Log.i("===========", listWall.size() + "setData2: " + contentString.toString());
        procurementTotalItemAdapter.setList(totalList);
    }


    /**
     * Opens MyDatePicker seeded with the current time in the pattern above. The callback's
     * parameters shadow the fields, hence this.; the range changes only when both values are
     * non-empty, and neither a reload nor a label update follows.
     */
    private void customTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String now = formatter.format(curDate);
        new MyDatePicker(this, (start_date, endTime) -> {
            if (!start_date.isEmpty() && !endTime.isEmpty()) {
                this.start_date = start_date;
                this.endTime = endTime;
            }

        }, now);
    }

    /**
     * Returns "" to drop the whole inserted chunk if it contains any character other than ASCII
     * letters, digits, underscore or CJK ideographs from U+4E00 to U+9FA5, and returns null to
     * keep the chunk as typed. Example: pasting "ab c" is dropped entirely because of the space.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher m = pattern.matcher(source);
            if (!m.find())
                return null;
            else {
                ToastUtils.shortToast(ProcurementListActivity.this, "只能输入汉字,英文，数字");
                return "";
            }
        }
    };

    /**
     * Removes / : * ? < > % @ & ^ | " newline and tab, then trims; input that is already clean
     * comes back unchanged.
     */
    public static String StringFilter(String str) throws PatternSyntaxException {
        String regEx = "[/\\:*?<>%@&^|\"\n\t]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        String str1 = m.replaceAll("").trim();
        return str1;
    }


    /**
     * 采用省、市、区三级联动方式解析数据
     */
    private String provinceName = "", cityName = "", areaName = "";
    /**
     * Values from the last region pick: empty until the first pick, and "0" for a 全国 or 全部 level.
     * getListData sends them, and the warehouse click passes them on.
     */
    private String provinceValue = "", cityValue = "", areaValue = "";//选中值
    /**
     * Parallel picker data: options2Items.get(p) holds province p's cities, and
     * options3Items.get(p).get(c) holds the areas of city c, with indexes kept aligned by
     * initJsonData.
     */
    private List<ProvinceModel> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<CityModel>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreaModel>>> options3Items = new ArrayList<>();
    /**
     * Last chosen indexes, given to setSelectOptions so the picker reopens on the previous choice.
     */
    private int provincePosition = 0;
    private int cityPosition = 0;
    private int areaPosition = 0;//默认
    /**
     * Builds and shows a three-level picker over the parsed tree; confirming a choice stores
     * names, values and indexes, updates the label and reloads.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, option3, v) -> {
            //返回的分别是三个级别的选中位置
            provinceName = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
            // The size checks stop an empty level from indexing out of range; a missing level
            // yields "".
            cityName = options2Items.size() > 0 && options2Items.get(options1).size() > 0 ?
                    options2Items.get(options1).get(options2).getText() : "";
            areaName = options2Items.size() > 0 && options3Items.get(options1).size() > 0
                    && options3Items.get(options1).get(options2).size() > 0 ?
                    options3Items.get(options1).get(options2).get(option3).getText() : "";
            provinceValue = options1Items.size() > 0 ? options1Items.get(options1).getValue() : "";
            cityValue = options2Items.size() > 0 && options2Items.get(options1).size() > 0 ?
                    options2Items.get(options1).get(options2).getValue() : "";
            areaValue = options2Items.size() > 0 && options3Items.get(options1).size() > 0
                    && options3Items.get(options1).get(options2).size() > 0 ?
                    options3Items.get(options1).get(options2).get(option3).getValue() : "";//必须要加 不然如果一级菜单无二级菜单会报错
            this.provincePosition = options1;
            this.cityPosition = options2;
            this.areaPosition = option3;
            // The label shows the deepest level that is not "0": area, then city, then province,
            // and otherwise "地区选择". Example: choosing 全国 makes all three values "0", so the label
            // reads "地区选择".
            if (!areaValue.equals("0")) {
                tv_gys.setText(areaName);
            }
            if (!cityValue.equals("0") && areaValue.equals("0")) {
                tv_gys.setText(cityName);
            }
            if (!provinceValue.equals("0") && cityValue.equals("0") && areaValue.equals("0")) {
                tv_gys.setText(provinceName);
            }
            if (provinceValue.equals("0") && cityValue.equals("0") && areaValue.equals("0")) {//全部的情况
                tv_gys.setText("地区选择");
            }
            //返回结果
            if (ConnectUtils.checkNetworkState(this)) {
                // Every confirmation reloads, even when the choice did not change.
                getListData();
            } else {
                ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
            }
        }).setTitleText("城市选择")//标题文字
                .setDividerColor(Color.BLACK)//选择线条颜色
                .setTextColorCenter(Color.BLACK)//选中项的颜色设置
                .setContentTextSize(20)//设置字体大小
                .setSelectOptions(provincePosition, cityPosition, areaPosition)//设置默认选中项
                .build();
        // Shows the province, city and area lists built by initJsonData.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();

    }

    /**
     * Recomputes indexes and names from the stored values by matching value strings level by
     * level. It does nothing until options1Items is filled and a region has been picked, and it
     * runs when the parse reports success.
     */
    private void getProvince() {
        if (options1Items.size() > 0) {
            if (!provinceValue.isEmpty()) {
                for (int i = 0; i < options1Items.size(); i++) {
                    ProvinceModel model = options1Items.get(i);
                    if (model.getValue().equals(provinceValue)) {//判定省
                        this.provincePosition = i;
                        this.provinceName = model.getText();
                        for (int j = 0; j < model.getChildren().size(); j++) {
                            CityModel cityModel = model.getChildren().get(j);
                            if (cityModel.getValue().equals(cityValue)) {
                                this.cityName = cityModel.getText();
                                this.cityPosition = j;
                                for (int k = 0; k < cityModel.getChildren().size(); k++) {
                                    AreaModel areaModel = cityModel.getChildren().get(k);
                                    if (areaModel.getValue().equals(areaValue)) {
                                        this.areaName = areaModel.getText();
                                        this.areaPosition = k;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private Thread thread;
    /**
     * Created on the main thread with the default constructor, so messages sent from the parse
     * thread are handled on the main thread, where isLoaded is set.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // A later LOAD_DATA leaves the region tree alone once a thread has been
                    // created.
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(() -> {
                            // 子线程中解析省市区数据
                            initJsonData();
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    // Indexes are restored before the flag lets the picker open.
                    getProvince();
                    isLoaded = true;
                    break;

                // Nothing is done here; initJsonData still sends MSG_LOAD_SUCCESS afterwards with
                // whatever parseData returned.
                case MSG_LOAD_FAILED:

                    break;
            }
        }
    };

    /**
     * Runs on the worker thread and fills options1Items, options2Items and options3Items before
     * reporting success to the Handler.
     */
    private void initJsonData() {//解析数据
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<ProvinceModel> jsonBean = parseData(JsonData);//用Gson 转成实体
        //增加全国字段
        jsonBean.add(0, provinceModelTab);
        /**
         *添加省份数据
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;
        // 全国 sits at index 0, so index p in options1Items, options2Items and options3Items always
        // refers to the same province.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<CityModel> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<AreaModel>> Province_AreaList = new ArrayList<>();//该省所有地区列表//三级
            List<CityModel> children = jsonBean.get(i).getChildren();
            //遍历该省份的所有城市
            for (int j = 0; j < children.size(); j++) {
                // A province whose first city is not already a "0" entry gets the shared 全部 city
                // prepended, with a copy of its single 全部 area, which keeps the area lists aligned
                // with CityList. Example: cities [A(x, y)] become [全部, A] with areas [[全部], [全部,
                // x, y]].
                if (j == 0 && !children.get(0).getValue().equals("0")) {
                    CityList.add(cityModelTab);
                    Province_AreaList.add(new ArrayList(cityModelTab.getChildren()));//添加全市列表
                }
                CityList.add(jsonBean.get(i).getChildren().get(j));
                List<AreaModel> areaChild = jsonBean.get(i).getChildren().get(j).getChildren();
                // Inserts the shared 全部 area into the city's own child list, which changes the
                // parsed model. Every city needs at least one area because get(0) is read; a
                // province with no cities gets empty lists.
                if (!areaChild.get(0).getValue().equals("0")) {
                    //区
                    areaChild.add(0, areaModelTab);
                }
                Province_AreaList.add(new ArrayList(areaChild));//该城市的所有地区列表
            }
            //添加城市数据
            options2Items.add(CityList);
            //添加地区数据
            options3Items.add(Province_AreaList);
        }
        // Sent even when parseData failed, so the picker is enabled with whatever was parsed.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);//读取成功后再启用
    }

    /**
     * Turns each array element back into text and lets Gson map it to ProvinceModel; on any
     * exception it sends LOAD_FAILED and returns the provinces parsed so far.
     */
    public ArrayList<ProvinceModel> parseData(String result) {//Gson 解析数据
        ArrayList<ProvinceModel> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ProvinceModel entity = gson.fromJson(data.optJSONObject(i).toString(), ProvinceModel.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Drops queued messages so a pending LOAD_DATA or LOAD_SUCCESS is not handled after
     * destruction; a parse thread that is already running is not stopped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mHandler) {
            //清空所有消息
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
