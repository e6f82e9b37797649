/*
 * Adapter for a sticky-headers ListView of member orders. Each row shows the order number, amount,
 * creation time, a delivery label and a status label, and rows are grouped under headers holding
 * the year-month prefix of the creation time. The adapter keeps a reference to the caller's list,
 * so rows the caller adds appear once the adapter is notified. The labels are chosen by first
 * testing bit 16 of order_type, then deliver_type (1, 2 or anything else), then the order_state
 * value.
 */
package com.solrario.yunguo.modular_main.View.Activity.MemberCar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.Model.MemberOrderModel;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 会员订单列表适配器
 */
public class MemberCardOrderAdapter extends BaseAdapter implements StickyListHeadersAdapter{
    private LayoutInflater mInflate;
    /**
     * The empty list here is replaced by the caller's list in the constructor.
     */
    private ArrayList<MemberOrderModel.DataBean> mlist=new ArrayList<>();
    private Context context;
    public MemberCardOrderAdapter(Context context, ArrayList<MemberOrderModel.DataBean> list){
        this.context=context;
        this.mlist=list;
        mInflate= LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public MemberOrderModel.DataBean getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vHodler;
        // Row views are recycled; a new row caches its TextViews in a ViewHolder stored as the
        // view's tag, and a reused row reads them back from it.
        if (convertView==null){
            vHodler=new ViewHolder();
            convertView=mInflate.inflate(R.layout.item_member_order,null);
            vHodler.tv_order_number= (TextView) convertView.findViewById(R.id.tv_order_number);
            vHodler.tv_order_price= (TextView) convertView.findViewById(R.id.tv_order_price);
            vHodler.tv_order_send_way= (TextView) convertView.findViewById(R.id.tv_order_send_way);
            vHodler.tv_order_time= (TextView) convertView.findViewById(R.id.tv_order_time);
            vHodler.tv_order_state= (TextView) convertView.findViewById(R.id.tv_order_state);
            convertView.setTag(vHodler);
        }else{
            vHodler= (ViewHolder) convertView.getTag();
        }
        vHodler.tv_order_number.setText(getItem(position).getOrder_id());
        vHodler.tv_order_price.setText(getItem(position).getAmount());
        vHodler.tv_order_time.setText(getItem(position).getCreate_time());
        MemberOrderModel.DataBean bean=getItem(position);
        // Only bit 16 is tested: an order_type of 17 (16 | 1) takes this store branch, while an
        // order_type of 1 falls through to the deliver_type checks.
        if ((bean.getOrder_type()&16)== 16){
            vHodler.tv_order_send_way.setText("门店发货");
            // The states 0, 1, 2, 4, 8 and 16 each get a label; any other value sets no text, so a
            // recycled row keeps its previous status label.
            if (bean.getOrder_state()==0){
                vHodler.tv_order_state.setText("未付款");
            }else if (bean.getOrder_state()==1){
                vHodler.tv_order_state.setText("已付款");
            }else if (bean.getOrder_state()==2){
                vHodler.tv_order_state.setText("已退款");
            }else if (bean.getOrder_state()==4){
                vHodler.tv_order_state.setText("已发货");
            }else if (bean.getOrder_state()==8){
                vHodler.tv_order_state.setText("已完成");
            }else if (bean.getOrder_state()==16){
                vHodler.tv_order_state.setText("已取消");
            }
        }else{
            // In the deliver_type 1 branch, state 1 reads as awaiting shipment and state 4 as
            // being delivered.
            if (bean.getDeliver_type()==1){
                vHodler.tv_order_send_way.setText("商城发货");
                if (bean.getOrder_state()==0){
                    vHodler.tv_order_state.setText("未付款");
                }else if (bean.getOrder_state()==1){
                    vHodler.tv_order_state.setText("待发货");
                }else if (bean.getOrder_state()==2){
                    vHodler.tv_order_state.setText("已退款");
                }else if (bean.getOrder_state()==4){
                    vHodler.tv_order_state.setText("配送中");
                }else if (bean.getOrder_state()==8){
                    vHodler.tv_order_state.setText("已完成");
                }else if (bean.getOrder_state()==16){
                    vHodler.tv_order_state.setText("已取消");
                }
            }else if (bean.getDeliver_type()==2){
                vHodler.tv_order_send_way.setText("商城自提");
                if (bean.getOrder_state()==0){
                    vHodler.tv_order_state.setText("未付款");
                }else if (bean.getOrder_state()==1){
                    vHodler.tv_order_state.setText("待核销");
                }else if (bean.getOrder_state()==2){
                    vHodler.tv_order_state.setText("已退款");
                }else if (bean.getOrder_state()==8){
                    vHodler.tv_order_state.setText("已完成");
                }else if (bean.getOrder_state()==16){
                    vHodler.tv_order_state.setText("已取消");
                }
            }else {
                vHodler.tv_order_send_way.setText("商城");
                if (bean.getOrder_state()==0){
                    vHodler.tv_order_state.setText("未付款");
                }else if (bean.getOrder_state()==1){
                    vHodler.tv_order_state.setText("待核销");
                }else if (bean.getOrder_state()==2){
                    vHodler.tv_order_state.setText("已退款");
                }else if (bean.getOrder_state()==8){
                    vHodler.tv_order_state.setText("已完成");
                }else if (bean.getOrder_state()==16){
                    vHodler.tv_order_state.setText("已取消");
                }
            }
        }
        return convertView;
    }

    /**
     * Holds the five row TextViews so getView looks them up once per inflated row.
     */
    public static class ViewHolder{
        public TextView tv_order_number;
        public TextView tv_order_price;
        public TextView tv_order_send_way;
        public TextView tv_order_time;
        public TextView tv_order_state;
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            // Inflated against the parent without attaching it, so the header's layout params come
            // from the parent.
            convertView = mInflate.inflate(R.layout.item_line_text, parent, false);
            holder.tv_goods_type_name = (TextView) convertView.findViewById(R.id.tv_goods_type_name);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        //header text is the year and month of the creation time (yyyy-MM)
        String headerText = "" + getItem(position).getCreate_time().substring(0,7);
        holder.tv_goods_type_name.setText(headerText);
        return convertView;
    }
    /**
     * The sticky-headers list starts a new header whenever this id changes between neighbouring
     * rows, so one header per month appears only if the list is ordered by time. Every create_time
     * must be at least seven characters long.
     */
    @Override
    public long getHeaderId(int position) {
        //items are grouped by the year and month shown in the header
        return mlist.get(position).getCreate_time().substring(0,7).hashCode();
    }
    class HeaderViewHolder {
        TextView tv_goods_type_name;
    }
}
