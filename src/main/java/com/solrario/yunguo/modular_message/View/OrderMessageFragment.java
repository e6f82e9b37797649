package com.solrario.yunguo.modular_message.View;

import android.view.LayoutInflater;
import android.view.View;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.base.BaseFragment;
import com.solrario.yunguo.modular_message.Adapter.OrderMessageAdapter;

import java.util.ArrayList;

/**
 * 互动消息
 */
public class OrderMessageFragment extends BaseFragment {
    private View mView;
    private MyListView lv_interaction_mesage;
    private OrderMessageAdapter interactionMessageAdapter;
    private ArrayList<String> data_list;
    @Override
    public View initView() {
        mView= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_interaction_message,null);
        lv_interaction_mesage=mView.findViewById(R.id.lv_interaction_mesage);
        return mView;
    }

    @Override
    public void initData() {
        data_list=new ArrayList<>();
        // The adapter holds data_list itself, so later changes must go into this same list.
        interactionMessageAdapter=new OrderMessageAdapter(getActivity(),data_list);
        lv_interaction_mesage.setAdapter(interactionMessageAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
    }
}
