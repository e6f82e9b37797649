/*
 * Shows the data tab: a title bar with only the main title, a grid of four report entries and a
 * set of fixed rows, each opening a report screen. initView inflates the layout and caches the
 * views. initData uses those cached views to fill the grid labels, and registers this fragment as
 * the click listener for the grid and every row. Row clicks go through onClick, which matches the
 * clicked view by identity. Grid clicks go through onItemClick, which matches the label text and
 * checks a permission flag in MyApplication before it either opens a screen or shows a toast.
 */
package com.solrario.yunguo.modular_data.View.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.MyGridView;
import com.solrario.yunguo.base.BaseFragment;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Adapter.DataGridViewAdapter;
import com.solrario.yunguo.modular_data.View.Activity.AnalyzeGoodsActivity;
import com.solrario.yunguo.modular_data.View.Activity.ErrorCheckActivity;
import com.solrario.yunguo.modular_data.View.Activity.HotSealActivity;
import com.solrario.yunguo.modular_data.View.Activity.LessWarningActivity;
import com.solrario.yunguo.modular_data.View.Activity.StoreMemberCardActivity;
import com.solrario.yunguo.modular_data.View.Activity.StoreSellActivity;
import com.solrario.yunguo.modular_main.View.Activity.DailyStatementActivity;
import com.solrario.yunguo.modular_main.View.Activity.PayWayActivity;
import com.solrario.yunguo.modular_main.View.Activity.StoreManageActivity;
import com.solrario.yunguo.modular_main.View.Activity.SummaryActivity;
import com.solrario.yunguo.modular_main.View.Activity.UserModelActivity;
import com.solrario.yunguo.modular_main.View.Activity.WarnningActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance handles every navigation click on this tab, as the plain click listener for the
 * rows and the item listener for the grid.
 */
public class FragmentData extends BaseFragment implements View.OnClickListener ,AdapterView.OnItemClickListener {

    /**数据分析页面-FragmentData
     * */
    public static final String TAG="FragmentData";

    private View mView;
    private TextView mainTitle;
    private LinearLayout back;
    private TextView secondTitle;

