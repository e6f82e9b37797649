/*
 * Feeds a ListView with stock-take goods rows held as GoodsUnitModel and works out, on each bind,
 * the difference between the counted amounts and the recorded quantity. getView splits goods_qty
 * into whole boxes and leftover single units and writes both back into the model as box_unit_num
 * and sku_unit_num. It then reads them again, together with inven_box_num, inven_sku_num and the
 * unit prices, to get the tv_yk_num and tv_yk_money values, so every model bound at least once
 * carries that split for the caller. A tap on a row's delete area removes that model, refreshes
 * the rows and passes the list to the registered onClickListener.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel;

import java.util.ArrayList;

public class CheckTakeStockGoodsListAdapter extends BaseAdapter{
    private ArrayList<GoodsUnitModel> mlist;
    private Context context;
    private LayoutInflater mInflate;

    public interface onClickListener{
        void clickListener(ArrayList<GoodsUnitModel> list);
    }

    private onClickListener listener;

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    public CheckTakeStockGoodsListAdapter(Context context, ArrayList<GoodsUnitModel> list) {
        this.context = context;
        mlist = list;
        mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // mlist must be non-null; it is the caller's list, and deletions remove items from it
        // directly.
        return mlist.size();
    }

    @Override
    public GoodsUnitModel getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_take_stock_add, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_goods = convertView.findViewById(R.id.iv_goods);
            viewHolder.tv_goods_name = convertView.findViewById(R.id.tv_goods_name);
            viewHolder.tv_box_number = convertView.findViewById(R.id.tv_box_number);
            viewHolder.tv_unit_number = convertView.findViewById(R.id.tv_unit_number);
            viewHolder.tv_unit_name = convertView.findViewById(R.id.tv_unit_name);
            viewHolder.tv_box_unit_name = convertView.findViewById(R.id.tv_box_unit_name);
            viewHolder.tv_box_price = convertView.findViewById(R.id.tv_box_price);
            viewHolder.tv_sku_price = convertView.findViewById(R.id.tv_sku_price);
            viewHolder.tv_box_sku_num = convertView.findViewById(R.id.tv_box_sku_num);
            viewHolder.tv_box_qty = convertView.findViewById(R.id.tv_box_qty);
            viewHolder.tv_sku_qty = convertView.findViewById(R.id.tv_sku_qty);
            viewHolder.tv_yk_num = convertView.findViewById(R.id.tv_yk_num);
            viewHolder.tv_yk_money = convertView.findViewById(R.id.tv_yk_money);
            viewHolder.tv_yk_yy = convertView.findViewById(R.id.tv_yk_yy);
            viewHolder.tv_yk_mark = convertView.findViewById(R.id.tv_yk_mark);
            viewHolder.ll_delete = convertView.findViewById(R.id.ll_delete);
            viewHolder.ll_box_unit = convertView.findViewById(R.id.ll_box_unit);
            viewHolder.ll_sku_layout = convertView.findViewById(R.id.ll_sku_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Set again on each bind so a recycled view deletes the row it shows; setListener must
        // have been called before the first tap.
        viewHolder.ll_delete.setOnClickListener(view -> {
            mlist.remove(position);
            notifyDataSetChanged();
            listener.clickListener(mlist);
        });

        GoodsUnitModel model = mlist.get(position);
        if (model.getGoods_image()!= null) {
            if (!model.getGoods_image().isEmpty()) {
                Picasso.with(context).load(model.getGoods_image()).placeholder(R.mipmap.icon_default)
                        .error(R.mipmap.icon_default).fit().into(viewHolder.iv_goods);
            }else {
                Picasso.with(context)
                        .load(R.mipmap.icon_default)
                        .fit()
                        .into(viewHolder.iv_goods);
            }
        }else {
            Picasso.with(context)
                    .load(R.mipmap.icon_default)
                    .fit()
                    .into(viewHolder.iv_goods);
        }


        viewHolder.tv_goods_name.setText(model.getGoods_name());
        viewHolder.tv_yk_mark.setText(model.getInven_result_remark());

        // inven_result_reason must be non-null; codes 0, 1 and 2 each set a fixed label, and any
        // other code leaves tv_yk_yy with whatever text the view already had.
        if (model.getInven_result_reason().equals("0")){
            viewHolder.tv_yk_yy.setText("盘盈原因:   无");
        }else if (model.getInven_result_reason().equals("1")){
            viewHolder.tv_yk_yy.setText("盘盈原因:   损耗");
        }else if (model.getInven_result_reason().equals("2")){
            viewHolder.tv_yk_yy.setText("盘盈原因:   调整");
        }

        // num and tv_box_qty1 carry the box part of the difference in units and in money; they
        // stay 0 when the item has no box unit.
        Double num = 0.0;
        Double tv_box_qty1 = 0.0;
        Double goods_qty = Double.valueOf(model.getGoods_qty());

        // Box parts are hidden first on every bind so recycled views show them only for items that
        // have a box unit.
        viewHolder.ll_box_unit.setVisibility(View.GONE);
        viewHolder.tv_box_sku_num.setVisibility(View.GONE);

        // box_unit_id must parse as an integer; any value above 0 means the item is counted by the
        // box as well as by the unit.
        if (Integer.parseInt(model.getBox_unit_id()) > 0) {

            viewHolder.ll_box_unit.setVisibility(View.VISIBLE);
            viewHolder.tv_box_sku_num.setVisibility(View.VISIBLE);
            viewHolder.tv_box_sku_num.setText("1"+model.getBox_unit_name()+"="+model.getBox_sku_num()+"/"+model.getSku_unit_name());
            Double box_sku_num = Double.valueOf(model.getBox_sku_num());
            // With goods_qty 0 the model's box_unit_num and sku_unit_num are not rewritten, so the
            // difference below uses whatever values the model already held.
            if (goods_qty == 0) {
                viewHolder.tv_box_qty.setText("0");
                viewHolder.tv_sku_qty.setText("0");
            } else {
                // Splits into whole boxes and leftover units, e.g. goods_qty 25 at 12 per box
                // gives sku_qty 25 % 12 = 1 and box_qty (25 - 1) / 12 = 2; a fractional 25.5 gives
                // 1.5 and 2.
                Double sku_qty = goods_qty % box_sku_num;
                Double box_qty = (goods_qty - sku_qty) / box_sku_num;
                viewHolder.tv_sku_qty.setText(FmtMicrometer.fmtPriceTwoDecimal(sku_qty + ""));
                viewHolder.tv_box_qty.setText(FmtMicrometer.fmtPriceTwoDecimal(box_qty + ""));
                // Written back so the difference lines below, which read box_unit_num and
                // sku_unit_num from the model, use this split.
                model.setBox_unit_num(FmtMicrometer.fmtPriceTwoDecimal(box_qty + ""));
                model.setSku_unit_num(FmtMicrometer.fmtPriceTwoDecimal(sku_qty + ""));
            }
            viewHolder.tv_box_price.setText(FmtMicrometer.fmtPriceTwoDecimal(model.getBox_unit_price()));
            viewHolder.tv_box_number.setText(model.getInven_box_num());
            viewHolder.tv_box_unit_name.setText(model.getBox_unit_name());
            // Box part of the difference in single units, e.g. inven_box_num 3, box_unit_num 2 and
            // 12 per box give (3 - 2) * 12 = 12; the money part multiplies the same box difference
            // by box_unit_price.
            num = ((Double.valueOf(model.getInven_box_num()) - Double.valueOf(model.getBox_unit_num())) * box_sku_num);
            tv_box_qty1 = Double.valueOf(( Double.valueOf(model.getInven_box_num()) - Double.valueOf(model.getBox_unit_num()) )*(Double.valueOf(model.getBox_unit_price())));
        } else {
            // Without a box unit all of goods_qty counts as single units and box_unit_num becomes
            // 0.00, so the difference is only inven_sku_num minus goods_qty.
            viewHolder.tv_sku_qty.setText(FmtMicrometer.fmtPriceTwoDecimal(goods_qty + ""));
            model.setSku_unit_num(FmtMicrometer.fmtPriceTwoDecimal(goods_qty + ""));
            model.setBox_unit_num("0.00");
        }

        // Total difference in single units, e.g. num 12 with inven_sku_num 4 and sku_unit_num 1
        // gives 12 + 3 = 15; the money line adds 3 * sku_unit_price to the box money, so all these
        // fields must be numeric strings.
        Double tv_yk_num = num+(Double.valueOf(model.getInven_sku_num()) - Double.valueOf(model.getSku_unit_num()));
        Double tv_yk_money = tv_box_qty1+((Double.valueOf(model.getInven_sku_num()) - Double.valueOf(model.getSku_unit_num()))*Double.valueOf(model.getSku_unit_price()));
        viewHolder.tv_yk_num.setText(FmtMicrometer.fmtPriceTwoDecimal(tv_yk_num+""));
        viewHolder.tv_yk_money.setText(FmtMicrometer.fmtPriceTwoDecimal(tv_yk_money+""));
        viewHolder.tv_unit_number.setText(model.getInven_sku_num());
        viewHolder.tv_sku_price.setText(FmtMicrometer.fmtPriceTwoDecimal(model.getSku_unit_price()));
        viewHolder.tv_unit_name.setText(model.getSku_unit_name());


        return convertView;
    }

    /**
     * Caches the row's child views in the view tag so a recycled view is rebound without
     * findViewById.
     */
    public static class ViewHolder {
        //声明组件
        public ImageView iv_goods;
        public TextView tv_goods_name;
        public TextView tv_box_number;
        public TextView tv_unit_number;
        public TextView tv_unit_name;
        public TextView tv_box_unit_name;
        public TextView tv_box_price;
        public TextView tv_sku_price;
        public TextView tv_box_sku_num;
        public TextView tv_box_qty;
        public TextView tv_sku_qty;
        public TextView tv_yk_num;
        public TextView tv_yk_money;
        public TextView tv_yk_yy;
        public TextView tv_yk_mark;
        public LinearLayout ll_box_unit;
        public LinearLayout ll_delete;
        public LinearLayout ll_sku_layout;


    }
}
