/*
 * Hosts up to three fragments (fans, members, member cards) in the member_pager container,
 * switched by a radio group. Each fragment is created on first use and kept afterwards; switching
 * hides the current one and shows or adds the target, and content tracks which one is shown. The
 * starting tab comes from two MyApplication flags. Fragments restored by the fragment manager are
 * found again by their class-name tags.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrario.yunguo.R;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.View.Fragment.FansFragment;
import com.solrario.yunguo.modular_main.View.Fragment.MemberCardFragment;
import com.solrario.yunguo.modular_main.View.Fragment.MemberFragment;

/**
 * 会员管理界面
 */
public class MemberManageActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private LinearLayout back;
    private RadioGroup btnGroup;
    private RadioButton btnA;
    private RadioButton btnB;
    private RadioButton btnC;
    /**
     * 界面标识，默认从A开始
     */
    private int index = 0;
    /**
     * The fragment currently shown; switchFragment hides it and replaces it. It starts as a fresh
     * FansFragment that is never added to the manager.
     */
    private Fragment content;
    private FansFragment fansFragment;
    private MemberFragment memFragment;
    private MemberCardFragment mcFragment;

    @Override
    public void initView() {
        back = findViewById(com.luck.picture.lib.R.id.back);
        btnGroup = findViewById(R.id.btnGroup);
        btnA = findViewById(R.id.btnA);
        btnB = findViewById(R.id.btnB);
        btnC = findViewById(R.id.btnC);
        btnGroup.setOnCheckedChangeListener(this);
        // Fragments restored by the manager are reused and hidden until their tab is selected.
        FragmentManager manager = getSupportFragmentManager();
        // The tags are class names, the same tag switchFragment uses when adding, so after
        // recreation these lookups return the earlier instances instead of creating duplicates.
        fansFragment = (FansFragment) manager.findFragmentByTag(FansFragment.class.getName());
        memFragment = (MemberFragment) manager.findFragmentByTag(MemberFragment.class.getName());
        mcFragment = (MemberCardFragment) manager.findFragmentByTag(MemberCardFragment.class.getName());
        FragmentTransaction restored = manager.beginTransaction();
        for (Fragment f : new Fragment[]{fansFragment, memFragment, mcFragment}) {
            if (f != null) {
                restored.hide(f);
            }
        }
        restored.commit();
        content = new FansFragment();
        // MEMBER_LIST takes priority: the members tab is selected, and the cards tab is shown only
        // if MEMBERCARD_LIST is also set. If neither flag is set, no fragment is shown.
        // btnGroup.check fires onCheckedChanged with the same index, which does nothing because
        // content already equals the target.
        if (MyApplication.MEMBER_LIST){
            setCurrentFragment(1);
            btnGroup.check(R.id.btnB);
            btnB.setBackgroundResource(R.drawable.top_btn_white_corner);
            btnB.setVisibility(View.VISIBLE);
            if (MyApplication.MEMBERCARD_LIST){
                btnC.setVisibility(View.VISIBLE);
            }
        }else if (MyApplication.MEMBERCARD_LIST){
            setCurrentFragment(2);
            btnGroup.check(R.id.btnC);
            btnC.setBackgroundResource(R.drawable.top_btn_white_corner);
            btnC.setVisibility(View.VISIBLE);
            if (MyApplication.MEMBER_LIST){
                btnB.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int btnId) {
        // Each case highlights the chosen button, dims the other two, and then switches to the
        // fragment at the matching index (A=0, B=1, C=2).
        switch (btnId){
            case R.id.btnA:
                index = 0;
                btnA.setBackgroundResource(R.drawable.top_btn_white_corner);
                btnB.setBackgroundResource(R.drawable.top_btn_alph_corner);
                btnC.setBackgroundResource(R.drawable.top_btn_alph_corner);
                setCurrentFragment(index);
                break;
            case R.id.btnB:
                index = 1;
                btnB.setBackgroundResource(R.drawable.top_btn_white_corner);
                btnA.setBackgroundResource(R.drawable.top_btn_alph_corner);
                btnC.setBackgroundResource(R.drawable.top_btn_alph_corner);
                setCurrentFragment(index);
                break;
            case R.id.btnC:
                index = 2;
                btnC.setBackgroundResource(R.drawable.top_btn_white_corner);
                btnA.setBackgroundResource(R.drawable.top_btn_alph_corner);
                btnB.setBackgroundResource(R.drawable.top_btn_alph_corner);
                setCurrentFragment(index);
                break;
        }
    }

    /**
     * Creates the fragment for the index only on first use, so a tab keeps its instance and state
     * across switches; an index outside 0–2 does nothing.
     */
    private void setCurrentFragment(int index){
        switch (index){
            case 0:
                if (fansFragment == null){
                    fansFragment = new FansFragment();
                }
                switchFragment(content,fansFragment);
                break;
            case 1:
                if (memFragment == null){
                    memFragment = new MemberFragment();
                }
                switchFragment(content, memFragment);
                break;
            case 2:
                if (mcFragment == null){
                    mcFragment = new MemberCardFragment();
                }
                switchFragment(content, mcFragment);
                break;
        }
    }
    /**
     * Does nothing when the target is already shown. content is updated before the commit. The
     * first visit adds the target with its class-name tag, later visits only show it, and in both
     * cases the previous fragment is hidden rather than removed.
     */
    private void switchFragment(Fragment from, Fragment to){
        if (content != to){
            content = to;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()){//先判断Fragment是否添加，若添加则直接显示，否则先添加到Activity中
                ft.hide(from).add(R.id.member_pager,to,to.getClass().getName()).commit();
            }else {
                ft.hide(from).show(to).commit();
            }
        }
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == back){
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public int inflateView() {
        return R.layout.manage_activity;
    }
}
