/*
 * Binds the goods lines of an outbound check to rows that show goods name, goods number, warehouse
 * and total, plus an optional box-unit section and an optional small-unit section. Each section is
 * shown only when its quantity is nonzero, and its subtotal is computed here as unit price times
 * quantity. A per-row check button appears only while the adapter-wide flags is_vaild is "0" and
 * status is 0. Tapping it passes that row's GoodsUnitModel to the registered OnClickListener. The
 * flags are plain fields set by setters, so a change takes effect on the next bind.
 */
package com.solrario.yunguo.modular_main.Adapter.ware.out;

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

public class OutCheckAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflate;
    private ArrayList<GoodsUnitModel> list;
    /**
     * is_vaild and status apply to every row at once. Their defaults, "0" and 0, mean the check
     * button is shown until a setter changes them.
     */
    private String is_vaild = "0";
    private int status = 0;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIs_vaild(String is_vaild) {
        this.is_vaild = is_vaild;
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    public OutCheckAdapter(Context context, ArrayList<GoodsUnitModel> list) {
        this.context = context;
        this.list = list;
        mInflate = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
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
        ViewHolder viewHolder = null;
        // Child views are inflated and cached only when no recycled row is handed in; otherwise
        // the holder stored in the view's tag is reused.
        if (view == null) {
            view = mInflate.inflate(R.layout.item_check_look_out, null);
            viewHolder = new ViewHolder();
            //商品信息
            viewHolder.tv_goods_name = view.findViewById(R.id.tv_goods_name);//商品名称
            viewHolder.tv_ware_name = view.findViewById(R.id.tv_ware_name);
            viewHolder.tv_goods_number = view.findViewById(R.id.tv_goods_number);//商品编码
            //箱规
            viewHolder.tv_box_type = view.findViewById(R.id.tv_box_type);//箱规单位
            viewHolder.tv_box_number = view.findViewById(R.id.tv_box_number);//箱单数量
            viewHolder.tv_get_box_number = view.findViewById(R.id.tv_get_box_numbers);//箱单单价
            viewHolder.tv_box_price = view.findViewById(R.id.tv_box_price);//箱规合计金额

            //下单单位
            viewHolder.tv_unit_type = view.findViewById(R.id.tv_unit_type);//小单位名称
            viewHolder.tv_unit_number = view.findViewById(R.id.tv_unit_number);//小单位数量
            viewHolder.tv_get_unit_number = view.findViewById(R.id.tv_get_unit_numbers);//小单位单价
            viewHolder.tv_total_amount = view.findViewById(R.id.tv_total_amount);//合计金额
            viewHolder.tv_sku_price = view.findViewById(R.id.tv_sku_price);//小单位合计金额
            viewHolder.ll_box = view.findViewById(R.id.ll_boxs);
            viewHolder.ll_unit = view.findViewById(R.id.ll_units);
            viewHolder.tv_status_check = view.findViewById(R.id.tv_status_check);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        GoodsUnitModel goodsUnitModel = getItem(i);
        if (goodsUnitModel != null) {
            // Visibility is set in both branches because a recycled row may arrive in the other
            // state. The click lambda captures this row's item, so a tap reports the item shown,
            // not an earlier one.
            if (is_vaild.equals("0")&&status==0) {
                viewHolder.tv_status_check.setVisibility(View.VISIBLE);
                viewHolder.tv_status_check.setOnClickListener(v -> {
                    onClickListener.listener(goodsUnitModel);
                });
            } else {
                viewHolder.tv_status_check.setVisibility(View.GONE);
            }
            viewHolder.tv_ware_name.setText(goodsUnitModel.getWarehouse_name());
            viewHolder.tv_goods_number.setText(goodsUnitModel.getGoods_no());
            // These raw price strings are written first. The box price is overwritten with a
            // formatted value when the box section is shown, while the small-unit price stays as
            // received.
            viewHolder.tv_get_box_number.setText(goodsUnitModel.getBox_unit_price());//箱单单价
            viewHolder.tv_get_unit_number.setText(goodsUnitModel.getSku_unit_price());//小单位单价
            viewHolder.tv_total_amount.setText("￥" + FmtMicrometer.fmtMyriad(goodsUnitModel.getCount_price()));//合计金额
            viewHolder.tv_goods_name.setText(goodsUnitModel.getGoods_name());
            // The box section is hidden when the quantity text equals "0.00" exactly or when
            // box_unit_id parses to zero or less. A quantity written as "0" passes the text test.
            // A box_unit_id that is not an integer string makes Integer.parseInt throw.
            if (goodsUnitModel.getBox_unit_num().equals("0.00")||Integer.parseInt(goodsUnitModel.getBox_unit_id())<=0) {
                viewHolder.ll_box.setVisibility(View.GONE);
            } else {
                viewHolder.ll_box.setVisibility(View.VISIBLE);
                viewHolder.tv_box_number.setText(FmtMicrometer.fmtPriceTwoDecimal(getItem(i).getBox_unit_num()));//箱单数量
                viewHolder.tv_box_type.setText(getItem(i).getBox_unit_name());//箱单位
                if (goodsUnitModel.getBox_unit_num().equals("0.00")) {
                    viewHolder.tv_get_box_number.setText(FmtMicrometer.fmtPriceTwoDecimal(goodsUnitModel.getBox_unit_price()));
                } else {
                    viewHolder.tv_get_box_number.setText(FmtMicrometer.fmtPriceTwoDecimal(goodsUnitModel.getBox_unit_price()));
                }
                // The subtotal is price times quantity as doubles, turned into text with + ""
                // before formatting. For example, price "12.5" and quantity "4" give 50.0, which
                // is passed on as "50.0".
                viewHolder.tv_box_price.setText(FmtMicrometer.fmtPriceTwoDecimal(Double.valueOf(goodsUnitModel.getBox_unit_price()) * Double.valueOf(goodsUnitModel.getBox_unit_num()) + ""));//箱单合计金额
            }
            // The negated comparison hides the small-unit section for zero, negative or NaN
            // quantities; only a value that parses above 0 shows it. A null or non-numeric string
            // makes Float.valueOf throw.
            if (!(Float.valueOf(getItem(i).getSku_unit_num()) > 0)) {
                viewHolder.ll_unit.setVisibility(View.GONE);
            } else {
                viewHolder.ll_unit.setVisibility(View.VISIBLE);
                viewHolder.tv_unit_number.setText(FmtMicrometer.fmtPriceTwoDecimal(getItem(i).getSku_unit_num()));
                viewHolder.tv_unit_type.setText(getItem(i).getSku_unit_name());
                if (goodsUnitModel.getBox_sku_num().equals("0.00")) {
                    viewHolder.tv_get_unit_number.setText(goodsUnitModel.getSku_unit_price());
                } else {
                    viewHolder.tv_get_unit_number.setText(goodsUnitModel.getSku_unit_price());
                }
                // This is the same product as the box subtotal: for example, "3.00" times "2"
                // gives 6.0, passed on as "6.0".
                viewHolder.tv_sku_price.setText(FmtMicrometer.fmtPriceTwoDecimal(Double.valueOf(goodsUnitModel.getSku_unit_price()) * Double.valueOf(goodsUnitModel.getSku_unit_num()) + ""));//小单位合计金额
            }
        }
        return view;
    }

    public static class ViewHolder {
        public TextView tv_goods_name, tv_goods_number, tv_sku_price;//商品名称
        public TextView tv_box_type, tv_box_number, tv_get_box_number, tv_box_price;//箱规单位
        public TextView tv_unit_type, tv_unit_number, tv_get_unit_number, tv_total_amount, tv_status_check;//下单单位
        public TextView tv_ware_name;
        public LinearLayout ll_box, ll_unit;
    }

    public interface OnClickListener {
        void listener(GoodsUnitModel goodsUnitModel);
    }

    /**
     * Replaces the list reference without calling notifyDataSetChanged, so rows already on screen
     * keep their old content until something else triggers a notify or a redraw.
     */
    public void updateData(ArrayList<GoodsUnitModel> list) {
        this.list = list;
    }
}
