/*
 * Fragment for the last page of the express-orders tabs. It inflates exp_complete_view and
 * attaches an OrderAdapter backed by a fresh empty list to its ListView.
 */
package com.solrario.yunguo.modular_order.View.Express;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.base.BaseFragment;
import com.solrario.yunguo.modular_order.Adapter.OrderAdapter;
import com.solrario.yunguo.modular_order.Model.OrderDataModel;

import java.util.ArrayList;

public class ExpCompleteFragment extends BaseFragment {

    private View mView;
    private ListView expCompList;

    @Override
    public View initView() {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.exp_complete_view,null);
        expCompList = (ListView) mView.findViewById(R.id.expCompList);
        return mView;
    }

    @Override
    public void initData() {
        // Held only as a local, so no other member can add orders to it.
        ArrayList<OrderDataModel> list = new ArrayList<>();
        OrderAdapter adapter = new OrderAdapter(getActivity(), list);
        expCompList.setAdapter(adapter);

    }
}
