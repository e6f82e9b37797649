/*
 * Shows a paged list of suppliers fetched from the server's customer/list endpoint, lets the user
 * filter it locally by name and pick one, and returns the pick to the caller. getData reads the
 * preselected entry and a mode from the intent, and initData builds the adapter and loads page 1.
 * initListener then wires refresh, search, selection and the add button, so it needs initData's
 * adapter and initView's views to exist first. mList holds every loaded row; search_mList holds
 * the rows shown while filtering; dataBeanTab tracks the current choice and is returned as
 * "supplier_data" when confirmed.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Adapter.SupplierListAdapter;
import com.solrario.yunguo.modular_main.Model.SupplierListModel;
import com.solrario.yunguo.modular_main.View.Activity.customer.AddCustomerActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class SupplierListActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, AdapterView.OnItemClickListener {
    private RelativeLayout back;
    private TextView mainTittle;
    private TextView tv_sure_goods;
    private SupplierListAdapter supplierListAdapter;
    private RelativeLayout rl_add;
    private MyListView lv_supplier;
    private PullToRefreshView pull_refresh;
    private EditText et_supplier_search;
    /**
     * Accumulates rows across pages; page 1 replaces it and later pages append.
     */
    private ArrayList<SupplierListModel.DataBean> mList;
    /**
     * Filtered copy rebuilt on every text change, so it reflects only what mList held at that
     * moment.
     */
    private ArrayList<SupplierListModel.DataBean> search_mList;
    /**
     * Current selection, seeded from the intent, set by list taps or the adapter's listener, and
     * sent back on confirm.
     */
    private SupplierListModel.DataBean dataBeanTab = null;
    /**
     * One-based page number sent as the "page" parameter; header refresh, search and returning
     * from the add screen reset it to 1, and footer refresh increments it.
     */
    private int page = 1;
    /**
     * Mode passed in by the caller: 3 hides the add button and lets a tapped row be deselected;
     * any other value keeps single selection without deselect.
     */
    private int type = 0;

    @Override
    public void getData() {
        dataBeanTab = (SupplierListModel.DataBean) getIntent().getSerializableExtra("data");
        type = getIntent().getIntExtra("type", 0);

    }

    @Override
    public int inflateView() {
        return R.layout.activity_supplier_list;
    }

    @Override
    public void initView() {
        back = findViewById(R.id.rl_back);
        rl_add = findViewById(R.id.rl_add);
        tv_sure_goods = findViewById(R.id.tv_sure_goods);
        mainTittle = findViewById(R.id.tv_main_tittle);
        et_supplier_search = findViewById(R.id.et_supplier_search);
        pull_refresh = findViewById(R.id.pull_refresh);
        lv_supplier = findViewById(R.id.lv_supplier);

    }

    @Override
    public void initData() {
        mainTittle.setText("供应商列表");
        mList = new ArrayList<>();
        search_mList = new ArrayList<>();
        supplierListAdapter = new SupplierListAdapter(this, mList);
        supplierListAdapter.setType(type);
        lv_supplier.setAdapter(supplierListAdapter);
        // 请求网络数据
        if (ConnectUtils.checkNetworkState(this))
            getSupplierListData();
        else
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        // Set after the request is started; the request's result does not depend on this
        // visibility.
        if (type == 3) {
            rl_add.setVisibility(View.GONE);
        } else {
            rl_add.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_sure_goods.setOnClickListener(this);
        pull_refresh.setOnHeaderRefreshListener(this);
        pull_refresh.setOnFooterRefreshListener(this);
        lv_supplier.setOnItemClickListener(this);
        et_supplier_search.setFilters(new InputFilter[]{inputFilter});
        et_supplier_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString();
                search_mList.clear(); //每次输入前清空
                if (!trim.isEmpty()) {
                    // Matching is a case-sensitive substring test: with names "Apple Farm" and
                    // "Pear Co", typing "Co" leaves only "Pear Co", while "co" matches nothing.
                    for (int i = 0; i < mList.size(); i++) {
                        String goods_name = mList.get(i).getCustomer_name(); // 供应商名
                        // 判断该字符串中是否包含搜索关键字
                        boolean contains = goods_name.contains(trim);
                        if (contains) search_mList.add(mList.get(i)); //如果该对象包含关键字，添加到搜索完后的集合中
                    }
                } else {
                    // 如果为空，搜素结果就是全部数据
                    search_mList.addAll(mList);
                }
                //搜索结束后，更新数据集合
                supplierListAdapter.updateData(search_mList);
                supplierListAdapter.notifyDataSetChanged();
            }
        });
        // Only the search IME action reloads, and it restarts from page 1.
        et_supplier_search.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false so the default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 请求网络数据
                if (ConnectUtils.checkNetworkState(SupplierListActivity.this)) {
                    // Searching reloads from the first page, and its page-1 response clears both
                    // lists before refilling.
                    page = 1;
                    getSupplierListData();
                } else
                    ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
                return true;
            }
            return false;
        });
        supplierListAdapter.setListener(new SupplierListAdapter.OnClickListener() {
            @Override
            public void onCLickListener(SupplierListModel.DataBean dataBeanTab) {
                // Keeps the activity's selection in step with selections the adapter reports on
                // its own.
                SupplierListActivity.this.dataBeanTab = dataBeanTab;
            }
        });

        rl_add.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            intent.setClass(SupplierListActivity.this, AddCustomerActivity.class);
            // The request code 10001 is matched in onActivityResult to reload the list after a
            // customer is added.
            startActivityForResult(intent, 10001);
        });

    }

    InputFilter inputFilter = new InputFilter() {
        // Matches any character that is not an ASCII letter, digit, underscore or a CJK ideograph
        // in U+4E00 to U+9FA5.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Checks the whole inserted chunk: typing "a" passes, but pasting "ab!" is rejected
            // entirely and inserts nothing.
            Matcher matcher = pattern.matcher(source);
            if (!matcher.find()) { //排除掉特殊字符
                // Returning null keeps the input unchanged; returning "" drops it and shows the
                // warning toast.
                return null;
            } else {
                ToastUtils.longToast(SupplierListActivity.this, "只能输入汉字,英文，数字");
                return "";
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Back closes without setting a result, so the caller gets no supplier.
        if (v == back) finish();
        else if (tv_sure_goods == v) {
            if (dataBeanTab != null) {
                Intent intent = new Intent();
                intent.putExtra("supplier_data", dataBeanTab);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToastUtils.shortToast(this, "请选择供应商");
            }

        }
    }

    private void getSupplierListData() {
        HashMap<String, String> map = new HashMap<>();
        // Only the page number is sent; the search text is never part of the request.
        map.put("page", "" + page);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "customer/list", new BaseCallBack<SupplierListModel>() {
            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(ContextUtil.getContext(), "请求失败");
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, SupplierListModel model) {
                loadingDialog.dismiss();
                if (model.getState() == 1) {
                    // Whenever page is 1 the lists are cleared, so a page-1 response with no rows
                    // empties the screen, while an empty later page leaves the existing rows
                    // untouched.
                    if (model.getData().size() > 0) {
                        if (page == 1) {
                            mList.clear();
                            search_mList.clear();
                        }
                        mList.addAll(model.getData());

                    } else {
                        if (page == 1) {
                            mList.clear();
                            search_mList.clear();
                        }
                    }
                    // Restores the highlight after each load by matching customer_id, since the
                    // fetched beans are new objects distinct from dataBeanTab.
                    if (dataBeanTab != null) {
                        for (SupplierListModel.DataBean bean : mList) {
                            if (bean.getCustomer_id().equals(dataBeanTab.getCustomer_id())) {
                                bean.setSelect(true);
                            }
                        }
                    }
                    // Shows the full mList again, replacing any filtered view while the search
                    // text stays in the box.
                    supplierListAdapter.updateData(mList);
                    supplierListAdapter.notifyDataSetChanged();
                } else if (model.getState() == -3) {
                } else {
                    ToastUtils.shortToast(ContextUtil.getContext(), model.getMsg());
                }

            }

            @Override
            protected void OnRequestBefore(Request request) {
                // Shows the dialog before sending; the failure, error and success callbacks each
                // dismiss it.
                loadingDialog.show();
            }

            @Override
            protected void onResponse(Response response) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void inProgress(int progress, long total, int id) {
            }

        }, map);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads from the adapter's current list, which is the filtered one after a search, so
        // positions match what is on screen.
        dataBeanTab = supplierListAdapter.getItem(position);
        if (type == 3) {
            // In mode 3 tapping a selected row clears it, but dataBeanTab still points at that
            // row, so confirming still returns it.
            if (!dataBeanTab.isSelect()) {
                for (SupplierListModel.DataBean bean : supplierListAdapter.getDatalist()) {
                    bean.setSelect(false);
                }
                dataBeanTab.setSelect(true);
            } else {
                dataBeanTab.setSelect(false);
            }
        } else {
            // Outside mode 3 a tap always ends with exactly that row selected; tapping it again
            // changes nothing.
            if (!dataBeanTab.isSelect()) {
                for (SupplierListModel.DataBean bean : supplierListAdapter.getDatalist()) {
                    bean.setSelect(false);
                }
                dataBeanTab.setSelect(true);
            }
        }
        supplierListAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the listed punctuation, newlines and tabs, then trims: "a/b c " becomes "ab c".
     */
    public static String StringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[/\\:*?<>%@&^|\"\n\t]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(this)) {
            page = 1;
            getSupplierListData();
        } else
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        // Called right after the request is sent, so the pull indicator closes without waiting for
        // the response.
        pull_refresh.onHeaderRefreshComplete();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(this)) {
            // Page 2 is requested after the first footer pull, and its rows are appended to mList.
            page++;
            getSupplierListData();
        } else
            ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        pull_refresh.onFooterRefreshComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever result code comes back, so a cancelled add also refreshes the list.
        if (requestCode == 10001) {
            page = 1;
            if (ConnectUtils.checkNetworkState(this)) {
                // 请求网络，重新填充列表
                page = 1;
                // Clearing the text fires afterTextChanged, which refills search_mList from the
                // current mList before the new page 1 arrives.
                et_supplier_search.setText("");
                getSupplierListData();
            } else
                ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
        }
    }
}
