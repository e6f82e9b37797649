/*
 * Shows stock movement records from RecordQtyModel.DataBean in a ListView, one row per record.
 * Each row has an image, warehouse, source label, direction with origin bill id, box and base
 * quantities with prices, operator and time. getView inflates a row and caches its views in a
 * ViewHolder tag once, then binds the record at the position; setmList swaps the list and redraws.
 * The row total is computed here from the box and base quantities and their unit prices. The
 * op_type and bill_type codes map to fixed label texts.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.Model.RecordQtyModel;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class RecordQtyAdapter extends BaseAdapter {

    private Context mContext;

    private LayoutInflater mInflate;
    private ArrayList<RecordQtyModel.DataBean> mList;

    /**
     * Formats totals with at least one integer digit and exactly two decimals, rounding half-even
     * by default, e.g. 40.5 becomes "40.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public RecordQtyAdapter(ArrayList<RecordQtyModel.DataBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
        this.mInflate = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list by reference and redraws; a null list gives an empty view.
     */
    public void setmList(ArrayList<RecordQtyModel.DataBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public RecordQtyModel.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Looks up the views only for a newly inflated row; recycled rows read the holder back
        // from the tag.
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_record_qty_list, null);
            holder = new ViewHolder();
            holder.tv_goods_name = convertView.findViewById(R.id.tv_goods_name);
            holder.iv_image = convertView.findViewById(R.id.iv_image);
            holder.tv_ware_name = convertView.findViewById(R.id.tv_ware_name);
            holder.tv_ly = convertView.findViewById(R.id.tv_ly);
            holder.tv_op_type = convertView.findViewById(R.id.tv_op_type);
            holder.tv_box_num = convertView.findViewById(R.id.tv_box_num);
            holder.tv_sku_name = convertView.findViewById(R.id.tv_sku_name);
            holder.tv_sku_price = convertView.findViewById(R.id.tv_sku_price);
            holder.tv_sku_num = convertView.findViewById(R.id.tv_sku_num);
            holder.tv_sku_op_num = convertView.findViewById(R.id.tv_sku_op_num);
            holder.tv_price = convertView.findViewById(R.id.tv_price);
            holder.tv_op_person = convertView.findViewById(R.id.tv_op_person);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mList != null) {
            RecordQtyModel.DataBean dataBean = mList.get(position);
            if (dataBean != null) {

                // A null or empty image URL loads the default icon directly; a URL that fails to
                // load falls back to the same icon.
                if (dataBean.getImage_url() != null) {
                    if (!dataBean.getImage_url().isEmpty()) {
                        Picasso.with(mContext).load(dataBean.getImage_url()).placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default).fit().into(holder.iv_image);
                    } else {
                        Picasso.with(mContext).load(R.mipmap.icon_default).fit().into(holder.iv_image);
                    }
                } else {
                    Picasso.with(mContext).load(R.mipmap.icon_default).fit().into(holder.iv_image);
                }

                // Starts at 0.00, and both branches below overwrite it.
                String countPrice = "0.00";
                // A unit_id of "0" marks a record without a box unit: the box spec line is hidden
                // and only base units count toward the total.
                if (!dataBean.getUnit_id().equals("0")) {
                    holder.tv_box_num.setVisibility(View.VISIBLE);
                    holder.tv_box_num.setText(dataBean.getBox_sku_num() + dataBean.getSku_unit_name() + "/" + dataBean.getUnit_name());
                    // The total adds the box and base parts, e.g. 2 boxes × 18.00 + 3 units × 1.50
                    // = 36.00 + 4.50 = 40.50.
                    Double boxPrice = (Double.valueOf(dataBean.getUnit_num()) * Double.valueOf(dataBean.getUnit_price()));
                    Double skuPrice = Double.valueOf(dataBean.getSku_unit_num()) * Double.valueOf(dataBean.getSku_unit_price());
                    countPrice = df.format(boxPrice + skuPrice);
                } else {
                    Double skuPrice = Double.valueOf(dataBean.getSku_unit_num()) * Double.valueOf(dataBean.getSku_unit_price());
                    countPrice = df.format(skuPrice);
                    holder.tv_box_num.setVisibility(View.GONE);
                }

                holder.tv_price.setText(countPrice);

                holder.tv_goods_name.setText(dataBean.getGoods_name());

                holder.tv_ware_name.setText(dataBean.getWarehouse_name());

                // op_type picks the direction: "1" inbound, "2" outbound, "4" stock count. Within
                // inbound and outbound, bill_type picks the source label. The codes are compared
                // as exact strings.
                if (dataBean.getOp_type().equals("1")) {
                    switch (dataBean.getBill_type()) {
                        case "1":
                            holder.tv_ly.setText("采购入库");
                            break;
                        case "2":
                            holder.tv_ly.setText("退货入库");
                            break;
                        case "4":
                            holder.tv_ly.setText("调拨入库");
                            break;
                    }
                    // The direction label carries the origin bill id in parentheses, e.g. bill
                    // 1005 inbound reads 入库(1005).
                    holder.tv_op_type.setText("入库(" + dataBean.getOrgin_bill_id() + ")");
                } else if (dataBean.getOp_type().equals("2")) {
                    // Outbound bill types are the codes 1, 2, 4, 8 and 16, each mapped to its own
                    // label.
                    switch (dataBean.getBill_type()) {
                        case "1":
                            holder.tv_ly.setText("销售出库");
                            break;
                        case "2":
                            holder.tv_ly.setText("报损出库");
                            break;
                        case "4":
                            holder.tv_ly.setText("调拨出库");
                            break;
                        case "8":
                            holder.tv_ly.setText("批发出库");
                            break;
                        case "16":
                            holder.tv_ly.setText("退货出库");
                            break;
                    }
                    holder.tv_op_type.setText("出库(" + dataBean.getOrgin_bill_id() + ")");
                } else if (dataBean.getOp_type().equals("4")) {
                    holder.tv_ly.setText("盘点");
                    holder.tv_op_type.setText("盘点(" + dataBean.getOrgin_bill_id() + ")");
                }

                // Each quantity and its unit name are joined with no separator, box first and then
                // base units.
                holder.tv_sku_name.setText(dataBean.getUnit_num() + dataBean.getUnit_name());

                holder.tv_sku_num.setText(dataBean.getSku_unit_num() + dataBean.getSku_unit_name());

                holder.tv_sku_op_num.setText(dataBean.getSku_unit_price());

                holder.tv_sku_price.setText(dataBean.getUnit_price());

                holder.tv_op_person.setText(dataBean.getNick_name());

                holder.tv_time.setText(dataBean.getCreate_time());
            }
        }
        return convertView;
    }

    /**
     * Caches one row's views so getView skips findViewById on recycled rows.
     */
    public static class ViewHolder {

        public TextView tv_goods_name;
        public ImageView iv_image;

        public TextView tv_ware_name;
        public TextView tv_ly;
        public TextView tv_op_type;

        public TextView tv_box_num;

        public TextView tv_sku_name;
        public TextView tv_sku_price;

        public TextView tv_sku_num;
        public TextView tv_sku_op_num;

        public TextView tv_price;
        public TextView tv_op_person;

        public TextView tv_time;
    }
}
