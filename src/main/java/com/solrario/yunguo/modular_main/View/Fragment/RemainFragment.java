/*
 * Inflates the member_remain_info layout as this fragment's view. initData loads no data, and the
 * list, adapter and text fields declared here are not assigned in this class.
 */
package com.solrario.yunguo.modular_main.View.Fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.base.BaseFragment;
import com.solrario.yunguo.modular_main.Adapter.MemberInfoAdapter;
import com.solrario.yunguo.modular_main.Model.HistoryModel;

import java.util.ArrayList;

/**
 *剩次信息
 */

public class RemainFragment extends BaseFragment {
    private View mView;
    private TextView chargeNum,remainNum;
    private ArrayList<ArrayList<HistoryModel>> child;
    private ArrayList<String> group;
    private ExpandableListView remainList;
    private MemberInfoAdapter adapter;

    @Override
    public View initView() {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.member_remain_info, null);

        return mView;
    }

    @Override
    public void initData() {

    }
}
