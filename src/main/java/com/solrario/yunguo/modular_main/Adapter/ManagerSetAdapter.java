/*
 * Shows the managers list. Each row has an avatar loaded by Picasso, a name, a phone number and a
 * role badge chosen from the level text. Tapping the badge reports the view and row position
 * through an OnCustomListener set by setOnCustomListener. Rows reuse views through a ViewHolder
 * kept in the row's tag.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.Model.ManagerModel;
import com.solrario.yunguo.modular_message.Adapter.OnCustomListener;

import java.util.ArrayList;

public class ManagerSetAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ManagerModel> mList;
    private final LayoutInflater mInflate;
    private OnCustomListener listener;

    /**
     * mList must not be null, because getCount reads its size without a check.
     */
    public ManagerSetAdapter(Context mContext, ArrayList<ManagerModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mInflate = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ManagerModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            convertView = mInflate.inflate(R.layout.manager_set_view,null);
            viewHolder=new ViewHolder();
            viewHolder.memberIcon= (ImageView) convertView.findViewById(R.id.memberIcon);
            viewHolder.memberName= (TextView) convertView.findViewById(R.id.memberName);
            viewHolder.memberNum= (TextView) convertView.findViewById(R.id.memberNum);
            viewHolder.memberLevel= (ImageView) convertView.findViewById(R.id.memberLevel);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // The avatar is whatever getIcon returns, loaded into the reused ImageView. Picasso
        // replaces any earlier request still pending for that same view.
        Picasso.with(mContext).load(getItem(position).getIcon()).into(viewHolder.memberIcon);
        viewHolder.memberName.setText(getItem(position).getName());
        viewHolder.memberNum.setText(getItem(position).getTelNum());
        // The listener field is read at tap time, so it can be set after the list is shown.
        // position is final so the anonymous handler can capture it.
        viewHolder.memberLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCustomerListener(v,position);
            }
        });
        // Level "1" and "2" pick their own badges, and any other value, null included, falls to
        // the third. Calling equals on the literal keeps a null level from throwing.
        if ("1".equals(getItem(position).getLevel())){
            Picasso.with(mContext).load(R.mipmap.manager_leadr).into(viewHolder.memberLevel);
        }else if ("2".equals(getItem(position).getLevel())){
            Picasso.with(mContext).load(R.mipmap.casher).into(viewHolder.memberLevel);
        }else {
            Picasso.with(mContext).load(R.mipmap.no_level).into(viewHolder.memberLevel);
        }
        return convertView;
    }

    public static class ViewHolder{
        public ImageView memberIcon;
        public TextView memberName;
        public TextView memberNum;
        public ImageView memberLevel;
    }

    public void setOnCustomListener(OnCustomListener listener){
        this.listener = listener;
    }
}
