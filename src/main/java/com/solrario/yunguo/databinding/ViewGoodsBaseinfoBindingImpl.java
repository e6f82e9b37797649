/*
 * Binds a goods base-info form to an AddGoodsViewModel. It pushes strings and image URLs from the
 * GoodsInfoAdd held in the view model's LiveData, and from that object's nested GoodsInfo, into
 * InputContentView and InputImageView widgets, and it writes three edited texts back. Changes to
 * the view model, the LiveData, its value or the nested GoodsInfo set bits in mDirtyFlags through
 * setViewModel or onFieldChange, and requestRebind then leads to executeBindings. executeBindings
 * reads and clears those bits under a lock, re-registers observers along the whole chain, and
 * refreshes only the views whose bit mask matches.
 */
package com.solrario.yunguo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.solrario.yunguo.R;

public class ViewGoodsBaseinfoBindingImpl extends ViewGoodsBaseinfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only ICVI_goods_xxmiaoshu is located by id instead of by layout tag; it fills slot 8 of
        // the bindings array, which is handed to the superclass but is never read or written by
        // the bindings in this class.
        sViewsWithIds.put(R.id.ICVI_goods_xxmiaoshu, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewGoodsBaseinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of view slots, bindings[0] to bindings[8], that mapBindings fills from
        // the root view tree using layout tags and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewGoodsBaseinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching ids 0 to 2 used by onFieldChange
        // and by the registration calls in executeBindings.
        super(bindingComponent, root, 3
            , (com.solrario.yunguo.after.view.InputContentView) bindings[4]
            , (com.solrario.yunguo.after.view.InputContentView) bindings[3]
            , (com.solrario.yunguo.after.view.InputContentView) bindings[8]
            , (com.solrario.yunguo.after.view.InputContentView) bindings[1]
            , (com.solrario.yunguo.after.view.InputContentView) bindings[7]
            , (com.solrario.yunguo.after.view.InputContentView) bindings[2]
            , (com.solrario.yunguo.after.view.InputImageView) bindings[5]
            , (com.solrario.yunguo.after.view.InputImageView) bindings[6]
            );
        // Clears the layout tags that mapBindings used to place these views in their slots, once
        // the views are held in fields.
        this.ICVIGoodsMiaoshu.setTag(null);
        this.ICVIGoodsName.setTag(null);
        this.ICVSGoodsOffline.setTag(null);
        this.ICVSGoodsTag.setTag(null);
        this.ICVSGoodsType.setTag(null);
        this.IIVMainPic.setTag(null);
        this.IIVPics.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag attaches this binding to root so it can be looked up from the view later.
        setRootTag(root);
        // Sets only 0x40 and schedules the first bind; because 0x40 lies in every view mask, the
        // first executeBindings fills every view and attaches the inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so pending bits are dropped; nothing is lost, because
                // 0x40 alone passes every mask test in executeBindings (0x7f, 0x4e, 0x4f, 0x5f,
                // 0x6f).
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any dirty bit is set; there are no included child bindings to check as
            // well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 36: viewModel
        if (com.solrario.yunguo.BR.viewModel == variableId) {
            setViewModel((com.solrario.yunguo.after.ui.home.wx_store.AddGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.solrario.yunguo.after.ui.home.wx_store.AddGoodsViewModel ViewModel) {
        // Bit 0x8 lies in every mask, so replacing the view model rereads the whole chain and
        // rewrites every bound view, but it does not reattach the inverse listeners (those need
        // 0x40).
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.solrario.yunguo.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings; returning true marks the binding dirty, and false ignores the change.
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
        switch (fieldId) {
            // A whole-object change sets bit 0x1, which is in masks 0x4f, 0x5f and 0x6f, so every
            // GoodsInfo-derived view refreshes, while the tag and images (mask 0x4e) are not
            // touched.
            case com.solrario.yunguo.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Example: 0x10 passes only mask 0x5f, so on the next bind only ICVSGoodsType gets new
            // text.
            case com.solrario.yunguo.BR.cate_shop_name: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // 0x20 passes only mask 0x6f, so only ICVIGoodsName is rewritten.
            case com.solrario.yunguo.BR.goods_name_alias: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelGoodsInfoAddLDGetValue(com.solrario.yunguo.after.model.GoodsInfoAdd ViewModelGoodsInfoAddLDGetValue, int fieldId) {
        switch (fieldId) {
            // Only whole-object changes of the GoodsInfoAdd are handled; bit 0x2 is in all four
            // view masks, so every view refreshes.
            case com.solrario.yunguo.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelGoodsInfoAddLD(androidx.lifecycle.MutableLiveData<com.solrario.yunguo.after.model.GoodsInfoAdd> ViewModelGoodsInfoAddLD, int fieldId) {
        switch (fieldId) {
            // A new value posted to the LiveData sets 0x4, which likewise passes all four view
            // masks.
            case com.solrario.yunguo.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them in one locked step, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGoodsInfoAddLDGoodsinfoGoodsNameAlias = null;
        com.solrario.yunguo.after.model.GoodsInfo viewModelGoodsInfoAddLDGoodsinfo = null;
        androidx.lifecycle.MutableLiveData<com.solrario.yunguo.after.model.GoodsInfoAdd> viewModelGoodsInfoAddLD = null;
        java.util.List<java.lang.String> viewModelGoodsInfoAddLDGetValueGoods_imges = null;
        com.solrario.yunguo.after.model.GoodsInfoAdd viewModelGoodsInfoAddLDGetValue = null;
        java.lang.String viewModelGoodsInfoAddLDGoodsinfoPageDescription = null;
        java.lang.String viewModelGoodsInfoAddLDGoodsinfoGoodsName = null;
        java.lang.String viewModelGoodsInfoAddLDGetValueTagStr = null;
        java.lang.String viewModelGoodsInfoAddLDGoodsinfoCateShopName = null;
        java.lang.String viewModelGoodsInfoAddLDGoodsinfoMainImageUrl = null;
        com.solrario.yunguo.after.ui.home.wx_store.AddGoodsViewModel viewModel = mViewModel;

        // 0x7f covers bits 0 to 6, so any dirty bit leads to rereading the chain and refreshing
        // the registrations.
        if ((dirtyFlags & 0x7fL) != 0) {


                if (viewModel != null) {
                    // read viewModel.goodsInfoAddLD
                    viewModelGoodsInfoAddLD = viewModel.getGoodsInfoAddLD();
                }
            // Watches the current LiveData at slot 2, replacing whatever was watched before, so
            // swapping the LiveData instance on the view model is followed.
            updateLiveDataRegistration(2, viewModelGoodsInfoAddLD);


                if (viewModelGoodsInfoAddLD != null) {
                    // read viewModel.goodsInfoAddLD.getValue()
                    viewModelGoodsInfoAddLDGetValue = viewModelGoodsInfoAddLD.getValue();
                }
            // Watches the current GoodsInfoAdd at slot 1; only its whole-object notifications are
            // acted on.
            updateRegistration(1, viewModelGoodsInfoAddLDGetValue);


                // 0x4e leaves out bits 0, 4 and 5, so a change inside GoodsInfo alone does not
                // reread tagStr or goods_imges.
                if ((dirtyFlags & 0x4eL) != 0) {
                    if (viewModelGoodsInfoAddLDGetValue != null) {
                        // read viewModel.goodsInfoAddLD.getValue().goods_imges
                        viewModelGoodsInfoAddLDGetValueGoods_imges = viewModelGoodsInfoAddLDGetValue.goods_imges;
                        // read viewModel.goodsInfoAddLD.getValue().tagStr
                        viewModelGoodsInfoAddLDGetValueTagStr = viewModelGoodsInfoAddLDGetValue.tagStr;
                    }
                }
                if (viewModelGoodsInfoAddLDGetValue != null) {
                    // read viewModel.goodsInfoAddLD.getValue().goodsinfo
                    viewModelGoodsInfoAddLDGoodsinfo = viewModelGoodsInfoAddLDGetValue.goodsinfo;
                }
            // Watches the current nested GoodsInfo at slot 0, the source of bits 0x1, 0x10 and
            // 0x20.
            updateRegistration(0, viewModelGoodsInfoAddLDGoodsinfo);


                // 0x6f adds the goods_name_alias bit 0x20 to the base mask 0x4f.
                if ((dirtyFlags & 0x6fL) != 0) {
                    if (viewModelGoodsInfoAddLDGoodsinfo != null) {
                        // read viewModel.goodsInfoAddLD.getValue().goodsinfo.goodsNameAlias
                        viewModelGoodsInfoAddLDGoodsinfoGoodsNameAlias = viewModelGoodsInfoAddLDGoodsinfo.getGoods_name_alias();
                    }
                }
                // 0x5f adds the cate_shop_name bit 0x10 to the base mask 0x4f.
                if ((dirtyFlags & 0x5fL) != 0) {
                    if (viewModelGoodsInfoAddLDGoodsinfo != null) {
                        // read viewModel.goodsInfoAddLD.getValue().goodsinfo.cate_shop_name
                        viewModelGoodsInfoAddLDGoodsinfoCateShopName = viewModelGoodsInfoAddLDGoodsinfo.getCate_shop_name();
                    }
                }
                // page_description, goods_name and main_image_url have no bits of their own, so
                // they are reread only when GoodsInfo or a link above it changes, or on a full
                // invalidation.
                if ((dirtyFlags & 0x4fL) != 0) {
                    if (viewModelGoodsInfoAddLDGoodsinfo != null) {
                        // read viewModel.goodsInfoAddLD.getValue().goodsinfo.page_description
                        viewModelGoodsInfoAddLDGoodsinfoPageDescription = viewModelGoodsInfoAddLDGoodsinfo.page_description;
                        // read viewModel.goodsInfoAddLD.getValue().goodsinfo.goods_name
                        viewModelGoodsInfoAddLDGoodsinfoGoodsName = viewModelGoodsInfoAddLDGoodsinfo.goods_name;
                        // read viewModel.goodsInfoAddLD.getValue().goodsinfo.main_image_url
                        viewModelGoodsInfoAddLDGoodsinfoMainImageUrl = viewModelGoodsInfoAddLDGoodsinfo.main_image_url;
                    }
                }
        }
        // When any link in the chain is null, these values stay null and are still passed to the
        // views.
        if ((dirtyFlags & 0x4fL) != 0) {

            com.solrario.yunguo.after.view.InputContentView.setText(this.ICVIGoodsMiaoshu, viewModelGoodsInfoAddLDGoodsinfoPageDescription);
            com.solrario.yunguo.after.view.InputContentView.setText(this.ICVSGoodsOffline, viewModelGoodsInfoAddLDGoodsinfoGoodsName);
            com.solrario.yunguo.after.view.InputImageView.setImageUrl(this.IIVMainPic, viewModelGoodsInfoAddLDGoodsinfoMainImageUrl);
        }
        // The inverse listeners are attached only on a full invalidation, as in the constructor,
        // not on every rebind.
        if ((dirtyFlags & 0x40L) != 0) {

            com.solrario.yunguo.after.view.InputContentView.onAttrChanged(this.ICVIGoodsMiaoshu, ICVIGoodsMiaoshuattrChanged);
            com.solrario.yunguo.after.view.InputContentView.onAttrChanged(this.ICVIGoodsName, ICVIGoodsNameattrChanged);
            com.solrario.yunguo.after.view.InputContentView.onAttrChanged(this.ICVSGoodsTag, ICVSGoodsTagattrChanged);
        }
        if ((dirtyFlags & 0x6fL) != 0) {

            com.solrario.yunguo.after.view.InputContentView.setText(this.ICVIGoodsName, viewModelGoodsInfoAddLDGoodsinfoGoodsNameAlias);
        }
        // When the LiveData value is null, both tagStr and goods_imges are passed as null.
        if ((dirtyFlags & 0x4eL) != 0) {

            com.solrario.yunguo.after.view.InputContentView.setText(this.ICVSGoodsTag, viewModelGoodsInfoAddLDGetValueTagStr);
            com.solrario.yunguo.after.view.InputImageView.setImageUrl(this.IIVPics, viewModelGoodsInfoAddLDGetValueGoods_imges);
        }
        if ((dirtyFlags & 0x5fL) != 0) {

            com.solrario.yunguo.after.view.InputContentView.setText(this.ICVSGoodsType, viewModelGoodsInfoAddLDGoodsinfoCateShopName);
        }
    }
    /**
     * Copies the edited text straight into the page_description field; a plain field assignment
     * sends no change notice, so no rebind follows, and the edit is dropped silently if any link
     * in the chain is null.
     */
    private InverseBindingListener ICVIGoodsMiaoshuattrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.goodsInfoAddLD.getValue().goodsinfo.page_description
            java.lang.String callbackArg_0 = com.solrario.yunguo.after.view.InputContentView.getText(ICVIGoodsMiaoshu);
            // viewModel
            com.solrario.yunguo.after.ui.home.wx_store.AddGoodsViewModel viewModel = mViewModel;

            if ((viewModel) != (null)) {
                // viewModel.goodsInfoAddLD
                androidx.lifecycle.MutableLiveData<com.solrario.yunguo.after.model.GoodsInfoAdd> viewModelGoodsInfoAddLD = viewModel.getGoodsInfoAddLD();
                if ((viewModelGoodsInfoAddLD) != (null)) {
                    // viewModel.goodsInfoAddLD.getValue()
                    com.solrario.yunguo.after.model.GoodsInfoAdd viewModelGoodsInfoAddLDGetValue = viewModelGoodsInfoAddLD.getValue();
                    if ((viewModelGoodsInfoAddLDGetValue) != (null)) {
                        // viewModel.goodsInfoAddLD.getValue().goodsinfo
                        com.solrario.yunguo.after.model.GoodsInfo viewModelGoodsInfoAddLDGoodsinfo = viewModelGoodsInfoAddLDGetValue.goodsinfo;
                        if ((viewModelGoodsInfoAddLDGoodsinfo) != (null)) {
                            viewModelGoodsInfoAddLDGoodsinfo.page_description = ((java.lang.String) (callbackArg_0));
                        }
                    }
                }
            }
        }
    };
    /**
     * Unlike the other two listeners, this one writes through setGoods_name_alias instead of
     * assigning a field; the edit is dropped if any link in the chain is null.
     */
    private InverseBindingListener ICVIGoodsNameattrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.goodsInfoAddLD.getValue().goodsinfo.goodsNameAlias
            //         is viewModel.goodsInfoAddLD.getValue().goodsinfo.setGoods_name_alias((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.solrario.yunguo.after.view.InputContentView.getText(ICVIGoodsName);
            // viewModel
            com.solrario.yunguo.after.ui.home.wx_store.AddGoodsViewModel viewModel = mViewModel;

            if ((viewModel) != (null)) {
                // viewModel.goodsInfoAddLD
                androidx.lifecycle.MutableLiveData<com.solrario.yunguo.after.model.GoodsInfoAdd> viewModelGoodsInfoAddLD = viewModel.getGoodsInfoAddLD();
                if ((viewModelGoodsInfoAddLD) != (null)) {
                    // viewModel.goodsInfoAddLD.getValue()
                    com.solrario.yunguo.after.model.GoodsInfoAdd viewModelGoodsInfoAddLDGetValue = viewModelGoodsInfoAddLD.getValue();
                    if ((viewModelGoodsInfoAddLDGetValue) != (null)) {
                        // viewModel.goodsInfoAddLD.getValue().goodsinfo
                        com.solrario.yunguo.after.model.GoodsInfo viewModelGoodsInfoAddLDGoodsinfo = viewModelGoodsInfoAddLDGetValue.goodsinfo;
                        if ((viewModelGoodsInfoAddLDGoodsinfo) != (null)) {
                            viewModelGoodsInfoAddLDGoodsinfo.setGoods_name_alias(((java.lang.String) (callbackArg_0)));
                        }
                    }
                }
            }
        }
    };
    /**
     * Changes tagStr on the LiveData's current value in place; setValue is not called, so
     * observers of the LiveData are not told.
     */
    private InverseBindingListener ICVSGoodsTagattrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.goodsInfoAddLD.getValue().tagStr
            java.lang.String callbackArg_0 = com.solrario.yunguo.after.view.InputContentView.getText(ICVSGoodsTag);
            // viewModel.goodsInfoAddLD != null
            boolean viewModelGoodsInfoAddLDJavaLangObjectNull = false;
            // viewModel.goodsInfoAddLD.getValue()
            com.solrario.yunguo.after.model.GoodsInfoAdd viewModelGoodsInfoAddLDGetValue = null;
            // viewModel.goodsInfoAddLD
            androidx.lifecycle.MutableLiveData<com.solrario.yunguo.after.model.GoodsInfoAdd> viewModelGoodsInfoAddLD = null;
            // viewModel
            com.solrario.yunguo.after.ui.home.wx_store.AddGoodsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelGoodsInfoAddLD = viewModel.getGoodsInfoAddLD();

                viewModelGoodsInfoAddLDJavaLangObjectNull = (viewModelGoodsInfoAddLD) != (null);
                if (viewModelGoodsInfoAddLDJavaLangObjectNull) {



                    viewModelGoodsInfoAddLDGetValue = viewModelGoodsInfoAddLD.getValue();

                    if ((viewModelGoodsInfoAddLDGetValue) != (null)) {
                        viewModelGoodsInfoAddLDGetValue.tagStr = ((java.lang.String) (callbackArg_0));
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
        flag 4 (0x10L): viewModel.goodsInfoAddLD.getValue().goodsinfo.cate_shop_name
        flag 5 (0x20L): viewModel.goodsInfoAddLD.getValue().goodsinfo.goodsNameAlias
        flag 6 (0x40L): null
    flag mapping end*/
}
