/*
 * Binds an AttrContent and an edit flag to the child row. The title shows attr_name, the float
 * layout receives attr_value and the edit flag, and the delete image is visible only in edit mode.
 * Data also flows back: a listener attached to the float layout copies the layout's data into
 * attr_value of whichever AttrContent is bound at that moment. Dirty bits are 0x1 for attrContent,
 * 0x2 for isEdit and 0x4 for a full invalidate. Nothing is observed, so only setter calls or
 * invalidateAll trigger updates.
 */
package com.solrario.yunguo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

public class ItemGoodsAttrChildBindingImpl extends ItemGoodsAttrChildBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped, so all four views are found by their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public ItemGoodsAttrChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the title, the delete image and the float layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGoodsAttrChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange has nothing to dispatch and always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.solrario.yunguo.after.view.YunFloatLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.delete.setTag(null);
        this.floatLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both data masks (0x5 and 0x6) and is the only bit in the listener
                // mask, so only a full invalidate reattaches the listener.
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
        if (com.solrario.yunguo.BR.attrContent == variableId) {
            setAttrContent((com.solrario.yunguo.after.model.GoodsAttr.AttrContent) variable);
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
    public void setAttrContent(@Nullable com.solrario.yunguo.after.model.GoodsAttr.AttrContent AttrContent) {
        // There is no updateRegistration here, so changes made inside AttrContent after it is set
        // are not shown until setAttrContent or invalidateAll runs again.
        this.mAttrContent = AttrContent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.solrario.yunguo.BR.attrContent);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solrario.yunguo.after.model.GoodsAttr.AttrContent attrContent = mAttrContent;
        java.lang.Boolean isEdit = mIsEdit;
        java.lang.String attrNameAttrContentAttrName = null;
        java.util.ArrayList<java.lang.String> attrContentAttrValue = null;
        int isEditViewVISIBLEViewGONE = 0;
        boolean safeUnboxIsEdit = false;

        // When attrContent is null, both values stay null and are passed on as null to the float
        // layout and the title.
        if ((dirtyFlags & 0x5L) != 0) {



                if (attrContent != null) {
                    // read attrContent.attr_value
                    attrContentAttrValue = attrContent.attr_value;
                    // read attrContent.attr_name
                    attrNameAttrContentAttrName = attrContent.attr_name;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // read safeUnbox(isEdit)
            safeUnboxIsEdit = ViewDataBinding.safeUnbox(isEdit);
            if((dirtyFlags & 0x6L) != 0) {
                // Example: isEdit true gives VISIBLE for delete, while false or null gives GONE.
                if(safeUnboxIsEdit) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read isEdit ? View.VISIBLE : View.GONE
            isEditViewVISIBLEViewGONE = ((safeUnboxIsEdit) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.delete.setVisibility(isEditViewVISIBLEViewGONE);
            // setEdit receives the plain boolean, not a visibility constant.
            com.solrario.yunguo.after.view.YunFloatLayout.setEdit(this.floatLayout, safeUnboxIsEdit);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The float layout is given the same list object held in attr_value.
            com.solrario.yunguo.after.view.YunFloatLayout.setData(this.floatLayout, attrContentAttrValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, attrNameAttrContentAttrName);
        }
        // The listener is attached only when the full-invalidate bit is set, not on every data or
        // edit-mode change.
        if ((dirtyFlags & 0x4L) != 0) {

            com.solrario.yunguo.after.view.YunFloatLayout.bindListener(this.floatLayout, floatLayoutdataChange);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener floatLayoutdataChange = new InverseBindingListener() {
        // mAttrContent is read when the event fires, so the data goes to whatever object is bound
        // at that time. With nothing bound, the data is dropped.
        @Override
        public void onChange() {
            // Writes the float layout's data back into attrContent.attr_value
            java.util.ArrayList<java.lang.String> data = com.solrario.yunguo.after.view.YunFloatLayout.getData(floatLayout);
            com.solrario.yunguo.after.model.GoodsAttr.AttrContent attrContent = mAttrContent;
            // attrContent != null
            boolean attrContentJavaLangObjectNull = (attrContent) != (null);
            if (attrContentJavaLangObjectNull) {
                // This replaces the list reference directly and sets no dirty bit, so the write
                // does not trigger a rebind.
                attrContent.attr_value = data;
            }
        }
    };
}
