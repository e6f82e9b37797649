/*
 * Shows a paged member list loaded from the member/list endpoint, with pull-to-refresh, an
 * integral sort toggle and two kinds of search. getMemberList posts the page, keywords and sort
 * parameters. On success it rebuilds mList and hands it to the adapter. Header refresh, the sort
 * toggle and the keyboard search key set page to 1, so the response replaces mList, while footer
 * refresh increments page so results are appended. Typing only filters the fetched mList into
 * search_mList, with no request. The listeners use the lists and adapter created in initData, so
 * initData must run before any of them fires.
 */
package com.solrario.yunguo.modular_main.View.Fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.solrario.yunguo.modular_main.Adapter.MemberAdapter;
import com.solrario.yunguo.modular_main.Model.MemberModel;
import com.solrario.yunguo.modular_main.View.Activity.MemberDetailActivity;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 会员列表
 */
public class MemberFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    private View mView;
    private MyListView memberList;
    /**
     * mList holds every row fetched so far across pages, and search_mList holds the subset that
     * matches the typed text.
     */
    private ArrayList<MemberModel.DataBean> mList, search_last_mList;
    private ArrayList<MemberModel.DataBean> search_mList;
    private MemberAdapter adapter;
    private PullToRefreshView pull_refresh;
    /**
     * The next page to request; the value 1 makes a successful, non-empty response replace mList
     * instead of extending it.
     */
    private int page = 1;//加载更多
    // The keyword page 1 was loaded with: later pages send it too, so a typed filter mixes no pages.
    private String keywords = "";
    /**
     * Chooses the sort parameter: true sends "integral" and false sends "-integral".
     */
    private boolean is_ascending = true;//积分升序降序
    private EditText et_search;
    private ImageView iv_sort;
    private TextView tv_refresh;
    private LinearLayout ll_integral_sort, ll_no_search_data;

    @Override
    public View initView() {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_member, null);
        memberList = (MyListView) mView.findViewById(R.id.member_list);
        pull_refresh = (PullToRefreshView) mView.findViewById(R.id.pull_refresh);
        ll_integral_sort = (LinearLayout) mView.findViewById(R.id.ll_integral_sort);
        et_search = (EditText) mView.findViewById(R.id.et_search);
        ll_no_search_data = (LinearLayout) mView.findViewById(R.id.ll_no_search_data);
        tv_refresh = (TextView) mView.findViewById(R.id.tv_refresh);
        iv_sort = (ImageView) mView.findViewById(R.id.iv_sort);

        // The starting icon matches the default of is_ascending = true.
        iv_sort.setImageResource(R.mipmap.icon_ascending_sort);

        return mView;
    }

    @Override
    public void initListener() {
        //下拉刷新,上拉加载更多
        pull_refresh.setOnHeaderRefreshListener(this);
        pull_refresh.setOnFooterRefreshListener(this);
        memberList.setOnItemClickListener(this);

        ll_integral_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches reset the same way: clear both lists, set page back to 1, flip
                // is_ascending and reload. The icon is swapped before the network check, so it
                // changes even when no reload happens.
                if (is_ascending) {
                    iv_sort.setImageResource(R.mipmap.icon_descending_sort);
                    if (ConnectUtils.checkNetworkState(getActivity())) {
                        //获取会员列表
                        mList.clear();
                        search_mList.clear();
                        page = 1;
                        is_ascending = false;
                        getMemberList();
                    } else {
                        ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
                    }
                } else {
                    iv_sort.setImageResource(R.mipmap.icon_ascending_sort);
                    if (ConnectUtils.checkNetworkState(getActivity())) {
                        //获取会员列表
                        mList.clear();
                        search_mList.clear();
                        page = 1;
                        is_ascending = true;
                        getMemberList();
                    } else {
                        ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
                    }
                }
            }
        });

        // Every edit passes through inputFilter, including pasted text, before the TextWatcher
        // sees it.
        InputFilter[] filters = {inputFilter};
        et_search.setFilters(filters);
        //即时搜索
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters locally over the rows already fetched; nothing is requested, so members
                // on pages not yet loaded cannot match.
                search_mList.clear();//每次搜索过后清空 搜索物料
                if (!s.toString().isEmpty()) {
                    for (int i = 0; i < mList.size(); i++) {
                        // Rows whose user_name is null are skipped entirely, even if their mobile
                        // would match.
                        if (mList.get(i).getUser_name() != null) {
                            // Names are URL-decoded before the match, which is a case-sensitive
                            // substring test on the name, then on the mobile. For example, typing
                            // "13" keeps a member whose mobile contains "13" even when the name
                            // does not.
                            if (URLDecoder.decode(mList.get(i).getUser_name()).toString().contains(s.toString())) {
                                search_mList.add(mList.get(i));
                            } else if (mList.get(i).getMobile().contains(s.toString())) {
                                search_mList.add(mList.get(i));
                            }
                        }
                    }
                } else {
                    // Empty text restores every fetched row.
                    search_mList.addAll(mList);
                }

                search_last_mList.clear();
                // The adapter now shows search_mList until the next successful load rebinds it to
                // mList.
                adapter.unddateData(search_mList);
                adapter.notifyDataSetChanged();
            }
        });

        //键盘搜索键事件
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for other actions leaves
                // them to default handling. Setting page to 1 makes getMemberList send the typed
                // text as keywords and replace the list.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (ConnectUtils.checkNetworkState(getActivity())) {
                        page = 1;
                        getMemberList();
                    } else {
                        ll_no_search_data.setVisibility(View.VISIBLE);
                        tv_refresh.setText(R.string.connect_error_please_tautology);
                        ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
                    }
                    return true;
                }
                return false;
            }
        });

        // The empty or error panel also acts as a retry button. It reloads with whatever page is
        // current.
        ll_no_search_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectUtils.checkNetworkState(getActivity())) {
                    getMemberList();
                } else {
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(R.string.connect_error_please_tautology);
                    ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
                }
            }
        });

    }

    @Override
    public void initData() {
        et_search.setHint(R.string.member_search_hit);

        mList = new ArrayList<>();
        search_mList = new ArrayList<>();
        search_last_mList = new ArrayList<>();
        // The adapter starts bound to mList, which is still empty until the first response.
        adapter = new MemberAdapter(getActivity(), mList);
        memberList.setAdapter(adapter);

        if (ConnectUtils.checkNetworkState(getActivity())) {
            //获取会员列表
            getMemberList();
        } else {
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MemberModel.DataBean model = adapter.getItem(position);
        Intent intent = new Intent(getActivity(), MemberDetailActivity.class);
        // The detail screen receives the member's user_id under the "member_user_id" extra.
        intent.putExtra("member_user_id", model.getUser_id());
        startActivity(intent);
    }

    /**
     * 获取会员列表，
     */
    private void getMemberList() {
        // All parameters are strings, so page goes out as decimal text, such as "2".
        HashMap<String, String> maps = new HashMap<>();
        maps.put("page", page + "");
        // Page 1 takes the search text, so refreshes and sort toggles follow the current keyword.
        if (page == 1) {
            keywords = et_search.getText().toString();
        }
        maps.put("keywords", keywords);

        if (is_ascending) {
            maps.put("sort", "integral");
        } else {
            maps.put("sort", "-integral");//降序
        }

        // OnRequestBefore shows loadingDialog, and each of onFailure, onSuccess and onEror
        // dismisses it.
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "member/list", new BaseCallBack<MemberModel>() {

            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.request_error_please_tautology);
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, MemberModel resultBean) {
                loadingDialog.dismiss();
                // State 1 is handled as success. Any other state except -3 shows the server's msg
                // as a toast, and -3 shows nothing.
                if (resultBean.getState() == 1) {
                    if (resultBean.getData().size() > 0) {
                        // Page 1 clears both lists before appending, so a refresh or a new sort
                        // replaces the old rows; later pages append. For example, 20 rows on page
                        // 1 and then 20 on page 2 leave mList at 40.
                        if (page == 1) {
                            mList.clear();
                            search_mList.clear();
                        }

                        mList.addAll(resultBean.getData());

                        ll_no_search_data.setVisibility(View.GONE);
                    } else {
                        //当page==1，并且返回数据为空代表原来数据为空，当page>1且返回数据为0代表最后一页数据，不必显示暂无数据
                        if (page == 1) {
                            mList.clear();
                            search_mList.clear();
                            ll_no_search_data.setVisibility(View.VISIBLE);
                            tv_refresh.setText(R.string.no_data);
                        }
                    }

                    // Rebinding to mList drops any local filter the user had typed.
                    adapter.unddateData(mList);
                    adapter.notifyDataSetChanged();

                } else if (resultBean.getState() != -3) {
                    ToastUtils.shortToast(getContext(), resultBean.getMsg());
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
                loadingDialog.dismiss();
            }
        }, maps);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(getActivity())) {
            // The page is advanced before the request, so getMemberList reuses the keywords stored
            // for page 1.
            page++;
            //获取会员列表
            getMemberList();
        } else {
            ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
        }

        // The footer indicator closes at once, because the request is asynchronous and its
        // response arrives later. onHeaderRefresh closes its indicator the same way.
        pull_refresh.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (ConnectUtils.checkNetworkState(getActivity())) {
            page = 1;
            //获取会员列表
            getMemberList();
        } else {
            ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
        }

        pull_refresh.onHeaderRefreshComplete();
    }

    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            // Returning null keeps the edit as typed, and returning "" drops the whole inserted
            // chunk. Pasting "ab!" therefore inserts nothing rather than "ab". Deletions have an
            // empty source, which never matches, so they always go through.
            if (!matcher.find()) {
                return null;
            } else {
                ToastUtils.longToast(getContext(), "只能输入汉字,英文，数字");
                return "";
            }
        }
    };

    /**
     * 防止特殊字符输入
     */
    public static String StringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[/\\:*?<>%@&^|\"\n\t]";
        // Removes every / : * ? < > % @ & ^ | " newline and tab, then trims. For example, "a/b? "
        // becomes "ab". The backslash before the colon only escapes it, so backslashes are kept.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
}
