/*
 * Lets the user pick one employee of a store and hands that choice back to the caller. The store
 * id arrives as an intent extra. getCashierList posts it to the report/getcashier endpoint
 * together with the page number and the search box text. A successful first page rebuilds
 * data_list with a synthetic all-employees row on top. Typing in the search box narrows the loaded
 * rows locally into search_list, and the adapter shows whichever list was set last. Tapping a row
 * returns it as the cashier_item extra with RESULT_OK; after a failed load, the empty panel works
 * as a retry button.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.umeng.socialize.utils.ContextUtil;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.Widget.PullToRefreshView;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Adapter.EmployeeListAdapter;
import com.solrario.yunguo.modular_main.Model.CashierModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class EmployeeActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener {
    private TextView mainTittle;
    private LinearLayout back;
    private EditText et_goods_search;//搜索
    private LinearLayout ll_no_search_data;//无数据时显示
    private MyListView lv_employee;//员工类表
    private PullToRefreshView pull_refresh;//刷新框架
    private TextView tv_refresh;//刷新提示

    /**
     * Stays empty when the intent carries no store_id extra, and in that case the empty value is
     * sent as shop_id.
     */
    private String store_id = "";//传过来的店铺id

    /**
     * Sent with every request; a value of 1 makes a successful response replace the list rather
     * than extend it.
     */
    private int page = 1;//页码
    private ArrayList<CashierModel.DataBean> data_list;//数据
    private EmployeeListAdapter employeeListAdapter;//适配器
    /**
     * Filled by the search watcher; once the adapter is switched to it, positions in onItemClick
     * index this list.
     */
    private ArrayList<CashierModel.DataBean> search_list;//搜索出来的数据
    /**
     * Synthetic row with employee and user id "0", standing for all employees; it is put back at
     * index 0 each time page 1 loads.
     */
    private CashierModel.DataBean dataBean;

    @Override
    public int inflateView() {
        return com.solrario.yunguo.R.layout.act_employee;
    }

    @Override
    public void initView() {
        back = (LinearLayout) findViewById(R.id.back);
        mainTittle = (TextView) findViewById(com.solrario.yunguo.R.id.mainTittle);
        et_goods_search = (EditText) findViewById(com.solrario.yunguo.R.id.et_goods_search);
        lv_employee = (MyListView) findViewById(com.solrario.yunguo.R.id.lv_employee);
        ll_no_search_data = (LinearLayout) findViewById(com.solrario.yunguo.R.id.ll_no_search_data);
        tv_refresh = (TextView) findViewById(com.solrario.yunguo.R.id.tv_refresh);

        mainTittle.setText(com.solrario.yunguo.R.string.employee_list);
        et_goods_search.setHint(com.solrario.yunguo.R.string.please_input_employee);
    }

    @Override
    public void initData() {
        if (getIntent().getStringExtra("store_id") != null) {
            store_id = getIntent().getStringExtra("store_id");
        }
        data_list = new ArrayList<>();
        search_list = new ArrayList<>();
        dataBean = new CashierModel.DataBean();
        dataBean.setEmployee_name("全部员工");
        dataBean.setEmployee_id("0");
        dataBean.setUser_id("0");
        // The adapter starts on the still-empty data_list; rows appear only after the request
        // fills that list and notifies.
        employeeListAdapter = new EmployeeListAdapter(this, data_list);
        lv_employee.setAdapter(employeeListAdapter);
        lv_employee.setOnItemClickListener(this);
        // Without a network the request is skipped and the empty panel shows the retry text;
        // tapping the panel runs the same check again in onClick.
        if (ConnectUtils.checkNetworkState(this)) {
            getCashierList();
        } else {
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(com.solrario.yunguo.R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
        }

    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        ll_no_search_data.setOnClickListener(this);

        // 过滤掉特殊字符(即除汉字，英文字母，数字，下划线外的其他字符)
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
                // Rebuilt from scratch on each edit, so matches never pile up across keystrokes.
                search_list.clear();
                if (!s.toString().isEmpty()) {
                    for (int i = 0; i < data_list.size(); i++) {
                        // A case-sensitive substring match over the loaded names, with no request.
                        // Typing 员工 also keeps the synthetic all-employees row, because its name
                        // contains that text.
                        if (data_list.get(i).getEmployee_name().contains(s.toString())) {
                            search_list.add(data_list.get(i));
                        }
                    }
                } else {
                    // Clearing the box restores every loaded row, including the synthetic first
                    // one.
                    search_list.addAll(data_list);
                }
                employeeListAdapter.undateData(search_list);
                employeeListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 过滤特殊字符
     */
    InputFilter inputFilter = new InputFilter() {
        // Matches any single character that is not an ASCII letter, a digit, an underscore or a
        // character in the CJK range U+4E00 to U+9FA5.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // The whole source is checked, and any hit drops the entire insertion. Pasting "ab#c"
            // inserts nothing, and so does a space. "abc" passes, because returning null keeps the
            // input as typed.
            Matcher matcher = pattern.matcher(source);
            if (!matcher.find()) {
                return null;
            } else {
                ToastUtils.longToast(EmployeeActivity.this, "只能输入汉字,英文，数字");
                return "";
            }
        }
    };

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

    }

    @Override
    public void onClick(View v) {
        if (v == back) {

            finish();
        } else if (v == ll_no_search_data) {
            if (ConnectUtils.checkNetworkState(this)) {
                getCashierList();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(com.solrario.yunguo.R.string.connect_error_please_tautology);
                ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The item is read from the list the adapter currently shows.
        intent.putExtra("cashier_item", employeeListAdapter.getItem(position));
        // The caller receives the tapped row; with the full list shown, position 0 is the
        // synthetic entry with ids "0".
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 过虑特殊字符
     */
    public static String StringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[/\\:*?<>%@&^|\"\n\t]";
        // The class holds / : * ? < > % @ & ^ | double quote, newline and tab. The doubled
        // backslash only escapes the colon, so a backslash itself is kept. For example, "a/b:c\t "
        // becomes "abc" after removal and trim.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("") .trim();
    }

    private void getCashierList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id", store_id);
        params.put("page", page + "");
        // The current search text is sent as well, so the server receives the filter that is typed
        // at request time.
        params.put("keywords", et_goods_search.getText().toString());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "report/getcashier", new BaseCallBack<CashierModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                // loadingDialog is inherited; onSuccess, onFailure and onEror each dismiss it.
                loadingDialog.show();
            }

            @Override
            protected void onSuccess(Call call, Response response, CashierModel response_result) {
                loadingDialog.dismiss();
                if (response_result.getState() == 1) {
                    if (response_result.getData().size() > 0) {
                        // Only page 1 resets both lists and puts the synthetic row back at index
                        // 0; later pages append after the rows already loaded.
                        if (page == 1) {
                            data_list.clear();
                            search_list.clear();

                            data_list.add(0, dataBean);
                        }
                        data_list.addAll(response_result.getData());
                        ll_no_search_data.setVisibility(View.GONE);
                    } else {
                        // An empty later page leaves the current rows untouched; only an empty
                        // first page clears them and shows the no-data panel.
                        if (page == 1) {
                            data_list.clear();
                            search_list.clear();
                            ll_no_search_data.setVisibility(View.VISIBLE);
                            tv_refresh.setText(com.solrario.yunguo.R.string.no_data);
                        }

                    }
                    // Points the adapter back at data_list, so any local search filtering is
                    // dropped after a load even if the box still holds text.
                    employeeListAdapter.undateData(data_list);
                    employeeListAdapter.notifyDataSetChanged();
                } else if (response_result.getState() != -3) {
                    ToastUtils.shortToast(ContextUtil.getContext(), response_result.getMsg());
                }
            }

            @Override
            protected void onFailure(Call call, IOException exception) {
                // A transport failure turns the empty panel into a retry prompt, while onEror
                // below only closes the dialog and leaves the list as it was.
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(com.solrario.yunguo.R.string.request_error_please_tautology);
                loadingDialog.dismiss();
            }

            @Override
            protected void onResponse(Response response) {

            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception exception) {
                loadingDialog.dismiss();
            }
        }, params);
    }
}
