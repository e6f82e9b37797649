/*
 * Lists the goods picked for a transfer in income_goods_list rows. Each row shows the image, name
 * and stock, plus the box and single-unit quantities and prices taken from its GoodsUnitModel. A
 * row's delete area removes that item from the shared list, redraws, and passes the shortened list
 * to the registered onClickListener so the owner can react. Sections are first reset to a default
 * visibility and then shown from the item's numbers, which keeps recycled rows from showing a
 * previous item's layout.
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

public class TransfersGoodsListAdapter extends BaseAdapter {
    private Context context;
    private onClickListener listener;
    /**
     * Kept by reference and edited in place by deletes, so the caller's list loses the same items.
     */
    private ArrayList<GoodsUnitModel> mlist;
    private LayoutInflater mInflate;

    public interface onClickListener {
        /**
         * Called after a delete, with the list that now lacks the removed item.
         */
        void clickListener(ArrayList<GoodsUnitModel> mlist);
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    public TransfersGoodsListAdapter(Context context, ArrayList<GoodsUnitModel> mlist) {
        this.context = context;
        this.mlist = mlist;
        mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must not be null, since there is no null guard here.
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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = mInflate.inflate(R.layout.income_goods_list, null);
            holder = new ViewHolder();
            holder.iv_goods = (ImageView) view.findViewById(R.id.iv_goods);
            holder.tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
            holder.tv_box_number = (TextView) view.findViewById(R.id.tv_box_number);
            holder.tv_unit_number = (TextView) view.findViewById(R.id.tv_unit_number);
            holder.tv_unit_name = (TextView) view.findViewById(R.id.tv_unit_name);
            holder.tv_box_unit_name = (TextView) view.findViewById(R.id.tv_box_unit_name);
            holder.tv_goods_qty = (TextView) view.findViewById(R.id.tv_goods_qty);//库存

            holder.tv_box_price = (TextView) view.findViewById(R.id.tv_box_price);
            holder.tv_sku_price = (TextView) view.findViewById(R.id.tv_sku_price);

            holder.ll_delete = (LinearLayout) view.findViewById(R.id.ll_delete);
            holder.ll_box_unit = (LinearLayout) view.findViewById(R.id.ll_box_unit);
            holder.ll_sku_layout = (LinearLayout) view.findViewById(R.id.ll_sku_layout);
            holder.ll_kc = (LinearLayout) view.findViewById(R.id.ll_kc);

            holder.tv_qty = (TextView) view.findViewById(R.id.tv_qty);
            holder.tv_box = (TextView) view.findViewById(R.id.tv_box);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //删除
        holder.ll_delete.setOnClickListener(v -> {
            // Removes by the position captured at bind time. notifyDataSetChanged then rebinds
            // every row, so each delete button gets its new position before the next tap.
            // setListener must have been called, or the callback throws a NullPointerException
            // after the item is already removed.
            mlist.remove(position);
            notifyDataSetChanged();
            listener.clickListener(mlist);
        });
        final GoodsUnitModel mDate = mlist.get(position);
        // A null or empty image address loads the default icon instead, so a recycled ImageView
        // never keeps the previous item's picture.
        if (mDate.getGoods_image() != null) {
            if (!mDate.getGoods_image().isEmpty()) {
                Picasso.with(context)
                        .load(mDate.getGoods_image())
                        .placeholder(R.mipmap.icon_default)
                        .error(R.mipmap.icon_default)
                        .fit()
                        .into(holder.iv_goods);
            } else {
                Picasso.with(context).load(R.mipmap.icon_default).fit().into(holder.iv_goods);
            }
        } else {
            Picasso.with(context).load(R.mipmap.icon_default).fit().into(holder.iv_goods);
        }
        holder.tv_goods_name.setText(mlist.get(position).getGoods_name());
        // Hidden first and shown again only in the box branch, so a recycled row cannot keep an
        // old item's box section.
        holder.ll_box_unit.setVisibility(View.GONE);
        holder.ll_kc.setVisibility(View.VISIBLE);
        //装箱单位数
        if (Double.valueOf(mDate.getBox_unit_id()) > 0) {
            holder.ll_box_unit.setVisibility(View.VISIBLE);
            holder.tv_box.setVisibility(View.VISIBLE);
            holder.tv_box_number.setText(mDate.getBox_unit_num());
            holder.tv_box_unit_name.setText(mDate.getBox_unit_name());
            holder.tv_box_price.setText(FmtMicrometer.fmtPriceTwoDecimal(mDate.getBox_unit_price()));
            //箱数
            String box_qty = FmtMicrometer.fmtPriceTwoDecimal(Double.valueOf(Double.valueOf(mDate.getGoods_qty()) / Double.valueOf(mDate.getBox_sku_num()))+"");
            holder.tv_box.setText("规格：" + mDate.getBox_sku_num() + mDate.getSku_unit_name() + "/" + mDate.getBox_unit_name());
            holder.tv_qty.setText("库存：" + box_qty + mDate.getBox_unit_name() + "=" + mDate.getGoods_qty() + mDate.getSku_unit_name());//存库
        } else {
            holder.tv_qty.setText("库存：" + mDate.getGoods_qty() + mDate.getSku_unit_name());//存库
            // tv_box is hidden here and made visible again in the box branch for recycled rows.
            holder.tv_box.setVisibility(View.GONE);
        }
        // Reset the same way as the box section. It is shown below for any nonzero sku_unit_num,
        // negative counts included.
        holder.ll_sku_layout.setVisibility(View.GONE);
        //普通单位
        if (Double.valueOf(mDate.getSku_unit_num()) != 0) {
            holder.ll_sku_layout.setVisibility(View.VISIBLE);
            holder.tv_unit_number.setText(mDate.getSku_unit_num());
            holder.tv_sku_price.setText(FmtMicrometer.fmtPriceTwoDecimal(mDate.getSku_unit_price()));
        }
        //单位
        holder.tv_unit_name.setText(mDate.getSku_unit_name());


        return view;
    }

    public static class ViewHolder {

        public ImageView iv_goods;   //图片
        public TextView tv_goods_name;   //商品名称

        public TextView tv_box_number; //箱单位
        public TextView tv_unit_number; //普通单位

        public TextView tv_unit_name;   //单位

        public TextView tv_box_unit_name;

        public TextView tv_goods_qty; //库存


        public TextView tv_sku_price, tv_box_price;//单价

        public LinearLayout ll_delete, ll_box_unit, ll_sku_layout;//删除按钮

        public TextView tv_qty, tv_box;
        public LinearLayout ll_kc;

    }
}
