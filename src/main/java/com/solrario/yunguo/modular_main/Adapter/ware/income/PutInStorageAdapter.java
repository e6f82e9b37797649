/*
 * Shows a list of income records with number, warehouse, creation time, total price and check
 * status. A record whose is_vaild is "1" gets the checked label and hides its action row. Any
 * other value gets the unchecked label and shows the action row. Delete, check and edit taps all
 * go to one listener method with the row's bean and a type code of 2, 1 or 3. setmList replaces
 * the data and redraws, and a null list draws as empty.
 */
package com.solrario.yunguo.modular_main.Adapter.ware.income;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.modular_main.Model.PutInStorageListModel;

import java.util.ArrayList;

public class PutInStorageAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflate;
    private ArrayList<PutInStorageListModel.DataBean> mList;
    private OnClickPutInStorageListener onClickPutInStorageListener;

    public void setOnClickPutInStorageListener(OnClickPutInStorageListener onClickPutInStorageListener) {
        this.onClickPutInStorageListener = onClickPutInStorageListener;
    }

    /**
     * The list comes before the context in this signature. The list is held by reference, not
     * copied.
     */
    public PutInStorageAdapter(ArrayList<PutInStorageListModel.DataBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
        this.mInflate = LayoutInflater.from(mContext);
    }

    public void setmList(ArrayList<PutInStorageListModel.DataBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public PutInStorageListModel.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_income_list, null);
            holder = new ViewHolder();
            holder.tv_put_in_num = convertView.findViewById(R.id.tv_put_in_num);
            holder.tv_create_time = convertView.findViewById(R.id.tv_create_time);
            holder.tv_money = convertView.findViewById(R.id.tv_money);
            holder.tv_ware_name = convertView.findViewById(R.id.tv_ware_name);
            holder.tv_status = convertView.findViewById(R.id.tv_check_status);
            holder.tv_status_check = convertView.findViewById(R.id.tv_status_check);
            holder.tv_edit = convertView.findViewById(R.id.tv_edit);
            holder.tv_delete = convertView.findViewById(R.id.tv_delete);
            holder.ll_check = convertView.findViewById(R.id.ll_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null bean leaves the row's views as they were last bound, including any recycled
        // content.
        if (mList != null) {
            PutInStorageListModel.DataBean bean = mList.get(position);
            if (bean != null) {
                holder.tv_put_in_num.setText("单据：" + bean.getIncome_id());
                // getIs_vaild must be non-null, because equals is called on it. Visibility is set
                // in both branches so recycled rows reset.
                if (bean.getIs_vaild().equals("1")) {
                    holder.tv_status.setText("已审核");
                    holder.ll_check.setVisibility(View.GONE);
                } else {
                    holder.tv_status.setText("未审核");
                    holder.ll_check.setVisibility(View.VISIBLE);
                }
                holder.tv_ware_name.setText(bean.getWarehouse_name());
                holder.tv_create_time.setText(bean.getCreate_time());
                // The total is formatted first, then the unit suffix is appended to the text.
                holder.tv_money.setText(FmtMicrometer.fmtPriceTwoDecimal(bean.getTotal_price()) + "元");
                // Each handler captures this bind's bean. Type codes are 2 for delete, 1 for check
                // and 3 for edit. The listener must be set before any tap.
                holder.tv_delete.setOnClickListener(v -> {
                    onClickPutInStorageListener.onclickPutInStorageListener(bean, 2);
                });
                holder.tv_status_check.setOnClickListener(v -> {
                    onClickPutInStorageListener.onclickPutInStorageListener(bean, 1);
                });
                holder.tv_edit.setOnClickListener(v -> {
                    onClickPutInStorageListener.onclickPutInStorageListener(bean, 3);
                });

            }
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView tv_put_in_num;
        public TextView tv_create_time;
        public TextView tv_money;
        public TextView tv_ware_name;
        public TextView tv_status;
        public TextView tv_status_check;
        public TextView tv_delete;
        public TextView tv_edit;
        public LinearLayout ll_check;
    }

    public interface OnClickPutInStorageListener {
        void onclickPutInStorageListener(PutInStorageListModel.DataBean data, int type);
    }
}
