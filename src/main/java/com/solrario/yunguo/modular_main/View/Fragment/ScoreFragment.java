/*
 * Shows a member's points balance and a paged history of point entries in a list with sticky
 * headers. initView binds the views. initData reads the member passed under "member_info", shows
 * the balance and fetches page 1. initListener wires pull-to-refresh, load-more and the retry
 * panel, and each of these calls getScoreList using the shared page counter. Each successful
 * response is merged into integralDetail, and that whole list is sorted newest first and loaded
 * into the adapter.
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
import com.solrario.yunguo.modular_main.Adapter.MenberIntegralAdapter;
import com.solrario.yunguo.modular_main.Model.MemberInfoModel;
import com.solrario.yunguo.modular_main.Model.MemberIntegralDetailModel;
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

public class ScoreFragment extends BaseFragment {
    private View mView;
    private TextView tv_type_value;
    private TextView tv_type_name;
    private MemberInfoModel.DataBean memberInfo;
    /**
     * Stays empty unless initData finds a member in the arguments; getScoreList sends whatever it
     * holds as the user_id parameter.
     */
    private String user_id="";
    private RecyclerView recycler_member_integral;
    /**
     * Holds the entries from every page fetched so far: a page 1 response replaces its contents,
     * and later pages append to it.
     */
    private ArrayList<MemberIntegralDetailModel.DataBean> integralDetail;
    private MenberIntegralAdapter integralsAdapter;
    private StickyRecyclerHeadersDecoration headersDecor;
    private XRefreshView refreshview;
    private LinearLayout ll_no_search_data;
    private TextView tv_refresh;
    /**
     * Sent with each request; refresh resets it to 1, and load-more increments it before fetching.
     */
    private int page = 1;
    /**
     * Static, so the last pull-refresh time outlives this fragment instance and is restored into
     * the refresh view the next time initListener runs.
     */
    public  static long lastRefreshTime;
    /**
     * Assigns every view field that initListener and initData use, so it has to run before either
     * of them.
     */
    @Override
    public View initView() {
        mView= LayoutInflater.from(getActivity()).inflate(R.layout.member_integral_info,null);
        tv_type_name= (TextView) mView.findViewById(R.id.tv_type_name);
        tv_type_value= (TextView) mView.findViewById(R.id.tv_type_value);
        refreshview= (XRefreshView) mView.findViewById(R.id.refreshview);
        recycler_member_integral= (RecyclerView) mView.findViewById(R.id.recycler_member_integral);
        ll_no_search_data= (LinearLayout) mView.findViewById(R.id.ll_no_search_data);
        tv_refresh= (TextView) mView.findViewById(R.id.tv_refresh);
        return mView;
    }

    @Override
    public void initListener() {
        // The panel serves as both the empty state and the offline state; a tap refetches the
        // current page only when the network check passes, and otherwise shows the
        // connection-error toast.
        ll_no_search_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectUtils.checkNetworkState(getActivity())){
                    getScoreList();
                }else{
                    ToastUtils.shortToast(getActivity(),getResources().getString(R.string.connect_error));
                }
            }
        });
        refreshview.setPullRefreshEnable(true);
        refreshview.setPullLoadEnable(true);
        // Feeds back the time saved in the static lastRefreshTime, so the header keeps the
        // previous refresh time across fragment instances.
        refreshview.restoreLastRefreshTime(lastRefreshTime);
        refreshview.setAutoRefresh(false);
        refreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // The work is posted one second later on the current thread's looper. It records
                // the refresh time, resets page to 1, issues the request, and calls stopRefresh
                // once the request has been sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lastRefreshTime = refreshview.getLastRefreshTime();
                        if (ConnectUtils.checkNetworkState(getActivity())){
                            page=1;
                            getScoreList();
                            refreshview.stopRefresh();
                        }else{
                            ToastUtils.shortToast(getActivity(),getResources().getString(R.string.connect_error));
                        }
                    }
                }, 1000);

            }

            @Override
            public void onLoadMore() {
                // Load-more advances page before fetching, so the response for page 2 or later is
                // appended to integralDetail; when offline, page stays unchanged.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ConnectUtils.checkNetworkState(getActivity())){
                            page++;
                            getScoreList();
                            refreshview.stopLoadMore();
                        }else{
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

    @Override
    public void initData() {

        // Created before any request is made, so the callbacks always have a list to clear or
        // append to.
        integralDetail=new ArrayList<>();
        initViewsss();
        // Nothing is fetched unless the arguments carry a serialized member under "member_info";
        // without one, user_id stays empty and the list stays blank.
        if (getArguments().getSerializable("member_info")!=null){
            memberInfo= (MemberInfoModel.DataBean) getArguments().getSerializable("member_info");
            tv_type_value.setText(memberInfo.getIntegral());
            user_id=memberInfo.getUser_id();
            if (ConnectUtils.checkNetworkState(getContext())){
                getScoreList();
            }else{
                // When offline at startup, the retry panel is shown with its connection text, so a
                // tap can trigger the first fetch later.
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(getContext(),getResources().getString(R.string.connect_error));
            }

        }
    }

    /**
     * Builds the list plumbing: a fresh adapter, a vertical LinearLayoutManager and a
     * sticky-header decoration bound to that adapter. The earlier decoration is removed first so
     * that repeated calls do not stack header drawing.
     */
    private void initViewsss() {
        recycler_member_integral.removeAllViews();
        recycler_member_integral.removeItemDecoration(headersDecor);
        integralsAdapter = new MenberIntegralAdapter();
        recycler_member_integral.setAdapter(integralsAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler_member_integral.setLayoutManager(layoutManager);
        headersDecor = new StickyRecyclerHeadersDecoration(integralsAdapter);
        recycler_member_integral.addItemDecoration(headersDecor);
    }

    /**
     * Adds an item tap listener and a header tap listener, each of which shows a toast with the
     * tapped item, or with the header's position and id.
     */
    private void initEvent() {
        recycler_member_integral.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                Toast.makeText(getActivity(), integralsAdapter.getItem(position) + " Clicked", Toast.LENGTH_SHORT).show();
            }
        }));
        // The header touch listener is given the same headersDecor that draws the headers, so
        // header taps line up with what is on screen.
        StickyRecyclerHeadersTouchListener touchListener = new StickyRecyclerHeadersTouchListener(recycler_member_integral, headersDecor);
        touchListener.setOnHeaderClickListener(new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
            @Override public void onHeaderClick(View header, int position, long headerId) {
                Toast.makeText(getActivity(), "Header position: " + position + ", id: " + headerId, Toast.LENGTH_SHORT).show();
            }
        });
        recycler_member_integral.addOnItemTouchListener(touchListener);
    }
    /**
     * Posts user_id and page to member/integraldetail. The inherited loadingDialog is shown in
     * OnRequestBefore and dismissed in onFailure, onEror and onSuccess.
     */
    private void getScoreList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("page", page + "");
        OkHttpManager.getInstance().postRequest(
                MyApplication.IP_BASE_URL + "member/integraldetail",
                new BaseCallBack<MemberIntegralDetailModel>() {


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
                    protected void onSuccess(Call call, Response response, MemberIntegralDetailModel modelD) {
                        loadingDialog.dismiss();
                        // Only state 1 changes the list. Any other state leaves the list as it is
                        // and toasts the server message, except state -3, which stays silent.
                        if (modelD.getState() == 1) {
                            // Non-empty data on page 1 replaces the list, non-empty data on later
                            // pages appends to it, and in both cases the empty panel is hidden.
                            // Empty data on page 1 clears the list and shows the no-data panel.
                            // Empty data on a later page changes nothing, so the list keeps what
                            // it had.
                            if (modelD.getData().size() > 0) {
                                if (page == 1) {
                                    integralDetail.clear();
                                }
                                ll_no_search_data.setVisibility(View.GONE);
                                integralDetail.addAll(modelD.getData());
                            } else if (page == 1) {
                                integralDetail.clear();
                                tv_refresh.setText(R.string.no_data);
                                ll_no_search_data.setVisibility(View.VISIBLE);
                            }
                            // The adapter is reloaded with the whole merged list on every
                            // response, sorted newest first, not just with the new page.
                            integralsAdapter.clear();
                            integralsAdapter.addAll(invertOrderList(integralDetail));
                            integralsAdapter.notifyDataSetChanged();
                        } else {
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

    // Sorts the list by create_time, newest first
    private ArrayList<MemberIntegralDetailModel.DataBean> invertOrderList (
            ArrayList<MemberIntegralDetailModel.DataBean> data
    ) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        MemberIntegralDetailModel.DataBean data_temp = new MemberIntegralDetailModel.DataBean();

        // Exchange sort in place: for each slot i, every later entry j that is strictly newer than
        // the entry in slot i is swapped into it. Example with 09:00, 11:00, 10:00 on one day: at
        // i=0, 11:00 is swapped in, giving 11:00, 09:00, 10:00. At i=1, 10:00 is newer than 09:00,
        // giving 11:00, 10:00, 09:00. Entries with equal times keep their order. The passed list
        // itself is reordered and returned, and every comparison parses both strings again.
        for (int i = 0; i < data.size() - 1; i++) {
            for (int j = i + 1; j < data.size(); j++) {
                // Each parse gets a fresh ParsePosition at 0, because parse moves the position's
                // index past the text it consumed.
                ParsePosition position = new ParsePosition(0);
                ParsePosition position1 = new ParsePosition(0);
                Date dt1 = formatter.parse(data.get(i).getCreate_time(), position);
                Date dt2 = formatter.parse(data.get(j).getCreate_time(), position1);
                if (dt1.before(dt2)) {
                    data_temp = data.get(i);
                    data.set(i, data.get(j));
                    data.set(j, data_temp);}
            }
        }

        return data;
    }
}
