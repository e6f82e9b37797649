/*
 * A ListView adapter that displays stock-in lines (GoodsUnitModel) as read-only rows: warehouse,
 * goods number, name, a total prefixed with ￥ and formatted by FmtMicrometer.fmtMyriad, and box
 * and unit rows whose visibility depends on their quantities. Rows are recycled through a
 * ViewHolder stored as the view tag. edit_list always refers to the same list as list, so
 * getEditData returns the list currently shown.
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
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 入库单修改ListView适配器
 */
public class PutInEditAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflate;
    private ArrayList<GoodsUnitModel> list;
    private HashMap<Integer, String> map = new HashMap<>();
    public static class ViewHolder{
           public TextView tv_goods_name,tv_ware_name,tv_goods_number,tv_box_type,tv_get_box_number,tv_unit_type,tv_get_unit_number,tv_total_amount;
           public TextView tv_box_number,tv_unit_number;
           public LinearLayout ll_box,ll_unit;
    }
    /**
     * This is assigned the shown list in the constructor and in setList, so it is never a separate
     * copy.
     */
    private ArrayList<GoodsUnitModel> edit_list;
    public PutInEditAdapter(Context context, ArrayList<GoodsUnitModel> list) {
        this.context = context;
        this.list = list;
        this.mInflate= LayoutInflater.from(context);
        edit_list=new ArrayList<>();
        edit_list=list;
    }

    public void setList(ArrayList<GoodsUnitModel> list){
        this.list=list;
        edit_list=new ArrayList<>();
        // The new empty list is immediately replaced, leaving edit_list and list as the same
        // object.
        edit_list=list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null list shows no rows.
        if (list==null){
            return 0;
        }else {
            return list.size();
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_edit_income, null);
            holder=new ViewHolder();
            holder.tv_goods_name=convertView.findViewById(R.id.tv_goods_name);
            holder.tv_ware_name=convertView.findViewById(R.id.tv_ware_name);
            holder.tv_goods_number=convertView.findViewById(R.id.tv_goods_number);
            holder.tv_box_type=convertView.findViewById(R.id.tv_box_type);
            holder.tv_box_number=convertView.findViewById(R.id.tv_box_number);
            holder.tv_get_box_number=convertView.findViewById(R.id.tv_get_box_numbers);
            holder.tv_unit_type=convertView.findViewById(R.id.tv_unit_type);
            holder.tv_unit_number=convertView.findViewById(R.id.tv_unit_number);
            holder.tv_get_unit_number=convertView.findViewById(R.id.tv_get_unit_numbers);
            holder.tv_total_amount=convertView.findViewById(R.id.tv_total_amount);
            holder.ll_box=convertView.findViewById(R.id.ll_boxs);
            holder.ll_unit=convertView.findViewById(R.id.ll_units);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        GoodsUnitModel item=getItem(position);
        holder.tv_ware_name.setText(item.getWarehouse_name());
        holder.tv_goods_number.setText(item.getGoods_no());
        // The prices are set unformatted first; the box and unit branches below may overwrite
        // them.
        holder.tv_get_box_number.setText(item.getBox_unit_price());
        holder.tv_get_unit_number.setText(item.getSku_unit_price());
        holder.tv_total_amount.setText("￥"+FmtMicrometer.fmtMyriad(item.getCount_price()));
        holder.tv_goods_name.setText(item.getGoods_name());
        // The box row shows only when the quantity text is not exactly "0.00" and the box unit id
        // parses as an int above 0. Because the check is textual, "0.00" with id "3" hides the row
        // while "0" with id "3" shows it. A non-integer id such as "" throws
        // NumberFormatException.
        if (!item.getBox_unit_num().equals("0.00")&&Integer.parseInt(item.getBox_unit_id())>0){
            holder.ll_box.setVisibility(View.VISIBLE);
            holder.tv_box_number.setText(FmtMicrometer.fmtPriceTwoDecimal(getItem(position).getBox_unit_num()));
            holder.tv_box_type.setText(getItem(position).getBox_unit_name());
            // Both branches display the box price through fmtPriceTwoDecimal, read from edit_list,
            // which is the same list as list.
            if (edit_list.get(position).getBox_unit_num().equals("0.00")){
                holder.tv_get_box_number.setText(FmtMicrometer.fmtPriceTwoDecimal(edit_list.get(position).getBox_unit_price()));
            }else {
                holder.tv_get_box_number.setText(FmtMicrometer.fmtPriceTwoDecimal(edit_list.get(position).getBox_unit_price()));
            }
        }else {
            holder.ll_box.setVisibility(View.GONE);
        }
        // The unit row shows when the SKU quantity parses as a float above 0, for example "1.5"
        // shows and "0.00" hides. A non-numeric value throws NumberFormatException.
        if (Float.valueOf(getItem(position).getSku_unit_num())>0){
            holder.ll_unit.setVisibility(View.VISIBLE);
            holder.tv_unit_number.setText(FmtMicrometer.fmtPriceTwoDecimal(getItem(position).getSku_unit_num()));
            holder.tv_unit_type.setText(item.getSku_unit_name());
            // Both branches show sku_unit_price unformatted, the same text set earlier in this
            // method.
            if (item.getBox_sku_num().equals("0.00")){
                holder.tv_get_unit_number.setText(item.getSku_unit_price());
            }else {
                holder.tv_get_unit_number.setText(item.getSku_unit_price());
            }
        }else {
            holder.ll_unit.setVisibility(View.GONE);
        }


        return convertView;
    }
    /**
     * Returns the same list the adapter displays, not a copy.
     */
    public ArrayList<GoodsUnitModel> getEditData(){
        return edit_list;
    }
}
