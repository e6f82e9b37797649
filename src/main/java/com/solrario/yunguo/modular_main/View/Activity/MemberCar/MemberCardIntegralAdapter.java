/*
 * Binds points records to RecyclerView rows and supplies sticky-header data for them. Each row
 * shows the record time split into a date line and a clock line, a label picked by the integral
 * type, the balance after the change and the signed change. Headers group rows by the year and
 * month of their create time.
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
import com.solrario.yunguo.modular_main.Model.MemberCardIntegralModel;

public class MemberCardIntegralAdapter extends RecyclerBaseAdapter<MemberCardIntegralModel.DataBean,MemberCardIntegralAdapter.ContactViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {


    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_card_integrals, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder viewHolder, final int position) {

          TextView tv_time = viewHolder.tv_time;
          TextView tv_describe = viewHolder.tv_describe;
          TextView tv_now_integral = viewHolder.tv_now_integral;
          TextView tv_integral_change = viewHolder.tv_integral_change;

        // Assumes "yyyy-MM-dd HH:mm:ss": characters 5 to 10 give "MM-dd" and the rest after index
        // 11 gives "HH:mm:ss". The time needs at least 11 characters.
        String created = getItem(position).getCreate_time();
        if (created != null) {
            tv_time.setText(created.substring(5, 10) + "\n" + created.substring(11, created.length()));
        }
        // The types are single bits from 1 to 256, each with its own label. Any other value leaves
        // the text the reused row already had.
        if(getItem(position).getIntegral_type() == 1){
            tv_describe.setText("分享送");
        }else if(getItem(position).getIntegral_type() == 2){
            tv_describe.setText("关注送");
        }else if(getItem(position).getIntegral_type() == 4){
            tv_describe.setText("签到送");
        }else if(getItem(position).getIntegral_type() == 8){
            tv_describe.setText("购买送");
        }else if(getItem(position).getIntegral_type() == 16){
            tv_describe.setText("注册送");
        }else if(getItem(position).getIntegral_type() == 32){
            tv_describe.setText("退款扣");
        }else if(getItem(position).getIntegral_type() == 64){
            tv_describe.setText("兑换商品");
        }else if(getItem(position).getIntegral_type() == 128){
            tv_describe.setText("兑换优惠券");
        }else if(getItem(position).getIntegral_type() == 256){
            tv_describe.setText("退款返还");
        }


        // The balance after the change goes through FmtMicrometer.fmNum.
        tv_now_integral.setText("当前积分:"+FmtMicrometer.fmNum(getItem(position).getIntegral_after()));
        // Positive changes get a "+" prefix, while others print as they are: 5 shows "+5", -3
        // shows "-3" and 0 shows "0".
        tv_integral_change.setText(getItem(position).getIntegral() >0 ? "+"+getItem(position).getIntegral() : ""+getItem(position).getIntegral());

    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the year and month as yyyyMM, so each month of each year gets its own header.
        // A null time throws here, even though onBindViewHolder checks for null.
        return StringKtxKt.yearMonthId(getItem(position).getCreate_time());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // onBindHeaderViewHolder casts itemView to TextView, so item_line_text's root view must be
        // a TextView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_line_text, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * Shows the first 7 characters, "yyyy-MM", which is the same year and month that getHeaderId
     * encodes.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, final int position) {
        ((TextView) viewholder.itemView).setText(String.valueOf(getItem(position).getCreate_time().substring(0, 7)));
    }


    /**
     * Keeps the four row views found once per holder, so binding does not repeat findViewById.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_time;
        public TextView tv_describe;
        public TextView tv_now_integral;
        public TextView tv_integral_change;


        public ContactViewHolder(View view) {
            super(view);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_describe = (TextView) view.findViewById(R.id.tv_describe);
            tv_now_integral = (TextView) view.findViewById(R.id.tv_now_integral);
            tv_integral_change = (TextView) view.findViewById(R.id.tv_integral_change);

        }
    }
}
