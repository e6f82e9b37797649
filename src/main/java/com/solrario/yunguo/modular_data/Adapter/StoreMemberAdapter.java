/*
 * Lists per-store member-card figures: store name, card count and three money fields shown as
 * deposit, expense and balance. Each row layout is inflated once, its five text views are cached
 * in a ViewHolder set as the view's tag, and every getView call rebinds all five from the item at
 * that position. Because of that full rebind, no value from a recycled row is left behind.
 */
package com.solrario.yunguo.modular_data.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.modular_data.Model.StoreMemberCardModel;

import java.util.ArrayList;

public class StoreMemberAdapter extends BaseAdapter {
	/**
	 * * 上下文
	 */
	private Context context;
	/**
	 * 数据源
	 */
	private ArrayList<StoreMemberCardModel.DataBean> list;

	/**
	 * 转换器
	 */
	private LayoutInflater mInflate;

	/**
	 * Keeps the caller's list by reference, so adding to it and calling notifyDataSetChanged
	 * updates the rows without a new adapter.
	 */
	public StoreMemberAdapter(Context context, ArrayList<StoreMemberCardModel.DataBean> list) {
		this.context = context;
		this.list = list;
		mInflate = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public StoreMemberCardModel.DataBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids are not stable when the list changes order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflate.inflate(R.layout.lv_store_member_card, null);
			holder = new ViewHolder();
			holder.tv_store = (TextView) convertView.findViewById(R.id.tv_store);
			holder.tv_store_card_number = (TextView) convertView.findViewById(R.id.tv_store_card_number);
			holder.tv_deposit = (TextView) convertView.findViewById(R.id.tv_deposit);
			holder.tv_expense = (TextView) convertView.findViewById(R.id.tv_expense);
			holder.tv_balance = (TextView) convertView.findViewById(R.id.tv_balance);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		//设置数据
		holder.tv_store.setText(getItem(position).getShop_name());
        // The card count uses FmtMicrometer.fmNum, while the three money fields use fmtMyriad, the
        // same pairing the store sales rows use.
        holder.tv_store_card_number.setText(FmtMicrometer.fmNum(getItem(position).getCardnum()));
        holder.tv_deposit.setText(FmtMicrometer.fmtMyriad(getItem(position).getOrder_amount()));
        holder.tv_expense.setText(FmtMicrometer.fmtMyriad(getItem(position).getSpend_amount()));
		holder.tv_balance.setText(FmtMicrometer.fmtMyriad(getItem(position).getCard_amount()));
		return convertView;
	}

	public static class ViewHolder {
		public TextView tv_store;
		public TextView tv_store_card_number;
		public TextView tv_deposit;
		public TextView tv_expense;
		public TextView tv_balance;
	}
}
