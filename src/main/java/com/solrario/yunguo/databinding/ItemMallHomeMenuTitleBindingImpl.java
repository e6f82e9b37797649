/*
 * Pushes the bean's name into the single TextView of the title layout. setMenuItemBean and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then reads and
 * clears those bits under the lock and writes the name, or null when no bean is set.
 */
package com.solrario.yunguo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemMallHomeMenuTitleBindingImpl extends ItemMallHomeMenuTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemMallHomeMenuTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is mapped, and it is bindings[0], so the TextView handed to the superclass is
        // the layout's root itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemMallHomeMenuTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs; 0x2 alone is enough for the 0x3 check in
                // executeBindings to refresh the title.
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
        if (com.solrario.yunguo.BR.menuItemBean == variableId) {
            setMenuItemBean((com.solrario.yunguo.bean.MenuItemBean) variable);
        }
        else {
            // Any id other than menuItemBean returns false and leaves the bean unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    public void setMenuItemBean(@Nullable com.solrario.yunguo.bean.MenuItemBean MenuItemBean) {
        this.mMenuItemBean = MenuItemBean;
        synchronized(this) {
            // ORing 0x1 keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.solrario.yunguo.BR.menuItemBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields registered (local field count 0), so there is nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the same lock means a setter call during the update leaves new bits
            // for a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String menuItemBeanName = null;
        com.solrario.yunguo.bean.MenuItemBean menuItemBean = mMenuItemBean;

        if ((dirtyFlags & 0x3L) != 0) {



                // If the bean is null, null is written to the title, because the 0x3 check still
                // passes.
                if (menuItemBean != null) {
                    // read menuItemBean.name
                    menuItemBeanName = menuItemBean.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, menuItemBeanName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menuItemBean
        flag 1 (0x2L): null
    flag mapping end*/
}
