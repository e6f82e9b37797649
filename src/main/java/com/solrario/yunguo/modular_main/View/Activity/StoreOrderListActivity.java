/*
 * Shows a paged, searchable list of stores loaded from the server and lets the caller either pick
 * one store or, in the statistics mode, tick several. getData reads the launch extras first,
 * initData builds the adapter and loads page 1, and later pull gestures or the keyboard search
 * action reload or append pages through getShopList. Typing narrows the loaded rows locally into
 * search_mList without any request. In single-pick mode a tap returns the row through setResult;
 * in multi-select mode the confirm button merges the ticked rows with the stores passed in and
 * posts them over EventBus. mList is shared by the loader, the text filter, the selection code and
 * the merge.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.solrario.yunguo.Utils.EventBean;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.Widget.PullToRefreshView;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Adapter.StoreListAdapter;
import com.solrario.yunguo.modular_main.Model.StoreManageModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 下单选择门店
 */

public class StoreOrderListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    private RelativeLayout back;
    private TextView mainTittle;
    private RelativeLayout rl_add; //确认选择
    private EditText et_goods_search;
    private PullToRefreshView pull_refresh;
    private MyListView lv_store;
    /**
     * Every store loaded so far, in server order: a page-1 load replaces it and later pages append
     * to it. The adapter is built on it, and the selection code indexes it.
     */
    private ArrayList<StoreManageModel.DataBean> mList;
    private StoreListAdapter storeListAdapter;
    private LinearLayout ll_no_search_data; //门店数据为空视图
    private TextView tv_refresh; //提示文字
    /**
     * Extra first row; built only in initData, then put at index 0 on each page-1 load that
     * returns stores.
     */
    private StoreManageModel.DataBean dataBean;
    /**
     * Stores chosen earlier, passed in as "shop_data". They are matched to loaded rows by shop
     * name, never by id. The list starts empty, so the loops over it do nothing when the extra is
     * absent.
     */
    private ArrayList<StoreManageModel.DataBean> select_data = new ArrayList<>();
    private ArrayList<StoreManageModel.DataBean> select_mList; //已选择的门店集合 用于事件总线传值
    /**
     * 1-based page number sent to the server. Header refresh and the search action reset it to 1,
     * and footer refresh adds 1.
     */
    private int page = 1;
    // The keyword page 1 was loaded with: later pages send it too, so a typed filter mixes no pages.
    private String keywords = "";
    /**
     * The caller's mode from the FROME_TYPE extra. The statistics request type turns on
     * multi-select, and any other value means single pick. It defaults to empty, so the equals
     * checks never run on null.
     */
    private String frome_type = "";
    /**
     * Chooses the delivery filter in getShopList: "1" sends is_deliver, and any other value sends
     * is_ziti.
     */
    private String type = "1";

    @Override
    public int inflateView() {
        return R.layout.activity_store_order_list;
    }

    @Override
    public void getData() {
        if (getIntent().getStringExtra("FROME_TYPE") != null) {
            frome_type = getIntent().getStringExtra("FROME_TYPE");
        }
        if (getIntent().getSerializableExtra("shop_data") != null) {
            // The caller must put an ArrayList of StoreManageModel.DataBean under this key, or the
            // cast fails.
            select_data = (ArrayList<StoreManageModel.DataBean>) getIntent().getSerializableExtra("shop_data");
        }

        // Like the other extras this is only read when present, so a missing "type" extra keeps
        // the default "1".
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
    }

    @Override
    public void initView() {
        back = findViewById(R.id.back_rel);
        mainTittle = findViewById(R.id.main_title);
        rl_add = findViewById(R.id.rl_add);
        et_goods_search = findViewById(R.id.et_goods_search);
        pull_refresh = findViewById(R.id.pull_refresh);
        lv_store = findViewById(R.id.lv_store);
        ll_no_search_data = findViewById(R.id.ll_no_search_data);
        tv_refresh = findViewById(R.id.tv_refresh);
        mainTittle.setText(R.string.store_list);
        // The confirm button appears only in multi-select mode, where a tap toggles a row instead
        // of returning it.
        if (frome_type.equals(StoreStatisticsDataActivity.STORE_STATICSTICS_DATA_REQUEST_TYPE)) {
            rl_add.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void initData() {
        mList = new ArrayList<>();
        search_mList = new ArrayList<>();
        select_mList = new ArrayList<>();
        // When this condition holds, the "全部门店" row with shop_id "0" is built. onSuccess puts it
        // first on each page-1 load that returns stores.
        if (!frome_type.equals(UpdateGoodsPriceActivity.FROME_TYPE) || !frome_type.equals(StoreStatisticsDataActivity.STORE_STATICSTICS_DATA_REQUEST_TYPE)) {
            dataBean = new StoreManageModel.DataBean();
            dataBean.setShop_name("全部门店");
            dataBean.setShop_id("0");
        }

        // The adapter starts on the empty mList, and rows appear once onSuccess calls updateData.
        storeListAdapter = new StoreListAdapter(StoreOrderListActivity.this, mList);
        lv_store.setAdapter(storeListAdapter);
        storeListAdapter.setType(frome_type);

        // With no network, no request is made. The empty view shows a retry message, and tapping
        // it runs getShopList again through onClick.
        if (ConnectUtils.checkNetworkState(this)) {
            getShopList();
        } else {
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(StoreOrderListActivity.this, getResources().getString(R.string.connect_error));
        }
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        rl_add.setOnClickListener(this);
        pull_refresh.setOnHeaderRefreshListener(this);
        pull_refresh.setOnFooterRefreshListener(this);
        lv_store.setOnItemClickListener(this);
        ll_no_search_data.setOnClickListener(this);
        // Rejected characters never reach the text, so the watcher and the search request only see
        // the characters inputFilter allows.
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
                // Filters only the rows already loaded, keeping a row when its shop name contains
                // the text, case-sensitive. For example, with "North" and "South" loaded, "th"
                // keeps both and "No" keeps one. An empty box shows all of mList again. Stores on
                // pages not yet loaded are not found.
                String content = s.toString();
                search_mList.clear();
                if (!content.isEmpty()) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getShop_name().contains(content)) {
                            search_mList.add(mList.get(i));
                        }
                    }
                } else {
                    search_mList.addAll(mList);
                }

                storeListAdapter.updateData(search_mList);
            }
        });

        et_goods_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true marks the search action handled; any other action returns false
                // and keeps its default handling.
                boolean flag = false;
                // Only the keyboard's search action reloads from the server, sending the typed
                // text as "keywords". It starts again from page 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (ConnectUtils.checkNetworkState(StoreOrderListActivity.this)) {
                        page = 1;
                        getShopList();
                    } else {
                        ll_no_search_data.setVisibility(View.VISIBLE);
                        tv_refresh.setText(R.string.connect_error_please_tautology);
                        ToastUtils.shortToast(StoreOrderListActivity.this, getResources().getString(R.string.connect_error));
                    }

                    flag = true;
                }
                return flag;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == ll_no_search_data) {
            // A retry from the empty view reuses the current page value instead of resetting it to
            // 1.
            if (ConnectUtils.checkNetworkState(StoreOrderListActivity.this)) {
                getShopList();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(StoreOrderListActivity.this, getResources().getString(R.string.connect_error));
            }
        } else if (v == rl_add) {
            // First pass: ticked rows of mList go into modes. For each unticked row, any
            // select_data entry with the same name is dropped, so unticking a store chosen earlier
            // removes it from the result.
            ArrayList<StoreManageModel.DataBean> modes = new ArrayList<>();
            select_mList.clear();
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isChecked()) {
                    modes.add(mList.get(i));
                } else {
                    for (int k = 0; k < select_data.size(); k++) {
                        if (mList.get(i).getShop_name().equals(select_data.get(k).getShop_name()) && !mList.get(i).isChecked()) {
                            select_data.remove(k);
                        }
                    }
                }
            }

            // Second pass: select_mList starts as modes, and earlier selections are merged in by
            // name. For example, with modes [A] and select_data [A ticked, B]: at k=0 the A entry
            // matches and is ticked, so nothing is added; at k=1 B is not in the list yet, so it
            // is added, giving [A, B]. When modes is empty this loop never runs, so only ticked
            // rows are sent.
            select_mList.addAll(modes);
            // Each select_data entry whose name is not already in select_mList is added once.
            for (int i = 0; i < modes.size(); i++) {
                for (int k = 0; k < select_data.size(); k++) {
                    if (modes.get(i).getShop_name().equals(select_data.get(k).getShop_name())) {
                        if (!modes.get(i).isChecked()) {
                            select_data.get(k).setChecked(false);
                            select_mList.add(select_data.get(k));
                        }
                    } else if (select_data.get(k) != null) {
                        if (!hasShopName(select_mList, select_data.get(k).getShop_name())) {
                            select_mList.add(select_data.get(k));
                        }
                    } else if (modes.get(i) != null) {
                        select_mList.add(modes.get(i));
                    }
                }
            }

            // The result goes back over EventBus rather than setResult: the receiver gets
            // select_mList wrapped in an EventBean.
            EventBus.getDefault().post(new EventBean(select_mList));
            finish();

        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Single-pick mode returns the row as the "store_item" extra with RESULT_OK and closes,
        // which can include the row with shop_id "0".
        if (!frome_type.equals(StoreStatisticsDataActivity.STORE_STATICSTICS_DATA_REQUEST_TYPE)) {
            Intent intent = new Intent();
            // Returns the tapped row from the list the adapter currently shows.
            intent.putExtra("store_item", storeListAdapter.getDataList().get(i));
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Multi-select mode toggles the row through the adapter instead of closing. The
            // current ticked state is read from mList at the tapped position.
            if (mList.get(i).isChecked()) {
                storeListAdapter.selectItem(false, i);
            } else {
                storeListAdapter.selectItem(true, i);
            }
        }

    }


    /**
     * Sends one page request. The callback reads page when the response arrives to decide whether
     * to replace mList or extend it.
     */
    private void getShopList() {
        HashMap<String, String> param = new HashMap<>();
        if (type.equals("1")) { //1.配送 2.自提
            param.put("is_deliver", "1");
        } else {
            param.put("is_ziti", "1");
        }

        param.put("page", page + "");
        if (page == 1) {
            keywords = et_goods_search.getText().toString();
        }
        param.put("keywords", keywords);

        // Posts param to shop/delivershoplist under the base URL. loadingDialog is shown before
        // the request and dismissed in onFailure, onSuccess and onEror.
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "shop/delivershoplist", new BaseCallBack<StoreManageModel>() {

            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                // A transport failure shows the empty view with a retry message, and tapping it
                // requests the same page again.
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.request_error_please_tautology);
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, StoreManageModel storeManageModel) {
                loadingDialog.dismiss();
                // State 1 is success. State -3 shows nothing, and any other state shows the
                // server's msg as a toast.
                if (storeManageModel.getState() == 1) {
                    if (storeManageModel.getData().size() > 0) {
                        // Page 1 replaces everything and drops the text-filter result; any later
                        // page is appended.
                        if (page == 1) {
                            mList.clear();
                            search_mList.clear();
                            if (dataBean != null)
                                mList.add(0, dataBean);
                        }

                        mList.addAll(storeManageModel.getData());
                        ll_no_search_data.setVisibility(View.GONE);
                    } else {
                        // An empty later page leaves the list as it is, but page keeps its raised
                        // value, so the next footer pull asks for the page after it.
                        if (page == 1) {
                            mList.clear();
                            search_mList.clear();
                            ll_no_search_data.setVisibility(View.VISIBLE);
                            tv_refresh.setText(R.string.no_data);
                        }
                    }
                    //数据设置的选中状态
                    setSelectData();
                    // The full mList is shown after every successful load, replacing whatever the
                    // text filter had set, even if the search box still holds text.
                    storeListAdapter.updateData(mList);
                } else if (storeManageModel.getState() != -3) {
                    ToastUtils.shortToast(ContextUtil.getContext(), storeManageModel.getMsg());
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
        }, param);
    }

    /**
     * Name match that skips null beans and null names; a null name argument never matches.
     */
    private boolean hasShopName(ArrayList<StoreManageModel.DataBean> list, String name) {
        for (StoreManageModel.DataBean bean : list) {
            if (bean != null && bean.getShop_name() != null && bean.getShop_name().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ticks a loaded row when a ticked select_data entry has the same shop name. It only sets
     * true, so rows already ticked stay ticked. Each successful load runs it, so rows from new
     * pages pick up the earlier choices.
     */
    private void setSelectData() {
        if (select_data.size() > 0) {
            for (int i = 0; i < select_data.size(); i++) {
                for (int j = 0; j < mList.size(); j++) {
                    if (select_data.get(i).getShop_name().equals(mList.get(j).getShop_name()) && select_data.get(i).isChecked()) {
                        mList.get(j).setChecked(true);
                    }
                }
            }
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(StoreOrderListActivity.this)) {
            page = page + 1;
            getShopList();
        } else {
            ToastUtils.shortToast(StoreOrderListActivity.this, getResources().getString(R.string.connect_error));
        }
        pull_refresh.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(StoreOrderListActivity.this)) {
            page = 1;
            getShopList();
        } else {
            ToastUtils.shortToast(StoreOrderListActivity.this, getResources().getString(R.string.connect_error));
        }
        pull_refresh.onHeaderRefreshComplete();
    }

    /**
     * Rejects the whole inserted text when any character in it is outside ASCII letters, digits,
     * the CJK range U+4E00 to U+9FA5 and underscore, and shows a toast. Returning null keeps the
     * input as typed. For example, pasting "ab1" is kept, while "ab 1" is dropped entirely because
     * of the space.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            if (matcher.find()) {
                ToastUtils.longToast(StoreOrderListActivity.this, "只能输入汉字,英文，数字");
                return "";
            }
            return null;
        }
    };

    /**
     * Removes every / : * ? < > % @ & ^ | double quote, newline and tab, then trims the result.
     * For example, " a/b:c " becomes "abc". The pattern is compiled on each call.
     */
    public static String StringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[/\\:*?<>%@&^|\"\n\t]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }


    /**
     * Rows the text watcher shows. It is rebuilt from mList on each edit and cleared on page-1
     * loads.
     */
    private ArrayList<StoreManageModel.DataBean> search_mList;
}
