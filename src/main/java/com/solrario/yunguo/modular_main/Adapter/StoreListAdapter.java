/*
 * Feeds a ListView of shops from StoreManageModel.DataBean, where an item whose shop_id is "0"
 * acts as an all-shops row. In the STORESTATISTICS mode set by setType, rows show a check mark and
 * highlight when checked. selectItem and updateData keep the all-shops row's flag in step with the
 * other rows and expect that row at index 0. getSelect then collects the checked items of a given
 * list.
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
import java.util.List;

public class StoreListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<StoreManageModel.DataBean> datalist;
    private LayoutInflater mInflate;

    /**
     * Empty by default, so the check marks stay hidden until setType passes "STORESTATISTICS".
     */
    private String mType = "";

    public StoreListAdapter(Context context, ArrayList<StoreManageModel.DataBean> list) {
        this.context = context;
        this.datalist = list;
        this.mInflate = LayoutInflater.from(context);
    }

    public ArrayList<StoreManageModel.DataBean> getDataList() {
        return datalist;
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
            convertView = mInflate.inflate(R.layout.lv_stroe_list_item, null);
            holder = new ViewHolder();
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_address = convertView.findViewById(R.id.tv_address);
            holder.tv_check = convertView.findViewById(R.id.tv_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StoreManageModel.DataBean dataBean = getItem(position);
        holder.tv_title.setText(dataBean.getShop_name());
        // The all-shops row has no address, so its address line is hidden; other rows show the two
        // address parts joined with no separator.
        if (dataBean.getShop_id().equals("0")) {
            holder.tv_address.setVisibility(View.GONE);
        } else {
            holder.tv_address.setVisibility(View.VISIBLE);
            holder.tv_address.setText(dataBean.getShop_address1() + dataBean.getShop_address2());
        }
        // Selection, check mark and text color are set for both checked and unchecked states
        // because rows are recycled.
        if (mType.equals("STORESTATISTICS")) {
            holder.tv_check.setVisibility(View.VISIBLE);
            if (getItem(position).isChecked()) {
                holder.tv_title.setSelected(true);
                holder.tv_check.setSelected(true);
                holder.tv_title.setTextColor(context.getResources().getColor(R.color.app_basic_color));
            } else {
                holder.tv_title.setSelected(false);
                holder.tv_check.setSelected(false);
                holder.tv_title.setTextColor(context.getResources().getColor(R.color.colorGBlack));
            }
        } else {
            holder.tv_check.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Replaces the list and, when its first item is the all-shops row, recomputes that row's flag
     * from the other rows before redrawing.
     */
    public void updateData(ArrayList<StoreManageModel.DataBean> datalist) {
        this.datalist = datalist;
        if (this.datalist.size() > 0) {
            if (datalist.get(0).getShop_id().equals("0")) {
                this.datalist.get(0).setChecked(isSelectAll());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Checking or unchecking the all-shops row copies that state to every shop. Changing a single
     * shop recomputes the all-shops row at index 0: with rows [all, A, B], checking A leaves all
     * unchecked, and then checking B checks it. A position of -1 does nothing.
     */
    public void selectItem(boolean select, int position) {
        if (position != -1) {
            datalist.get(position).setChecked(select);
            if (datalist.get(position).getShop_id().equals("0")) {
                for (int i = 0; i < datalist.size(); i++) {
                    if (!datalist.get(i).getShop_id().equals("0")) {
                        datalist.get(i).setChecked(select);
                    }
                }
            } else {
                if (datalist.get(0).getShop_id().equals("0")) {
                    datalist.get(0).setChecked(isSelectAll());
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns true when every item other than the all-shops row is checked; an empty list, or one
     * holding only that row, also gives true.
     */
    private boolean isSelectAll() {
        for (int i = 0; i < datalist.size(); i++) {
            if (!datalist.get(i).getShop_id().equals("0")) {
                if (!datalist.get(i).isChecked()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Filters the given list, not the adapter's, keeping the checked items in order; the all-shops
     * row is included when it is checked.
     */
    public ArrayList<StoreManageModel.DataBean> getSelect(List<StoreManageModel.DataBean> dataBeans) {
        ArrayList<StoreManageModel.DataBean> newData = new ArrayList<>();
        for (StoreManageModel.DataBean datalist : dataBeans) {
            if (datalist.isChecked()) {
                newData.add(datalist);
            }
        }
        return newData;
    }

    private void selectAll() {
        for (int i = 0; i < datalist.size(); i++) {
            if (!datalist.get(i).getShop_id().equals("0")) {
                datalist.get(i).setChecked(true);
            }
        }
    }

    /**
     * Takes effect on the next redraw; no notifyDataSetChanged is called here.
     */
    public void setType(String type) {
        this.mType = type;
    }

    public static class ViewHolder {
        public TextView tv_title;
        public TextView tv_address;
        public TextView tv_check;
    }
}
