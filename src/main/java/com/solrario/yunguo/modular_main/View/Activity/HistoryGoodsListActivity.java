/*
 * Lists allotment history records ten per page with keyword search, pull-down refresh and pull-up
 * load-more, and opens a detail screen for a tapped record. Every load goes through getList, which
 * posts the shared page counter, a page size of 10 and the search text to allot/list. Search,
 * header refresh and returning from the confirm screen set page to 1, so the result replaces the
 * list; footer refresh increments page, so the result is appended. A tapped row opens the
 * read-only or the confirm detail screen according to its is_allot_confirm value, and a return
 * from the confirm screen reloads page 1. The search box is cleaned twice: an InputFilter rejects
 * inserted text and a TextWatcher strips the characters listed in StringFilter.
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
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.Widget.PullToRefreshView;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Adapter.HistoryGoodsFirstAdapter;
import com.solrario.yunguo.modular_main.Model.HistoryOrderListModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class HistoryGoodsListActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    private LinearLayout back;
    private TextView mainTitle;
    private EditText et_goods_search;
    private PullToRefreshView pulltorefresh;
    private MyListView lv_history_goods;
    /**
     * One-based page number; onSuccess treats page 1 as "replace the list" and any higher page as
     * "append".
     */
    private int page = 1;
    private HistoryGoodsFirstAdapter firstAdapter;
    private OkHttpManager okHttpManager;
    private ArrayList<HistoryOrderListModel.historyList> goods_list;
    private LinearLayout ll_no_search_data;
    private TextView tv_refresh;

    @Override
    public int inflateView() {
        return com.solrario.yunguo.R.layout.act_history_goods;
    }

    @Override
    public void getData() {
        okHttpManager = new OkHttpManager(this);
    }

    @Override
    public void initView() {
        back = (LinearLayout) findViewById(R.id.back);
        mainTitle = (TextView) findViewById(com.solrario.yunguo.R.id.tv_frg_hometitle);
        et_goods_search = (EditText) findViewById(com.solrario.yunguo.R.id.et_goods_search);
        lv_history_goods = (MyListView) findViewById(com.solrario.yunguo.R.id.lv_history_goods);
        pulltorefresh = (PullToRefreshView) findViewById(com.solrario.yunguo.R.id.pulltorefresh);
        pulltorefresh.setOnHeaderRefreshListener(this);
        pulltorefresh.setOnFooterRefreshListener(this);
        ll_no_search_data = (LinearLayout) findViewById(com.solrario.yunguo.R.id.ll_no_search_data);
        tv_refresh = (TextView) findViewById(com.solrario.yunguo.R.id.tv_refresh);
        mainTitle.setText(com.solrario.yunguo.R.string.buy_goods_history);
    }

    @Override
    public void initData() {
        // The adapter wraps this list instance, so clearing or adding to goods_list followed by
        // notifyDataSetChanged redraws the rows.
        goods_list = new ArrayList<>();
        firstAdapter = new HistoryGoodsFirstAdapter(this, goods_list);
        lv_history_goods.setAdapter(firstAdapter);

        if (ConnectUtils.checkNetworkState(this)) {
            getList();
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
        // Applies inputFilter to every insertion, so typed or pasted text containing a disallowed
        // character is dropped whole.
        et_goods_search.setFilters(new InputFilter[]{inputFilter});
        et_goods_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Replacing the text calls onTextChanged again, but the second pass finds the text
                // already clean and does not set it again, so there is no loop; the cursor is
                // moved to the end after the replacement.
                String info = et_goods_search.getText().toString();
                String speChat = StringFilter(info.toString());
                if (!info.equals(speChat)) {
                    et_goods_search.setText(speChat);
                    et_goods_search.setSelection(speChat.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_goods_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the IME search action is consumed (flag true); other editor actions return
                // false and fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!et_goods_search.getText().toString().isEmpty()) {
                        // The search starts again from page 1, so its rows replace the current
                        // list.
                        page = 1;
                        getList();
                    } else {
                        ll_no_search_data.setVisibility(View.VISIBLE);
                        tv_refresh.setText(com.solrario.yunguo.R.string.connect_error_please_tautology);
                        ToastUtils.shortToast(HistoryGoodsListActivity.this, getResources().getString(com.solrario.yunguo.R.string.please_input_goods_name));
                    }
                    flag = true;
                }
                return flag;
            }
        });
        lv_history_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent();
                // Position indexes goods_list directly, and the record id is passed as the
                // "allot_id" extra that the detail screens read.
                intent.putExtra("allot_id",goods_list.get(position).getAllot_id());
                // 1 opens the read-only details with request code 10011, 0 opens the confirm
                // screen with 10012; any other value opens nothing.
                if (goods_list.get(position).getIs_allot_confirm() == 1){
                    intent.setClass(HistoryGoodsListActivity.this, HistoryGoodsDetalsActivity.class);
                    startActivityForResult(intent,10011);
                }else if(goods_list.get(position).getIs_allot_confirm() == 0){
                    intent.setClass(HistoryGoodsListActivity.this, HistoryGoodsDetalsConfirmActivity.class);
                    startActivityForResult(intent,10012);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onClick(View view) {
        if (view == back) {
            finish();
        }

        // Retry reuses the current page value rather than resetting it.
        if (view == ll_no_search_data) {
            if (ConnectUtils.checkNetworkState(this)) {
                getList();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(com.solrario.yunguo.R.string.connect_error_please_tautology);
                ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
            }
        }
    }

    /**
     * Keywords come from the current search text on every call, so paging and refresh keep the
     * active filter. For example, the third load-more after a fresh list sends page=3,
     * pagesize=10.
     */
    private void getList() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("page", page + "");
        hashMap.put("pagesize", "10");
        hashMap.put("keywords", et_goods_search.getText().toString());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "allot/list", new BaseCallBack<HistoryOrderListModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(com.solrario.yunguo.R.string.request_error_please_tautology);
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, HistoryOrderListModel model) {
                loadingDialog.dismiss();
                if (model.getState() == 1) {
                    if (model.getData() != null && model.getData().size() > 0) {
                        // A non-empty page 1 clears the list before adding, so a new search or
                        // refresh never mixes with old rows.
                        if (page == 1) {
                            goods_list.clear();
                        }
                        goods_list.addAll(model.getData());
                        ll_no_search_data.setVisibility(View.GONE);
                    } else {
                        // An empty page 1 clears the list and shows the no-data panel; an empty
                        // later page leaves the loaded rows as they are.
                        if (page == 1) {
                            goods_list.clear();
                            ll_no_search_data.setVisibility(View.VISIBLE);
                            tv_refresh.setText(com.solrario.yunguo.R.string.no_data);
                        }
                    }
                    firstAdapter.notifyDataSetChanged();
                } else if (model.getState() != -3) {
                    ToastUtils.shortToast(HistoryGoodsListActivity.this, model.getMsg());
                }
            }

            @Override
            protected void onResponse(Response response) {

            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }
        }, hashMap);
    }


    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // page is raised before the request, so going from page 2 to 3 asks for the next ten rows;
        // offline, page is left unchanged.
        if (ConnectUtils.checkNetworkState(this)) {
            page++;
            getList();
        } else {
            ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
        }
        // The footer is marked complete right after the request is issued, not when the response
        // arrives.
        pulltorefresh.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resets to page 1 so the response replaces the whole list.
        if (ConnectUtils.checkNetworkState(this)) {
            page = 1;
            getList();
        } else {
            ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
        }
        pulltorefresh.onHeaderRefreshComplete();
    }

    /**
     * Removes / : * ? < > % @ & ^ | " newline and tab, then trims, so "a*b " becomes "ab". Because
     * of the trim, a trailing space vanishes as soon as it is typed.
     */
    public static String StringFilter(String str) throws PatternSyntaxException {
        String regEx = "[/\\:*?<>%@&^|\"\n\t]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Accepts an insertion (returns null) only if it has no character outside ASCII letters,
     * digits, underscore and the CJK range given; otherwise it returns "" and toasts. Pasting
     * "ab!" therefore inserts nothing, and spaces are rejected too.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {

            if (!pattern.matcher(source).find()) {
                return null;
            } else {
                ToastUtils.shortToast(HistoryGoodsListActivity.this, "只能输入汉字,英文，数字");
                return "";
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // The list reloads from page 1 after the confirm screen closes, whatever its
            // resultCode; returns from the read-only screen (10011) fall to default and reload
            // nothing.
            case 10012:
                if (ConnectUtils.checkNetworkState(this)) {
                    page = 1;
                    getList();
                } else {
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(com.solrario.yunguo.R.string.connect_error_please_tautology);
                    ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
                }
                break;
            default:
                break;
        }
    }
}
