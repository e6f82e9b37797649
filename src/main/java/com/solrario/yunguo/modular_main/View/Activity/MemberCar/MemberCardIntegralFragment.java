/*
 * Shows a member card's points history in a pull-to-refresh list whose rows sit under sticky
 * headers. initData builds the adapter, reads the card passed in the fragment arguments, and then
 * either loads page 1 or shows the retry panel when offline. The pull-down and pull-up handlers
 * wait one second, then reset or advance the shared page counter and call getIntegralList. That
 * method posts the card number and page, merges the returned rows into membercard_listdata,
 * re-sorts the whole list newest first and hands it to the adapter. The page counter is stepped
 * back when a request for a page above 1 fails, errors or returns a state other than 1 or -3.
 */
package com.solrario.yunguo.modular_main.View.Activity.MemberCar;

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
import com.solrario.yunguo.Widget.DividerItemDecoration;
import com.solrario.yunguo.Widget.XRefreshView.XRefreshView;
import com.solrario.yunguo.base.BaseFragment;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Model.CardModel;
import com.solrario.yunguo.modular_main.Model.MemberCardIntegralModel;

import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 *会员卡积分详情
 */

public class MemberCardIntegralFragment extends BaseFragment {
    private View view;
    private RecyclerView recycler_view;
    private XRefreshView refreshview;
    private LinearLayout ll_no_search_data;
    private TextView tv_refresh;
    /**
     * One-based page sent with each request; page 1 replaces the accumulated list, while any
     * higher page appends to it.
     */
    private int page=1;
    private CardModel.DataBean memberCard_info;
    /**
     * Every row loaded so far across pages, kept in the order invertOrderList leaves it; only a
     * page-1 response clears it.
     */
    private ArrayList<MemberCardIntegralModel.DataBean> membercard_listdata;
    private MemberCardIntegralAdapter adapter;
    private StickyRecyclerHeadersDecoration headersDecor;
    /**
     * Static, so the last refresh time is shared by every instance of this fragment and outlives a
     * recreated view.
     */
    public static long lastRefreshTime;
    private boolean is_first=false;
    @Override
    public View initView() {
        view= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_member_card_integral,null);
        recycler_view= (RecyclerView) view.findViewById(R.id.recycler_view);
        refreshview= (XRefreshView) view.findViewById(R.id.refreshview);
        ll_no_search_data= (LinearLayout) view.findViewById(R.id.ll_no_search_data);
        tv_refresh= (TextView) view.findViewById(R.id.tv_refresh);
        return view;
    }

    @Override
    public void initData() {
        membercard_listdata=new ArrayList<>();
        // Runs before the arguments check so the adapter and decorations exist even when no card
        // is passed.
        initViewsss();
        // The fragment must be created with an arguments bundle; without a memberCard_info entry
        // it returns before any request is made.
        if (getArguments().getSerializable("memberCard_info")!=null)
            memberCard_info= (CardModel.DataBean) getArguments().getSerializable("memberCard_info");
        else
            return;
        if (ConnectUtils.checkNetworkState(getActivity())){
            getIntegralList();
        }else{
            // On an offline first load, the retry panel shows the connection message; tapping it
            // retries through the listener set in initListener.
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(getActivity(),getResources().getString(R.string.connect_error));
        }
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible){
            is_first=true;
        }
    }

    @Override
    public void initListener() {
        // Tapping the retry panel reloads the current page without resetting it, so after a
        // first-load failure it asks for page 1 again.
        ll_no_search_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectUtils.checkNetworkState(getActivity())){
                    getIntegralList();
                }else{
                    ToastUtils.shortToast(getActivity(),getResources().getString(R.string.connect_error));
                }
            }
        });
        refreshview.setPullRefreshEnable(true);
        refreshview.setPullLoadEnable(true);
        // Restores the time kept in the static field so the header shows when any instance last
        // refreshed.
        refreshview.restoreLastRefreshTime(lastRefreshTime);
        refreshview.setAutoRefresh(false);
        refreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // The work runs one second later on the looper of the thread that created this
                // Handler, the one calling onRefresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lastRefreshTime=refreshview.getLastRefreshTime();
                        if (ConnectUtils.checkNetworkState(getActivity())){
                            // Resetting to 1 makes onSuccess clear the list and replace it rather
                            // than append.
                            page=1;
                            getIntegralList();
                            // The spinner stops as soon as the asynchronous request is sent, not
                            // when its response arrives. When offline, it is stopped below.
                            refreshview.stopRefresh();
                        }else{
                            refreshview.stopRefresh();
                            ToastUtils.shortToast(getActivity(),getResources().getString(R.string.connect_error));
                        }
                    }
                },1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ConnectUtils.checkNetworkState(getActivity())){
                            // The page is raised before the request and lowered again on failure;
                            // an empty page still advances the next load-more.
                            page++;
                            getIntegralList();
                            refreshview.stopLoadMore();
                        }else{
                            refreshview.stopLoadMore();
                            ToastUtils.shortToast(getActivity(),getResources().getString(R.string.connect_error));
                        }
                    }
                },1000);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }
        });
    }



    public void toast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    private void initViewsss() {
        // Drops any earlier sticky-header decoration before a new one is made, so a repeated call
        // does not stack two header layers.
        recycler_view.removeAllViews();
        recycler_view.removeItemDecoration(headersDecor);
        adapter = new MemberCardIntegralAdapter();
        recycler_view.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(layoutManager);
        // Header ids and views come from the adapter through the sticky-headers library, so the
        // decoration is built on the same adapter that was just set.
        headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recycler_view.addItemDecoration(headersDecor);
        recycler_view.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
    }

    /**
     * Adds an item-click toast showing the clicked item and a header-click toast showing the
     * header's position and id.
     */
    private void initEvent() {
        recycler_view.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Toast.makeText(getActivity(), adapter.getItem(position) + " Clicked", Toast.LENGTH_SHORT).show();
                    }
                }
        ));
        final StickyRecyclerHeadersTouchListener touchListener =
                new StickyRecyclerHeadersTouchListener(recycler_view, headersDecor);
        touchListener.setOnHeaderClickListener(
                new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
                    @Override
                    public void onHeaderClick(View header, int position, long headerId) {
                        Toast.makeText(getActivity(), "Header position: " + position + ", id: " + headerId,
                                Toast.LENGTH_SHORT).show();
                    }
                });
        recycler_view.addOnItemTouchListener(touchListener);
    }

    /*
    * 获取积分使用列表
    * */
    private void getIntegralList(){
        // Both values go as strings; for example page 3 is sent as "3" together with the card's
        // member_card value.
        HashMap<String,String> param=new HashMap<>();
        param.put("member_card",memberCard_info.getMember_card());
        param.put("page",page+"");
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "membercard/integraldetail", new BaseCallBack<MemberCardIntegralModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                // The loading dialog shown here is dismissed in the failure, error and success
                // paths alike.
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(getContext(),"请求失败");
                loadingDialog.dismiss();
                // Example: load-more raised page from 2 to 3; the failure sets it back to 2, so
                // the next pull-up asks for page 3 again. Page 1 is never lowered.
                if (page > 1) page--;
            }

            @Override
            protected void onSuccess(Call call, Response response, MemberCardIntegralModel membercardIntegralModel) {
                loadingDialog.dismiss();
                // State 1 carries data; a non-empty page 1 clears the list first, and a later page
                // is added to what is already there.
                if (membercardIntegralModel.getState()==1){
                    if (membercardIntegralModel.getData().size()>0){
                        if (page==1)
                            membercard_listdata.clear();
                        ll_no_search_data.setVisibility(View.GONE);
                        membercard_listdata.addAll(membercardIntegralModel.getData());
                    }else{
                        // An empty page 1 empties the list and shows the no-data panel; an empty
                        // later page leaves the list and the panel as they are.
                        if (page==1){
                            membercard_listdata.clear();
                            tv_refresh.setText(R.string.no_data);
                            ll_no_search_data.setVisibility(View.VISIBLE);
                        }
                    }
                    // The adapter is refilled from the whole accumulated list after each
                    // successful load, so the sort covers rows from every page.
                    adapter.clear();
                    adapter.addAll(invertOrderList(membercard_listdata));
                    adapter.notifyDataSetChanged();
                }else if (membercardIntegralModel.getState() != -3){
                    if (page > 1) page--;
                    ToastUtils.shortToast(getActivity(),membercardIntegralModel.getMsg());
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
                // A status error closes the dialog and rolls the page back; no message is shown and
                // the list is left unchanged.
                loadingDialog.dismiss();
                if (page > 1) page--;
            }
        },param);
    }


    /*
    * 对接口返回的进行排序
    * */
    private ArrayList<MemberCardIntegralModel.DataBean> invertOrderList(ArrayList<MemberCardIntegralModel.DataBean> beanlist){
        // Sorts the list in place, newest create_time first, by swapping position i with any later
        // j that holds a later time. Example with times 10:00, 12:00, 11:00: i=0 swaps with 12:00
        // to give 12, 10, 11; i=1 swaps 10 with 11 to give 12, 11, 10. Each create_time must parse
        // as yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        MemberCardIntegralModel.DataBean temp = new MemberCardIntegralModel.DataBean();
        for (int i =0;i<beanlist.size()-1;i++){
            for (int j = i+1;j<beanlist.size();j++){
                // A fresh ParsePosition is needed for each parse because parsing advances its
                // index; a reused one would start after the text already read.
                ParsePosition pos = new ParsePosition(0);
                ParsePosition pos1 = new ParsePosition(0);
                if (simpleDateFormat.parse(beanlist.get(i).getCreate_time(), pos).before(simpleDateFormat.parse(beanlist.get(j).getCreate_time(), pos1))){
                    temp=beanlist.get(i);
                    beanlist.set(i,beanlist.get(j));
                    beanlist.set(j,temp);
                }
            }
        }
        // Returns the same list it was given, so membercard_listdata itself ends up reordered.
        return beanlist;
    }
}
