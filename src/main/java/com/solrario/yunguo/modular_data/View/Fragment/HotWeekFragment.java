/*
 * Inflates hot_frgment_week and keeps its weekList view. initData then builds ten ranked HotModel
 * entries from string resources.
 */
package com.solrario.yunguo.modular_data.View.Fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.base.BaseFragment;
import com.solrario.yunguo.modular_data.Model.HotModel;

import java.util.ArrayList;

public class HotWeekFragment extends BaseFragment {
    private View mView;
    private ListView weekList;

    @Override
    public View initView() {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.hot_frgment_week,null);
        weekList = mView.findViewById(R.id.weekList);
        return mView;
    }

    @Override
    public void initData() {
        ArrayList<HotModel> hotModels = new ArrayList<>();
        // i runs from 1 to 10, giving levels 1 to 10. Each entry shares the same product name,
        // spec, total and store strings, with a count of 111.
        for (int i = 1; i <11 ; i++) {
            HotModel hotModel = new HotModel();
            hotModel.setLevel(i);
            hotModel.setName(getResources().getString(R.string.product_name));
            hotModel.setSpec(getResources().getString(R.string.product_spec));
            hotModel.setCounts(111);
            hotModel.setTotal(getResources().getString(R.string.total));
            hotModel.setStore(getResources().getString(R.string.warning_shop));
            hotModels.add(hotModel);
        }
    }
}
