/*
 * Fills monthList with ten LessModel rows. initView inflates less_frgment_month and finds the
 * list; initData builds the rows and attaches a LessWarningAdapter to show them. Because initData
 * uses monthList, initView must run first.
 */
package com.solrario.yunguo.modular_data.View.Fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.base.BaseFragment;
import com.solrario.yunguo.modular_data.Adapter.LessWarningAdapter;
import com.solrario.yunguo.modular_data.Model.LessModel;

import java.util.ArrayList;

public class LessMonthFragment extends BaseFragment {
    private View mView;
    private ListView monthList;

    @Override
    public View initView() {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.less_frgment_month,null);
        monthList = mView.findViewById(R.id.monthList);
        return mView;
    }

    @Override

    public void initData() {
        ArrayList<LessModel> lessModels = new ArrayList<>();
        // i runs from 1 to 10, giving levels 1 to 10. Every row shares the same name, spec and
        // store strings and has a remaining count of 0.
        for (int i = 1; i <11 ; i++) {
            LessModel lessModel = new LessModel();
            lessModel.setLevel(i);
            lessModel.setName(getResources().getString(R.string.product_name));
            lessModel.setSpec(getResources().getString(R.string.product_spec));
            lessModel.setRemain(0);
            lessModel.setStore(getResources().getString(R.string.warning_shop));
            lessModels.add(lessModel);
        }
        // The adapter receives the finished list, so all ten rows exist before the list is
        // attached.
        LessWarningAdapter adapter = new LessWarningAdapter(getActivity(),lessModels);
        monthList.setAdapter(adapter);
    }
}
