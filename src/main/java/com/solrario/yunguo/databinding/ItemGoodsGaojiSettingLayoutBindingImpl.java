/*
 * Keeps five input views of a goods settings form in step with the GoodsInfo reached through
 * viewModel.getGoodsInfoAddLD().getValue().goodsinfo, in both directions. Setters and
 * onFieldChange record what changed as bits in mDirtyFlags and then ask for a rebind.
 * executeBindings takes and clears those bits, re-reads the chain, re-registers observers on each
 * link and rewrites only the views whose bits are set. The four InverseBindingListener fields work
 * the other way, copying a view's current value back into the same GoodsInfo. The constructor must
 * end with invalidateAll so that the first pass sets every view and attaches those listeners.
 */
package com.solrario.yunguo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

public class ItemGoodsGaojiSettingLayoutBindingImpl extends ItemGoodsGaojiSettingLayoutBinding  {

    /**
     * Null because the layout has no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is found by id, so each of the six views is found through its binding
     * tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows and edits goodsinfo.virtual_order, and mboundView2 does the same for sort.
     */
    @NonNull
    private final com.solrario.yunguo.after.view.InputContentView mboundView1;
    @NonNull
    private final com.solrario.yunguo.after.view.InputContentView mboundView2;
    /**
     * This toggle is bound to goodsinfo.is_usecoupon, and mboundView5 is bound to is_visible.
     */
    @NonNull
    private final com.solrario.yunguo.after.view.InputToggleView mboundView4;
    @NonNull
    private final com.solrario.yunguo.after.view.InputToggleView mboundView5;

