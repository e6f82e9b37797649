/*
 * Shows a member's orders in a RecyclerView with sticky month headers. onBindViewHolder fills each
 * row with the order id, formatted amount and create time, then chooses a delivery-way label and a
 * state label. Orders whose type has bit 0x10 set use one state table; the rest are split by
 * deliver_type into three branches, each with its own table. Headers are keyed by getHeaderId and
 * labelled with the yyyy-MM prefix of create_time, so rows of one month share a header only when
 * they sit next to each other.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.extend.StringKtxKt;
import com.solrario.yunguo.modular_main.Model.MemberOrderModel;
import com.solrario.yunguo.modular_main.View.Activity.MemberCar.RecyclerBaseAdapter;

public class MenberOrderAdapter extends RecyclerBaseAdapter<MemberOrderModel.DataBean, MenberOrderAdapter.ContactViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView attaches the view itself, so attachToRoot is false.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_order, parent, false);
        return new ContactViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        TextView tv_order_number = holder.tv_order_number;
        TextView tv_order_price = holder.tv_order_price;
        TextView tv_order_send_way = holder.tv_order_send_way;
        TextView tv_order_time = holder.tv_order_time;
        TextView tv_order_state = holder.tv_order_state;

        tv_order_number.setText(getItem(position).getOrder_id());
        // The amount goes through FmtMicrometer's two-decimal formatter, with no unit suffix.
        tv_order_price.setText(FmtMicrometer.fmtPriceTwoDecimal(getItem(position).getAmount()));
        tv_order_time.setText(getItem(position).getCreate_time());
        MemberOrderModel.DataBean model = getItem(position);
        // Only bit 0x10 of order_type is tested, so the other bits don't matter. For example, type
        // 0x10 (16) or 0x11 (17) takes this branch, while 0x01 (1) falls through to the
        // deliver_type checks.
        if((model.getOrder_type() & 0x10) == 0x10){
            tv_order_send_way.setText("门店发货");
            // Each state value is a single bit. A value that matches none of these cases, such as
            // 3, sets no state text.
            switch (model.getOrder_state()) {//0 – 未付款，1 – 已付款，2 – 已退款，4 – 已发货，8 – 已完成，16 – 已取消
                case 0:
                    tv_order_state.setText("未付款");
                    break;
                case 1:
                    tv_order_state.setText("已付款");
                    break;
                case 2:
                    tv_order_state.setText("已退款");
                    break;
                case 4:
                    tv_order_state.setText("已发货");
                    break;
                case 8:
                    tv_order_state.setText("已完成");
                    break;
                case 16:
                    tv_order_state.setText("已取消");
                    break;
            }
        }else {
            // deliver_type 1 uses the shipping table, the only one of the three with a label for
            // state 4.
            if (model.getDeliver_type()==1) {
                tv_order_send_way.setText("商城发货");
                switch (model.getOrder_state()) {//0 – 未支付，1 – 待发货，2 – 已退款，4 – 配送中，8 – 已完成，16 – 已取消
                    case 0:
                        tv_order_state.setText("未付款");
                        break;
                    case 1:
                        tv_order_state.setText("待发货");
                        break;
                    case 2:
                        tv_order_state.setText("已退款");
                        break;
                    case 4:
                        tv_order_state.setText("配送中");
                        break;
                    case 8:
                        tv_order_state.setText("已完成");
                        break;
                    case 16:
                        tv_order_state.setText("已取消");
                        break;
                }
            } else if (model.getDeliver_type()==2) {
                // The pickup table has no case for state 4, so a state-4 order here sets no state
                // text.
                tv_order_send_way.setText("商城自提");
                switch (model.getOrder_state()) {//0 – 未支付，1 – 待核销，2 – 已退款，8 – 已完成，16 – 已取消
                    case 0:
                        tv_order_state.setText("未付款");
                        break;
                    case 1:
                        tv_order_state.setText("待核销");
                        break;
                    case 2:
                        tv_order_state.setText("已退款");
                        break;
                    case 8:
                        tv_order_state.setText("已完成");
                        break;
                    case 16:
                        tv_order_state.setText("已取消");
                        break;
                }
            } else{
                // Any other deliver_type, 0 included, gets a generic label. Its state table
                // matches the pickup branch case for case.
                tv_order_send_way.setText("商城");
                switch (model.getOrder_state()) {//0 – 未支付，1 – 待核销，2 – 已退款，8 – 已完成，16 – 已取消
                    case 0:
                        tv_order_state.setText("未付款");
                        break;
                    case 1:
                        tv_order_state.setText("待核销");
                        break;
                    case 2:
                        tv_order_state.setText("已退款");
                        break;
                    case 8:
                        tv_order_state.setText("已完成");
                        break;
                    case 16:
                        tv_order_state.setText("已取消");
                        break;
                }
            }
        }

    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the year and month as yyyyMM, so each month of each year gets its own
        // header; rows must be sorted by time.
        return StringKtxKt.yearMonthId(getItem(position).getCreate_time());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_line_text, parent, false);
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    /**
     * The row passes create_time straight to setText, but the header takes its first seven
     * characters, yyyy-MM. This needs a non-null value of at least seven characters.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(getItem(position).getCreate_time().substring(0, 7)));
    }

    /**
     * Caches the row's five text views once, when onCreateViewHolder builds the row.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_order_number, tv_order_price, tv_order_send_way, tv_order_time, tv_order_state;

        public ContactViewHolder(View itemView) {
            super(itemView);
            tv_order_number = (TextView) itemView.findViewById(R.id.tv_order_number);
            tv_order_price = (TextView) itemView.findViewById(R.id.tv_order_price);
            tv_order_send_way = (TextView) itemView.findViewById(R.id.tv_order_send_way);
            tv_order_time = (TextView) itemView.findViewById(R.id.tv_order_time);
            tv_order_state = (TextView) itemView.findViewById(R.id.tv_order_state);
        }
    }
}
