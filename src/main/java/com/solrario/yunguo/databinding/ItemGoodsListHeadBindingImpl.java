/*
 * Binds one goods-list header row to a GoodsInfo model and an edit-mode flag through a bit set of
 * pending changes. Setters and observable property changes set bits in mDirtyFlags under this
 * object's lock and then request a rebind. executeBindings takes and clears those bits, reads only
 * the model fields whose bits are set, and pushes the results to the avatar, date, name, radio and
 * toggle views. A click on the toggle goes through mCallback4 to GoodsListPresenter.toggleUpper
 * with whatever GoodsInfo is bound at that moment.
 */
package com.solrario.yunguo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemGoodsListHeadBindingImpl extends ItemGoodsListHeadBinding implements com.solrario.yunguo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null, so mapBindings works with no included layouts and no extra id-only
        // views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback4;

    public ItemGoodsListHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-slot array: slot 0 is the root ConstraintLayout and slots 1 to 5
        // are the child views cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemGoodsListHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: GoodsInfo is the only observable and is tracked as local
        // field 0 in updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (com.solrario.yunguo.after.view.YunImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.solrario.yunguo.after.view.YunSwitchView) bindings[4]
            );
        // Clears the binding tags that mapBindings used to locate each view.
        this.avatar.setTag(null);
        this.date.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.radio.setTag(null);
        this.toggle.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback4 = new com.solrario.yunguo.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit: each top-level mask in executeBindings (0x22, 0x3d,
                // 0x21, 0x25, 0x29, 0x31, 0x20) includes it, so every view is rebound and the
                // click listener is attached.
                mDirtyFlags = 0x20L;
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
        // Unknown ids return false so the caller knows this layout has no such variable; a value
        // of the wrong type fails at the cast.
        if (com.solrario.yunguo.BR.isEditModel == variableId) {
            setIsEditModel((java.lang.Boolean) variable);
        }
        else if (com.solrario.yunguo.BR.goodsInfo == variableId) {
            setGoodsInfo((com.solrario.yunguo.after.model.GoodsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsEditModel(@Nullable java.lang.Boolean IsEditModel) {
        this.mIsEditModel = IsEditModel;
        synchronized(this) {
            // Bit 0x2 marks edit mode as changed; a Boolean is not observable, so unlike
            // setGoodsInfo nothing is registered.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.solrario.yunguo.BR.isEditModel);
        super.requestRebind();
    }
    public void setGoodsInfo(@Nullable com.solrario.yunguo.after.model.GoodsInfo GoodsInfo) {
        // Registers the new model as local field 0 so its property notifications reach
        // onFieldChange.
        updateRegistration(0, GoodsInfo);
        this.mGoodsInfo = GoodsInfo;
        synchronized(this) {
            // Bit 0x1 marks the whole model as replaced.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.solrario.yunguo.BR.goodsInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGoodsInfo((com.solrario.yunguo.after.model.GoodsInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoodsInfo(com.solrario.yunguo.after.model.GoodsInfo GoodsInfo, int fieldId) {
        // Maps each property to its own bit: _all to 0x1, goods_name_alias to 0x4, is_visible to
        // 0x8, editSelect to 0x10. Returning true asks for a rebind, and any other property
        // returns false and changes nothing.
        if (fieldId == com.solrario.yunguo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.goods_name_alias) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.is_visible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.editSelect) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step, so a change arriving during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEditModel = mIsEditModel;
        com.solrario.yunguo.after.model.GoodsInfo goodsInfo = mGoodsInfo;
        java.lang.String goodsInfoMainImageUrl = null;
        java.lang.String goodsInfoUpdateTime = null;
        boolean isEditModelGetValue = false;
        boolean goodsInfoMainImageUrlJavaLangObjectNull = false;
        java.lang.String goodsInfoGetGoods_name_alias = null;
        boolean goodsInfoGetGoods_name_aliasJavaLangObjectNull = false;
        int isEditModelViewVISIBLEViewGONE = 0;
        java.lang.String goodsInfoImageUrl = null;
        boolean goodsInfoIs_visibleEqualsInt1 = false;
        java.lang.String goodsInfoGoods_name = null;
        int isEditModelViewINVISIBLEViewVISIBLE = 0;
        boolean goodsInfoIsEditSelect = false;
        android.graphics.drawable.Drawable javaLangObjectRadioDrawableCompatGetDrawableRadioContextRadioGoodsInfoIsEditSelectIconLcyRadioIconLcyRadioNol = null;
        java.lang.String avatarUrl = null;

        // 0x22 is the edit-mode bit 0x2 plus the full-rebind bit 0x20.
        if ((dirtyFlags & 0x22L) != 0) {



                // A null isEditModel stays false, which leaves the radio GONE and the toggle
                // VISIBLE.
                if (isEditModel != null) {
                    // read isEditModel
                    isEditModelGetValue = androidx.databinding.ViewDataBinding.safeUnbox(isEditModel);
                }


                if ((dirtyFlags & 0x22L) != 0) {
                    if(isEditModelGetValue) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read isEditModel ? View.VISIBLE : View.GONE
                isEditModelViewVISIBLEViewGONE = ((isEditModelGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read isEditModel ? View.INVISIBLE : View.VISIBLE
                isEditModelViewINVISIBLEViewVISIBLE = ((isEditModelGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // 0x3d is 0x1, 0x4, 0x8, 0x10 and 0x20 combined, so any GoodsInfo-related change enters
        // this block.
        if ((dirtyFlags & 0x3dL) != 0) {


            if ((dirtyFlags & 0x21L) != 0) {

                        if (goodsInfo != null) {
                            // read goodsInfo.main_image_url
                            goodsInfoMainImageUrl = goodsInfo.main_image_url;
                            // read goodsInfo.update_time
                            goodsInfoUpdateTime = goodsInfo.update_time;
                        }


                        // read goodsInfo.main_image_url == null
                        goodsInfoMainImageUrlJavaLangObjectNull = (goodsInfoMainImageUrl) == (null);
                        if ((dirtyFlags & 0x21L) != 0) {
                            // Bit 0x800 means main_image_url is null, so image_url is read further
                            // down as the fallback; a null goodsInfo also takes this path.
                            if(goodsInfoMainImageUrlJavaLangObjectNull) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }
                }
            if ((dirtyFlags & 0x29L) != 0) {

                        if (goodsInfo != null) {
                            // read goodsInfo.is_visible
                            goodsInfoIs_visibleEqualsInt1 = goodsInfo.getIs_visible() == 1;
                        }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                        if (goodsInfo != null) {
                            // read goodsInfo.getGoods_name_alias()
                            goodsInfoGetGoods_name_alias = goodsInfo.getGoods_name_alias();
                        }


                        // read goodsInfo.getGoods_name_alias() == null
                        goodsInfoGetGoods_name_aliasJavaLangObjectNull = (goodsInfoGetGoods_name_alias) == (null);
                        if ((dirtyFlags & 0x25L) != 0) {
                            // Bit 0x80 means the alias is null, so goods_name is read further down
                            // as the fallback.
                            if(goodsInfoGetGoods_name_aliasJavaLangObjectNull) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }
                }
            if ((dirtyFlags & 0x31L) != 0) {

                        if (goodsInfo != null) {
                            // read goodsInfo.isEditSelect()
                            goodsInfoIsEditSelect = goodsInfo.isEditSelect();
                        }
                if((dirtyFlags & 0x31L) != 0) {
                    if(goodsInfoIsEditSelect) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read AppCompatResources.getDrawable(radio.getContext(), goodsInfo.isEditSelect() ? R.drawable.icon_lcy_radio : R.drawable.icon_lcy_radio_nol)
                javaLangObjectRadioDrawableCompatGetDrawableRadioContextRadioGoodsInfoIsEditSelectIconLcyRadioIconLcyRadioNol = androidx.appcompat.content.res.AppCompatResources.getDrawable(radio.getContext(), ((goodsInfoIsEditSelect) ? (com.solrario.yunguo.R.drawable.icon_lcy_radio) : (com.solrario.yunguo.R.drawable.icon_lcy_radio_nol)));
            }
        }
        if ((dirtyFlags & 0x800L) != 0) {

                    if (goodsInfo != null) {
                        // read goodsInfo.image_url
                        goodsInfoImageUrl = goodsInfo.image_url;
                    }
        }
        if ((dirtyFlags & 0x80L) != 0) {

                    if (goodsInfo != null) {
                        // read goodsInfo.goods_name
                        goodsInfoGoods_name = goodsInfo.goods_name;
                    }
        }
            // Example: alias null and goods_name "Apple" makes the name view show "Apple"; with a
            // null goodsInfo both reads are skipped and the name is set to null.
            if ((dirtyFlags & 0x25L) != 0) {
                if(goodsInfoGetGoods_name_aliasJavaLangObjectNull) {
                    goodsInfoGetGoods_name_alias = goodsInfoGoods_name;
                }
            }
            // Example: main_image_url null and image_url "a.png" loads "a.png" into the avatar; a
            // non-null main_image_url always wins.
            if ((dirtyFlags & 0x21L) != 0) {
                // read goodsInfo.main_image_url == null ? goodsInfo.image_url : goodsInfo.main_image_url
                avatarUrl = ((goodsInfoMainImageUrlJavaLangObjectNull) ? (goodsInfoImageUrl) : (goodsInfoMainImageUrl));
            }
        // batch finished
        if ((dirtyFlags & 0x21L) != 0) {

            com.solrario.yunguo.after.view.YunImageView.bindUrl(this.avatar, avatarUrl, true, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, goodsInfoUpdateTime);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, goodsInfoGetGoods_name_alias);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.radio, javaLangObjectRadioDrawableCompatGetDrawableRadioContextRadioGoodsInfoIsEditSelectIconLcyRadioIconLcyRadioNol);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // In edit mode the radio shows and the toggle turns INVISIBLE but keeps its space;
            // otherwise the radio is GONE and takes no space.
            this.radio.setVisibility(isEditModelViewVISIBLEViewGONE);
            this.toggle.setVisibility(isEditModelViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            com.solrario.yunguo.after.view.YunSwitchView.setChecked(this.toggle, goodsInfoIs_visibleEqualsInt1);
        }
        // Only the full-rebind bit attaches the listener, so ordinary property changes never touch
        // it.
        if ((dirtyFlags & 0x20L) != 0) {

            this.toggle.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because only one callback exists; mGoodsInfo is read at click
        // time, so it may be null if no model is bound.
        com.solrario.yunguo.after.ui.home.goods_list.GoodsListPresenter.toggleUpper(mGoodsInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
