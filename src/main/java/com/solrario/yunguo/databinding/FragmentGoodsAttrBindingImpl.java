/*
 * Sets the goods-attribute screen's toolbar title from isEdit: true shows the select_attr_list
 * string, while false or null shows attr_title_add. setIsEdit and invalidateAll set bits in
 * mDirtyFlags under the instance lock and request a rebind; executeBindings takes and clears those
 * bits and updates the title when bit 0x1 or 0x2 was set. onFieldChange always returns false, so
 * no observed object marks this binding dirty.
 */
package com.solrario.yunguo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solrario.yunguo.R;

public class FragmentGoodsAttrBindingImpl extends FragmentGoodsAttrBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These five ids fill slots 2 to 6 of the bindings array; slot 0 is the root layout and
        // slot 1 the toolbar, whose tag is cleared after lookup.
        sViewsWithIds.put(R.id.attr_module_name, 2);
        sViewsWithIds.put(R.id.change_name_icon, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.control_goods_attr_add_child, 5);
        sViewsWithIds.put(R.id.empty_view, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentGoodsAttrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, the toolbar and the five views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentGoodsAttrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which handles no slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.solrario.yunguo.after.view.YunEmptyView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.solrario.yunguo.after.view.YunToolbar) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and requests a rebind, so the title is set on the first pass even if
        // setIsEdit is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone satisfies the 0x3 mask, so a pass after this recomputes the title from
                // the current mIsEdit.
                mDirtyFlags = 0x2L;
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
        if (com.solrario.yunguo.BR.isEdit == variableId) {
            setIsEdit((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value before flagging bit 0x1, so the pass that follows reads the new value.
     */
    public void setIsEdit(@Nullable Boolean IsEdit) {
        this.mIsEdit = IsEdit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        // Copies and clears the flags under the lock, then unboxes isEdit with safeUnbox, which
        // maps null to false instead of throwing. Example: setIsEdit(null) sets 0x1, 0x1 & 0x3 is
        // nonzero, safeUnbox gives false, and the toolbar shows the attr_title_add string.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String toolbarTitle = null;
        java.lang.Boolean isEdit = mIsEdit;

        if ((dirtyFlags & 0x3L) != 0) {


                boolean isEditJavaLangBooleanFalse = false;
                // read androidx.databinding.ViewDataBinding.safeUnbox(isEdit)
                isEditJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(isEdit);
            if((dirtyFlags & 0x3L) != 0) {
                if(isEditJavaLangBooleanFalse) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isEdit) ? @string/select_attr_list : @string/attr_title_add
                toolbarTitle = ((isEditJavaLangBooleanFalse) ? (toolbar.getResources().getString(R.string.select_attr_list)) : (toolbar.getResources().getString(R.string.attr_title_add)));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs for the same 0x3 mask as the computation above, so toolbarTitle is never the
            // null starting value when this call is made.
            com.solrario.yunguo.after.view.YunToolbar.setTitle(this.toolbar, toolbarTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isEdit
        flag 1 (0x2L): null
        flag 2 (0x4L): androidx.databinding.ViewDataBinding.safeUnbox(isEdit) ? @string/select_attr_list : @string/attr_title_add
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(isEdit) ? @string/select_attr_list : @string/attr_title_add
    flag mapping end*/
}
