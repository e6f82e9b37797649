/*
 * Shows the goods lines of a history order as editable rows. Each row displays the goods name, the
 * box and base-unit reference quantities and the line total, plus two EditTexts for typing box and
 * unit counts. Typing writes back into the row's DataBean through per-row TextWatchers, and
 * getEditData returns the list that carries those edits. edit_list is the same list object passed
 * to the constructor, so edits change the caller's records directly. Rows are recycled, so each
 * bind removes the previous watcher stored in the EditText's tag before setting text and attaching
 * a new one.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.modular_main.Model.HistoryListDetailsModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 历史订单解发的商品明细
 */
public class HistoryGoodsDetailsAdapter extends BaseAdapter {
    private ArrayList<HistoryListDetailsModel.DataBean> list;
    private Context context;
    private LayoutInflater mInflate;
    /**
     * Ends up referring to the constructor's list itself, so it and list point at the same
     * records; the ArrayList created just before that assignment is discarded.
     */
    private ArrayList<HistoryListDetailsModel.DataBean> edit_list;
    private HashMap<Integer, String> map = new HashMap<>();

    public HistoryGoodsDetailsAdapter(Context context, ArrayList<HistoryListDetailsModel.DataBean> list) {
        this.context = context;
        this.list = list;
        mInflate = LayoutInflater.from(context);
        edit_list = new ArrayList<>();
        edit_list = list;
    }

    @Override
    public int getCount() {
        // list must be non-null; count and lookups index it directly.
        return list.size();
    }

