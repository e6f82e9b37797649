/*
 * A ListView adapter for procurement lines. Each row shows goods details, an optional box row,
 * editable box and unit quantity fields, and a check image. Text typed into the two quantity
 * fields is written straight into the row's DataBean through TextWatchers, so the bean list itself
 * holds the edited state, and getEditData returns that same list. Tapping the check image toggles
 * the bean's select flag, passes the bean to the callback set through setSelectProcurement, and
 * redraws the rows. That callback must be set before the first tap.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.extend.StringKtxKt;
import com.solrario.yunguo.modular_main.Model.ProcurementListModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 采购计划(采购单修改)ListView适配器
 */
public class ProcurementAddAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflate;
    private ArrayList<ProcurementListModel.DataBean> list;
    private HashMap<Integer, String> map = new HashMap<>();
    /**
     * Besides the views, the holder keeps the two TextWatchers currently attached to the row's
     * EditTexts, so the next bind of a recycled row can detach exactly those watchers.
     */
    public static class ViewHolder{
           public TextView tv_goods_name,tv_goods_type,tv_goods_number,tv_box_type,tv_get_box_number,tv_unit_type,tv_get_unit_number,tv_total_amount;
           public EditText tv_box_number,tv_unit_number;
           public LinearLayout ll_box,ll_unit;
           public ImageView iv_image;
           public TextWatcher boxWatcher,unitWatcher;
    }
    /**
     * After construction or setList this refers to the same list object as list, so the beans
     * edited by the watchers are what getEditData returns.
     */
    private ArrayList<ProcurementListModel.DataBean> edit_list;
    public ProcurementAddAdapter(Context context, ArrayList<ProcurementListModel.DataBean> list) {
        this.context = context;
        this.list = list;
        this.mInflate= LayoutInflater.from(context);
        edit_list=new ArrayList<>();
        // This assignment replaces the newly created empty list, so edit_list and list are one
        // object.
        edit_list=list;
    }
    /**
     * setList replaces the list; getEditData then returns the new list.
     */
    public void setList(ArrayList<ProcurementListModel.DataBean> list){
        // Passing null makes getCount return 0.
        this.list=list;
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
    public ProcurementListModel.DataBean getItem(int position) {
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
            convertView = mInflate.inflate(R.layout.item_add_procurement, null);
            holder=new ViewHolder();
            holder.tv_goods_name=convertView.findViewById(R.id.tv_goods_name);
            holder.tv_goods_type=convertView.findViewById(R.id.tv_goods_type);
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
            holder.iv_image=convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        // The old watchers are detached before any setText below. Otherwise, filling a recycled
        // row would fire the previous row's watchers and overwrite that other bean's quantities
        // with this row's text.
        holder.tv_box_number.removeTextChangedListener(holder.boxWatcher);
        holder.tv_unit_number.removeTextChangedListener(holder.unitWatcher);
        // The handlers below capture this bean, so each click and each edit always updates the
        // bean bound at this moment.
        ProcurementListModel.DataBean item=getItem(position);
        holder.tv_goods_name.setText(item.getGoods_name());
        holder.tv_goods_number.setText(item.getGoods_no());
        holder.tv_total_amount.setText(item.getCount_price());
        holder.tv_goods_type.setText(item.getCate_shop_name());

        // The box row is hidden by default and shown only when both the box unit id and the
        // quantity parse as nonzero. Values that do not parse count as zero.
        holder.ll_box.setVisibility(View.GONE);
        if (StringKtxKt.toDoubleSafely(item.getBox_unit_id())!=0&&StringKtxKt.toDoubleSafely(item.getBox_unit_num())!=0){
            holder.ll_box.setVisibility(View.VISIBLE);
            holder.tv_box_type.setText(item.getBox_unit_name());
            // The box quantity is written while no watcher is attached, so filling the row does
            // not write back into the bean.
            holder.tv_box_number.setText(item.getBox_unit_num());
            holder.tv_get_box_number.setText(item.getBox_cost_price());
        }
        // The unit fields are filled on every bind; this method never changes the unit row's
        // visibility.
        holder.tv_unit_type.setText(item.getSku_unit_name());
        holder.tv_unit_number.setText(item.getSku_unit_num());
        holder.tv_get_unit_number.setText(item.getSku_cost_price());
        // The check image reflects the bean's select flag, and it is redrawn after each toggle by
        // notifyDataSetChanged.
        if (item.isSelect()){
            holder.iv_image.setImageResource(R.mipmap.icon_checked_true);
        }else {
            holder.iv_image.setImageResource(R.mipmap.icon_checked_false);
        }
        // The click handler is replaced on every bind, so a recycled row toggles its current bean.
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isSelect()){
                    item.setSelect(false);
                }else {
                    item.setSelect(true);
                }
                // The callback receives the bean after its flag has flipped. A null callback
                // throws NullPointerException here.
                selectProcurement.select_procurement(item);
                notifyDataSetChanged();
            }
        });
        // Each bind removes the previous watchers from a recycled EditText before setting text,
        // then attaches watchers for this row's bean.
        holder.boxWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, including clearing the field to an empty string, is copied into
                // the bean as raw text without parsing. This watcher is attached even while the
                // box row is hidden.
                item.setBox_unit_num(s.toString());
            }
        };
        // The watcher is attached only after the row's text has been set, so only the user's edits
        // reach the bean.
        holder.tv_box_number.addTextChangedListener(holder.boxWatcher);
        holder.unitWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Like the box watcher, this copies the raw text, including an empty string, into
                // the bean's SKU quantity.
                item.setSku_unit_num(s.toString());
            }
        };
        // The watcher is attached after setText, so the initial fill does not trigger it.
        holder.tv_unit_number.addTextChangedListener(holder.unitWatcher);


        return convertView;
    }
    private selectProcurementData selectProcurement;

    public void setSelectProcurement(selectProcurementData selectProcurement) {
        this.selectProcurement = selectProcurement;
    }
    /**
     * Implemented by the screen that tracks selected procurement lines; it is called once per
     * check-image tap.
     */
    public interface selectProcurementData{
        void select_procurement(ProcurementListModel.DataBean item);
    }
    /**
     * Returns the live list rather than a copy, holding the beans with their typed quantities and
     * select flags.
     */
    public ArrayList<ProcurementListModel.DataBean> getEditData(){
        return edit_list;
    }
}
