/*
 * Shows member cards with a gender icon, decoded name, card number, phone and birthday, and marks
 * rows whose birthday month and day match today's. getView compares the birthday text after its
 * first five characters with the same slice of today's date in yyyy-MM-dd form. undateData swaps
 * the list without redrawing, so the caller decides when to notify. Views are reused through a
 * ViewHolder in the row's tag.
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
import com.solrario.yunguo.modular_main.Model.CardModel;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MemberCardAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CardModel.DataBean> list;
    private LayoutInflater mInflate;

    /**
     * Gives a new empty list when none is held. That list is not stored, so adding to it changes
     * nothing here.
     */
    public ArrayList<CardModel.DataBean> getList() {
        return list==null?new ArrayList<CardModel.DataBean>():list;
    }

    public MemberCardAdapter(Context context, ArrayList<CardModel.DataBean> list) {
        this.context = context;
        this.list = list;
        this.mInflate = LayoutInflater.from(context);
    }

    /**
     * list must not be null here, unlike in getList.
     */
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CardModel.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView=mInflate.inflate(R.layout.member_card_view,null);
            viewHolder=new ViewHolder();
            viewHolder.iv_member_head= (ImageView) convertView.findViewById(R.id.iv_member_head);
            viewHolder.imageView2= (ImageView) convertView.findViewById(R.id.imageView2);
            viewHolder.tv_member_name= (TextView) convertView.findViewById(R.id.tv_member_name);
            viewHolder.iv_gender= (ImageView) convertView.findViewById(R.id.iv_gender);
            viewHolder.tv_member_card= (TextView) convertView.findViewById(R.id.tv_member_card);
            viewHolder.tv_tell= (TextView) convertView.findViewById(R.id.tv_tell);
            viewHolder.tv_birthday= (TextView) convertView.findViewById(R.id.tv_birthday);

            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // Sex 2 and 1 pick their icons; any other value sets no image in this bind.
        if (getItem(position).getSex()==2){
            Picasso.with(context).load(R.mipmap.member_gril).into(viewHolder.iv_gender);
        }else if(getItem(position).getSex()==1){
            Picasso.with(context).load(R.mipmap.member_boy).into(viewHolder.iv_gender);
        }
        if (getItem(position).getUser_name()!=null){
            // The name goes through URLDecoder.decode before display, so "+" shows as a space and
            // %XX sequences become characters.
            viewHolder.tv_member_name.setText(URLDecoder.decode(getItem(position).getUser_name()));
        }else {
            viewHolder.tv_member_name.setText("");
        }
        viewHolder.tv_member_card.setText(getItem(position).getMember_card());
        viewHolder.tv_tell.setText("电话:"+getItem(position).getMobile());
        if (getItem(position).getBirthday()!=null&&!getItem(position).getBirthday().isEmpty()){
            // Drops the first five characters, the year and its dash: "1990-05-12" becomes
            // "05-12". A birthday shorter than five characters makes substring throw.
            String birthday=getItem(position).getBirthday().substring(5,getItem(position).getBirthday().length());
            viewHolder.tv_birthday.setText("生日:"+birthday);
            // When the birthday is missing, the text and the marker are cleared below, so a
            // recycled row does not show a previous member's values.
            if (birthday.equals(getSystemMonthDay())){
                viewHolder.imageView2.setVisibility(View.VISIBLE);
            }else {
                viewHolder.imageView2.setVisibility(View.INVISIBLE);
            }
        }else {
            viewHolder.tv_birthday.setText("");
            viewHolder.imageView2.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * 得到当前系统时间的月份和天号
     */
    private String getSystemMonthDay() {
        // The format uses the device's default time zone, so the match follows the local date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        String time = format.format(date);
        // "2024-05-12" becomes "05-12", the same part as the birthday's.
        return time.substring(5, time.length());
    }


    /**
     * Only replaces the reference; call notifyDataSetChanged afterwards for the rows to update.
     */
    public void undateData(ArrayList<CardModel.DataBean> data){
        this.list=data;
    }

    public static class ViewHolder{
        public ImageView iv_member_head;
        public ImageView imageView2;
        public TextView tv_member_name;
        public ImageView iv_gender;
        public TextView tv_member_card;
        public TextView tv_tell;
        public TextView tv_birthday;
    }
}
