/*
 * Shows a paged list of stock records from the "logic/list" endpoint, narrowed by warehouse,
 * supplier, shelf status, goods category, search field, keyword and display type. initData sets
 * default filter choices and starts the first load. Most filter changes (dialogs, picker results
 * in onActivityResult, the keyboard search action) store a string field, set page back to 1 and
 * call getListData, which posts every filter field with the current page. The callback either
 * replaces the list (page 1) or appends to it, and switches between the list and the empty/error
 * panel. Pull-down reloads page 1 and pull-up asks for the next page.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.qty;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.GlobalDataUtil;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.GoodsTypeDialog;
import com.solrario.yunguo.Widget.OrderTypeDialog;
import com.solrario.yunguo.Widget.PullToRefreshView;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_main.Adapter.RealQtyAdapter;
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel;
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel;
import com.solrario.yunguo.modular_main.Model.RealQtyModel;
import com.solrario.yunguo.modular_main.Model.SupplierListModel;
import com.solrario.yunguo.modular_main.Model.WareHouseListModel;
import com.solrario.yunguo.modular_main.View.Activity.SupplierListActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.ware.WareHouseActivity;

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
 * The activity is its own click, pull-to-refresh and list item listener, so onClick,
 * onHeaderRefresh, onFooterRefresh and onItemClick are the entry points for those views.
 */
public class RealQtyActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, AdapterView.OnItemClickListener {

    private LinearLayout back, ll_no_search_data, ll_ware, ll_gys, ll_status, ll_goods_type, ll_search_type;
    private TextView mainTittle;
    private TextView tv_ware_name, tv_supplier_name, tv_status, tv_goods_type, tv_put_in_search_type, tv_search_type;
    private EditText et_search;
    private PullToRefreshView pull_refresh;
    private ListView lv_incoming;
    private TextView tv_refresh;

    private ArrayList<UserDataModel.userInfo.wareHouseList> shopData;
    private ArrayList<RealQtyModel.DataBean> mList;
    private RealQtyAdapter realQtyAdapter;
    private UserDataModel.userInfo userInfo;

    private WareHouseListModel.DataBean dataBean;//仓库数据
    private SupplierListModel.DataBean supplier_data;//供应商数据
    /**
     * Filter values sent as request parameters. They start as "", "0", "" and "" for warehouse,
     * supplier, category and status; clearing a choice sets warehouse, category and status to "0"
     * and supplier to "".
     */
    private String warehouse_id = "", customer_id = "0", goods_type = "", is_visible = "";
    private String select_type = "goods_name";
    private String show_type = "goods";
    private String search_text = "";
    /**
     * Current dialog choices, handed back to each dialog so it can mark what is selected; initData
     * fills three of them with defaults, and goodsTypeModelTab stays null until a category is
     * picked.
     */
    private GoodsUnitMixModel.unitMixList searchType = null;//搜索条件
    private GoodsUnitMixModel.unitMixList payStatus = null;//上下架状态
    private GoodsTypeModel.goodsTypeList goodsTypeModelTab = null;//商品分类
    private GoodsUnitMixModel.unitMixList sType = null;//选择显示类型
    //当前页数
    private int page = 1;
    /**
     * Request codes that tell the picker results apart in onActivityResult, which also handles
     * code 10001 for a reset.
     */
    private static final int WAREHOUSE_LIST_REQUEST_CODE = 179;
    private static final int SUPPLIER_LIST_REQUEST_CODE = 180;


    @Override
    public int inflateView() {
        return R.layout.activity_real_qty;
    }

    @Override
    public void initView() {
        modifyStatusBar(R.color.colorWhite);
        back = findViewById(R.id.back);
        mainTittle = findViewById(R.id.main_tittle);
        tv_ware_name = findViewById(R.id.tv_ware_name);
        tv_supplier_name = findViewById(R.id.tv_supplier_name);
        tv_status = findViewById(R.id.tv_status);
        tv_goods_type = findViewById(R.id.tv_goods_type);
        tv_put_in_search_type = findViewById(R.id.tv_put_in_search_type);
        et_search = findViewById(R.id.et_search);
        pull_refresh = findViewById(R.id.pull_refresh);
        lv_incoming = (ListView) findViewById(R.id.lv_incoming);
        ll_no_search_data = findViewById(R.id.ll_no_search_data);
        tv_refresh = findViewById(R.id.tv_refresh);
        ll_ware = findViewById(R.id.ll_ware);
        ll_gys = findViewById(R.id.ll_gys);
        ll_status = findViewById(R.id.ll_status);
        ll_goods_type = findViewById(R.id.ll_goods_type);
        tv_search_type = findViewById(R.id.tv_search_type);
        ll_search_type = findViewById(R.id.ll_search_type);
    }

