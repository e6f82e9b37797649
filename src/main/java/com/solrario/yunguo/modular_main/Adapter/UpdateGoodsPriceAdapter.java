/*
 * Lets the user edit the sale and VIP prices for each sale unit of a goods item, one
 * lv_update_goods_price row per GoodsUnitModel.GoodsUnit. TextWatchers attached in getView write
 * the typed text back into update_list, a static field that refers to the very list passed to the
 * constructor. getUpdate hands that list back so the caller can read the edited prices. Watchers
 * are stored in each EditText's tag so a recycled row can drop its old one before a new one is
 * added.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.modular_main.Model.GoodsUnitModel;

import java.util.ArrayList;

public class UpdateGoodsPriceAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<GoodsUnitModel.GoodsUnit> list;//规格
    private LayoutInflater mInflate;

    //创建一个可定义全部可更改的集合
    private static ArrayList<GoodsUnitModel.GoodsUnit> update_list;

    public UpdateGoodsPriceAdapter(Context context, ArrayList<GoodsUnitModel.GoodsUnit> list) {
        this.context = context;
        this.list = list;

        mInflate = LayoutInflater.from(context);

        //初始化值
        update_list = new ArrayList<>();
        // A plain reference assignment, so edits made through update_list change the objects in
        // list itself.
        update_list = list;//规格
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GoodsUnitModel.GoodsUnit getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = mInflate.inflate(R.layout.lv_update_goods_price, null);
            holder = new ViewHolder();

            holder.et_norms = (TextView) view.findViewById(R.id.et_norms);  //规格

            holder.et_cost_price = (EditText) view.findViewById(R.id.et_cost_price); //进价
            holder.et_sell_price = (EditText) view.findViewById(R.id.et_sell_price); //售价
            holder.et_vip_price = (EditText) view.findViewById(R.id.et_vip_price); //会员价
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Removes the watcher saved in the tag by the previous bind, so a recycled field stops
        // writing into the row it showed before.
        if (holder.et_sell_price.getTag() instanceof TextWatcher) {
            holder.et_sell_price.removeTextChangedListener((TextWatcher) holder.et_sell_price.getTag());//更新售价
        }
        if (holder.et_sell_price.getTag() instanceof TextWatcher) {
            holder.et_vip_price.removeTextChangedListener((TextWatcher) holder.et_vip_price.getTag());//vip价
        }
        // 监听文本变化
        TextWatcher sell_watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher writes into the row at the position captured when it was created.
                // Clearing the field stores an empty price rather than keeping the old one.
                if (s.toString().isEmpty()) {
                    update_list.get(position).setSale_price("");
                } else {
                    update_list.get(position).setSale_price(s.toString());
                }
            }
        };

        TextWatcher vip_watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    update_list.get(position).setVip_price("");
                } else {
                    update_list.get(position).setVip_price(s.toString());//vip价
                }
            }
        };
        holder.et_sell_price.addTextChangedListener(sell_watcher);
        holder.et_vip_price.addTextChangedListener(vip_watcher);
        // The tag keeps the watcher so the next bind of this view can remove it.
        holder.et_sell_price.setTag(sell_watcher);
        holder.et_vip_price.setTag(vip_watcher);
        final GoodsUnitModel.GoodsUnit mDate = list.get(position);
        holder.et_norms.setText(mDate.getSale_unit_name()); //规格
        // The cost price has no watcher, so edits to that field are not written back to the model.
        holder.et_cost_price.setText(FmtMicrometer.fmtPriceTwoDecimal(mDate.getCost_price())); //进价
        // The watchers are already attached at this point, so these setText calls fire them and
        // store the formatted text back as the unit's sale and VIP prices.
        holder.et_sell_price.setText(FmtMicrometer.fmtPriceTwoDecimal(mDate.getSale_price())); //售价
        holder.et_vip_price.setText(FmtMicrometer.fmtPriceTwoDecimal(mDate.getVip_price())); //vip
        return view;
    }

    //获取
    public ArrayList<GoodsUnitModel.GoodsUnit> getUpdate() {
        // Returns the same list the adapter displays, not a copy, so it reflects every edit made
        // so far.
        return update_list;
    }

    public static class ViewHolder {
        public TextView et_norms; //规格
        public EditText et_cost_price, et_sell_price, et_vip_price; //进价，售价，vip价

    }
}
