/*
 * Shows stock-shortage rows in which the first three positions get a fixed rank picture instead of
 * a number, while every later row prints the model's level as text. Rows are recycled through a
 * ViewHolder kept in the view's tag, so each call resets the visibility of both rank views and
 * rewrites every text field. Otherwise a reused row would keep the rank picture or values of the
 * item it showed before.
 */
package com.solrario.yunguo.modular_data.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.DisplayUtils;
import com.solrario.yunguo.modular_data.Model.LessModel;

import java.util.ArrayList;

public class LessWarningAdapter extends BaseAdapter {
	private Context context;
	private final LayoutInflater mInflate;
	private ArrayList<LessModel> list;

	/**
	 * Keeps the caller's list itself, so changes to it show after notifyDataSetChanged.
	 */
	public LessWarningAdapter(Context context, ArrayList<LessModel> list) {
		this.context = context;
		this.list = list;
		mInflate = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public LessModel getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LessWarningAdapter.ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflate.inflate(R.layout.less_warning_view, null);
			holder = new LessWarningAdapter.ViewHolder();
			holder.level = (TextView) convertView.findViewById(R.id.level);
			holder.levelIcon = (ImageView) convertView.findViewById(R.id.levelIcon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.spec = (TextView) convertView.findViewById(R.id.spec);
			holder.remain = (TextView) convertView.findViewById(R.id.remain);
			holder.store = (TextView) convertView.findViewById(R.id.store);
			convertView.setTag(holder);
		} else {
			holder = (LessWarningAdapter.ViewHolder) convertView.getTag();
		}

		// 处理排名
		if (position == 0) {
			holder.level.setVisibility(View.GONE);
			holder.levelIcon.setVisibility(View.VISIBLE);
			DisplayUtils.displayLocalPic(context, R.mipmap.less_1, holder.levelIcon);
		} else if (position == 1) {
			holder.level.setVisibility(View.GONE);
			holder.levelIcon.setVisibility(View.VISIBLE);
			DisplayUtils.displayLocalPic(context, R.mipmap.less_2, holder.levelIcon);
		} else if (position == 2) {
			holder.level.setVisibility(View.GONE);
			holder.levelIcon.setVisibility(View.VISIBLE);
			DisplayUtils.displayLocalPic(context, R.mipmap.less_3, holder.levelIcon);
		} else {
			// From position 3 on, the text is whatever getLevel() returns, not position + 1.
			holder.level.setVisibility(View.VISIBLE);
			holder.levelIcon.setVisibility(View.GONE);
			// Appending an empty string makes a String, so the CharSequence overload of setText is
			// used and a number is never taken as a resource id.
			holder.level.setText(getItem(position).getLevel() + "");
		}
		holder.name.setText(getItem(position).getName());
		holder.spec.setText(getItem(position).getSpec());
		// The remaining amount is converted the same way before display.
		holder.remain.setText(getItem(position).getRemain() + "");
		holder.store.setText(getItem(position).getStore());
		return convertView;
	}

	public static class ViewHolder {
		public TextView level;
		public ImageView levelIcon;
		public TextView name;
		public TextView spec;
		public TextView remain;
		public TextView store;
	}
}
