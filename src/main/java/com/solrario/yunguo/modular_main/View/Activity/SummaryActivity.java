/*
 * Shows a summary list of eleven identical rows built from string resources, with a search box and
 * a search icon. Nothing is fetched. The adapter gets the local list once in initData. The icon
 * only shows a toast, and typing never filters the list; it only keeps the icon visible.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.modular_main.Adapter.SummaryAdapter;
import com.solrario.yunguo.modular_main.Model.SummaryModel;

import java.util.ArrayList;

public class SummaryActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout back;
    private TextView mainTitle;
    private ListView summaryList;
    private EditText etSummart;
    private ImageView ivSearch;

    @Override
    public int inflateView() {
        return R.layout.summary_activity;
    }

    @Override
    public void initView() {
        // Both views come from inside the view_title bar, so summary_activity must include it.
        back = findViewById(R.id.view_title).findViewById(R.id.back);
        mainTitle = findViewById(R.id.view_title).findViewById(R.id.main_title);
        summaryList = findViewById(R.id.summary_list);
        etSummart=findViewById(R.id.etSummart);
        ivSearch=findViewById(R.id.ivSearch);
        mainTitle.setVisibility(View.VISIBLE);
        mainTitle.setText(getResources().getString(R.string.item_home_summary));
    }

    @Override
    public void initData() {
        // Every row gets the same resource strings; the up and down fields share one string each,
        // so all columns look alike.
        ArrayList<SummaryModel> list=new ArrayList<>();
        for(int i=0;i<11;i++){
            SummaryModel summaryModel=new SummaryModel();
            summaryModel.setSummaryList(getResources().getString(R.string.summary_list));
            summaryModel.setStoreName(getResources().getString(R.string.summary_shop));
            summaryModel.setStateUp(getResources().getString(R.string.summary_state));
            summaryModel.setStateDown(getResources().getString(R.string.summary_state));
            summaryModel.setCountUp(getResources().getString(R.string.summary_storecount));
            summaryModel.setCountDown(getResources().getString(R.string.summary_storecount));
            summaryModel.setMoneyUp(getResources().getString(R.string.summary_money));
            summaryModel.setMoneyDowb(getResources().getString(R.string.summary_money));
            list.add(summaryModel);
        }
        SummaryAdapter adapter=new SummaryAdapter(this,list);
        summaryList.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        // TextAgent only changes the icon's visibility; the list never reacts to the typed text.
        etSummart.addTextChangedListener(new TextAgent());
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        }else if(v==ivSearch){
            // A tap on the icon shows a toast only; the text in etSummart is never read.
            ToastUtils.shortToast(this,"搜索");
        }
    }

    /**
     * All three callbacks do the same thing, so the icon becomes visible on the first edit and
     * stays visible; nothing in this class hides it again.
     */
    public class TextAgent implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            ivSearch.setVisibility(View.VISIBLE);

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            ivSearch.setVisibility(View.VISIBLE);

        }

        @Override
        public void afterTextChanged(Editable s) {
            ivSearch.setVisibility(View.VISIBLE);

        }
    }
}
