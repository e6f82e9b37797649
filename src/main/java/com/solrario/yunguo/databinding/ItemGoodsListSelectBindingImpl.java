/*
 * Binds one GoodsInfo to a list row: an avatar image, a goods number line, a name and a category
 * line inside a ConstraintLayout, plus a check box view that has no binding. setGoodsInfo and
 * property-change callbacks from the observable GoodsInfo only set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits and refreshes just the views that
 * depend on them. Bit 0x1 marks a replaced or wholly changed GoodsInfo, 0x2 a changed
 * cate_shop_name and 0x4 a full invalidation, while 0x8 and 0x10 record during a pass whether
 * image_url was present or null.
 */
package com.solrario.yunguo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrario.yunguo.R;

public class ItemGoodsListSelectBindingImpl extends ItemGoodsListSelectBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression; mapBindings places each one at the slot
     * given here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The check box lands in slot 5 of the bindings array, the one slot not used for a bound
        // view.
        sViewsWithIds.put(R.id.check_box, 5);
    }
    /**
     * The row's root layout, taken from slot 0; it is used here only to clear its binding tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemGoodsListSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 6-slot array, with slots 0-4 for the
        // root and bound views and slot 5 for the check box.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemGoodsListSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single observable this binding listens to, GoodsInfo
        // under id 0; the order of the cast slots must match the base constructor's parameters.
        super(bindingComponent, root, 1
            , (com.solrario.yunguo.after.view.YunImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags mapBindings used to find the bound views.
        this.avatar.setTag(null);
        this.category.setTag(null);
        this.goodsNo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        // Stores this binding on the root view so later bind or getBinding calls on the same view
        // return it.
        setRootTag(root);
        // Starts with every binding stale so the first pass fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone matches both the 0x5 and 0x7 masks in
                // executeBindings, so no finer bit is needed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value before the constructor's
            // invalidateAll, means the views are out of date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the goodsInfo variable is known here; any other id returns false and leaves state
        // untouched, and a value of the wrong type throws ClassCastException from the cast.
        if (com.solrario.yunguo.BR.goodsInfo == variableId) {
            setGoodsInfo((com.solrario.yunguo.after.model.GoodsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoodsInfo(@Nullable com.solrario.yunguo.after.model.GoodsInfo GoodsInfo) {
        // Moves the change listener for local field 0 from the old object to the new one, so later
        // property changes reach onFieldChange.
        updateRegistration(0, GoodsInfo);
        this.mGoodsInfo = GoodsInfo;
        synchronized(this) {
            // Bit 0x1 falls inside both the 0x5 and 0x7 masks, so the next pass refreshes every
            // view.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its goodsInfo property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(com.solrario.yunguo.BR.goodsInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the only field registered in setGoodsInfo; a true result makes the library
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeGoodsInfo((com.solrario.yunguo.after.model.GoodsInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoodsInfo(com.solrario.yunguo.after.model.GoodsInfo GoodsInfo, int fieldId) {
        // _all means the whole object changed, and it is handled like a replacement with bit 0x1.
        if (fieldId == com.solrario.yunguo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.cate_shop_name) {
            synchronized(this) {
                    // A changed cate_shop_name sets only 0x2, which matches 0x7 but not 0x5, so
                    // the next pass rebuilds the category text and leaves the image, number and
                    // name alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other property ids, such as a separately notified name change, return false and trigger
        // no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared under the same lock, so a change arriving during this
            // pass sets fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solrario.yunguo.after.model.GoodsInfo goodsInfo = mGoodsInfo;
        java.lang.String goodsInfoGoodsImage = null;
        boolean goodsInfoGoodsImageNull = false;
        java.lang.String goodsInfoGoodsNoGetResourcesGetStringGoodsNoTitleGoodsInfoGoodsNo = null;
        java.lang.String java1LangStringBuilderGoodsCategoryTitle = null;
        java.lang.String goodsInfoCate_shop_name = null;
        java.lang.String goodsInfoMain_image_url = null;
        java.lang.String goodsInfoImage_url1 = null;
        java.lang.String goodsInfoGoods_no = null;
        android.content.res.Resources goodsNoGetResources = null;
        java.lang.String goodsInfoGoods_name = null;
        android.content.res.Resources categoryGetResources = null;

        // Example: with only 0x2 set this block is entered, the inner 0x5 block is skipped, and
        // only the category string is built.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                // With a null goodsInfo these fields stay null, so image_url counts as null and
                // the number line ends in the text null.
                if (goodsInfo != null) {
                    // read goodsInfo.image_url
                    goodsInfoImage_url1 = goodsInfo.image_url;
                    // read goodsInfo.goods_name
                    goodsInfoGoods_name = goodsInfo.goods_name;
                    // read goodsInfo.goods_no
                    goodsInfoGoods_no = goodsInfo.goods_no;
                }


                // read (goodsInfo.image_url) == (null)
                goodsInfoGoodsImageNull = (goodsInfoImage_url1) == (null);
                // Records the image choice as a derived bit: 0x10 when image_url is null, so that
                // main_image_url is read below, otherwise 0x8.
                if((dirtyFlags & 0x5L) != 0) {
                    if(goodsInfoGoodsImageNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // read goodsNo.getResources()
                goodsNoGetResources = goodsNo.getResources();
                // read goods_no_title + (goodsInfo.goods_no)
                goodsInfoGoodsNoGetResourcesGetStringGoodsNoTitleGoodsInfoGoodsNo = goodsNoGetResources.getString(R.string.goods_no_title) + goodsInfoGoods_no;
            }


                // read (goodsInfo != null) ? (goodsInfo.getCate_shop_name()) : (null)
                goodsInfoCate_shop_name = ((goodsInfo != null) ? (goodsInfo.getCate_shop_name()) : (null));
                // read category.getResources()
                categoryGetResources = category.getResources();
                // read goods_category_title + ((goodsInfo != null) ? (goodsInfo.getCate_shop_name()) : (null))
                java1LangStringBuilderGoodsCategoryTitle = categoryGetResources.getString(R.string.goods_category_title) + goodsInfoCate_shop_name;
        }

        // main_image_url is read only as the fallback. For example, with image_url null and
        // main_image_url "a.jpg", bit 0x10 is set and the avatar gets "a.jpg"; a non-null
        // image_url wins and this read is skipped.
        if ((dirtyFlags & 0x10L) != 0) {

                if (goodsInfo != null) {
                    // read goodsInfo.main_image_url
                    goodsInfoMain_image_url = goodsInfo.main_image_url;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // read (goodsInfo.image_url) == (null) ? (goodsInfo.main_image_url) : (goodsInfo.image_url)
                goodsInfoGoodsImage = ((goodsInfoGoodsImageNull) ? (goodsInfoMain_image_url) : (goodsInfoImage_url1));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The three views that depend on the whole GoodsInfo are refreshed together; bit 0x2
            // alone never reaches here.
            com.solrario.yunguo.after.view.YunImageView.bindUrl(this.avatar, goodsInfoGoodsImage, true, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsNo, goodsInfoGoodsNoGetResourcesGetStringGoodsNoTitleGoodsInfoGoodsNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, goodsInfoGoods_name);
        }
        // The category line refreshes on any of the three input bits; a null goodsInfo or a null
        // shop name is appended as the text null after the title string.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.category, java1LangStringBuilderGoodsCategoryTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
