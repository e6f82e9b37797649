package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_message.Adapter.OnCustomListener;

import java.util.ArrayList;

/**
 * List adapter whose rows toggle a highlighted look when selected; the toggle state is kept per
 * position in clickedList.
 */
public class AddManagerAdapter extends BaseAdapter {
    private ArrayList<String> datalist;
    private Context context;
    private LayoutInflater mInflate;
    private OnCustomListener listener;
    private int clickTemp = -1;
    private final int itemLength = 16;
    /**
     * Holds one flag per row, 0 for unselected and 1 for selected, for at most 16 positions; a
     * selected position of 16 or more throws ArrayIndexOutOfBoundsException in setSeclection.
     */
    private int [] clickedList = new int[itemLength];

    public AddManagerAdapter(Context context, ArrayList<String> datalist) {
        this.context = context;
        this.datalist = datalist;
        mInflate = LayoutInflater.from(context);
        for(int i = 0;i<itemLength;i++){
            clickedList[i] = 0;
        }
    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public String getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_popwindow_line, null);
            viewHolder = new ViewHolder();


            viewHolder.tv_type_name = convertView.findViewById(R.id.tv_type_name);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        viewHolder.tv_type_name.setText(getItem(position).toString());
        // Every row is styled from its stored flag, so a recycled view always gets this row's look.
        if(position < itemLength && clickedList[position] == 1){        //说明已被选择
            viewHolder.tv_type_name.setTextColor(context.getResources().getColor(R.color.colorWhite));
            viewHolder.tv_type_name.setBackgroundResource(R.drawable.shape_btn_basiccolor_corner);
        }else{
            viewHolder.tv_type_name.setTextColor(context.getResources().getColor(R.color.colorBlack));
            viewHolder.tv_type_name.setBackgroundResource(R.drawable.shape_edittext_bg);
        }

        return convertView;
    }



    public static class ViewHolder {
        //声明组件

        public TextView tv_type_name;


    }

    public void setOnCustomListener(OnCustomListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the position and toggles its flag; the caller must refresh the list for getView to show it.
     */
    public void setSeclection(int position) {
        clickTemp = position;
        clickedList[clickTemp] = clickedList[clickTemp] == 0 ? 1 : 0;
    }


}
