/*
 * Inflates the fans layout and keeps a reference to its ListView; initData puts no data or adapter
 * on it.
 */
package com.solrario.yunguo.modular_main.View.Fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.base.BaseFragment;
import com.solrario.yunguo.modular_main.Adapter.MemberAdapter;

public class FansFragment extends BaseFragment {

    private View mView;
    private ListView fansList;
    private MemberAdapter adapter;

    @Override
    public View initView() {
        // With a null parent, the layout root's own layout_ attributes are not applied during
        // inflation.
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_fans ,null);
        fansList = mView.findViewById(R.id.fans_list);
        return mView;
    }

    @Override
    public void initData() {

    }

}
