/*
 * Lists the recharge and spending records of one member card in a list view, fetched page by page
 * from the membercard/buycount endpoint. initData binds an adapter to buy_data and makes the first
 * request when the arguments carry a card. The header pull, the footer pull and a tap on the
 * empty-state view all call getDelDetailsList. page decides what is fetched: page 1 replaces
 * buy_data, later pages append to it, and failed requests step page back. Unlike the order list,
 * rows keep the order the server sends.
 */
package com.solrario.yunguo.modular_main.View.Activity.MemberCar;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.Widget.PullToRefreshView;
import com.solrario.yunguo.base.BaseFragment;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Adapter.MemberCardBuyCountAdapter;
import com.solrario.yunguo.modular_main.Model.CardModel;
import com.solrario.yunguo.modular_main.Model.MemberCardBuyCountModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MemberDealDetailsFragment extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {


    private View view;
    private MyListView my_list;
    private LinearLayout ll_no_search_data;
    private PullToRefreshView pull_refresh;
    private TextView tv_refresh;
    /**
     * The 1-based page sent with the next request; onHeaderRefresh resets it to 1, onFooterRefresh
     * raises it, and failure paths lower it but never below 1.
     */
    private int page = 1;
    private CardModel.DataBean memberCard_info;
    /**
     * Passed to the adapter in initData and afterwards only cleared and appended to, never
     * reassigned.
     */
    private ArrayList<MemberCardBuyCountModel.DataBean> buy_data;
    private MemberCardBuyCountAdapter buyCountAdapter;
    @Override
    public View initView() {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_membr_card_deal, null);
        pull_refresh = (PullToRefreshView) view.findViewById(R.id.pull_refresh);
        my_list = view.findViewById(R.id.my_list);
        ll_no_search_data = view.findViewById(R.id.ll_no_search_data);
        tv_refresh = view.findViewById(R.id.tv_refresh);
        return view;
    }

    @Override
    public void initData() {
        buy_data = new ArrayList<>();
        // The adapter is created before any request, so notifyDataSetChanged in onSuccess always
        // has an adapter to call.
        buyCountAdapter = new MemberCardBuyCountAdapter(getActivity(),buy_data );
        my_list.setAdapter(buyCountAdapter);

        // getArguments() must be non-null. Without a "memberCard_info" entry no request is made,
        // yet pulls and taps still call getDelDetailsList, which reads memberCard_info.
        if (getArguments().getSerializable("memberCard_info") != null){
            memberCard_info = (CardModel.DataBean) getArguments().getSerializable("memberCard_info");

            //判断网络连接
            if (ConnectUtils.checkNetworkState(getActivity())) {
                getDelDetailsList();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
            }

        }
    }


    @Override
    public void initListener() {
        // This fragment is both header and footer listener, so pulls arrive in onHeaderRefresh and
        // onFooterRefresh below.
        pull_refresh.setOnFooterRefreshListener(this);
        pull_refresh.setOnHeaderRefreshListener(this);


        ll_no_search_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectUtils.checkNetworkState(getActivity())) {
                    getDelDetailsList();
                } else {
                    ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
                }
            }
        });
    }




    /**
     * 获取充值消费记录
     */
    private void getDelDetailsList() {
        // Sends the card number and the current page as strings; the response is parsed into
        // MemberCardBuyCountModel.
        HashMap<String, String> param = new HashMap<>();
        param.put("member_card", memberCard_info.getMember_card());
        param.put("page",page+"");
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "membercard/buycount", new BaseCallBack<MemberCardBuyCountModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {

                ToastUtils.shortToast(getContext(),"请求失败");

                // Steps back the page raised by onFooterRefresh, so a retry asks for the same
                // page; page 1 stays at 1.
                if (page > 1) {
                    page = page - 1;
                }
                loadingDialog.dismiss();

            }

            @Override
            protected void onSuccess(Call call, Response response, MemberCardBuyCountModel memberCardBuyCountModel) {
                loadingDialog.dismiss();
                // State 1 updates buy_data. State -3 changes nothing, and any other state rolls
                // page back and shows getMsg().
                if (memberCardBuyCountModel.getState()==1){

                    if (memberCardBuyCountModel.getData().size()>0){

                        if (page==1){
                            buy_data.clear();
                        }
                        ll_no_search_data.setVisibility(View.GONE);

                        buy_data.addAll(memberCardBuyCountModel.getData());
                    }else {
                        // Only an empty first page clears the list and shows the no-data
                        // placeholder; an empty later page leaves the rows on screen.
                        if (page == 1) {
                            buy_data.clear();
                            tv_refresh.setText(R.string.no_data);
                            ll_no_search_data.setVisibility(View.VISIBLE);

                        }
                   }
                    //增加数据之后应该调用notifyDataSetChanged方法进行数据更新即可。
                    buyCountAdapter.notifyDataSetChanged();
                }else if (memberCardBuyCountModel.getState()==-3){

                }else {
                    if (page > 1) {
                        page = page - 1;
                    }
                    ToastUtils.shortToast(getActivity(),  memberCardBuyCountModel.getMsg());
                }

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                if (page > 1) {
                    page = page - 1;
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

    /**
     * 上拉
     * @param view
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        //判断网络连接
        if (ConnectUtils.checkNetworkState(getActivity())) {
            // page advances before the request; it is reverted if the request fails, but not if it
            // returns nothing.
            page = page + 1;
            //请求网络
            getDelDetailsList();
        } else {
            ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
        }
        // Called right after the request is started or skipped, without waiting for the response
        // callback.
        pull_refresh.onFooterRefreshComplete();
    }

    /**
     * 下拉
     * @param view
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        //判断网络连接
        if (ConnectUtils.checkNetworkState(getActivity())) {
            // Page 1 makes onSuccess clear buy_data before adding the new rows, and
            // onHeaderRefreshComplete likewise runs without waiting for the response.
            page = 1;
            //请求网络
            getDelDetailsList();
        } else {
            ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
        }
        pull_refresh.onHeaderRefreshComplete();
    }
}
