/*
 * Binds a list of outbound-order records to list rows, one inflated row per record, showing its
 * output id, warehouse name, creation time, total price with a yuan suffix, and an audit state.
 * The hosting screen supplies the data through the constructor or setmList and registers one
 * OnClickOutBoundListener. Each row's audit, delete and edit buttons report that row's record back
 * to the listener with a type code of 1, 2 or 3. Row views are recycled through ViewHolder tags,
 * so every bind resets the text, the visibility and the click handlers.
 */
package com.solrario.yunguo.modular_main.Adapter.ware.out;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.modular_main.Model.OutBondListModel;

import java.util.ArrayList;

public class OutBoundAdapter extends BaseAdapter {
    private ArrayList<OutBondListModel.DataBean> mList;
    private Context mContext;
    private LayoutInflater mInflate;
    /**
     * One callback is shared by all rows and is dereferenced on every button tap, so it has to be
     * set before the user can tap a row.
     */
    private OnClickOutBoundListener onClickOutBoundListener;

    public void setOnClickOutBoundListener(OnClickOutBoundListener onClickOutBoundListener) {
        this.onClickOutBoundListener = onClickOutBoundListener;
    }

    /**
     * Swaps in the new list reference and calls notifyDataSetChanged, so the list view re-queries
     * getCount and rebinds the visible rows. Passing null empties the list, because getCount then
     * returns 0.
     */
    public void setmList(ArrayList<OutBondListModel.DataBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public OutBoundAdapter(ArrayList<OutBondListModel.DataBean> mList, Context context) {
        this.mList = mList;
        mContext = context;
        mInflate = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public OutBondListModel.DataBean getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means no recycled row is available, so the layout is inflated and its child
        // views are looked up once and cached in the tag. Recycled rows reuse that holder.
        if (view == null) {
            view = mInflate.inflate(R.layout.item_income_list, null);
            holder = new ViewHolder();
            holder.tv_put_in_num = view.findViewById(R.id.tv_put_in_num);
            holder.tv_create_time = view.findViewById(R.id.tv_create_time);
            holder.tv_money = view.findViewById(R.id.tv_money);
            holder.tv_ware_name = view.findViewById(R.id.tv_ware_name);
            holder.tv_status = view.findViewById(R.id.tv_check_status);
            holder.tv_status_check = view.findViewById(R.id.tv_status_check);
            holder.tv_edit = view.findViewById(R.id.tv_edit);
            holder.tv_delete = view.findViewById(R.id.tv_delete);
            holder.ll_check = view.findViewById(R.id.ll_check);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (mList != null) {
            OutBondListModel.DataBean dataBean = mList.get(i);
            if (dataBean != null) {
                holder.tv_put_in_num.setText(dataBean.getOutput_id());//出库编号
                //是否审核
                if (dataBean.getIs_vaild().equals("1")) {
                    //已审核
                    holder.tv_status.setText("已审核");
                    holder.ll_check.setVisibility(View.GONE);
                } else {
                    //未审核
                    holder.tv_status.setText("未审核");
                    holder.ll_check.setVisibility(View.VISIBLE);
                    holder.tv_status_check.setText("审核出库");
                }
                holder.tv_ware_name.setText(dataBean.getWarehouse_name());//仓库名称
                holder.tv_create_time.setText(dataBean.getCreate_time());//创建时间
                holder.tv_money.setText(FmtMicrometer.fmtPriceTwoDecimal(dataBean.getTotal_price()) + "元");//金额
                // Handlers are reattached on each bind because a recycled row would otherwise keep
                // the lambda that captured the record it showed last.
                holder.tv_delete.setOnClickListener(v -> {
                    onClickOutBoundListener.onclickOutBoundListener(dataBean, 2);
                });
                holder.tv_status_check.setOnClickListener(v -> {
                    onClickOutBoundListener.onclickOutBoundListener(dataBean, 1);
                });
                holder.tv_edit.setOnClickListener(v -> {
                    onClickOutBoundListener.onclickOutBoundListener(dataBean, 3);
                });
            }
        }
        return view;
    }

    public static class ViewHolder {
        public TextView tv_put_in_num; //出库单号
        public TextView tv_create_time;//创建时间
        public TextView tv_ware_name;  //送货仓库
        public TextView tv_money;//总金额
        public TextView tv_status;//审核状态
        public TextView tv_status_check, tv_edit, tv_delete;
        public LinearLayout ll_check;
    }

    public interface OnClickOutBoundListener {
        void onclickOutBoundListener(OutBondListModel.DataBean dataBean, int type);//type 1审核  2删除 3编辑
    }
}
