/*
 * Completes the control panel binding. It finds the root and four buttons, observes the bound
 * GoodsInfo, and keeps the order button's text equal to a string resource followed by that
 * object's sort. setGoodsInfo and sort notifications set bits in mDirtyFlags, and executeBindings
 * consumes them and rewrites that one text.
 */
package com.solrario.yunguo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrario.yunguo.R;

public class ItemGoodsListControlPanelBindingImpl extends ItemGoodsListControlPanelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The edit, delete and share buttons are found by id into slots 2, 3 and 4. The order
        // button in slot 1 and the root in slot 0 are found by their tags, which is why only those
        // two get setTag(null) below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.control_goods_edit, 2);
        sViewsWithIds.put(R.id.control_goods_delete, 3);
        sViewsWithIds.put(R.id.control_goods_share, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemGoodsListControlPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array size, covering slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGoodsListControlPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, so bindings[3] becomes
        // controlGoodsDelete, [2] controlGoodsEdit, [1] controlGoodsOrder and [4]
        // controlGoodsShare. The 1 is the single observed slot, used for goodsInfo.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            );
        this.controlGoodsOrder.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 alone is enough, because the 0x7 mask in executeBindings covers it.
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
            setGoodsInfo((com.solrario.yunguo.after.model.GoodsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoodsInfo(@Nullable com.solrario.yunguo.after.model.GoodsInfo GoodsInfo) {
        // Registering slot 0 before storing moves observation onto the new object, or drops it
        // when GoodsInfo is null.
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
        // _all sets flag 0 and a sort change sets flag 1. Both fall in 0x7, so either one rewrites
        // the text, and any other field id is ignored.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingEmptyDataBindingComponentControlGoodsOrderAndroidStringOrderGoodsInfoSort = null;
        java.lang.String goodsInfoSort = null;
        com.solrario.yunguo.after.model.GoodsInfo goodsInfo = mGoodsInfo;

        if ((dirtyFlags & 0x7L) != 0) {



                if (goodsInfo != null) {
                    // read goodsInfo.sort
                    goodsInfoSort = goodsInfo.getSort();
                }


                // read controlGoodsOrder.getResources().getString(R.string.order) + goodsInfo.sort
                androidxDatabindingEmptyDataBindingComponentControlGoodsOrderAndroidStringOrderGoodsInfoSort = (controlGoodsOrder.getResources().getString(R.string.order)) + (goodsInfoSort);
        }
        // Uses the same mask as above, so the text is set whenever it was recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.controlGoodsOrder, androidxDatabindingEmptyDataBindingComponentControlGoodsOrderAndroidStringOrderGoodsInfoSort);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goodsInfo
        flag 1 (0x2L): goodsInfo.sort
        flag 2 (0x4L): null
    flag mapping end*/
}
