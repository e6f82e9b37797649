/*
 * Binds a GoodsAttr and an edit flag to a list row. The name shows the mould name, and edit mode
 * shows the delete and edit buttons while hiding the checkbox; outside edit mode it is the
 * reverse. Setters and the observed GoodsAttr set bits in mDirtyFlags: 0x1 for the variable, 0x2
 * for isEdit, 0x4 for mould_name and 0x8 for a full invalidate. executeBindings takes a snapshot,
 * clears those bits and updates only the affected views.
 */
package com.solrario.yunguo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemGoodsAttrListBindingImpl extends ItemGoodsAttrListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped, so all five views are located by their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public ItemGoodsAttrListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGoodsAttrListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, filled by the GoodsAttr in setGoodsAttr. Slots 1 to 4 hold the
        // checkbox, delete, edit and name views.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.checkbox.setTag(null);
        this.delete.setTag(null);
        this.edit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // Starts with the full-invalidate bit so that the first pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks (0xd and 0xa), so both the name block and the visibility
                // block run.
                mDirtyFlags = 0x8L;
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
        if (com.solrario.yunguo.BR.goodsAttr == variableId) {
            setGoodsAttr((com.solrario.yunguo.after.model.GoodsAttr) variable);
        }
        else if (com.solrario.yunguo.BR.isEdit == variableId) {
            setIsEdit((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoodsAttr(@Nullable com.solrario.yunguo.after.model.GoodsAttr GoodsAttr) {
        // Slot 0 now watches this GoodsAttr, so property changes arrive through onFieldChange.
        updateRegistration(0, GoodsAttr);
        this.mGoodsAttr = GoodsAttr;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.solrario.yunguo.BR.goodsAttr);
        super.requestRebind();
    }
    @Override
    public void setIsEdit(@Nullable java.lang.Boolean isEdit) {
        this.mIsEdit = isEdit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.solrario.yunguo.BR.isEdit);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGoodsAttr((com.solrario.yunguo.after.model.GoodsAttr) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoodsAttr(com.solrario.yunguo.after.model.GoodsAttr GoodsAttr, int fieldId) {
        // _all counts as a new variable (0x1), and a mould_name change sets 0x4. Either bit
        // re-runs the name text, and returning true requests a rebind.
        if (fieldId == com.solrario.yunguo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.mould_name) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock keeps bits set by concurrent setters for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solrario.yunguo.after.model.GoodsAttr goodsAttr = mGoodsAttr;
        java.lang.String mouldName = null;
        java.lang.Boolean isEdit = mIsEdit;
        int isEditViewVISIBLEViewGONE = 0;
        int isEditViewGONEViewVISIBLE = 0;
        boolean safeUnboxIsEdit = false;

        // If goodsAttr is null, mouldName stays null and the name is cleared.
        if ((dirtyFlags & 0xdL) != 0) {



                if (goodsAttr != null) {
                    // read goodsAttr.mould_name
                    mouldName = goodsAttr.getMould_name();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // read safeUnbox(isEdit)
            safeUnboxIsEdit = ViewDataBinding.safeUnbox(isEdit);
            // read isEdit ? View.VISIBLE : View.GONE
            isEditViewVISIBLEViewGONE = ((safeUnboxIsEdit) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0xaL) != 0) {
                // Example: isEdit true makes delete and edit VISIBLE and the checkbox GONE. False
                // or null gives the opposite.
                if(safeUnboxIsEdit) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            // read isEdit ? View.GONE : View.VISIBLE
            isEditViewGONEViewVISIBLE = ((safeUnboxIsEdit) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0xaL) != 0) {

            // The checkbox always takes the opposite visibility to the two buttons.
            this.checkbox.setVisibility(isEditViewGONEViewVISIBLE);
            this.delete.setVisibility(isEditViewVISIBLEViewGONE);
            this.edit.setVisibility(isEditViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, mouldName);
        }
    }
}