    @Override
    public HistoryListDetailsModel.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The row is inflated once and its views cached in the tag. Both input fields get the
        // edit-box background only here, at creation, and recycled rows keep it.
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_history_goods_details, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_goods_name = convertView.findViewById(R.id.tv_goods_name);
            viewHolder.tv_box_type = convertView.findViewById(R.id.tv_box_type);
            viewHolder.tv_box_number = convertView.findViewById(R.id.tv_box_number);
            viewHolder.tv_get_box_number = convertView.findViewById(R.id.tv_get_box_numbers);
            viewHolder.tv_unit_type = convertView.findViewById(R.id.tv_unit_type);
            viewHolder.tv_unit_number = convertView.findViewById(R.id.tv_unit_number);
            viewHolder.tv_get_unit_number = convertView.findViewById(R.id.tv_get_unit_numbers);
            viewHolder.tv_total_amount = convertView.findViewById(R.id.tv_total_amount);
            viewHolder.ll_box = convertView.findViewById(R.id.ll_boxs);
            viewHolder.ll_unit = convertView.findViewById(R.id.ll_units);
            viewHolder.tv_get_unit_number.setBackgroundResource(R.drawable.shape_edittext_bg);
            viewHolder.tv_get_box_number.setBackgroundResource(R.drawable.shape_edittext_bg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A recycled EditText still carries the watcher of the position it showed before. Removing
        // it first stops the setText calls below from writing this row's values into that older
        // position's record.
        if (viewHolder.tv_get_unit_number.getTag() instanceof TextWatcher) {
            viewHolder.tv_get_unit_number.removeTextChangedListener((TextWatcher) viewHolder.tv_get_unit_number.getTag());
        }
        if (viewHolder.tv_get_box_number.getTag() instanceof TextWatcher) {
            viewHolder.tv_get_box_number.removeTextChangedListener((TextWatcher) viewHolder.tv_get_box_number.getTag());
        }
        // Line total, prefixed with the yuan sign and formatted by FmtMicrometer.fmtMyriad.
        viewHolder.tv_total_amount.setText("￥" + FmtMicrometer.fmtMyriad(getItem(position).getCount_price()));
        // Captures this bind's position, so edits go to the record this row currently shows.
        TextWatcher boxTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field does not store an empty string; the box count falls back to
                // the item's box_unit_num. For example, with box_unit_num "6.00", an emptied field
                // leaves box_num as "6.00".
                if (editable.toString().isEmpty()) {
                    edit_list.get(position).setBox_num(list.get(position).getBox_unit_num());
                    Log.e("Tag--box--" + position, editable.toString());
                } else {
                    edit_list.get(position).setBox_num(editable.toString());
                    Log.e("Tag--box--" + position, editable.toString());
                }
            }
        };
        TextWatcher skuTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule for the unit field: empty input stores sku_unit_num as sku_num, and
                // any other text is stored exactly as typed, with no numeric check.
                if (editable.toString().isEmpty()) {
                    edit_list.get(position).setSku_num(list.get(position).getSku_unit_num());
                    Log.e("Tag--sku--" + position, editable.toString());
                } else {
                    edit_list.get(position).setSku_num(editable.toString());
                    Log.e("Tag--sku--" + position, editable.toString());
                }
            }
        };
        if (viewHolder.tv_get_box_number.getTag() instanceof TextWatcher) {
            viewHolder.tv_get_box_number.removeTextChangedListener((TextWatcher) viewHolder.tv_get_box_number.getTag());
        }
        // Text is set on these fields from the item before the watchers are added, so binding
        // does not trigger a write-back.
        viewHolder.tv_get_box_number.setText(getItem(position).getBox_num());
        viewHolder.tv_get_unit_number.setText(getItem(position).getSku_num());
        // Watchers are attached only after setText. Each is also stored in its field's tag so the
        // next bind of this view can find and remove it.
        viewHolder.tv_get_box_number.addTextChangedListener(boxTextWatcher);
        viewHolder.tv_get_unit_number.addTextChangedListener(skuTextWatcher);
        viewHolder.tv_get_box_number.setTag(boxTextWatcher);
        viewHolder.tv_get_unit_number.setTag(skuTextWatcher);
        viewHolder.tv_goods_name.setText(getItem(position).getGoods_name());
        // The box block is hidden when box_unit_num is exactly the string "0.00" or box_unit_id
        // parses to zero or less. So "0" with id "2" still shows it. Integer.parseInt throws
        // NumberFormatException if box_unit_id is not an integer string.
        if (getItem(position).getBox_unit_num().equals("0.00") || Integer.parseInt(getItem(position).getBox_unit_id()) <= 0) {
            viewHolder.ll_box.setVisibility(View.GONE);
        } else {
            viewHolder.ll_box.setVisibility(View.VISIBLE);
            viewHolder.tv_box_number.setText(FmtMicrometer.fmNum(getItem(position).getBox_unit_num()));
            viewHolder.tv_box_type.setText(getItem(position).getBox_unit_name());
        }
        // The unit block is shown only when sku_unit_num parses to a positive float, so "0.00"
        // hides it. A non-numeric value throws NumberFormatException.
        if (Float.valueOf(getItem(position).getSku_unit_num()) > 0) {
            viewHolder.ll_unit.setVisibility(View.VISIBLE);
            viewHolder.tv_unit_number.setText(FmtMicrometer.fmNum(getItem(position).getSku_unit_num()));
            viewHolder.tv_unit_type.setText(getItem(position).getSku_unit_name());
        } else {
            viewHolder.ll_unit.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Returns the list given to the constructor, now holding any box_num and sku_num values typed
     * into the rows as strings.
     */
    public ArrayList<HistoryListDetailsModel.DataBean> getEditData() {
        return edit_list;
    }

    /**
     * Cached child views of one item_history_goods_details row; the two input fields' tags hold
     * their current TextWatchers.
     */
    public static class ViewHolder {
        public TextView tv_goods_name;
        public TextView tv_box_type;
        public TextView tv_box_number;
        public EditText tv_get_box_number;
        public TextView tv_unit_type;
        public TextView tv_unit_number;
        public EditText tv_get_unit_number;
        public TextView tv_total_amount;
        public LinearLayout ll_box;
        public LinearLayout ll_unit;
    }
}
