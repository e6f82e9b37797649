/*
 * Lists the goods units of an income form. Each row shows an image and a name, plus a box row and
 * a single-unit row that appear only when their quantity is non-zero. The list given to the
 * constructor is held by reference and changed in place. Tapping a row's delete area removes that
 * entry, redraws, and hands the same shortened list object to the listener. Images load through
 * Picasso, and the default icon is used when the URL is null or empty.
 */
package com.solrario.yunguo.modular_main.Adapter.ware.income;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel;

import java.util.ArrayList;

public class IncomeGoodsListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<GoodsUnitModel> mlist;
    private LayoutInflater mInflate;
    private IncomeGoodsListAdapter.onClickListener listener;

    public void setListener(IncomeGoodsListAdapter.onClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list without copying it. The inflater is built once here and reused by
     * every getView call.
     */
    public IncomeGoodsListAdapter(Context context ,ArrayList<GoodsUnitModel> mlist){
        this.context = context;
        this.mlist = mlist;
        this.mInflate = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return mlist==null?0:mlist.size();
    }

    @Override
    public GoodsUnitModel getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        IncomeGoodsListAdapter.ViewHolder holder;
        if (convertView==null){
            convertView = mInflate.inflate(R.layout.income_goods_list,null);
            holder = new IncomeGoodsListAdapter.ViewHolder();
            holder.iv_goods = (ImageView)convertView.findViewById(R.id.iv_goods);
            holder.tv_goods_name = (TextView)convertView.findViewById(R.id.tv_goods_name);
            holder.tv_box_number = (TextView)convertView.findViewById(R.id.tv_box_number);
            holder.tv_unit_number = (TextView)convertView.findViewById(R.id.tv_unit_number);
            holder.tv_unit_name = (TextView)convertView.findViewById(R.id.tv_unit_name);
            holder.tv_box_unit_name = (TextView)convertView.findViewById(R.id.tv_box_unit_name);
            holder.tv_goods_qty = (TextView)convertView.findViewById(R.id.tv_goods_qty);
            holder.tv_box_price = (TextView)convertView.findViewById(R.id.tv_box_price);
            holder.tv_sku_price = (TextView)convertView.findViewById(R.id.tv_sku_price);
            holder.ll_delete= (LinearLayout)convertView.findViewById(R.id.ll_delete);
            holder.ll_box_unit = (LinearLayout)convertView.findViewById(R.id.ll_box_unit);
            holder.ll_sku_layout= (LinearLayout)convertView.findViewById(R.id.ll_sku_layout);
            convertView.setTag(holder);
        }else {
            holder = (IncomeGoodsListAdapter.ViewHolder)convertView.getTag();
        }
        // The handler captures the position from this bind. Removing by index shifts later items
        // down one place, and notifyDataSetChanged rebinds the rows so each handler gets its new
        // position. A listener must be set before a tap.
        holder.ll_delete.setOnClickListener(v -> {
            mlist.remove(position);
            notifyDataSetChanged();
            listener.clickListener(mlist);
        });
        GoodsUnitModel item = mlist.get(position);
        // Null and empty image strings both show the default icon. A URL that fails to load also
        // falls back to it through error().
        if (item.getGoods_image()!=null){
            if (!item.getGoods_image().isEmpty()) {
                Picasso.with(context).load(item.getGoods_image()).placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default).fit().into(holder.iv_goods);
            }else {
                Picasso.with(context).load(R.mipmap.icon_default).fit().into(holder.iv_goods);
            }
        }else {
            Picasso.with(context).load(R.mipmap.icon_default).fit().into(holder.iv_goods);
        }
        // Quantity text is always hidden in this row.
        holder.tv_goods_qty.setVisibility(View.GONE);
        holder.tv_goods_name.setText(mlist.get(position).getGoods_name());
        // Hidden first because views are recycled, so a row that showed box data earlier does not
        // keep it. Double.valueOf throws on null or non-numeric text, so box_unit_num must be
        // numeric, such as "2.00". The value "0.00" parses to zero and the row stays hidden.
        holder.ll_box_unit.setVisibility(View.GONE);
        if (Double.valueOf(item.getBox_unit_num())!=0){
            holder.ll_box_unit.setVisibility(View.VISIBLE);
            holder.tv_box_number.setText(item.getBox_unit_num());
            holder.tv_box_price.setText(item.getBox_unit_price());
            holder.tv_box_unit_name.setText(item.getBox_unit_name());
        }
        // Same reset-then-show rule for the single-unit row, keyed on sku_unit_num.
        holder.ll_sku_layout.setVisibility(View.GONE);
        if (Double.valueOf(item.getSku_unit_num())!=0){
            holder.ll_sku_layout.setVisibility(View.VISIBLE);
            holder.tv_unit_number.setText(item.getSku_unit_num());
            holder.tv_sku_price.setText(item.getSku_unit_price());
        }
        // Set outside the check, so the unit name updates even while the unit row is hidden.
        holder.tv_unit_name.setText(item.getSku_unit_name());
        return convertView;
    }
    public static class ViewHolder{
        public ImageView iv_goods;
        public TextView tv_goods_name;
        public TextView tv_box_number;
        public TextView tv_unit_number;
        public TextView tv_unit_name;
        public TextView tv_goods_qty;
        public TextView tv_box_unit_name;
        public TextView tv_box_price;
        public TextView tv_sku_price;
        public LinearLayout ll_delete;
        public LinearLayout ll_box_unit;
        public LinearLayout ll_sku_layout;
    }
    public interface onClickListener{
        void clickListener(ArrayList<GoodsUnitModel> mlist);
    }
}
