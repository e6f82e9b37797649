/*
 * Binds the goods-bank fragment layout by walking its view tree once and keeping each view that
 * has an id as a typed field. The layout has no variables or expressions. The static table gives
 * each id its slot in the array that mapBindings fills, and the private constructor casts those
 * slots to the superclass fields, with slot 0 being the ConstraintLayout root. One dirty flag ties
 * invalidateAll, hasPendingBindings and executeBindings together: it is set to ask for a pass,
 * tested to report one pending, and cleared when the pass runs.
 */
package com.solrario.yunguo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrario.yunguo.R;

/**
 * Binding of fragment_wx_store_goods_bank: its views by id, no variables.
 */
public class FragmentWxStoreGoodsBankBindingImpl extends FragmentWxStoreGoodsBankBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings has nothing to bind from include tags.
        sIncludes = null;
        // Slots start at 1 because slot 0 is the root; the 11 entries plus the root give the 12
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.btn_manager_more, 2);
        sViewsWithIds.put(R.id.btn_manager_type, 3);
        sViewsWithIds.put(R.id.edit_menu, 4);
        sViewsWithIds.put(R.id.floating_action_menu, 5);
        sViewsWithIds.put(R.id.frame_layout_left, 6);
        sViewsWithIds.put(R.id.frame_layout_right, 7);
        sViewsWithIds.put(R.id.radio, 8);
        sViewsWithIds.put(R.id.select_all, 9);
        sViewsWithIds.put(R.id.tab_layout, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentWxStoreGoodsBankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 covers slots 0 to 11 and must grow with any id added to the table, or the
        // new slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentWxStoreGoodsBankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must match the superclass constructor's parameters; for
        // example, slot 11 holds the view with id toolbar and must land in the YunToolbar
        // parameter.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.github.clans.fab.FloatingActionButton) bindings[2]
            , (com.github.clans.fab.FloatingActionButton) bindings[3]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[4]
            , (com.github.clans.fab.FloatingActionMenu) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (com.solrario.yunguo.after.view.YunToolbar) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the layout marker mapBindings used to find it, so
        // setRootTag can then store this binding on the root for later bind lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass; until it runs, hasPendingBindings answers true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because there are no variables; this overwrites the all-ones
                // starting value of the field, which is read and written only under the instance
                // lock.
                mDirtyFlags = 0x1L;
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
        // The layout declares no variables, so nothing is stored and any id is answered with true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions, a pass only clears the flag, which ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
