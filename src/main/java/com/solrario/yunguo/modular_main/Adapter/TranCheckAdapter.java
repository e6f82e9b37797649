/*
 * Binds each goods line of a stock transfer, held as a GoodsUnitModel, into an
 * item_check_look_tran row for a list view. getView inflates a row or reuses a recycled one
 * through the ViewHolder tag, fills in warehouse, price and stock text, and then shows or hides
 * the box-unit and single-unit sections from the line's own numbers. The caller's is_vaild and
 * status settings decide whether the stock line and the check button appear. A tap on that button
 * hands the row's model to the registered OnClickListener. The setters and updateData change state
 * without redrawing, so callers refresh the list themselves.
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

public class TranCheckAdapter extends BaseAdapter {
    private ArrayList<GoodsUnitModel> list;

    private Context context;
    private LayoutInflater mInflate;
    /**
     * Compared as text with "0" and "1". "0" allows the check button and the box-form stock line,
     * and "1" hides the stock line.
     */
    private String is_vaild = "0";//是否审核
    /**
     * Only read while is_vaild is "0": 0 shows the check button and any other value hides it.
     */
    private int status = 0;// 跟单据状态无关 自身是否审核

    private OnClickListener onClickListener;

    //设置监听并返回数据给调用类
    public interface OnClickListener {
        /**
         * Receives the model of the row whose check button was tapped.
         */
        void listener(GoodsUnitModel goodsUnitModel);
    }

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
     * The list is kept by reference, so later changes to it show up on the next redraw.
     */
    public TranCheckAdapter(Context context, ArrayList<GoodsUnitModel> list) {
        this.context = context;
        this.list = list;
        mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public GoodsUnitModel getItem(int position) {
        // Assumes a non-null list and a valid position. getView only calls this after its own null
        // check.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // Only new rows are inflated. The holder stored with setTag lets recycled rows skip
            // the findViewById lookups.
            view = mInflate.inflate(R.layout.item_check_look_tran, null);
            holder = new ViewHolder();

            holder.tv_goods_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_ware_name = (TextView)
                    view.findViewById(R.id.tv_title);
            holder.tv_out_ware = (TextView) view.findViewById(R.id.tv_out_ware);  //出库
            holder.tv_goods_number = (TextView) view.findViewById(R.id.tv_goods_number);
            holder.tv_box_type = (TextView) view.findViewById(R.id.tv_box_type);//箱单位
            holder.tv_box_number = (TextView) view.findViewById(R.id.tv_box_number);
            holder.tv_get_box_number = (TextView) view.findViewById(R.id.tv_get_box_numbers);
            holder.tv_unit_type = (TextView) view.findViewById(R.id.tv_unit_type);//普通单位
            holder.tv_unit_number = (TextView) view.findViewById(R.id.tv_unit_number);
            holder.tv_get_unit_number = (TextView) view.findViewById(R.id.tv_get_unit_numbers);
            holder.tv_total_amount = (TextView) view.findViewById(R.id.tv_total_amount);

            holder.tv_box_new_money = (TextView) view.findViewById(R.id.tv_box_new_money);
            holder.tv_sku_new_money = (TextView) view.findViewById(R.id.tv_sku_new_money);
            holder.tv_qty = (TextView) view.findViewById(R.id.tv_qty);
            holder.tv_box_total_money = (TextView) view.findViewById(R.id.tv_box_total_money);
            holder.tv_sku_total_money = (TextView) view.findViewById(R.id.tv_sku_total_money);

            holder.tv_status_check = (TextView) view.findViewById(R.id.tv_status_check);

            //箱单位
            holder.tv_box = (TextView) view.findViewById(R.id.tv_box);
            holder.ll_box = (LinearLayout) view.findViewById(R.id.ll_boxs);
            //普通单位
            holder.ll_unit = (LinearLayout) view.findViewById(R.id.ll_units);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // With a null list the recycled view is returned unchanged and keeps whatever it last
        // showed.
        if (list != null) {
            final GoodsUnitModel mDate = getItem(position);
            holder.tv_ware_name.setText(mDate.getTo_warehouse_name()); //进库
            holder.tv_out_ware.setText(mDate.getFrom_warehouse_name());  //出库
            holder.tv_goods_number.setText(mDate.getGoods_no());   //品牌款号
            holder.tv_get_box_number.setText(mDate.getBox_unit_price());   //箱价
            holder.tv_get_unit_number.setText(mDate.getSku_unit_price());   //pcs 或者g
            // The check button shows only when is_vaild is "0" and status is 0. Every other
            // combination sets it GONE, which also clears a visibility left over from a recycled
            // row.
            if (is_vaild.equals("0")) {//没审核
                //自身是否审核
                if (status == 0) {
                    //审核可见
                    holder.tv_status_check.setVisibility(View.VISIBLE);
                } else {
                    //审核不可见
                    holder.tv_status_check.setVisibility(View.GONE);
                }
            } else {//审核状态不可见
                //审核不可见
                holder.tv_status_check.setVisibility(View.GONE);
            }
            holder.tv_total_amount.setText("￥" + FmtMicrometer.fmtPriceTwoDecimal(list.get(position).getCount_price()));
            holder.tv_goods_name.setText(list.get(position).getGoods_name());
            // Any is_vaild other than "1" shows the stock line. The box branch below may replace
            // its text with the box form.
            if (is_vaild.equals("1")) {
                holder.tv_qty.setVisibility(View.GONE);
            } else {
                holder.tv_qty.setVisibility(View.VISIBLE);
                holder.tv_qty.setText("库存：" + list.get(position).getGoods_qty() + list.get(position).getSku_unit_name());//存库
            }
            // The test is textual, so only the exact string "0.00" hides the section and "0" would
            // not. box_unit_id must parse as an int, or Integer.parseInt throws
            // NumberFormatException and the row cannot be drawn.
            if (mDate.getBox_unit_num().equals("0.00") || Integer.parseInt(mDate.getBox_unit_id()) <= 0) {//箱包
                holder.ll_box.setVisibility(View.GONE);
                holder.tv_box.setVisibility(View.GONE);
            } else {//不为空
                holder.ll_box.setVisibility(View.VISIBLE);
                holder.tv_box.setVisibility(View.VISIBLE);
                // Stock in boxes is goods_qty divided by box_sku_num. For example, 30 pieces at 12
                // per box give 2.5, which is passed on as "2.5". A box size of "0" gives Infinity
                // under double division instead of an exception.
                String box_qty = FmtMicrometer.fmtPriceTwoDecimal(Double.valueOf(Double.valueOf(mDate.getGoods_qty()) / Double.valueOf(mDate.getBox_sku_num()))+"");
                holder.tv_box.setText("规格：" + mDate.getBox_sku_num() + mDate.getSku_unit_name() + "/" + mDate.getBox_unit_name());
                if (is_vaild.equals("0")) {
                    // Shows both counts: the formatted box count with the box unit name, then "="
                    // and the raw goods_qty with the single unit name.
                    holder.tv_qty.setText("库存：" + box_qty + mDate.getBox_unit_name() + "=" + mDate.getGoods_qty() + mDate.getSku_unit_name());//存库
                }
                // The new box price prefers box_cost_price and falls back to box_unit_price when
                // the cost is null or empty.
                if (mDate.getBox_cost_price() != null && !"".equals(mDate.getBox_cost_price())) {
                    holder.tv_box_new_money.setText(mDate.getBox_cost_price());
                } else {
                    holder.tv_box_new_money.setText(mDate.getBox_unit_price());
                }
                // The box subtotal is box_unit_num times box_unit_price, so 3 boxes at 10.5 give
                // 31.5. Both strings must parse as doubles, or Double.valueOf throws
                // NumberFormatException.
                holder.tv_box_total_money.setText(FmtMicrometer.fmtPriceTwoDecimal((Double.valueOf(mDate.getBox_unit_num()) * Double.valueOf(mDate.getBox_unit_price())) + ""));
                holder.tv_box_number.setText(FmtMicrometer.fmtPriceTwoDecimal(getItem(position).getBox_unit_num()));
                holder.tv_box_type.setText(getItem(position).getBox_unit_name());
                if (mDate.getBox_unit_num().equals("0.00")) {
                    holder.tv_get_box_number.setText(FmtMicrometer.fmtPriceTwoDecimal(mDate.getBox_unit_price()));//箱单位
                } else {
                    holder.tv_get_box_number.setText(FmtMicrometer.fmtPriceTwoDecimal(mDate.getBox_unit_price()));//箱单位
                }
            }
            // The single-unit section shows only for a positive sku_unit_num. A count of zero or
            // below hides it.
            if (Float.valueOf(getItem(position).getSku_unit_num()) > 0) {//普通单位
                holder.ll_unit.setVisibility(View.VISIBLE);
                // Uses the same fallback as the box price: sku_cost_price if present, otherwise
                // sku_unit_price.
                if (mDate.getSku_cost_price() != null && !"".equals(mDate.getSku_cost_price())) {
                    holder.tv_sku_new_money.setText(mDate.getSku_cost_price());
                } else {
                    holder.tv_sku_new_money.setText(mDate.getSku_unit_price());
                }
                // The unit subtotal is sku_unit_num times sku_unit_price, so 4 units at 2.5 give
                // 10.0.
                holder.tv_sku_total_money.setText(FmtMicrometer.fmtPriceTwoDecimal((Double.valueOf(mDate.getSku_unit_num()) * Double.valueOf(mDate.getSku_unit_price())) + ""));
                holder.tv_unit_number.setText(FmtMicrometer.fmtPriceTwoDecimal(getItem(position).getSku_unit_num()));
                holder.tv_unit_type.setText(getItem(position).getSku_unit_name());
                if (mDate.getBox_sku_num().equals("0.00")) {
                    holder.tv_get_unit_number.setText(mDate.getSku_unit_price());//普通单位
                } else {
                    holder.tv_get_unit_number.setText(mDate.getSku_unit_price());//普通单位
                }
            } else {
                holder.ll_unit.setVisibility(View.GONE);
            }
            // The listener is rebound on every getView, so a recycled button reports the model of
            // the row it now shows. setOnClickListener must have been called first, or the tap
            // throws a NullPointerException.
            holder.tv_status_check.setOnClickListener(v -> {
                onClickListener.listener(mDate);
            });
        }

        return view;
    }

    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so the caller must call it
     * for the list to redraw.
     */
    public void updateData(ArrayList<GoodsUnitModel> list) {
        this.list = list;
    }

    /**
     * Caches the row's child views so recycled rows can be refilled without new lookups.
     */
    public static class ViewHolder {

        public TextView tv_goods_name;//商品名称

        public TextView tv_ware_name;//进库仓库
        public TextView tv_out_ware;//出库仓库
        //箱单位
        public TextView tv_box_type;
        public TextView tv_box_number;
        public TextView tv_get_box_number;
        //普通单位
        public TextView tv_unit_type;
        public TextView tv_unit_number;
        public TextView tv_get_unit_number;
        //品牌款号
        public TextView tv_goods_number;

        //合计金额
        public TextView tv_total_amount;


        public TextView tv_box_new_money;  //新箱价
        public TextView tv_sku_new_money;   //新普通单价

        //总计新价
        public TextView tv_box_total_money;
        public TextView tv_sku_total_money;

        //在售库存
        public TextView tv_qty;


        //审核
        public TextView tv_status_check;

        //箱单位规格
        public TextView tv_box;
        public LinearLayout ll_unit, ll_box;


    }
}
