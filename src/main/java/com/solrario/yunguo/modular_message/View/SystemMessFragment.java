package com.solrario.yunguo.modular_message.View;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.base.BaseFragment;
import com.solrario.yunguo.modular_message.Adapter.SystemMessageAdapter;

import java.util.ArrayList;

/**
 * 系统消息
 *
 */

public class SystemMessFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private View mView;
    private ListView sysList;
    private SystemMessageAdapter adapter;

    @Override
    public View initView() {
        mView= LayoutInflater.from(getActivity()).inflate(R.layout.system_mess_fragment,null);
        sysList = mView.findViewById(R.id.systemList);
        return mView;
    }

    @Override
    public void initData() {
        ArrayList<String> messtitleArray = new ArrayList<>();
        // The titles read from the string array are added to the list passed to the adapter.
        String[] mess_array = this.getActivity().getResources().getStringArray(R.array.title_array);
        String[] mess = this.getActivity().getResources().getStringArray(R.array.mess_array);
        for (String title : mess_array) messtitleArray.add(title);
        // The adapter holds messtitleArray, so rows appear only when entries are added to it and
        // the adapter is notified.
        adapter = new SystemMessageAdapter(getActivity(), messtitleArray);
        sysList.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        sysList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}
