/*
 * Builds a vertical list with one data-bound row per GoodsUnit. setGoodsUnits copies the given
 * list into the view's own list, and refreshUi rebuilds every row, numbering them from 1. A row's
 * fold action removes its unit when more than one remains, rebuilds the rows and fires the inverse
 * binding listener, so binding reads the shortened list back through getGoodsUnit. The binding
 * adapter compares the incoming list with the current one before rebuilding.
 */
package com.solrario.yunguo.after.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import com.solrario.yunguo.R;
import com.solrario.yunguo.after.model.GoodsUnit;
import com.solrario.yunguo.databinding.ItemSalesWayLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class SalesWayLayout extends LinearLayout {
    /**
     * The view's own list: setGoodsUnits copies entries into it, while getGoodsUnits and the
     * inverse adapter return this same list object.
     */
    private List<GoodsUnit> goodsUnits = new ArrayList<>();

    public SalesWayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        this.context = context;
    }

    private Context context;

    public void setListener(InverseBindingListener listener) {
        this.listener = listener;
    }

    private InverseBindingListener listener;

    public SalesWayLayout(Context context) {
        this(context, null);
    }

    public SalesWayLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public List<GoodsUnit> getGoodsUnits() {
        return goodsUnits;
    }

    public void setGoodsUnits(List<GoodsUnit> goodsUnits) {
        this.goodsUnits.clear();
        this.goodsUnits.addAll(goodsUnits);
        refreshUi();
    }

    /**
     * Row counter used for numbering; reset at the start of each rebuild.
     */
    int pos = 0;

    private void refreshUi() {
        pos = 0;
        // All old rows are removed before inflating so that a rebuild does not duplicate them.
        removeAllViews();
        for (GoodsUnit goodsUnit : goodsUnits) {
            // Inflated without attaching; the row is added with addView once it is configured.
            ItemSalesWayLayoutBinding itemSalesWayLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_sales_way_layout, this, false);
            itemSalesWayLayoutBinding.setGoodsUnit(goodsUnit);
            // Numbering starts at 1, so the first unit shows 1.
            itemSalesWayLayoutBinding.setPosition(pos + 1);
            // The fold action shows only when there is more than one unit, so the last remaining
            // unit cannot be removed.
            itemSalesWayLayoutBinding.salesPanel.setActionShow(goodsUnits.size() > 1);
            itemSalesWayLayoutBinding.salesPanel.setOpen(goodsUnit.isOpen);
            itemSalesWayLayoutBinding.salesPanel.setFoldActionListener((v) -> {
                if (goodsUnits.size() <= 1) return;
                // Removing an item rebuilds the views, so the remaining items are numbered again.
                goodsUnits.remove(goodsUnit);
                refreshUi();
                if (listener != null) {
                    listener.onChange();
                }
            });
            itemSalesWayLayoutBinding.ICVSComputerCount.setOnClickListener((v) -> {
                // Opens a count dialog; confirming dismisses it and logs the number and kg values,
                // and nothing is written to the unit.
                YunCustomDialogBuilder.JiJianShuBuild jiJianShuBuild = new YunCustomDialogBuilder.JiJianShuBuild(context);
                jiJianShuBuild.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    Log.e("===lcy===", jiJianShuBuild.getNumber() + "," + jiJianShuBuild.getKg());
                });
                jiJianShuBuild.create().show();
            });
            itemSalesWayLayoutBinding.ICVSStockNumber.setOnClickListener((v) -> {

            });
            itemSalesWayLayoutBinding.ICVSYongjin.setOnClickListener((v) -> {

            });
            // The counter advances after each row so that the next row gets the next number.
            pos++;
            addView(itemSalesWayLayoutBinding.getRoot());
        }
    }


    // binding
    @BindingAdapter(value = {"n_goodsUnit"})
    public static void setGoodsUnit(SalesWayLayout layout, List<GoodsUnit> goodsUnit) {
        // A null list is ignored and the current rows stay.
        if (goodsUnit == null) return;
        // The same list object is skipped, which covers binding passing back the list it got from
        // getGoodsUnit.
        if (layout.goodsUnits == goodsUnit) return;
        //遍历比较
        boolean b = layout.goodsUnits.size() == goodsUnit.size();
        if (b) {
            for (GoodsUnit u : layout.goodsUnits) {
                for (GoodsUnit v : goodsUnit) {
                    if (!u.equals(v)) {
                        layout.setGoodsUnits(goodsUnit);
                        return;
                    }
                }
            }
        } else {
            // A size change always rebuilds.
            layout.setGoodsUnits(goodsUnit);
        }
    }

    @InverseBindingAdapter(attribute = "n_goodsUnit")
    public static List<GoodsUnit> getGoodsUnit(SalesWayLayout layout) {
        return layout.goodsUnits;
    }

    @BindingAdapter(value = {"n_goodsUnitAttrChanged"})
    public static void bindListener(SalesWayLayout layout, InverseBindingListener listener) {
        // Stores the listener that fires after a row is removed.
        layout.setListener(listener);
    }
}
