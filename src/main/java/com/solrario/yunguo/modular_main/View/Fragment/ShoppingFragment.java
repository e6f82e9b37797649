/*
 * Shows a member's total spend and a paged list of their purchase records, with pull-to-refresh at
 * both the header and the footer. initData builds the adapter over shopping_data and fetches page
 * 1 for the member given in the arguments. A header pull resets page to 1, a footer pull advances
 * it, and the empty-state panel refetches the current page. getShoppingList posts to
 * member/buycount and merges each successful page into shopping_data before notifying the adapter.
 */
package com.solrario.yunguo.modular_main.View.Fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.Widget.PullToRefreshView;
import com.solrario.yunguo.base.BaseFragment;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Adapter.ShoppingRecordAdapter;
import com.solrario.yunguo.modular_main.Model.MemberBuyCountModel;
import com.solrario.yunguo.modular_main.Model.MemberInfoModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ShoppingFragment extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener{
    private MemberInfoModel.DataBean memberInfo;
    private MyListView shoppingList;
    private View mView;
    private ShoppingRecordAdapter adapter;
    /**
     * Shared by both pull handlers and the request: the header sets it to 1 and the footer
     * increments it before fetching.
     */
    private int page = 1;
    /**
     * Stays empty unless the arguments carry a member; the request sends it as user_id.
     */
    private String user_id="";
    private TextView tv_type_value;
    private PullToRefreshView pull_refresh;
    private LinearLayout ll_no_search_data;
    private TextView tv_refresh;
    /**
     * Holds records from every page fetched so far; a page 1 response replaces its contents, and
     * later pages append to it.
     */
    private ArrayList<MemberBuyCountModel.DataBean> shopping_data;
    private MemberBuyCountModel buyCountdata;
    @Override
    public View initView() {
        mView= LayoutInflater.from(getActivity()).inflate(R.layout.member_shopping_record,null);
        shoppingList= (MyListView) mView.findViewById(R.id.lv_shoppingList);
        tv_type_value= (TextView) mView.findViewById(R.id.tv_type_value);
        pull_refresh= (PullToRefreshView) mView.findViewById(R.id.pull_refresh);
        ll_no_search_data= (LinearLayout) mView.findViewById(R.id.ll_no_search_data);
        tv_refresh= (TextView) mView.findViewById(R.id.tv_refresh);
        return mView;
    }

    @Override
    public void initData() {
        shopping_data=new ArrayList<>();
        // The adapter is given shopping_data at construction; the callbacks edit that list and
        // then call notifyDataSetChanged.
        adapter=new ShoppingRecordAdapter(getActivity(),shopping_data);
        shoppingList.setAdapter(adapter);
        // Nothing is fetched unless a serialized member is present under "member_info".
        if (getArguments().getSerializable("member_info")!=null){
            memberInfo= (MemberInfoModel.DataBean) getArguments().getSerializable("member_info");
            user_id=memberInfo.getUser_id();
            if (ConnectUtils.checkNetworkState(getContext())){
                getShoppingList();
            }else{
                // When offline at startup, the retry panel is shown so a later tap can load page
                // 1.
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(getContext(),getResources().getString(R.string.connect_error));
            }
        }
    }

    @Override
    public void initListener() {
        // The fragment implements both listener interfaces itself, so onHeaderRefresh and
        // onFooterRefresh receive the pulls.
        pull_refresh.setOnFooterRefreshListener(this);
        pull_refresh.setOnHeaderRefreshListener(this);
        // A tap refetches the current page when the network check passes; otherwise it only shows
        // the connection-error toast.
        ll_no_search_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectUtils.checkNetworkState(getContext())){
                    getShoppingList();
                }else{
                    ToastUtils.shortToast(getContext(),getResources().getString(R.string.connect_error));
                }
            }
        });
    }

    /**
     * Sends user_id and page; the inherited loadingDialog is shown before the request and
     * dismissed in onFailure, onEror and onSuccess.
     */
    private void getShoppingList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("page", page + "");
        OkHttpManager.getInstance().postRequest(
                MyApplication.IP_BASE_URL + "member/buycount",
                new BaseCallBack<MemberBuyCountModel>() {


                    @Override
                    protected void OnRequestBefore(Request request) {
                        loadingDialog.show();

                    }

                    @Override
                    protected void onFailure(Call call, IOException e) {
                        ToastUtils.shortToast(getContext(),"请求失败");
                        loadingDialog.dismiss();
                    }

                    @Override
                    protected void onSuccess(Call call, Response response, MemberBuyCountModel modelD) {
                        loadingDialog.dismiss();
                        if (modelD.getState() == 1) {
                            // The spend total is refreshed on every state-1 response, including
                            // empty pages, and is formatted by FmtMicrometer.
                            tv_type_value.setText(FmtMicrometer.fmtMicrometer(modelD.getConsume_amount()));
                            // Non-empty data on page 1 replaces the list and non-empty data on
                            // later pages appends to it. Empty data on page 1 clears the list and
                            // shows the no-data panel. Empty data on a later page leaves the list
                            // unchanged.
                            if (modelD.getData().size() > 0) {
                                if (page == 1) {
                                    shopping_data.clear();
                                }
                                ll_no_search_data.setVisibility(View.GONE);
                                shopping_data.addAll(modelD.getData());
                            } else if (page == 1) {
                                shopping_data.clear();
                                tv_refresh.setText(R.string.no_data);
                                ll_no_search_data.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // Any state other than 1 leaves the list unchanged; its message is
                            // toasted unless the state is -3.
                            if (modelD.getState() != -3) {
                                ToastUtils.shortToast(getActivity(), modelD.getMsg());
                            }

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

    /**
     * page advances only when the network check passes. The footer is marked complete as soon as
     * the request is sent or the toast is shown, without waiting for the response.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(getContext())){
            page++;
            getShoppingList();
        }else{
            ToastUtils.shortToast(getContext(),getResources().getString(R.string.connect_error));
        }
        pull_refresh.onFooterRefreshComplete();
    }

    /**
     * Resets to page 1 so the next successful response replaces the list; the header is marked
     * complete right after the request is sent.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(getContext())){
            page = 1;
            getShoppingList();
        }else{
            ToastUtils.shortToast(getContext(),getResources().getString(R.string.connect_error));
        }
        pull_refresh.onHeaderRefreshComplete();
    }
}
