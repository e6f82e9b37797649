/*
 * Shows the orders that match a search built on another screen, which arrives as a SearchModel
 * under the "SEARCH" extra. initData turns the model into filter fields used in requests and into
 * tag labels in search_item, then loads page 1 from one of two endpoints: the store order list
 * when the model's buy type is "0", and the general order list otherwise. Both loaders share page
 * and order_list: page 1 replaces the list and later pages append to it. Removing a tag clears the
 * matching filter and reloads from page 1, pulling down reloads page 1, pulling up fetches the
 * next page, and tapping a row opens OrderActivity for that order.
 */
package com.solrario.yunguo.modular_order.View;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.luck.picture.lib.R;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.Widget.PullToRefreshView;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_order.Adapter.OrderAdapter;
import com.solrario.yunguo.modular_order.Adapter.OrderStoreAdapter;
import com.solrario.yunguo.modular_order.Model.OrderDataModel;
import com.solrario.yunguo.modular_order.Model.OrderModel;
import com.solrario.yunguo.modular_order.Model.OrderNewModel;
import com.solrario.yunguo.modular_order.Model.SearchModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, AdapterView.OnItemClickListener {
    private LinearLayout back;
    private PullToRefreshView pull_refresh;
    private TextView mainTitle;

    private MyListView lv_search_order;
    private TagContainerLayout searchItem;
    private OrderStoreAdapter orderStoreAdapter;
    private OrderAdapter adapter;
    private LinearLayout ll_no_search_data;
    private TextView tv_refresh;


    /**
     * Search criteria from the calling screen. Every reload still reads it for the values the tags
     * cannot clear, such as bill type, order state, search type and which endpoint to use.
     */
    private SearchModel model;
    /**
     * One list backs both adapters. Whichever loader succeeds fills it and attaches its own
     * adapter to the list view.
     */
    private ArrayList<OrderDataModel> order_list;

    /**
     * One-based page number sent with each request. It is reset to 1 for a fresh load and raised
     * by onFooterRefresh.
     */
    private int page = 1;

    /**
     * type is the delivery code sent as deliver_type by getSearchData, and buy_type is the label
     * shown for it as a tag.
     */
    private String type = "0";
    private String buy_type = "0";
    /**
     * pay_type is the tag label, and pay_type_no is the code sent in the pay_type parameter.
     */
    private String pay_type = "0";
    private String pay_type_no = "0";
    private String shop_id = "0";
    private String shop_name = "";
    private String start_time = "";
    private String end_time = "";
    private String searchText = "";

    /**
     * Tag labels in the order they were added. onTagCrossClick maps indices 0 to 4 to buy type,
     * payment, store, dates and keyword.
     */
    private List<String> search_item = new ArrayList<>();

    @Override
    public int inflateView() {
        return com.solrario.yunguo.R.layout.seach_result_activity;
    }

    @Override
    public void initView() {
        // R here is the imported picture-library R, so this id comes from that library's
        // resources. Every other view is looked up through the app's R, written out in full.
        back = (LinearLayout) findViewById(R.id.back);
        mainTitle = (TextView) findViewById(com.solrario.yunguo.R.id.mainTitle);
        searchItem = (TagContainerLayout) findViewById(com.solrario.yunguo.R.id.tagcontainerLayout1);
        pull_refresh = (PullToRefreshView) findViewById(com.solrario.yunguo.R.id.pull_refresh);
        lv_search_order = (MyListView) findViewById(com.solrario.yunguo.R.id.lv_search_order);
        ll_no_search_data = (LinearLayout) findViewById(com.solrario.yunguo.R.id.ll_no_search_data);
        tv_refresh = (TextView) findViewById(com.solrario.yunguo.R.id.tv_refresh);

        mainTitle.setVisibility(View.VISIBLE);
        mainTitle.setText(getResources().getString(com.solrario.yunguo.R.string.order_search));
    }

    @Override
    public void getData() {
        // If the extra is absent, model stays null.
        model = (SearchModel) getIntent().getSerializableExtra("SEARCH");
    }

    @Override
    public void initData() {
        // A buy type or pay ID outside the listed codes keeps the field's initial "0" for both
        // label and code. For example, pay ID "3" adds the tag "0" and sends pay_type "0".
        if (model != null) {
            if (model.getBuyType() != null) {
                if (model.getBuyType().equals("0")) {
                    buy_type = "门店";
                    type = "0";
                } else if (model.getBuyType().equals("1")) {
                    buy_type = "配送";
                    type = "1";
                } else if (model.getBuyType().equals("2")) {
                    buy_type = "自提";
                    type = "2";
                }
                search_item.add(buy_type);
            }
            if (model.getPayID() != null) {
                if (model.getPayID().equals("1")) {
                    pay_type = "微信";
                    pay_type_no = "1";
                } else if (model.getPayID().equals("2")) {
                    pay_type = "支付宝";
                    pay_type_no = "2";
                } else if (model.getPayID().equals("4")) {
                    pay_type = "现金";
                    pay_type_no = "4";
                } else if (model.getPayID().equals("8")) {
                    pay_type = "会员卡";
                    pay_type_no = "8";
                } else if (model.getPayID().equals("16")) {
                    pay_type = "银行卡";
                    pay_type_no = "16";
                } else if (model.getPayID().equals("256")) {
                    pay_type = "积分";
                    pay_type_no = "256";
                } else if (model.getPayID().equals("512")) {
                    pay_type = "优惠券";
                    pay_type_no = "512";
                }
                search_item.add(pay_type);
            }
            // The dates are copied as given. A null start leaves start_time as the empty string.
            if (model.getStart_time() != null) {
                start_time = model.getStart_time();

            }
            if (model.getEnd_time() != null) {
                end_time = model.getEnd_time();
            }
            if (model.getStoreID() != null) {
                shop_id = model.getStoreID();
                shop_name = model.getStoreName();
                search_item.add(shop_name);
            }
        }
        // A date tag is always added, even when both dates are empty. A start S with no end gives
        // the tag "S", and a start S with an end E gives "S/E".
        if (end_time == null || end_time.isEmpty()) {
            search_item.add(start_time);
        } else {
            search_item.add(start_time + "/" + end_time);
        }

        // The keyword becomes a tag only when it is non-empty.
        if (!model.getSearch_text().equals("")) {
            searchText = model.getSearch_text();
            search_item.add(searchText);
        }

        // Both adapters wrap the same order_list, so filling the list and notifying the attached
        // adapter is enough to refresh the rows.
        order_list = new ArrayList<>();
        orderStoreAdapter = new OrderStoreAdapter(this, order_list);
        adapter = new OrderAdapter(this, order_list);

        // The first load uses the store endpoint for buy type "0" and the general endpoint for
        // anything else. Without a network, the empty panel shows a retry message instead.
        if (ConnectUtils.checkNetworkState(this)) {
            if (model.getBuyType().equals("0")) {
                getStoreSearchData();
            } else {
                getSearchData();
            }
        } else {
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(com.solrario.yunguo.R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
        }
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        pull_refresh.setOnFooterRefreshListener(this);
        pull_refresh.setOnHeaderRefreshListener(this);
        lv_search_order.setOnItemClickListener(this);
        // The empty-result panel also acts as a retry button, which is handled in onClick.
        ll_no_search_data.setOnClickListener(this);

        searchItem.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {

            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

                // The tag view and search_item are removed at the same index so they stay aligned.
                // The filter fields are then cleared by position and the search runs again from
                // page 1.
                searchItem.removeTag(position);
                search_item.remove(position);
                if (position == 0) {
                    // The endpoint choice below still reads model.getBuyType(), so clearing these
                    // fields only changes the deliver_type that getSearchData sends.
                    buy_type = "";
                    type = "";
                } else if (position == 1) {
                    pay_type = "";
                    pay_type_no = "";
                } else if (position == 2) {
                    shop_id = "";
                    shop_name = "";
                } else if (position == 3) {
                    // Both dates share one tag, so removing it clears both.
                    start_time = "";
                    end_time = "";
                } else if (position == 4) {
                    searchText = "";
                }

                if (ConnectUtils.checkNetworkState(SearchResultActivity.this)) {
                    // Resetting to page 1 makes the success handler replace the list rather than
                    // append to it.
                    page = 1;
                    if (model.getBuyType().equals("0")) {
                        getStoreSearchData();
                    } else {
                        getSearchData();
                    }
                } else {
                    ToastUtils.shortToast(SearchResultActivity.this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
                }
            }
        });

        // search_item must already be filled by initData at this point, or no tags appear.
        searchItem.setTags(search_item);
    }


    @Override
    public void onClick(View view) {
        if (view == back) {
            finish();
        } else if (view == ll_no_search_data) {
            // A retry from the empty panel reloads the current page without resetting it.
            if (ConnectUtils.checkNetworkState(this)) {
                if (model.getBuyType().equals("0")) {
                    getStoreSearchData();
                } else {
                    getSearchData();
                }
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(com.solrario.yunguo.R.string.connect_error_please_tautology);
                ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
            }
        }
    }


    private void getSearchData() {
        // Builds form parameters from the current filter fields, plus the model fields the tags
        // cannot clear, and posts them to order/getorderlist. A cleared filter is sent as an empty
        // string rather than left out.
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        // deliver_type is left out entirely when the bill type is "2".
        if (!model.getBill_type().equals("2")) {
            map.put("deliver_type", type);
        }
        map.put("shop_id", shop_id);
        map.put("pay_type", pay_type_no);
        map.put("start_date", start_time);
        map.put("end_date", end_time);
        map.put("bill_type", model.getBill_type());
        map.put("order_type", model.getOrderType());
        map.put("groups_state", model.getGroups_state());
        map.put("order_state", model.getOrder_state());
        map.put("time_type", model.getTime_type());
        map.put("is_search", "1");
        // The test reads the model's original text, not searchText. After the keyword tag is
        // removed, select_type is still sent and keywords goes out empty.
        if (!model.getSearch_text().equals("")) {
            map.put("select_type", model.getSearch_type());
            map.put("keywords", searchText);
        }

        OkHttpManager mOkManager = OkHttpManager.getInstance();
        String url = MyApplication.IP_BASE_URL + "order/getorderlist";

        // OnRequestBefore shows the loading dialog. The failure, error and success paths each
        // dismiss it.
        mOkManager.postRequest(url, new BaseCallBack<OrderModel>() {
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
            protected void onSuccess(Call call, Response response, OrderModel model) {
                loadingDialog.dismiss();
                // A state of 1 means success. For example, page 3 with rows appends them, while
                // page 3 with no rows leaves the list as it is and shows a toast that there is no
                // more data. An empty page 1 clears the list and shows the no-data panel.
                if (model.getState() == 1) {
                    if ((model.getData() != null) && (model.getData().size() > 0)) {
                        if (page == 1) {
                            order_list.clear();
                        }

                        order_list.addAll(model.getData());
                        ll_no_search_data.setVisibility(View.GONE);
                        // The general adapter is attached again on each success, replacing the
                        // store adapter if it was showing.
                        lv_search_order.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (page == 1) {
                            order_list.clear();
                            ll_no_search_data.setVisibility(View.VISIBLE);
                            tv_refresh.setText(com.solrario.yunguo.R.string.no_data);
                        } else {
                            ToastUtils.shortToast(SearchResultActivity.this, "没有更多数据了...");
                        }
                    }
                } else {
                    // Any state other than 1 shows the error panel and the server's message.
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(com.solrario.yunguo.R.string.request_error);
                    ToastUtils.shortToast(SearchResultActivity.this, model.getMsg());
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
        }, map);
    }

    private void getStoreSearchData() {
        // Posts to ordershop/list. Both deliver_type and order_type are taken from
        // model.getOrder_type(), and no pay_type, bill_type or state filters are sent, so removing
        // the payment tag does not change this request.
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("deliver_type", "" + model.getOrder_type());
        map.put("shop_id", shop_id);
        map.put("start_date", start_time);
        map.put("end_date", end_time);
        map.put("is_search", "1");
        map.put("order_type", "" + model.getOrder_type());

        if (!model.getSearch_text().equals("")) {
            map.put("select_type", model.getSearch_type());
            map.put("keywords", searchText);
        }


        OkHttpManager mOkManager = OkHttpManager.getInstance();
        String url = MyApplication.IP_BASE_URL + "ordershop/list";
        mOkManager.postRequest(url, new BaseCallBack<OrderNewModel>() {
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
            protected void onSuccess(Call call, Response response, OrderNewModel model) {
                loadingDialog.dismiss();
                if (model.getState() == 1) {
                    if ((model.getData() != null) && (model.getData().size() > 0)) {
                        if (page == 1) {
                            order_list.clear();
                        }

                        order_list.addAll(model.getData());
                        ll_no_search_data.setVisibility(View.GONE);
                        lv_search_order.setAdapter(orderStoreAdapter);
                        orderStoreAdapter.notifyDataSetChanged();
                    } else {
                        if (page == 1) {
                            order_list.clear();
                            ll_no_search_data.setVisibility(View.VISIBLE);
                            tv_refresh.setText(com.solrario.yunguo.R.string.no_data);
                        } else {
                            ToastUtils.shortToast(SearchResultActivity.this, "没有更多数据了...");
                        }
                    }
                } else {
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(com.solrario.yunguo.R.string.request_error);
                    ToastUtils.shortToast(SearchResultActivity.this, model.getMsg());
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
        }, map);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The page is raised before the request is made. If there is no network, the page stays as
        // it was.
        if (ConnectUtils.checkNetworkState(this)) {
            page = page + 1;
            if (model.getBuyType().equals("0")) {
                getStoreSearchData();
            } else {
                getSearchData();
            }
        } else {
            ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
        }
        // This runs in every branch, including the no-network case, so the footer indicator always
        // stops.
        pull_refresh.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pulling down always restarts from page 1, so a successful result replaces the list.
        if (ConnectUtils.checkNetworkState(this)) {
            page = 1;
            if (model.getBuyType().equals("0")) {
                getStoreSearchData();
            } else {
                getSearchData();
            }
        } else {
            ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
        }
        pull_refresh.onHeaderRefreshComplete();
    }

    /**
     * Chooses the orderType passed to OrderActivity. The row's own fields override the search's
     * type: for example, order_type 0x12 (18) gives 18 & 0x10 = 16, so orderType becomes "0".
     * Otherwise deliver_type 1 or 2 is used.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // If no row field matches, orderType keeps type, which is "" after the buy-type tag has
        // been removed. That empty value selects the orderStoreAdapter branch below.
        String orderType = type;

        // bit 0x10 of the order type marks an in-store order
        if ((orderStoreAdapter.getItem(position).getOrder_type() & 0x10) == 16) {
            orderType = "0";
        } else if (orderStoreAdapter.getItem(position).getDeliver_type() == 1) {
            orderType = "1";
        } else if (orderStoreAdapter.getItem(position).getDeliver_type() == 2) {
            orderType = "2";
        }
        // The order state comes from the original search, not from the tapped row.
        intent.putExtra("orderStatus", model.getOrder_state());
        intent.putExtra("orderType", orderType);
        // orderType decides which adapter the order id is read from. Both adapters index the same
        // shared list.
        if (orderType.isEmpty()) {
            intent.putExtra("order_id", orderStoreAdapter.getItem(position).getOrder_id());
        } else {
            intent.putExtra("order_id", adapter.getItem(position).getOrder_id());
        }
        intent.setClass(this, OrderActivity.class);
        // Request code 10001 is passed, but onActivityResult only calls super, so nothing returned
        // from OrderActivity changes this screen.
        startActivityForResult(intent, 10001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
