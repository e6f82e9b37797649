/*
 * Hosts three order-list tabs in a pager: it builds a title list and a fragment list in the same
 * order and hands both to a tab adapter, then binds the tab strip to the pager. The tab views and
 * pager are looked up in initView and used in initData, so initView must run first.
 */
package com.solrario.yunguo.modular_order.View.MemberStroe;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solrario.yunguo.R;
import com.solrario.yunguo.base.BaseFragment;
import com.solrario.yunguo.modular_main.Adapter.MemberCardTabAdapter;

import java.util.ArrayList;
import java.util.List;

public class MStoreFragment extends BaseFragment {

    private View mView;

    private TabLayout tabTitle;
    private ViewPager tabPager;

    private MemberCardTabAdapter adapter;


    @Override
    public View initView() {
        // Inflating with a null parent means the layout's root layout params are not applied until
        // the returned view is attached by the caller.
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.data_info_fragment, null);
        tabTitle = mView.findViewById(R.id.tabTitle);
        tabPager = mView.findViewById(R.id.tabPager);

        return mView;
    }

    @Override
    public void initData() {
        // Three titles are added here and three fragments below, in the same order, so each title
        // and fragment share a position.
        List<String> list_Title = new ArrayList<>();
        list_Title.add(getActivity().getResources().getString(R.string.unexpress));
        list_Title.add(getActivity().getResources().getString(R.string.expressing));
        list_Title.add(getActivity().getResources().getString(R.string.completed));

        List<Fragment> list_Fragment = new ArrayList<>();
        list_Fragment.add(new StoreWaitFragment());
        list_Fragment.add(new StoreExpressFragment());
        list_Fragment.add(new StoreCompleteFragment());

        adapter = new MemberCardTabAdapter(getChildFragmentManager(),list_Fragment,list_Title);
        tabPager.setAdapter(adapter);
        // The tab strip takes its tabs from the pager's adapter, so this must follow setAdapter or
        // the strip has no tabs to show.
        tabTitle.setupWithViewPager(tabPager);


    }

    @Override
    public void setMenuVisibility(boolean menuVisibility) {
        super.setMenuVisibility(menuVisibility);
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisibility?View.VISIBLE:View.GONE);
        }
    }
}
