/*
 * Shows the goods lines of a stock count as list rows: warehouse, goods number, quantities, unit
 * prices, profit-or-loss amount, and its reason and remark. Rows with a positive box unit id also
 * show box quantities and the box-to-unit conversion; the other rows hide that part. A check
 * button on each row is visible only while is_vaild is "0" and status is 0, and a tap hands the
 * row's model to the OnClickListener. setList and updateData both swap the list and redraw, while
 * setStatus and setIs_vaild take effect only after the caller triggers a redraw.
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

public class TakeCheckAdapter extends BaseAdapter {

    public static class ViewHolder {
        public TextView tv_goods_name, tv_total_amount, tv_unit_number, tv_unit_type, tv_get_unit_number, tv_get_box_number, tv_box_number, tv_box_type, tv_goods_number, tv_box_sku_num;
        public LinearLayout ll_box,ll_unit;
        public TextView tv_loss_num,tv_loss_money,tv_pl_remark,tv_pl_cause,tv_ware_name,tv_box_qty,tv_sku_qty;
        public TextView tv_status_check;
    }

    private Context context;
    private ArrayList<GoodsUnitModel> list;
    private LayoutInflater mInflate;
    /**
     * A value of "0" together with status 0 shows the check button on each row. Both are the
     * defaults, so a fresh adapter shows it.
     */
    private String is_vaild = "0";
    private int status = 0;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIs_vaild(String is_vaild) {
        this.is_vaild = is_vaild;
    }

    public TakeCheckAdapter(Context context, ArrayList<GoodsUnitModel> list) {
        this.context = context;
        this.list = list;
        this.mInflate = LayoutInflater.from(context);
    }

    public void setList(ArrayList<GoodsUnitModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields no rows instead of failing on size().
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public GoodsUnitModel getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflate.inflate(R.layout.item_check_look_take, null);
            holder = new ViewHolder();
            holder.tv_goods_name = view.findViewById(R.id.tv_goods_name);
            holder.tv_ware_name = view.findViewById(R.id.tv_ware_name);
            holder.tv_goods_number = view.findViewById(R.id.tv_goods_number);
            holder.tv_box_type = view.findViewById(R.id.tv_box_type);
            holder.tv_box_number = view.findViewById(R.id.tv_box_number);
            holder.tv_get_box_number = view.findViewById(R.id.tv_get_box_numbers);
            holder.tv_unit_type = view.findViewById(R.id.tv_unit_type);
            holder.tv_unit_number = view.findViewById(R.id.tv_unit_number);
            holder.tv_get_unit_number = view.findViewById(R.id.tv_get_unit_numbers);
            holder.tv_total_amount = view.findViewById(R.id.tv_total_amount);
            holder.ll_box = view.findViewById(R.id.ll_boxs);
            holder.ll_unit = view.findViewById(R.id.ll_units);
            holder.tv_loss_num = view.findViewById(R.id.tv_loss_num);
            holder.tv_box_sku_num = view.findViewById(R.id.tv_box_sku_num);
            holder.tv_loss_money = view.findViewById(R.id.tv_loss_money);
            holder.tv_pl_cause = view.findViewById(R.id.tv_pl_cause);
            holder.tv_pl_remark = view.findViewById(R.id.tv_pl_remark);
            holder.tv_box_qty = view.findViewById(R.id.tv_box_qty);
            holder.tv_sku_qty = view.findViewById(R.id.tv_sku_qty);
            holder.tv_status_check = view.findViewById(R.id.tv_status_check);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Each view is set on every bind because the row may have been recycled from another goods
        // line.
        GoodsUnitModel model = getItem(i);
        if(model != null){
            if(is_vaild .equals("0") && status == 0){
                holder.tv_status_check.setVisibility(View.VISIBLE);
                // The listener is bound to the current model on each bind and reads
                // onClickListener at tap time, so that listener must be registered before a tap.
                holder.tv_status_check.setOnClickListener(v-> onClickListener.listener(model));
            }else{
                holder.tv_status_check.setVisibility(View.GONE);
            }
            holder.tv_ware_name.setText(model.getWarehouse_name());
            holder.tv_goods_number.setText(model.getGoods_no());
            // These two price fields first get the raw text. When a box unit is present, the box
            // price is replaced below by its two-decimal form.
            holder.tv_get_box_number.setText(model.getBox_unit_price());
            holder.tv_get_unit_number.setText(model.getSku_unit_price());
            holder.tv_loss_num.setText(model.getProfit_loss_num());
            // fmtPriceTwoDecimal formats the profit-or-loss amount to two decimals.
            holder.tv_loss_money.setText(FmtMicrometer.fmtPriceTwoDecimal(model.getProfit_loss_price()));
            String reason ;
            // Reason code "1" reads as wastage, "2" as adjustment, and any other value as none.
            if(model.getInven_result_reason().equals("1")){
                reason = "耗损";
            }else if(model.getInven_result_reason().equals("2")){
                reason = "调整";
            }else
                reason = "无";
            holder.tv_pl_cause.setText(reason);
            holder.tv_pl_remark.setText(model.getInven_result_remark());
            holder.tv_goods_name.setText(model.getGoods_name());
            // The box unit id is parsed as an integer. A positive id shows the box section, while
            // "0" or a negative id hides it.
            if(Integer.parseInt(model.getBox_unit_id()) > 0){
                holder.ll_box.setVisibility(View.VISIBLE);
                holder.tv_box_sku_num.setVisibility(View.VISIBLE);
                // With box unit "case", box_sku_num "12" and SKU unit "pc", this reads
                // "1case=12/pc".
                holder.tv_box_sku_num.setText("1"+model.getBox_unit_name()+"="+model.getBox_sku_num()+"/"+model.getSku_unit_name());
                holder.tv_box_number.setText(FmtMicrometer.fmtPriceTwoDecimal(getItem(i).getInven_box_num()));
                holder.tv_box_type.setText(getItem(i).getBox_unit_name());
                if(model.getInven_box_num().equals("0.00"))
                    holder.tv_get_box_number.setText(FmtMicrometer.fmtPriceTwoDecimal(model.getBox_unit_price()));
                else
                    holder.tv_get_box_number.setText(FmtMicrometer.fmtPriceTwoDecimal(model.getBox_unit_price()));
                // tv_box_qty takes box_unit_num, while tv_box_number above takes inven_box_num.
                holder.tv_box_qty.setText(FmtMicrometer.fmtPriceTwoDecimal(model.getBox_unit_num()));
            }else{
                // ll_box and tv_box_sku_num are hidden together, so a recycled row shows no box
                // part for an item without a box unit.
                holder.ll_box.setVisibility(View.GONE);
                holder.tv_box_sku_num.setVisibility(View.GONE);
            }
            holder.tv_sku_qty.setText(FmtMicrometer.fmtPriceTwoDecimal(model.getSku_unit_num()));
            holder.tv_unit_number.setText(FmtMicrometer.fmtPriceTwoDecimal(getItem(i).getInven_sku_num()));
            holder.tv_unit_type.setText(getItem(i).getSku_unit_name());
            // The SKU unit price is shown as received, without two-decimal formatting.
            if(model.getBox_sku_num().equals("0.00"))
                holder.tv_get_unit_number.setText(model.getSku_unit_price());
            else
                holder.tv_get_unit_number.setText(model.getSku_unit_price());
        }
        return view;
    }

    /**
     * Same effect as setList: swaps the list and redraws.
     */
    public void updateData(ArrayList<GoodsUnitModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives the model of the row whose check button was tapped.
     */
    public interface OnClickListener {
        void listener(GoodsUnitModel model);
    }
}