    @Override
    public void initData() {
        // Default options whose labels match the text first shown in the filter bar; sType's
        // cate_unit of 1 matches adapter mode 1, used below.
        searchType = new GoodsUnitMixModel.unitMixList();
        searchType.setCate_unit(1);
        searchType.setUnit_id("goods_name");
        searchType.setUnit_name("商品名称");
        payStatus = new GoodsUnitMixModel.unitMixList();
        payStatus.setCate_unit(1);
        payStatus.setUnit_id("0");
        payStatus.setUnit_name("上架状态");
        sType = new GoodsUnitMixModel.unitMixList();
        sType.setCate_unit(1);
        sType.setUnit_id("goods");
        sType.setUnit_name("按商品");
        mainTittle.setText("真实库存");
        //仓库数据
        userInfo = UserManager.get().getUserInfo();
        if (userInfo != null) {
            shopData = new ArrayList<>();
            if (userInfo.getWarehouse_lsit() != null) {
                if (userInfo.getWarehouse_lsit().size() > 0) {//有仓库数据
                    shopData.addAll(userInfo.getWarehouse_lsit());
                }
            }
        }
        mList = new ArrayList<>();
        // The adapter holds the same mList object that the callbacks fill, in mode 1, matching the
        // default "goods" display type.
        lv_incoming.setAdapter(realQtyAdapter = new RealQtyAdapter(mList, this,1));
        if (ConnectUtils.checkNetworkState(this)) {
            getListData();
        } else {
            // Offline at start, the list is hidden and the empty panel shows a retry text; tapping
            // that panel runs the ll_no_search_data branch of onClick to try again.
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }

    }

