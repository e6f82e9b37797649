/*
 * Shows a paged, searchable list of goods loaded from the server's goods/goodslist endpoint, and
 * sends a picked item to a screen or back to the caller depending on the launch "type" extra.
 * getData stores that extra and the warehouse id from the intent, and initView and initData read
 * them, so they rely on getData having run first. getGoodsList builds each request from shared
 * state: page, select_type, goods_type_id and the search box text. Search, category choice,
 * barcode scan, header refresh and returning edits all reset page to 1 before reloading. Footer
 * refresh instead advances page and appends.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.EventBean;
import com.solrario.yunguo.Utils.EventMessage;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.GoodsTypeDialog;
import com.solrario.yunguo.Widget.PullToRefreshView;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Model.IndexUserInfo;
import com.solrario.yunguo.modular_main.Adapter.GoodsAdapter;
import com.solrario.yunguo.modular_main.Model.GoodsListModels;
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel;
import com.solrario.yunguo.modular_main.View.Activity.goods.GoodsAddNewActivity;
import com.solrario.yunguo.modular_main.View.Activity.goods.GoodsDetailsActivity;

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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品列表
 */
public class GoodsActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {


    /**
     * Request codes for the add and edit screens; onActivityResult reloads the first page when
     * either returns RESULT_OK.
     */
    public static final int REQUEST_ADD_GOODS_CODE = 0x10;
    public static final int REQUEST_EDIT_GOODS_CODE = 0x20;
    private RelativeLayout rl_add, rl_back;
    private TextView tv_goods_type;
    private EditText et_goods_search;
    private TextView mainTitle;
    private GoodsAdapter goodsAdapter;
    private ListView lv_goods;
    private PullToRefreshView pull_refresh;
    private ArrayList<GoodsListModels.GoodsList> goods_list;
    private GoodsTypeModel.goodsTypeList goodsTypedata;
    private IndexUserInfo.userInfo userAuthorData;
    private ImageView iv_q_cord;
    private LinearLayout ll_no_search_data;
    private TextView tv_refresh;
    /**
     * Launch mode from the "type" extra. "home_goods", "addgoods" and "update_price" each pick a
     * destination in setActivity; any other value, including "storetocargo" or empty, matches no
     * case there, so taps do nothing.
     */
    private String type = "";
    /**
     * Sent as cate_shop_id; empty while no category is chosen.
     */
    private String goods_type_id = "";
    /**
     * Starts as "goods_name", becomes "goods_barcode" after a scan, and the barcode response sets
     * it to "", so later requests send an empty select_type.
     */
    private String select_type = "goods_name";
    /**
     * Set true by the keyboard search action and false by footer refresh; while true, a non-empty
     * response replaces the list instead of appending.
     */
    private boolean is_search = false;
    /**
     * One-based page number; only onFooterRefresh increments it.
     */
    private int page = 1;
    /**
     * Sent with the picked item in the EventBean posted in "addgoods" mode.
     */
    private String warehouse_id = "";

