/*
 * Shows each GoodsUnitModel of a loss check as one row: warehouse, goods number and total, plus
 * optional box and unit sections. Each of those sections pairs a count with a price and their
 * product. The list, is_vaild and status are set from outside, and getView reads the two flags on
 * every bind, so a change to them appears only when rows are next bound. Rows reuse inflated views
 * through a ViewHolder kept in the view's tag. The check button passes its row's item to the
 * OnClickListener registered with setOnClickListener.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.text.TextWatcher;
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

public class LossCheckAdapter extends BaseAdapter {


    private Context context;
    private ArrayList<GoodsUnitModel> list;
    private LayoutInflater mInflate;
    private OnClickListener onClickListener;
    /**
     * Compared as text with "0". Together with status 0 it decides whether each row shows its
     * check button, and both defaults allow the button.
     */
    private String is_vaild="0";
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIs_vaild(String is_vaild) {
        this.is_vaild = is_vaild;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Keeps the given list itself, so later changes to it show once the adapter is notified. A
     * null list yields zero rows.
     */
    public LossCheckAdapter(Context context, ArrayList<GoodsUnitModel> list) {
        this.status=0;
        this.context = context;
        this.list = list;
        this.mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        ViewHolder viewHolder;
        // The holder caches every lookup on first inflation, so a recycled row skips findViewById
        // and only rebinds values.
        if (convertView==null){
            convertView=mInflate.inflate(R.layout.item_check_look_loss,null);
            viewHolder=new ViewHolder();
            viewHolder.tv_goods_name= (TextView) convertView.findViewById(R.id.tv_goods_name);
            viewHolder.tv_ware_name= (TextView) convertView.findViewById(R.id.tv_ware_name);
            viewHolder.tv_goods_number= (TextView) convertView.findViewById(R.id.tv_goods_number);
            viewHolder.tv_box_type= (TextView) convertView.findViewById(R.id.tv_box_type);
            viewHolder.tv_box_number= (TextView) convertView.findViewById(R.id.tv_box_number);
            viewHolder.tv_get_box_number= (TextView) convertView.findViewById(R.id.tv_get_box_numbers);
            viewHolder.tv_unit_type= (TextView) convertView.findViewById(R.id.tv_unit_type);
            viewHolder.tv_unit_number= (TextView) convertView.findViewById(R.id.tv_unit_number);
            viewHolder.tv_get_unit_number= (TextView) convertView.findViewById(R.id.tv_get_unit_numbers);
            viewHolder.tv_total_amount= (TextView) convertView.findViewById(R.id.tv_total_amount);
            //箱单位实收金额
            viewHolder.tv_get_box_price= (TextView) convertView.findViewById(R.id.tv_get_box_price);
            viewHolder.tv_get_sku_price= (TextView) convertView.findViewById(R.id.tv_get_sku_price);
            viewHolder.ll_box= (LinearLayout) convertView.findViewById(R.id.ll_boxs);
            viewHolder.ll_unit= (LinearLayout) convertView.findViewById(R.id.ll_units);
            viewHolder.tv_status_check= (TextView) convertView.findViewById(R.id.tv_status_check);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        final GoodsUnitModel item=getItem(position);
        if (item!=null){
            // The button is shown only when both flags are at their defaults. The click captures
            // this row's item, so a recycled view always reports the item it was last bound to.
            if (is_vaild.equals("0")&&status==0){
                viewHolder.tv_status_check.setVisibility(View.VISIBLE);
                viewHolder.tv_status_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickListener.listener(item);
                    }
                });
            }else {
                viewHolder.tv_status_check.setVisibility(View.GONE);
            }
            viewHolder.tv_ware_name.setText(item.getWarehouse_name());
            viewHolder.tv_goods_number.setText(item.getGoods_no());
            // Raw prices are written first. The box and unit sections below overwrite them when
            // they are shown, so a hidden section keeps the raw value.
            viewHolder.tv_get_box_number.setText(item.getBox_unit_price());
            viewHolder.tv_get_unit_number.setText(item.getSku_unit_price());
            // A TextWatcher kept as either view's tag is detached here, so it no longer reacts to
            // later text changes on this reused row.
            if (viewHolder.tv_get_unit_number.getTag() instanceof TextWatcher) {
                viewHolder.tv_get_unit_number.removeTextChangedListener((TextWatcher) viewHolder.tv_get_unit_number.getTag());
            }
            if (viewHolder.tv_get_box_number.getTag() instanceof TextWatcher) {
                viewHolder.tv_get_box_number.removeTextChangedListener((TextWatcher) viewHolder.tv_get_box_number.getTag());
            }
            viewHolder.tv_total_amount.setText("￥"+ FmtMicrometer.fmtMyriad(item.getCount_price()));
            viewHolder.tv_goods_name.setText(item.getGoods_name());
            // The box section hides when the box count is exactly the text "0.00" or the box unit
            // id parses to 0 or less. The id must be an integer string, since parseInt throws
            // otherwise. For example, count "3.00" with id "12" shows the section.
            if (item.getBox_unit_num().equals("0.00")||Integer.parseInt(item.getBox_unit_id())<=0) {
                viewHolder.ll_box.setVisibility(View.GONE);
            } else {
                viewHolder.ll_box.setVisibility(View.VISIBLE);
                viewHolder.tv_box_number.setText(FmtMicrometer.fmtPriceTwoDecimal(getItem(position).getBox_unit_num()));
                viewHolder.tv_box_type.setText(getItem(position).getBox_unit_name());
                if (item.getBox_unit_num().equals("0.00")){
                    viewHolder.tv_get_box_number.setText(FmtMicrometer.fmtPriceTwoDecimal(item.getBox_unit_price()));
                }else {
                    viewHolder.tv_get_box_number.setText(FmtMicrometer.fmtPriceTwoDecimal(item.getBox_unit_price()));
                }
                // The box amount is price times count in double arithmetic, turned into text
                // before formatting. Price "12.5" and count "2.00" give 25.0, which is passed on
                // as "25.0".
                viewHolder.tv_get_box_price.setText(FmtMicrometer.fmtPriceTwoDecimal(Double.valueOf(item.getBox_unit_price())*Double.valueOf(item.getBox_unit_num())+""));
            }
            // Written as not-greater-than-zero, so a count of zero, a negative count or NaN all
            // hide the unit section. Text that is not a number makes Float.valueOf throw.
            if (!(Float.valueOf(getItem(position).getSku_unit_num())>0)) {
                viewHolder.ll_unit.setVisibility(View.GONE);
            } else {
                viewHolder.ll_unit.setVisibility(View.VISIBLE);
                viewHolder.tv_unit_number.setText(FmtMicrometer.fmtPriceTwoDecimal(getItem(position).getSku_unit_num()));
                viewHolder.tv_unit_type.setText(getItem(position).getSku_unit_name());
                if (item.getBox_sku_num().equals("0.00")){
                    viewHolder.tv_get_unit_number.setText(item.getSku_unit_price());
                }else {
                    viewHolder.tv_get_unit_number.setText(item.getSku_unit_price());
                }
                // Same product as for boxes: price "4" and count "3" give "12.0" before
                // formatting.
                viewHolder.tv_get_sku_price.setText(FmtMicrometer.fmtPriceTwoDecimal(Double.valueOf(item.getSku_unit_price())*Double.valueOf(item.getSku_unit_num())+""));
            }
        }
        return convertView;
    }

    /**
     * Swaps in a new list reference and redraws; the old list is no longer read.
     */
    public void updateData(ArrayList<GoodsUnitModel> data) {
        this.list=data;
        this.notifyDataSetChanged();
    }

    /**
     * Receives the row item whose check button was tapped.
     */
    public interface OnClickListener {
        void listener(GoodsUnitModel item);
    }
    /**
     * Holds the row's views and is stored in the row's tag when the row is first inflated.
     */
    public static class ViewHolder {
        //商品名称
        public TextView tv_goods_name;
        //商品编号
        public TextView tv_goods_number;
        //仓库名称
        public TextView tv_ware_name;
        //箱数
        public TextView tv_box_number;
        //实收箱数
        public TextView tv_get_box_number;
        //箱单位名称
        public TextView tv_box_type;
        //实盘数
        public TextView tv_get_unit_number;
        //盘数量
        public TextView tv_unit_number;
        //实盘单位类型
        public TextView tv_unit_type;
        //总金额
        public TextView tv_total_amount;
        //盘点状态
        public TextView tv_status_check;
        //实收箱金额
        public TextView tv_get_box_price;
        //实收单位金额
        public TextView tv_get_sku_price;

        public LinearLayout ll_box;
        public LinearLayout ll_unit;

    }
}
