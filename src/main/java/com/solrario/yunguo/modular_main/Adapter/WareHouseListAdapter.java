/*
 * Shows warehouse records in a list, one row each with the warehouse name and an "地址：" prefixed
 * address. When type is 1, every row gets a warehouse icon and a visible arrow. Any other type
 * turns the left image into a checkbox that shows each record's select flag. Tapping that checkbox
 * keeps at most one record selected across the shared datalist, passes the tapped record to the
 * listener and redraws the list. setType, setStatus and setListener take effect the next time rows
 * are bound, so they belong before the list is shown.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.Model.WareHouseListModel;

import java.util.ArrayList;

public class WareHouseListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list, held by reference; select flags are written straight onto its elements,
     * so the caller sees the selection without copying.
     */
    private ArrayList<WareHouseListModel.DataBean> datalist;
    private LayoutInflater mInflate;
    private boolean status = false;// true 时可取消已选中项
    private int type = 1;           // 1  仓库列表样式  其他  勾选样式
    private OnClickListener listener;

    public WareHouseListAdapter(Context context, ArrayList<WareHouseListModel.DataBean> datalist) {
        this.context = context;
        this.datalist = datalist;
        // The inflater is created once here and reused for every new row.
        mInflate = LayoutInflater.from(context);
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the live list rather than a copy, so callers can scan the select flags to find the
     * chosen warehouse.
     */
    public ArrayList<WareHouseListModel.DataBean> getDatalist() {
        return datalist;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public WareHouseListModel.DataBean getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row caches its views in a ViewHolder stored as the tag; a recycled row reads the
        // holder back and skips the findViewById calls.
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_ware_list, null);
            holder = new ViewHolder();
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_address = convertView.findViewById(R.id.tv_address);
            holder.iv_call_phone = convertView.findViewById(R.id.iv_call_phone);
            holder.tv_check = convertView.findViewById(R.id.tv_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WareHouseListModel.DataBean item = getItem(position);
        holder.tv_title.setText(item.getWarehouse_name());
        holder.tv_address.setText("地址：" + item.getAddress());
        if (type == 1) {
            holder.tv_check.setImageResource(R.mipmap.cangku_list);
            holder.iv_call_phone.setImageResource(R.mipmap.right_arrow);
            holder.iv_call_phone.setVisibility(View.VISIBLE);
        } else {
            // The image is chosen from the model's flag on every bind, so recycled rows always
            // show the state of their current item.
            if (item.isSelect()) {
                holder.tv_check.setImageResource(R.mipmap.goods_check_press);
            } else {
                holder.tv_check.setImageResource(R.mipmap.goods_check_no);
            }
            // Example with status true and B selected: tapping A clears every flag and selects A,
            // and tapping A again deselects it, leaving none. With status false, the second tap
            // changes nothing, but the listener still receives A and the list redraws.
            holder.tv_check.setOnClickListener(v -> {
                if (status) {
                    if (!item.isSelect()) {
                        for (WareHouseListModel.DataBean dataBean : datalist) {
                            dataBean.setSelect(false);
                        }
                        item.setSelect(true);
                    } else {
                        item.setSelect(false);
                    }
                } else {
                    if (!item.isSelect()) {
                        for (WareHouseListModel.DataBean dataBean : datalist) {
                            dataBean.setSelect(false);
                        }
                        item.setSelect(true);
                    }
                }
                // Runs on every tap, even when the selection did not change, and expects a
                // listener to have been set.
                listener.onCLickListener(item);
                notifyDataSetChanged();
            });
        }


        return convertView;
    }

    public static class ViewHolder {
        private TextView tv_title;
        private TextView tv_address;
        private ImageView tv_check;
        private ImageView iv_call_phone;
    }

    public interface OnClickListener {
        void onCLickListener(WareHouseListModel.DataBean item);
    }

    /**
     * Swaps the reference only, without notifying; the caller must call notifyDataSetChanged for
     * the rows to update.
     */
    public void updateData(ArrayList<WareHouseListModel.DataBean> datalist) {
        this.datalist = datalist;
    }
}
