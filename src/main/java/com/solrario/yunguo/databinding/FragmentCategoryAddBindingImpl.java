/*
 * Connects the category-add form views to AddCategoryViewModel in both directions. executeBindings
 * copies the GoodsType held in viewModel.goodsType into the name, sort, parent, visibility and
 * image views, and the three InverseBindingListener fields copy user edits of name, sort and
 * visibility back into that same GoodsType. Changes arrive as bits in mDirtyFlags: setViewModel,
 * invalidateAll and the observers on the LiveData (slot 0) and on the GoodsType (slot 1) set bits
 * under the instance lock, and executeBindings takes and clears them, choosing which views to
 * refresh by mask. The listeners are attached only on a pass that sees bit 0x10, which only
 * invalidateAll sets.
 */
package com.solrario.yunguo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.solrario.yunguo.R;
import com.solrario.yunguo.after.view.InputContentView;
import com.solrario.yunguo.after.view.InputToggleView;

public class FragmentCategoryAddBindingImpl extends FragmentCategoryAddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression; mapBindings stores app_bar_layout in
        // slot 6 and toolbar in slot 7 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private InverseBindingListener ICVICategoryNameattrChanged = new InverseBindingListener() {
        // Runs when the name view reports an edit: it reads the text, then walks mViewModel, its
        // goodsType LiveData and that LiveData's value, stopping without effect if any of them is
        // null, so edits made before setViewModel or before the LiveData holds a GoodsType are
        // dropped. The text is written into the GoodsType object in place through setCate_name;
        // the LiveData itself is not set again.
        @Override
        public void onChange() {
            // Inverse of viewModel.goodsType.getValue().cate_name
            //         is viewModel.goodsType.getValue().setCate_name((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = InputContentView.getText(ICVICategoryName);
            // localize variables for thread safety
            // viewModel
            com.solrario.yunguo.after.ui.home.goods_type_manager.AddCategoryViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.goodsType != null
            boolean viewModelGoodsTypeJavaLangObjectNull = false;
            // viewModel.goodsType.getValue()
            com.solrario.yunguo.after.model.GoodsType viewModelGoodsTypeGetValue = null;
            // viewModel.goodsType
            androidx.lifecycle.MutableLiveData<com.solrario.yunguo.after.model.GoodsType> viewModelGoodsType = null;
            // viewModel.goodsType.getValue() != null
            boolean viewModelGoodsTypeGetValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelGoodsType = viewModel.getGoodsType();

                viewModelGoodsTypeJavaLangObjectNull = (viewModelGoodsType) != (null);
                if (viewModelGoodsTypeJavaLangObjectNull) {




                    viewModelGoodsTypeGetValue = viewModelGoodsType.getValue();

                    viewModelGoodsTypeGetValueJavaLangObjectNull = (viewModelGoodsTypeGetValue) != (null);
                    if (viewModelGoodsTypeGetValueJavaLangObjectNull) {



                        viewModelGoodsTypeGetValue.setCate_name(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    private InverseBindingListener ICVICategorySortattrChanged = new InverseBindingListener() {
        // Same null-checked walk as the name listener, but the sort text is assigned straight to
        // the public sort field, so nothing is called on the GoodsType and no change notification
        // comes from this write.
        @Override
        public void onChange() {
            // Inverse of viewModel.goodsType.getValue().sort
            //         is viewModel.goodsType.getValue().sort = (java.lang.String) callbackArg_0
            java.lang.String callbackArg_0 = InputContentView.getText(ICVICategorySort);
            // localize variables for thread safety
            // viewModel
            com.solrario.yunguo.after.ui.home.goods_type_manager.AddCategoryViewModel viewModel = mViewModel;
            // viewModel.goodsType != null
            boolean viewModelGoodsTypeJavaLangObjectNull = false;
            // viewModel.goodsType.getValue()
            com.solrario.yunguo.after.model.GoodsType viewModelGoodsTypeGetValue = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.goodsType
            androidx.lifecycle.MutableLiveData<com.solrario.yunguo.after.model.GoodsType> viewModelGoodsType = null;
            // viewModel.goodsType.getValue() != null
            boolean viewModelGoodsTypeGetValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelGoodsType = viewModel.getGoodsType();

                viewModelGoodsTypeJavaLangObjectNull = (viewModelGoodsType) != (null);
                if (viewModelGoodsTypeJavaLangObjectNull) {




                    viewModelGoodsTypeGetValue = viewModelGoodsType.getValue();

                    viewModelGoodsTypeGetValueJavaLangObjectNull = (viewModelGoodsTypeGetValue) != (null);
                    if (viewModelGoodsTypeGetValueJavaLangObjectNull) {



                        viewModelGoodsTypeGetValue.sort = ((java.lang.String) (callbackArg_0));
                    }
                }
            }
        }
    };
    private InverseBindingListener ITVIsShowcheckedChanged = new InverseBindingListener() {
        // Same walk for the visibility toggle; the int from InputToggleView.getChecked goes into
        // is_visible unchanged, and a null link anywhere in the chain discards the value.
        @Override
        public void onChange() {
            // Inverse of viewModel.goodsType.getValue().is_visible
            //         is viewModel.goodsType.getValue().is_visible = (int) callbackArg_0
            int callbackArg_0 = InputToggleView.getChecked(ITVIsShow);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.solrario.yunguo.after.ui.home.goods_type_manager.AddCategoryViewModel viewModel = mViewModel;
            // viewModel.goodsType != null
            boolean viewModelGoodsTypeJavaLangObjectNull = false;
            // viewModel.goodsType.getValue()
            com.solrario.yunguo.after.model.GoodsType viewModelGoodsTypeGetValue = null;
            // viewModel.goodsType
            androidx.lifecycle.MutableLiveData<com.solrario.yunguo.after.model.GoodsType> viewModelGoodsType = null;
            // viewModel.goodsType.getValue() != null
            boolean viewModelGoodsTypeGetValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelGoodsType = viewModel.getGoodsType();

                viewModelGoodsTypeJavaLangObjectNull = (viewModelGoodsType) != (null);
                if (viewModelGoodsTypeJavaLangObjectNull) {




                    viewModelGoodsTypeGetValue = viewModelGoodsType.getValue();

                    viewModelGoodsTypeGetValueJavaLangObjectNull = (viewModelGoodsTypeGetValue) != (null);
                    if (viewModelGoodsTypeGetValueJavaLangObjectNull) {



                        viewModelGoodsTypeGetValue.is_visible = ((int) (callbackArg_0));
                    }
                }
            }
        }
    };

    /**
     * mapBindings scans root into an 8-slot array (slot 0 the root ConstraintLayout, 1 to 5 the
     * bound input views, 6 and 7 from sViewsWithIds) that the private constructor unpacks.
     */
    public FragmentCategoryAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCategoryAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 observes the goodsType LiveData and slot 1 the GoodsType inside
        // it, matching the ids handled in onFieldChange. Array order differs from parameter order,
        // e.g. the parent-category view sits at index 1 but is the third view argument.
        super(bindingComponent, root, 2
            , (com.solrario.yunguo.after.view.InputContentView) bindings[2]
            , (com.solrario.yunguo.after.view.InputContentView) bindings[3]
            , (com.solrario.yunguo.after.view.InputContentView) bindings[1]
            , (com.solrario.yunguo.after.view.InputToggleView) bindings[5]
            , (com.solrario.yunguo.after.view.InputImageView) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (com.solrario.yunguo.after.view.YunToolbar) bindings[7]
            );
        // Clears the tags that mapBindings matched on, so the views' tag fields no longer hold
        // binding markers; setRootTag then ties root to this binding.
        this.ICVICategoryName.setTag(null);
        this.ICVICategorySort.setTag(null);
        this.ICVSUpperCategory.setTag(null);
        this.ITVIsShow.setTag(null);
        this.SIVCategoryPic.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass; without it the views would keep layout defaults and no
        // inverse listeners would be attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; 0x10 alone falls inside both 0x1f and 0x17,
                // so the next pass re-reads every value and, through the 0x10 test, re-attaches
                // the three listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit means executeBindings has work left; the flags are read under the same lock
     * the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for BR.viewModel; any other id is ignored and returns false. A value of
     * the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.solrario.yunguo.BR.viewModel == variableId) {
            setViewModel((com.solrario.yunguo.after.ui.home.goods_type_manager.AddCategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 lies inside both 0x1f and 0x17, so the next pass re-reads goodsType from the new
     * model and rebinds every view, but leaves the listener attachment alone because 0x10 is not
     * set.
     */
    public void setViewModel(@Nullable com.solrario.yunguo.after.ui.home.goods_type_manager.AddCategoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.solrario.yunguo.BR.viewModel);
        super.requestRebind();
    }

    /**
     * Routes observer callbacks by the slot number used at registration in executeBindings; true
     * tells the base class a rebind is needed, and any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGoodsType((androidx.lifecycle.MutableLiveData<com.solrario.yunguo.after.model.GoodsType>) object, fieldId);
            case 1 :
                return onChangeViewModelGoodsTypeGetValue((com.solrario.yunguo.after.model.GoodsType) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all sets bit 0x1; any other field id returns false and causes no rebind.
     */
    private boolean onChangeViewModelGoodsType(androidx.lifecycle.MutableLiveData<com.solrario.yunguo.after.model.GoodsType> ViewModelGoodsType, int fieldId) {
        if (fieldId == com.solrario.yunguo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * BR._all means the whole GoodsType changed (0x2), BR.cate_name only its name (0x8).
     */
    private boolean onChangeViewModelGoodsTypeGetValue(com.solrario.yunguo.after.model.GoodsType ViewModelGoodsTypeGetValue, int fieldId) {
        if (fieldId == com.solrario.yunguo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.cate_name) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a copy of the flags and zeroes them in one locked step, so a change that lands while
     * this pass runs sets fresh bits for another pass instead of being lost. Worked case: a
     * cate_name notification sets only 0x8; 0x8 & 0x1f is 8, so the name view is refreshed, 0x8 &
     * 0x17 is 0, so sort, parent, visibility and image keep their values, and 0x8 & 0x10 is 0, so
     * no listener is re-attached.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These starting values are what the views receive when the model, its LiveData or the
        // GoodsType is null: null text for the string views and 0 for the toggle.
        java.lang.String viewModelGoodsTypeGoodsTypeGetCateName = null;
        java.lang.String viewModelGoodsTypeGoodsTypeImageUrl = null;
        com.solrario.yunguo.after.model.GoodsType viewModelGoodsTypeGetValue = null;
        int viewModelGoodsTypeGoodsTypeIsVisible = 0;
        com.solrario.yunguo.after.ui.home.goods_type_manager.AddCategoryViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.solrario.yunguo.after.model.GoodsType> viewModelGoodsType = null;
        java.lang.String viewModelGoodsTypeGoodsTypeParentName = null;
        java.lang.String viewModelGoodsTypeGoodsTypeSort = null;

        if ((dirtyFlags & 0x1fL) != 0) {



                if (viewModel != null) {
                    // read viewModel.goodsType
                    viewModelGoodsType = viewModel.getGoodsType();
                }
                // Registration runs on every pass with the LiveData just read, so swapping the
                // view model or its goodsType moves the slot 0 observer to the new object; a null
                // here clears the slot.
                updateLiveDataRegistration(0, viewModelGoodsType);


                if (viewModelGoodsType != null) {
                    // read viewModel.goodsType.getValue()
                    viewModelGoodsTypeGetValue = viewModelGoodsType.getValue();
                }
                // Slot 1 is pointed at the GoodsType now held by the LiveData, which is how its
                // BR._all and BR.cate_name notifications reach onChangeViewModelGoodsTypeGetValue.
                updateRegistration(1, viewModelGoodsTypeGetValue);


                // 0x17 leaves out 0x8, so a cate_name change alone skips reading these fields.
                if ((dirtyFlags & 0x17L) != 0) {

                        if (viewModelGoodsTypeGetValue != null) {
                            // read viewModel.goodsType.getValue().parent_name
                            viewModelGoodsTypeGoodsTypeParentName = viewModelGoodsTypeGetValue.parent_name;
                            // read viewModel.goodsType.getValue().image_url
                            viewModelGoodsTypeGoodsTypeImageUrl = viewModelGoodsTypeGetValue.image_url;
                            // read viewModel.goodsType.getValue().sort
                            viewModelGoodsTypeGoodsTypeSort = viewModelGoodsTypeGetValue.sort;
                            // read viewModel.goodsType.getValue().is_visible
                            viewModelGoodsTypeGoodsTypeIsVisible = viewModelGoodsTypeGetValue.is_visible;
                        }
                }
                // The name is read outside the 0x17 test, so it is refreshed for any bit,
                // including 0x8 on its own.
                if (viewModelGoodsTypeGetValue != null) {
                    // read viewModel.goodsType.getValue().getCate_name()
                    viewModelGoodsTypeGoodsTypeGetCateName = viewModelGoodsTypeGetValue.getCate_name();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1fL) != 0) {

            com.solrario.yunguo.after.view.InputContentView.setText(this.ICVICategoryName, viewModelGoodsTypeGoodsTypeGetCateName);
        }
        // Bit 0x10 is set only by invalidateAll, so the listeners are attached on the first pass
        // and after later invalidateAll calls, not on ordinary data changes.
        if ((dirtyFlags & 0x10L) != 0) {

            com.solrario.yunguo.after.view.InputContentView.onAttrChanged(this.ICVICategoryName, ICVICategoryNameattrChanged);
            com.solrario.yunguo.after.view.InputContentView.onAttrChanged(this.ICVICategorySort, ICVICategorySortattrChanged);
            com.solrario.yunguo.after.view.InputToggleView.onCheckedChanged(this.ITVIsShow, ITVIsShowcheckedChanged);
        }
        // Same mask as the read block above, so these setters receive exactly the values read in
        // this pass, or the null and 0 defaults.
        if ((dirtyFlags & 0x17L) != 0) {

            com.solrario.yunguo.after.view.InputContentView.setText(this.ICVICategorySort, viewModelGoodsTypeGoodsTypeSort);
            com.solrario.yunguo.after.view.InputContentView.setText(this.ICVSUpperCategory, viewModelGoodsTypeGoodsTypeParentName);
            com.solrario.yunguo.after.view.InputToggleView.setChecked(this.ITVIsShow, viewModelGoodsTypeGoodsTypeIsVisible);
            com.solrario.yunguo.after.view.InputImageView.setImageUrl(this.SIVCategoryPic, viewModelGoodsTypeGoodsTypeImageUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.goodsType
        flag 1 (0x2L): viewModel.goodsType.getValue()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.goodsType.getValue().cate_name
        flag 4 (0x10L): null
    flag mapping end*/
}
