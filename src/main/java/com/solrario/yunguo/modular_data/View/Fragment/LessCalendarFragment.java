/*
 * Inflates the less_frgment_calendar layout with no parent and returns it as the fragment's view;
 * there is no data setup of its own.
 */
package com.solrario.yunguo.modular_data.View.Fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.solrario.yunguo.R;
import com.solrario.yunguo.base.BaseFragment;

public class LessCalendarFragment extends BaseFragment {

    private View mView;
    @Override
    public View initView() {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.less_frgment_calendar,null);


        return mView;
    }
}
