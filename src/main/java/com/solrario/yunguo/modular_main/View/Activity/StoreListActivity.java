/*
 * Lets the user pick shops from the list served by the shop/list endpoint, loading it page by page
 * with a keyword and filtering the loaded rows locally as the user types. The FROME_TYPE extra
 * sets the mode. In the statistics mode a tap toggles a row's check, and the add button returns
 * the selection both as the result intent's shop_data and as an EventBus event. In any other mode
 * a tap returns the one tapped shop as store_item and closes. Replies accumulate in mList, the
 * search box copies matches into search_mList, and the adapter is handed one list or the other;
 * shops passed in as shop_data are re-checked against the first successful load, then forgotten.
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class StoreListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener
, PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener{

    //标题栏：
    private RelativeLayout back;
    private TextView mainTittle;
    private RelativeLayout rl_add;

    private EditText et_goods_search;
    private PullToRefreshView pull_refresh;
    private MyListView lv_store;
    private LinearLayout ll_no_search_data;
    private TextView tv_refresh;

    private StoreListAdapter storeListAdapter;
    /**
     * Synthetic all-shops row with shop id "0"; when non-null, every page-1 load that returns
     * shops puts it at index 0 of mList, and the search filter leaves it out.
     */
    private StoreManageModel.DataBean dataBean;
    /**
     * Every shop loaded so far, across pages, in load order; the source for both the local filter
     * and the returned selection.
     */
    private  ArrayList<StoreManageModel.DataBean> mList  ;
    /**
     * Rows of mList matching the search text; it holds references to the same objects as mList,
     * not copies.
     */
    private  ArrayList<StoreManageModel.DataBean> search_mList  ;
    /**
     * Previously chosen shops from the shop_data extra; consumed by setSelectData and then
     * emptied.
     */
    private  ArrayList<StoreManageModel.DataBean> select_data  = new ArrayList<>();

    /**
     * Page to request next: reset to 1 by a header pull or a search, raised by a footer pull.
     */
    private  int page = 1 ;
    // The keyword page 1 was loaded with: later pages send it too, so a typed filter mixes no pages.
    private String keywords = "";
    /**
     * Stays "" when the extra is absent, so the equals calls below never see null.
     */
    private  String frome_type = "";
    @Override
    public int inflateView() {
        return R.layout.act_store_list;
    }

    @Override
    public void getData() {
        if (getIntent().getStringExtra("FROME_TYPE")!=null){
            frome_type =  getIntent().getStringExtra("FROME_TYPE");
        }
        // When present, the passed list replaces the empty default, so setSelectData has checks to
        // restore.
        if (getIntent().getSerializableExtra("shop_data") != null){
            select_data = (ArrayList<StoreManageModel.DataBean>) getIntent().getSerializableExtra("shop_data");
        }
    }

    @Override
    public void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        mainTittle = (TextView) findViewById(R.id.mainTittle);
        rl_add = (RelativeLayout) findViewById(R.id.rl_add);
        et_goods_search = (EditText) findViewById(R.id.et_goods_search);
        pull_refresh = (PullToRefreshView) findViewById(R.id.pull_refresh);
        lv_store = (MyListView) findViewById(R.id.lv_store);
        ll_no_search_data = (LinearLayout) findViewById(R.id.ll_no_search_data);
        tv_refresh = (TextView) findViewById(R.id.tv_refresh);

        mainTittle.setText(R.string.store_list);
        // Only the statistics mode makes the add/done button visible here; otherwise its state
        // comes from the layout.
        if (frome_type.equals(StoreStatisticsDataActivity.STORE_STATICSTICS_DATA_REQUEST_TYPE)){
            rl_add.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        mList = new ArrayList<>();
        search_mList = new ArrayList<>();
        // 修改商品价格界面跳入传全部门店为0 ，进入门店统计数据时传全部门店为全部门店
        if (!frome_type.equals(UpdateGoodsPriceActivity.FROME_TYPE)||!frome_type.equals(StoreStatisticsDataActivity.STORE_STATICSTICS_DATA_REQUEST_TYPE)){
            // This row only reaches mList once a page-1 load returns at least one shop.
            dataBean = new StoreManageModel.DataBean();
            dataBean.setShop_name("全部门店");
            dataBean.setShop_id("0");
        }
        // The adapter starts out on mList; updateData later swaps it between mList and
        // search_mList.
        storeListAdapter = new StoreListAdapter(StoreListActivity.this,mList);
        lv_store.setAdapter(storeListAdapter);
        storeListAdapter.setType(frome_type);

        // Offline at start, the retry panel is shown instead; tapping it goes through onClick back
        // into getShopList.
        if (ConnectUtils.checkNetworkState(StoreListActivity.this)){
            getShopList();
        }else {
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(StoreListActivity.this,getResources().getString(R.string.connect_error));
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

        //搜索框内容变动
        et_goods_search.setFilters(new InputFilter[]{inputFilter});
        et_goods_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s1) {
                // Filters only what is already loaded, with no request. A non-empty text keeps
                // rows whose shop_name contains it as a case-sensitive substring and drops the id
                // "0" row, e.g. typing 东 over [全部门店, 东区店, 西区店] leaves [东区店]. Clearing the box
                // shows all of mList again, all-shops row included.
                String s = s1.toString();
                search_mList.clear();
                if (!s.isEmpty()){
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getShop_name().contains(s) && !mList.get(i).getShop_id().equals("0")){
                            search_mList.add(mList.get(i));
                        }
                    }
                }else {
                    search_mList.addAll(mList);
                }
                storeListAdapter.updateData(search_mList);
            }
        });

        et_goods_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the keyboard search key sends a request; typing just filters locally. The
                // request carries the box text as "keywords" and starts again from page 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    if (ConnectUtils.checkNetworkState(StoreListActivity.this)){
                        page = 1;
                        getShopList();
                    }else {
                        ll_no_search_data.setVisibility(View.VISIBLE);
                        tv_refresh.setText(R.string.connect_error_please_tautology);
                        ToastUtils.shortToast(StoreListActivity.this,getResources().getString(R.string.connect_error));
                    }
                    // Returning true consumes the search action; other IME actions fall through to
                    // the default handling.
                    flag = true;
                }

                return flag;
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v == back){
            finish();
        }else if (v == ll_no_search_data){
            // Retry reuses the current page, so after a failed footer load it asks for that same
            // page again.
            if (ConnectUtils.checkNetworkState(StoreListActivity.this)){
                getShopList();
            }else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(StoreListActivity.this,getResources().getString(R.string.connect_error));
            }
        }else if (v == rl_add){ //添加（完成）
            // getSelect is given mList, the full loaded list, rather than the search result.
            ArrayList<StoreManageModel.DataBean> select = storeListAdapter.getSelect(mList);
            // The selection goes back in the launching intent itself, so its other extras such as
            // FROME_TYPE ride along, while putExtra overwrites the old shop_data with the new
            // list.
            Intent intent = getIntent();
            intent.putExtra("shop_data",select);
            setResult(RESULT_OK,intent);
            // The same list is also posted on the default EventBus, so it reaches subscribers as
            // well as the activity result.
            EventBus.getDefault().post(new EventBean(select));
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Outside the statistics mode a tap ends the screen with that one shop under store_item;
        // inside it the tap only flips the row's check, and the screen stays open until the add
        // button.
        if (!frome_type.equals(StoreStatisticsDataActivity.STORE_STATICSTICS_DATA_REQUEST_TYPE)){
            Intent intent = new Intent();
            intent.putExtra("store_item", (Serializable) storeListAdapter.getDataList().get(position));
            setResult(RESULT_OK,intent);
            finish();
        }else {
            if (storeListAdapter.getDataList().get(position).isChecked()){
                storeListAdapter.selectItem(false,position);
            }else {
                storeListAdapter.selectItem(true,position);
            }

        }
    }

    /**
     * 获取门店列表
     */
    private void getShopList() {
        // The callback either restarts mList (page 1) or appends to it (later pages), then hands
        // it to the adapter.
        HashMap<String, String> map = new HashMap<>();
        map.put("page",page+"");
        if (page == 1) {
            keywords = et_goods_search.getText().toString();
        }
        map.put("keywords",keywords);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL+"shop/list",new BaseCallBack<StoreManageModel>(){

            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                // A transport failure shows the retry panel but leaves mList as it was, so rows
                // already loaded stay listed.
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.request_error_please_tautology);
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, StoreManageModel storeManageModels) {
                loadingDialog.dismiss();
                if (storeManageModels.getState()==1){

                    // Example: with dataBean set, a page-1 reply of 10 shops gives mList 11 rows
                    // with the all-shops row first; a page-2 reply of 10 more makes it 21.
                    if (storeManageModels.getData().size() > 0){
                        if (page == 1){
                            mList.clear();
                            search_mList.clear();
                            if (dataBean != null){  //全部门店
                                mList.add(0,dataBean);
                            }
                        }
                        mList.addAll(storeManageModels.getData());
                        ll_no_search_data.setVisibility(View.GONE);

                    }else {
                        // An empty later page changes nothing, so the list just stops growing; an
                        // empty page 1 empties the list and shows the no-data panel.
                        if (page == 1){
                            mList.clear();
                            search_mList.clear();
                            ll_no_search_data.setVisibility(View.VISIBLE);
                            tv_refresh.setText(R.string.no_data);
                        }
                    }
                    // Runs on every successful reply, but select_data is emptied on first use, so
                    // restored checks reach the first successful load only.
                    setSelectData();
                    // Passing mList here also replaces any filtered view left by the search box
                    // with the full list.
                    storeListAdapter.updateData(mList);


                }else if (storeManageModels.getState()!=-3){
                    ToastUtils.shortToast(ContextUtil.getContext(),storeManageModels.getMsg());
                }
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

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

    /*
    回显已选数据
     */
    private void setSelectData(){
        // Matches by shop_name, not shop_id, and copies only entries whose checked flag is set: a
        // passed-in 东区店 with checked true checks every loaded row named 东区店.
        if (select_data.size() > 0){
            for (int i = 0; i < select_data.size(); i++) {
                for (int j = 0; j < mList.size(); j++) {
                    if (select_data.get(i).getShop_name().equals(mList.get(j).getShop_name()) && select_data.get(i).isChecked()){
                        mList.get(j).setChecked(true);
                    }
                }
            }
            // Cleared even when nothing matched, so the old selection is not applied again on
            // later pages or refreshes.
            select_data.clear();
        }
    }

    /**
     * Runs on each insertion into the box, typed or pasted, before the text lands.
     */
    InputFilter inputFilter =new InputFilter(){   //限制只能输入指定字符
        // Matches any one character that is not an ASCII letter or digit, an underscore, or a CJK
        // ideograph in U+4E00 to U+9FA5.
        Pattern emoji = Pattern
                .compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            // One disallowed character rejects the whole insertion: pasting "ab c" inserts nothing
            // because the space matches. Returning null keeps the source as it is.
            if (!emojiMatcher.find()) {
                return null;
            }
            ToastUtils.longToast(StoreListActivity.this,"只能输入汉字,英文，数字");
            return "";
        }
    };


    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(StoreListActivity.this)){
            // The page is raised before sending, and a successful non-empty reply is appended to
            // mList.
            page++;
            getShopList();
        }else {
            ToastUtils.shortToast(StoreListActivity.this,getResources().getString(R.string.connect_error));
        }
        pull_refresh.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(StoreListActivity.this)){
            // Going back to page 1 re-reads the search box as the keyword and rebuilds mList from
            // scratch.
            page = 1;
            getShopList();
        }else {
            ToastUtils.shortToast(StoreListActivity.this,getResources().getString(R.string.connect_error));
        }
        pull_refresh.onHeaderRefreshComplete();
    }

    /**
     * Removes each / : * ? < > % @ & ^ | " newline and tab, then trims, so " a/b:c " becomes
     * "abc". The backslash in the class only escapes the colon, so a literal backslash is kept.
     */
    public static String StringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[/\\:*?<>%@&^|\"\n\t]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
}
