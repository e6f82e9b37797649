/*
 * Shows the orders of one member card in a RecyclerView grouped under sticky headers, loading them
 * page by page from the membercard/orderlist endpoint. initView binds the views. initData builds
 * the adapter and decorations, then fires the first request when the arguments carry a card.
 * initListener wires the placeholder tap and the pull-refresh and load-more gestures, and all of
 * these call getOrderList. The page counter and order_data are shared by these paths: page 1
 * replaces the list, later pages append to it, and each successful response re-sorts the whole
 * list newest first before handing it to the adapter.
 */
package com.solrario.yunguo.modular_main.View.Activity.MemberCar;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.solrario.yunguo.modular_main.Model.MenbeCardOrderModel;

import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MemberCardOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private View view;
    private RecyclerView recycler_member_card_order;
    private StickyRecyclerHeadersDecoration headersDecor;
    private com.solrario.yunguo.modular_main.Adapter.MemberCardOrderAdapter cardOrderAdapter;
    /**
     * Holds every row loaded since the last page-1 response; after each success the adapter is
     * cleared and refilled from this list, so both show the same rows.
     */
    private ArrayList<MenbeCardOrderModel.DataBean> order_data;
    /**
     * The 1-based page number sent with the next request. Refresh sets it to 1 and load-more
     * raises it; failed requests lower it again, but never below 1.
     */
    private int page = 1;
    private LinearLayout ll_no_search_data;
    private TextView tv_refresh;
    /**
     * Card whose member_card number keys every request; it is set only from the fragment arguments
     * in initData.
     */
    private CardModel.DataBean memberCard_info;
    private XRefreshView refreshview;
    /**
     * Static, so the last pull-refresh time is shared by every instance of this fragment in the
     * process and outlives a recreated fragment; initListener restores it into the refresh view.
     */
    public static long lastRefreshTime;
    @Override
    public View initView() {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_member_card_order, null);
        recycler_member_card_order = view.findViewById(R.id.recycler_member_card_order);
        refreshview = (XRefreshView) view.findViewById(R.id.refreshview);
        ll_no_search_data = view.findViewById(R.id.ll_no_search_data);
        tv_refresh = view.findViewById(R.id.tv_refresh);
        return view;
    }

    @Override
    public void initData() {
        // Must exist before any response arrives, since onSuccess clears this list and appends to
        // it.
        order_data = new ArrayList<>();
        //初始化视图
        initViewsss();
        // getArguments() must be non-null here. Without a "memberCard_info" entry no request is
        // made, yet the refresh paths still call getOrderList, which reads memberCard_info.
        if (getArguments().getSerializable("memberCard_info") != null){
            memberCard_info = (CardModel.DataBean) getArguments().getSerializable("memberCard_info");
            //判断网络连接
            if (ConnectUtils.checkNetworkState(getActivity())) {
                getOrderList();
            } else {
                // When the fragment starts offline, the placeholder is shown with a retry message,
                // so a tap on it (wired in initListener) can make the first load.
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
            }

        }
    }

    @Override
    public void initListener() {
        //点击重新刷新网络
        ll_no_search_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectUtils.checkNetworkState(getActivity())) {
                    getOrderList();
                } else {
                    ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
                }
            }
        });
        refreshview.setPullRefreshEnable(true);
        refreshview.setPullLoadEnable(true);
        refreshview.restoreLastRefreshTime(lastRefreshTime);
        refreshview.setAutoRefresh(false);
        refreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // The no-argument Handler posts to the Looper of the calling thread, so the
                // refresh work runs on it 1000 ms after the pull.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Saved before the network check, so even an offline pull updates the
                        // static time that new instances restore.
                        lastRefreshTime = refreshview.getLastRefreshTime();
                        if (ConnectUtils.checkNetworkState(getActivity())) {
                            // Resetting to page 1 makes onSuccess clear order_data instead of
                            // appending. stopRefresh follows getOrderList directly and does not
                            // wait for any callback.
                            page = 1;
                            //请求网络
                            getOrderList();
                            // 刷新完成
                            refreshview.stopRefresh();
                        } else {
                            refreshview.stopRefresh();
                            ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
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
                            // page is incremented before the request; a failed request rolls it
                            // back, but an empty response does not. The next load-more then asks
                            // for the page after that.
                            page++;
                            getOrderList();
                            // 刷新完成
                            refreshview.stopLoadMore();
                        } else {
                            refreshview.stopLoadMore();
                            ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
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

        // Remove all views
        recycler_member_card_order.removeAllViews();

        // Remove all previous decoration from the
        // RecyclerView otherwise you will end up
        // with multiple sticky headers
        recycler_member_card_order.removeItemDecoration(headersDecor);

        // A fresh adapter on each call drops the rows of any earlier one. The header decoration
        // below reads header ids from this instance, so it must be created after it.
        cardOrderAdapter = new com.solrario.yunguo.modular_main.Adapter.MemberCardOrderAdapter();
        recycler_member_card_order.setAdapter(cardOrderAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false) ;
        recycler_member_card_order.setLayoutManager(manager);
        // Add the sticky headers decoration
        headersDecor = new StickyRecyclerHeadersDecoration(cardOrderAdapter);
        recycler_member_card_order.addItemDecoration(headersDecor);
        recycler_member_card_order.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

    }

    /**
     * The header touch listener needs headersDecor, so this only works after initViewsss has
     * created it. Both handlers just show a toast with the position or item.
     */
    private void initEvent() {
        recycler_member_card_order.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //set item clicked
                Toast.makeText(getActivity(), String.valueOf((Object) cardOrderAdapter.getItem(position)) + " Clicked", Toast.LENGTH_SHORT).show();
            }
        }));

        StickyRecyclerHeadersTouchListener headersTouchListener = new
                StickyRecyclerHeadersTouchListener(recycler_member_card_order, headersDecor);
        headersTouchListener.setOnHeaderClickListener(
                new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
                    @Override
                    public void onHeaderClick(View header, int position, long headerId) {
                        Toast.makeText(getActivity(), "Header position: " + position +
                                ", id: " + headerId, Toast.LENGTH_SHORT).show();
                    }
                });
        recycler_member_card_order.addOnItemTouchListener(headersTouchListener);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    /**
     * 获取订单记录
     */
    private void getOrderList() {
        // Sends the card number and the current page as strings. BaseCallBack's type argument
        // selects MenbeCardOrderModel as the parsed response.
        HashMap<String, String> param = new HashMap<>();
        param.put("member_card", memberCard_info.getMember_card());
        param.put("page",page+"");
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "membercard/orderlist", new BaseCallBack<MenbeCardOrderModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {

                ToastUtils.shortToast(getContext(),"请求失败");
                // Steps back the page raised by load-more, so the next attempt asks for the same
                // page again; page 1 is never lowered to 0.
                if (page > 1) {
                    page--;
                }
                loadingDialog.dismiss();

            }

            @Override
            protected void onSuccess(Call call, Response response, MenbeCardOrderModel menbeCardOrderModel) {
                loadingDialog.dismiss();
                // Only state 1 touches the list. State -3 leaves both the list and page as they
                // are, and any other state rolls page back and shows the server's message.
                if (menbeCardOrderModel.getState()==1){

                    if (menbeCardOrderModel.getData().size()>0){

                        // Example: a refresh (page 1) returning 10 rows replaces the list with
                        // those 10. A load-more (page 2) that returns 10 more then appends them,
                        // giving 20.
                        if (page==1){
                            order_data.clear();
                        }
                        ll_no_search_data.setVisibility(View.GONE);

                        order_data.addAll(menbeCardOrderModel.getData());
                    }else {
                        // An empty later page leaves order_data unchanged, so the adapter below is
                        // just refilled with the same rows.
                        if (page == 1) {//搜索的数据为空，提示
                            order_data.clear();
                            tv_refresh.setText(R.string.no_data);
                            ll_no_search_data.setVisibility(View.VISIBLE);

                        }

                    }
                    // The adapter is rebuilt from the whole accumulated list each time, so the
                    // sort covers rows from every page, not only the new ones.
                    cardOrderAdapter.clear();
                    //按时间倒序
                    cardOrderAdapter.addAll(  invertOrderList(order_data));
                    //增加数据之后应该调用notifyDataSetChanged方法进行数据更新即可。
                    cardOrderAdapter.notifyDataSetChanged();
                }else if (menbeCardOrderModel.getState()==-3){

                }else {
                    if (page > 1) {
                        page--;
                    }
                    ToastUtils.shortToast(getActivity(),  menbeCardOrderModel.getMsg());
                }

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                if (page > 1) {
                    page--;
                }
                loadingDialog.dismiss();

            }
            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onResponse(Response response) {

            }
        }, param);
    }

    // (按照时间由大到小)
    private  ArrayList<MenbeCardOrderModel.DataBean> invertOrderList(ArrayList<MenbeCardOrderModel.DataBean> list ){

        // Each create_time must fully match this pattern: parse with a ParsePosition returns null
        // when the text does not match, and before() is then called on that result.
        SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        MenbeCardOrderModel.DataBean menbeCardOrderModel = new MenbeCardOrderModel.DataBean();
        // Exchange sort over every pair (i, j>i) that swaps when item i is older, leaving the list
        // newest first. It sorts in place and returns the same list, so order_data itself is
        // reordered. Trace with 10:00, 12:00, 11:00: at i=0, 12:00 is swapped forward giving
        // 12,10,11, and 12 vs 11 stays. At i=1, 10 and 11 swap, giving 12,11,10. Equal times are
        // never swapped.
        for(int i =0 ;i< list.size()-1;i++ ){
            for(int j =i+1;j< list.size();j++ ){
                //将字符串形式的时间转化为Date类型的时间
                ParsePosition pos1 = new ParsePosition(0);
                // Each parse gets its own ParsePosition starting at 0, because parse moves the
                // index past the text it consumed.
                ParsePosition pos2 = new ParsePosition(0);
                Date date1 = formatter.parse(list.get(i).getCreate_time(), pos1);
                Date date2 = formatter.parse(list.get(j).getCreate_time(), pos2);
                //判断两个时间的大小
                boolean after = date1.before(date2);
                // True only when item i is strictly earlier than item j, so the newer item moves
                // toward the front.
                if (after) {
                    menbeCardOrderModel =list.get(i);
                    list.set(i,list.get(j));
                    list.set(j,menbeCardOrderModel);
                }
            }
        }
        return  list;
    }

}
