/*
 * Shows a list of ten sample company entries built in code from string resources and passed to
 * CompManageAdapter; the back button closes the screen.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.modular_main.Adapter.CompManageAdapter;
import com.solrario.yunguo.modular_main.Model.CompModel;

import java.util.ArrayList;

public class CompManageActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout back;
    private TextView mainTitle;
    private ListView compList;

    @Override
    public void initView() {
        // Both title views are looked up inside the included view_title layout; back takes its id
        // from the imported R class.
        back=findViewById(com.solrario.yunguo.R.id.view_title).findViewById(R.id.back);
        mainTitle=findViewById(com.solrario.yunguo.R.id.view_title).findViewById(com.solrario.yunguo.R.id.main_title);
        compList=findViewById(com.solrario.yunguo.R.id.comp_list);

        mainTitle.setVisibility(View.VISIBLE);
        mainTitle.setText(getResources().getString(com.solrario.yunguo.R.string.comp_manage));
    }

    @Override
    public void initData() {
        ArrayList<CompModel> list=new ArrayList<CompModel>();
        // Builds entries 1 to 10. Each gets the same icon, name, phone and last-time strings, with
        // gener set to the index and count to the index times 67, so counts run from 67 to 670.
        for(int i=1;i<11;i++) {
            CompModel compModel = new CompModel();
            compModel.setIcon(com.solrario.yunguo.R.mipmap.uicon);
            compModel.setName(getResources().getString(com.solrario.yunguo.R.string.example_userName));
            compModel.setGener(i);
            compModel.setTelNum(getResources().getString(com.solrario.yunguo.R.string.example_telnum));
            compModel.setCount(i*67);
            compModel.setLastTime(getResources().getString(com.solrario.yunguo.R.string.example_lasttime));
            list.add(compModel);
        }
        CompManageAdapter compManageAdapter=new CompManageAdapter(CompManageActivity.this,list);
        compList.setAdapter(compManageAdapter);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
    }
    @Override
    public int inflateView() {
        return com.solrario.yunguo.R.layout.comp_manage_activity;
    }

    @Override
    public void onClick(View v) {
        if(v==back){
            finish();
        }
    }
}
