/*
 * Binds a list of OrderList goods lines to rows inflated from order_deliver_goods_item, filling
 * each row with an image, name, sale unit, two-decimal price and quantity. The adapter reads the
 * caller's list in place. getView reuses rows by caching their child views in the nested
 * ViewHolder, which is stored as each row's tag.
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

public class OrderDeliverAdapter extends BaseAdapter
{

    private Context context;

    /**
     * Held by reference, not copied, so additions or removals made by its owner appear once the
     * adapter is told the data changed.
     */
    private ArrayList<OrderInfoModel.OrderInfo.OrderList> list;

    private LayoutInflater mInflate;

    public OrderDeliverAdapter(Context context, ArrayList<OrderInfoModel.OrderInfo.OrderList> list)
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
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        // A null convertView means no row is available for reuse, so one is inflated and its child
        // lookups run once. A recycled row instead takes the holder saved in its tag and skips
        // findViewById.
        if (convertView == null)
        {
            convertView = mInflate.inflate(R.layout.order_deliver_goods_item, null);
            viewHolder  = new ViewHolder();

            viewHolder.iv_goods         = (ImageView) convertView.findViewById(R.id.iv_goods);
            viewHolder.tv_goods_name    = (TextView) convertView.findViewById(R.id.tv_goods_name);
            viewHolder.tv_unit_number   = (TextView) convertView.findViewById(R.id.tv_unit_number);
            viewHolder.tv_money         = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tv_order_num     = (TextView) convertView.findViewById(R.id.tv_order_num);

            convertView.setTag(viewHolder);
        }
        else
            viewHolder = (ViewHolder) convertView.getTag();

        // A null or empty image URL loads the default icon, and error() shows the same icon if a
        // URL fails to load. Loading into the holder's ImageView also replaces any request still
        // pending from that row's earlier position.
        if (getItem(position).getGoods_image() != null)
        {
            if (!getItem(position).getGoods_image().isEmpty())
                Picasso.with(context).load(getItem(position).getGoods_image()).error(R.mipmap.icon_default).into(viewHolder.iv_goods);
            else
                Picasso.with(context).load(R.mipmap.icon_default).error(R.mipmap.icon_default).into(viewHolder.iv_goods);
        }
        else
            Picasso.with(context).load(R.mipmap.icon_default).error(R.mipmap.icon_default).into(viewHolder.iv_goods);


        viewHolder.tv_goods_name.setText(getItem(position).getGoods_name());
        viewHolder.tv_unit_number.setText(getItem(position).getSale_unit_name());


        viewHolder.tv_money.setText(FmtMicrometer.fmtPriceTwoDecimal(getItem(position).getSale_price()));
        // The quantity string goes through the same price formatter as the amount and is shown
        // after an "x " prefix.
        viewHolder.tv_order_num.setText("x "+ FmtMicrometer.fmtPriceTwoDecimal(getItem(position).getGoods_qty()));

        return convertView;
    }

    /**
     * Its fields are set only in getView. The private iv_goods is still reachable there because
     * members of a nested class are visible to the enclosing class.
     */
    public static class ViewHolder
    {
        private ImageView iv_goods;

        public TextView tv_goods_name;
        public TextView tv_unit_number;
        public TextView tv_money;
        public TextView tv_order_num;

    }
}
