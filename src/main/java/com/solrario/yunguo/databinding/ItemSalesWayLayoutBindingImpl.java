/*
 * Binds one GoodsUnit, an Integer goodsType and an Integer position to a row of InputContentView
 * fields, one InputToggleView and a FoldingPanelLayout, in both directions. Setters and
 * property-change callbacks (setGoodsUnit, onFieldChange, onChangeGoodsUnit,
 * onChangeGoodsUnitBaseGoodsUnit) only OR bits into the shared mDirtyFlags word and request a
 * rebind. executeBindings later takes and clears that word under the object lock, reads only the
 * GoodsUnit values whose bits are set, and pushes them into the views. The reverse direction runs
 * through the InverseBindingListener fields, which copy a view's text, checked state or expanded
 * state back into mGoodsUnit. Those listeners are attached only on a pass carrying the
 * full-invalidate bit 0x80000, which invalidateAll sets from the constructor.
 */
package com.solrario.yunguo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.solrario.yunguo.R;
import com.solrario.yunguo.after.model.GoodsUnit;
import com.solrario.yunguo.after.view.FoldingPanelLayout;
import com.solrario.yunguo.after.view.InputContentView;
import com.solrario.yunguo.after.view.InputToggleView;

/**
 * Dirty bits used here: 0x1 for the baseGoodsUnit object, 0x2 for the whole goodsUnit, 0x4 for
 * goodsType and 0x8 for position. Bits 0x10 through 0x40000 each stand for one GoodsUnit property,
 * in the order onChangeGoodsUnit tests them, and 0x80000 means a full rebind. Bits 0x100000 and
 * above are set only in executeBindings' local copy, to record which side of a conditional was
 * taken.
 */
public class ItemSalesWayLayoutBindingImpl extends ItemSalesWayLayoutBinding {

