/*
 * Binds a GoodsAttr and an edit flag to a row layout. The title shows the attribute's mould name,
 * and the add-child button and the delete image appear only in edit mode. Setters and
 * observed-property callbacks set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes a snapshot of those bits, clears them and updates only the views
 * those bits affect. Bit 0x1 stands for the goodsAttr variable, 0x2 for isEdit, 0x4 for the
 * mould_name property and 0x8 for a full invalidate.
 */
package com.solrario.yunguo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solrario.yunguo.R;

public class ItemGoodsAttrBindingImpl extends ItemGoodsAttrBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // recycler_view has no binding expression. Mapping its id to slot 4 lets mapBindings find
        // it by id and put it in bindings[4], so the base class can expose it as a field.
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public ItemGoodsAttrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the bindings array: slots 0 to 3 hold the tagged views and slot 4
        // holds the recycler found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGoodsAttrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is filled by the GoodsAttr registered in
        // setGoodsAttr.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags removes the binding markers once mapBindings has matched each view to
        // its slot.
        this.controlGoodsAttrAddChild.setTag(null);
        this.delete.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks used by executeBindings (0xd and 0xa), so a full
                // invalidate runs both the title block and the visibility block.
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
        // Registers the new GoodsAttr in observable slot 0, replacing any earlier one, so its
        // property changes reach onFieldChange.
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
                // Only slot 0 is registered, so any other local field id is ignored and returns
                // false.
                return onChangeGoodsAttr((com.solrario.yunguo.after.model.GoodsAttr) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoodsAttr(com.solrario.yunguo.after.model.GoodsAttr GoodsAttr, int fieldId) {
        // _all means every property of the object changed and is treated like a new variable
        // (0x1). A change to mould_name alone sets 0x4. Either bit re-runs the title text, and
        // returning true asks for a rebind.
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
            // Copying and clearing under the lock means a setter called during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solrario.yunguo.after.model.GoodsAttr goodsAttr = mGoodsAttr;
        java.lang.String mouldName = null;
        java.lang.Boolean isEdit = mIsEdit;
        int isEditViewVISIBLEViewGONE = 0;
        boolean safeUnboxIsEdit = false;

        // 0xd covers goodsAttr, mould_name and full invalidate. If goodsAttr is null, mouldName
        // stays null and the title is set to null text.
        if ((dirtyFlags & 0xdL) != 0) {



                if (goodsAttr != null) {
                    // read goodsAttr.mould_name
                    mouldName = goodsAttr.getMould_name();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // read safeUnbox(isEdit)
            safeUnboxIsEdit = ViewDataBinding.safeUnbox(isEdit);
            if((dirtyFlags & 0xaL) != 0) {
                // Example: isEdit true gives VISIBLE, while false or null gives GONE.
                if(safeUnboxIsEdit) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read isEdit ? View.VISIBLE : View.GONE
            isEditViewVISIBLEViewGONE = ((safeUnboxIsEdit) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Both edit controls share one visibility value and always change together.
            this.controlGoodsAttrAddChild.setVisibility(isEditViewVISIBLEViewGONE);
            this.delete.setVisibility(isEditViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, mouldName);
        }
    }
}
