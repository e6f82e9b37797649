/*
 * Lists member cards fetched page by page from the server and filters them locally as the user
 * types. getMemberCardList posts the page number and a keyword to the membercard/list endpoint;
 * page 1 replaces mList and the shown end_data_list, and later pages append to them. Pulling down
 * reloads page 1, pulling up asks for the next page, and the keyboard search action reloads page 1
 * with the typed text as the keyword. Typing only re-filters mList in memory by name, mobile and
 * card number. Tapping a row opens the detail screen for the card at that row of end_data_list.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ClickTools;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.Widget.PullToRefreshView;
import com.solrario.yunguo.base.BaseFragment;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Adapter.MemberCardAdapter;
import com.solrario.yunguo.modular_main.Model.CardModel;
import com.solrario.yunguo.modular_main.View.Activity.MemberCar.MemberCarDetailsActivity;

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

public class MemberCardFragment extends BaseFragment implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, AdapterView.OnItemClickListener {


    private View mView;
    private MyListView cardList;
    private Button tipsBtn;
    private MemberCardAdapter adapter;
    /**
     * mList holds every card loaded so far, and search_CardmList is scratch space for the text
     * filter. end_data_list is the list given to the adapter in initData, so changing its contents
     * changes what the list shows. All three are created in initData, so the text watcher and the
     * request callbacks need initData to have run.
     */
    private ArrayList<CardModel.DataBean> mList,search_CardmList, end_data_list;
    private PullToRefreshView pull_refresh;
    private EditText et_search;
    private LinearLayout ll_no_search_data;
    /**
     * Server page number, starting at 1. Header refresh and the search action reset it, and footer
     * refresh adds one before sending.
     */
    private int page = 1;
    // The keyword page 1 was loaded with: later pages send it too, so a typed filter mixes no pages.
    private String keywords = "";
    private TextView tv_refresh;

    @Override
    public View initView() {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_membercard, null);
        cardList = (MyListView) mView.findViewById(R.id.card_list);
        tipsBtn = (Button) mView.findViewById(R.id.tipsBtn);
        pull_refresh = (PullToRefreshView) mView.findViewById(R.id.pull_refresh);
        et_search = (EditText) mView.findViewById(R.id.et_search);
        ll_no_search_data = (LinearLayout) mView.findViewById(R.id.ll_no_search_data);
        tv_refresh = (TextView) mView.findViewById(R.id.tv_refresh);
        tipsBtn.setOnTouchListener(ClickTools.TouchDark);
        return mView;
    }

    @Override
    public void initListener() {
        tipsBtn.setOnClickListener(this);
        pull_refresh.setOnFooterRefreshListener(this);
        pull_refresh.setOnHeaderRefreshListener(this);
        cardList.setOnItemClickListener(this);
        ll_no_search_data.setOnClickListener(this);

        // Rejects typed or pasted text that holds a disallowed character; see inputFilter.
        et_search.setFilters(new InputFilter[]{inputFilter});

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both lists are cleared and refilled on every change, so each filter starts again
                // from the full mList instead of narrowing the previous result.
                search_CardmList.clear();
                end_data_list.clear();
                // Non-empty text is matched as a substring against the URL-decoded user name, the
                // mobile and the card number, and each check that passes adds the card in its own
                // step. When the mobile and the card number both contain the text, that pair adds
                // the card once. Example: with text "138", mobile "13800" and card "A1", the else
                // branch adds the card once through the mobile.
                if(!editable.toString().isEmpty()){
                    for (int j = 0; j < mList.size(); j++){
                        if(mList.get(j).getUser_name()!=null&&URLDecoder.decode(mList.get(j).getUser_name()).toString().contains(editable.toString())){
                            search_CardmList.add(mList.get(j));
                        }
                        if(mList.get(j).getMobile()!=null&&mList.get(j).getMember_card()!=null){
                            if(mList.get(j).getMobile().contains(editable.toString())&&mList.get(j).getMember_card().contains(editable.toString())){
                                if(mList.get(j).getMobile().contains(editable.toString())){
                                    search_CardmList.add(mList.get(j));
                                }
                            }else{
                                if(mList.get(j).getMobile().contains(editable.toString())){
                                    search_CardmList.add(mList.get(j));
                                }
                                if(mList.get(j).getMember_card().contains(editable.toString())){
                                    search_CardmList.add(mList.get(j));
                                }
                            }
                        }else{
                            if(mList.get(j).getMobile()!=null&&mList.get(j).getMobile().contains(editable.toString())){
                                search_CardmList.add(mList.get(j));
                            }
                            if(mList.get(j).getMember_card()!=null&&mList.get(j).getMember_card().contains(editable.toString())){
                                search_CardmList.add(mList.get(j));
                            }
                        }

                    }
                }else if(editable.toString().isEmpty()){
                    // Empty text shows every loaded card again.
                    search_CardmList.addAll(mList);
                }
                end_data_list.addAll(search_CardmList);
                // undateData receives end_data_list, the same list the adapter was built with.
                adapter.undateData(end_data_list);
                adapter.notifyDataSetChanged();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action returns true on both paths, so the keyboard treats it as
                // handled; other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if(ConnectUtils.checkNetworkState(getActivity())){
                        //获取数据
                        page = 1;
                        getMemberCardList();
                        return true;
                    }else{
                        ll_no_search_data.setVisibility(View.VISIBLE);
                        tv_refresh.setText(R.string.connect_error_please_tautology);
                        ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    InputFilter inputFilter = new InputFilter() {
        // Matches any one character outside ASCII letters, digits, underscore and the CJK range
        // U+4E00 to U+9FA5.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");//只能输入汉字,英文，数字
        @Override
        public CharSequence filter(CharSequence source, int start, int
                end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            // Returning null keeps the inserted text as it is, and returning an empty string drops
            // the whole inserted chunk. Example: pasting "ab c" finds the space, so none of the
            // four characters is inserted and a toast is shown.
            if (!matcher.find()) {
                return null;
            }else{
                ToastUtils.longToast(getContext(),"只能输入汉字,英文，数字");
                return "";
            }
        }
    };
    private void autoMatch(){
    }

    @Override
    public void initData() {
        et_search.setHint(R.string.member_card_search_hit);
        mList = new ArrayList<>();
        search_CardmList = new ArrayList<>();
        end_data_list = new ArrayList<>();
        adapter = new MemberCardAdapter(getActivity(), end_data_list);
        cardList.setAdapter(adapter);

        // Without a network the request is skipped and the no-data panel shows a retry message;
        // tapping that panel goes to onClick, which tries again.
        if(ConnectUtils.checkNetworkState(getActivity())){
            //获取数据
            mList.clear();
            search_CardmList.clear();
            end_data_list.clear();
            adapter.getList().clear();
            getMemberCardList();
        }else{
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
        }
    }

    @Override
    public void onClick(View v) {
        if(v == tipsBtn){
            //长时间显示帮助提示
            ToastUtils.longToast(getActivity(), getActivity().getResources().getString(R.string.tips_all));
        }else if(v == ll_no_search_data){
            // Retries with whatever page is current, since page is not reset here.
            if(ConnectUtils.checkNetworkState(getActivity())){
                //获取数据
                getMemberCardList();
            }else{
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
            }
        }
    }

    /**
     * Sends the current page and, as keywords, the search text that page 1 was loaded with. Page 1
     * replaces the lists, and later pages append to them.
     */
    private void getMemberCardList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page+"");
        if (page == 1) {
            keywords = et_search.getText().toString();
        }
        map.put("keywords", keywords);
        // OnRequestBefore shows the loading dialog, and the failure, success and error callbacks
        // each dismiss it.
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "membercard/list", new BaseCallBack<CardModel>() {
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
            protected void onSuccess(Call call, Response response, CardModel cardModel) {
                loadingDialog.dismiss();
                // State 1 is handled as success, -3 is left without any action, and any other
                // state shows the server message and the error panel.
                if(cardModel.getState() == 1){
                    // Example: page 1 returns 10 cards, so the lists are cleared and then hold 10;
                    // page 2 returns 10 more, and they hold 20. An empty later page changes
                    // nothing, while an empty page 1 empties the lists and shows the no-data text.
                    if(cardModel.getData().size() > 0){
                        if(page==1){
                            //向上刷新清空数据
                            mList.clear();
                            search_CardmList.clear();
                            end_data_list.clear();
                        }
                        // search_CardmList is not filled here; only the text watcher rebuilds it.
                        mList.addAll(cardModel.getData());
                        end_data_list.addAll(cardModel.getData());
                        ll_no_search_data.setVisibility(View.GONE);
                    }else if(page==1){
                        //向上刷新清空数据
                        mList.clear();
                        search_CardmList.clear();
                        end_data_list.clear();
                        ll_no_search_data.setVisibility(View.VISIBLE);
                        tv_refresh.setText(R.string.no_data);
                    }
                    adapter.undateData(end_data_list);
                    adapter.notifyDataSetChanged();
                } else if(cardModel.getState() == -3){
                } else {
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(R.string.request_error);
                    ToastUtils.shortToast(getContext(), cardModel.getMsg());
                }
            }
            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }
            @Override
            protected void onResponse(Response response) {

            }
            @Override
            protected void inProgress(int progress, long total, int id) {

            }
        }, map);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if(ConnectUtils.checkNetworkState(getActivity())){
            // page grows before the request is sent, so the request asks for the next page.
            page+=1;
            //获取数据
            getMemberCardList();
        }else{
            ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
        }
        // The pull indicator is closed as soon as the request starts, without waiting for its
        // result, and onHeaderRefresh does the same.
        pull_refresh.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if(ConnectUtils.checkNetworkState(getActivity())){
            page = 1;
            //获取数据
            getMemberCardList();
        }else{
            ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
        }
        pull_refresh.onHeaderRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MemberCarDetailsActivity.class);
        // end_data_list is what the list shows, so the position points at the tapped row even
        // while a filter is active. The card goes to the detail screen as the "memberCard_info"
        // extra.
        intent.putExtra("memberCard_info",end_data_list.get(position));
        startActivity(intent);
    }

    /**
     * Removes every / : * ? < > % @ & ^ | " newline and tab, then trims surrounding whitespace.
     * Example: " a:b?c " becomes "abc". The pattern is a fixed valid expression, so compiling it
     * does not raise the declared PatternSyntaxException.
     */
    public static String StringFilter(String str) throws PatternSyntaxException {
        // 清除掉特殊字符
        String regEx="[/\\:*?<>%@&^|\"\n\t]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
}
