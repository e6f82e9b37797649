/*
 * Shows ten sample managers built in memory, and opens a position-picker popup when a row's
 * memberLevel view is tapped. initData fills the list without any network call: every row gets the
 * same sample name and phone number, and levels run from 1 to 10. showPOP inflates a fresh popup
 * on each call and stores its cancel and confirm views in fields. onClick compares the clicked
 * view against those fields, and both buttons only dismiss the popup.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.squareup.picasso.Picasso;
import com.solrario.yunguo.Utils.ScreenUtils;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.modular_main.Adapter.AddManagerAdapter;
import com.solrario.yunguo.modular_main.Adapter.ManagerSetAdapter;
import com.solrario.yunguo.modular_main.Model.ManagerModel;
import com.solrario.yunguo.modular_message.Adapter.OnCustomListener;

import java.util.ArrayList;

/**
 * 管理员设置界面
 */
public class ManagerSetActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private LinearLayout back;
    private TextView mainTitle;
    private ImageView add;
    private ListView managerList;
    private PopupWindow window;
    /**
     * Position labels shown in the popup grid, rebuilt on every showPOP call; entries may repeat.
     */
    private ArrayList<String> package_value;//添加管理者的岗位
    private AddManagerAdapter addManagerAdapter;
    private GridView gv_zhiwei;
    private TextView tv_cancel;//取消按钮
    private TextView tv_confirm;//确定按钮
    /**
     * Content view of the latest popup; tv_cancel, tv_confirm and gv_zhiwei all point into it.
     */
    private View conentView;
    private LinearLayout ll_manager_parent;

    @Override
    public void initView() {
        back = (LinearLayout) findViewById(com.solrario.yunguo.R.id.view_title).findViewById(R.id.back);
        mainTitle = (TextView) findViewById(com.solrario.yunguo.R.id.view_title).findViewById(com.solrario.yunguo.R.id.mainTitle);
        add = (ImageView) findViewById(com.solrario.yunguo.R.id.view_title).findViewById(com.solrario.yunguo.R.id.rightPic);
        ll_manager_parent = (LinearLayout) findViewById(com.solrario.yunguo.R.id.ll_manager_parent);
        managerList = (ListView) findViewById(com.solrario.yunguo.R.id.manager_list);
        mainTitle.setVisibility(View.VISIBLE);
        add.setVisibility(View.VISIBLE);
        Picasso.with(this).load(com.solrario.yunguo.R.mipmap.add).into(add);
        mainTitle.setText(getResources().getString(com.solrario.yunguo.R.string.manager_set));
    }

    @Override
    public int inflateView() {
        return com.solrario.yunguo.R.layout.managerset_activity;
    }

    @Override
    public void initData() {
        ArrayList<ManagerModel> managerData = new ArrayList<>();
        //初始化数据
        for (int i = 1; i < 11; i++) {
            ManagerModel managerModel = new ManagerModel();
            managerModel.setIcon(com.solrario.yunguo.R.mipmap.uicon);
            managerModel.setName(getResources().getString(com.solrario.yunguo.R.string.example_userName));
            managerModel.setTelNum(getResources().getString(com.solrario.yunguo.R.string.example_telnum));
            managerModel.setLevel(i + "");
            managerData.add(managerModel);
        }
        ManagerSetAdapter managerSetAdapter = new ManagerSetAdapter(this, managerData);
        managerList.setAdapter(managerSetAdapter);
        managerList.setOnItemClickListener(this);
        managerSetAdapter.setOnCustomListener(new OnCustomListener() {
            @Override
            public void onCustomerListener(View view, int position) {
                // Only a tap on the memberLevel view opens the popup; position is not passed on,
                // so the popup does not know which row asked.
                if (view.getId() == com.solrario.yunguo.R.id.memberLevel) {//岗位设置
                    showPOP();
                }
            }
        });
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        add.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == back) {
            finish();
        } else if (view == add) {

        } else if (view == tv_cancel) {
            // tv_cancel and tv_confirm stay null until showPOP has run, so these branches can only
            // match once a popup has been built.
            window.dismiss();
        } else if (view == tv_confirm) {
            //确定后的操作
            window.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    //添加岗位的弹出层
    @SuppressWarnings("deprecation")
    private void showPOP() {
        //管理列表
        package_value = new ArrayList<>();
        //测试例子
        package_value.add("店长");
        package_value.add("收银员");
        package_value.add("库管");
        package_value.add("收银员");
        package_value.add("收银员");
        package_value.add("收银员");
        package_value.add("收银员ee");
        // 利用layoutInflater获得View
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(com.solrario.yunguo.R.layout.dailog_add_manager, null);

        ScreenUtils.getScreenHeight(this);
        ScreenUtils.getScreenWidth(this);
        tv_cancel = (TextView) conentView.findViewById(com.solrario.yunguo.R.id.tv_cancel);
        tv_confirm = (TextView) conentView.findViewById(com.solrario.yunguo.R.id.tv_confirm);
        gv_zhiwei = (GridView) conentView.findViewById(com.solrario.yunguo.R.id.gv_zhiwei);
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        addManagerAdapter = new AddManagerAdapter(this, package_value);
        gv_zhiwei.setAdapter(addManagerAdapter);
        gv_zhiwei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // setSeclection marks the tapped position so the adapter can draw it as chosen;
                // the confirm branch does not read it.
                addManagerAdapter.setSeclection(position);
                addManagerAdapter.notifyDataSetChanged();
            }
        });
        // 设置弹出窗体的宽
        window = new PopupWindow();
        window.setContentView(conentView);
        // Takes the parent's declared layout width, which can be a MATCH_PARENT or WRAP_CONTENT
        // constant rather than a pixel count; setWidth accepts either.
        window.setWidth(ll_manager_parent.getLayoutParams().width);
        // 设置弹出窗体的高
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // 刷新状态
        window.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0000000000);
        // 点back键和其他地方使其消失
        window.setBackgroundDrawable(dw);
        if (!window.isShowing()) {
            window.showAtLocation(ll_manager_parent, com.solrario.yunguo.R.id.ll_manager_parent, 0, 0);
        } else {
            window.dismiss();
        }
    }
}
