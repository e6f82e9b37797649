/*
 * Shows a member's points history in a RecyclerView with sticky month headers, taking rows from
 * RecyclerBaseAdapter's getItem. onBindViewHolder splits each record's create_time into a two-line
 * date and time and picks a label from the record's type. It also shows the balance after the
 * change and the signed change itself. getHeaderId and onBindHeaderViewHolder both read
 * create_time, so the header library puts consecutive rows of one month under a single header
 * labelled yyyy-MM.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.solrario.yunguo.R;
import com.solrario.yunguo.extend.StringKtxKt;
import com.solrario.yunguo.modular_main.Model.MemberIntegralDetailModel;
import com.solrario.yunguo.modular_main.View.Activity.MemberCar.RecyclerBaseAdapter;

public class MenberIntegralAdapter extends RecyclerBaseAdapter<MemberIntegralDetailModel.DataBean, MenberIntegralAdapter.ContactViewHolder>
        implements StickyRecyclerHeadersAdapter {

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_integrals, parent, false);
        return new ContactViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        TextView  tv_time = holder.tv_time;
        TextView tv_describe = holder.tv_describe;
        TextView tv_now_integral = holder.tv_now_integral;
        TextView tv_integral_change = holder.tv_integral_change;
        MemberIntegralDetailModel.DataBean MIModel = getItem(position);
        String orderTime = getItem(position).getCreate_time();
        // With create_time in yyyy-MM-dd HH:mm:ss form, characters 5 to 10 give MM-dd and
        // everything from index 11 gives HH:mm:ss, shown on two lines. A null time leaves the
        // view's text unchanged.
        if(orderTime != null){
            tv_time.setText(orderTime.substring(5, 10) + "\n" + orderTime.substring(11, orderTime.length()));//yyyy-MM-dd HH:mm:ss
        }
        long change_integral = MIModel.getIntegral();
        String integral_number = "";
        if (change_integral > 0) {
            integral_number = " + " + MIModel.getIntegral();
        } else {
            integral_number = "" + MIModel.getIntegral();
        }
        // Each power-of-two type maps to one label with no number appended. Any other value,
        // including combined bits such as 3, sets no text.
        switch (MIModel.getIntegral_type()) {
            case 1:
                tv_describe.setText("分享送");
                break;
            case 2:
                tv_describe.setText("关注送");
                break;
            case 4:
                tv_describe.setText("签到送");
                break;
            case 8:
                tv_describe.setText("购买送");
                break;
            case 16:
                tv_describe.setText("注册送");
                break;
            case 32:
                tv_describe.setText("退款扣");
                break;
            case 64:
                tv_describe.setText("兑换商品");
                break;
            case 128:
                tv_describe.setText("兑换优惠券");
                break;
            case 256:
                tv_describe.setText("退款返还");
                break;

        }
        tv_now_integral.setText(MIModel.getIntegral_after());
        // The change shows as "+5" for positive values and as the plain number otherwise, for
        // example "-3" or "0".
        tv_integral_change.setText(getItem(position).getIntegral() > 0 ? "+"+ getItem(position).getIntegral() : ""+ getItem(position).getIntegral());
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the year and month as yyyyMM, so each month of each year gets its own
        // header; rows must be sorted by time.
        return StringKtxKt.yearMonthId(getItem(position).getCreate_time());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_line_text, parent, false);
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    /**
     * The header text is the first seven characters, yyyy-MM, so create_time must be non-null here
     * even though the row binding tolerates null.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(getItem(position).getCreate_time().substring(0, 7)));
    }

    /**
     * Caches the four text views of a row when the row is created.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_time,tv_describe,tv_now_integral,tv_integral_change;

        public ContactViewHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_describe = (TextView) itemView.findViewById(R.id.tv_describe);
            tv_now_integral = (TextView) itemView.findViewById(R.id.tv_now_integral);
            tv_integral_change = (TextView) itemView.findViewById(R.id.tv_integral_change);
        }
    }
}
