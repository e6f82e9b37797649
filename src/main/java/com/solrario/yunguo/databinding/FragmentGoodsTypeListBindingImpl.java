/*
 * Binds the goods-type-list layout to a GoodsTypeListViewModel. The model's editModel and
 * selectAll LiveData are registered in observation slots 0 and 1. A change in either of them, a
 * new model, or a call to invalidateAll sets a bit in mDirtyFlags and schedules executeBindings.
 * That method snapshots and clears the flags, recomputes only the groups whose bits are set, and
 * then writes the results to the views. The edit flag decides which controls are shown, and the
 * selection status sets the count text and the radio icon. Every read and write of mDirtyFlags
 * happens under the instance lock.
 */
package com.solrario.yunguo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrario.yunguo.R;

public class FragmentGoodsTypeListBindingImpl extends FragmentGoodsTypeListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only these three views are looked up by id; slots 1 to 6 hold the views whose tags are
        // cleared below, so the bindings array needs 10 slots, with slot 0 for the root.
        sViewsWithIds.put(R.id.category_manager_btn, 7);
        sViewsWithIds.put(R.id.frame_layout_left, 8);
        sViewsWithIds.put(R.id.frame_layout_right, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentGoodsTypeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentGoodsTypeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order: selectAll is slot 1, count 2, img 3,
        // listPiliang 4, btnCanclePiliang 5 and editMenu 6; the leading 2 reserves the two
        // LiveData observation slots.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Each expression view's tag is cleared once mapping has consumed it.
        this.btnCanclePiliang.setTag(null);
        this.count.setTag(null);
        this.editMenu.setTag(null);
        this.img.setTag(null);
        this.listPiliang.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectAll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit legend: 0x1 means editModel changed, 0x2 selectAll changed, 0x4 a new view
                // model and 0x8 a full invalidation; 0x8 is part of both masks 0xd and 0xe, so a
                // full pass recomputes both groups.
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
        // 36 is the id of the viewModel variable
        if (com.solrario.yunguo.BR.viewModel == variableId) {
            setViewModel((com.solrario.yunguo.after.ui.home.wx_store.GoodsTypeListViewModel) variable);
        }
        else {
            // An unknown id returns false, which tells the caller that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.solrario.yunguo.after.ui.home.wx_store.GoodsTypeListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of both masks, so a new model re-reads both LiveData fields and
            // moves the observations to the new objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.solrario.yunguo.BR.viewModel);
        // The rebind is only scheduled here; the views change on the next frame or when
        // executePendingBindings is called.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 for
        // editModel and 1 for selectAll.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEditModel((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectAll((androidx.lifecycle.MutableLiveData<com.solrario.yunguo.after.ui.home.wx_store.GoodsTypeListFragment.SelectAllStatus>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEditModel(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEditModel, int fieldId) {
        // field id 0 means the whole value changed
        if (fieldId == com.solrario.yunguo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectAll(androidx.lifecycle.MutableLiveData<com.solrario.yunguo.after.ui.home.wx_store.GoodsTypeListFragment.SelectAllStatus> ViewModelSelectAll, int fieldId) {
        if (fieldId == com.solrario.yunguo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and then zeroing the flags under the lock means that a change arriving during
        // this pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelEditModelViewGONEViewVISIBLE = 0;
        int viewModelEditModelViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable viewModelSelectAllIsSelectAllImgAndroidDrawableIconLcyRadioImgAndroidDrawableIconLcyRadioNol = null;
        java.lang.String viewModelSelectAllSelectCountCountResourcesGetStringRStringYixuan = null;
        com.solrario.yunguo.after.ui.home.wx_store.GoodsTypeListFragment.SelectAllStatus viewModelSelectAllGetValue = null;
        java.lang.Boolean viewModelEditModelGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEditModelGetValue = false;
        androidx.lifecycle.MutableLiveData<com.solrario.yunguo.after.ui.home.wx_store.GoodsTypeListFragment.SelectAllStatus> viewModelSelectAll = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEditModel = null;
        int viewModelSelectAllSelectCount = 0;
        com.solrario.yunguo.after.ui.home.wx_store.GoodsTypeListViewModel viewModel = mViewModel;
        boolean viewModelSelectAllIsSelectAll = false;

        // 0xd is 0x1 | 0x4 | 0x8, so this block runs when editModel changed, the model was
        // replaced, or everything was invalidated.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.editModel
                    viewModelEditModel = viewModel.getEditModel();
                }
                // Registering even a null LiveData releases the observation on whatever slot 0
                // held before, so a replaced model stops reaching this binding.
                updateLiveDataRegistration(0, viewModelEditModel);


                if (viewModelEditModel != null) {
                    // read viewModel.editModel.getValue()
                    viewModelEditModelGetValue = viewModelEditModel.getValue();
                }

                // read safeUnbox(viewModel.editModel.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelEditModelGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEditModelGetValue);
            if((dirtyFlags & 0xdL) != 0) {
                // safeUnbox turns a null Boolean into false, so a missing model, a missing
                // LiveData or a null value all count as not editing.
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelEditModelGetValue) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }
                // read ViewModel.editModel.getValue() ? View.GONE : View.VISIBLE
                viewModelEditModelViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelEditModelGetValue) ? (View.GONE) : (View.VISIBLE));
                // read ViewModel.editModel.getValue() ? View.VISIBLE : View.GONE
                viewModelEditModelViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelEditModelGetValue) ? (View.VISIBLE) : (View.GONE));
        }
        // 0xe is 0x2 | 0x4 | 0x8, the triggers for the selection group.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.selectAll
                    viewModelSelectAll = viewModel.getSelectAll();
                }
                updateLiveDataRegistration(1, viewModelSelectAll);


                if (viewModelSelectAll != null) {
                    // read viewModel.selectAll.getValue()
                    viewModelSelectAllGetValue = viewModelSelectAll.getValue();
                }


                // With no status value the defaults stay in place: selectCount is 0 and
                // isSelectAll is false, so the label becomes the yixuan string followed by 0 and
                // the icon is icon_lcy_radio_nol.
                if (viewModelSelectAllGetValue != null) {
                    // read viewModel.selectAll.getValue().selectCount
                    viewModelSelectAllSelectCount = viewModelSelectAllGetValue.selectCount;
                    // read viewModel.selectAll.getValue().isSelectAll
                    viewModelSelectAllIsSelectAll = viewModelSelectAllGetValue.isSelectAll;
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelSelectAllIsSelectAll) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read ViewModel.selectAll.getValue().isSelectAll ? @drawable/icon_lcy_radio : @drawable/icon_lcy_radio_nol
                viewModelSelectAllIsSelectAllImgAndroidDrawableIconLcyRadioImgAndroidDrawableIconLcyRadioNol = ((viewModelSelectAllIsSelectAll) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(img.getContext(), R.drawable.icon_lcy_radio)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(img.getContext(), R.drawable.icon_lcy_radio_nol)));
                // read @string/yixuan
                viewModelSelectAllSelectCountCountResourcesGetStringRStringYixuan = count.getResources().getString(R.string.yixuan) + viewModelSelectAllSelectCount;
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // When editModel is true, the cancel button, edit menu and select-all row become
            // VISIBLE and listPiliang becomes GONE; when it is false, the reverse.
            this.btnCanclePiliang.setVisibility(viewModelEditModelViewVISIBLEViewGONE);
            this.editMenu.setVisibility(viewModelEditModelViewVISIBLEViewGONE);
            this.listPiliang.setVisibility(viewModelEditModelViewGONEViewVISIBLE);
            this.selectAll.setVisibility(viewModelEditModelViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: selectCount 3 with isSelectAll true gives the yixuan string followed by 3
            // and the icon_lcy_radio drawable.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, viewModelSelectAllSelectCountCountResourcesGetStringRStringYixuan);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.img, viewModelSelectAllIsSelectAllImgAndroidDrawableIconLcyRadioImgAndroidDrawableIconLcyRadioNol);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
