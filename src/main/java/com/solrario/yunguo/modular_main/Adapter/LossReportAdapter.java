/*
 * Lists loss reports, one row per LossReportModel.DataBean, showing its id, warehouse, creation
 * time, total and audit state. The audit, delete and edit buttons each report the row's bean with
 * a flag to the single OnClickLossReportListener, and the receiver decides what to do. setmList
 * swaps the data and redraws, and a null list shows no rows. Rows reuse views through a ViewHolder
 * stored in the row's tag.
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
import com.solrario.yunguo.modular_main.Model.LossReportModel;

import java.util.ArrayList;

public class LossReportAdapter extends BaseAdapter {

    private ArrayList<LossReportModel.DataBean> mList;
    private Context mContext;
    private LayoutInflater mInflate;
    private OnClickLossReportListener onClickLossReportListener;

    public void setOnClickLossReportListener(OnClickLossReportListener onClickLossReportListener) {
        this.onClickLossReportListener = onClickLossReportListener;
    }

    /**
     * Keeps a reference to the caller's list; a null list gives zero rows.
     */
    public LossReportAdapter(ArrayList<LossReportModel.DataBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
        this.mInflate = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list reference and redraws at once; passing null empties the view.
     */
    public void setmList(ArrayList<LossReportModel.DataBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
       return mList==null?0:mList.size();
    }

    @Override
    public LossReportModel.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            convertView=mInflate.inflate(R.layout.item_take_stock_list,null);
            viewHolder=new ViewHolder();
            viewHolder.tv_put_in_num= (TextView) convertView.findViewById(R.id.tv_put_in_num);
            viewHolder.tv_create_time= (TextView) convertView.findViewById(R.id.tv_create_time);
            viewHolder.tv_money= (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tv_ware_name= (TextView) convertView.findViewById(R.id.tv_ware_name);
            viewHolder.tv_status= (TextView) convertView.findViewById(R.id.tv_check_status);
            viewHolder.tv_status_check= (TextView) convertView.findViewById(R.id.tv_status_check);
            viewHolder.tv_edit= (TextView) convertView.findViewById(R.id.tv_edit);
            viewHolder.tv_delete= (TextView) convertView.findViewById(R.id.tv_delete);
            viewHolder.ll_check= (LinearLayout) convertView.findViewById(R.id.ll_check);

            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        if (mList!=null){
            final LossReportModel.DataBean dataBean=mList.get(position);
            if (dataBean!=null){
                viewHolder.tv_put_in_num.setText(dataBean.getLoss_id());
                // Only the exact text "1" counts as audited and hides the action area. Any other
                // value, "0" included, shows it. getIs_vaild must not be null, since equals is
                // called on it.
                if(dataBean.getIs_vaild().equals("1")){
                    viewHolder.tv_status.setText("已审核");
                    viewHolder.ll_check.setVisibility(View.GONE);
                }else {
                    viewHolder.tv_status.setText("未审核");
                    viewHolder.ll_check.setVisibility(View.VISIBLE);
                }
                viewHolder.tv_ware_name.setText(dataBean.getWarehouse_name());
                viewHolder.tv_create_time.setText(dataBean.getCreate_time());
                // The total is shown as given, with a yen sign in front and no number formatting.
                viewHolder.tv_money.setText("¥"+dataBean.getTotal_price());
                // Listeners are set anew on each bind and capture this row's bean, so a reused
                // view reports the bean it now shows. Delete sends flag 2, audit sends 1 and edit
                // sends 3, matching the interface's list.
                viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickLossReportListener.onclickLossReportListener(dataBean,2);
                    }
                });
                viewHolder.tv_status_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickLossReportListener.onclickLossReportListener(dataBean,1);
                    }
                });
                viewHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickLossReportListener.onclickLossReportListener(dataBean,3);
                    }
                });
            }
        }

        return convertView;
    }

    public static class ViewHolder{
        //盘点单号
        public TextView tv_put_in_num;
        //仓库
        public TextView tv_ware_name;
        //状态
        public TextView tv_status;
        //创建时间
        public TextView tv_create_time;
        //金额
        public TextView tv_money;
        //审核状态
        public TextView tv_status_check;
        //编辑
        public TextView tv_edit;
        //删除
        public TextView tv_delete;

       public LinearLayout ll_check;

    }

    /**
     * One callback serves all three buttons, and the flag tells which one was tapped.
     */
    public interface OnClickLossReportListener{
        /**
         * @param flag 1:审核 2:删除 3:编辑
         */
        void onclickLossReportListener(LossReportModel.DataBean dataBean, int flag);
    }
}
