/*
 * Shows a two-line summary: initView inflates the layout and finds both text views, and initData
 * then fills them with fixed labels followed by string resource values, so initData must run after
 * initView.
 */
package com.solrario.yunguo.modular_main.View.Fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.base.BaseFragment;

public class StoreYesterdayFragment extends BaseFragment {

    private View mView;
    private TextView orderCount, tradeCount;

    @Override
    public View initView() {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.sotre_yesterday_view, null);
        orderCount = mView.findViewById(R.id.orderCount);
        tradeCount = mView.findViewById(R.id.tradeCount);

        return mView;
    }

    @Override
    public void initData() {
        // Each label is a fixed prefix joined to a resource string from the hosting activity, so
        // the activity must be attached when this runs.
        orderCount.setText("订单数  " + getActivity().getResources().getString(R.string.charge_num));
        tradeCount.setText("交易额  " + getActivity().getResources().getString(R.string.total));
    }
}
