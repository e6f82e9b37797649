/*
 * Feeds a grid of shops from StoreManageModel.DataBean, showing each shop name as a cell whose
 * selected state follows the item's checked flag. With more than eight items, the last cell
 * becomes a fixed more-entry instead of a shop. selectItem writes the checked flag into the list
 * item, and getView reads it back on the next redraw. Neither selectItem nor setStoreList calls
 * notifyDataSetChanged, so the caller must.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.Model.StoreManageModel;

import java.util.ArrayList;

public class StoreGridAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<StoreManageModel.DataBean> datalist;
    private LayoutInflater mInflate;

    private boolean is_checked = false;
    private int index = -1;

    public StoreGridAdapter(Context context, ArrayList<StoreManageModel.DataBean> list) {
        this.context = context;
        this.datalist = list;
        this.mInflate = LayoutInflater.from(context);
    }

    /**
     * Swaps the list reference only; the grid shows the change after the caller notifies it.
     */
    public void setStoreList(ArrayList<StoreManageModel.DataBean> list) {
        datalist = list;
    }

    @Override
    public int getCount() {
        // Expects a non-null list.
        return datalist.size();
    }

    @Override
    public StoreManageModel.DataBean getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_gv_store_dialog, null);
            holder = new ViewHolder();
            holder.tv_store_name = convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Over eight items, the last position shows the more label and is never selected. For
        // example, with 9 items positions 0–7 show shop names and position 8 shows the label; with
        // 8 or fewer, every position shows its shop.
        if (datalist.size() > 8) {
            if (position == datalist.size() - 1) {
                holder.tv_store_name.setText("查看更多");
                holder.tv_store_name.setSelected(false);
            } else {
                holder.tv_store_name.setText(getItem(position).getShop_name());
                // The selected state is set on both branches because cells are recycled and would
                // otherwise keep an earlier item's state.
                if (getItem(position).isChecked()) {
                    holder.tv_store_name.setSelected(true);
                } else {
                    holder.tv_store_name.setSelected(false);
                }
            }
        } else {
            holder.tv_store_name.setText(getItem(position).getShop_name());
            if (getItem(position).isChecked()) {
                holder.tv_store_name.setSelected(true);
            } else {
                holder.tv_store_name.setSelected(false);
            }
        }
        return convertView;
    }

    /**
     * Sets the checked flag of the item at position to select, and a position of -1 skips the
     * change. Other items keep their flags, so several cells can be checked at once.
     */
    public void selectItem(boolean select, int position) {
        is_checked = select;
        index = position;
        if (position != -1) {
            for (int i = 0; i < datalist.size(); i++) {
                StoreManageModel.DataBean dataBean = new StoreManageModel.DataBean();
                if (position == i) {
                    dataBean = datalist.get(i);
                    dataBean.setChecked(select);
                    datalist.set(position, dataBean);
                }
            }
        }
    }

    public static class ViewHolder {
        public TextView tv_store_name;
    }
}
