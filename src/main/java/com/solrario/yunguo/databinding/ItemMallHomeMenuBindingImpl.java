/*
 * Binds a MenuItemBean to a three-view menu item layout: a ConstraintLayout root, a YunImageView
 * in bindings[1] and a TextView in bindings[2]. Setting the bean or invalidating sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock and pushes the bean's name and icon into the views. No observable fields are
 * tracked, so the views change only through setMenuItemBean or invalidateAll.
 */
package com.solrario.yunguo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemMallHomeMenuBindingImpl extends ItemMallHomeMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemMallHomeMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 must match the highest index the private constructor reads plus one; both
        // static tables are null, so there are no included layouts and no views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMallHomeMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.solrario.yunguo.after.view.YunImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is replaced; 0x2 alone still
                // passes the 0x3 test in executeBindings, so every view is refreshed.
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
            variableSet = false;
        }
            return variableSet;
    }

    public void setMenuItemBean(@Nullable com.solrario.yunguo.bean.MenuItemBean MenuItemBean) {
        this.mMenuItemBean = MenuItemBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.solrario.yunguo.BR.menuItemBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the local field count given to the superclass is 0 and nothing is
        // observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a setter called while the views update
            // sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String menuItemBeanName = null;
        int menuItemBeanIcon = 0;
        com.solrario.yunguo.bean.MenuItemBean menuItemBean = mMenuItemBean;

        // Mask 0x3 covers both bits: after setMenuItemBean the flags are 0x1 and 0x1 & 0x3 = 1;
        // after invalidateAll they are 0x2 and 0x2 & 0x3 = 2. Either path reaches the reads.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the name stays null and the icon stays 0, and these defaults
                // are still passed to the views below.
                if (menuItemBean != null) {
                    // read menuItemBean.name
                    menuItemBeanName = menuItemBean.getName();
                    // read menuItemBean.icon
                    menuItemBeanIcon = menuItemBean.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.solrario.yunguo.after.view.YunImageView.bindUrl(this.icon, menuItemBeanIcon, false, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, menuItemBeanName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menuItemBean
        flag 1 (0x2L): null
    flag mapping end*/
}
