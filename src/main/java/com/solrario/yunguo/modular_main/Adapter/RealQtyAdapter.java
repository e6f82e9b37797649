/*
 * Feeds a ListView of stock rows from RealQtyModel.DataBean in one of two layouts, chosen once by
 * the constructor's type. Type 1 shows a product with its image, base-unit quantity, unit cost and
 * total value, plus a box line when a box unit exists. Any other type shows a category summary
 * with id, name, quantity and stock value. getView inflates the matching layout only for a new row
 * and caches its views in a ViewHolder tag, then fills them from the item at the position.
 * setmList swaps the backing list and redraws.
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
import com.solrario.yunguo.modular_main.Model.RealQtyModel;

import java.util.ArrayList;

public class RealQtyAdapter extends BaseAdapter {

    private Context mContext;

    private LayoutInflater mInflate;
    private ArrayList<RealQtyModel.DataBean> mList;

    /**
     * Picks the layout for every row: 1 gives the product layout, anything else the category
     * layout. It is fixed at construction, so a recycled view always carries the holder fields
     * that getView later uses.
     */
    private int type = 1;


    public RealQtyAdapter(ArrayList<RealQtyModel.DataBean> mList, Context mContext, int type) {
        this.mList = mList;
        this.mContext = mContext;
        this.mInflate = LayoutInflater.from(mContext);
        this.type = type;
    }

    /**
     * Keeps the caller's list by reference and redraws; a null list makes getCount return 0.
     */
    public void setmList(ArrayList<RealQtyModel.DataBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields an empty list view instead of an exception.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public RealQtyModel.DataBean getItem(int position) {
        // Expects a non-null list and a position below getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Views are looked up only when a row is first inflated; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            if (type == 1) {
                convertView = mInflate.inflate(R.layout.item_real_qty_list, null);
                holder.iv_goods = convertView.findViewById(R.id.iv_goods);
                holder.tv_goods_name = convertView.findViewById(R.id.tv_goods_name);
                holder.tv_total_amount = convertView.findViewById(R.id.tv_total_money);
                holder.tv_box_type = convertView.findViewById(R.id.tv_box_type);
                holder.tv_box_qty = convertView.findViewById(R.id.tv_box_qty);
                holder.tv_box_cb = convertView.findViewById(R.id.tv_box_cb);
                holder.tv_sku_type = convertView.findViewById(R.id.tv_sku_type);
                holder.tv_sku_qty = convertView.findViewById(R.id.tv_sku_qty);
                holder.tv_sku_cb = convertView.findViewById(R.id.tv_sku_cb);
                holder.tv_total_amount = convertView.findViewById(R.id.tv_total_money);
                holder.ll_boxs = convertView.findViewById(R.id.ll_boxs);
            } else {
                convertView = mInflate.inflate(R.layout.item_real_qty_list_type, null);
                holder.tv_type_id = convertView.findViewById(R.id.tv_type_id);
                holder.tv_goods_type = convertView.findViewById(R.id.tv_goods_type);
                holder.tv_qty = convertView.findViewById(R.id.tv_qty);
                holder.tv_money = convertView.findViewById(R.id.tv_money);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mList != null) {
            RealQtyModel.DataBean DataBean = mList.get(position);
            if (type == 1) {
                if (DataBean != null) {

                    // A null or empty image URL loads the default icon directly, so a recycled row
                    // does not keep the previous product's picture; a URL that fails to load falls
                    // back to the same icon.
                    if (DataBean.getGoods_image() != null) {
                        if (!DataBean.getGoods_image().isEmpty()) {
                            Picasso.with(mContext).load(DataBean.getGoods_image()).placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default).fit().into(holder.iv_goods);
                        } else {
                            Picasso.with(mContext).load(R.mipmap.icon_default).fit().into(holder.iv_goods);
                        }
                    } else {
                        Picasso.with(mContext).load(R.mipmap.icon_default).fit().into(holder.iv_goods);
                    }

                    //获取商品库存的基本件数
                    Double skuQty = Double.valueOf(DataBean.getGoods_qty());

                    // Hidden first so a row recycled from a boxed product shows no box line for a
                    // product without a box unit; only the end of the box branch makes it visible
                    // again.
                    holder.ll_boxs.setVisibility(View.GONE);

                    // Extra lines appended below the amount; stays empty for products without a
                    // box unit.
                    String ext = "";
                    if (DataBean.getBox_unit_name() != null) {

                        // Base units per box; both the box count and the box cost derive from it.
                        Double boxUnit = Double.valueOf(DataBean.getSku_unit_number());

                        holder.tv_box_type.setText(DataBean.getBox_unit_name());

                        ext += "\n规格：" + DataBean.getSku_unit_number() + DataBean.getSku_unit_name() + "/" + DataBean.getBox_unit_name();

                        if (skuQty == 0) {
                            holder.tv_box_qty.setText("0.00");
                            holder.tv_sku_qty.setText("0.00");
                        } else {
                            // Box count is base quantity divided by units per box, e.g. 30 / 12 =
                            // 2.5 before formatting.
                            Double boxs = skuQty / boxUnit;
                            String boxsStr = FmtMicrometer.fmtPriceTwoDecimal(boxs + "");
                            holder.tv_box_qty.setText(boxsStr);
                        }

                        String boxCostPrice = DataBean.getCost_price();
                        if (boxCostPrice == null || boxCostPrice.equals("")) {
                            boxCostPrice = "0.00";
                        }

                        // Box cost is units per box times unit cost, e.g. 12 × 1.50 = 18.00;
                        // an empty or null cost_price counts as 0.00 on this path.
                        Double boxTotal = boxUnit * Double.valueOf(boxCostPrice);

                        holder.tv_box_cb.setText(FmtMicrometer.fmtPriceTwoDecimal(boxTotal + ""));

                        holder.ll_boxs.setVisibility(View.VISIBLE);

                    }
                    // Set after the box branch, so this text replaces whatever that branch wrote
                    // into tv_sku_qty.
                    holder.tv_sku_qty.setText(skuQty + "");

                    holder.tv_goods_name.setText(DataBean.getGoods_name());

                    holder.tv_sku_type.setText(DataBean.getSku_unit_name());

                    // Unit cost falls back to 0.00 when cost_price is null or empty, the same rule
                    // the box branch uses.
                    String skuCostPrice = "0.00";
                    if (DataBean.getCost_price() != null && !DataBean.getCost_price().equals("")) {
                        skuCostPrice = DataBean.getCost_price();
                    }
                    holder.tv_sku_cb.setText(FmtMicrometer.fmtPriceTwoDecimal(skuCostPrice));

                    // Stock value is unit cost times base quantity, e.g. 1.50 × 30 = 45.0; the
                    // label comes first and the box spec line follows when ext is set.
                    Double total = Double.valueOf(skuCostPrice) * skuQty;
                    holder.tv_total_amount.setText("金额：" + FmtMicrometer.fmtPriceTwoDecimal(total + "") + ext);
                }
            } else {
                // Category rows show the raw id, name and quantity after their labels; only the
                // stock value goes through the price formatter.
                holder.tv_type_id.setText("分类ID：" + DataBean.getCate_shop_id());
                holder.tv_goods_type.setText("商品分类：" + DataBean.getCate_shop_name());
                holder.tv_qty.setText("库存(sku)：" + DataBean.getGoods_qty());
                holder.tv_money.setText("库存金额：" + FmtMicrometer.fmtPriceTwoDecimal(DataBean.getCount_price()));
            }
        }

        return convertView;
    }

    /**
     * Holds the views of both layouts; only the fields for the adapter's type are filled, and the
     * rest stay null.
     */
    public static class ViewHolder {

        public ImageView iv_goods;
        public TextView tv_goods_name;

        public TextView tv_type_id;
        public TextView tv_goods_type;
        public TextView tv_qty;
        public TextView tv_money;

        public TextView tv_box_type;
        public TextView tv_box_qty;
        public TextView tv_box_cb;

        public TextView tv_sku_type;
        public TextView tv_sku_qty;
        public TextView tv_sku_cb;

        public TextView tv_total_amount;

        public LinearLayout ll_boxs;
    }
}
