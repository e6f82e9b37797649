/*
 * Shows one member's profile. The member id comes from the launching intent; when the device is
 * online it is posted to the member info endpoint, and a reply with state 1 is stored in
 * memberInfo. That object then feeds both the header (blurred background, avatar, name, points,
 * gender, birthday cake, rank label) and the two tabs, each of which receives it as a fragment
 * argument. When offline, the no-data panel is shown and acts as a retry button for the same
 * request.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.utils.ContextUtil;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Adapter.MemberCardTabAdapter;
import com.solrario.yunguo.modular_main.Model.MemberInfoModel;
import com.solrario.yunguo.modular_main.View.Fragment.HistoryRecordFragment;
import com.solrario.yunguo.modular_main.View.Fragment.PersonalInfoFragment;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.qiujuer.genius.blur.StackBlur;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 会员详情页面
 */
public class MemberDetailActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout back;
    private TextView mainTitle;
    private RelativeLayout topBg;
    private ImageView headIcon;
    private ImageView iv_bieth_cake;
    private TextView uName;
    private ImageView uGender;
    private TextView remain;
    private TextView score;
    private TextView money;
    private TextView times;
    private TextView level;
    private TextView tv_member_rank;
    private LinearLayout ll_no_search_data;
    private TextView tv_refresh;

    private TabLayout tabTitle;
    private ViewPager tabPager;

    private MemberCardTabAdapter adapter;

    private MemberInfoModel.DataBean memberInfo;
    /**
     * Stays empty when the launching intent has no "member_user_id" extra, and is then posted as
     * the user_id value unchanged.
     */
    private String member_id = "";

    @Override
    public void initView() {
        // The back button and title both live inside the view_title include; the back id is taken
        // from the picture library's R class, so both lookups must start from that include.
        back = (LinearLayout) findViewById(R.id.view_title).findViewById(com.luck.picture.lib.R.id.back);
        mainTitle = (TextView) findViewById(R.id.view_title).findViewById(R.id.main_title);
        topBg = findViewById(R.id.topBg);
        headIcon = findViewById(R.id.headIcon);
        iv_bieth_cake = findViewById(R.id.iv_bieth_cake);
        uName = findViewById(R.id.uName);
        uGender = findViewById(R.id.uGender);
        remain = findViewById(R.id.remain);
        score = findViewById(R.id.score);
        money = findViewById(R.id.money);
        times = findViewById(R.id.times);
        level = findViewById(R.id.level);
        tv_member_rank =  findViewById(R.id.tv_member_rank);
        ll_no_search_data =  findViewById(R.id.ll_no_search_data);
        tv_refresh =  findViewById(R.id.tv_refresh);

        tabTitle = findViewById(R.id.tabTitle);
        tabPager = findViewById(R.id.tabPager);

        mainTitle.setVisibility(View.VISIBLE);
        mainTitle.setText(getResources().getString(R.string.member_detail));
    }

    @Override
    public void getData() {
        // Only overwrites the default when the extra is present, so a missing extra leaves
        // member_id empty rather than null.
        if (getIntent().getStringExtra("member_user_id")!=null){
            member_id = getIntent().getStringExtra("member_user_id");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void initData() {
        // Offline, no request is sent: the no-data panel is shown with retry text, and
        // initListener makes tapping it check the network again and repeat getMemberInfo.
        if (ConnectUtils.checkNetworkState(this)){
            //初始化顶部会员信息
            getMemberInfo();
        }else {
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.shortToast(this,getResources().getString(R.string.connect_error));
        }

    }
    private void initMemberInfo() {
        // The header background is rebuilt on every call, even when memberInfo is null: the
        // store_bg resource is decoded and blurred with radius 20 before being set on topBg.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.store_bg);
        Bitmap blurBitmap = StackBlur.blur(bitmap,20,false);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(blurBitmap);
        topBg.setBackgroundDrawable(bitmapDrawable);
        if (memberInfo!=null){

            // Falls back to the default icon when the photo is null or only whitespace; a
            // non-blank URL that fails to load also ends on the default icon through error().
            if(memberInfo.getPhoto() !=null){
                if (!memberInfo.getPhoto().toString().trim().isEmpty() ){
                    Picasso.with(this).load(memberInfo.getPhoto()).error(R.mipmap.icon_default).into(headIcon);
                }else {
                    Picasso.with(this).load(R.mipmap.icon_default).into(headIcon);
                }
            }else {
                Picasso.with(this).load(R.mipmap.icon_default).into(headIcon);
            }
            uName.setText(memberInfo.getUser_name());
            score.setText( memberInfo.getIntegral());
            // Sex 1 selects the boy icon and 2 the girl icon; any other value leaves the icon as
            // the layout defines it.
            if (memberInfo.getSex() == 1){
                uGender.setImageResource(R.mipmap.member_boy);
            }else if (memberInfo.getSex() == 2){
                uGender.setImageResource(R.mipmap.member_gril);
            }
            // Assumes a "yyyy-MM-dd" birthday: substring(5) drops the four-digit year and dash, so
            // "1990-03-14" becomes "03-14" and is compared with today's "MM-dd". A non-empty value
            // shorter than five characters throws. A null or empty birthday leaves the cake's
            // visibility unchanged.
            if (memberInfo.getBirthday()!=null && !memberInfo.getBirthday().isEmpty()){
                String birthday = memberInfo.getBirthday().substring(5,memberInfo.getBirthday().length());
                String systemMonthDay =  getSystemMonthDay();
                if ( birthday.equals(systemMonthDay)){
                    iv_bieth_cake.setVisibility(View.VISIBLE);
                }else {
                    iv_bieth_cake.setVisibility(View.INVISIBLE);
                }
            }
            // Ranks 0, 1 and 2 map to the three fixed labels; any other rank leaves the label text
            // as it was.
            if (memberInfo.getRank() == 0){
                tv_member_rank.setText("普通会员");
            }else if (memberInfo.getRank() ==1 ){
                tv_member_rank.setText("黄金会员");
            }else if (memberInfo.getRank() ==2 ){
                tv_member_rank.setText("VIP会员");
            }
        }
    }

    /**
     * Titles and fragments are added in the same order (history, then personal info), so tab i
     * shows titles[i]. Each fragment gets its own Bundle holding the same memberInfo under
     * "member_info". Running this again after a retry builds a fresh adapter and new fragments.
     */
    private void initMemberDetail() {
        //标签标题
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.history_record));
        titles.add(getResources().getString(R.string.personal_info));

        //标签页面
        ArrayList<Fragment> fragments = new ArrayList<>();
        HistoryRecordFragment historyRecordFragment = new HistoryRecordFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("member_info",memberInfo);
        historyRecordFragment.setArguments(bundle1);

        PersonalInfoFragment personalInfoFragment = new PersonalInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("member_info",memberInfo);
        personalInfoFragment.setArguments(bundle);
        fragments.add(historyRecordFragment);
        fragments.add(personalInfoFragment);

        adapter = new MemberCardTabAdapter(getSupportFragmentManager(),fragments,titles);

        tabPager.setAdapter(adapter);
        // setupWithViewPager runs after setAdapter, so the tabs are built from the adapter's
        // titles; MODE_FIXED spreads the two tabs across the full width.
        tabTitle.setTabMode(TabLayout.MODE_FIXED);
        tabTitle.setupWithViewPager(tabPager);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        ll_no_search_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectUtils.checkNetworkState(MemberDetailActivity.this)){
                    getMemberInfo();
                } else {
                    ToastUtils.shortToast(MemberDetailActivity.this,getResources().getString(R.string.connect_error));
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Compares by reference, so only the exact back view finishes the activity.
        if (view==back){
            finish();
        }
    }

    @Override
    public int inflateView() {
        return R.layout.member_detail_activity;
    }

    /**
     * 获取会员详情
     */
    private void getMemberInfo() {
        // Posts {"user_id": member_id}. The loading dialog opens before the request and is
        // dismissed in onSuccess, onFailure and onEror. onSuccess hides the no-data panel whatever
        // the state. State 1 fills the header and tabs, -3 is ignored silently, and any other
        // state toasts the server message.
        Map<String ,String> map = new HashMap<>();
        map.put("user_id",member_id);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL+"member/memberinfo", new BaseCallBack<MemberInfoModel>() {

            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(ContextUtil.getContext(),"请求失败");
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, MemberInfoModel memberInfoModel) {
                loadingDialog.dismiss();
                ll_no_search_data.setVisibility(View.GONE);
                if (memberInfoModel.getState() == 1) {
                    memberInfo = memberInfoModel.getData();
                    initMemberInfo();
                    initMemberDetail();
                }else if (memberInfoModel.getState() != -3){
                    ToastUtils.shortToast(ContextUtil.getContext(),memberInfoModel.getMsg());
                }
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onResponse(Response response) {

            }
        },map);
    }
    /**
     * Builds today's "MM-dd" in the device's default time zone by formatting the date as
     * "yyyy-MM-dd" and cutting at index 5, the same cut applied to the birthday so the two strings
     * compare equal on the member's birthday.
     */
    private String getSystemMonthDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String data = sdf.format(new Date());
        // 取 "MM-dd"，与生日截取的部分对应
        String mouthDay = data.substring(5,data.length());
        return mouthDay;
    }
}
