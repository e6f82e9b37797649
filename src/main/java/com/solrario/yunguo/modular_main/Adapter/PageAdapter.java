/*
 * A FragmentPagerAdapter that serves a fixed, ordered list of fragments: the page count is the
 * list size, and page i returns the fragment at index i.
 */
package com.solrario.yunguo.modular_main.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class PageAdapter extends FragmentPagerAdapter{
    private ArrayList<Fragment> viewData;
    public PageAdapter(FragmentManager fm, ArrayList<Fragment> viewData) {
        super(fm);
        this.viewData=viewData;
    }

    @Override
    public int getCount() {
        return viewData.size();
    }

    @Override
    public Fragment getItem(int position) {
        return viewData.get(position);
    }
}
