/*
 * Shows a list of warehouses in a mode chosen by the "wareHouse" intent extra and lets the user
 * pick one or open it for editing. In mode 1 the list is fetched page by page from the
 * "warehouse/list" endpoint, with pull-to-refresh, a keyword search and an add button that opens
 * AddWareHouseActivity; on return from that screen the list reloads from page 1. In other modes
 * getWare builds the list from the logged-in user's cached warehouses, narrows it by the province,
 * city and area extras and marks the warehouse passed in as "data". Typing in the search box
 * filters the loaded rows by name, item clicks move the single selection, and the confirm button
 * returns the selected row to the caller under "store_item".
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.ware;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.utils.ContextUtil;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.Widget.PullToRefreshView;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_main.Adapter.WareHouseListAdapter;
import com.solrario.yunguo.modular_main.Model.WareHouseListModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as its own click, item-click and pull-to-refresh listener, so each callback below checks
 * the source view or the mode before acting.
 */
public class WareHouseActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    private RelativeLayout back, rl_add;
    private LinearLayout ll_layout, ll_no_search_data;
    private TextView tv_sure_goods, tv_refresh, mainTittle;
    private MyListView lv_warehouse;
    private PullToRefreshView pull_refresh;
    /**
     * mList holds the rows currently loaded, search_mList the name-filtered subset shown while
     * typing, and select_mList the unfiltered snapshot that getWare narrows by region; the adapter
     * shows either mList or search_mList depending on the last updateData call.
     */
    private ArrayList<WareHouseListModel.DataBean> mList, search_mList, select_mList;
    private WareHouseListAdapter wareHouseListAdapter;
    /**
     * When true, tapping the already selected row clears its selection; when false a tap can only
     * move the selection to another row.
     */
    private boolean status = false;
    private EditText et_goods_search;
    private UserDataModel.userInfo userInfo;
    private ArrayList<UserDataModel.userInfo.wareHouseList> shopData;

    /**
     * Region codes from the intent, read only when the mode is not 1; "0" at a level means no
     * restriction at that level.
     */
    private String provinceValue = "", cityValue = "", areaValue = "";
    /**
     * Currently selected warehouse: seeded from the "data" extra, then replaced by item clicks and
     * by the adapter's listener, and sent back by the confirm button.
     */
    private WareHouseListModel.DataBean dataBean = null;
    /**
     * 1-based page number for the paged request; reset to 1 on header refresh, search and return
     * from the add screen, and increased by footer refresh.
     */
    private int page = 1;
    /**
     * Screen mode: 1 manages warehouses through the server, 3 lists every cached warehouse of the
     * user, and any other value lists only those belonging to the user's own seller.
     */
    private int wareHouse = 1;

    @Override
    public int inflateView() {
        return R.layout.act_warehouse_list;
    }

    @Override
    public void initView() {
        // Intent extras are read first because the layout choice below and the loading in initData
        // both depend on the mode.
        wareHouse = getIntent().getIntExtra("wareHouse", 1);
        dataBean = (WareHouseListModel.DataBean) getIntent().getSerializableExtra("data");
        status = getIntent().getBooleanExtra("status", false);
        back = (RelativeLayout) findViewById(R.id.back);
        rl_add = (RelativeLayout) findViewById(R.id.rl_add);
        ll_layout = (LinearLayout) findViewById(R.id.ll_layout);
        ll_no_search_data = (LinearLayout) findViewById(R.id.ll_no_search_data);
        tv_sure_goods = (TextView) findViewById(R.id.tv_sure_goods);
        tv_refresh = (TextView) findViewById(R.id.tv_refresh);
        mainTittle = (TextView) findViewById(R.id.mainTittle);
        et_goods_search = (EditText) findViewById(R.id.et_goods_search);
        pull_refresh = (PullToRefreshView) findViewById(R.id.pull_refresh);
        lv_warehouse = (MyListView) findViewById(R.id.lv_warehouse);

        if (wareHouse == 1) { //添加库房进入
            mainTittle.setText("仓库列表");
            rl_add.setVisibility(View.VISIBLE);
            ll_layout.setVisibility(View.GONE);
        } else {
            mainTittle.setText(R.string.ware_house_list);
            ll_layout.setVisibility(View.VISIBLE);
            rl_add.setVisibility(View.GONE);
            // Any of these extras can be absent, in which case getStringExtra gives null and
            // getWare skips the region filter entirely.
            provinceValue = getIntent().getStringExtra("province");
            cityValue = getIntent().getStringExtra("city");
            areaValue = getIntent().getStringExtra("area");
        }
    }

    @Override
    public void initData() {
        mList = new ArrayList<>();
        search_mList = new ArrayList<>();

        // The adapter starts on mList and is told the mode; later updateData calls with mList or
        // search_mList switch which list it shows.
        wareHouseListAdapter = new WareHouseListAdapter(this, mList);
        wareHouseListAdapter.setType(wareHouse);
        lv_warehouse.setAdapter(wareHouseListAdapter);

        // Without a network nothing is loaded, even in the modes that only read cached user data.
        if (ConnectUtils.checkNetworkState(this)) {
            if (wareHouse == 1) {  //添加库房进入
                getAddWareHouseList();
            } else {
                getWare();
            }
        } else {
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }
    }

    private void getWare() {
        String warehouse = et_goods_search.getText().toString();
        // The cached warehouse list is copied into shopData; if no user is logged in, shopData
        // keeps its previous value, null on the first call, and the else branch at the end shows
        // the no-warehouse toast.
        userInfo = UserManager.get().getUserInfo();
        if (userInfo != null) {
            shopData = new ArrayList<>();
            if (userInfo.getWarehouse_lsit() != null && userInfo.getWarehouse_lsit().size() > 0) {
                shopData.addAll(userInfo.getWarehouse_lsit());
            }
        }
        if (shopData != null && shopData.size() > 0) {  //获取库房列表的数据  首先判断当前用户是不是此门店的   还包括关联库房
            mList.clear();
            if (wareHouse == 3) {      //3是查看库房 直接 显示下面的列表
                WareHouseListModel.DataBean dataBean;
                for (UserDataModel.userInfo.wareHouseList bean : shopData) {
                    dataBean = new WareHouseListModel.DataBean();
                    dataBean.setSeller_id(bean.getSeller_id());
                    dataBean.setAddress(bean.getAddress());
                    dataBean.setWarehouse_id(bean.getWarehouse_id());
                    dataBean.setWarehouse_name(bean.getWarehouse_name());
                    dataBean.setAllot_rate(bean.getAllot_rate());
                    dataBean.setProvince_id(bean.getProvince_id());
                    dataBean.setCity_id(bean.getCity_id());
                    dataBean.setArea_id(bean.getArea_id());
                    dataBean.setTel(bean.getTel());
                    dataBean.setMobile(bean.getMobile());
                    mList.add(dataBean);
                }
            } else {
                WareHouseListModel.DataBean dataBean;
                for (UserDataModel.userInfo.wareHouseList data : shopData) {
                    // Only warehouses whose seller id equals the user's own are kept in these
                    // modes, so rows of other sellers are left out.
                    if (userInfo.getSeller_id().equals(data.getSeller_id())) {
                        dataBean = new WareHouseListModel.DataBean();
                        dataBean.setSeller_id(data.getSeller_id());
                        dataBean.setAddress(data.getAddress());
                        dataBean.setWarehouse_id(data.getWarehouse_id());
                        dataBean.setWarehouse_name(data.getWarehouse_name());
                        dataBean.setAllot_rate(data.getAllot_rate());
                        dataBean.setProvince_id(data.getProvince_id());
                        dataBean.setCity_id(data.getCity_id());
                        dataBean.setArea_id(data.getArea_id());
                        dataBean.setTel(data.getTel());
                        dataBean.setMobile(data.getMobile());
                        mList.add(dataBean);
                    }
                }
            }

            // Snapshot of the mode-filtered rows, so mList can be cleared and refilled by the
            // region filter below.
            select_mList = new ArrayList<>();
            select_mList.addAll(mList);
            // 省市区联动范围选择仓库 的筛选功能
            if (provinceValue != null && cityValue != null && areaValue != null) {
                // Exactly one of the four blocks below runs, picked by the finest level that is
                // not "0": area, then city, then province, then none. For example province "11",
                // city "0", area "0" keeps every row whose province id is "11", while all three
                // "0" keeps every row.
                mList.clear();
                WareHouseListModel.DataBean bean = null;
                // The area case also requires province and city to match, so a row with the right
                // area id under another city is dropped.
                if (!areaValue.equals("0")) {
                    for (int i = 0; i < select_mList.size(); i++) {
                        bean = select_mList.get(i);
                        if (provinceValue.equals(bean.getProvince_id()) && cityValue.equals(bean.getCity_id())
                                && areaValue.equals(bean.getArea_id()))
                            mList.add(bean);
                    }
                }
                if (!cityValue.equals("0") && areaValue.equals("0")) {
                    for (int i = 0; i < select_mList.size(); i++) {
                        bean = select_mList.get(i);
                        if (provinceValue.equals(bean.getProvince_id()) && cityValue.equals(bean.getCity_id()))
                            mList.add(bean);
                    }
                }
                if (!provinceValue.equals("0") && cityValue.equals("0") && areaValue.equals("0")) {
                    for (int i = 0; i < select_mList.size(); i++) {
                        bean = select_mList.get(i);
                        if (provinceValue.equals(bean.getProvince_id()))
                            mList.add(bean);
                    }
                }
                if (provinceValue.equals("0") && cityValue.equals("0") && areaValue.equals("0")) {
                    mList.addAll(select_mList);
                }
            }

            //默认显示之前选择的仓库
            if (dataBean != null) {
                // Matched by warehouse id because the rows built above are new objects, so the
                // previously chosen warehouse still shows as selected.
                for (WareHouseListModel.DataBean canShuBean : mList) {
                    if (dataBean.getWarehouse_id().equals(canShuBean.getWarehouse_id())) {
                        canShuBean.setSelect(true);
                    }
                }
            }

            if (mList.size() == 0) {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText("暂无数据");
            } else {
                ll_no_search_data.setVisibility(View.GONE);
                // Sorts by the numeric value of the warehouse id: ids "12" and "3" give 12 - 3 =
                // 9, so "3" comes first, whereas a string comparison would put "12" first.
                // Integer.valueOf throws NumberFormatException for an id that is not a number.
                Collections.sort(mList, (o1, o2) -> {
                    int s1 = Integer.valueOf(o1.getWarehouse_id()) - Integer.valueOf(o2.getWarehouse_id());
                    if (s1 > 0) {
                        return 1;
                    } else if (s1 < 0) {
                        return -1;
                    }
                    return 0;
                });
            }
            // Points the adapter back at mList, since the search watcher may have switched it to
            // search_mList.
            wareHouseListAdapter.updateData(mList);
            wareHouseListAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.shortToast(this,"暂无仓库");
        }
    }

    /**
     * Rejects inserted text containing any character other than ASCII letters, digits, underscore
     * or CJK ideographs from U+4E00 to U+9FA5. Returning "" drops the whole inserted chunk, so
     * pasting "ab-c" inserts nothing; returning null keeps the input unchanged.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if(pattern.matcher(source).find()){
                ToastUtils.longToast(WareHouseActivity.this,"只能输入汉字,英文，数字");
                return "";
            }else{
                return null;
            }
        }
    };
    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_sure_goods.setOnClickListener(this);
        rl_add.setOnClickListener(this);
        pull_refresh.setOnHeaderRefreshListener(this);
        pull_refresh.setOnFooterRefreshListener(this);
        lv_warehouse.setOnItemClickListener(this);

        // setFilters replaces whatever filters the EditText already had with this single one.
        et_goods_search.setFilters(new InputFilter[]{inputFilter});
        et_goods_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters by substring over the rows already in mList without any request; an
                // empty box shows every loaded row again.
                String s1 = s.toString();
                search_mList.clear();
                if (!s1.isEmpty()) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getWarehouse_name().contains(s1)) {
                            search_mList.add(mList.get(i));
                        }
                    }
                } else {
                    search_mList.addAll(mList);
                }
                wareHouseListAdapter.updateData(search_mList);
                wareHouseListAdapter.notifyDataSetChanged();
            }
        });
        // Only mode 1 re-queries the server with the keywords from page 1; in other modes the
        // search key is consumed and only the local filter above applies.
        et_goods_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {//按下搜索键
                if (ConnectUtils.checkNetworkState(this)) {
                    if (wareHouse == 1) {
                        page = 1;
                        getAddWareHouseList();
                    }
                } else {
                    ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
                }
                return true;
            }
            return false;
        });
        // The adapter can report a selection of its own, which then becomes the row returned by
        // the confirm button.
        wareHouseListAdapter.setListener(data -> this.dataBean = data);
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
            //添加库房
        } else if (v == rl_add) {
            // Request code 10001 is shared with the edit path in onItemClick, so onActivityResult
            // reloads after either screen closes.
            startActivityForResult(new Intent(this, AddWareHouseActivity.class).putExtra("addWareHouse", 1), 10001);
        } else if (v == tv_sure_goods) {
            // With nothing selected the button does nothing and the screen stays open.
            if (dataBean != null) {
                Intent intent = new Intent();
                intent.putExtra("store_item", dataBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row becomes the current selection in every mode before the mode-specific
        // handling below.
        dataBean = wareHouseListAdapter.getItem(position);
        if (wareHouse == 1) { // 仓库列表跳转到添加仓库界面
            // Mode 2 of AddWareHouseActivity receives the tapped row to edit it.
            startActivityForResult(new Intent(this, AddWareHouseActivity.class)
                    .putExtra("addWareHouse", 2)
                    .putExtra("warehouse", dataBean), 10001);
        } else {
            // Selection is single: the loop clears every row the adapter holds before marking the
            // tapped one, and in status mode a second tap on the selected row unmarks it.
            if (status) {
                if (!dataBean.isSelect()) {
                    for (WareHouseListModel.DataBean bean : wareHouseListAdapter.getDatalist()) {
                        bean.setSelect(false);
                    }
                    dataBean.setSelect(true);
                } else {
                    dataBean.setSelect(false);
                }
            } else {
                // Without status a tap on the already selected row changes nothing, so once chosen
                // a row stays selected until another is tapped.
                if (!dataBean.isSelect()) {
                    for (WareHouseListModel.DataBean bean : wareHouseListAdapter.getDatalist()) {
                        bean.setSelect(false);
                    }
                    dataBean.setSelect(true);
                }
            }
            wareHouseListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result code, so backing out of the add screen also reloads the list.
        if (requestCode == 10001) {   //仓库列表
            page = 1;
            if (ConnectUtils.checkNetworkState(this)) {
                page = 1;
                // Clearing the box fires afterTextChanged, which rebinds the adapter to the
                // current mList before page 1 is fetched without keywords.
                et_goods_search.setText("");
                getAddWareHouseList();
            } else {
                ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
            }
        }
    }


    /**
     * Posts the page and the search text as warehouse_name to "shop/warehouse"; on state 1 it
     * appends the returned rows to mList, clearing both lists first when loading page 1, and any
     * other state shows the server's message.
     */
    private void getWareHouseLists() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("warehouse_name", et_goods_search.getText().toString());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "shop/warehouse",
                new BaseCallBack<WareHouseListModel>() {
                    @Override
                    protected void OnRequestBefore(Request request) {
                        WareHouseActivity.this.loadingDialog.show();
                    }

                    @Override
                    protected void onFailure(Call call, IOException
                            e) {
                        ToastUtils.shortToast(WareHouseActivity.this, "请求失败");
                        WareHouseActivity.this.loadingDialog.dismiss();
                    }

                    @Override
                    protected void onResponse(Response
                                                      response) {
                    }

                    @Override
                    protected void onSuccess(Call call, Response
                            response, WareHouseListModel wareHouseListModel) {
                        loadingDialog.dismiss();
                        switch (wareHouseListModel.getState()) {
                            case 1:  //请求数据
                                // An empty page 1 still clears the lists so old rows disappear; an
                                // empty later page leaves mList as it is.
                                if (wareHouseListModel.getData().size() > 0) {
                                    if (page == 1) {
                                        mList.clear();
                                        search_mList.clear();
                                    }
                                    mList.addAll(wareHouseListModel.getData());
                                } else {
                                    if (page == 1) {
                                        mList.clear();
                                        search_mList.clear();
                                    }
                                }
                                wareHouseListAdapter.updateData(mList);
                                wareHouseListAdapter.notifyDataSetChanged();
                                break;
                            default:
                                ToastUtils.shortToast(ContextUtil.getContext(), wareHouseListModel.getMsg());
                        }
                    }

                    @Override
                    protected void inProgress(int progress, long
                            total, int id) {
                    }

                    @Override
                    protected void onEror(Call call, int id, Exception e) {
                        loadingDialog.dismiss();
                    }
                }, map);
    }

    /**
     * Posts the page and, only when the search box is not empty, select_type "warehouse_name" with
     * the keywords to "warehouse/list", so a blank search asks for the unfiltered list.
     */
    private void getAddWareHouseList() {
        Map<String, String> map = new HashMap<>();
        String keywords = et_goods_search.getText().toString();
        map.put("page", "" + page);
        if (!keywords.isEmpty()) {
            map.put("select_type", "warehouse_name");
            map.put("keywords", keywords);
        }
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "warehouse/list",
                new BaseCallBack<WareHouseListModel>() {
                    @Override
                    protected void OnRequestBefore(Request request) {
                        // Each of onSuccess, onFailure and onEror below dismisses the dialog
                        // opened here.
                        loadingDialog.show();
                    }

                    @Override
                    protected void onFailure(Call call, IOException e) {
                        ToastUtils.shortToast(WareHouseActivity.this, "请求失败");
                        loadingDialog.dismiss();
                    }

                    @Override
                    protected void onResponse(Response response) {
                    }

                    @Override
                    protected void onSuccess(Call call, Response response, WareHouseListModel wareHouseListModel) {
                        loadingDialog.dismiss();
                        if (wareHouseListModel.getState() == 1) {
                            if (wareHouseListModel.getData().size() > 0) {  //请求数据
                                // Page 1 replaces the list and later pages append: after pages 1
                                // and 2 return 10 and 4 rows, mList holds 14.
                                if (page == 1) {
                                    mList.clear();
                                    search_mList.clear();
                                }
                                mList.addAll(wareHouseListModel.getData());
                                ll_no_search_data.setVisibility(View.GONE);
                            } else {
                                // An empty first page means no warehouse matches and shows the
                                // no-data view; an empty later page only reports that there is no
                                // more data, and page keeps its increased value.
                                if (page == 1) {
                                    mList.clear();
                                    search_mList.clear();
                                    ll_no_search_data.setVisibility(View.VISIBLE);
                                    tv_refresh.setText("暂无数据");
                                } else {
                                    ToastUtils.shortToast(WareHouseActivity.this, "没有更多数据了...");
                                }
                            }
                            // Rebinding to mList replaces any name-filtered subset the adapter was
                            // showing.
                            wareHouseListAdapter.updateData(mList);
                            wareHouseListAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.shortToast(WareHouseActivity.this, wareHouseListModel.getMsg());
                        }
                    }

                    @Override
                    protected void inProgress(int progress, long total, int id) {
                    }

                    @Override
                    protected void onEror(Call call, int id, Exception e) {
                        loadingDialog.dismiss();
                    }
                }, map);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(this)) {
            // page is only increased when the network is up, but in modes other than 1 it still
            // increases without anything being loaded.
            page += 1;
            switch (wareHouse) {
                case 1:
                    getAddWareHouseList();
                    break;
            }
        } else {
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }
        // The footer spinner is closed here in every case, including when no request was made.
        pull_refresh.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(this)) {
            // Resetting to page 1 makes the response replace rather than extend the list.
            page = 1;
            switch (wareHouse) {
                case 1:
                    getAddWareHouseList();
                    break;
            }
        } else {
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }
        pull_refresh.onHeaderRefreshComplete();
    }

    /**
     * Removes each occurrence of / : * ? < > % @ & ^ | " newline and tab, then trims, so " a/b:c "
     * becomes "abc". The \\: in the pattern is an escaped colon, so a backslash in the input is
     * kept.
     */
    public static String StringFilter(String str) throws PatternSyntaxException {
        String regEx = "[/\\:*?<>%@&^|\"\n\t]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
}
