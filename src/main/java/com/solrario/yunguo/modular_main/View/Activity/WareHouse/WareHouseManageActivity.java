/*
 * Shows the warehouse-management menu and sends each menu tap to a sub-screen, but only after
 * checking a static permission flag on MyApplication. The BaseActivity hooks supply the layout,
 * look up the back button and title, set the title text and register the click listener. The back
 * button finishes the activity. Each public menu method opens its target activity when its flag is
 * true; otherwise it shows a short toast saying the permission is missing.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.income.PutInStorageActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.loss.LossReportActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.out.OutBoundActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.qty.QtyRecordActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.qty.RealQtyActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.stock.TakeStockListActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.transfers.TransfersListActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.ware.WareHouseActivity;

public class WareHouseManageActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout back;
    private TextView mainTittle;

    @Override
    public int inflateView() {
        return R.layout.act_ware_house_manage;
    }

    @Override
    public void initView() {
        modifyStatusBar(R.color.colorWhite);
        // initData and initListener dereference these fields, so they need initView to have run
        // before them.
        back = (LinearLayout) findViewById(R.id.back);
        mainTittle = (TextView) findViewById(R.id.main_tittle);
    }

    @Override
    public void initData() {
        mainTittle.setText("仓储管理");
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so other views never reach here;
        // the menu entries are handled by their own methods.
        if (v == back) finish();
    }


    /**
     * Public, void, with one View parameter, which is the form Android's XML onClick handlers
     * need. WareHouseActivity receives the extra wareHouse set to 1.
     */
    public void ware_house_manage(View v){
        // The flag is read on every tap, so a change to MyApplication.WAREHOUSE takes effect on
        // the next tap. This entry takes its denial text from a string resource, while the others
        // use literals.
        if (MyApplication.WAREHOUSE)
        //点击仓库管理
        startActivity(new Intent(WareHouseManageActivity.this, WareHouseActivity.class).putExtra("wareHouse",1));
        else ToastUtils.shortToast(this, getResources().getString(R.string.you_have_no_ware_house));
    }

    public void put_in_storage(View v){
        //点击入库管理
        if (MyApplication.INCOME)
            startActivity(new Intent(this, PutInStorageActivity.class));
        else ToastUtils.shortToast(this,"您暂时没有查看入库管理的相关权限，请联系管理员开通！！");

    }

    public void out_bound(View v){
        //点击出库管理
        if (MyApplication.OUT)
            startActivity(new Intent(this, OutBoundActivity.class));
        else ToastUtils.shortToast(this,"您暂时没有查看出库管理的相关权限，请联系管理员开通！！");

    }

    public void stock_taking(View v){
        //点击盘点管理
        if (MyApplication.TAKE_STOCK)
            startActivity(new Intent(this, TakeStockListActivity.class));
        else ToastUtils.shortToast(this,"您暂时没有查看库存盘点的相关权限，请联系管理员开通！！");

    }

    public void breakage_manage(View v){
        //点击报损管理
        if (MyApplication.LOSS)
            startActivity(new Intent(this, LossReportActivity.class));
        else ToastUtils.shortToast(this,"您暂时没有查看报损管理的相关权限，请联系管理员开通！！");
    }

    public void inventory_allocation(View v){
        //点击库存调拨
        if (MyApplication.TRANSFERSLIST)
            startActivity(new Intent(this, TransfersListActivity.class));
        else ToastUtils.shortToast(this,"您暂时没有查看库存调拨的相关权限，请联系管理员开通！！");
    }

    /**
     * This entry is gated by MyApplication.RECORD, and the next one by MyApplication.REAL.
     */
    public void the_real_inventory(View v){
        //点击真实库存记录
        if (MyApplication.RECORD)
            startActivity(new Intent(this, RealQtyActivity.class));
        else ToastUtils.shortToast(this,"您暂时没有查看真实库存的相关权限，请联系管理员开通！！");
    }

    public void inventory_record(View v){
        //点击库存记录
        if (MyApplication.REAL)
            startActivity(new Intent(this, QtyRecordActivity.class));
        else ToastUtils.shortToast(this,"您暂时没有查看库存记录的相关权限，请联系管理员开通！！");
    }


}
