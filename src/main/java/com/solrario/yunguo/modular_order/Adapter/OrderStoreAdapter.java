/*
 * Renders OrderDataModel records as rows of order_store_view. Each row shows the order number,
 * paid amount, creation time, a payment text built from the pay_type bit mask and a type label
 * taken from order_type. getView reuses rows through the nested ViewHolder kept as the row tag,
 * and the adapter reads the caller's list in place.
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

import java.util.ArrayList;

/**
 *  function: 适配器
 */
public class OrderStoreAdapter extends BaseAdapter
{

    private Context context;

    /**
     * Kept by reference, so the owner's edits appear after the adapter is notified of a data
     * change.
     */
    private ArrayList<OrderDataModel> list;

    private LayoutInflater mInflate;

    public OrderStoreAdapter(Context context, ArrayList<OrderDataModel> list)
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
    public OrderDataModel getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Position serves as the id, so ids are not stable across list edits.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        // Only new rows are inflated and searched with findViewById. Recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null)
        {
            convertView = mInflate.inflate(R.layout.order_store_view, null);
            viewHolder  = new ViewHolder();

            viewHolder.orderNum     = (TextView) convertView.findViewById(R.id.orderNum);
            viewHolder.orderPrice   = (TextView) convertView.findViewById(R.id.orderPrice);
            viewHolder.tv_payWay    = (TextView) convertView.findViewById(R.id.tv_payWay);
            viewHolder.order_type   = (TextView) convertView.findViewById(R.id.order_type);
            viewHolder.date         = (TextView) convertView.findViewById(R.id.date);

            convertView.setTag(viewHolder);
        }
        else
            viewHolder = (ViewHolder) convertView.getTag();

        // The payment text is rebuilt on every call: the label prefix first, then, in ascending
        // bit order from 0x01 to 0x2000, one name plus a "、" separator for each set bit. For
        // pay_type 5 (0x01 | 0x04), the builder ends with the first and third names, each followed
        // by "、". Bits above 0x2000 add nothing.
        StringBuilder stringBuffer = new StringBuilder();

        stringBuffer.append("支付方式: ");

        // Comparing the masked value with the mask is the same as testing that single bit, so the
        // checks are independent and several can match one order.
        if ((getItem(position).getPay_type() & 0x01) == 1) {
            stringBuffer.append("微信");
            stringBuffer.append("、");
        }

        if ((getItem(position).getPay_type() & 0x02) == 2) {
            stringBuffer.append("支付宝");
            stringBuffer.append("、");
        }

        if ((getItem(position).getPay_type() & 0x04) == 4) {
            stringBuffer.append("现金");
            stringBuffer.append("、");
        }

        if ((getItem(position).getPay_type() & 0x08) == 8) {
            stringBuffer.append("会员卡");
            stringBuffer.append("、");
        }

        if ((getItem(position).getPay_type() & 0x10) == 16) {
            stringBuffer.append("银行卡");
            stringBuffer.append("、");
        }

        if ((getItem(position).getPay_type() & 0x20) == 32) {
            stringBuffer.append("提前支付");
            stringBuffer.append("、");
        }

        if ((getItem(position).getPay_type() & 0x40) == 64) {
            stringBuffer.append("收钱吧");
            stringBuffer.append("、");
        }

        if ((getItem(position).getPay_type() & 0x80) == 128) {
            stringBuffer.append("自定义");
            stringBuffer.append("、");
        }

        if ((getItem(position).getPay_type() & 0x100) == 256) {
            stringBuffer.append("积分");
            stringBuffer.append("、");
        }

        if ((getItem(position).getPay_type() & 0x200) == 512) {
            stringBuffer.append("优惠券");
            stringBuffer.append("、");
        }

        if ((getItem(position).getPay_type() & 0x400) == 1024) {
            stringBuffer.append("挂帐");
            stringBuffer.append("、");
        }

        if ((getItem(position).getPay_type() & 0x800) == 2048) {
            stringBuffer.append("付呗");
            stringBuffer.append("、");
        }

        if ((getItem(position).getPay_type() & 0x1000) == 4096) {
            stringBuffer.append("建行");
            stringBuffer.append("、");
        }

        if ((getItem(position).getPay_type() & 0x2000) == 8192) {
            stringBuffer.append("联富通");
            stringBuffer.append("、");
        }

        // The trailing separator is removed only when at least one known bit was set. With none,
        // only the label is shown.
        if (stringBuffer.toString().contains("、"))
            viewHolder.tv_payWay.setText(stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1));
        else
            viewHolder.tv_payWay.setText(stringBuffer.toString());

        // The order id gets a "NO." prefix, so id "123" shows "NO.123", and an unset id shows just
        // "NO." because the getter returns "". The paid amount goes through fmtPriceTwoDecimal,
        // and create_time is shown as the stored string.
        viewHolder.orderNum.setText("NO."+getItem(position).getOrder_id());
        viewHolder.orderPrice.setText(FmtMicrometer.fmtPriceTwoDecimal(getItem(position).getEnd_amount()));
        viewHolder.date.setText(getItem(position).getCreate_time());

        // Bit 1 is tested before bit 2, so order_type 3 shows 销售单 and order_type 2 shows 退款单.
        if ((getItem(position).getOrder_type() & 1) == 1) {
            viewHolder.order_type.setText("销售单");
        } else if ((getItem(position).getOrder_type() & 2) == 2) {
            viewHolder.order_type.setText("退款单");
        }

        return convertView;
    }

    /**
     * Caches the five text views of one row so that scrolling avoids repeated findViewById calls.
     */
    public static class ViewHolder
    {
        public TextView orderNum;

        public TextView orderPrice;

        public TextView tv_payWay;

        public TextView order_type;

        public TextView date;
    }
}
