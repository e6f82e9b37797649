/*
 * Shows a goods row's sales units as inflated unit rows. The binding adapter rebuilds them
 * whenever the list, the open flag or the selected flag changes.
 */
package com.solrario.yunguo.after.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.BindingAdapter;

import com.solrario.yunguo.after.model.GoodsUnit;
import com.solrario.yunguo.databinding.ItemGoodsListUnitBinding;

import java.util.List;

/**
 * The sales units of a goods row: the first one, or all of them when the row is opened.
 */
public class GoodsListExpandView extends LinearLayout {

    public GoodsListExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @BindingAdapter(value = {"n_goodsUnit", "n_open", "n_select"})
    public static void setData(GoodsListExpandView view, List<GoodsUnit> goodsUnits, boolean open, boolean select) {
        // Rows are inflated anew on every call, so old ones must be cleared first or they would
        // pile up.
        view.removeAllViews();
        if (goodsUnits == null) {
            return;
        }
        // When closed, the loop stops after index 0: three units give one row closed and three
        // open. A null or empty list gives none.
        for (int i = 0; i < goodsUnits.size() && (open || i == 0); i++) {
            ItemGoodsListUnitBinding binding = ItemGoodsListUnitBinding.inflate(LayoutInflater.from(view.getContext()), view, true);
            binding.setGoodsUnit(goodsUnits.get(i));
            // Each unit row's root takes the goods row's selected state.
            binding.getRoot().setSelected(select);
        }
    }
}
