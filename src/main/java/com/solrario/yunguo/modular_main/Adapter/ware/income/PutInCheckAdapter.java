/*
 * Renders the goods lines of an income record for viewing and checking. Each row shows warehouse,
 * goods number, name, and a formatted total. Separate box and single-unit sections each show
 * quantity, unit price, and the product of the two. A check button shows only while is_vaild is
 * "0" and status is 0; the caller sets both before drawing. Tapping that button passes the row's
 * item to the listener. The list is held by reference, and updateData swaps it without redrawing.
 */
package com.solrario.yunguo.modular_main.Adapter.ware.income;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel;

import java.util.ArrayList;

public class PutInCheckAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<GoodsUnitModel> list;
    private LayoutInflater mInflate;
    private OnClickListener onClickListener;
    /**
     * Compared with equals, so it must not be set to null. With the default "0" and a status of 0,
     * the check button shows.
     */
    private String is_vaild = "0";
    private int status = 0;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIs_vaild(String is_vaild) {
        this.is_vaild = is_vaild;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public PutInCheckAdapter(Context context, ArrayList<GoodsUnitModel> list) {
        this.context = context;
        this.list = list;
        mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public GoodsUnitModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_check_look_income, null);
            holder = new ViewHolder();
            holder.tv_goods_name = convertView.findViewById(R.id.tv_goods_name);
            holder.tv_ware_name = convertView.findViewById(R.id.tv_ware_name);
            holder.tv_goods_number = convertView.findViewById(R.id.tv_goods_number);
            holder.tv_box_type = convertView.findViewById(R.id.tv_box_type);
            holder.tv_box_number = convertView.findViewById(R.id.tv_box_number);
            holder.tv_get_box_number = convertView.findViewById(R.id.tv_get_box_numbers);
            holder.tv_box_price = convertView.findViewById(R.id.tv_box_price);
            holder.tv_unit_type = convertView.findViewById(R.id.tv_unit_type);
            holder.tv_unit_number = convertView.findViewById(R.id.tv_unit_number);
            holder.tv_get_unit_number = convertView.findViewById(R.id.tv_get_unit_numbers);
            holder.tv_sku_price = convertView.findViewById(R.id.tv_sku_price);
            holder.tv_total_amount = convertView.findViewById(R.id.tv_total_amount);
            holder.ll_box = convertView.findViewById(R.id.ll_boxs);
            holder.ll_unit = convertView.findViewById(R.id.ll_units);
            holder.tv_status_check = convertView.findViewById(R.id.tv_status_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getItem throws on a null list. getCount returns 0 in that case, so getView is not
        // reached.
        GoodsUnitModel item = getItem(position);
        if (item != null) {
            holder.tv_ware_name.setText(item.getWarehouse_name());
            holder.tv_goods_number.setText(item.getGoods_no());
            // Raw prices are set first. The sections below overwrite them with formatted values
            // when the sections are shown.
            holder.tv_get_box_number.setText(item.getBox_unit_price());
            holder.tv_get_unit_number.setText(item.getSku_unit_price());

            // Visibility is set in both branches so a recycled row never keeps the previous state.
            if (is_vaild.equals("0") && status == 0) {
                holder.tv_status_check.setVisibility(View.VISIBLE);
            } else {
                holder.tv_status_check.setVisibility(View.GONE);
            }
            holder.tv_total_amount.setText("￥" + FmtMicrometer.fmtPriceTwoDecimal(item.getCount_price()));
            holder.tv_goods_name.setText(item.getGoods_name());
            // The box section hides when the quantity is exactly the text "0.00" or when
            // box_unit_id parses to zero or less. Texts like "0" pass the text test. A non-integer
            // id throws NumberFormatException. Example: num "3.00" with id "12" shows the section.
            if (item.getBox_unit_num().equals("0.00") || Integer.parseInt(item.getBox_unit_id())<=0) {
                holder.ll_box.setVisibility(View.GONE);
            } else {
                holder.ll_box.setVisibility(View.VISIBLE);
                holder.tv_box_number.setText(FmtMicrometer.fmtPriceTwoDecimal(getItem(position).getBox_unit_num()));
                holder.tv_box_type.setText(getItem(position).getBox_unit_name());
                if (item.getBox_unit_num().equals("0.00")) {
                    holder.tv_get_box_number.setText(FmtMicrometer.fmtPriceTwoDecimal(item.getBox_unit_price()));
                } else {
                    holder.tv_get_box_number.setText(FmtMicrometer.fmtPriceTwoDecimal(item.getBox_unit_price()));
                }
                // The box line amount is unit price times quantity. For example, price "12.5" and
                // num "3.00" produce the string "37.5", which is passed to fmtPriceTwoDecimal.
                holder.tv_box_price.setText(FmtMicrometer.fmtPriceTwoDecimal((Double.valueOf(item.getBox_unit_price()) * Double.valueOf(item.getBox_unit_num())) + ""));
            }

            // The negated comparison hides the unit section for zero, negative and NaN quantities.
            // Only values above zero show it, and text that is not numeric throws.
            if (!(Float.valueOf(getItem(position).getSku_unit_num()) > 0f)) {
                holder.ll_unit.setVisibility(View.GONE);
            } else {
                holder.ll_unit.setVisibility(View.VISIBLE);
                holder.tv_unit_number.setText(FmtMicrometer.fmtPriceTwoDecimal(getItem(position).getSku_unit_num()));
                holder.tv_unit_type.setText(getItem(position).getSku_unit_name());
                if (item.getBox_sku_num().equals("0.00")) {
                    holder.tv_get_unit_number.setText(item.getSku_unit_price());
                } else {
                    holder.tv_get_unit_number.setText(item.getSku_unit_price());
                }
                // Same product rule for single units: price "2" times num "4" gives "8.0" for
                // formatting.
                holder.tv_sku_price.setText(FmtMicrometer.fmtPriceTwoDecimal((Double.valueOf(item.getSku_unit_price()) * Double.valueOf(item.getSku_unit_num())) + ""));
            }
            // The item is captured from this bind. A listener must be set before the button is
            // tapped.
            holder.tv_status_check.setOnClickListener(v -> {
                onClickListener.listener(item);
            });

        }
        return convertView;
    }


    /**
     * Replaces the list without notifyDataSetChanged, so the caller must redraw.
     */
    public void updateData(ArrayList<GoodsUnitModel> list) {
        this.list = list;
    }


    public static class ViewHolder {
        public TextView tv_goods_name;
        public TextView tv_ware_name;
        public TextView tv_goods_number;
        public TextView tv_box_type;
        public TextView tv_box_number;
        public TextView tv_get_box_number;
        public TextView tv_box_price;
        public TextView tv_unit_type;
        public TextView tv_unit_number;
        public TextView tv_get_unit_number;
        public TextView tv_sku_price;
        public TextView tv_total_amount;
        public LinearLayout ll_box;
        public LinearLayout ll_unit;
        public TextView tv_status_check;
    }

    public interface OnClickListener {
        void listener(GoodsUnitModel item);
    }
}
