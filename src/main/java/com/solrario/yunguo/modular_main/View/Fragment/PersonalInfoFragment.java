/*
 * Displays one member's profile from a MemberInfoModel.DataBean passed in the fragment arguments
 * under "member_info", and opens that member's card screen when the card row is tapped. initData
 * fills the TextViews and stores the bean in member_info, which onClick reads later. When the
 * argument is absent, nothing is filled in and taps on the card row do nothing.
 */
package com.solrario.yunguo.modular_main.View.Fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.base.BaseFragment;
import com.solrario.yunguo.modular_main.Model.MemberInfoModel;
import com.solrario.yunguo.modular_main.View.Activity.MemberCardActivity;

public class PersonalInfoFragment extends BaseFragment implements View.OnClickListener{
    private View mView;
    private TextView mCard, mName, mTel, mGender, mBirth, mFrom;
    private TextView mReg, mLast;//注册时间，上次登陆时间
    private RelativeLayout rl_member_card;
    private MemberInfoModel.DataBean member_info;

    @Override
    public View initView() {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.member_personal_info, null);
        mCard = (TextView) mView.findViewById(R.id.memberCard);
        mName = (TextView) mView.findViewById(R.id.memberName);
        mTel = (TextView) mView.findViewById(R.id.memberTel);
        mGender = (TextView) mView.findViewById(R.id.memberGender);
        mBirth = (TextView) mView.findViewById(R.id.memberBirth);
        mFrom = (TextView) mView.findViewById(R.id.memberFrom);
        mReg = (TextView) mView.findViewById(R.id.memberRegTime);
        mLast = (TextView) mView.findViewById(R.id.memberLastTime);
        rl_member_card = (RelativeLayout) mView.findViewById(R.id.rl_member_card);

        return mView;
    }

    @Override
    public void initData() {
        // Needs an arguments Bundle to be set on the fragment, because getArguments() is
        // dereferenced directly; only the "member_info" entry may be missing.
        if (getArguments().getSerializable("member_info") != null) {
            member_info = (MemberInfoModel.DataBean) getArguments().getSerializable("member_info");
            mName.setText(member_info.getUser_name());
            // A card number of 0 or below counts as no card. onClick uses the same rule to decide
            // between opening the card screen and showing a toast.
            if (member_info.getCardnum() > 0){
                mCard.setText(member_info.getCardnum()+"");
            }else {
                mCard.setText(getResources().getString(R.string.member_no_card));
            }
            mTel.setText(member_info.getMobile());
            // Only sex values 1 and 2 map to text, and any other value leaves the gender field as
            // it is.
            if (member_info.getSex()==1) {
                mGender.setText(getActivity().getResources().getString(R.string.boy));
            } else if (member_info.getSex()==2){
                mGender.setText(getActivity().getResources().getString(R.string.girl));
            }

            // Drops the first five characters of the birthday, so "1990-05-12" is shown as
            // "05-12". An unset birthday leaves the field empty, as the header skips it.
            if (member_info.getBirthday() != null && !member_info.getBirthday().isEmpty()) {
                mBirth.setText(member_info.getBirthday().substring(5,member_info.getBirthday().length()));
            }
            mReg.setText(member_info.getCreate_time());
            mLast.setText(member_info.getLast_login_date());
        }
    }

    @Override
    public void initListener() {
        rl_member_card.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == rl_member_card) {
            if (member_info != null) {
                // The card screen receives the member's user_id under the "member_id" extra.
                if (member_info.getCardnum() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("member_id", member_info.getUser_id());
                    intent.setClass(getActivity(), MemberCardActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.shortToast(getActivity(), getResources().getString(R.string.member_no_card));
                }
            }
        }
    }
}
