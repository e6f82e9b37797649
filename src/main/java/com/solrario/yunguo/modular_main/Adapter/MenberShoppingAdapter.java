/*
 * A RecyclerView adapter for String items, built on RecyclerBaseAdapter, that inflates the member
 * card balance row and creates a holder that looks up its time, description, current balance and
 * balance change text views once.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.View.Activity.MemberCar.RecyclerBaseAdapter;

public class MenberShoppingAdapter extends RecyclerBaseAdapter<String, MenberShoppingAdapter.ContactViewHolder>{
    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the inflater gives the row no parent, so the row's own layout_*
        // attributes are not resolved against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_card_balance, null);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {

    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter; its four fields
     * are looked up once per inflated row.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_time,tv_describe,tv_now_balance,tv_balance_change;
        public ContactViewHolder(View view){
            super(view);
            tv_time=view.findViewById(R.id.tv_time);
            tv_describe=view.findViewById(R.id.tv_describe);
            tv_now_balance=view.findViewById(R.id.tv_now_balance);
            tv_balance_change=view.findViewById(R.id.tv_balance_change);
        }
    }
}