    /**
     * 获取列表数据
     */
    private void getListData() {
        // Every filter is posted as a string, so page is turned into text by concatenation; empty
        // filter strings are sent as they are.
        HashMap<String, String> data = new HashMap<>();
        data.put("page", page + "");
        // Captures the page this request is for, so the failure callbacks can see whether page
        // changed while it was in flight.
        final int requestPage = page;
        data.put("warehouse_id", warehouse_id);
        data.put("is_visible", is_visible);
        data.put("select_type", select_type);
        data.put("keywords", search_text);
        data.put("customer_id", customer_id);
        data.put("cate_shop_id", goods_type);
        data.put("show_type", show_type);
        OkHttpManager manager = OkHttpManager.getInstance();
        manager.postRequest(MyApplication.IP_BASE_URL + "logic/list", new BaseCallBack<RealQtyModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                // The loading dialog shown here is dismissed in onFailure, onSuccess and onEror,
                // so each request ends with it hidden.
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(RealQtyActivity.this, "请求失败");
                loadingDialog.dismiss();
                // Steps page back only if this request was for a later page and nothing has moved
                // page since; e.g. a failed page 3 request with page still 3 gives 2, while a
                // refresh that already set page to 1 is left alone.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
            }

            @Override
            protected void onSuccess(Call call, Response response, RealQtyModel realQtyMode) {
                loadingDialog.dismiss();
                // State 1 means success; on page 1 the list is cleared before adding, so a refresh
                // or filter change replaces the rows while later pages append.
                if (realQtyMode.getState() == 1) {
                    if (realQtyMode.getData().size() > 0) {
                        if (page == 1) {
                            mList.clear();
                        }
                        mList.addAll(realQtyMode.getData());
                        ll_no_search_data.setVisibility(View.GONE);
                        pull_refresh.setVisibility(View.VISIBLE);
                    } else {
                        // An empty first page hides the list and shows the "no data" panel; an
                        // empty later page only shows a toast and keeps the rows already loaded.
                        if (page == 1) {
                            mList.clear();
                            pull_refresh.setVisibility(View.GONE);
                            ll_no_search_data.setVisibility(View.VISIBLE);
                            tv_refresh.setText(R.string.no_data);
                        } else {
                            ToastUtils.shortToast(RealQtyActivity.this, "没有更多数据了...");
                        }
                    }
                    // Passes the shared mList back to the adapter after each successful response,
                    // whether rows were added or cleared.
                    realQtyAdapter.setmList(mList);
                } else if (realQtyMode.getState() == -3) {//状态为 -3 时不提示

                } else {
                    // Any state other than 1 and -3 shows the server's message as a toast; the
                    // list is left unchanged.
                    ToastUtils.shortToast(RealQtyActivity.this, realQtyMode.getMsg());
                }
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
                // Same page rollback rule as onFailure, so a request that fails in either way does
                // not leave page one past the last loaded page.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
            }

            @Override
            protected void onResponse(Response response) {

            }
        }, data);
    }

    @Override
    public void initListener() {
        //选择仓库
        ll_ware.setOnClickListener(v -> {
            // Passes the current warehouse choice to the picker so it can mark it; the picked item
            // comes back through onActivityResult under WAREHOUSE_LIST_REQUEST_CODE.
            Intent intent = new Intent();
            if (shopData != null && shopData.size() > 0) {//有仓库数据
                intent.putExtra("wareHouse", 2);
                intent.putExtra("status", true);
                intent.putExtra("data", dataBean);
                intent.setClass(this, WareHouseActivity.class);
                startActivityForResult(intent, WAREHOUSE_LIST_REQUEST_CODE);
            } else if (shopData == null || shopData.size() == 0) {//没有仓库数据
                ToastUtils.shortToast(this, "您还没有仓库，请添加仓库");
            }
        });

        //选择供应商
        ll_gys.setOnClickListener(v -> {
            // Opens the supplier picker with type 3 and the current supplier; the choice comes
            // back under SUPPLIER_LIST_REQUEST_CODE.
            Intent intent = new Intent();
            intent.putExtra("data", supplier_data);
            intent.putExtra("type", 3);
            intent.setClass(this, SupplierListActivity.class);
            startActivityForResult(intent, SUPPLIER_LIST_REQUEST_CODE);
        });

        //上下架状态
        ll_status.setOnClickListener(v -> {
            OrderTypeDialog orderTypeDialog = new OrderTypeDialog(RealQtyActivity.this, "选择上架状态");
            orderTypeDialog.setList(GlobalDataUtil.getUnit_mix_put_a_way_data());
            orderTypeDialog.setGoodsTypeList(payStatus);
            orderTypeDialog.show();
            //点击上下架状态
            orderTypeDialog.setListener(goodsTypeModel -> {
                // A choice that comes back unselected is treated as clearing the filter:
                // is_visible becomes "0" and a fresh default option with the original label takes
                // its place.
                if (goodsTypeModel.isSelect()) {
                    payStatus = goodsTypeModel;
                    is_visible = goodsTypeModel.getUnit_id();
                    tv_status.setText(payStatus.getUnit_name());
                } else {
                    payStatus = null;
                    is_visible = "0";
                    payStatus = new GoodsUnitMixModel.unitMixList();
                    payStatus.setCate_unit(1);
                    payStatus.setUnit_id("0");
                    payStatus.setUnit_name("上架状态");
                    tv_status.setText("上架状态");
                }
                // page goes back to 1 before reloading so the result replaces the list rather than
                // being appended after the old rows.
                page = 1;
                getListData();
            });
        });

        //选择商品分类
        ll_goods_type.setOnClickListener(v -> {
            GoodsTypeDialog goodsTypeDialog = new GoodsTypeDialog(this);
            goodsTypeDialog.setGoodsTypeList(goodsTypeModelTab);
            goodsTypeDialog.show();
            goodsTypeDialog.setListener(goodsTypeList -> {
                // Deselecting a category sends cate_shop_id "0" and clears the stored choice, so
                // the dialog next opens with nothing marked.
                if (goodsTypeList.isSelect()) {
                    goodsTypeModelTab = goodsTypeList;
                    goods_type = goodsTypeList.getCate_shop_id();
                    tv_goods_type.setText(goodsTypeList.getCate_name());
                } else {
                    goods_type = "0";
                    goodsTypeModelTab = null;
                    tv_goods_type.setText("全部分类");
                }
                page = 1;
                getListData();
            });
        });

        //显示类型
        ll_search_type.setOnClickListener(v -> {
            OrderTypeDialog orderTypeDialog = new OrderTypeDialog(this, "选择显示方式");
            orderTypeDialog.setList(GlobalDataUtil.getUnit_search_type_procurement_data());
            orderTypeDialog.setGoodsTypeList(sType);
            orderTypeDialog.show();
            //点击显示类型
            orderTypeDialog.setListener(goodsTypeModel -> {
                // The display type also decides the adapter mode: cate_unit 1 builds a mode-1
                // adapter and anything else mode 2, on the same mList, and the adapter is swapped
                // before the reload so the new rows use the new mode.
                if (goodsTypeModel.isSelect()) {
                    sType = goodsTypeModel;
                    show_type = goodsTypeModel.getUnit_id();
                    tv_search_type.setText(sType.getUnit_name());
                    if (sType.getCate_unit()==1){
                        lv_incoming.setAdapter(realQtyAdapter = new RealQtyAdapter(mList, this,1));
                    }else {
                        lv_incoming.setAdapter(realQtyAdapter = new RealQtyAdapter(mList, this,2));
                    }
                } else {
                    sType = null;
                    show_type = "goods";
                    sType = new GoodsUnitMixModel.unitMixList();
                    sType.setCate_unit(1);
                    sType.setUnit_id("goods");
                    sType.setUnit_name("按商品");
                    lv_incoming.setAdapter(realQtyAdapter = new RealQtyAdapter(mList, this,1));
                    tv_search_type.setText("按商品");
                }
                page = 1;
                getListData();
            });
        });

        back.setOnClickListener(this);
        tv_put_in_search_type.setOnClickListener(this);
        pull_refresh.setOnHeaderRefreshListener(this);
        pull_refresh.setOnFooterRefreshListener(this);
        lv_incoming.setOnItemClickListener(this);
        ll_no_search_data.setOnClickListener(this);
        // The filter rejects an inserted chunk as a whole, and the TextWatcher then removes
        // special characters from whatever text is left.
        et_search.setFilters(new InputFilter[]{inputFilter});
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText inside onTextChanged calls this method again, but the second pass finds
                // input equal to output and stops; the cursor is moved to the end because setText
                // would otherwise reset it.
                String input = et_search.getText().toString();
                String output = StringFilter(input);
                if (!input.equals(output)) {
                    et_search.setText(output);
                    et_search.setSelection(output.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Typed text is only taken as the keyword when the keyboard search action fires; it is
        // trimmed, and returning true marks the action as handled.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search_text = et_search.getText().toString().trim();
                page = 1;
                getListData();
                return true;
            }
            return false;
        });


    }

    /**
     * 重置
     */
    void reset() {
        // Clears warehouse, supplier, status, search field and keyword and reloads page 1;
        // goods_type, show_type and the stored dialog choices are left as they are, and three
        // labels are set to empty text.
        warehouse_id = "";
        customer_id = "";
        is_visible = "";
        select_type = "goods_name";
        search_text = "";
        tv_ware_name.setText("");
        tv_supplier_name.setText("");
        tv_status.setText("");
        tv_put_in_search_type.setText("商品名称");
        et_search.setText("");
        page = 1;
        if (ConnectUtils.checkNetworkState(this)) {
            getListData();
        } else {
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Shows the refresh as finished right after sending or failing the request, not when the
        // response arrives.
        if (ConnectUtils.checkNetworkState(this)) {
            page = 1;
            getListData();
        } else {
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }
        pull_refresh.onHeaderRefreshComplete();
    }


    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(this)) {
            // page goes up before the request is sent. An empty request keeps the higher value
            // until the next reset to 1, while a failed one steps it back.
            page++;
            getListData();
        } else {
            pull_refresh.setVisibility(View.GONE);
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }
        pull_refresh.onFooterRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        // One Intent is built for every click but only the two picker branches fill it in and use
        // it.
        Intent intent = new Intent();
        //返回
        if (v == back) {
            finish();
        } else if (v == tv_ware_name) {//选择仓库
            if (shopData.size() > 0) {//有仓库数据
                intent.putExtra("wareHouse", 2);
                intent.putExtra("data", dataBean);
                intent.setClass(this, WareHouseActivity.class);
                startActivityForResult(intent, WAREHOUSE_LIST_REQUEST_CODE);
            } else if (shopData.size() == 0) {//没有仓库数据
                ToastUtils.shortToast(this, "您还没有仓库，请添加仓库");
            }
        } else if (v == tv_supplier_name) {//供应商
            intent.putExtra("data", supplier_data);
            intent.setClass(this, SupplierListActivity.class);
            startActivityForResult(intent, SUPPLIER_LIST_REQUEST_CODE);
        } else if (v == tv_put_in_search_type) {//搜索条件
            // Choosing a search field only stores select_type and updates the label; no request is
            // sent, so the new field takes effect at the next search action or refresh.
            OrderTypeDialog orderTypeDialog = new OrderTypeDialog(this, "选择搜索类型");
            orderTypeDialog.setList(GlobalDataUtil.getUnit_mix_select_type_data());
            orderTypeDialog.setGoodsTypeList(searchType);
            orderTypeDialog.show();
            //点击搜索条件
            orderTypeDialog.setListener(goodsTypeModel -> {
                if (goodsTypeModel.isSelect()) {
                    searchType = goodsTypeModel;
                    select_type = goodsTypeModel.getUnit_id();
                    tv_put_in_search_type.setText(searchType.getUnit_name());
                } else {
                    searchType = null;
                    searchType = new GoodsUnitMixModel.unitMixList();
                    searchType.setCate_unit(1);
                    searchType.setUnit_id("goods_name");
                    searchType.setUnit_name("商品名称");
                    select_type = "goods_name";
                    tv_put_in_search_type.setText("商品名称");
                }
            });
        } else if (v == ll_no_search_data) {//无数据点击
            // Retries with the current page and filters unchanged; offline it keeps the panel and
            // shows a long toast instead.
            if (ConnectUtils.checkNetworkState(this)) {
                getListData();
            } else {
                pull_refresh.setVisibility(View.GONE);
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.longToast(this, getResources().getString(R.string.connect_error));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so backing out of a picker leaves the filters
        // as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case WAREHOUSE_LIST_REQUEST_CODE://仓库列表
                    if (data != null) {
                        // The picker returns the item under "store_item"; an item with isSelect
                        // false clears the warehouse filter to "0" and restores the "选择仓库" label.
                        dataBean = (WareHouseListModel.DataBean) data.getSerializableExtra("store_item");
                        if (dataBean.isSelect()) {
                            warehouse_id = dataBean.getWarehouse_id();
                            tv_ware_name.setText(dataBean.getWarehouse_name());
                        } else {
                            dataBean = null;
                            warehouse_id = "0";
                            tv_ware_name.setText("选择仓库");
                        }
                        page = 1;
                        getListData();
                    }
                    break;
                case SUPPLIER_LIST_REQUEST_CODE://供应商
                    if (data != null) {
                        // The supplier picker returns "supplier_data"; an unselected item clears
                        // customer_id to "" and restores the default supplier label.
                        supplier_data = (SupplierListModel.DataBean) data.getSerializableExtra("supplier_data");
                        if (supplier_data.isSelect()) {
                            tv_supplier_name.setText(supplier_data.getCustomer_name());
                            customer_id = supplier_data.getCustomer_id();
                        } else {
                            supplier_data = null;
                            tv_supplier_name.setText("供  应  商");
                            customer_id = "";
                        }
                        page = 1;
                        getListData();
                    }
                    break;
                case 10001://重置
                    reset();
                    break;
            }
        }
    }

    /**
     * 特殊过滤
     *
     * @param strChar 字符串
     * @return str
     * @throws PatternSyntaxException
     */
    public static String StringFilter(String strChar) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[/\\:*?<>%@&^|\"\n\t]";
        // The character class removes / : * ? < > % @ & ^ | " newline and tab, then the result is
        // trimmed; e.g. " a*b?c " becomes "abc". The pattern is compiled again on every call.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(strChar);
        return m.replaceAll("").trim();
    }


    /**
     * 正则设置文本输入规则
     */
    InputFilter inputFilter = new InputFilter() {
        // Matches any character that is not an ASCII letter, digit, underscore or a CJK ideograph
        // in U+4E00 to U+9FA5; a space counts as such a character.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning "" discards the whole inserted source when any character matches, e.g.
            // pasting "ab c" inserts nothing; returning null keeps the input unchanged.
            Matcher matcher = pattern.matcher(source);
            if (matcher.find()) {
                ToastUtils.shortToast(RealQtyActivity.this, "只能输入汉字,英文，数字");
                return "";
            } else {
                return null;
            }
        }
    };


}
