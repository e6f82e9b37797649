/*
 * Fragment for the last page of the completed-orders tabs. It inflates completed_view and binds
 * its ListView to an OrderAdapter over a new empty list.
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

public class CompletedFragment extends BaseFragment {

    private View mView;
    private ListView CompletedList;

    @Override
    public View initView() {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.completed_view, null);
        CompletedList = (ListView) mView.findViewById(R.id.completedList);
        return mView;
    }

    @Override
    public void initData() {
        // The list exists only inside this method, so nothing else in the class can fill it.
        ArrayList<OrderDataModel> list = new ArrayList<>();
        OrderAdapter adapter = new OrderAdapter( getActivity(),list);
        CompletedList.setAdapter(adapter);
    }
}
