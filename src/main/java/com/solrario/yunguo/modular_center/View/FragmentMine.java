/*
 * Shows the Mine tab: it inflates the page, fills in the name, sex and avatar from values kept
 * through SharedMarkUtils, with the user manager's record as a fallback for the name, and wires
 * three rows to the two agreement pages and logout. initView must run before initData and
 * initListener, since both use the views it finds and stores. setMenuVisibility hides the whole
 * page whenever the fragment's menu is not visible.
 */
package com.solrario.yunguo.modular_center.View;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.SharedMarkUtils;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.after.network.AuthCheckIntercept;
import com.solrario.yunguo.base.BaseFragment;
import com.solrario.yunguo.modular_data.Model.UserDataModel;

/**
 * Mine tab: the signed-in user's profile as login stored it, the service agreement and privacy
 * policy, and logout.
 */
public class FragmentMine extends BaseFragment implements View.OnClickListener {

    private View mView;
    private View serviceContract, privacyPolicy, logout;

    @Override
    public View initView() {
        // Inflated without a parent, so layout parameters on the layout's root element are not
        // applied.
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine, null);
        ((TextView) mView.findViewById(R.id.main_title)).setText(R.string.tab_mine);
        serviceContract = mView.findViewById(R.id.ll_service_contract);
        privacyPolicy = mView.findViewById(R.id.ll_privacy_policy);
        logout = mView.findViewById(R.id.tv_logout);
        return mView;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // getView is null before the view exists or after it is destroyed, so the call is skipped
        // then.
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initData() {
        // A WeChat or QQ login stores the platform's name, picture and sex; a password login
        // has the user's nick name.
        UserDataModel.userInfo user = UserManager.get().getUserInfo();
        // Both values default to empty. The nick name is used only when the stored name is empty
        // and a user record exists: stored "" with nick "xyz" shows xyz, while a non-empty stored
        // name always wins.
        String name = SharedMarkUtils.getString(getActivity(), "uName", "");
        String icon = SharedMarkUtils.getString(getActivity(), "uIcon", "");
        ((TextView) mView.findViewById(R.id.tv_name)).setText(TextUtils.isEmpty(name) && user != null ? user.getNick_name() : name);
        ((TextView) mView.findViewById(R.id.tv_sex)).setText(SharedMarkUtils.getString(getActivity(), "uSEX", ""));
        // Glide is only asked for a non-empty icon and ties the load to this fragment's lifecycle;
        // an empty icon leaves the avatar as the layout sets it.
        if (!TextUtils.isEmpty(icon)) {
            Glide.with(this).load(icon).into((ImageView) mView.findViewById(R.id.iv_avatar));
        }
    }

    @Override
    public void initListener() {
        // These fields are set in initView; before it they are null and these calls would throw.
        serviceContract.setOnClickListener(this);
        privacyPolicy.setOnClickListener(this);
        logout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the three stored rows; a click from any other view
        // does nothing.
        if (v == serviceContract) {
            startActivity(new Intent(getActivity(), ServiceContractActivity.class));
        } else if (v == privacyPolicy) {
            startActivity(new Intent(getActivity(), PrivacyPolicyActivity.class));
        } else if (v == logout) {
            AuthCheckIntercept.reLogin(null);
        }
    }
}
