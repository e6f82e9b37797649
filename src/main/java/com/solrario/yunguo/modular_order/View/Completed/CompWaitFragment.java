/*
 * Shows a paged list of orders from the server's order/getorderlist endpoint, requested with
 * deliver_type 2. initData wires the pull-to-refresh listeners and the adapter, then loads the
 * first page if the network is up. Pulling down resets the shared page counter to 1, and pulling
 * up advances it; both then call getData. getData posts the page and type, and its callback
 * replaces or extends order_list in place before notifying the adapter that wraps that same list.
 */
package com.solrario.yunguo.modular_order.View.Completed;

import android.view.LayoutInflater;
import android.view.View;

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

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class CompWaitFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener,PullToRefreshView.OnHeaderRefreshListener {

    private View mView;
    private MyListView CompWaitList;
    private PullToRefreshView pull_refresh;
    private OrderAdapter adapter;
    /**
     * This is the same instance given to the adapter in initData. getData changes it in place and
     * relies on notifyDataSetChanged, so reassigning it would leave the adapter showing the old
     * list.
     */
    private ArrayList<OrderDataModel> order_list;
    /**
     * The page number sent to the server, starting at 1. Header refresh resets it and footer
     * refresh increments it.
     */
    private int page=1;

    @Override
    public View initView() {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.comp_wait_view, null);
        CompWaitList = (MyListView) mView.findViewById(R.id.compWaitList);
        pull_refresh = (PullToRefreshView) mView.findViewById(R.id.pull_refresh);
        return mView;
    }

    @Override
    public void initData() {
        // Uses pull_refresh and CompWaitList, so initView must have run before this.
        pull_refresh.setOnHeaderRefreshListener(this);
        pull_refresh.setOnFooterRefreshListener(this);
        order_list=new ArrayList<>();
        adapter = new OrderAdapter(getActivity(), order_list);
        CompWaitList.setAdapter(adapter);
        //检测网络
        if (ConnectUtils.checkNetworkState(getActivity())) {
            getData();
        } else {
            ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
        }
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("deliver_type", "2");
        // The callback reads page when the response arrives, not when the request was sent. A
        // refresh triggered in between therefore changes whether the list is cleared.
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "order/getorderlist", new BaseCallBack<OrderModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(getContext(), "请求失败");
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, OrderModel result) {
                loadingDialog.dismiss();
                if (result.getState() == 1) {
                    if (result.getData() != null && result.getData().size() > 0) {
                        // Page 1 replaces the contents and later pages append. For example, page 1
                        // with 10 orders gives 10 rows, and a footer pull that returns 10 more
                        // gives 20.
                        if (page == 1) {
                            order_list.clear();
                        }
                        order_list.addAll(result.getData());
                    } else {
                        //数据为空
                        if (page == 1) {
                            order_list.clear();
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Any state other than 1 leaves the list unchanged and only shows the server's
                    // message.
                    ToastUtils.shortToast(getContext(), result.getMsg());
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
        },params);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(getActivity())){
            page++;
            getData();
        }else{
            ToastUtils.shortToast(getActivity(),getResources().getString(R.string.connect_error));
        }
        pull_refresh.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(getActivity())){
            // Resetting to 1 makes onSuccess clear the list before adding the fresh results.
            page=1;
            getData();
        }else{
            ToastUtils.shortToast(getActivity(),getResources().getString(R.string.connect_error));
        }
        pull_refresh.onHeaderRefreshComplete();
    }
}
