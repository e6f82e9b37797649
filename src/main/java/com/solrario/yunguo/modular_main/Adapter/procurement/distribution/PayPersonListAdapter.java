/*
 * Backs a ListView of pay persons where one person is picked at a time. Each row shows nick name
 * and employee name joined by a slash, plus a check icon that reflects the item's select flag.
 * Tapping the icon on an unselected item clears every item's flag and then sets the tapped one.
 * The item is then reported to the listener and the list is redrawn. Data arrives through
 * setDatalist, which redraws, or through updateData, which does not. A listener must be set before
 * any tap.
 */
package com.solrario.yunguo.modular_main.Adapter.procurement.distribution;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.Model.distribution.PayPersonModel;

import java.util.ArrayList;

public class PayPersonListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PayPersonModel.DataBean> datalist;

    public void setListener(PayPersonListAdapter.OnClickListener listener) {
        this.listener = listener;
    }

    private OnClickListener listener;
    public ArrayList<PayPersonModel.DataBean> getDatalist() {
        return datalist;
    }

    /**
     * Replaces the list and redraws. A null list draws as empty, because getCount returns 0 for
     * it.
     */
    public void setDatalist(ArrayList<PayPersonModel.DataBean> datalist) {
        this.datalist = datalist;
        notifyDataSetChanged();
    }

    public PayPersonListAdapter(Context context){
        this.context = context;
    }


    @Override
    public int getCount() {
        return datalist==null?0:datalist.size();
    }

    @Override
    public PayPersonModel.DataBean getItem(int position) {
        // Throws on a null list. It is reached only for positions below getCount, which is 0 in
        // that case.
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. The holder stored in the tag
        // saves repeating the findViewById lookups.
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_person_list,null);
            holder = new ViewHolder();
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_check = convertView.findViewById(R.id.iv_check);
            convertView.setTag(holder);
        }else {
            holder = (PayPersonListAdapter.ViewHolder) convertView.getTag();
        }
        if (datalist!=null){
            PayPersonModel.DataBean item = getItem(position);
            holder.tv_title.setText(item.getNick_name() +"/"+item.getEmployee_name());
            if (item.isSelect()){
                holder.tv_check.setImageResource(R.mipmap.goods_check_press);
            }else {
                holder.tv_check.setImageResource(R.mipmap.goods_check_no);
            }

            // Tapping an already selected item leaves all flags unchanged but still calls the
            // listener. For example, tapping row 2 while row 0 is selected clears row 0, sets row
            // 2, and redraws both rows.
            holder.tv_check.setOnClickListener(view -> {
                if (!item.isSelect()){
                    for (PayPersonModel.DataBean i : datalist){
                        i.setSelect(false);
                    }
                    item.setSelect(true);
                }
                listener.onCLickListener(item);
                notifyDataSetChanged();
            });
        }
        return convertView;
    }
    public static class ViewHolder{
        TextView tv_title;
        ImageView tv_check;
    }

    /**
     * Swaps the list without calling notifyDataSetChanged, so the caller must trigger the redraw.
     */
    public void updateData(ArrayList<PayPersonModel.DataBean> datalist){
        this.datalist = datalist;
    }
    public interface OnClickListener{
        void onCLickListener(PayPersonModel.DataBean item);
    }
}
