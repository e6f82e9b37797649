/*
 * Shows a fixed daily summary of two lines, an order count and a trade amount, each built from a
 * hardcoded label followed by a string resource.
 */
package com.solrario.yunguo.modular_main.View.Fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.base.BaseFragment;

public class StoreTodayFragment extends BaseFragment {

    private View mView;
    private TextView orderCount;
    private TextView tradeCount;

    @Override
    public View initView() {
        mView= LayoutInflater.from(getActivity()).inflate(R.layout.sotre_today_view,null);
        orderCount= (TextView) mView.findViewById(R.id.orderCount);
        tradeCount= (TextView) mView.findViewById(R.id.tradeCount);
        return mView;
    }

    @Override
    public void initData() {
        // Both values come only from string resources, with no request involved, so they change
        // only when the resources change.
        orderCount.setText("订单数  "+getActivity().getResources().getString(R.string.charge_num));
        tradeCount.setText("交易额  "+getActivity().getResources().getString(R.string.total));
    }
}
