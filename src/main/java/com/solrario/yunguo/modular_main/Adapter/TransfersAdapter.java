/*
 * Shows transfer documents, one TranListModel.DataBean per item_tran_list row, with the document
 * number, approval state, warehouse route, creation time and total. Rows not yet approved reveal
 * check, edit and delete buttons. Their taps go to a single OnClickTransfersListener together with
 * an action code. setmList replaces the data and redraws at once.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.modular_main.Model.TranListModel;

import java.util.ArrayList;

/**
 * 描述:调拨列表adapter
 */
public class TransfersAdapter extends BaseAdapter {

    private ArrayList<TranListModel.DataBean> mList;
    private Context mContext;
    private LayoutInflater mInflate;
    /**
     * Must be set before any button is tapped, because the click lambdas call it without a null
     * check.
     */
    private OnClickTransfersListener onClickTransfersListener;

    public interface OnClickTransfersListener {
        /**
         * tag is 1 for check, 2 for delete and 3 for edit, matching the clicks wired in getView.
         */
        void onclickTransfersListener(TranListModel.DataBean dataBean, int tag);
    }

    public void setOnClickTransfersListener(OnClickTransfersListener onClickTransfersListener) {
        this.onClickTransfersListener = onClickTransfersListener;
    }

    public TransfersAdapter(ArrayList<TranListModel.DataBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
        mInflate = LayoutInflater.from(mContext);
    }

    public void setmList(ArrayList<TranListModel.DataBean> mList) {
        this.mList = mList;
        // Because this method redraws, callers do not need to notify the adapter after swapping
        // the list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, and getView then never reaches getItem.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public TranListModel.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = mInflate.inflate(R.layout.item_tran_list, null);
            holder = new ViewHolder();
            holder.tv_put_in_num = (TextView) view.findViewById(R.id.tv_put_in_num);
            holder.tv_create_time = (TextView) view.findViewById(R.id.tv_create_time);
            holder.tv_money = (TextView) view.findViewById(R.id.tv_money);
            holder.tv_ware_name = (TextView)
                    view.findViewById(R.id.tv_title);
            holder.tv_status = (TextView) view.findViewById(R.id.tv_check_status);

            holder.tv_status_check = (TextView) view.findViewById(R.id.tv_status_check);
            holder.tv_edit = (TextView) view.findViewById(R.id.tv_edit);
            holder.tv_delete = (TextView) view.findViewById(R.id.tv_delete);

            //是否审核
            holder.ll_check = (LinearLayout) view.findViewById(R.id.ll_check);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (mList != null) {
            final TranListModel.DataBean mDate = mList.get(position);
            // A null entry leaves the recycled row's old contents on screen.
            if (mDate != null) {
                holder.tv_put_in_num.setText(mDate.getAllot_id());
                holder.tv_put_in_num.setText("单据：" + mDate.getAllot_id());
                // Only the exact string "1" counts as approved. Any other value, including "0", is
                // shown as not approved with the action buttons visible. getIs_vaild must not
                // return null, or equals throws a NullPointerException.
                if (mDate.getIs_vaild().equals("1")) {
                    holder.tv_status.setText("已审核");
                    holder.ll_check.setVisibility(View.GONE);
                } else {
                    holder.tv_status.setText("未审核");
                    holder.ll_check.setVisibility(View.VISIBLE);
                }
                // Puts the source and destination warehouses on separate lines with a down arrow
                // between them, as in "A\n↓\nB".
                holder.tv_ware_name.setText(mDate.getFrom_warehouse_name() + "\n↓\n" + mDate.getTo_warehouse_name());
                holder.tv_create_time.setText(mDate.getCreate_time());
                holder.tv_money.setText(FmtMicrometer.fmtPriceTwoDecimal(mDate.getTotal_price()) + "元");
                //1审核，2删除，3编辑
                holder.tv_delete.setOnClickListener(v -> {
                    onClickTransfersListener.onclickTransfersListener(mDate, 2);
                });
                holder.tv_status_check.setOnClickListener(v -> {
                    onClickTransfersListener.onclickTransfersListener(mDate, 1);
                });
                holder.tv_edit.setOnClickListener(v -> {
                    onClickTransfersListener.onclickTransfersListener(mDate, 3);
                });
            }
        }

        return view;
    }

    /**
     * Holds the row views found when the layout was inflated, reused through the view tag.
     */
    public static class ViewHolder {

        public TextView tv_ware_name;  //标题
        public TextView tv_status; //单据状态
        public TextView tv_put_in_num;  //单据号

        public TextView tv_create_time, tv_money, tv_status_check, tv_edit, tv_delete;

        public LinearLayout ll_check;

    }
}
