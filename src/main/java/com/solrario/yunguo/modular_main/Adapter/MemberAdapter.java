/*
 * Binds member records to member_card_view rows: a URL-decoded name, a gender icon, and points,
 * phone and birthday, each behind a text label. unddateData can swap the list, after which
 * getCount and getView read the new one.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.Model.MemberModel;

import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * Member rows: name, gender, points, phone and birthday.
 */
public class MemberAdapter extends BaseAdapter {

    private final LayoutInflater mInflate;
    /**
     * Not final because unddateData replaces it; the adapter keeps the reference and makes no
     * copy.
     */
    private ArrayList<MemberModel.DataBean> list;

    public MemberAdapter(Context context, ArrayList<MemberModel.DataBean> list) {
        this.list = list;
        this.mInflate = LayoutInflater.from(context);
    }

    /**
     * Shows another list; the caller notifies the change.
     */
    public void unddateData(ArrayList<MemberModel.DataBean> data) {
        // A null argument makes the next getCount throw, so pass an empty list to show nothing.
        this.list = data;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MemberModel.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.member_card_view, parent, false);
        }
        // The name is URL-decoded before display: "a%20b" shows as "a b", and "+" also becomes a
        // space. A sex of 2 picks the girl icon, and any other value, 0 included, picks the boy
        // icon.
        MemberModel.DataBean member = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_member_name)).setText(URLDecoder.decode(member.getUser_name()));
        ((ImageView) convertView.findViewById(R.id.iv_gender)).setImageResource(member.getSex() == 2 ? R.mipmap.member_gril : R.mipmap.member_boy);
        ((TextView) convertView.findViewById(R.id.tv_member_card)).setText("积分:" + member.getIntegral());
        ((TextView) convertView.findViewById(R.id.tv_tell)).setText("电话:" + member.getMobile());
        ((TextView) convertView.findViewById(R.id.tv_birthday)).setText("生日:" + member.getBirthday());
        return convertView;
    }
}
