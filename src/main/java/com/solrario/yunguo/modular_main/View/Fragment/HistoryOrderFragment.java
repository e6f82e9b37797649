/*
 * Shows one member's order history as a sticky-header RecyclerView inside an XRefreshView, loading
 * it page by page from the member/orderlist endpoint. initData reads the member from the fragment
 * arguments and fetches page 1. Pull-to-refresh resets page to 1 and load-more increments it, and
 * both go through getMemberOrderList. Each successful response is merged into member_order_data,
 * which invertOrderList sorts newest first before the whole list is copied into the adapter again.
 * The page field and member_order_data are shared by every request path, and ll_no_search_data
 * serves as both the empty-state message and a tap-to-retry area.
 */
package com.solrario.yunguo.modular_main.View.Fragment;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.XRefreshView.XRefreshView;
import com.solrario.yunguo.base.BaseFragment;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Adapter.MenberOrderAdapter;
import com.solrario.yunguo.modular_main.Model.MemberInfoModel;
import com.solrario.yunguo.modular_main.Model.MemberOrderModel;
import com.solrario.yunguo.modular_main.View.Activity.MemberCar.RecyclerItemClickListener;

import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class HistoryOrderFragment extends BaseFragment {
    /**
     * Static, so the last refresh time outlives this fragment instance and is restored into the
     * header of the next one created.
     */
    public static long lastRefreshTime;
    private View mView;
    private RecyclerView recycler_member_order;//会员历史订单
    private TextView tv_type_value, tv_refresh;
    private LinearLayout ll_no_search_data;//请求到数据 没有搜索到数据
    private ArrayList<MemberOrderModel.DataBean> member_order_data;
    private MenberOrderAdapter menberOrderAdapter;
    private MemberInfoModel.DataBean memberInfo;//会员信息
    private String user_id = "";//会员 id
    /**
     * One-based page number sent with each request; page 1 replaces member_order_data, and any
     * higher page appends to it.
     */
    private int page = 1;//当前会员订单第一页 可以向上滑动进行加载更多
    private StickyRecyclerHeadersDecoration headersDecor;
    private XRefreshView refreshview;

    @Override
    public View initView() {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.member_remain_info, null);
        refreshview = (XRefreshView) mView.findViewById(R.id.custom_view);
        recycler_member_order = (RecyclerView) mView.findViewById(R.id.recycler_member_order);
        tv_type_value = (TextView) mView.findViewById(R.id.tv_type_value);
        ll_no_search_data = (LinearLayout) mView.findViewById(R.id.ll_no_search_data);
        tv_refresh = (TextView) mView.findViewById(R.id.tv_refresh);
        return mView;
    }

    @Override
    public void initData() {
        member_order_data = new ArrayList<>();
        initViewsss();
        // Requires arguments to have been set; without a member_info entry nothing is requested,
        // and user_id stays empty.
        if (getArguments().getSerializable("member_info") != null) {
            memberInfo = (MemberInfoModel.DataBean) getArguments().getSerializable("member_info");
            tv_type_value.setText(memberInfo.getCard_amount());
            user_id = memberInfo.getUser_id();//会员id
            //请求会员订单
            if (ConnectUtils.checkNetworkState(getContext())) {
                getMemberOrderList();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(getContext(), getResources().getString(R.string.connect_error));
            }
        }
    }

    @Override
    public void initListener() {
        // Retry reuses the current page value, so after a failed load-more it asks for that same
        // later page again.
        ll_no_search_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectUtils.checkNetworkState(getContext())) {
                    getMemberOrderList();
                } else {
                    ToastUtils.shortToast(getContext(), getResources().getString(R.string.connect_error));
                }
            }
        });

        refreshview.setPullRefreshEnable(true);
        refreshview.setPullLoadEnable(true);
        /** 设置时间 */
        refreshview.restoreLastRefreshTime(lastRefreshTime);
        refreshview.setAutoRefresh(false);
        refreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                // The network work runs after a one-second delay, and stopRefresh is called right
                // after the request is issued, so the indicator closes before the response
                // arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lastRefreshTime = refreshview.getLastRefreshTime();
                        if (ConnectUtils.checkNetworkState(getActivity())) {
                            // Resetting to 1 makes onSuccess clear member_order_data, so a refresh
                            // replaces the list rather than appending duplicates.
                            page = 1;//下拉刷新 page重置为1
                            /** 请求会员订单接口 */
                            getMemberOrderList();
                            refreshview.stopRefresh();
                        } else {
                            ToastUtils.shortToast(getActivity(),getResources().getString(R.string.connect_error));
                        }
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ConnectUtils.checkNetworkState(getActivity())) {
                            /** 加载下一页会员订单 */
                            page++;
                            getMemberOrderList();
                            refreshview.stopLoadMore();
                        } else {
                            ToastUtils.shortToast(getActivity(),getResources().getString(R.string.connect_error));
                        }
                    }
                }, 1000);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }

        });
    }

    private void initViewsss() {
        // Drops the previous decoration before building a new one, so repeated calls don't stack
        // sticky headers.
        recycler_member_order.removeAllViews();
        recycler_member_order.removeItemDecoration(headersDecor);
        menberOrderAdapter = new MenberOrderAdapter();
        recycler_member_order.setAdapter(menberOrderAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler_member_order.setLayoutManager(layoutManager);
        // The header decoration reads header ids and views from the adapter, so it is created from
        // the adapter just set.
        headersDecor = new StickyRecyclerHeadersDecoration(menberOrderAdapter);
        recycler_member_order.addItemDecoration(headersDecor);
    }

    /**
     * Adds two touch listeners: one maps row taps to adapter positions and toasts the item, and
     * the other detects taps on the sticky headers and toasts their position and header id.
     */
    private void initEvent() {
        //RecyclerViewItemClickListener to simulate onItemClick(android ListView) behaviour
        recycler_member_order.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Toast.makeText(getActivity(), menberOrderAdapter.getItem(position) + " Clicked", Toast.LENGTH_SHORT).show();
            }
        }));

        // The header touch listener needs the same decoration instance that draws the headers, so
        // it can tell where they are on screen.
        final StickyRecyclerHeadersTouchListener touchListener = new StickyRecyclerHeadersTouchListener(recycler_member_order, headersDecor);
        touchListener.setOnHeaderClickListener(new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(View view, int position, long headerId) {
                Toast.makeText(getActivity(), "Header position: " + position + ", id: " + headerId, Toast.LENGTH_SHORT).show();
            }
        });
        recycler_member_order.addOnItemTouchListener(touchListener);
    }

    /**
     * 请求会员订单接口
     */
    private void getMemberOrderList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("page", "" + page);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "member/orderlist", new BaseCallBack<MemberOrderModel>() {

            @Override
            protected void OnRequestBefore(Request request) {
                // loadingDialog belongs to BaseFragment; onFailure, onSuccess and onEror each
                // dismiss it.
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(getContext(), "请求失败");
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, MemberOrderModel memberOrderModel) {
                loadingDialog.dismiss();
                // State 1 means success; -3 is dropped without a toast, and any other state shows
                // the server's msg.
                if (memberOrderModel.getState() == 1) {
                    if (memberOrderModel.getData().size() > 0) {
                        //说明请求到数据
                        if (page == 1) {
                            //刷新的时候
                            member_order_data.clear();
                        }
                        ll_no_search_data.setVisibility(View.GONE);
                        member_order_data.addAll(memberOrderModel.getData());
                    } else {
                        //当前page没有数据
                        if (page == 1) {
                            member_order_data.clear();
                            //没有搜索到数据
                            tv_refresh.setText(R.string.no_data);
                            ll_no_search_data.setVisibility(View.VISIBLE);
                        }
                    }
                    //提示更新
                    menberOrderAdapter.clear();
                    menberOrderAdapter.addAll(invertOrderList(member_order_data));//降序
                    menberOrderAdapter.notifyDataSetChanged();
                } else if (memberOrderModel.getState() != -3) {
                    ToastUtils.shortToast(getActivity(), memberOrderModel.getMsg());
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
        }, map);
    }

    /**
     * 冒泡排序 降序 时间字符串
     */
    private ArrayList<MemberOrderModel.DataBean> invertOrderList(ArrayList<MemberOrderModel.DataBean> list) {
        //指定日期格式为四位年/两位月份/两位日期，注意yyyy-MM-dd区分大小写；
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        MemberOrderModel.DataBean temp_ord = new MemberOrderModel.DataBean();
        // Pairwise exchange sort: for each slot i, every later entry newer than slot i is swapped
        // in, so slot i ends up holding the newest remaining order. With A oldest, then B, then C
        // newest, i=0 swaps in B and then C, giving [C, A, B], and i=1 swaps B ahead of A, giving
        // [C, B, A]. An empty or single-entry list skips the loop.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = i + 1; j < list.size(); j++) {
                // Fresh ParsePosition objects are made each time because parse advances the index
                // it is given, and a reused one would start past the end of the previous string.
                ParsePosition pos1 = new ParsePosition(0);
                ParsePosition pos2 = new ParsePosition(0);
                Date dt1 = formatter.parse(list.get(i).getCreate_time(), pos1);
                Date dt2 = formatter.parse(list.get(j).getCreate_time(), pos2);
                if (dt1.before(dt2)) {//dt1时间在dt2时间之前，将较晚的dt2放前
                    temp_ord = list.get(i);//临时存储较大数
                    list.set(i, list.get(j));//交换两个数，较大数放前，较小数放后
                    list.set(j, temp_ord);
                }
            }
        }
        // Sorts the given list in place and returns it, so member_order_data itself ends up newest
        // first.
        return list;
    }

}
