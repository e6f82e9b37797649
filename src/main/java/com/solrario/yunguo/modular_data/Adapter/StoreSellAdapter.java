/*
 * Lists per-store sales figures: store name, order count, per-order price and two further amount
 * columns. Rows are recycled through a ViewHolder held in the view's tag. Every getView call
 * rebinds all five text views from the item at its position, so nothing from a reused row stays on
 * screen.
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
import com.solrario.yunguo.modular_data.Model.StoreSellModel;

import java.util.ArrayList;

public class StoreSellAdapter extends BaseAdapter {
	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * 数据源
	 */
	private ArrayList<StoreSellModel.DataBean> list;

	/**
	 * 转换器
	 */
	private LayoutInflater mInflate;

	/**
	 * Holds the caller's list itself, so the adapter sees later edits once notifyDataSetChanged is
	 * called.
	 */
	public StoreSellAdapter(Context context, ArrayList<StoreSellModel.DataBean> list) {
		this.context = context;
		this.list = list;
		mInflate = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public StoreSellModel.DataBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the position as the id; ids follow the slot, not the store.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflating with a null parent drops the layout_ attributes on the row's root element,
			// and the list then gives the row default layout parameters.
			convertView = mInflate.inflate(R.layout.lv_store_sell, null);
			holder = new ViewHolder();
			holder.tv_store = (TextView) convertView.findViewById(R.id.tv_store);
			holder.tv_guest_folio_number = (TextView) convertView.findViewById(R.id.tv_guest_folio_number);
			holder.tv_guest_folio_price = (TextView) convertView.findViewById(R.id.tv_guest_folio_price);
			holder.tv_gross_margin = (TextView) convertView.findViewById(R.id.tv_gross_margin);
			holder.tv_gross_progit_rate = (TextView) convertView.findViewById(R.id.tv_gross_progit_rate);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置数据
		holder.tv_store.setText(getItem(position).getShop_name());
		// The order count is formatted with fmNum, and the three amounts after it with fmtMyriad.
		holder.tv_guest_folio_number.setText(FmtMicrometer.fmNum(getItem(position).getOrder_count()));
		holder.tv_guest_folio_price.setText(FmtMicrometer.fmtMyriad(getItem(position).getSingle_price()));
		holder.tv_gross_margin.setText(FmtMicrometer.fmtMyriad(getItem(position).getGross_amount()));
		holder.tv_gross_progit_rate.setText(FmtMicrometer.fmtMyriad(getItem(position).getOrder_amount()));
		return convertView;
	}

	public static class ViewHolder {
		public TextView tv_store;
		public TextView tv_guest_folio_number;
		public TextView tv_guest_folio_price;
		public TextView tv_gross_margin;
		public TextView tv_gross_progit_rate;
	}
}
