/*
 * Lists customer entries from supplier list data with a check mark on each row, keeping the
 * selection in each bean's select flag. Tapping a row's check clears every flag, sets the tapped
 * one, notifies the registered listener and redraws the list. With type 3, a second tap on the
 * checked row unchecks it instead. Because the selection lives in the beans, getDatalist gives
 * callers the current choice, and recycled rows redraw correctly.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.Model.SupplierListModel;

import java.util.ArrayList;

public class SupplierListAdapter extends BaseAdapter {
    public static  class  ViewHolder{
        TextView tv_title,tv_check;
    }

    private Context context;
    private ArrayList<SupplierListModel.DataBean> datalist;
    private LayoutInflater mInflate;
    /**
     * A value of 3 allows a checked row to be unchecked; with any other value, a chosen row stays
     * checked until another row is tapped.
     */
    private int type = 0;
    public  SupplierListAdapter(Context context,ArrayList<SupplierListModel.DataBean> list){
        this.context = context;
        this.datalist = list;
        mInflate = LayoutInflater.from(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public SupplierListModel.DataBean getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view==null){
            view = mInflate.inflate(R.layout.item_customer_list,null);
            holder = new ViewHolder();
            holder.tv_title = view.findViewById(R.id.tv_title);
            holder.tv_check = view.findViewById(R.id.tv_check);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        SupplierListModel.DataBean bean =getItem(i);
        holder.tv_title.setText(bean.getCustomer_name());
        // The check image follows the bean's flag on every bind, so a recycled row drops the
        // previous item's mark.
        if(bean.isSelect()){
            holder.tv_check.setBackgroundResource(R.mipmap.goods_check_press);
        }else{
            holder.tv_check.setBackgroundResource(R.mipmap.goods_check_no);
        }
        // Example: with A checked, tapping B clears all flags, sets B and passes B to the
        // listener. Tapping the checked A again in type 3 leaves no row checked and passes A with
        // its flag false. In other types the flags stay unchanged, but the listener still fires.
        holder.tv_check.setOnClickListener(v -> {
            if(this.type == 3){
                if(!bean.isSelect()){
                    for (SupplierListModel.DataBean bean1 : datalist) {
                        bean1.setSelect(false);
                    }
                    bean.setSelect(true);
                }else{
                    bean.setSelect(false);
                }
            }else{
                if(!bean.isSelect()){
                    for (SupplierListModel.DataBean bean1 : datalist) {
                        bean1.setSelect(false);
                    }
                    bean.setSelect(true);
                }
            }
            // The listener runs after the flags change and before notifyDataSetChanged redraws the
            // rows. It must be set before the first tap.
            listener.onCLickListener(bean);
            notifyDataSetChanged();
        });



        return  view ;
    }

    /**
     * Swaps the list without a redraw; the caller must call notifyDataSetChanged.
     */
    public void updateData(ArrayList<SupplierListModel.DataBean> list){
        this.datalist = list;
    }
    private OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener{
        void onCLickListener(SupplierListModel.DataBean bean);
    }

    public ArrayList<SupplierListModel.DataBean> getDatalist() {
        return datalist;
    }
}
