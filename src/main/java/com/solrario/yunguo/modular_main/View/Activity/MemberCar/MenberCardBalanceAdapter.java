/*
 * Binds member card balance records to RecyclerView rows and to sticky month headers. Each row
 * shows the trade date and time on two lines, the balance after the trade, the paid amount and a
 * label picked from order_type bits. getHeaderId and onBindHeaderViewHolder both read create_time,
 * so rows of the same month share one header. Items come from RecyclerBaseAdapter through
 * getItem(position).
 */
package com.solrario.yunguo.modular_main.View.Activity.MemberCar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.extend.StringKtxKt;
import com.solrario.yunguo.modular_main.Model.MemberCardBalanceModel;

public class MenberCardBalanceAdapter extends RecyclerBaseAdapter<MemberCardBalanceModel.DataBean, MenberCardBalanceAdapter.ContactViewHolder> implements StickyRecyclerHeadersAdapter {

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_card_balance, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, final int position) {
        TextView tv_time = holder. tv_time;
        TextView tv_describe = holder. tv_describe;
        TextView tv_now_balance = holder. tv_now_balance;
        TextView tv_balance_change = holder. tv_balance_change;

        String time= getItem(position).getCreate_time();
        if (time!=null){
            // With "2023-04-05 12:30:00", substring(5,10) gives "04-05" and substring(11) gives
            // "12:30:00". A non-null time shorter than 11 characters makes substring throw.
            tv_time.setText(time.substring(5,10)+"\n"+time.substring(11,time.length()));
        }

        tv_now_balance.setText("用户余额:"+ FmtMicrometer.fmtPriceTwoDecimal(getItem(position).getTrade_money_after()));
        tv_balance_change.setText(FmtMicrometer.fmtPriceTwoDecimal(getItem(position).getPaid_money())+"元");

        // Bits are tested in the order written, and only the first match sets the label. So
        // order_type 0x0003 gets the 0x0001 label, and 0x0140 gets the 0x0100 label, because
        // 0x0100 and 0x0200 are tested before 0x0040 and 0x0080. If none of these bits is set,
        // tv_describe is not set here.
        if ((getItem(position).getOrder_type()&0x0001)==0x0001){
            tv_describe.setText("充值");

        }else if ((getItem(position).getOrder_type()&0x0002)==0x0002){
            tv_describe.setText("消费订单");
        }else if ((getItem(position).getOrder_type()&0x0004)==0x0004){
            tv_describe.setText("收银充值");
        }else if ((getItem(position).getOrder_type()&0x0008)==0x0008){
            tv_describe.setText("微商城充值");
        }else if ((getItem(position).getOrder_type()&0x0010)==0x0010){
            tv_describe.setText("收银机退款");
        }else if ((getItem(position).getOrder_type()&0x0020)==0x0020){
            tv_describe.setText("微商城退款");
        }else if ((getItem(position).getOrder_type()&0x0100)==0x0100){
            tv_describe.setText("管理员后台充值");
        }else if ((getItem(position).getOrder_type()&0x0200)==0x0200){
            tv_describe.setText("管理员后台扣款");
        }else if ((getItem(position).getOrder_type()&0x0040)==0x0040){
            tv_describe.setText("收银机消费");
        }else if ((getItem(position).getOrder_type()&0x0080)==0x0080){
            tv_describe.setText("微商城消费");
        }



    }


    @Override
    public long getHeaderId(int position) {
        // The header id is the year and month digits read as a number. In "2023-04-05" that is
        // 202304, so each month of each year has its own id.
        // Here create_time must be non-null, unlike in onBindViewHolder.
        return StringKtxKt.yearMonthId(getItem(position).getCreate_time());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_line_text, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        // substring(0,7) keeps year and month, so "2023-04-05 12:30:00" shows "2023-04". This
        // needs a non-null create_time of at least 7 characters.
        String year_month =String.valueOf( getItem(position).getCreate_time().substring(0,7));

        textView.setText(year_month );
    }

    /**
     * Caches the four TextViews, looked up once per inflated row, so each bind reuses them instead
     * of searching the view tree again.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_time;
        public TextView tv_describe;
        public TextView tv_now_balance;
        public TextView tv_balance_change;

        public ContactViewHolder(View itemView) {
            super(itemView);

            tv_time = itemView.findViewById(R.id.tv_time);
            tv_describe = itemView.findViewById(R.id.tv_describe);
            tv_now_balance = itemView.findViewById(R.id.tv_now_balance);
            tv_balance_change = itemView.findViewById(R.id.tv_balance_change);
        }
    }
}