    /**
     * mapBindings fills the array before the private constructor runs, so that constructor only
     * has to cast and store each view.
     */
    public ItemGoodsGaojiSettingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the size of the bindings array: slot 0 is the root LinearLayout, slots 1, 2, 4
        // and 5 are the fields below, and slot 3 goes to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemGoodsGaojiSettingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed slots, matching localFieldId 0 to 2 in onFieldChange,
        // and bindings[3] becomes the inherited ICVSFreightTemplate, which shows template_name.
        super(bindingComponent, root, 3
            , (com.solrario.yunguo.after.view.InputContentView) bindings[3]
            );
        // Each view's lookup tag is cleared once the view has been cast and stored.
        this.ICVSFreightTemplate.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.solrario.yunguo.after.view.InputContentView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.solrario.yunguo.after.view.InputContentView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.solrario.yunguo.after.view.InputToggleView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.solrario.yunguo.after.view.InputToggleView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // This call comes last because the pass it requests reads every field assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 7 is set, replacing the all-ones starting value. Every mask tested in
                // executeBindings contains 0x80, so the next pass rewrites all five views and
                // attaches the four change listeners.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a change has been recorded that executeBindings has not yet
            // consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel belongs to this layout. Any other id leaves the binding unchanged and
        // returns false, so the caller can tell it was ignored.
        if (com.solrario.yunguo.BR.viewModel == variableId) {
            setViewModel((com.solrario.yunguo.after.ui.home.wx_store.AddGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.solrario.yunguo.after.ui.home.wx_store.AddGoodsViewModel ViewModel) {
        // The view model itself is not observed; only flag 3 is set. The LiveData chain under it
        // is registered during the next executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners on this binding that its viewModel property changed.
        notifyPropertyChanged(com.solrario.yunguo.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings: 0 for goodsinfo, 1 for the LiveData value and 2 for the LiveData. A
        // true return tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGoodsInfoAddLDGoodsinfo((com.solrario.yunguo.after.model.GoodsInfo) object, fieldId);
            case 1 :
                return onChangeViewModelGoodsInfoAddLDGetValue((com.solrario.yunguo.after.model.GoodsInfoAdd) object, fieldId);
            case 2 :
                return onChangeViewModelGoodsInfoAddLD((androidx.lifecycle.MutableLiveData<com.solrario.yunguo.after.model.GoodsInfoAdd>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGoodsInfoAddLDGoodsinfo(com.solrario.yunguo.after.model.GoodsInfo ViewModelGoodsInfoAddLDGoodsinfo, int fieldId) {
        // _all marks the whole goodsinfo object (flag 0), which every view mask includes, while
        // the three named fields below set narrower bits. Any other field id returns false. The
        // views for is_usecoupon and template_name have no bit of their own, so they refresh only
        // on _all or on a change higher in the chain.
        if (fieldId == com.solrario.yunguo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.virtual_order) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.sort) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.is_visible) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoodsInfoAddLDGetValue(com.solrario.yunguo.after.model.GoodsInfoAdd ViewModelGoodsInfoAddLDGetValue, int fieldId) {
        // The GoodsInfoAdd value reacts only to _all. Flag 1 lies in every mask, so it redraws all
        // data-driven views.
        if (fieldId == com.solrario.yunguo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoodsInfoAddLD(androidx.lifecycle.MutableLiveData<com.solrario.yunguo.after.model.GoodsInfoAdd> ViewModelGoodsInfoAddLD, int fieldId) {
        // A new LiveData value arrives as _all and sets flag 2, which is also in every mask.
        if (fieldId == com.solrario.yunguo.BR._all) {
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
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGoodsInfoAddLDGoodsinfoTemplateName = null;
        com.solrario.yunguo.after.ui.home.wx_store.AddGoodsViewModel viewModel = mViewModel;
        java.lang.String viewModelGoodsInfoAddLDGoodsinfoVirtualOrder = null;
        com.solrario.yunguo.after.model.GoodsInfoAdd viewModelGoodsInfoAddLDGetValue = null;
        int viewModelGoodsInfoAddLDGoodsinfoIs_visible = 0;
        androidx.lifecycle.MutableLiveData<com.solrario.yunguo.after.model.GoodsInfoAdd> viewModelGoodsInfoAddLD = null;
        java.lang.String viewModelGoodsInfoAddLDGoodsinfoSort = null;
        int viewModelGoodsInfoAddLDGoodsinfoIs_usecoupon = 0;
        com.solrario.yunguo.after.model.GoodsInfo viewModelGoodsInfoAddLDGoodsinfo = null;

        // 0xff matches any bit, so the whole chain is read again on every pass.
        if ((dirtyFlags & 0xffL) != 0) {


                if (viewModel != null) {
                    // read viewModel.goodsInfoAddLD
                    viewModelGoodsInfoAddLD = viewModel.getGoodsInfoAddLD();
                }
                // Registering on each pass moves slot 2 onto the current LiveData. When the view
                // model or its LiveData is missing, null is registered and the slot stops
                // following the old object.
                updateLiveDataRegistration(2, viewModelGoodsInfoAddLD);


                if (viewModelGoodsInfoAddLD != null) {
                    // read viewModel.goodsInfoAddLD.getValue()
                    viewModelGoodsInfoAddLDGetValue = viewModelGoodsInfoAddLD.getValue();
                }
                // Slot 1 follows the current LiveData value, or nothing when the LiveData is null
                // or holds no value.
                updateRegistration(1, viewModelGoodsInfoAddLDGetValue);


                // A missing GoodsInfoAdd leaves goodsinfo null, so slot 0 is released below and
                // every field read keeps its default.
                if (viewModelGoodsInfoAddLDGetValue != null) {
                    // read viewModel.goodsInfoAddLD.getValue().goodsinfo
                    viewModelGoodsInfoAddLDGoodsinfo = viewModelGoodsInfoAddLDGetValue.goodsinfo;
                }
                // Slot 0 follows the goodsinfo currently held, so that object's field
                // notifications reach onChangeViewModelGoodsInfoAddLDGoodsinfo.
                updateRegistration(0, viewModelGoodsInfoAddLDGoodsinfo);


        // 0x8f is the four chain bits (0x0f) plus 0x80. is_usecoupon and template_name are
        // therefore read only when goodsinfo as a whole or a link above it changed, or on a full
        // invalidation.
        if ((dirtyFlags & 0x8fL) != 0) {



                // template_name feeds ICVSFreightTemplate and is_usecoupon feeds mboundView4, and
                // both are written in the 0x8f block further down.
                if (viewModelGoodsInfoAddLDGoodsinfo != null) {
                    // read viewModel.goodsInfoAddLD.getValue().goodsinfo.is_usecoupon
                    viewModelGoodsInfoAddLDGoodsinfoIs_usecoupon = viewModelGoodsInfoAddLDGoodsinfo.is_usecoupon;
                    // read viewModel.goodsInfoAddLD.getValue().goodsinfo.template_name
                    viewModelGoodsInfoAddLDGoodsinfoTemplateName = viewModelGoodsInfoAddLDGoodsinfo.template_name;
                }
        }
        // 0xcf adds 0x40, so a change to is_visible alone reads only this field.
        if ((dirtyFlags & 0xcfL) != 0) {



                if (viewModelGoodsInfoAddLDGoodsinfo != null) {
                    // read viewModel.goodsInfoAddLD.getValue().goodsinfo.is_visible
                    viewModelGoodsInfoAddLDGoodsinfoIs_visible = viewModelGoodsInfoAddLDGoodsinfo.getIs_visible();
                }
        }
        // 0xaf adds 0x20. For example, a sort notification sets 0x20. ANDing 0x20 with 0x8f, 0x9f
        // or 0xcf gives 0, while 0x20 & 0xaf gives 0x20, so only mboundView2 is rewritten.
        if ((dirtyFlags & 0xafL) != 0) {



                if (viewModelGoodsInfoAddLDGoodsinfo != null) {
                    // read viewModel.goodsInfoAddLD.getValue().goodsinfo.sort
                    viewModelGoodsInfoAddLDGoodsinfoSort = viewModelGoodsInfoAddLDGoodsinfo.getSort();
                }
        }
        // 0x9f adds 0x10 for virtual_order.
        if ((dirtyFlags & 0x9fL) != 0) {



                if (viewModelGoodsInfoAddLDGoodsinfo != null) {
                    // read viewModel.goodsInfoAddLD.getValue().goodsinfo.virtual_order
                    viewModelGoodsInfoAddLDGoodsinfoVirtualOrder = viewModelGoodsInfoAddLDGoodsinfo.getVirtual_order();
                }
        }
        }
        // The write blocks reuse the read masks. If any link of the chain was null, the locals
        // keep null and 0, and those defaults are written to the views.
        if ((dirtyFlags & 0x8fL) != 0) {

            com.solrario.yunguo.after.view.InputContentView.setText(this.ICVSFreightTemplate, viewModelGoodsInfoAddLDGoodsinfoTemplateName);
            com.solrario.yunguo.after.view.InputToggleView.setChecked(this.mboundView4, viewModelGoodsInfoAddLDGoodsinfoIs_usecoupon);
        }
        if ((dirtyFlags & 0x9fL) != 0) {

            com.solrario.yunguo.after.view.InputContentView.setText(this.mboundView1, viewModelGoodsInfoAddLDGoodsinfoVirtualOrder);
        }
        // Listeners are attached only when flag 7 is set, which happens through invalidateAll, so
        // field changes alone never reattach them.
        if ((dirtyFlags & 0x80L) != 0) {

            com.solrario.yunguo.after.view.InputContentView.onAttrChanged(this.mboundView1, mboundView1attrChanged);
            com.solrario.yunguo.after.view.InputContentView.onAttrChanged(this.mboundView2, mboundView2attrChanged);
            com.solrario.yunguo.after.view.InputToggleView.onCheckedChanged(this.mboundView4, mboundView4checkedChanged);
            com.solrario.yunguo.after.view.InputToggleView.onCheckedChanged(this.mboundView5, mboundView5checkedChanged);
        }
        if ((dirtyFlags & 0xafL) != 0) {

            com.solrario.yunguo.after.view.InputContentView.setText(this.mboundView2, viewModelGoodsInfoAddLDGoodsinfoSort);
        }
        if ((dirtyFlags & 0xcfL) != 0) {

            com.solrario.yunguo.after.view.InputToggleView.setChecked(this.mboundView5, viewModelGoodsInfoAddLDGoodsinfoIs_visible);
        }
    }
    /**
     * Runs when mboundView1's text changes. It reads the text, then walks viewModel, the LiveData,
     * its value and goodsinfo, and writes virtual_order only if every link is present; otherwise
     * the edit is dropped.
     */
    private InverseBindingListener mboundView1attrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.goodsInfoAddLD.getValue().goodsinfo.virtual_order
            //         is viewModel.goodsInfoAddLD.getValue().goodsinfo.setVirtual_order((java.lang.String) callbackArg_0)
            java.lang.String mboundView1androidTextAttrChanged = com.solrario.yunguo.after.view.InputContentView.getText(mboundView1);
            // localize variables for thread safety
            // viewModel.goodsInfoAddLD != null
            boolean viewModelGoodsInfoAddLDJavaLangObjectNull = false;
            // viewModel.goodsInfoAddLD
            androidx.lifecycle.MutableLiveData<com.solrario.yunguo.after.model.GoodsInfoAdd> viewModelGoodsInfoAddLD = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.goodsInfoAddLD.getValue().goodsinfo != null
            boolean viewModelGoodsInfoAddLDGoodsinfoJavaLangObjectNull = false;
            // viewModel.goodsInfoAddLD.getValue().goodsinfo
            com.solrario.yunguo.after.model.GoodsInfo viewModelGoodsInfoAddLDGoodsinfo = null;
            // viewModel.goodsInfoAddLD.getValue()
            com.solrario.yunguo.after.model.GoodsInfoAdd viewModelGoodsInfoAddLDGetValue = null;
            // viewModel
            com.solrario.yunguo.after.ui.home.wx_store.AddGoodsViewModel viewModel = mViewModel;



            // Each link is tested before it is dereferenced, because the chain can be null at any
            // level, just as in executeBindings.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGoodsInfoAddLD = viewModel.getGoodsInfoAddLD();

                viewModelGoodsInfoAddLDJavaLangObjectNull = (viewModelGoodsInfoAddLD) != (null);
                if (viewModelGoodsInfoAddLDJavaLangObjectNull) {


                    viewModelGoodsInfoAddLDGetValue = viewModelGoodsInfoAddLD.getValue();

                    viewModelGoodsInfoAddLDGoodsinfoJavaLangObjectNull = (viewModelGoodsInfoAddLDGetValue) != (null);
                    if (viewModelGoodsInfoAddLDGoodsinfoJavaLangObjectNull) {


                        viewModelGoodsInfoAddLDGoodsinfo = viewModelGoodsInfoAddLDGetValue.goodsinfo;

                        viewModelGoodsInfoAddLDGoodsinfoJavaLangObjectNull = (viewModelGoodsInfoAddLDGoodsinfo) != (null);
                        if (viewModelGoodsInfoAddLDGoodsinfoJavaLangObjectNull) {




                            // The text read from the view goes into the same GoodsInfo object that
                            // executeBindings displayed.
                            viewModelGoodsInfoAddLDGoodsinfo.setVirtual_order(((java.lang.String) (mboundView1androidTextAttrChanged)));
                        }
                    }
                }
            }
        }
    };
    /**
     * Follows the same walk as mboundView1attrChanged, but stores mboundView2's text through
     * setSort.
     */
    private InverseBindingListener mboundView2attrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.goodsInfoAddLD.getValue().goodsinfo.sort
            //         is viewModel.goodsInfoAddLD.getValue().goodsinfo.setSort((java.lang.String) callbackArg_0)
            java.lang.String mboundView2androidTextAttrChanged = com.solrario.yunguo.after.view.InputContentView.getText(mboundView2);
            // localize variables for thread safety
            // viewModel.goodsInfoAddLD != null
            boolean viewModelGoodsInfoAddLDJavaLangObjectNull = false;
            // viewModel.goodsInfoAddLD
            androidx.lifecycle.MutableLiveData<com.solrario.yunguo.after.model.GoodsInfoAdd> viewModelGoodsInfoAddLD = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.goodsInfoAddLD.getValue().goodsinfo != null
            boolean viewModelGoodsInfoAddLDGoodsinfoJavaLangObjectNull = false;
            // viewModel.goodsInfoAddLD.getValue().goodsinfo
            com.solrario.yunguo.after.model.GoodsInfo viewModelGoodsInfoAddLDGoodsinfo = null;
            // viewModel.goodsInfoAddLD.getValue()
            com.solrario.yunguo.after.model.GoodsInfoAdd viewModelGoodsInfoAddLDGetValue = null;
            // viewModel
            com.solrario.yunguo.after.ui.home.wx_store.AddGoodsViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGoodsInfoAddLD = viewModel.getGoodsInfoAddLD();

                viewModelGoodsInfoAddLDJavaLangObjectNull = (viewModelGoodsInfoAddLD) != (null);
                if (viewModelGoodsInfoAddLDJavaLangObjectNull) {


                    viewModelGoodsInfoAddLDGetValue = viewModelGoodsInfoAddLD.getValue();

                    viewModelGoodsInfoAddLDGoodsinfoJavaLangObjectNull = (viewModelGoodsInfoAddLDGetValue) != (null);
                    if (viewModelGoodsInfoAddLDGoodsinfoJavaLangObjectNull) {


                        viewModelGoodsInfoAddLDGoodsinfo = viewModelGoodsInfoAddLDGetValue.goodsinfo;

                        viewModelGoodsInfoAddLDGoodsinfoJavaLangObjectNull = (viewModelGoodsInfoAddLDGoodsinfo) != (null);
                        if (viewModelGoodsInfoAddLDGoodsinfoJavaLangObjectNull) {




                            viewModelGoodsInfoAddLDGoodsinfo.setSort(((java.lang.String) (mboundView2androidTextAttrChanged)));
                        }
                    }
                }
            }
        }
    };
    /**
     * Copies the int state of mboundView4 into goodsinfo. Unlike the other three listeners, it
     * assigns the is_usecoupon field directly instead of calling a setter.
     */
    private InverseBindingListener mboundView4checkedChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.goodsInfoAddLD.getValue().goodsinfo.is_usecoupon
            //         is viewModel.goodsInfoAddLD.getValue().goodsinfo.is_usecoupon = (int) callbackArg_0
            int mboundView4CheckedProperty = com.solrario.yunguo.after.view.InputToggleView.getChecked(mboundView4);
            // localize variables for thread safety
            // viewModel.goodsInfoAddLD != null
            boolean viewModelGoodsInfoAddLDJavaLangObjectNull = false;
            // viewModel.goodsInfoAddLD
            androidx.lifecycle.MutableLiveData<com.solrario.yunguo.after.model.GoodsInfoAdd> viewModelGoodsInfoAddLD = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.goodsInfoAddLD.getValue().goodsinfo != null
            boolean viewModelGoodsInfoAddLDGoodsinfoJavaLangObjectNull = false;
            // viewModel.goodsInfoAddLD.getValue().goodsinfo
            com.solrario.yunguo.after.model.GoodsInfo viewModelGoodsInfoAddLDGoodsinfo = null;
            // viewModel.goodsInfoAddLD.getValue()
            com.solrario.yunguo.after.model.GoodsInfoAdd viewModelGoodsInfoAddLDGetValue = null;
            // viewModel
            com.solrario.yunguo.after.ui.home.wx_store.AddGoodsViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGoodsInfoAddLD = viewModel.getGoodsInfoAddLD();

                viewModelGoodsInfoAddLDJavaLangObjectNull = (viewModelGoodsInfoAddLD) != (null);
                if (viewModelGoodsInfoAddLDJavaLangObjectNull) {


                    viewModelGoodsInfoAddLDGetValue = viewModelGoodsInfoAddLD.getValue();

                    viewModelGoodsInfoAddLDGoodsinfoJavaLangObjectNull = (viewModelGoodsInfoAddLDGetValue) != (null);
                    if (viewModelGoodsInfoAddLDGoodsinfoJavaLangObjectNull) {


                        viewModelGoodsInfoAddLDGoodsinfo = viewModelGoodsInfoAddLDGetValue.goodsinfo;

                        viewModelGoodsInfoAddLDGoodsinfoJavaLangObjectNull = (viewModelGoodsInfoAddLDGoodsinfo) != (null);
                        if (viewModelGoodsInfoAddLDGoodsinfoJavaLangObjectNull) {




                            viewModelGoodsInfoAddLDGoodsinfo.is_usecoupon = ((int) (mboundView4CheckedProperty));
                        }
                    }
                }
            }
        }
    };
    /**
     * Copies the int state of mboundView5 into goodsinfo through setIs_visible, using the same
     * null walk.
     */
    private InverseBindingListener mboundView5checkedChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.goodsInfoAddLD.getValue().goodsinfo.is_visible
            //         is viewModel.goodsInfoAddLD.getValue().goodsinfo.setIs_visible((int) callbackArg_0)
            int mboundView5CheckedProperty = com.solrario.yunguo.after.view.InputToggleView.getChecked(mboundView5);
            // localize variables for thread safety
            // viewModel.goodsInfoAddLD != null
            boolean viewModelGoodsInfoAddLDJavaLangObjectNull = false;
            // viewModel.goodsInfoAddLD
            androidx.lifecycle.MutableLiveData<com.solrario.yunguo.after.model.GoodsInfoAdd> viewModelGoodsInfoAddLD = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.goodsInfoAddLD.getValue().goodsinfo != null
            boolean viewModelGoodsInfoAddLDGoodsinfoJavaLangObjectNull = false;
            // viewModel.goodsInfoAddLD.getValue().goodsinfo
            com.solrario.yunguo.after.model.GoodsInfo viewModelGoodsInfoAddLDGoodsinfo = null;
            // viewModel.goodsInfoAddLD.getValue()
            com.solrario.yunguo.after.model.GoodsInfoAdd viewModelGoodsInfoAddLDGetValue = null;
            // viewModel
            com.solrario.yunguo.after.ui.home.wx_store.AddGoodsViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGoodsInfoAddLD = viewModel.getGoodsInfoAddLD();

                viewModelGoodsInfoAddLDJavaLangObjectNull = (viewModelGoodsInfoAddLD) != (null);
                if (viewModelGoodsInfoAddLDJavaLangObjectNull) {


                    viewModelGoodsInfoAddLDGetValue = viewModelGoodsInfoAddLD.getValue();

                    viewModelGoodsInfoAddLDGoodsinfoJavaLangObjectNull = (viewModelGoodsInfoAddLDGetValue) != (null);
                    if (viewModelGoodsInfoAddLDGoodsinfoJavaLangObjectNull) {


                        viewModelGoodsInfoAddLDGoodsinfo = viewModelGoodsInfoAddLDGetValue.goodsinfo;

                        viewModelGoodsInfoAddLDGoodsinfoJavaLangObjectNull = (viewModelGoodsInfoAddLDGoodsinfo) != (null);
                        if (viewModelGoodsInfoAddLDGoodsinfoJavaLangObjectNull) {




                            viewModelGoodsInfoAddLDGoodsinfo.setIs_visible(((int) (mboundView5CheckedProperty)));
                        }
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.goodsInfoAddLD.getValue().goodsinfo
        flag 1 (0x2L): viewModel.goodsInfoAddLD.getValue()
        flag 2 (0x4L): viewModel.goodsInfoAddLD
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): viewModel.goodsInfoAddLD.getValue().goodsinfo.virtual_order
        flag 5 (0x20L): viewModel.goodsInfoAddLD.getValue().goodsinfo.sort
        flag 6 (0x40L): viewModel.goodsInfoAddLD.getValue().goodsinfo.is_visible
        flag 7 (0x80L): null
    flag mapping end*/
}
