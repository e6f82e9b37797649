/*
 * Fragment for one page of the completed-orders tabs. It inflates a layout containing a ListView
 * and attaches an OrderAdapter over a new empty list of OrderDataModel.
 */
package com.solrario.yunguo.modular_order.View.Completed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.base.BaseFragment;
import com.solrario.yunguo.modular_order.Adapter.OrderAdapter;
import com.solrario.yunguo.modular_order.Model.OrderDataModel;

import java.util.ArrayList;

public class CompExpressingFragment extends BaseFragment {

    private View mView;
    private ListView compPressingList;

    @Override
    public View initView() {
        // Inflated with no parent, so the XML root's layout params are not applied. initData reads
        // compPressingList, so this must run first.
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.comp_expressing_view, null);
        compPressingList = (ListView) mView.findViewById(R.id.compPressingList);
        return mView;
    }

    @Override
    public void initData() {
        // The list is local to this method, so no other member can add rows to it later.
        ArrayList<OrderDataModel> list = new ArrayList<>();
        OrderAdapter adapter = new OrderAdapter(getActivity(), list);
        compPressingList.setAdapter(adapter);

    }
}
