/*
 * Search screen with a SearchView above a GoodsInfoSearchFragment child that shows the results.
 * Submitting a query posts it on the SEARCH_KEYWORDS_CHANGE bus key, which the child observes in
 * order to reload. Typing alone sends nothing.
 */
package com.solrario.yunguo.after.ui.home.goods_list;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentTransaction;

import com.dortanor.libcommon.extention.LiveDataBus;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.base.BaseToolbarMenuFragment;
import com.solrario.yunguo.databinding.FragmentWxStoreGoodsListSearchBinding;

public class GoodsListSearchFragment extends BaseToolbarMenuFragment<FragmentWxStoreGoodsListSearchBinding> implements SearchView.OnQueryTextListener {
    /**
     * Bus key shared with GoodsInfoSearchFragment; both sides must use this exact string.
     */
    public static final String SEARCH_KEYWORDS_CHANGE = "SEARCH_KEYWORDS_CHANGE";

    private SearchView searchView;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchView = dataBinding.searchView;
        searchView.setOnQueryTextListener(this);
        // Added only when no results fragment is present, so a recreated view reuses the
        // restored one.
        if (getChildFragmentManager().findFragmentById(R.id.fragment) == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.fragment, GoodsInfoSearchFragment.getSearchInstance());
            transaction.commit();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // postValue delivers the query to the child later on the main thread, and the child drops
        // it if it repeats the current keyword. Returning false lets SearchView also run its
        // default submit handling.
        LiveDataBus.get().with(SEARCH_KEYWORDS_CHANGE).postValue(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returns false without acting, so results change only when a query is submitted.
        return false;
    }
}
