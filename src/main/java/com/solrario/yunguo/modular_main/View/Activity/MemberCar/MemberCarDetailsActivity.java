/*
 * Shows one member card's details: the card bean from the launching intent goes to four tab
 * fragments in a ViewPager, and, when the network is up, the card number is posted to
 * membercard/cardinfo to fill the summary fields. The tabs are built whatever the request does, so
 * they appear before the summary arrives. setData runs only from the request's success callback.
 * initView has to run before initData and initListener, since both use the views it finds.
 */
package com.solrario.yunguo.modular_main.View.Activity.MemberCar;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.R;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Adapter.MemberCardTabAdapter;
import com.solrario.yunguo.modular_main.Model.CardModel;
import com.solrario.yunguo.modular_main.Model.MemberCardInfoModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MemberCarDetailsActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout back;
    /**
     * Summary fields, written only by setData, so they keep their layout text until a successful
     * response arrives.
     */
    private TextView mainTitle, tv_card_number, tv_card_name, tv_card_type, tv_discount, tv_cons_counts, tv_cons_money, tv_total_recharge_money, tv_total_integral;
    private TabLayout tabTitle;
    private ViewPager tabPager;
    private MemberCardTabAdapter memberCardTabAdapter;
    private ArrayList<String> table_title;
    /**
     * Card passed in the intent under "memberCard_info". It stays null when the extra is missing
     * and is then handed to every tab fragment as null.
     */
    private CardModel.DataBean memberCard_info;
    /**
     * Details from membercard/cardinfo. Null until a response with state 1 comes back.
     */
    private MemberCardInfoModel.DataBean membercard_infodata;

    @Override
    public int inflateView() {
        return com.solrario.yunguo.R.layout.act_member_card_details;
    }

    @Override
    public void initView() {
        // Unlike the other lookups, this id is taken from the imported com.luck.picture.lib.R
        // class, not from the app's own R.
        back = findViewById(R.id.back);
        mainTitle = findViewById(com.solrario.yunguo.R.id.main_title);
        tabTitle = findViewById(com.solrario.yunguo.R.id.tabTitle);
        tabPager = findViewById(com.solrario.yunguo.R.id.tabPager);

        tv_card_number = findViewById(com.solrario.yunguo.R.id.tv_card_number);
        tv_card_name = findViewById(com.solrario.yunguo.R.id.tv_card_name);
        tv_card_type = findViewById(com.solrario.yunguo.R.id.tv_card_type);
        tv_discount = findViewById(com.solrario.yunguo.R.id.tv_discount);
        tv_cons_counts = findViewById(com.solrario.yunguo.R.id.tv_cons_counts);
        tv_cons_money = findViewById(com.solrario.yunguo.R.id.tv_cons_money);
        tv_total_recharge_money = findViewById(com.solrario.yunguo.R.id.tv_total_recharge_money);
        tv_total_integral = findViewById(com.solrario.yunguo.R.id.tv_total_integral);


        mainTitle.setText("会员卡详情");
    }

    @Override
    public void initData() {
        // Without the extra no request is made, but initMemberCard still builds the tabs below.
        if (getIntent().getSerializableExtra("memberCard_info") != null) {
            memberCard_info = (CardModel.DataBean) getIntent().getSerializableExtra("memberCard_info");
            // When offline there is only a toast and no retry from this screen, so the summary
            // keeps its layout defaults.
            if (ConnectUtils.checkNetworkState(MemberCarDetailsActivity.this)) {
                getMemberCardInfo();
            } else {
                ToastUtils.shortToast(MemberCarDetailsActivity.this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
            }
        }
        // Runs in the same pass as the request is started, so the tabs exist before any response
        // is handled.
        initMemberCard();
    }

    private void initMemberCard() {
        // The title order must match the fragment order below: index 0 is deal details, 1
        // integral, 2 balance and 3 order.
        table_title = new ArrayList<>();
        table_title.add(getResources().getString(com.solrario.yunguo.R.string.member_card_buy_details));
        table_title.add(getResources().getString(com.solrario.yunguo.R.string.member_card_integral_details));
        table_title.add(getResources().getString(com.solrario.yunguo.R.string.member_card_balance_details));
        table_title.add(getResources().getString(com.solrario.yunguo.R.string.member_card_order_details));

        ArrayList<Fragment> list_MemberCard = new ArrayList<>();
        Fragment detailsFragment = new MemberDealDetailsFragment();
        Bundle dealBundle = new Bundle();
        // Each fragment gets its own Bundle, but all carry the same card under the same key
        // "memberCard_info", which the fragments read back from their arguments.
        dealBundle.putSerializable("memberCard_info", memberCard_info);
        detailsFragment.setArguments(dealBundle);


        Fragment integralFragment = new MemberCardIntegralFragment();
        Bundle integralBundle = new Bundle();
        integralBundle.putSerializable("memberCard_info", memberCard_info);
        integralFragment.setArguments(integralBundle);


        Fragment balanceFragment = new MemberCardBalanceFragment();
        Bundle balanceBundle = new Bundle();
        balanceBundle.putSerializable("memberCard_info", memberCard_info);
        balanceFragment.setArguments(balanceBundle);

        Fragment orderFragment = new MemberCardOrderFragment();
        Bundle orderBundle = new Bundle();
        orderBundle.putSerializable("memberCard_info", memberCard_info);
        orderFragment.setArguments(orderBundle);

        list_MemberCard.add(detailsFragment);
        list_MemberCard.add(integralFragment);
        list_MemberCard.add(balanceFragment);
        list_MemberCard.add(orderFragment);
        // The adapter receives both lists, so tab i shows title i above fragment i. Adding a tab
        // means adding to both lists at the same index.
        memberCardTabAdapter = new MemberCardTabAdapter(getSupportFragmentManager(), list_MemberCard, table_title);
        tabPager.setAdapter(memberCardTabAdapter);
        tabTitle.setTabMode(TabLayout.MODE_FIXED);// 设置tab模式，当前为系统默认模式
        tabTitle.setupWithViewPager(tabPager);// 给Tabs设置适配器
        tabTitle.setTabsFromPagerAdapter(memberCardTabAdapter);


    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        }
    }

    /**
     * 获取会员卡详情
     */
    private void getMemberCardInfo() {
        Map<String, String> map = new HashMap<>();
        // Needs memberCard_info to be set. It is only called after initData has checked the extra.
        map.put("member_card", memberCard_info.getMember_card());

        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "membercard/cardinfo", new BaseCallBack<MemberCardInfoModel>() {
            @Override
            protected void OnRequestBefore(Request request) {

            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onSuccess(Call call, Response response, MemberCardInfoModel memberCardInfoModel) {
                loadingDialog.dismiss();
                // State 1 is success and fills the summary. Any other state toasts the server
                // message, except -3, which passes silently.
                if (memberCardInfoModel.getState() == 1) {
                    membercard_infodata = memberCardInfoModel.getData();
                    setData();
                } else {
                    if (memberCardInfoModel.getState() != -3) {
                        ToastUtils.shortToast(MemberCarDetailsActivity.this, memberCardInfoModel.getMsg());
                    }
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onResponse(Response response) {

            }
        }, map);
    }

    /**
     * 赋值
     */
    private void setData() {
        if (membercard_infodata != null) {
            tv_card_number.setText(membercard_infodata.getMember_card());
            // A null or empty name only leaves the name field blank.
            if (membercard_infodata.getReal_name() != null && !membercard_infodata.getReal_name().isEmpty())
                tv_card_name.setText("(" + membercard_infodata.getReal_name() + ")");
            // A missing order count is shown as "0" rather than left blank.
            if (membercard_infodata.getOrder_num() != null)
                tv_cons_counts.setText(membercard_infodata.getOrder_num());
            else
                tv_cons_counts.setText("0");
            // Money totals go through FmtMicrometer.fmtMyriad, while points use fmNum.
            tv_cons_money.setText(FmtMicrometer.fmtMyriad(membercard_infodata.getConsume_amount()));
            tv_total_recharge_money.setText(FmtMicrometer.fmtMyriad(membercard_infodata.getRecharge_amount()));

            tv_total_integral.setText(FmtMicrometer.fmNum(membercard_infodata.getCard_integral()));
            // Type 1 shows as a stored-value card. Type 2 shows as a discount card only when the
            // rank discount isn't "100": for example "85" gives "(85折)" and makes tv_discount
            // visible. With "100", or any other type, tv_card_type and tv_discount keep their
            // layout state.
            if (membercard_infodata.getCard_type() == 1) { //储值卡
                tv_card_type.setText("储值卡");
            } else if (membercard_infodata.getCard_type() == 2) { //折扣卡
                if (!membercard_infodata.getRank_discount().equals("100")) {
                    tv_card_type.setText("折扣卡");
                    tv_discount.setVisibility(View.VISIBLE);
                    tv_discount.setText("(" + membercard_infodata.getRank_discount() + "折)");
                }
            }
        }

    }
}