    @Override
    public int inflateView() {
        return R.layout.act_goods;
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        mainTitle = findViewById(R.id.main_title);
        rl_add = findViewById(R.id.rl_add);
        et_goods_search = findViewById(R.id.et_goods_search);
        iv_q_cord = findViewById(R.id.iv_q_code);
        lv_goods = findViewById(R.id.lv_goods);
        tv_goods_type = findViewById(R.id.tv_goods_type);
        pull_refresh = findViewById(R.id.pull_refresh);
        pull_refresh.setOnFooterRefreshListener(this);
        pull_refresh.setOnHeaderRefreshListener(this);
        ll_no_search_data = findViewById(R.id.ll_no_search_data);
        tv_refresh = findViewById(R.id.tv_refresh);

        rl_add.setVisibility(View.VISIBLE);

        // Title and add button follow type: "update_price" and unknown types hide the add button,
        // while "home_goods", "addgoods" and "storetocargo" keep it visible unless the permission
        // check below hides it.
        if (type.equals("update_price")) {
            mainTitle.setText("门店改价");
            rl_add.setVisibility(View.GONE);
        } else if (type.equals("home_goods")) {
            mainTitle.setText(R.string.home_store_goods);
        } else if (type.equals("addgoods") || type.equals("storetocargo")) {
            mainTitle.setText(R.string.chose_goods);
        } else {
            rl_add.setVisibility(View.GONE);
            mainTitle.setText(R.string.chose_goods);
        }

        userAuthorData = UserManager.get().getUserAuthor();
        if (userAuthorData != null) {
            // Bit 0 of disables_auth set means adding goods is disabled; for example 3 & 1 = 1
            // hides the button, while 2 & 1 = 0 leaves it visible.
            if ((userAuthorData.getDisables_auth() & (1)) == 1) { //商品添加
                rl_add.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getData() {
        // Registration is needed for onMessageEvent to receive "edit_success" and is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        if (getIntent().getStringExtra("warehouse_id") != null) {
            warehouse_id = getIntent().getStringExtra("warehouse_id");
        }
    }

    @Override
    public void initData() {
        goods_list = new ArrayList<>();
        // The adapter holds the same goods_list instance, so every later clear or addAll must be
        // followed by notifyDataSetChanged to show on screen.
        goodsAdapter = new GoodsAdapter(this, goods_list);
        goodsAdapter.setType(type);
        lv_goods.setAdapter(goodsAdapter);
        // When offline, the empty-state panel is shown instead; tapping it retries through
        // onClick.
        if (ConnectUtils.checkNetworkState(this)) {
            getGoodsList();
        } else {
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.longToast(GoodsActivity.this, getResources().getString(R.string.connect_error));
        }
    }

    @Override
    public void initListener() {
        rl_back.setOnClickListener(this);
        tv_goods_type.setOnClickListener(this);
        rl_add.setOnClickListener(this);
        iv_q_cord.setOnClickListener(this);
        ll_no_search_data.setOnClickListener(this);
        // The filter rejects a whole typed or pasted chunk that contains a disallowed character,
        // and the watcher below also strips the symbols listed in StringFilter.
        et_goods_search.setFilters(new InputFilter[]{inputFilter});
        et_goods_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //如果包含特殊符号，过滤，并保持光标最后
                String editable = et_goods_search.getText().toString();
                // Writing the cleaned text back fires onTextChanged again, but the second pass
                // finds nothing to change, so it stops there. The cursor is moved to the end
                // because setText resets it.
                String str = StringFilter(editable);
                if (!editable.equals(str)) {
                    et_goods_search.setText(str);
                    //设置新的光标所在位置
                    et_goods_search.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_goods_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A keyboard search restarts at page 1 and sets is_search so the results replace
                // the current list.
                is_search = true;
                page = 1;
                getGoodsList();
                return true;
            }
            return false;
        });
        // Row taps and the adapter's own click callback both go through setActivity, so both
        // follow the same per-type routing.
        lv_goods.setOnItemClickListener((parent, view, position, id) -> setActivity(goods_list.get(position)));
        goodsAdapter.setOnClickListener(this::setActivity);


    }

