/*
 * Lists the goods added while editing a document. Each row shows an image and a name, plus a box
 * section and a unit section that appear only when they apply. The adapter holds the caller's list
 * itself and, when a row's delete area is tapped, removes that row from it in place. It then
 * redraws and hands the shortened list to the onClickListener set through setListener. Views are
 * reused through a ViewHolder kept in each row's tag.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel;

import java.util.ArrayList;

/**
 * 单据编辑时添加的商品列表
 */

public class LossGoodsListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<GoodsUnitModel> mlist;
    private LayoutInflater mInflate;
    private onClickListener listener;

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    /**
     * mlist must not be null, because getCount reads its size without a check.
     */
    public LossGoodsListAdapter(Context context, ArrayList<GoodsUnitModel> mlist) {
        this.context = context;
        this.mlist = mlist;
        this.mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public GoodsUnitModel getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            convertView=mInflate.inflate(R.layout.income_goods_list,null);
            viewHolder=new ViewHolder();
            viewHolder.iv_goods= (ImageView) convertView.findViewById(R.id.iv_goods);
            viewHolder.tv_goods_name= (TextView) convertView.findViewById(R.id.tv_goods_name);
            viewHolder.tv_box_number= (TextView) convertView.findViewById(R.id.tv_box_number);
            viewHolder.tv_unit_number= (TextView) convertView.findViewById(R.id.tv_unit_number);
            viewHolder.tv_unit_name= (TextView) convertView.findViewById(R.id.tv_unit_name);
            viewHolder.tv_box_unit_name = (TextView) convertView.findViewById(R.id.tv_box_unit_name);
            viewHolder.tv_box_price= (TextView) convertView.findViewById(R.id.tv_box_price);
            viewHolder.tv_sku_price= (TextView) convertView.findViewById(R.id.tv_sku_price);
            viewHolder.ll_delete= (LinearLayout) convertView.findViewById(R.id.ll_delete);
            viewHolder.ll_box_unit= (LinearLayout) convertView.findViewById(R.id.ll_box_unit);
            viewHolder.ll_sku_layout= (LinearLayout) convertView.findViewById(R.id.ll_sku_layout);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // The handler is replaced on every bind, so it always removes the position this view now
        // shows. Removing shifts later items up one place: deleting position 1 of three leaves the
        // old third item at position 1, and the redraw rebinds the rows to match.
        viewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mlist.remove(position);
                notifyDataSetChanged();
                listener.clickListener(mlist);
            }
        });
        GoodsUnitModel model=mlist.get(position);
        // A null or empty image URL loads the default icon. A real URL shows the default icon
        // while loading and if the load fails, and fit() scales the picture to the ImageView's
        // size.
        if (model.getGoods_image()!=null){
            if (!model.getGoods_image().isEmpty()){
                Picasso.with(context).load(model.getGoods_image()).
                        placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default).fit().into(viewHolder.iv_goods);
            }else {
                Picasso.with(context).load(R.mipmap.icon_default).fit().into(viewHolder.iv_goods);
            }
        }else {
            Picasso.with(context).load(R.mipmap.icon_default).fit().into(viewHolder.iv_goods);
        }
        viewHolder.tv_goods_name.setText(mlist.get(position).getGoods_name());
        // Both sections are hidden first and shown only if their condition holds, so a recycled
        // row never keeps a section from its earlier item.
        viewHolder.ll_box_unit.setVisibility(View.GONE);
        // box_unit_id is read as a double, so "0" or a negative id hides the box section. Text
        // that is not a number throws.
        if (Double.valueOf(model.getBox_unit_id())>0){
            viewHolder.ll_box_unit.setVisibility(View.VISIBLE);
            viewHolder.tv_box_number.setText(model.getBox_unit_num());
            viewHolder.tv_box_unit_name.setText(model.getBox_unit_name());
            viewHolder.tv_box_price.setText(model.getBox_unit_price());
        }

        viewHolder.ll_sku_layout.setVisibility(View.GONE);
        // Any non-zero unit count shows the unit section, negative counts included. "0" and "0.00"
        // both parse to 0 and hide it.
        if (Double.valueOf(model.getSku_unit_num())!=0){
            viewHolder.ll_sku_layout.setVisibility(View.VISIBLE);
            viewHolder.tv_unit_number.setText(model.getSku_unit_num());
            viewHolder.tv_sku_price.setText(model.getSku_unit_price());
        }
        // The unit name is set even when its section is hidden.
        viewHolder.tv_unit_name.setText(model.getSku_unit_name());

        return convertView;
    }


    public static class ViewHolder{
        public ImageView iv_goods;
        public TextView tv_goods_name;
        public TextView tv_unit_number;
        //单位箱数
        public TextView tv_box_number;
        //单位类型
        public TextView tv_unit_name;
        //箱单位类型
        public TextView tv_box_unit_name;
        //箱单位价钱
        public TextView tv_box_price;
        //单位价钱
        public TextView tv_sku_price;

        public LinearLayout ll_delete;

        public LinearLayout ll_box_unit;
        public LinearLayout ll_sku_layout;
    }

    /**
     * Called after a delete with the same list object the adapter holds, already shortened.
     */
    public interface onClickListener{
        void clickListener(ArrayList<GoodsUnitModel> mUnit);
    }
}
