/*
 * Feeds a grid of data-module entries, where each entry is a plain String that serves both as the
 * cell label and as the key for choosing its icon. getView inflates a cell only when no recycled
 * view is offered. It caches the image and text views in a ViewHolder stored as the view's tag,
 * and reuses that holder on later calls, so findViewById runs once per cell.
 */
package com.solrario.yunguo.modular_data.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solrario.yunguo.R;

import java.util.ArrayList;

public class DataGridViewAdapter extends BaseAdapter {
	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * 数据源
	 */
	private ArrayList<String> dataList;

	/**
	 * 转换器
	 */
	private LayoutInflater mInflate;

	/**
	 * Keeps the caller's list itself rather than a copy, so later edits to it appear after
	 * notifyDataSetChanged; the inflater is built once here and shared by every cell.
	 */
	public DataGridViewAdapter(Context context, ArrayList<String> dataList) {
		this.context = context;
		this.dataList = dataList;
		mInflate = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public String getItem(int i) {
		return dataList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so an id belongs to a slot in the grid, not to a label.
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflate.inflate(R.layout.gv_home_data_item, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_data = (ImageView) convertView.findViewById(R.id.iv_data);
			viewHolder.tv_data_name = (TextView) convertView.findViewById(R.id.tv_data_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The label text picks the icon below by exact comparison with four string resources, so
		// matching follows the device language; when nothing matches no image is loaded and a
		// reused cell keeps the icon it showed before.
		viewHolder.tv_data_name.setText(getItem(i).toString());
		// 根据名称选择固定图片
		if (getItem(i).toString().equals(context.getString(R.string.store_member_statistics))) {
			Picasso.with(context).load(R.mipmap.icon_store_statistics).into(viewHolder.iv_data);
		} else if (getItem(i).toString().equals(context.getString(R.string.store_sell_raking))) {
			Picasso.with(context).load(R.mipmap.icon_store_sell_raking).into(viewHolder.iv_data);
		} else if (getItem(i).toString().equals(context.getString(R.string.data_manage))) {
			Picasso.with(context).load(R.mipmap.icon_data_chart).into(viewHolder.iv_data);
		} else if (getItem(i).toString().equals(context.getString(R.string.data_store))) {
			Picasso.with(context).load(R.mipmap.goods_sort_an).into(viewHolder.iv_data);
		}
		return convertView;
	}


	public static class ViewHolder {
		public ImageView iv_data;
		public TextView tv_data_name;
	}
}
