/*
 * A ListView adapter for a list of goods lines: each row shows an image, the name, optional
 * box-unit and SKU-unit sections with quantity and price, and a delete control. Deleting removes
 * the entry from the same list object passed to the constructor, so the caller's list changes too,
 * then refreshes the rows and hands the list to the listener registered through setListener. That
 * listener must be set before any delete tap, or the callback throws NullPointerException. Images
 * load through Picasso, with a default icon for a null or empty URL and for a failed load.
 */
package com.solrario.yunguo.modular_main.Adapter;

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

public class OutGoodsListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflate;
    private ArrayList<GoodsUnitModel> mlist;

    public static class ViewHolder {
        public ImageView iv_goods;
        public TextView tv_goods_name, tv_box_number, tv_unit_number, tv_unit_name, tv_box_unit_name, tv_goods_qty, tv_box_price, tv_sku_price;
        public LinearLayout ll_delete, ll_box_unit, ll_sku_layout;
    }

    public OutGoodsListAdapter(Context context, ArrayList<GoodsUnitModel> mlist) {
        this.context = context;
        this.mlist = mlist;
        this.mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        // A null list shows no rows, but getItem and getView still expect a non-null list when
        // rows exist.
        if (mlist != null) {
            return mlist.size();
        } else {
            return 0;
        }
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.income_goods_list, null);
            holder = new ViewHolder();
            holder.iv_goods = convertView.findViewById(R.id.iv_goods);
            holder.tv_goods_name = convertView.findViewById(R.id.tv_goods_name);
            holder.tv_box_number = convertView.findViewById(R.id.tv_box_number);
            holder.tv_unit_number = convertView.findViewById(R.id.tv_unit_number);
            holder.tv_unit_name = convertView.findViewById(R.id.tv_unit_name);
            holder.tv_box_unit_name = convertView.findViewById(R.id.tv_box_unit_name);
            holder.tv_goods_qty = convertView.findViewById(R.id.tv_goods_qty);
            holder.tv_box_price = convertView.findViewById(R.id.tv_box_price);
            holder.tv_sku_price = convertView.findViewById(R.id.tv_sku_price);

            holder.ll_delete = convertView.findViewById(R.id.ll_delete);
            holder.ll_box_unit = convertView.findViewById(R.id.ll_box_unit);
            holder.ll_sku_layout = convertView.findViewById(R.id.ll_sku_layout);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The click handler is replaced on every bind, so a recycled row deletes its current
        // position rather than the one it showed before. After a removal the later positions shift
        // down by one, and notifyDataSetChanged rebinds the rows so every handler gets its new
        // position.
        holder.ll_delete.setOnClickListener(v -> {
            mlist.remove(position);
            notifyDataSetChanged();
            listener.clickListener(mlist);
        });
        GoodsUnitModel getModel = mlist.get(position);
        // A null or empty URL loads the default icon directly. Otherwise the URL loads with the
        // default icon as placeholder and as error image, and fit() scales it to the ImageView's
        // size.
        if (getModel.getGoods_image() != null) {
            if (!getModel.getGoods_image().isEmpty()) {
                Picasso.with(context).load(getModel.getGoods_image()).placeholder(R.mipmap.icon_default)
                        .error(R.mipmap.icon_default).fit().into(holder.iv_goods);
            } else {
                Picasso.with(context).load(R.mipmap.icon_default).fit().into(holder.iv_goods);
            }
        } else {
            Picasso.with(context).load(R.mipmap.icon_default).fit().into(holder.iv_goods);
        }
        // The quantity text is hidden on every row.
        holder.tv_goods_qty.setVisibility(View.GONE);
        holder.tv_goods_name.setText(mlist.get(position).getGoods_name());
        // The box section is reset to hidden on each bind, because a recycled row may still show
        // it from a previous item.
        holder.ll_box_unit.setVisibility(View.GONE);
        // An empty quantity hides the box section and a non-numeric one makes Double.valueOf throw;
        // the box section shows only when the quantity is nonzero, e.g. "2" shows and "0.00" hides.
        if (!getModel.getBox_unit_num().isEmpty() && Double.valueOf(getModel.getBox_unit_num()) != 0) {
            holder.ll_box_unit.setVisibility(View.VISIBLE);
            holder.tv_box_number.setText(getModel.getBox_unit_num());
            holder.tv_box_price.setText(getModel.getBox_unit_price());
            holder.tv_box_unit_name.setText(getModel.getBox_unit_name());

            if (!getModel.getBox_unit_num().equals("")) {
                Float num = Float.valueOf(getModel.getBox_unit_num());
                Float price = Float.valueOf(getModel.getBox_unit_price());
            }
        }
        // The SKU section is also reset to hidden before its test, for the same recycling reason.
        holder.ll_sku_layout.setVisibility(View.GONE);

        // The SKU section follows the same rule: it shows only for a nonzero quantity string, and
        // an empty string hides it.
        if (!getModel.getSku_unit_num().isEmpty() && Double.valueOf(getModel.getSku_unit_num()) != 0) {
            holder.ll_sku_layout.setVisibility(View.VISIBLE);
            holder.tv_unit_number.setText(getModel.getSku_unit_num());
            holder.tv_sku_price.setText(getModel.getSku_unit_price());
        }
        // The unit name is set whether or not the SKU section is visible.
        holder.tv_unit_name.setText(getModel.getSku_unit_name());
        return convertView;
    }

    /**
     * This listener is called after each deletion. It is null until setListener runs.
     */
    private onClickListener listener;

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter's list after an entry has been removed, which is the same list object
     * the caller passed in.
     */
    public interface onClickListener {
        void clickListener(ArrayList<GoodsUnitModel> mlist);
    }
}
