/*
 * Feeds a ListView with one row per purchased item, taken from a list of
 * MemberCardBuyCountModel.DataBean records. The framework calls getCount and getItem to size and
 * index the list. It then calls getView, which fills a new or recycled row with the item's image,
 * name, formatted amount and purchase count. Child views are looked up once per inflated row and
 * reused through a ViewHolder stored in the row's tag.
 */
package com.solrario.yunguo.modular_main.Adapter;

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
import com.solrario.yunguo.modular_main.Model.MemberCardBuyCountModel;

import java.util.ArrayList;

public class MemberCardBuyCountAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is kept by reference, not copied. Changes to it show only after the
     * adapter is notified.
     */
    private ArrayList<MemberCardBuyCountModel.DataBean> mList;

    public MemberCardBuyCountAdapter(Context context, ArrayList<MemberCardBuyCountModel.DataBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public MemberCardBuyCountModel.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // child views are found once. Otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_member_card_buycount_view, null);
            holder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
            holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
            holder.tv_buy_times = (TextView) convertView.findViewById(R.id.tv_buy_times);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MemberCardBuyCountModel.DataBean model = getItem(position);
        // Only a non-null, non-empty URL starts a Picasso load, and a failed load shows the
        // default icon. An empty URL issues no call, so the ImageView is left as it was.
        if (model.getGoods_image() != null && !model.getGoods_image().isEmpty()) {
            Picasso.with(context)
                    .load(model.getGoods_image())
                    .error(R.mipmap.icon_default)
                    .into(holder.iv_goods);
        }
        holder.tv_goods_name.setText(model.getGoods_name());
        // The amount goes through FmtMicrometer's two-decimal formatter before the unit suffix is
        // appended.
        holder.tv_goods_price.setText(FmtMicrometer.fmtPriceTwoDecimal(model.getAmount()) + "元");
        holder.tv_buy_times.setText(model.getBuycnt() + "次");
        return convertView;
    }

    static class ViewHolder {
        public ImageView iv_goods;
        public TextView tv_goods_name;
        public TextView tv_goods_price;
        public TextView tv_buy_times;
    }

}
