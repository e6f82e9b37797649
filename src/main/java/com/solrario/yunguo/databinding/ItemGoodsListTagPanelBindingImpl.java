/*
 * Binds a GoodsInfo to the tag-panel row, where one button shows the order title followed by the
 * goods' sort value and three other buttons are only exposed as views. setGoodsInfo and change
 * callbacks for the _all or sort properties set bits in mDirtyFlags and request a rebind: 0x1 for
 * a new object, 0x2 for a changed sort and 0x4 for a full invalidation. executeBindings then
 * rebuilds the single text. Every bit leads to the same work, so any one of them refreshes the
 * button.
 */
package com.solrario.yunguo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrario.yunguo.R;

public class ItemGoodsListTagPanelBindingImpl extends ItemGoodsListTagPanelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The three buttons without bindings go to slots 2-4; the constructor hands slot 4 on as
        // controlGoodsLike, slot 3 as controlGoodsXinpin and slot 2 as controlGoodsXinren.
        sViewsWithIds.put(R.id.control_goods_xinren, 2);
        sViewsWithIds.put(R.id.control_goods_xinpin, 3);
        sViewsWithIds.put(R.id.control_goods_like, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The button at slot 1 is the only view with bound text.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView1;

    public ItemGoodsListTagPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root layout, 1 the bound button, and 2-4 the buttons found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGoodsListTagPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to find the bound views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.button.MaterialButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with bit 0x4 alone, so the first pass writes the
        // button text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies within the 0x7 mask, so this single bit is enough to force a full
                // refresh.
                mDirtyFlags = 0x4L;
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
        if (com.solrario.yunguo.BR.goodsInfo == variableId) {
            // Only goodsInfo is accepted; other ids return false, and a value of the wrong type
            // throws ClassCastException.
            setGoodsInfo((com.solrario.yunguo.after.model.GoodsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoodsInfo(@Nullable com.solrario.yunguo.after.model.GoodsInfo GoodsInfo) {
        // Moves the change listener from the old GoodsInfo to the new one under local id 0, which
        // onFieldChange expects.
        updateRegistration(0, GoodsInfo);
        this.mGoodsInfo = GoodsInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.solrario.yunguo.BR.goodsInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGoodsInfo((com.solrario.yunguo.after.model.GoodsInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoodsInfo(com.solrario.yunguo.after.model.GoodsInfo GoodsInfo, int fieldId) {
        // _all and sort are the only changes that trigger a rebind; any other property id returns
        // false.
        if (fieldId == com.solrario.yunguo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.sort) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock, so changes made during the pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solrario.yunguo.after.model.GoodsInfo goodsInfo = mGoodsInfo;
        java.lang.String goodsInfoSort = null;
        java.lang.String java1LangStringBuilderOrderGoodsInfoSort = null;
        android.content.res.Resources mboundView1GetResources = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null goodsInfo leaves sort null, which the concatenation turns into the text
                // null after the order title.
                if (goodsInfo != null) {
                    // read goodsInfo.sort
                    goodsInfoSort = goodsInfo.getSort();
                }


                // read mboundView1.getResources()
                mboundView1GetResources = mboundView1.getResources();
                // read order + (goodsInfo.sort)
                java1LangStringBuilderOrderGoodsInfoSort = mboundView1GetResources.getString(R.string.order) + goodsInfoSort;
        }
        // Example: a sort of "3" gives the order string followed by "3"; the text is rewritten on
        // every pass that has any bit set.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, java1LangStringBuilderOrderGoodsInfoSort);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
