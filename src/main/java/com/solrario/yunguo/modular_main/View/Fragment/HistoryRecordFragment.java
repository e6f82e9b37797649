/*
 * Shows a member's history as three swipeable pages under a fixed tab strip. initView inflates the
 * layout and finds the tab strip and pager. initData then reads the member from its arguments,
 * builds score, shopping and order pages that each get that member in their own Bundle, and links
 * the strip to the pager. initData uses the views found in initView, so initView must run first.
 */
package com.solrario.yunguo.modular_main.View.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Widget.MyViewPager;
import com.solrario.yunguo.base.BaseFragment;
import com.solrario.yunguo.modular_main.Adapter.MemberCardTabAdapter;
import com.solrario.yunguo.modular_main.Model.MemberInfoModel;

import java.util.ArrayList;

public class HistoryRecordFragment extends BaseFragment {

    private View mView;
    private TabLayout historyTitle;
    private MyViewPager historyPager;
    private MemberCardTabAdapter adapter;
    private String user_id = "";
    /**
     * Read from the "member_info" argument in initData; it stays null when that argument is
     * absent, and the child pages then receive null.
     */
    private MemberInfoModel.DataBean memberInfo;




    @Override
    public View initView() {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.member_history_record, null);
        historyTitle = (TabLayout) mView.findViewById(R.id.historyTitle);
        historyPager = (MyViewPager) mView.findViewById(R.id.historyPager);
        return mView;
    }

    /**
     * Reads the tab index from the clicked view's tag, which must be an Integer. Tapping an
     * already selected tab at index 0 to 3 shows a short toast. Any other tap selects the tab at
     * that index, and is skipped when getTabAt returns null.
     */
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if(position == 0 && historyTitle.getTabAt(position).isSelected()){
                Toast.makeText(getContext(),"点击了第一个tab",Toast.LENGTH_SHORT).show();
            } else if(position == 1 && historyTitle.getTabAt(position).isSelected()){
                Toast.makeText(getContext(),"点击了第二个tab",Toast.LENGTH_SHORT).show();
            } else if(position == 2 && historyTitle.getTabAt(position).isSelected()){
                Toast.makeText(getContext(),"点击了第三个tab",Toast.LENGTH_SHORT).show();
            }else if(position == 3 && historyTitle.getTabAt(position).isSelected()){
                Toast.makeText(getContext(),"点击了第四个tab",Toast.LENGTH_SHORT).show();
            } else {
                TabLayout.Tab tab = historyTitle.getTabAt(position);
                if(tab!=null){
                    tab.select();
                }
            }
        }
    };

    @Override
    public void initData() {
        if(getArguments().getSerializable("member_info")!=null){
            memberInfo = (MemberInfoModel.DataBean) getArguments().getSerializable("member_info");

        }
        // MODE_FIXED spreads the tabs across the strip instead of letting it scroll.
        historyTitle.setTabMode(TabLayout.MODE_FIXED);

        // Titles and pages are paired by index, so these adds must stay in the same order as the
        // page adds below.
        ArrayList<String> mList_title = new ArrayList<>();
        mList_title.add(getResources().getString(R.string.score_record));
        mList_title.add(getResources().getString(R.string.shopping_record));
        mList_title.add(getResources().getString(R.string.history_order));
        ArrayList<Fragment> mList_pager = new ArrayList<>();
        ScoreFragment score = new ScoreFragment();
        Bundle score_data = new Bundle();
        score_data.putSerializable("member_info",memberInfo);
        score.setArguments(score_data);
        ShoppingFragment shopping = new ShoppingFragment();
        Bundle shop_data = new Bundle();
        shop_data.putSerializable("member_info",memberInfo);
        shopping.setArguments(shop_data);
        HistoryOrderFragment order = new HistoryOrderFragment();
        Bundle order_data = new Bundle();
        order_data.putSerializable("member_info",memberInfo);
        order.setArguments(order_data);
        mList_pager.add(score);
        mList_pager.add(shopping);
        mList_pager.add(order);
        // The child fragment manager keeps the pages nested in this fragment. setupWithViewPager
        // builds the tabs from the pager's adapter and keeps the selected tab in step with swipes.
        adapter = new MemberCardTabAdapter(getChildFragmentManager(), mList_pager, mList_title);
        historyPager.setAdapter(adapter);
        historyTitle.setupWithViewPager(historyPager);
    }
}
