/*
 * Lists a member's points history in a ListView, one row per MemberIntegralDetailModel.DataBean.
 * getView reuses rows through a ViewHolder and shows each record's time and resulting balance. It
 * also builds a description from the record's type label followed by the signed change in points.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.Model.MemberIntegralDetailModel;

import java.util.ArrayList;

public class MemberIntegralAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflate;
    /**
     * The caller's list is kept by reference, and getCount and getItem read it directly.
     */
    private ArrayList<MemberIntegralDetailModel.DataBean> mList;

    public MemberIntegralAdapter(Context ctx, ArrayList<MemberIntegralDetailModel.DataBean> datalist) {
        this.context = ctx;
        this.mList = datalist;
        mInflate = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public MemberIntegralDetailModel.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflate and look up the child views only when there is no recycled row.
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_member_integral_view, null);
            holder = new ViewHolder();
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_describe = (TextView) convertView.findViewById(R.id.tv_describe);
            holder.tv_integral = (TextView) convertView.findViewById(R.id.tv_integral);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MemberIntegralDetailModel.DataBean MIModel = getItem(position);
        holder.tv_time.setText(MIModel.getCreate_time());
        long change_integral = MIModel.getIntegral();
        String integral_number = "";
        // Positive changes get an explicit plus sign with spaces, so 5 becomes " + 5". Zero and
        // negative values print as they are: 0 stays "0" and -3 stays "-3", since the minus comes
        // from the number itself.
        if (change_integral > 0) {
            integral_number = " + " + MIModel.getIntegral();
        } else {
            integral_number = "" + MIModel.getIntegral();
        }
        // Each type is a power of two mapped to its own label, with the signed change appended. A
        // type outside these nine values, or one with several bits combined such as 3, sets no
        // description text.
        switch (MIModel.getIntegral_type()) {
            case 1:
                holder.tv_describe.setText("分享送" + integral_number);
                break;
            case 2:
                holder.tv_describe.setText("关注送" + integral_number);
                break;
            case 4:
                holder.tv_describe.setText("签到送" + integral_number);
                break;
            case 8:
                holder.tv_describe.setText("购买送" + integral_number);
                break;
            case 16:
                holder.tv_describe.setText("注册送" + integral_number);
                break;
            case 32:
                holder.tv_describe.setText("退款扣" + integral_number);
                break;
            case 64:
                holder.tv_describe.setText("兑换商品" + integral_number);
                break;
            case 128:
                holder.tv_describe.setText("兑换优惠券" + integral_number);
                break;
            case 256:
                holder.tv_describe.setText("退款返还" + integral_number);
                break;

        }
        holder.tv_integral.setText(MIModel.getIntegral_after());
        return convertView;
    }

    public static class ViewHolder {
        public TextView tv_time,tv_describe,tv_integral;
    }

}
