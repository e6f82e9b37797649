/*
 * Serves a fixed list of fragments to a FragmentPagerAdapter, with page titles taken from a
 * parallel list of strings.
 */
package com.solrario.yunguo.modular_main.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MemberCardTabAdapter extends FragmentPagerAdapter {
    private List<String> title;
    private List<Fragment> view;

    public MemberCardTabAdapter(FragmentManager fm, List<Fragment> view, List<String> title) {
        super(fm);
        this.view = view;
        this.title = title;
    }

    @Override
    public Fragment getItem(int i) {
        return view.get(i);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles while getItem indexes the fragments, so both lists
        // must have the same length.
        return title.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title.get(position);
    }
}