    /**
     * Routes a chosen item by type: "home_goods" opens the details screen for a result, "addgoods"
     * hands the item back and closes, and "update_price" opens the price screen without waiting
     * for a result.
     */
    void setActivity(GoodsListModels.GoodsList good_item) {
        switch (type) {
            case "home_goods":
                Intent edit_goods_item = new Intent();
                edit_goods_item.putExtra("good_item", good_item);
                edit_goods_item.setClass(GoodsActivity.this, GoodsDetailsActivity.class);
                startActivityForResult(edit_goods_item, REQUEST_EDIT_GOODS_CODE);
                break;
            case "addgoods":
                // In "addgoods" mode the item is delivered two ways, as an EventBean with
                // warehouse_id over EventBus and under "data" in the result intent. The result
                // reuses the launching intent.
                EventBus.getDefault().post(new EventBean(warehouse_id, good_item));

                Intent intent = getIntent();
                intent.putExtra("data", good_item);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case "update_price":
                Intent intent_item = new Intent();
                intent_item.putExtra("good_item", good_item);
                intent_item.putExtra("type", "update_price");
                intent_item.setClass(GoodsActivity.this, UpdateGoodsPriceActivity.class);
                startActivity(intent_item);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Only the add branch uses this intent.
        Intent intent = new Intent();
        if (v == rl_back) {
            this.finish();
        } else if (v == tv_goods_type) {
            GoodsTypeDialog gdd = new GoodsTypeDialog(this);
            gdd.setGoodsTypeList(goodsTypedata);
            gdd.show();
            // A selected category filters by its cate_shop_id; a deselected one clears the filter
            // and restores the default label. Either way the list restarts at page 1.
            gdd.setListener(bean -> {
                if (bean.isSelect()) {
                    goodsTypedata = bean;
                    tv_goods_type.setText(goodsTypedata.getCate_name());
                    goods_type_id = goodsTypedata.getCate_shop_id();
                } else {
                    goodsTypedata = null;
                    goods_type_id = "";
                    tv_goods_type.setText("商品分类");
                }
                page = 1;
                if (ConnectUtils.checkNetworkState(GoodsActivity.this)) {
                    getGoodsList();
                } else {
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(R.string.connect_error_please_tautology);
                    ToastUtils.longToast(GoodsActivity.this, getResources().getString(R.string.connect_error));
                }
            });
        } else if (v == rl_add) { //商品添加
            // This flag is checked on each tap, separately from the disables_auth bit that may
            // already have hidden the button in initView.
            if (MyApplication.GOODS_ADD) {
                intent.setClass(GoodsActivity.this, GoodsAddNewActivity.class);
                startActivityForResult(intent, REQUEST_ADD_GOODS_CODE);
            } else {
                ToastUtils.shortToast(this, getResources().getString(R.string.you_have_no_add_goods));
            }
        } else if (v == iv_q_cord) {//q-code扫描
            // Opens ScanActivity through the ZXing integrator; the scanned text comes back through
            // onActivityResult.
            IntentIntegrator scanIntegrator = new IntentIntegrator(this);
            scanIntegrator.addExtra("type", 2);
            scanIntegrator.setCaptureActivity(ScanActivity.class);
            scanIntegrator.setOrientationLocked(false);
            scanIntegrator.initiateScan();
        } else if (v == ll_no_search_data) {
            // Retrying from the empty-state panel keeps the current page, filters and keyword.
            if (ConnectUtils.checkNetworkState(GoodsActivity.this)) {
                getGoodsList();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.longToast(GoodsActivity.this, getResources().getString(R.string.connect_error));
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The integrator returns null for request codes other than its own, and getContents is
        // null when the scan was cancelled, so only a real scan gets past these checks.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            String contents = result.getContents();
            if (contents != null) {

                select_type = "goods_barcode";
                page = 1;
                // Putting the barcode in the search box makes getGoodsList send it as keywords
                // together with select_type "goods_barcode".
                et_goods_search.setText(contents);
                getGoodsList();
            }
        }
        // Adding or editing a good clears only the category id and reloads page 1. The keyword and
        // the category label keep their values.
        if (requestCode == REQUEST_ADD_GOODS_CODE || requestCode == REQUEST_EDIT_GOODS_CODE) {
            if (resultCode == RESULT_OK) {
                goods_type_id = "";
                page = 1;
                if (ConnectUtils.checkNetworkState(GoodsActivity.this)) {
                    getGoodsList();
                } else {
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(R.string.connect_error_please_tautology);
                    ToastUtils.longToast(GoodsActivity.this, getResources().getString(R.string.connect_error));
                }
            }

        }
    }

    /**
     * 禁止输入特殊字符
     */
    InputFilter inputFilter = new InputFilter() {
        // Matches any character outside ASCII letters, digits, underscore and the CJK range U+4E00
        // to U+9FA5. Spaces and punctuation are therefore rejected.
        Pattern pattern = Pattern
                .compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Only the inserted source is checked. Returning "" drops the whole insertion and null
            // accepts it unchanged, so pasting "ab-c" inserts nothing.
            Matcher matcher = pattern.matcher(source);
            // 这里把需要屏蔽掉的删除特殊符号及空字符串去掉即可。
            if (matcher.find()) {
                ToastUtils.longToast(GoodsActivity.this, "只能输入汉字,英文，数字");
                return "";
            } else {
                return null;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        // An "edit_success" event posted elsewhere triggers the same reload as a successful add or
        // edit result.
        if (event.getMessage().equals("edit_success")) {
            goods_type_id = "";
            page = 1;
            if (ConnectUtils.checkNetworkState(GoodsActivity.this)) {
                getGoodsList();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.longToast(GoodsActivity.this, getResources().getString(R.string.connect_error));
            }
        }
    }

    /**
     * Removes / : * ? < > % @ & ^ | " newline and tab, then trims, so " a:b " becomes "ab". The
     * backslash in the pattern only escapes the colon, so backslashes themselves are kept.
     */
    public static String StringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[/\\:*?<>%@&^|\"\n\t]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * 获取商品列表
     */
    private void getGoodsList() {
        // The page number is sent as a string, and keywords is the search box text at call time.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("cate_shop_id", goods_type_id);
        params.put("select_type", select_type);
        params.put("keywords", et_goods_search.getText().toString());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "goods/goodslist", new BaseCallBack<GoodsListModels>() {
            @Override
            protected void OnRequestBefore(Request request) {
                // The loading dialog shown here is dismissed in onFailure, onSuccess and onEror.
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.request_error_please_tautology);
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, GoodsListModels response1) {
                loadingDialog.dismiss();
                // State 1 means success. State -3 produces no toast, and any other state shows the
                // server's message.
                if (response1.getState() == 1) {
                    // The barcode result is handled once: select_type and the search box are
                    // cleared before branching. A single match is routed straight through
                    // setActivity without touching the list.
                    if (select_type.equals("goods_barcode")) {
                        //如果搜索到的是一个商品就直接跳转，搜索到多条就列表显示，搜索没有就显示没有搜到内容
                        select_type = "";
                        et_goods_search.setText("");
                        if (response1.getData().size() == 1) {
                            setActivity(response1.getData().get(0));
                        } else if (response1.getData().size() > 1) {
                            goods_list.clear();
                            goods_list.addAll(response1.getData());
                            goodsAdapter.notifyDataSetChanged();
                        } else {
                            // goods_list is cleared here and the adapter is notified in this
                            // branch.
                            goods_list.clear();
                            goodsAdapter.notifyDataSetChanged();
                            ll_no_search_data.setVisibility(View.VISIBLE);
                            tv_refresh.setText("该商品编号不存在");
                        }
                    } else {
                        if (response1.getData().size() > 0) {
                            // The first page or a keyboard search replaces the list, and later
                            // pages append; for example, page 3 adds its rows after pages 1 and 2.
                            if (is_search || page == 1) {
                                goods_list.clear();
                                goods_list.addAll(response1.getData());
                            } else {
                                goods_list.addAll(response1.getData());
                            }
                            ll_no_search_data.setVisibility(View.GONE);
                        } else {
                            // An empty first page clears the list and shows the no-data panel. An
                            // empty later page only shows a toast, and page is not stepped back,
                            // so after an empty page 2 the next footer refresh asks for page 3.
                            if (page == 1) {
                                goods_list.clear();
                                ll_no_search_data.setVisibility(View.VISIBLE);
                                tv_refresh.setText(R.string.no_data);
                            } else {
                                ToastUtils.shortToast(GoodsActivity.this, "没有更多数据了...");
                            }

                        }
                        goodsAdapter.notifyDataSetChanged();
                    }

                } else if (response1.getState() != -3) {
                    ToastUtils.longToast(GoodsActivity.this, response1.getMsg());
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
        }, params);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(GoodsActivity.this)) {
            is_search = false;
            // Turning off is_search makes this page append instead of replacing the list.
            page++;
            getGoodsList();
        } else {
            ToastUtils.longToast(GoodsActivity.this, getResources().getString(R.string.connect_error));
        }
        // The footer indicator is closed right after the request is issued rather than from its
        // callbacks, and also when offline.
        pull_refresh.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Clearing the search box means the page-1 reload runs without a keyword; select_type and
        // the category filter are kept.
        et_goods_search.setText("");

        if (ConnectUtils.checkNetworkState(GoodsActivity.this)) {
            page = 1;
            getGoodsList();
        } else {
            ToastUtils.longToast(GoodsActivity.this, getResources().getString(R.string.connect_error));
        }
        // As with the footer, the header indicator is closed without waiting for the request to
        // finish.
        pull_refresh.onHeaderRefreshComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in getData so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

}
