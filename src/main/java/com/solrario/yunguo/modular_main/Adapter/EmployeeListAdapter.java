/*
 * Feeds a ListView with cashier employees from a list of CashierModel.DataBean, showing each
 * employee's name in a single text view of a recycled row.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.Model.CashierModel;

import java.util.ArrayList;

public class EmployeeListAdapter extends BaseAdapter {
    private ArrayList<CashierModel.DataBean> datalist;
    private Context context;
    private LayoutInflater mInflate;

    public EmployeeListAdapter(Context context, ArrayList<CashierModel.DataBean> datalist) {
        this.context = context;
        this.datalist = datalist;
        mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // datalist must be non-null, both from the constructor and from undateData.
        return datalist.size();
    }

    @Override
    public CashierModel.DataBean getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.lv_employee_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        // The name goes into the view with id tv_time and is set on every bind, so a recycled view
        // shows the current employee.
        viewHolder.tv_time.setText(getItem(position).getEmployee_name());

        return convertView;
    }

    /**
     * Replaces the list reference without calling notifyDataSetChanged, so the caller must call it
     * for the ListView to show the new data.
     */
    public void undateData(ArrayList<CashierModel.DataBean> datalist){
        this.datalist = datalist;
    }

    public static class ViewHolder {
        //声明组件

        public TextView tv_time;


    }
}
