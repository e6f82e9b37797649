/*
 * Turns a list of best-selling goods into rows showing picture, name, purchase count, two money
 * amounts and a rate. getView inflates the row layout only for a new view, keeps its six child
 * views in a ViewHolder attached as the tag, and on every call rebinds all of them from the item
 * at that position. The picture is loaded from the item's image address through Picasso, with a
 * bundled default icon both for a missing address and for a failed load.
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
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.modular_main.Model.HoteSealModel;

import java.util.ArrayList;

public class HotsealAdapter extends BaseAdapter {
	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * 数据源
	 */
	private ArrayList<HoteSealModel.DataBean> list;

	/**
	 * 转换器
	 */
	private LayoutInflater mInflate;

	/**
	 * Holds the caller's list by reference; adding items to it and calling notifyDataSetChanged
	 * refreshes the rows without a new adapter.
	 */
	public HotsealAdapter(Context context, ArrayList<HoteSealModel.DataBean> list) {
		this.context = context;
		this.list = list;
		mInflate = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public HoteSealModel.DataBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position is used as the id, so ids do not stay with a product if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflate.inflate(R.layout.hot_seal_view, null);
			holder = new ViewHolder();
			holder.iv_hote_goods = (ImageView) convertView.findViewById(R.id.iv_hote_goods);
			holder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
			holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
			holder.tv_buy_times = (TextView) convertView.findViewById(R.id.tv_buy_times);
			holder.tv_gross_margin = (TextView) convertView.findViewById(R.id.tv_gross_margin);
			holder.tv_gross_profit_rate = (TextView) convertView.findViewById(R.id.tv_gross_profit_rate);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A null address and an empty address both fall back to the default icon; the empty check
		// is needed because Picasso rejects an empty path instead of showing its error image.
		if (this.getItem(position).getGoods_image() != null) {
			if (!this.getItem(position).getGoods_image().isEmpty()) {
				Picasso.with(context)
						.load(this.getItem(position).getGoods_image())
						.error(R.mipmap.icon_default)
						.into(holder.iv_hote_goods);
			} else {
				Picasso.with(context)
						.load(R.mipmap.icon_default)
						.error(R.mipmap.icon_default)
						.into(holder.iv_hote_goods);
			}
		} else {
			Picasso.with(context)
					.load(R.mipmap.icon_default)
					.error(R.mipmap.icon_default)
					.into(holder.iv_hote_goods);
		}
		holder.tv_goods_name.setText(this.getItem(position).getGoods_name());
		// The purchase count is shown with the suffix 次 appended as plain text.
		holder.tv_buy_times.setText(getItem(position).getGoodscnt() + "次");
		// Both money amounts go through FmtMicrometer.fmtMyriad.
		holder.tv_goods_price.setText(FmtMicrometer.fmtMyriad(getItem(position).getAmount()));
		holder.tv_gross_margin.setText(FmtMicrometer.fmtMyriad(getItem(position).getGross_amount()));
		// No scaling happens here: a value of 12.5 is shown as 12.5%, so the model must already
		// hold it in percent.
		holder.tv_gross_profit_rate.setText(getItem(position).getGross_interest_rate() + "%");
		return convertView;
	}

	public static class ViewHolder {
		public ImageView iv_hote_goods;
		public TextView tv_goods_price;
		public TextView tv_goods_name;
		public TextView tv_buy_times;
		public TextView tv_gross_margin;
		public TextView tv_gross_profit_rate;
	}
}
