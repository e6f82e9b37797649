/*
 * Feeds a ListView with purchase goods rows held as GoodsUnitModel, each showing an image, a name,
 * a quantity and, where present, box and single-unit amounts. The list comes from the constructor
 * or from setMlist, and getView reads and formats each model's string fields on every bind. A tap
 * on a row's delete area removes that model from the shared list, refreshes the rows and passes
 * the shortened list to the registered onClickListener, so the caller learns of deletions only
 * through that callback.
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
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel;

import java.util.ArrayList;

public class BuyGoodsListAdapter extends BaseAdapter {
    private ArrayList<GoodsUnitModel> mlist;
    private Context context;

    /**
     * Called after a row is deleted, with the same list object the adapter holds, already one item
     * shorter.
     */
    public interface onClickListener{
        void clickListener(ArrayList<GoodsUnitModel> list);
    }

    private onClickListener listener;

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    public BuyGoodsListAdapter(Context context, ArrayList<GoodsUnitModel> list){
        this.context = context;
        this.mlist = list;

    }

    /**
     * Leaves mlist null, so getCount reports 0 rows until setMlist supplies a list.
     */
    public BuyGoodsListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so deletions made in getView change that
     * list, and redraws the rows at once.
     */
    public void setMlist(ArrayList<GoodsUnitModel> mlist) {
        this.mlist = mlist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mlist == null){
            return 0;
        }else {
            return mlist.size();
        }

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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_buy_goods_list, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_goods = convertView.findViewById(R.id.iv_goods);
            viewHolder.tv_goods_name = convertView.findViewById(R.id.tv_goods_name);
            viewHolder.tv_box_number = convertView.findViewById(R.id.tv_box_number);
            viewHolder.tv_unit_number = convertView.findViewById(R.id.tv_unit_number);
            viewHolder.tv_unit_name = convertView.findViewById(R.id.tv_unit_name);
            viewHolder.tv_box_unit_name = convertView.findViewById(R.id.tv_box_unit_name);
            viewHolder.tv_sku_qty = convertView.findViewById(R.id.tv_sku_qty);
            viewHolder.tv_box_qty = convertView.findViewById(R.id.tv_box_qty);
            viewHolder.tv_box = convertView.findViewById(R.id.tv_box);
            viewHolder.ll_delete = convertView.findViewById(R.id.ll_delete);
            viewHolder.ll_box_unit = convertView.findViewById(R.id.ll_box_unit);
            viewHolder.ll_sku_layout = convertView.findViewById(R.id.ll_sku_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The listener is set again on each bind, so a recycled view removes the row it now shows;
        // mlist must be non-null and setListener must have been called before the first tap.
        viewHolder.ll_delete.setOnClickListener(view -> {
            mlist.remove(position);
            notifyDataSetChanged();
            listener.clickListener(mlist);
        });
        GoodsUnitModel model = mlist.get(position);
        if (model!= null) {
            // A non-empty goods_image URL loads with icon_default as placeholder and error image,
            // while a null or empty one loads icon_default directly, so a recycled row never keeps
            // another item's picture.
            if (model.getGoods_image()!= null) {
                if (!model.getGoods_image().isEmpty()) {
                    Picasso.with(context).load(model.getGoods_image()).placeholder(R.mipmap.icon_default)
                            .error(R.mipmap.icon_default).fit().into(viewHolder.iv_goods);
                }else {
                    Picasso.with(context)
                            .load(R.mipmap.icon_default)
                            .fit()
                            .into(viewHolder.iv_goods);
                }
            }else {
                Picasso.with(context)
                        .load(R.mipmap.icon_default)
                        .fit()
                        .into(viewHolder.iv_goods);
            }
            // Box figures are filled only when goods_qty is set; goods_qty and box_sku_num must
            // then parse as numbers and box_unit_id must be non-null, and a box_unit_id of "0"
            // means no box unit, so both box texts are cleared.
            if (model.getGoods_qty() != null) {
                Double goods_qty = Double.valueOf(model.getGoods_qty());
                if (! model.getBox_unit_id().equals("0")) {
                    Double box_sku_num = Double.valueOf(model.getBox_sku_num());
                    if (goods_qty == 0) {
                        viewHolder.tv_sku_qty.setText("0.00");
                        viewHolder.tv_box_qty.setText("0.00");
                    } else {
                        // Box count is goods_qty divided by units per box, e.g. 30 units at 12 per
                        // box gives 2.5, formatted by FmtMicrometer.fmtPriceTwoDecimal.
                        Double box_qty = goods_qty / box_sku_num;
                        viewHolder.tv_box_qty.setText(FmtMicrometer.fmtPriceTwoDecimal(box_qty + ""));
                    }

                    // Shows the pack size as box_sku_num, the unit name, a slash and the box name
                    // run together, e.g. "12" followed by the unit name, "/" and the box name.
                    viewHolder.tv_box.setText(model.getBox_sku_num()+model.getSku_unit_name()+"/"+model.getBox_unit_name());
                } else {
                    viewHolder.tv_box_qty.setText("");
                    viewHolder.tv_box.setText("");
                }
            }
            // This runs for every row, so tv_sku_qty ends up with the raw goods_qty string
            // whatever the branch above wrote.
            viewHolder.tv_sku_qty.setText(model.getGoods_qty());
            viewHolder.tv_goods_name.setText(mlist.get(position).getGoods_name());

            // Reset on each bind so a recycled view drops the box line of a previous row;
            // INVISIBLE still reserves the space, unlike the GONE used for the unit line below.
            viewHolder.ll_box_unit.setVisibility(View.INVISIBLE);
            // A null or empty box_unit_num is treated as no box unit and is not parsed.
            if (model.getBox_unit_num() != null && !model.getBox_unit_num().isEmpty()
                    && Double.valueOf(model.getBox_unit_num()) != 0.00){
                viewHolder.ll_box_unit.setVisibility(View.VISIBLE);
                viewHolder.tv_box_number.setText(model.getBox_unit_num());
                viewHolder.tv_box_unit_name.setText(model.getBox_unit_name());
                if (!model.getBox_unit_num().equals("")) {
                    Float num = Float.valueOf(model.getBox_unit_num());
                    Float price = Float.valueOf(model.getBox_unit_price());
                }
            }
            // Hidden on every bind; sku_unit_num must be a numeric string, and only a nonzero
            // value shows the unit line, so "0" or "0.00" keeps it hidden.
            viewHolder.ll_sku_layout.setVisibility(View.GONE);
            if (Double.valueOf(model.getSku_unit_num()) != 0.00){
                viewHolder.ll_sku_layout.setVisibility(View.VISIBLE);
                viewHolder.tv_unit_number.setText(model.getSku_unit_num());
                viewHolder.tv_unit_name.setText(model.getSku_unit_name());
            }
        }

        return convertView;
    }



    /**
     * Caches the row's child views in the view tag so rebinding a recycled view skips
     * findViewById.
     */
    public static class ViewHolder {
        //声明组件
        public ImageView iv_goods;
        public TextView tv_goods_name;
        public TextView tv_box_number;
        public TextView tv_unit_number;
        public TextView tv_unit_name;
        public TextView tv_box_unit_name;
        public TextView tv_sku_qty;
        public TextView tv_box_qty;
        public TextView tv_box;
        public LinearLayout ll_box_unit;
        public LinearLayout ll_delete;
        public LinearLayout ll_sku_layout;


    }

}
