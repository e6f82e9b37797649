/*
 * Holds one goods tab's batch-edit state as LiveData, so the bound layout and any observers update
 * together. editModel starts false and the bar's buttons switch it. selectAll starts as an empty
 * status: nothing picked and not all.
 */
package com.solrario.yunguo.after.ui.home.wx_store;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The state of a tab of the goods list that its category column, its list and its batch bar
 * share: whether the list is being edited (picked for batch operations) and what is picked.
 */
public class GoodsTypeListViewModel extends ViewModel {

    private final MutableLiveData<Boolean> editModel = new MutableLiveData<>(false);
    private final MutableLiveData<GoodsTypeListFragment.SelectAllStatus> selectAll = new MutableLiveData<>(new GoodsTypeListFragment.SelectAllStatus());

    public MutableLiveData<Boolean> getEditModel() {
        return editModel;
    }

    public MutableLiveData<GoodsTypeListFragment.SelectAllStatus> getSelectAll() {
        return selectAll;
    }
}
