/*
 * Shows one member's membership cards, fetched once from membercard/list using the member_id
 * passed in the launching Intent. initData sets up the empty list and its adapter. It sends the
 * request only when that extra is present and the network is up. The success callback appends the
 * returned cards and refreshes the adapter.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.umeng.socialize.utils.ContextUtil;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Adapter.MemberCardListAdapter;
import com.solrario.yunguo.modular_main.Model.MemberCardModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MemberCardActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout back;
    private TextView mainTitle;
    private ListView lv_member_card;
    private MemberCardListAdapter cardListAdapter;
    private ArrayList<MemberCardModel.DataBean> card_data;
    /**
     * Sent as user_id; it stays empty and is never sent when the Intent carries no member_id.
     */
    private String member_id = "";

    @Override
    public void initView() {
        back = (LinearLayout) findViewById(R.id.back);
        mainTitle = (TextView) findViewById(com.solrario.yunguo.R.id.mainTitle);
        lv_member_card = (ListView) findViewById(com.solrario.yunguo.R.id.lv_member_card);
        mainTitle.setText(com.solrario.yunguo.R.string.membercard);
    }

    @Override
    public int inflateView() {
        return com.solrario.yunguo.R.layout.act_member_card;
    }

    @Override
    public void initData() {
        card_data = new ArrayList<>();
        cardListAdapter = new MemberCardListAdapter(this, card_data);
        lv_member_card.setAdapter(cardListAdapter);
        // Without the extra, nothing is requested and the list stays empty; offline, only a toast
        // appears, and this screen offers no retry.
        if (getIntent().getStringExtra("member_id") != null) {
            member_id = getIntent().getStringExtra("member_id");
            if (ConnectUtils.checkNetworkState(this)) {
                getMemberCard();
            } else {
                ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
            }
        }
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
    }

    private void getMemberCard() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", member_id);
        // The loading dialog opens before the request, and the failure, success and error
        // callbacks each dismiss it.
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "membercard/list", new BaseCallBack<MemberCardModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(ContextUtil.getContext(), "请求失败");
                loadingDialog.dismiss();
            }

            @Override
            protected void onResponse(Response response) {
            }

            @Override
            protected void onSuccess(Call call, Response response, MemberCardModel memberCardModel) {
                loadingDialog.dismiss();
                if (memberCardModel.getState() == 1) {
                    // Rows are appended without clearing, which still gives exactly the returned
                    // list because the request runs only once, from initData.
                    card_data.addAll(memberCardModel.getData());
                    cardListAdapter.notifyDataSetChanged();
                } else if (memberCardModel.getState() != -3) {
                    ToastUtils.shortToast(ContextUtil.getContext(), memberCardModel.getMsg());
                }
            }

            @Override
            protected void onEror(Call call, int status_code, Exception e) {
                // HTTP errors only dismiss the dialog and show no message.
                loadingDialog.dismiss();
            }

            @Override
            protected void inProgress(int progress, long total, int request_ID) {

            }
        }, params);
    }

    @Override
    public void onClick(View view) {
        if (view == back) {
            finish();
        }
    }
}
