/*
 * Binds a GoodsUnit to the unit row. shoujia shows vip_price, huiyuanShoujia card_price and kucun
 * goods_stock, each falling back to the price_default_value string when empty; textInfo shows
 * sale_unit_name, and textKc picks one of two stock titles by stock_type. setGoodsUnit and
 * property callbacks from the observable GoodsUnit set one bit per input in mDirtyFlags and
 * request a rebind. executeBindings takes and clears the bits and reruns only the blocks whose
 * masks they hit.
 */
package com.solrario.yunguo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrario.yunguo.R;

public class ItemGoodsListUnitBindingImpl extends ItemGoodsListUnitBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids for the views without bindings: slot 6 holds line, slot 7 text_sj and slot 8
        // text_hyj.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.text_sj, 7);
        sViewsWithIds.put(R.id.text_hyj, 8);
    }

    public ItemGoodsListUnitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0-5 hold the root and the views with bindings, and 6-8 hold the views found
        // by id listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemGoodsListUnitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the base constructor's parameters; for example, slot 4 becomes
        // huiyuanShoujia, slot 3 shoujia, slot 5 kucun, slot 1 textInfo and slot 2 textKc.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // Only the six views that have bindings get their lookup tags cleared.
        this.huiyuanShoujia.setTag(null);
        this.kucun.setTag(null);
        this.root.setTag(null);
        this.shoujia.setTag(null);
        this.textInfo.setTag(null);
        this.textKc.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask used by executeBindings (0x7d, 0x51, 0x41, 0x61, 0x49,
                // 0x45), so this one bit refreshes all five texts.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // goodsQTY and goodsUnit are accepted; any other id returns false, and a value of the
        // wrong type throws ClassCastException.
        if (com.solrario.yunguo.BR.goodsQTY == variableId) {
            setGoodsQTY((com.solrario.yunguo.after.model.GoodsQTY) variable);
        }
        else if (com.solrario.yunguo.BR.goodsUnit == variableId) {
            setGoodsUnit((com.solrario.yunguo.after.model.GoodsUnit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoodsQTY(@Nullable com.solrario.yunguo.after.model.GoodsQTY GoodsQTY) {
        // Only stores the reference; unlike setGoodsUnit, it registers no listener, sets no dirty
        // bit and requests no rebind.
        this.mGoodsQTY = GoodsQTY;
    }

    @Override
    public void setGoodsUnit(@Nullable com.solrario.yunguo.after.model.GoodsUnit GoodsUnit) {
        // Moves the listener for local id 0 to the new GoodsUnit so its property notifications
        // reach onChangeGoodsUnit.
        updateRegistration(0, GoodsUnit);
        this.mGoodsUnit = GoodsUnit;
        synchronized(this) {
            // Bit 0x1 belongs to every mask, so a new unit refreshes every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.solrario.yunguo.BR.goodsUnit);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGoodsUnit((com.solrario.yunguo.after.model.GoodsUnit) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoodsUnit(com.solrario.yunguo.after.model.GoodsUnit GoodsUnit, int fieldId) {
        // Each known property maps to its own bit: _all to 0x1, stock_type to 0x4, vip_price to
        // 0x8, card_price to 0x10 and goods_stock to 0x20; other ids return false and cause no
        // rebind.
        if (fieldId == com.solrario.yunguo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.stock_type) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.vip_price) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.card_price) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.goods_stock) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits under the lock, so changes arriving mid-pass set bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solrario.yunguo.after.model.GoodsUnit goodsUnit = mGoodsUnit;
        java.lang.String goodsUnitSale_unit_name = null;
        int goodsUnitStock_type = 0;
        java.lang.String goodsUnitCard_price = null;
        java.lang.String java1LangStringBuilderStockTitle = null;
        android.content.res.Resources textKcGetResources = null;
        int stockTitle = 0;
        boolean goodsUnitStock_typeEquals2 = false;
        boolean goodsUnitCard_priceIsEmpty = false;
        java.lang.String textHuiyuanShoujiaAndroidPricePriceDefaultValueGoodsUnitCard_price = null;
        boolean goodsUnitGoods_stockIsEmpty = false;
        android.content.res.Resources kucunGetResources1 = null;
        java.lang.String goodsUnitGoods_stock = null;
        java.lang.String goodsUnitVip_price = null;
        boolean goodsUnitVip_priceIsEmpty = false;
        java.lang.String textShoujiaAndroidPricePriceDefaultValueGoodsUnitVip_price = null;
        android.content.res.Resources textShoujiaGetResources = null;

        // Bits 0x80 to 0x4000 are set only inside this pass, to record which branch each empty or
        // equality test took.
        if ((dirtyFlags & 0x7dL) != 0) {


            // Card price work runs for 0x1, 0x10 or 0x40; a null unit leaves the price null, which
            // TextUtils.isEmpty treats as empty.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (goodsUnit != null) {
                        // read goodsUnit.card_price
                        goodsUnitCard_price = goodsUnit.getCard_price();
                    }


                    // read TextUtils.isEmpty(goodsUnit.card_price)
                    goodsUnitCard_priceIsEmpty = android.text.TextUtils.isEmpty(goodsUnitCard_price);
                if((dirtyFlags & 0x51L) != 0) {
                    if(goodsUnitCard_priceIsEmpty) {
                            // 0x100 records an empty card price and 0x80 a present one.
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            // sale_unit_name has no bit of its own, so it refreshes only on a new unit or a full
            // invalidation.
            if ((dirtyFlags & 0x41L) != 0) {

                    if (goodsUnit != null) {
                        // read goodsUnit.sale_unit_name
                        goodsUnitSale_unit_name = goodsUnit.sale_unit_name;
                    }
            }
            // Example: a goods_stock of "" sets 0x400 and kucun later shows price_default_value,
            // while "15" sets 0x200 and kucun shows "15".
            if ((dirtyFlags & 0x61L) != 0) {

                    if (goodsUnit != null) {
                        // read goodsUnit.goods_stock
                        goodsUnitGoods_stock = goodsUnit.getGoods_stock();
                    }


                    // read TextUtils.isEmpty(goodsUnit.goods_stock)
                    goodsUnitGoods_stockIsEmpty = android.text.TextUtils.isEmpty(goodsUnitGoods_stock);
                if((dirtyFlags & 0x61L) != 0) {
                    if(goodsUnitGoods_stockIsEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            // vip_price follows the same pattern as the card price, keyed by bit 0x8, with 0x1000
            // for empty and 0x800 for present.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (goodsUnit != null) {
                        // read goodsUnit.vip_price
                        goodsUnitVip_price = goodsUnit.getVip_price();
                    }


                    // read TextUtils.isEmpty(goodsUnit.vip_price)
                    goodsUnitVip_priceIsEmpty = android.text.TextUtils.isEmpty(goodsUnitVip_price);
                if((dirtyFlags & 0x49L) != 0) {
                    if(goodsUnitVip_priceIsEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            // A null unit leaves stock_type at 0, so it counts as not 2.
            if ((dirtyFlags & 0x45L) != 0) {

                    if (goodsUnit != null) {
                        // read goodsUnit.stock_type
                        goodsUnitStock_type = goodsUnit.getStock_type();
                    }


                    // read (goodsUnit.stock_type) == (2)
                    goodsUnitStock_typeEquals2 = (goodsUnitStock_type) == (2);
                if((dirtyFlags & 0x45L) != 0) {
                    // 0x4000 marks stock_type 2, which selects xuni_kucun_title; any other value
                    // sets 0x2000 and selects zhenshi_kucun_title.
                    if(goodsUnitStock_typeEquals2) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read (goodsUnit.stock_type) == (2) ? R.string.xuni_kucun_title : R.string.zhenshi_kucun_title
                    stockTitle = ((goodsUnitStock_typeEquals2) ? (R.string.xuni_kucun_title) : (R.string.zhenshi_kucun_title));


                    // read textKc.getResources()
                    textKcGetResources = textKc.getResources();
                    // read textKc.getResources().getString((goodsUnit.stock_type) == (2) ? R.string.xuni_kucun_title : R.string.zhenshi_kucun_title)
                    java1LangStringBuilderStockTitle = textKcGetResources.getString(stockTitle);
            }
        }

        // An empty card price is replaced by the price_default_value string read from
        // huiyuanShoujia's resources.
        if ((dirtyFlags & 0x51L) != 0) {

                // read (TextUtils.isEmpty(goodsUnit.card_price)) ? (huiyuanShoujia.getResources().getString(R.string.price_default_value)) : (goodsUnit.card_price)
                textHuiyuanShoujiaAndroidPricePriceDefaultValueGoodsUnitCard_price = ((goodsUnitCard_priceIsEmpty) ? (huiyuanShoujia.getResources().getString(R.string.price_default_value)) : (goodsUnitCard_price));
        }
        if ((dirtyFlags & 0x61L) != 0) {

                // read (TextUtils.isEmpty(goodsUnit.goods_stock)) ? (kucun.getResources()) : (null)
                kucunGetResources1 = ((goodsUnitGoods_stockIsEmpty) ? (kucun.getResources()) : null);

                // goodsUnitGoods_stock is overwritten with the display value here; the resources
                // object is null when the stock is present, but it is dereferenced only in the
                // empty branch.
                if ((dirtyFlags & 0x61L) != 0) {

                        // read (TextUtils.isEmpty(goodsUnit.goods_stock)) ? (kucun.getResources().getString(R.string.price_default_value)) : (goodsUnit.goods_stock)
                        goodsUnitGoods_stock = ((goodsUnitGoods_stockIsEmpty) ? (kucunGetResources1.getString(R.string.price_default_value)) : (goodsUnitGoods_stock));
                }
        }
        if ((dirtyFlags & 0x49L) != 0) {

                // read (TextUtils.isEmpty(goodsUnit.vip_price)) ? (shoujia.getResources()) : (null)
                textShoujiaGetResources = ((goodsUnitVip_priceIsEmpty) ? (shoujia.getResources()) : null);

                // The same swap applies to vip_price: the default string when empty and the raw
                // price otherwise, with the resources read only when needed.
                if ((dirtyFlags & 0x49L) != 0) {

                        // read (TextUtils.isEmpty(goodsUnit.vip_price)) ? (shoujia.getResources().getString(R.string.price_default_value)) : (goodsUnit.vip_price)
                        textShoujiaAndroidPricePriceDefaultValueGoodsUnitVip_price = ((goodsUnitVip_priceIsEmpty) ? (textShoujiaGetResources.getString(R.string.price_default_value)) : (goodsUnitVip_price));
                }
        }
        // Each setText runs only under its own mask; for example, a vip_price notification sets
        // just 0x8, so only shoujia is rewritten.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.kucun, goodsUnitGoods_stock);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.huiyuanShoujia, textHuiyuanShoujiaAndroidPricePriceDefaultValueGoodsUnitCard_price);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shoujia, textShoujiaAndroidPricePriceDefaultValueGoodsUnitVip_price);
        }
        // textInfo receives the raw sale_unit_name, with no default for an empty or null value.
        if ((dirtyFlags & 0x41L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInfo, goodsUnitSale_unit_name);
        }
        // textKc changes only when the stock_type bit, the unit bit or the invalidation bit is
        // set.
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textKc, java1LangStringBuilderStockTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
