/*
 * Shows four amounts from one report record, each formatted by FmtMicrometer.fmtMyriad, in a
 * dialog sized to the device width that closes when ll_close is tapped.
 */
package com.solrario.yunguo.Widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.modular_main.Model.RepotrtTotalRecordModel;
import com.solrario.yunguo.modular_main.View.Activity.StoreStatisticsDataActivity;

public class StoreStatisticsIncomeDetailsDialog extends Dialog implements View.OnClickListener {

    private static int theme = R.style.myDialog;
    private RelativeLayout rl_content;
    private LinearLayout ll_close;
    private TextView tv_general_income, tv_order_proceeds, tv_recharge_price, tv_refund;
    private Context mcontext;
    /**
     * May be null, in which case setData leaves the labels as the layout defines them.
     */
    private RepotrtTotalRecordModel.DataBean recoedData;

    public StoreStatisticsIncomeDetailsDialog(Context context, RepotrtTotalRecordModel.DataBean recoedData) {
        super(context, theme);
        this.mcontext = context;
        this.recoedData = recoedData;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_store_statistics_income_details);
        rl_content = findViewById(R.id.rl_content);
        // Uses the activity's static DEVICE_WIDTH, so that field must be set before this dialog is
        // shown.
        ViewGroup.LayoutParams params1 = rl_content.getLayoutParams();
        params1.width = StoreStatisticsDataActivity.DEVICE_WIDTH;
        rl_content.setLayoutParams(params1);
        ll_close = findViewById(R.id.ll_close);
        ll_close.setOnClickListener(this);

        tv_general_income = findViewById(R.id.tv_general_income);
        tv_order_proceeds = findViewById(R.id.tv_order_proceeds);
        tv_recharge_price = findViewById(R.id.tv_recharge_price);
        tv_refund = findViewById(R.id.tv_refund);
        setData();
    }

    @Override
    public void onClick(View v) {
        if (v == ll_close) {
            dismiss();
        }
    }

    /**
     * Public, but it writes to views bound in onCreate, so calling it before the dialog is created
     * throws a NullPointerException on the still-null TextViews.
     */
    public void setData() {
        if (recoedData != null) {
            tv_general_income.setText(FmtMicrometer.fmtMyriad(recoedData.getTotal_amount()));
            tv_order_proceeds.setText(FmtMicrometer.fmtMyriad(recoedData.getOrder_amount()));
            tv_recharge_price.setText(FmtMicrometer.fmtMyriad(recoedData.getRecharge_amount()));
            tv_refund.setText(FmtMicrometer.fmtMyriad(recoedData.getRecharge_order_amount()));
        }
    }
}
