/*
 * Lists stock-count records, one row per bean, showing its count id, warehouse, creation time and
 * review state. Each row's delete, review and edit buttons call the registered
 * OnClickTakeStockListener with the bean and the codes 2, 1 and 3. Records whose is_vaild is "1"
 * show as reviewed and hide ll_check; all others show it. setmList swaps the list and redraws, and
 * a null list gives an empty view.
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
import com.solrario.yunguo.modular_main.Model.TakeStockListModel;

import java.util.ArrayList;

public class TakeStockAdapter extends BaseAdapter {

    /**
     * Takes the list before the context, the reverse of the constructor order used by the other
     * adapters here.
     */
    public TakeStockAdapter(ArrayList<TakeStockListModel.DataBean> list, Context context){
        this.mList = list;
        this.mContext = context;
        this.mInflate = LayoutInflater.from(context);
    }

    public void setmList(ArrayList<TakeStockListModel.DataBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    private ArrayList<TakeStockListModel.DataBean>mList;
    private Context mContext;
    private LayoutInflater mInflate;
    @Override
    public int getCount() {
        // A null list shows no rows, and getView checks for null as well.
        if (mList == null){
            return 0;
        }
        return mList.size();
    }

    @Override
    public TakeStockListModel.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflate.inflate(R.layout.item_take_stock_list, null);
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
        if(mList != null) {
            // The money field is hidden on every bind, so no row shows it.
            holder.tv_money.setVisibility(View.GONE);
            TakeStockListModel.DataBean bean = mList.get(i);
            if (bean != null) {
                holder.tv_put_in_num.setText(bean.getInven_id());
                // Only the exact value "1" counts as reviewed. Any other value, including "0",
                // shows "not reviewed" and makes ll_check visible.
                if (bean.getIs_vaild().equals("1")) {
                    holder.tv_status.setText("已审核");
                    holder.ll_check.setVisibility(View.GONE);
                } else {
                    holder.tv_status.setText("未审核");
                    holder.ll_check.setVisibility(View.VISIBLE);
                }
                holder.tv_ware_name.setText(bean.getWarehouse_name());
                holder.tv_create_time.setText(bean.getCreate_time());
                // Listeners are set on each bind, so a recycled row acts on its current bean. They
                // read onClickTakeStockListener at tap time, so it must be set by then.
                holder.tv_delete.setOnClickListener(v -> onClickTakeStockListener.onclickTakeStockListener(bean, 2));
                holder.tv_status_check.setOnClickListener(v -> onClickTakeStockListener.onclickTakeStockListener(bean, 1));
                holder.tv_edit.setOnClickListener(v -> onClickTakeStockListener.onclickTakeStockListener(bean, 3));
            }
        }
        return view;
    }

    /**
     * Holds the row's child views, found once at inflation and reused through the tag.
     */
    public static class ViewHolder {
        public TextView tv_put_in_num, tv_create_time, tv_money,tv_ware_name, tv_delete,tv_status,tv_edit,tv_status_check;
        public LinearLayout ll_check;
    }

    private OnClickTakeStockListener onClickTakeStockListener;

    public void setOnClickTakeStockListener(OnClickTakeStockListener onClickTakeStockListener) {
        this.onClickTakeStockListener = onClickTakeStockListener;
    }

    public interface OnClickTakeStockListener{
        /**
         * btnCode  1审核 2删除 3查看编辑
         */
        void onclickTakeStockListener(TakeStockListModel.DataBean bean,int btnCode);
    }
}
