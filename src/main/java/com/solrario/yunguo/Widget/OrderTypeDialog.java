/*
 * Builds its title and grid in onCreate from the list and current choice set beforehand, so the
 * setters must run before show(). Selection lives in the list items' own select flags. onCreate
 * marks the item that matches the current choice, and the adapter mirrors each flag as the view's
 * selected state. choose then rewrites the flags, reports the tapped item to the listener and
 * closes the dialog.
 */
package com.solrario.yunguo.Widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel;

import java.util.ArrayList;

/**
 * Picks one option of a list, shown in a grid of indexNum columns (3 unless set). The chosen
 * option comes back selected; tapping the chosen one again gives it back unselected, which clears
 * the choice, unless the choice is required (sku).
 */
public class OrderTypeDialog extends Dialog {

    private final String title;
    private ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
    private GoodsUnitMixModel.unitMixList goodsTypeList;
    private boolean sku;
    /**
     * Read only in onCreate, so changing it after the dialog is shown has no effect.
     */
    private int indexNum = 3;
    private OnClickListener listener;

    public OrderTypeDialog(Activity context, String title) {
        super(context);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_order_type);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        for (GoodsUnitMixModel.unitMixList item : list) {
            // Items are matched by unit name, so every item with the chosen name is marked. A null
            // choice, or a choice without a name, clears every mark.
            item.setSelect(goodsTypeList != null && goodsTypeList.getUnit_name() != null
                    && goodsTypeList.getUnit_name().equals(item.getUnit_name()));
        }
        GridView grid = findViewById(R.id.gv_type);
        grid.setNumColumns(indexNum);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public GoodsUnitMixModel.unitMixList getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled views are reused as they are, and the cast relies on item_order_type's
                // root being a TextView.
                TextView view = convertView != null ? (TextView) convertView
                        : (TextView) getLayoutInflater().inflate(R.layout.item_order_type, parent, false);
                view.setText(getItem(position).getUnit_name());
                view.setSelected(getItem(position).isSelect());
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> choose(list.get(position)));
    }

    private void choose(GoodsUnitMixModel.unitMixList item) {
        // With sku off, tapping the already-selected item gives select = false, so it is reported
        // unselected. With sku on, the tapped item is always reported selected.
        boolean select = sku || !item.isSelect();
        // Clearing every flag first leaves at most one item selected after the tap.
        for (GoodsUnitMixModel.unitMixList other : list) {
            other.setSelect(false);
        }
        item.setSelect(select);
        // The dialog closes even with no listener, and the flags stay changed.
        if (listener != null) {
            listener.onClickListener(item);
        }
        dismiss();
    }

    public ArrayList<GoodsUnitMixModel.unitMixList> getList() {
        return list;
    }

    public void setList(ArrayList<GoodsUnitMixModel.unitMixList> list) {
        // Keeps the caller's list object rather than a copy, so choose changes the select flags of
        // the caller's items.
        this.list = list;
    }

    public GoodsUnitMixModel.unitMixList getGoodsTypeList() {
        return goodsTypeList;
    }

    public void setGoodsTypeList(GoodsUnitMixModel.unitMixList goodsTypeList) {
        this.goodsTypeList = goodsTypeList;
    }

    public boolean isSku() {
        return sku;
    }

    public void setSku(boolean sku) {
        this.sku = sku;
    }

    public void setIndexNum(int indexNum) {
        this.indexNum = indexNum;
    }

    public OnClickListener getListener() {
        return listener;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClickListener(GoodsUnitMixModel.unitMixList data);
    }
}
