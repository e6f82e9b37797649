/*
 * Loads the awaiting-shipment orders page by page from the order-list endpoint into a list shown
 * by an order adapter. A pull down resets to page 1 and a pull up asks for the next page; both go
 * through getData, whose callbacks clear or extend the shared order_list and then refresh the
 * adapter. The page field is shared between the refresh handlers and the asynchronous callbacks,
 * which use it both to decide between replacing and appending and to roll back a failed page step.
 * Tapping a row opens the order screen.
 */
package com.solrario.yunguo.modular_order.View.MemberStroe;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.Widget.PullToRefreshView;
import com.solrario.yunguo.base.BaseFragment;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_order.Adapter.OrderAdapter;
import com.solrario.yunguo.modular_order.Model.OrderDataModel;
import com.solrario.yunguo.modular_order.Model.OrderModel;
import com.solrario.yunguo.modular_order.View.OrderActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class StoreWaitFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    private View mView;

    private MyListView storeWaitList;
    private OrderAdapter adapter;

    private PullToRefreshView pull_refresh;

    private ArrayList<OrderDataModel> order_list;

    /**
     * Page number of the most recent request, starting at 1; raised by pull-up, reset by
     * pull-down.
     */
    private int page = 1;


    @Override
    public View initView() {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.store_wait_view, null);
        storeWaitList = mView.findViewById(R.id.storeWaitList);
        pull_refresh = mView.findViewById(R.id.pull_refresh);

        return mView;
    }

    @Override
    public void initListener() {
        storeWaitList.setOnItemClickListener(this);
    }

    @Override
    public void initData() {

        pull_refresh.setOnFooterRefreshListener(this);
        pull_refresh.setOnHeaderRefreshListener(this);


        // The adapter keeps this same list instance, so later loads change it in place and call
        // notifyDataSetChanged instead of creating a new adapter.
        order_list = new ArrayList<>();
        adapter = new OrderAdapter(getActivity(), order_list);
        storeWaitList.setAdapter(adapter);

        // The first load only runs when a network is available; otherwise a connection error toast
        // is shown and the list stays empty.
        if (ConnectUtils.checkNetworkState(getActivity())) {
            getData();
        } else {
            ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
        }

        ToastUtils.shortToast(getContext(), "门店 待发货");
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        adapter.getItem(i);
        // The opened screen always gets a Sign extra of 0, whichever row was tapped.
        Intent intent = new Intent(getActivity(), OrderActivity.class);
        intent.putExtra("Sign", 0);
        startActivity(intent);
    }

    private void getData() {

        Map<String, String> params = new HashMap<>();
        // Captures the page this request asks for, so the callbacks can tell whether page has
        // moved since. Example: a pull-up raises page from 2 to 3 and the request fails; page
        // still equals 3, so it drops back to 2. If a pull-down reset page to 1 meanwhile, 1
        // differs from 3 and nothing is lowered.
        final int requestPage = page;
        params.put("page", page + "");
        params.put("deliver_type", "");
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "order/getorderlist", new BaseCallBack<OrderModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                // The dialog shown here is dismissed in each of onFailure, onSuccess and onEror.
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(getContext(), "请求失败");
                loadingDialog.dismiss();
                // A failed first-page request leaves page at 1, because requestPage must be above
                // 1 before it is lowered.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
            }

            @Override
            protected void onSuccess(Call call, Response response, OrderModel orderModel) {
                loadingDialog.dismiss();
                // On any state other than 1 the server message is shown and the list is left
                // unchanged.
                if (orderModel.getState() == 1) {
                    if (orderModel.getData() != null && orderModel.getData().size() > 0) {
                        // Decided by the current page, not requestPage: page 1 replaces the list,
                        // while any later page appends to it.
                        if (page == 1) {
                            order_list.clear();
                        }
                        order_list.addAll(orderModel.getData());
                    } else {
                        // An empty first page clears stale rows; an empty later page leaves the
                        // list as it is.
                        if (page == 1) {
                            order_list.clear();
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.shortToast(getContext(), orderModel.getMsg());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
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
    public void onFooterRefresh(PullToRefreshView pullToRefreshView) {

        // Without a network, page is left unchanged and no request is made.
        if (ConnectUtils.checkNetworkState(getActivity())) {
            // page is raised before the request, and lowered again if the request fails.
            page++;
            getData();
        } else {
            ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
        }

        // The footer indicator is finished right away, while the request is still running.
        pull_refresh.onFooterRefreshComplete();


    }

    @Override
    public void onHeaderRefresh(PullToRefreshView pullToRefreshView) {

        if (ConnectUtils.checkNetworkState(getActivity())) {
            // Resetting to 1 makes onSuccess clear the list before adding, so a pull-down replaces
            // rather than appends.
            page = 1;
            getData();
        } else {
            ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
        }

        // The header indicator is finished right away, while the request is still running.
        pull_refresh.onHeaderRefreshComplete();
    }
}
