/*
 * Binds OrderList goods lines to rows inflated from order_refund_goods_item, showing an image,
 * name, sale unit, a formatted amount, an unformatted unit price and the quantity. It uses the
 * same row recycling and default-image fallback as OrderDeliverAdapter. The nested ViewHolder is
 * cached as each row's tag, and the caller's list is read in place.
 */
package com.solrario.yunguo.modular_order.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.modular_order.Model.OrderInfoModel;

import java.util.ArrayList;

public class OrderRefundAdapter extends BaseAdapter
{

    private Context context;

    /**
     * Not copied, so changes made by its owner show up once the ListView is told to refresh.
     */
    private ArrayList<OrderInfoModel.OrderInfo.OrderList> list;

    private LayoutInflater mInflate;

    public OrderRefundAdapter(Context context, ArrayList<OrderInfoModel.OrderInfo.OrderList> list)
    {
        this.context    = context;
        this.list       = list;
        mInflate        = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public OrderInfoModel.OrderInfo.OrderList getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Position is used as the id, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        // Inflation and findViewById run only for new rows. A recycled row takes its holder from
        // the tag set below, so that tag must remain a ViewHolder.
        if (convertView == null)
        {
            convertView = mInflate.inflate(R.layout.order_refund_goods_item, null);
            viewHolder  = new ViewHolder();

            viewHolder.iv_goods        = (ImageView) convertView.findViewById(R.id.iv_goods);
            viewHolder.tv_goods_name   = (TextView) convertView.findViewById(R.id.tv_goods_name);
            viewHolder.tv_unit_number  = (TextView) convertView.findViewById(R.id.tv_unit_number);
            viewHolder.tv_money        = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tv_sale_price       = (TextView) convertView.findViewById(R.id.tv_sale_price);
            viewHolder.tv_order_num    = (TextView) convertView.findViewById(R.id.tv_order_num);

            convertView.setTag(viewHolder);
        }
        else
            viewHolder = (ViewHolder) convertView.getTag();

        // Null and empty URLs both fall back to the default icon, which error() also uses when a
        // remote load fails.
        if (getItem(position).getGoods_image() != null)
        {
            if (!getItem(position).getGoods_image().isEmpty())
                Picasso.with(context).load(getItem(position).getGoods_image()).error(R.mipmap.icon_default).into(viewHolder.iv_goods);
            else
                Picasso.with(context).load(R.mipmap.icon_default).error(R.mipmap.icon_default).into(viewHolder.iv_goods);
        }
        else
            Picasso.with(context).load(R.mipmap.icon_default).error(R.mipmap.icon_default).into(viewHolder.iv_goods);

        // The two price views below both read getSale_price. The first passes it through
        // fmtPriceTwoDecimal, and the second receives the raw string unchanged. The quantity is
        // formatted like a price and shown after an "x " prefix.
        viewHolder.tv_goods_name.setText(getItem(position).getGoods_name());
        viewHolder.tv_unit_number.setText(getItem(position).getSale_unit_name());

        //实付
        viewHolder.tv_money.setText(FmtMicrometer.fmtPriceTwoDecimal(getItem(position).getSale_price()));

        //原单价
        viewHolder.tv_sale_price.setText(getItem(position).getSale_price());

        //商品数量
        viewHolder.tv_order_num.setText("x "+ FmtMicrometer.fmtPriceTwoDecimal(getItem(position).getGoods_qty()));

        return convertView;
    }

    /**
     * Holds the six child views looked up once per inflated row. The private iv_goods is still
     * assignable from getView because the class is nested.
     */
    public static class ViewHolder
    {
        private ImageView iv_goods;

        public TextView tv_goods_name;
        public TextView tv_unit_number;
        public TextView tv_money;
        public TextView tv_order_num;
        public TextView tv_sale_price;

    }
}
