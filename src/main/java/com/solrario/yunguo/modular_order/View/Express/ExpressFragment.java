/*
 * Builds the express-orders screen: a fixed TabLayout over a ViewPager holding three child
 * fragments, inflated from data_info_fragment. initData creates matching title and fragment lists
 * and passes them with the child fragment manager to MemberCardTabAdapter. It then binds the tabs
 * to the pager.
 */
package com.solrario.yunguo.modular_order.View.Express;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solrario.yunguo.R;
import com.solrario.yunguo.base.BaseFragment;
import com.solrario.yunguo.modular_main.Adapter.MemberCardTabAdapter;

import java.util.ArrayList;

public class ExpressFragment extends BaseFragment {

    private View mView;
    private TabLayout tabTitle;
    private ViewPager tabPager;
    private MemberCardTabAdapter adapter;


    @Override
    public View initView() {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.data_info_fragment,null);
        tabTitle = (TabLayout) mView.findViewById(R.id.tabTitle);
        tabPager = (ViewPager) mView.findViewById(R.id.tabPager);
        return mView;
    }

    @Override
    public void initData() {
        // Titles pair with fragments by position, so both lists need the same size and order.
        // Title 0 goes with ExpWaitFragment, title 1 with ExpressingFragment, and title 2 with
        // ExpCompleteFragment.
        ArrayList<String> list=new ArrayList<>();
        list.add(getActivity().getResources().getString(R.string.unexpress));
        list.add(getActivity().getResources().getString(R.string.expressing));
        list.add(getActivity().getResources().getString(R.string.completed));
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new ExpWaitFragment());
        fragments.add(new ExpressingFragment());
        fragments.add(new ExpCompleteFragment());

        // Using the child fragment manager keeps the pages scoped to this fragment rather than the
        // activity.
        adapter=new MemberCardTabAdapter(getChildFragmentManager(),fragments,list);
        tabPager.setAdapter(adapter);
        tabTitle.setTabMode(TabLayout.MODE_FIXED);
        // Tab labels come from the adapter's page titles, so this call follows setAdapter.
        tabTitle.setupWithViewPager(tabPager);
        
    }
}
