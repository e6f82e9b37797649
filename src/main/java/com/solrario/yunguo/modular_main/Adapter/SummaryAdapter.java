/*
 * Binds a list of summary models to rows of eight text fields, inflating summary_view once per
 * recycled view and caching its children in a holder kept in the tag. Every field is set on each
 * bind from the item at that position, so a recycled row shows only the current item's text. The
 * list is held by reference, so the caller adds or replaces items and then refreshes the view.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.Model.SummaryModel;

import java.util.ArrayList;

public class SummaryAdapter extends BaseAdapter {

    /**
     * The paired Up and Down fields hold two values each for state, count and money within one
     * row.
     */
    public static class ViewHolder {
        public TextView summaryList;
        public TextView storeName;
        public TextView stateUp;
        public TextView stateDown;
        public TextView countUp;
        public TextView countDown;
        public TextView moneyUp;
        public TextView moneyDown;
    }
    private Context context;
    private ArrayList<SummaryModel> mList;
    private final LayoutInflater mInflate;

    @Override
    public int getCount() {

        return mList.size();
    }

    public SummaryAdapter(Context context, ArrayList<SummaryModel> list) {

        this.context = context;
        this.mList = list;
        this.mInflate = LayoutInflater.from(context);
    }

    @Override
    public SummaryModel getItem(int i) {

        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        SummaryAdapter.ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();

            view = mInflate.inflate(R.layout.summary_view, null);
            holder.summaryList = (TextView) view.findViewById(R.id.summaryList);
            holder.storeName = (TextView) view.findViewById(R.id.storeName);
            holder.stateUp = (TextView) view.findViewById(R.id.stateUp);
            holder.stateDown = (TextView) view.findViewById(R.id.stateDown);
            holder.countUp = (TextView) view.findViewById(R.id.countUp);
            holder.countDown = (TextView) view.findViewById(R.id.countDown);
            holder.moneyUp = (TextView) view.findViewById(R.id.moneyUp);
            holder.moneyDown = (TextView) view.findViewById(R.id.moneyDown);

            view.setTag(holder);
        } else {
            holder = (SummaryAdapter.ViewHolder) view.getTag();
        }

        holder.summaryList.setText(getItem(position).getSummaryList());
        holder.storeName.setText(getItem(position).getStoreName());
        holder.stateUp.setText(getItem(position).getStateUp());
        holder.stateDown.setText(getItem(position).getStateDown());
        holder.countUp.setText(getItem(position).getCountUp());
        holder.countDown.setText(getItem(position).getCountDown());
        holder.moneyUp.setText(getItem(position).getMoneyUp());
        // getMoneyDowb supplies the moneyDown text.
        holder.moneyDown.setText(getItem(position).getMoneyDowb());

        return view;
    }

}
