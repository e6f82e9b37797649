/*
 * A ListView adapter over report entries of ReportAnalyModel.OtherDataBean that shows each entry's
 * title beside its pay_money, passed through FmtMicrometer.fmtMicrometer. A row is inflated only
 * when convertView is null, and its two text views are cached in a ViewHolder kept as the view
 * tag, so recycled rows skip the lookups.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.modular_main.Model.ReportAnalyModel;

import java.util.ArrayList;

/**
 * 其它支付类型ListView适配器
 */
public class OtherPayTypeAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflate;
    private ArrayList<ReportAnalyModel.OtherDataBean> datalist;
    public static class ViewHolder{
        public TextView tv_pay_type,tv_pay_money;
    }
    public OtherPayTypeAdapter(Context context, ArrayList<ReportAnalyModel.OtherDataBean> datalist){
        this.context=context;
        this.datalist=datalist;
        this.mInflate= LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // The constructor's list is used without a null check, so a null list throws here.
        return datalist.size();
    }

    @Override
    public ReportAnalyModel.OtherDataBean getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change whenever entries shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // A first-time row is inflated and tagged with its holder; a recycled row is rebound with
        // the holder taken from its tag.
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_other_pay_type, null);
            holder=new ViewHolder();
            holder.tv_pay_type=convertView.findViewById(R.id.tv_pay_type);
            holder.tv_pay_money=convertView.findViewById(R.id.tv_pay_money);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        holder.tv_pay_type.setText(getItem(position).getTitle());
        holder.tv_pay_money.setText(FmtMicrometer.fmtMicrometer(getItem(position).getPay_money()));
        return convertView;
    }
}