    /**
     * With both sIncludes and sViewsWithIds null there are no included layouts and no id-only
     * views, so mapBindings fills the bindings array only from tagged views, by tag index.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The number in each mboundView name is that view's slot in the bindings array: slots 0, 2, 5
     * to 10, 12, 15 and 16 are kept in this class.
     */
    @NonNull
    private final InputContentView mboundView10;
    @NonNull
    private final InputToggleView mboundView12;
    @NonNull
    private final InputContentView mboundView15;
    @NonNull
    private final InputContentView mboundView16;
    @NonNull
    private final InputContentView mboundView2;
    @NonNull
    private final InputContentView mboundView5;
    @NonNull
    private final InputContentView mboundView6;
    @NonNull
    private final InputContentView mboundView7;
    @NonNull
    private final InputContentView mboundView8;
    @NonNull
    private final InputContentView mboundView9;
    // listeners
    private InverseBindingListener ICVSComputerCountattrChanged = new InverseBindingListener() {
        // Runs when ICVSComputerCount reports an edit: the view's current text is written into
        // goodsUnit through setSale_unit_number.
        @Override
        public void onChange() {
            // Inverse of goodsUnit.sale_unit_number
            //         is goodsUnit.setSale_unit_number((java.lang.String) callbackArg_0)
            String callbackArg_0 = com.solrario.yunguo.after.view.InputContentView.getText(ICVSComputerCount);
            // localize variables for thread safety
            // goodsUnit
            GoodsUnit goodsUnit = mGoodsUnit;
            // goodsUnit != null
            boolean goodsUnitJavaLangObjectNull = (goodsUnit) != (null);
            // mGoodsUnit is null until setGoodsUnit is called with an object; an edit arriving in
            // that state is dropped rather than dereferencing null. The same guard appears in
            // every listener below.
            if (goodsUnitJavaLangObjectNull) {
                goodsUnit.setSale_unit_number(((java.lang.String) callbackArg_0));
            }
        }
    };
    private InverseBindingListener mboundView10attrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of goodsUnit.package_price
            //         is goodsUnit.setPackage_price((java.lang.String) callbackArg_0)
            String callbackArg_0 = com.solrario.yunguo.after.view.InputContentView.getText(mboundView10);
            // localize variables for thread safety
            // goodsUnit
            GoodsUnit goodsUnit = mGoodsUnit;
            // goodsUnit != null
            boolean goodsUnitJavaLangObjectNull = (goodsUnit) != (null);
            if (goodsUnitJavaLangObjectNull) {
                // The edit in mboundView10 goes to package_price; that same view's text is
                // refreshed from package_price under dirty bit 0x800.
                goodsUnit.setPackage_price(((java.lang.String) callbackArg_0));
            }
        }
    };
    private InverseBindingListener mboundView12checkedChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of goodsUnit.sale_state
            //         is goodsUnit.sale_state = ((int) callbackArg_0)
            int callbackArg_0 = com.solrario.yunguo.after.view.InputToggleView.getChecked(mboundView12);
            // localize variables for thread safety
            // goodsUnit
            GoodsUnit goodsUnit = mGoodsUnit;
            // goodsUnit != null
            boolean goodsUnitJavaLangObjectNull = (goodsUnit) != (null);
            if (goodsUnitJavaLangObjectNull) {
                // Plain field assignment, not a setter, so nothing is notified from here; the int
                // comes from InputToggleView.getChecked and mirrors the setChecked call in
                // executeBindings.
                goodsUnit.sale_state = ((int) callbackArg_0);
            }
        }
    };
    private InverseBindingListener mboundView15attrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of goodsUnit.weight
            //         is goodsUnit.setWeight((java.lang.String) callbackArg_0)
            String callbackArg_0 = com.solrario.yunguo.after.view.InputContentView.getText(mboundView15);
            // localize variables for thread safety
            // goodsUnit
            GoodsUnit goodsUnit = mGoodsUnit;
            // goodsUnit != null
            boolean goodsUnitJavaLangObjectNull = (goodsUnit) != (null);
            if (goodsUnitJavaLangObjectNull) {
                // The edit in mboundView15 goes to weight, which is read back under bit 0x20000.
                goodsUnit.setWeight(((java.lang.String) callbackArg_0));
            }
        }
    };
    private InverseBindingListener mboundView16attrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of goodsUnit.volume
            //         is goodsUnit.setVolume((java.lang.String) callbackArg_0)
            String callbackArg_0 = com.solrario.yunguo.after.view.InputContentView.getText(mboundView16);
            // localize variables for thread safety
            // goodsUnit
            GoodsUnit goodsUnit = mGoodsUnit;
            // goodsUnit != null
            boolean goodsUnitJavaLangObjectNull = (goodsUnit) != (null);
            if (goodsUnitJavaLangObjectNull) {
                // The edit in mboundView16 goes to volume, which is read back under bit 0x40000.
                goodsUnit.setVolume(((java.lang.String) callbackArg_0));
            }
        }
    };
    private InverseBindingListener mboundView2attrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of goodsUnit.sale_unit_name
            //         is goodsUnit.sale_unit_name = ((java.lang.String) callbackArg_0)
            String callbackArg_0 = com.solrario.yunguo.after.view.InputContentView.getText(mboundView2);
            // localize variables for thread safety
            // goodsUnit
            GoodsUnit goodsUnit = mGoodsUnit;
            // goodsUnit != null
            boolean goodsUnitJavaLangObjectNull = (goodsUnit) != (null);
            if (goodsUnitJavaLangObjectNull) {
                // Also a plain field assignment with no setter call; sale_unit_name is pushed back
                // into mboundView2 only on passes with bit 0x2 or 0x80000.
                goodsUnit.sale_unit_name = ((java.lang.String) callbackArg_0);
            }
        }
    };
    private InverseBindingListener mboundView5attrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of goodsUnit.cost_price
            //         is goodsUnit.setCost_price((java.lang.String) callbackArg_0)
            String callbackArg_0 = com.solrario.yunguo.after.view.InputContentView.getText(mboundView5);
            // localize variables for thread safety
            // goodsUnit
            GoodsUnit goodsUnit = mGoodsUnit;
            // goodsUnit != null
            boolean goodsUnitJavaLangObjectNull = (goodsUnit) != (null);
            if (goodsUnitJavaLangObjectNull) {
                // mboundView5 carries cost_price, refreshed under bit 0x40.
                goodsUnit.setCost_price(((java.lang.String) callbackArg_0));
            }
        }
    };
    private InverseBindingListener mboundView6attrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of goodsUnit.sale_price
            //         is goodsUnit.setSale_price((java.lang.String) callbackArg_0)
            String callbackArg_0 = com.solrario.yunguo.after.view.InputContentView.getText(mboundView6);
            // localize variables for thread safety
            // goodsUnit
            GoodsUnit goodsUnit = mGoodsUnit;
            // goodsUnit != null
            boolean goodsUnitJavaLangObjectNull = (goodsUnit) != (null);
            if (goodsUnitJavaLangObjectNull) {
                // mboundView6 carries sale_price, refreshed under bit 0x80.
                goodsUnit.setSale_price(((java.lang.String) callbackArg_0));
            }
        }
    };
    private InverseBindingListener mboundView7attrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of goodsUnit.vip_price
            //         is goodsUnit.setVip_price((java.lang.String) callbackArg_0)
            String callbackArg_0 = com.solrario.yunguo.after.view.InputContentView.getText(mboundView7);
            // localize variables for thread safety
            // goodsUnit
            GoodsUnit goodsUnit = mGoodsUnit;
            // goodsUnit != null
            boolean goodsUnitJavaLangObjectNull = (goodsUnit) != (null);
            if (goodsUnitJavaLangObjectNull) {
                // mboundView7 carries vip_price, refreshed under bit 0x100.
                goodsUnit.setVip_price(((java.lang.String) callbackArg_0));
            }
        }
    };
    private InverseBindingListener mboundView8attrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of goodsUnit.card_price
            //         is goodsUnit.setCard_price((java.lang.String) callbackArg_0)
            String callbackArg_0 = com.solrario.yunguo.after.view.InputContentView.getText(mboundView8);
            // localize variables for thread safety
            // goodsUnit
            GoodsUnit goodsUnit = mGoodsUnit;
            // goodsUnit != null
            boolean goodsUnitJavaLangObjectNull = (goodsUnit) != (null);
            if (goodsUnitJavaLangObjectNull) {
                // mboundView8 carries card_price, refreshed under bit 0x200.
                goodsUnit.setCard_price(((java.lang.String) callbackArg_0));
            }
        }
    };
    private InverseBindingListener mboundView9attrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of goodsUnit.new_price
            //         is goodsUnit.setNew_price((java.lang.String) callbackArg_0)
            String callbackArg_0 = com.solrario.yunguo.after.view.InputContentView.getText(mboundView9);
            // localize variables for thread safety
            // goodsUnit
            GoodsUnit goodsUnit = mGoodsUnit;
            // goodsUnit != null
            boolean goodsUnitJavaLangObjectNull = (goodsUnit) != (null);
            if (goodsUnitJavaLangObjectNull) {
                // mboundView9 carries new_price, refreshed under bit 0x400.
                goodsUnit.setNew_price(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Fires when salesPanel's expanded state changes and stores that state in goodsUnit.open, the
     * value executeBindings later passes to FoldingPanelLayout.setExpand.
     */
    private InverseBindingListener salesPanelstatusChange = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of goodsUnit.open
            //         is goodsUnit.setOpen((boolean) callbackArg_0)
            boolean callbackArg_0 = com.solrario.yunguo.after.view.FoldingPanelLayout.getExpand(salesPanel);
            // localize variables for thread safety
            // goodsUnit
            GoodsUnit goodsUnit = mGoodsUnit;
            // goodsUnit != null
            boolean goodsUnitJavaLangObjectNull = (goodsUnit) != (null);
            if (goodsUnitJavaLangObjectNull) {
                goodsUnit.setOpen((callbackArg_0));
            }
        }
    };

    public ItemSalesWayLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns 17 slots, one per tagged view; the
        // private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemSalesWayLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding can register: slot 0 for
        // goodsUnit.baseGoodsUnit and slot 1 for goodsUnit, matching the two cases in
        // onFieldChange. Slots 3, 4, 11, 13 and 14 (InputContentView) and slot 1 (the
        // FoldingPanelLayout) go to the parent constructor instead of fields here.
        super(bindingComponent, root, 2
            , (com.solrario.yunguo.after.view.InputContentView) bindings[3]
            , (com.solrario.yunguo.after.view.InputContentView) bindings[4]
            , (com.solrario.yunguo.after.view.InputContentView) bindings[11]
            , (com.solrario.yunguo.after.view.InputContentView) bindings[13]
            , (com.solrario.yunguo.after.view.InputContentView) bindings[14]
            , (com.solrario.yunguo.after.view.FoldingPanelLayout) bindings[1]
            );
        // Each view's tag held the marker that mapBindings matched; it is cleared once the view
        // has been captured.
        this.ICVSComputerCount.setTag(null);
        this.ICVSComputerUnit.setTag(null);
        this.ICVSShuxingMode.setTag(null);
        this.ICVSStockNumber.setTag(null);
        this.ICVSYongjin.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.solrario.yunguo.after.view.InputContentView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (com.solrario.yunguo.after.view.InputToggleView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView15 = (com.solrario.yunguo.after.view.InputContentView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.solrario.yunguo.after.view.InputContentView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (com.solrario.yunguo.after.view.InputContentView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (com.solrario.yunguo.after.view.InputContentView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.solrario.yunguo.after.view.InputContentView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.solrario.yunguo.after.view.InputContentView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.solrario.yunguo.after.view.InputContentView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.solrario.yunguo.after.view.InputContentView) bindings[9];
        this.mboundView9.setTag(null);
        this.salesPanel.setTag(null);
        // setRootTag ties the root view to this binding object.
        setRootTag(root);
        // invalidateAll replaces the all-ones initial mDirtyFlags with exactly 0x80000. Every mask
        // tested in executeBindings contains 0x80000 except the mould_name test, so the first pass
        // reads and pushes every value and also attaches the inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any other pending bits, since 0x80000 on its own
                // already selects every refresh.
                mDirtyFlags = 0x80000L;
        }
        // requestRebind schedules executeBindings instead of running it inline, so several setter
        // calls in a row are folded into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; executeBindings zeroes the word, so this turns false
            // after a pass until a setter or property callback marks something again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id to the typed setter. It returns false for an id this layout does not
     * declare, so the caller knows nothing was stored. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.solrario.yunguo.BR.goodsUnit == variableId) {
            setGoodsUnit((GoodsUnit) variable);
        }
        else if (com.solrario.yunguo.BR.goodsType == variableId) {
            setGoodsType((java.lang.Integer) variable);
        }
        else if (com.solrario.yunguo.BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoodsUnit(@Nullable GoodsUnit goodsUnit) {
        // updateRegistration moves the property-change listener in slot 1 from the previous
        // goodsUnit to this one, or drops it for null; that object's callbacks then reach
        // onFieldChange with localFieldId 1.
        updateRegistration(1, goodsUnit);
        this.mGoodsUnit = goodsUnit;
        synchronized(this) {
            // Bit 0x2 appears in every goodsUnit-derived mask in executeBindings, so replacing the
            // object refreshes the whole row.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.solrario.yunguo.BR.goodsUnit);
        super.requestRebind();
    }
    public void setGoodsType(@Nullable java.lang.Integer goodsType) {
        // goodsType is not observed; only this setter marks it, with bit 0x4, which drives just
        // goodsTypeEquals2 and the two visibility calls.
        this.mGoodsType = goodsType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.solrario.yunguo.BR.goodsType);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer position) {
        // Bit 0x8 only rebuilds the panel title, so changing position never rereads goodsUnit.
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.solrario.yunguo.BR.position);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the base unit registered
        // inside executeBindings, 1 the goodsUnit from setGoodsUnit. Returning true makes
        // ViewDataBinding schedule a rebind; false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeGoodsUnitBaseGoodsUnit((GoodsUnit) object, fieldId);
            case 1 :
                return onChangeGoodsUnit((GoodsUnit) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoodsUnitBaseGoodsUnit(GoodsUnit goodsUnitBaseGoodsUnit, int fieldId) {
        // Only a whole-object change (BR._all) of the base unit marks anything. Any other property
        // id from it returns false, so ICVSComputerUnit refreshes only on _all, a new base object,
        // or a change to goodsUnit as a whole.
        if (fieldId == com.solrario.yunguo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // maps the changed property id of goodsUnit to the dirty bit tested in executeBindings
    private boolean onChangeGoodsUnit(GoodsUnit goodsUnit, int fieldId) {
        if (fieldId == com.solrario.yunguo.BR._all) {
            synchronized(this) {
                    // BR._all on goodsUnit sets 0x2, the same bit as replacing the object, so
                    // every goodsUnit-derived view refreshes.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.open) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.sale_unit_number) {
            // Example: a sale_unit_number event sets 0x20. In executeBindings, 0x20 matches only
            // the masks 0xffff3 and 0x80022, so only getSale_unit_number is called and only
            // ICVSComputerCount's text is set.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.baseGoodsUnit) {
            synchronized(this) {
                    // A new baseGoodsUnit reference sets 0x1. This reruns the block that moves
                    // slot 0's registration to the new base object and rereads its sale_unit_name.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.cost_price) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.sale_price) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.vip_price) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.card_price) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.new_price) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.package_price) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.attr_name) {
            synchronized(this) {
                    // attr_name's bit 0x1000 re-evaluates whether ICVSShuxingMode shows attr_name
                    // or falls back to mould_name.
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.stock_type) {
            synchronized(this) {
                    // stock_type (0x2000) and vv_stock (0x4000) both feed the single combined
                    // ICVSStockNumber text, whose mask 0x86002 covers both.
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.vv_stock) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.distribution_value) {
            synchronized(this) {
                    // distribution_value (0x8000) and distribution_type (0x10000) both feed the
                    // combined ICVSYongjin text under mask 0x98002.
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.distribution_type) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.weight) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.volume) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        // Any other id returns false and marks nothing. Properties with no branch here, such as
        // sale_state and sale_unit_name, reach their views only on passes carrying 0x2 or 0x80000.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The word is taken and zeroed under the lock. A setter that runs while this pass is in
        // progress therefore sets bits in the fresh word and gets its own pass instead of being
        // cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // goodsUnit
        GoodsUnit goodsUnit = mGoodsUnit;
        // goodsType
        java.lang.Integer goodsType = mGoodsType;
        // position
        java.lang.Integer position = mPosition;
        // goodsUnit.isOpen()
        boolean goodsUnitOpen = false;
        // goodsUnit.baseGoodsUnit
        GoodsUnit goodsUnitBaseGoodsUnit = null;
        // goodsUnit.baseGoodsUnit.sale_unit_name
        java.lang.String goodsUnitBaseGoodsUnitSaleUnitName = null;
        // goodsUnit.sale_unit_name
        java.lang.String goodsUnitSaleUnitName = null;
        // goodsUnit.sale_state
        int goodsUnitSaleState = 0;
        // goodsUnit.distribution_type
        int goodsUnitDistributionType = 0;
        // goodsUnit.distribution_value
        java.lang.String goodsUnitDistributionValue = null;
        // goodsUnit.distribution_type == 2
        boolean goodsUnitDistributionType2 = false;
        // goodsUnit.distribution_type == 2 ? @string/yuan : @string/baifen
        java.lang.String goodsUnitDistributionType2AndroidStringYuanAndroidStringBaifen = null;
        // goodsUnit.distribution_value + (goodsUnit.distribution_type == 2 ? @string/yuan : @string/baifen)
        java.lang.String goodsUnitDistributionValueGoodsUnitDistributionType2AndroidStringYuanAndroidStringBaifen = null;
        // goodsUnit.cost_price
        java.lang.String goodsUnitCostPrice = null;
        // goodsUnit.volume
        java.lang.String goodsUnitVolume = null;
        // goodsUnit.stock_type
        int goodsUnitStockType = 0;
        // goodsUnit.vv_stock
        java.lang.String goodsUnitVvStock = null;
        // goodsUnit.stock_type == 2
        boolean goodsUnitStockTypeEquals2 = false;
        // goodsUnit.stock_type == 2 ? @string/xuni : @string/zhenshi
        java.lang.String goodsUnitStockTypeEquals2XuniZhenshi = null;
        // (goodsUnit.stock_type == 2 ? @string/xuni : @string/zhenshi) + goodsUnit.vv_stock
        java.lang.String goodsUnitStockTypeEquals2XuniZhenshiGoodsUnitVvStock = null;
        // goodsUnit.sale_price
        java.lang.String goodsUnitSalePrice = null;
        // goodsUnit.card_price
        java.lang.String goodsUnitCardPrice = null;
        // goodsUnit.attr_name
        java.lang.String goodsUnitAttrName = null;
        // goodsUnit.attr_name == null
        boolean goodsUnitAttrNameJavaLangObjectNull = false;
        // goodsUnit.package_price
        java.lang.String goodsUnitPackagePrice = null;
        // goodsUnit.new_price
        java.lang.String goodsUnitNewPrice = null;
        // goodsUnit.weight
        java.lang.String goodsUnitWeight = null;
        // goodsUnit.sale_unit_number
        java.lang.String goodsUnitSaleUnitNumber = null;
        // goodsUnit.vip_price
        java.lang.String goodsUnitVipPrice = null;
        // goodsType == 2
        boolean goodsTypeEquals2 = false;
        // salesPanel.getResources().getString(R.string.goods_sales_title) + (position)
        java.lang.String salesPanelResourcesGetStringR0StringGoods_sales_titlePosition = null;
        // goodsUnit.mould_name
        java.lang.String goodsUnitMouldName = null;
        // goodsUnit.attr_name == null ? goodsUnit.mould_name : goodsUnit.attr_name
        java.lang.String goodsUnitAttrNameNullGoodsUnitMouldNameGoodsUnitAttrName = null;

        // 0xffff3 covers every bit except 0x4 and 0x8. Example: setPosition alone gives 0x8, and
        // 0x8 & 0xffff3 is 0, so no GoodsUnit getter runs and only the title block at the end is
        // used.
        if ((dirtyFlags & 0xffff3L) != 0) {

            if ((dirtyFlags & 0x80003L) != 0) {

                if (goodsUnit != null) {
                    // read goodsUnit.baseGoodsUnit
                    goodsUnitBaseGoodsUnit = goodsUnit.getBaseGoodsUnit();
                }
                // Runs whenever 0x1, 0x2 or 0x80000 is set, so slot 0 follows whatever base unit
                // goodsUnit currently returns. A missing goodsUnit or base unit passes null, which
                // drops the listener and leaves the unit name null.
                updateRegistration(0, goodsUnitBaseGoodsUnit);

                if (goodsUnitBaseGoodsUnit != null) {
                    // read goodsUnit.baseGoodsUnit.sale_unit_name
                    goodsUnitBaseGoodsUnitSaleUnitName = goodsUnitBaseGoodsUnit.sale_unit_name;
                }
            }
            // sale_unit_name and sale_state have no per-property bit, so they are read only under
            // 0x2 or 0x80000.
            if ((dirtyFlags & 0x80002L) != 0) {

                if (goodsUnit != null) {
                    // read goodsUnit.sale_unit_name
                    goodsUnitSaleUnitName = goodsUnit.sale_unit_name;
                    // read goodsUnit.sale_state
                    goodsUnitSaleState = goodsUnit.sale_state;
                }
            }
            if ((dirtyFlags & 0x98002L) != 0) {

                // With no goodsUnit, the type stays 0 and the value stays null, so the text
                // becomes "null" followed by R.string.baifen.
                if (goodsUnit != null) {
                    // read goodsUnit.distribution_type
                    goodsUnitDistributionType = goodsUnit.getDistribution_type();
                    // read goodsUnit.distribution_value
                    goodsUnitDistributionValue = goodsUnit.getDistribution_value();
                }

                // read goodsUnit.distribution_type == 2
                goodsUnitDistributionType2 = (goodsUnitDistributionType) == (2);
                if((dirtyFlags & 0x98002L) != 0) {
                    // The branch is recorded only in the local dirtyFlags copy, as 0x800000 when
                    // the type is 2 and 0x400000 otherwise; these bits never reach mDirtyFlags.
                    if(goodsUnitDistributionType2) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }

                // read goodsUnit.distribution_type == 2 ? @string/yuan : @string/baifen
                goodsUnitDistributionType2AndroidStringYuanAndroidStringBaifen = ((goodsUnitDistributionType2) ? (ICVSYongjin.getResources().getString(R.string.yuan)) : (ICVSYongjin.getResources().getString(R.string.baifen)));
                // read goodsUnit.distribution_value + (goodsUnit.distribution_type == 2 ? @string/yuan : @string/baifen)
                goodsUnitDistributionValueGoodsUnitDistributionType2AndroidStringYuanAndroidStringBaifen = (goodsUnitDistributionValue) + (goodsUnitDistributionType2AndroidStringYuanAndroidStringBaifen);
            }
            if ((dirtyFlags & 0x80042L) != 0) {

                if (goodsUnit != null) {
                    // read goodsUnit.cost_price
                    goodsUnitCostPrice = goodsUnit.getCost_price();
                }
            }
            if ((dirtyFlags & 0xc0002L) != 0) {

                if (goodsUnit != null) {
                    // read goodsUnit.volume
                    goodsUnitVolume = goodsUnit.getVolume();
                }
            }
            if ((dirtyFlags & 0x80012L) != 0) {

                // goodsUnitOpen starts false, so with no goodsUnit the panel is given a collapsed
                // state whenever this mask matches.
                if (goodsUnit != null) {
                    // read goodsUnit.isOpen()
                    goodsUnitOpen = goodsUnit.isOpen();
                }
            }
            if ((dirtyFlags & 0x86002L) != 0) {

                if (goodsUnit != null) {
                    // read goodsUnit.stock_type
                    goodsUnitStockType = goodsUnit.getStock_type();
                    // read goodsUnit.vv_stock
                    goodsUnitVvStock = goodsUnit.getVv_stock();
                }

                // read goodsUnit.stock_type == 2
                goodsUnitStockTypeEquals2 = (goodsUnitStockType) == (2);
                if((dirtyFlags & 0x86002L) != 0) {
                    if(goodsUnitStockTypeEquals2) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }

                // read goodsUnit.stock_type == 2 ? @string/xuni : @string/zhenshi
                goodsUnitStockTypeEquals2XuniZhenshi = ((goodsUnitStockTypeEquals2) ? (ICVSStockNumber.getResources().getString(R.string.xuni)) : (ICVSStockNumber.getResources().getString(R.string.zhenshi)));
                // read (goodsUnit.stock_type == 2 ? @string/xuni : @string/zhenshi) + goodsUnit.vv_stock
                goodsUnitStockTypeEquals2XuniZhenshiGoodsUnitVvStock = (goodsUnitStockTypeEquals2XuniZhenshi) + (goodsUnitVvStock);
            }
            if ((dirtyFlags & 0x80082L) != 0) {

                if (goodsUnit != null) {
                    // read goodsUnit.sale_price
                    goodsUnitSalePrice = goodsUnit.getSale_price();
                }
            }
            if ((dirtyFlags & 0x80202L) != 0) {

                if (goodsUnit != null) {
                    // read goodsUnit.card_price
                    goodsUnitCardPrice = goodsUnit.getCard_price();
                }
            }
            if ((dirtyFlags & 0x81002L) != 0) {

                if (goodsUnit != null) {
                    // read goodsUnit.attr_name
                    goodsUnitAttrName = goodsUnit.getAttr_name();
                }

                // read goodsUnit.attr_name == null
                goodsUnitAttrNameJavaLangObjectNull = (goodsUnitAttrName) == (null);
                if((dirtyFlags & 0x81002L) != 0) {
                    // A null attr_name sets local bit 0x200000, which the later block tests before
                    // reading mould_name; a non-null one sets 0x100000.
                    if(goodsUnitAttrNameJavaLangObjectNull) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            }
            if ((dirtyFlags & 0x80802L) != 0) {

                if (goodsUnit != null) {
                    // read goodsUnit.package_price
                    goodsUnitPackagePrice = goodsUnit.getPackage_price();
                }
            }
            if ((dirtyFlags & 0x80402L) != 0) {

                if (goodsUnit != null) {
                    // read goodsUnit.new_price
                    goodsUnitNewPrice = goodsUnit.getNew_price();
                }
            }
            if ((dirtyFlags & 0xa0002L) != 0) {

                if (goodsUnit != null) {
                    // read goodsUnit.weight
                    goodsUnitWeight = goodsUnit.getWeight();
                }
            }
            if ((dirtyFlags & 0x80022L) != 0) {

                if (goodsUnit != null) {
                    // read goodsUnit.sale_unit_number
                    goodsUnitSaleUnitNumber = goodsUnit.getSale_unit_number();
                }
            }
            if ((dirtyFlags & 0x80102L) != 0) {

                if (goodsUnit != null) {
                    // read goodsUnit.vip_price
                    goodsUnitVipPrice = goodsUnit.getVip_price();
                }
            }
        }
        if ((dirtyFlags & 0x80004L) != 0) {

                // read goodsType == 2
                goodsTypeEquals2 = ViewDataBinding.safeUnbox(goodsType) == 2;
        }
        if ((dirtyFlags & 0x80008L) != 0) {

                // read salesPanel.getResources().getString(R.string.goods_sales_title) + (position)
                salesPanelResourcesGetStringR0StringGoods_sales_titlePosition = salesPanel.getResources().getString(R.string.goods_sales_title) + (position);
        }
        // mould_name is only needed when attr_name is null
        if ((dirtyFlags & 0x200000L) != 0) {
                // 0x200000 can be set only earlier in this same pass, so mould_name is never read
                // unless attr_name was just found null.
                if (goodsUnit != null) {
                    // read goodsUnit.mould_name
                    goodsUnitMouldName = goodsUnit.mould_name;
                }
        }
        if ((dirtyFlags & 0x81002L) != 0) {

                // read goodsUnit.attr_name == null ? goodsUnit.mould_name : goodsUnit.attr_name
                goodsUnitAttrNameNullGoodsUnitMouldNameGoodsUnitAttrName = ((goodsUnitAttrNameJavaLangObjectNull) ? (goodsUnitMouldName) : (goodsUnitAttrName));
        }
        // batch finished
        if ((dirtyFlags & 0x80022L) != 0) {
            // ICVSComputerCount and the other views below receive only values whose bits are set,
            // so unchanged views are not rewritten.
            InputContentView.setText(this.ICVSComputerCount, goodsUnitSaleUnitNumber);
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            // The inverse listeners are attached only on a pass carrying 0x80000, which normally
            // means once, right after construction; later passes only push values.
            InputContentView.onAttrChanged(this.ICVSComputerCount, ICVSComputerCountattrChanged);
            InputContentView.onAttrChanged(this.mboundView10, mboundView10attrChanged);
            InputToggleView.onCheckedChanged(this.mboundView12, mboundView12checkedChanged);
            InputContentView.onAttrChanged(this.mboundView15, mboundView15attrChanged);
            InputContentView.onAttrChanged(this.mboundView16, mboundView16attrChanged);
            InputContentView.onAttrChanged(this.mboundView2, mboundView2attrChanged);
            InputContentView.onAttrChanged(this.mboundView5, mboundView5attrChanged);
            InputContentView.onAttrChanged(this.mboundView6, mboundView6attrChanged);
            InputContentView.onAttrChanged(this.mboundView7, mboundView7attrChanged);
            InputContentView.onAttrChanged(this.mboundView8, mboundView8attrChanged);
            InputContentView.onAttrChanged(this.mboundView9, mboundView9attrChanged);
            FoldingPanelLayout.bindListener(this.salesPanel, salesPanelstatusChange);
        }
        if ((dirtyFlags & 0x80003L) != 0) {
            // The unit name comes from the base unit, not from goodsUnit itself, which is why it
            // is keyed on 0x1 as well as 0x2.
            InputContentView.setText(this.ICVSComputerUnit, goodsUnitBaseGoodsUnitSaleUnitName);
        }
        if ((dirtyFlags & 0x81002L) != 0) {
            InputContentView.setText(this.ICVSShuxingMode, goodsUnitAttrNameNullGoodsUnitMouldNameGoodsUnitAttrName);
        }
        if ((dirtyFlags & 0x80004L) != 0) {
            // Both views receive goodsType == 2 as their visibility flag; how each applies it is
            // decided inside InputContentView.setVisibility.
            InputContentView.setVisibility(this.ICVSShuxingMode, goodsTypeEquals2);
            InputContentView.setVisibility(this.mboundView10, goodsTypeEquals2);
        }
        if ((dirtyFlags & 0x86002L) != 0) {
            // Stock text is built once from two properties, so a change to either stock_type or
            // vv_stock rewrites the whole string.
            InputContentView.setText(this.ICVSStockNumber, goodsUnitStockTypeEquals2XuniZhenshiGoodsUnitVvStock);
        }
        if ((dirtyFlags & 0x98002L) != 0) {
            InputContentView.setText(this.ICVSYongjin, goodsUnitDistributionValueGoodsUnitDistributionType2AndroidStringYuanAndroidStringBaifen);
        }
        if ((dirtyFlags & 0x80802L) != 0) {
            // mboundView10 is the package-price field, the same view whose visibility follows
            // goodsType above.
            InputContentView.setText(this.mboundView10, goodsUnitPackagePrice);
        }
        if ((dirtyFlags & 0x80002L) != 0) {
            // sale_state goes to the toggle as an int through setChecked, and the reverse path
            // writes the int from getChecked back into sale_state.
            InputToggleView.setChecked(this.mboundView12, goodsUnitSaleState);
            InputContentView.setText(this.mboundView2, goodsUnitSaleUnitName);
        }
        if ((dirtyFlags & 0xa0002L) != 0) {
            // Weight and volume each have their own bit, so editing one never rewrites the other
            // view.
            InputContentView.setText(this.mboundView15, goodsUnitWeight);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {
            InputContentView.setText(this.mboundView16, goodsUnitVolume);
        }
        if ((dirtyFlags & 0x80042L) != 0) {
            InputContentView.setText(this.mboundView5, goodsUnitCostPrice);
        }
        if ((dirtyFlags & 0x80082L) != 0) {
            InputContentView.setText(this.mboundView6, goodsUnitSalePrice);
        }
        if ((dirtyFlags & 0x80102L) != 0) {
            InputContentView.setText(this.mboundView7, goodsUnitVipPrice);
        }
        if ((dirtyFlags & 0x80202L) != 0) {
            InputContentView.setText(this.mboundView8, goodsUnitCardPrice);
        }
        if ((dirtyFlags & 0x80402L) != 0) {
            InputContentView.setText(this.mboundView9, goodsUnitNewPrice);
        }
        if ((dirtyFlags & 0x80012L) != 0) {
            // Pushes isOpen() into the panel, while user expansion comes back through
            // salesPanelstatusChange into setOpen.
            FoldingPanelLayout.setExpand(this.salesPanel, goodsUnitOpen);
        }
        if ((dirtyFlags & 0x80008L) != 0) {
            // The title depends only on position and resources, never on goodsUnit, so it is set
            // only under 0x8 or 0x80000.
            FoldingPanelLayout.setTitle(this.salesPanel, salesPanelResourcesGetStringR0StringGoods_sales_titlePosition);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
