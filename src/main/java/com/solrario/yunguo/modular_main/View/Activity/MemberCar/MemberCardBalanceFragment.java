/*
 * Lists a member card's balance records as a paged list with sticky headers. Each page is fetched
 * by posting the card number and page number to membercard/surpluslist. Results build up in
 * data_list, which is re-sorted newest first and copied whole into the adapter after each
 * successful response. Pull-to-refresh resets the page to 1 and replaces the list, load-more moves
 * the page on and appends, and the failure paths step the page back; the empty-state panel also
 * serves as a retry button.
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
import com.solrario.yunguo.modular_main.Model.MemberCardBalanceModel;

import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MemberCardBalanceFragment extends BaseFragment {
    private View view;
    private RecyclerView recycler_view;
    private StickyRecyclerHeadersDecoration headersDecor;
    private MenberCardBalanceAdapter balanceAdapter;
    private CardModel.DataBean memberCard_info;
    private XRefreshView refreshview;
    /**
     * Static, so the last refresh time is shared by all instances of this fragment in the process.
     * onRefresh writes it and initListener restores it into refreshview.
     */
    public static long lastRefreshTime;
    private TextView tv_yunguo_recharge, tv_cash_recharge, tv_residue_recharge, tv_cash_residue, tv_refresh;
    /**
     * Shown for "no data" or "no network". Tapping it retries the request.
     */
    private LinearLayout ll_no_search_data;

    @Override
    public View initView() {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_member_card_balance, null);
        recycler_view = view.findViewById(R.id.recycler_member_card_balance);
        refreshview = view.findViewById(R.id.refreshview);
        tv_yunguo_recharge = view.findViewById(R.id.tv_yunguo_recharge);
        tv_cash_recharge = view.findViewById(R.id.tv_cash_recharge);
        tv_residue_recharge = view.findViewById(R.id.tv_residue_recharge);
        tv_cash_residue = view.findViewById(R.id.tv_cash_residue);
        ll_no_search_data = view.findViewById(R.id.ll_no_search_data);
        tv_refresh = view.findViewById(R.id.tv_refresh);

        return view;
    }

    @Override
    public void initData() {
        // Created before any request so that the callbacks always have a list to clear or append
        // to.
        data_list = new ArrayList<>();
        initViewsss();
        // Without a card in the arguments no request is made and the list stays empty.
        if (getArguments().getSerializable("memberCard_info") != null) {
            memberCard_info = (CardModel.DataBean) getArguments().getSerializable("memberCard_info");
            if (ConnectUtils.checkNetworkState(getActivity())) {
                getMemberCardBalanceList();
            } else {
                // Offline on first load: the panel is shown with a "try again" text, so tapping it
                // can retry.
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
            }
        }
    }

    @Override
    public void initListener() {
        ll_no_search_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry resends the current page number; it does not reset it to 1.
                if (ConnectUtils.checkNetworkState(getActivity())) {
                    getMemberCardBalanceList();
                } else {
                    ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
                }
            }
        });
        refreshview.setPullRefreshEnable(true);
        refreshview.setPullLoadEnable(true);
        refreshview.restoreLastRefreshTime(lastRefreshTime);//设置上一次刷新时间
        refreshview.setAutoRefresh(false);
        refreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh work is delayed by 1000 ms. stopRefresh is called straight after
                // getMemberCardBalanceList returns, not from its callbacks.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lastRefreshTime = refreshview.getLastRefreshTime();//刷新上一次刷新时间
                        if (ConnectUtils.checkNetworkState(getActivity())) {
                            // With page at 1, a successful response clears data_list before
                            // adding, so a refresh replaces the list instead of appending.
                            page = 1; //重置page
                            getMemberCardBalanceList();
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
                            // The page is increased before the request and is lowered again on
                            // failure, but not on an empty page, so a load-more after an empty
                            // page skips ahead; a later refresh sets it back to 1.
                            page++;
                            getMemberCardBalanceList();
                            // As with refresh, the load-more indicator is stopped right after the
                            // request call, not when its result arrives.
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

    //页码
    private int page = 1;
    /**
     * All records loaded so far across pages. invertOrderList sorts it in place on every success,
     * so after the first response it is ordered newest first.
     */
    private ArrayList<MemberCardBalanceModel.DataBean> data_list;

    /**
     * The header decoration is built from the adapter, so it must be created after the adapter.
     * Removing the old decoration first keeps headers from being drawn twice if this runs again.
     */
    private void initViewsss() {
        recycler_view.removeAllViews();
        recycler_view.removeItemDecoration(headersDecor);
        balanceAdapter = new MenberCardBalanceAdapter();
        recycler_view.setAdapter(balanceAdapter);
        LinearLayoutManager layoutManage = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(layoutManage);
        headersDecor = new StickyRecyclerHeadersDecoration(balanceAdapter);
        recycler_view.addItemDecoration(headersDecor);
        recycler_view.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.color.tf5f5f5));

    }

    /**
     * Registers an item click listener and a sticky-header click listener. Each shows a short
     * toast with the item, or with the header position and id.
     */
    private void initEvent() {
        // Add touch listeners
        recycler_view.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Toast.makeText(getActivity(), balanceAdapter.getItem(position) + " Clicked", Toast.LENGTH_SHORT).show();
            }
        }));

        final StickyRecyclerHeadersTouchListener touchListener = new StickyRecyclerHeadersTouchListener(recycler_view, headersDecor);
        touchListener.setOnHeaderClickListener(
                new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
                    @Override
                    public void onHeaderClick(View header, int position, long headerId) {
                        Toast.makeText(getActivity(), "Header position: " + position + ", id: " + headerId, Toast.LENGTH_SHORT).show();
                    }
                });
        recycler_view.addOnItemTouchListener(touchListener);

    }

    /**
     * 余额明细表
     */
    private void getMemberCardBalanceList() {
        // Needs memberCard_info to be set. The page sent is whatever page holds at call time.
        Map<String, String> map = new HashMap<>();
        map.put("member_card", memberCard_info.getMember_card());
        map.put("page", page + "");

        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "membercard/surpluslist", new BaseCallBack<MemberCardBalanceModel>() {

            @Override
            protected void OnRequestBefore(Request request) {
                // Shows the loading dialog. Each of onFailure, onSuccess and onEror dismisses it.
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(getContext(), "请求失败");
                loadingDialog.dismiss();
                // Stepping back means the next load-more asks for the same page again. The check
                // keeps page from dropping below 1.
                if (page > 1) page--;
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onSuccess(Call call, Response response, MemberCardBalanceModel memberCardBalanceModel) {
                loadingDialog.dismiss();
                if (memberCardBalanceModel.getState() == 1) {
                    // Non-empty page 1 replaces the list, and a non-empty later page appends. An
                    // empty page 1 clears the list and shows the "no data" panel. An empty later
                    // page leaves the list as it was.
                    if (memberCardBalanceModel.getData().size() > 0) {
                        if (page == 1) data_list.clear();
                        ll_no_search_data.setVisibility(View.GONE);
                        data_list.addAll(memberCardBalanceModel.getData());
                    } else {
                        if (page == 1) {
                            data_list.clear();
                            tv_refresh.setText(R.string.no_data);
                            ll_no_search_data.setVisibility(View.VISIBLE);
                        }
                    }
                    // The adapter is always refilled from the whole sorted list rather than from
                    // the new page alone, so earlier pages are re-sorted together with the new
                    // one.
                    balanceAdapter.clear();
                    balanceAdapter.addAll((invertOrderList(data_list)));
                    balanceAdapter.notifyDataSetChanged();
                } else {
                    // A non-success state is handled like a failure for paging. Its message is
                    // toasted unless the state is -3.
                    if (page > 1) page--;
                    if (memberCardBalanceModel.getState() != -3)
                        ToastUtils.shortToast(getActivity(), memberCardBalanceModel.getMsg());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
                if (page > 1) page--;
            }

            @Override
            protected void onResponse(Response response) {

            }
        }, map);
    }

    /**
     * 排序
     */
    private ArrayList<MemberCardBalanceModel.DataBean> invertOrderList(ArrayList<MemberCardBalanceModel.DataBean> listOrder) {
        // Times must parse as "yyyy-MM-dd HH:mm:ss". The loop compares each pair once and swaps
        // when the earlier index holds the older time. For example, times 10:00, 12:00 and 11:00
        // become 12:00, 10:00, 11:00 after i=0 and 12:00, 11:00, 10:00 after i=1.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        MemberCardBalanceModel.DataBean bean = new MemberCardBalanceModel.DataBean();
        for (int i = 0; i < listOrder.size() - 1; i++) {
            for (int j = i + 1; j < listOrder.size(); j++) {
                ParsePosition pos1 = new ParsePosition(0);
                ParsePosition pos2 = new ParsePosition(0);
                Date dt1 = formatter.parse(listOrder.get(i).getCreate_time(), pos1);
                Date dt2 = formatter.parse(listOrder.get(j).getCreate_time(), pos2);
                if (dt1.before(dt2)) {
                    bean = listOrder.get(i);
                    listOrder.set(i, listOrder.get(j));
                    listOrder.set(j, bean);
                }
            }
        }
        // Returns the same list it was given, now reordered, so the caller's data_list is sorted
        // too.
        return listOrder;
    }
}
