/*
 * Shows the completed-orders tab as a list backed by an order adapter over a new, empty list, so
 * no rows appear, and shows a fixed toast each time initData runs.
 */
package com.solrario.yunguo.modular_order.View.MemberStroe;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.base.BaseFragment;
import com.solrario.yunguo.modular_order.Adapter.OrderAdapter;
import com.solrario.yunguo.modular_order.Model.OrderDataModel;

import java.util.ArrayList;
import java.util.List;

public class StoreCompleteFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private View mView;

    private ListView storeCompList;
    private OrderAdapter adapter;

    @Override
    public View initView() {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.store_complete_view, null);
        storeCompList = mView.findViewById(R.id.storeCompList);

        return mView;
    }

    @Override
    public void initListener() {
        storeCompList.setOnItemClickListener(this);
    }

    @Override
    public void initData() {

        // The toast fires on every initData call, whether or not any orders are loaded.
        ToastUtils.shortToast(getContext(), "门店 已完成");

        // The list is local and no request fills it, so the adapter keeps zero rows.
        List<OrderDataModel> orderDataBeans = new ArrayList<>();
        adapter = new OrderAdapter(getActivity(), orderDataBeans);
        storeCompList.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