    /**
     * The fixed report rows; initData wires each one to onClick, which opens one activity for it.
     */
    private LinearLayout dataManage,dataPayType,dataModel,dataWarning,dataErrorCheck,dataSummary,dataHotSeal,dataLessWarning,ll_store_sell_raking,ll_store_member_statistics;
    private MyGridView gv_data;
    /**
     * Grid labels in display order; onItemClick reads the label at the clicked position, so this
     * list must stay in step with what the adapter shows.
     */
    private ArrayList<String> grid_list;
    private DataGridViewAdapter gridViewAdapter;
    @Override
    public View initView() {
        // Inflated with no parent, so no container supplies layout parameters for the root of
        // fragment_data.
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_data,null);
        back = mView.findViewById(R.id.back);
        mainTitle = mView.findViewById(R.id.main_title);
        // Looked up inside view_title, so the title of that header is the one hidden below.
        secondTitle = mView.findViewById(R.id.view_title).findViewById(R.id.title);
        mainTitle.setVisibility(View.VISIBLE);
        mainTitle.setText(getResources().getString(R.string.title_data));
        // Only the main title stays visible; the back button and the second title are hidden.
        back.setVisibility(View.GONE);
        secondTitle.setVisibility(View.GONE);
        dataManage = mView.findViewById(R.id.data_manage);
        dataPayType = mView.findViewById(R.id.data_paytype);
        dataModel = mView.findViewById(R.id.data_model);
        dataWarning = mView.findViewById(R.id.data_warning);
        dataErrorCheck = mView.findViewById(R.id.data_errorcheck);
        dataSummary = mView.findViewById(R.id.data_summary);
        dataHotSeal = mView.findViewById(R.id.data_hotseal);
        dataLessWarning = mView.findViewById(R.id.data_lesswarning);
        ll_store_sell_raking = mView.findViewById(R.id.ll_store_sell_raking);//门店畅销排行
        ll_store_member_statistics = mView.findViewById(R.id.ll_store_member_statistics);//会员卡统计
        gv_data = mView.findViewById(R.id.gv_data);
        return mView;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // getView() is null until the view has been created, so a call before that only updates
        // the menu flag; after that, the whole root is shown or hidden along with the menu
        // visibility.
        if (this.getView() != null){
            this.getView().setVisibility(menuVisible? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initData() {
        // Label order here sets grid order: member card statistics at 0, sales ranking at 1, daily
        // report at 2, store analysis at 3.
        grid_list = new ArrayList<>();
        grid_list.add(getResources().getString(R.string.store_member_statistics));
        grid_list.add(getResources().getString(R.string.store_sell_raking));
        grid_list.add(getResources().getString(R.string.data_manage));//日报管理
        grid_list.add(getResources().getString(R.string.data_store));
        gridViewAdapter = new DataGridViewAdapter(getActivity(),grid_list);
        gv_data.setAdapter(gridViewAdapter);
        gridViewAdapter.notifyDataSetChanged();
        // These calls use views found in initView, so initView must have run before initData.
        gv_data.setOnItemClickListener(this);
        dataManage.setOnClickListener(this);
        dataPayType.setOnClickListener(this);
        dataModel.setOnClickListener(this);
        dataWarning.setOnClickListener(this);
        dataErrorCheck.setOnClickListener(this);
        dataSummary.setOnClickListener(this);
        dataHotSeal.setOnClickListener(this);
        dataLessWarning.setOnClickListener(this);
        ll_store_sell_raking.setOnClickListener(this);//门店畅销排行
        ll_store_member_statistics.setOnClickListener(this);//会员卡统计
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the fields set in initView; a view that matches none
        // of them does nothing. Note that dataManage opens StoreManageActivity, while the grid's
        // daily-report entry opens DailyStatementActivity.
        if(v==dataManage){
            startActivity(new Intent(getActivity(), StoreManageActivity.class));
        }else if(v==dataPayType){
            startActivity(new Intent(getActivity(), PayWayActivity.class));
        }else if(v==dataModel){
            startActivity(new Intent(getActivity(), UserModelActivity.class));
        }else if(v==dataWarning){
            startActivity(new Intent(getActivity(), WarnningActivity.class));
        }else if(v==dataErrorCheck){
            startActivity(new Intent(getActivity(), ErrorCheckActivity.class));
        }else if(v==dataSummary){
            startActivity(new Intent(getActivity(), SummaryActivity.class));
        }else if(v==dataHotSeal){
            startActivity(new Intent(getActivity(), HotSealActivity.class));
        }else if(v==dataLessWarning){
            startActivity(new Intent(getActivity(), LessWarningActivity.class));
        }else if(v==ll_store_sell_raking){
            startActivity(new Intent(getActivity(), StoreSellActivity.class));//门店畅销排行
        }else if(v==ll_store_member_statistics){
            startActivity(new Intent(getActivity(), StoreMemberCardActivity.class));//会员卡统计
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Entries are matched by label text rather than by position, so reordering grid_list keeps
        // each entry's target. For example, position 1 holds the store_sell_raking label and is
        // gated by SHOP_SALES_RANK. A label that matches no branch does nothing.
        if(grid_list.get(position).toString().equals(getResources().getString(R.string.store_sell_raking))){

            // The permission flags are static fields read at click time, so a change to them
            // applies on the next click without rebuilding the grid.
            if(MyApplication.SHOP_SALES_RANK){
                startActivity(new Intent(getActivity(), StoreSellActivity.class));//门店畅销排行
            }else{
                ToastUtils.shortToast(getActivity(),getResources().getString(R.string.you_have_no_check_store_sall));//无权查看
            }

        }else if(grid_list.get(position).toString().equals(getResources().getString(R.string.store_member_statistics))){

            if(MyApplication.SHOP_MEMBERCARD){
                startActivity(new Intent(getActivity(), StoreMemberCardActivity.class));//会员卡统计
            }else{
                ToastUtils.shortToast(getActivity(),getResources().getString(R.string.you_have_no_check_store_member));//无权查看
            }

        }else if(grid_list.get(position).toString().equals(getResources().getString(R.string.data_manage))){
            // Daily report and store analysis share the REPORTANALY flag, so both open or both are
            // refused.
            if(MyApplication.REPORTANALY){
                startActivity(new Intent(getActivity(), DailyStatementActivity.class));//日报管理
            }else{
                ToastUtils.shortToast(getActivity(),getResources().getString(R.string.you_have_no_daily_statement));//没有日报查看权限
            }

        }else if(grid_list.get(position).toString().equals(getResources().getString(R.string.data_store))){
            if(MyApplication.REPORTANALY){
                startActivity(new Intent(getActivity(), AnalyzeGoodsActivity.class));//门店分析
            }else{
                ToastUtils.shortToast(getActivity(),getResources().getString(R.string.you_have_store_no_daily_statement));//没有门店分析查看权限
            }
        }
    }


    /**
     * Collects the package name of every installed package the PackageManager reports (flags 0)
     * and returns whether packageName is among them; a null package list gives false.
     */
    private boolean isAvilible(Context context, String packageName){
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if(pinfo != null){
            for(int i = 0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);//判断packageName中是否有目标程序的包名，有TRUE，没有FALSE
    }

}
