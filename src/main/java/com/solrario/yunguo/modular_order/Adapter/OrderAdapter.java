/*
 * Binds a list of orders to rows of the order_view layout. getView recycles rows through a
 * ViewHolder kept in each row's tag. It then fills in the order number, the paid amount, the buyer
 * and shop, the creation time, and a state label. state() turns the order's numeric state, and for
 * state 1 its delivery type, into a Chinese label. All data comes from the list passed in, which
 * the adapter keeps as it is.
 */
package com.solrario.yunguo.modular_order.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.modular_order.Model.OrderDataModel;

import java.util.List;

/**
 * List adapter of the online orders (delivery and pickup): number, paid amount, time, buyer, shop
 * and the order's state.
 */
public class OrderAdapter extends BaseAdapter {

    /**
     * This is held by reference and not copied, so changes the caller makes to its list show up
     * after notifyDataSetChanged.
     */
    private final List<OrderDataModel> list;
    private final LayoutInflater mInflate;

    public OrderAdapter(Context context, List<OrderDataModel> list) {
        this.list = list;
        mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public OrderDataModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable once the list is reordered or items
        // are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle. The row is inflated with the parent
        // for its layout params but is not attached, because the list attaches rows itself.
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.order_view, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.orderNum = convertView.findViewById(R.id.orderNum);
            viewHolder.orderPrice = convertView.findViewById(R.id.orderPrice);
            viewHolder.orderState = convertView.findViewById(R.id.orderState);
            viewHolder.userName = convertView.findViewById(R.id.userName);
            viewHolder.date = convertView.findViewById(R.id.date);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row carries its holder in the tag, so the findViewById lookups happen
            // once per row and not on every bind.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderDataModel order = getItem(position);
        // Every field is set on each bind, because a recycled row still shows the previous order's
        // values.
        viewHolder.orderNum.setText("NO." + order.getOrder_id());
        viewHolder.orderPrice.setText(FmtMicrometer.fmtPriceTwoDecimal(order.getEnd_amount()));
        viewHolder.orderState.setText(state(order));
        // The buyer's nickname and the shop name share one view, separated by two spaces.
        viewHolder.userName.setText(order.getNick_name() + "  " + order.getShop_name());
        viewHolder.date.setText(order.getCreate_time());
        return convertView;
    }

    /**
     * Maps state 0 to awaiting payment, 2 to refunded, 4 to shipped and 8 to completed. For state
     * 1 the label depends on the delivery type: deliver type 2 gives 待核销, and any other type gives
     * 待发货.
     */
    private static String state(OrderDataModel order) {
        switch (order.getOrder_state()) {
            case 0:
                return "待付款";
            case 1:
                return order.getDeliver_type() == 2 ? "待核销" : "待发货";
            case 2:
                return "已退款";
            case 4:
                return "已发货";
            case 8:
                return "已完成";
            // Any other value, for example 3, shows an empty label instead of failing.
            default:
                return "";
        }
    }

    /**
     * Caches the row's five text views so that getView skips findViewById on reused rows. The
     * class is static, so it holds no reference to the adapter.
     */
    static class ViewHolder {
        TextView orderNum, orderPrice, orderState, userName, date;
    }
}
