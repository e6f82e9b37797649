/*
 * Binds a list of goods records to ListView rows, each showing an image, the goods name and a
 * category name. A mode string set through setType switches every row between two layouts. The
 * price-change layout hides the nested unit list. The default layout fills a nested MyListView
 * through a fresh GoodsUnitAdapter. Taps on any unit row go to the registered OnClickListener with
 * the whole goods record, not the unit. getView reads both the mode and the listener, so set them
 * before the list is shown or refreshed.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.DisplayUtils;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.modular_main.Adapter.goods.GoodsUnitAdapter;
import com.solrario.yunguo.modular_main.Model.GoodsListModels;
import com.solrario.yunguo.modular_main.Model.RoundImageView;

import java.util.ArrayList;

/**
 * 我的商品
 */
public class GoodsAdapter extends BaseAdapter {
    private ArrayList<GoodsListModels.GoodsList> datalist;
    private Context context;
    private LayoutInflater mInflate;
    /**
     * Only the exact value "update_price" selects the price-change layout; any other value,
     * including this empty default, selects the default layout. It must not be null, since getView
     * calls equals on it.
     */
    private String type = "";

    public GoodsAdapter(Context context, ArrayList<GoodsListModels.GoodsList> datalist) {
        this.context = context;
        this.datalist = datalist;
        mInflate = LayoutInflater.from(context);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView are only reached when the list is
        // non-null.
        return datalist == null ? 0 : datalist.size();
    }

    @Override
    public GoodsListModels.GoodsList getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The row and its child view lookups are made once and cached in the tag. Recycled rows
        // reuse the holder, so every field that differs per item must be set again below on each
        // bind.
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.lv_item_goods, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_goods = convertView.findViewById(R.id.iv_goods);
            viewHolder.tv_goods_name = convertView.findViewById(R.id.tv_goods_name);
            viewHolder.tv_type_ame = convertView.findViewById(R.id.tv_type_ame);
            viewHolder.tv_goods_up = convertView.findViewById(R.id.tv_goods_up);
            viewHolder.lv_data = convertView.findViewById(R.id.lv_data);
            viewHolder.ll_unit = convertView.findViewById(R.id.ll_unit);
            viewHolder.view_line = convertView.findViewById(R.id.view_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final GoodsListModels.GoodsList data = datalist.get(position);
        // An empty image URL falls back to the bundled goods icon; any other value goes to the
        // circular URL loader.
        if (!"".equals(data.getImage_url())) {
            DisplayUtils.displayCircleUrlPic(context, data.getImage_url(), viewHolder.iv_goods);
        } else {
            DisplayUtils.displayLocalPic(context, R.mipmap.icon_goods_up, viewHolder.iv_goods);
        }
        viewHolder.tv_goods_name.setText(data.getGoods_name());
        viewHolder.tv_type_ame.setText(data.getCate_shop_name());
        // Both branches set the visibility of the unit list, unit block and divider. A recycled
        // row can therefore never keep the other mode's state.
        if (type.equals("update_price")){
            viewHolder.tv_goods_up.setText("门店商品改价");
            viewHolder.lv_data.setVisibility(View.GONE);
            viewHolder.ll_unit.setVisibility(View.GONE);
            viewHolder.view_line.setVisibility(View.GONE);
        }else {
            viewHolder.lv_data.setVisibility(View.VISIBLE);
            viewHolder.ll_unit.setVisibility(View.VISIBLE);
            viewHolder.view_line.setVisibility(View.VISIBLE);
            viewHolder.tv_goods_up.setText("查看/编辑商品");
            // A new unit adapter is built on every bind and filled with this item's units, so the
            // nested list always matches the current position.
            GoodsUnitAdapter unitAdapter = new GoodsUnitAdapter(context);
            viewHolder.lv_data.setAdapter(unitAdapter);
            unitAdapter.setList(data.getGoods_unit());
            unitAdapter.notifyDataSetChanged();
            // The lambda reads onClickListener when a unit row is tapped, so it must be set by
            // then. It passes the outer goods item, and the tapped unit's position is not used.
            viewHolder.lv_data.setOnItemClickListener((parent1, view, position1, id) -> onClickListener.listener(data));
        }
        return convertView;
    }

    private OnClickListener onClickListener;

    public interface OnClickListener {
        void listener(GoodsListModels.GoodsList data);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Cached child views of one inflated lv_item_goods row.
     */
    public static class ViewHolder {
        public RoundImageView iv_goods;
        public TextView tv_type_ame;
        public TextView tv_goods_up;
        public TextView tv_goods_name;
        public LinearLayout ll_unit;
        public MyListView lv_data;
        public View view_line;
    }
}
