/*
 * Binds member-card orders to a RecyclerView and groups them under sticky month headers through
 * the StickyRecyclerHeadersAdapter interface. Items come from RecyclerBaseAdapter's getItem.
 * onBindViewHolder shows each order's time, id and paid amount, while getHeaderId and
 * onBindHeaderViewHolder derive the grouping and the header text from the same create_time string.
 * The header library calls getHeaderId to find where a new group starts, then creates and binds
 * one header view per group.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.extend.StringKtxKt;
import com.solrario.yunguo.modular_main.Model.MenbeCardOrderModel;
import com.solrario.yunguo.modular_main.View.Activity.MemberCar.RecyclerBaseAdapter;

import java.util.ArrayList;

public class MemberCardOrderAdapter extends RecyclerBaseAdapter<MenbeCardOrderModel.DataBean, MemberCardOrderAdapter.ContactViewHolder>
        implements StickyRecyclerHeadersAdapter {

    private LayoutInflater mInflate;
    private Context context;
    private ArrayList<MenbeCardOrderModel.DataBean> mList;

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false keeps the layout params from the
        // item XML and lets RecyclerView attach the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_card_order, parent, false);
        return new ContactViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {

        TextView tv_order_time = holder.tv_order_time;
        TextView tv_order_number = holder.tv_order_number;
        TextView tv_order_price = holder.tv_order_price;

        String orderTime = getItem(position).getCreate_time();
        // A null create_time leaves the time text unset. Otherwise the string must be at least 11
        // characters long. For yyyy-MM-dd HH:mm:ss, substring(5, 10) gives MM-dd and the rest from
        // index 11 gives HH:mm:ss on a second line.
        if(orderTime != null){
            tv_order_time.setText(orderTime.substring(5, 10) + "\n" + orderTime.substring(11, orderTime.length()));//yyyy-MM-dd HH:mm:ss
        }
        tv_order_number.setText(getItem(position).getOrder_id());
        tv_order_price.setText(FmtMicrometer.fmtPriceTwoDecimal(getItem(position).getPaid_money()));
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the year and month (yyyyMM) of create_time; the list should be
        // sorted by time so that equal ids are adjacent.
        return StringKtxKt.yearMonthId(getItem(position).getCreate_time());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_line_text, parent, false);
        // The header needs no extra fields, so an empty anonymous subclass of the abstract
        // ViewHolder wraps the inflated view.
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    /**
     * The header text is the first seven characters of create_time, yyyy-MM, so create_time must
     * be non-null and at least seven characters long here.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(getItem(position).getCreate_time().substring(0, 7)));
    }


    /**
     * Holds the row's text views, which are looked up once when the row is created.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_time;
        public TextView tv_order_time,tv_order_number,tv_order_price;


        public ContactViewHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_order_time = (TextView) itemView.findViewById(R.id.tv_order_time);
            tv_order_number = (TextView) itemView.findViewById(R.id.tv_order_number);
            tv_order_price = (TextView) itemView.findViewById(R.id.tv_order_price);

        }
    }
}
