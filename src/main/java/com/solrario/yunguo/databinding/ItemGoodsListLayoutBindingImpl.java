/*
 * Binds one goods-list row to a GoodsInfo item and a nullable edit-mode Boolean, and drives two
 * included bindings (a head and a control panel) and three tag views. Setters and observed
 * property changes OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, recomputes only the values whose source bits are set, writes them to the
 * views, and then runs the included bindings. Clicks on the tag views arrive in
 * _internalCallbackOnClick, which passes the current GoodsInfo and one bit value to
 * GoodsListPresenter.toggleGoodsTag. Every read or write of mDirtyFlags outside executeBindings'
 * local copy is synchronized on this instance.
 */
package com.solrario.yunguo.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.solrario.yunguo.R;
import com.solrario.yunguo.after.model.GoodsUnit;

import java.util.List;

/**
 * Implements the generated click-listener interface so the three tag views can share one dispatch
 * method, keyed by the source id each callback was built with.
 */
public class ItemGoodsListLayoutBindingImpl extends ItemGoodsListLayoutBinding implements com.solrario.yunguo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots match the nine entries of the bindings array. The root (index 0) includes two
        // layouts that land in slots 7 and 8, which become the head and control-panel bindings
        // passed to super.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"item_goods_list_head", "item_goods_list_control_panel"},
            new int[] {7, 8},
            new int[] { R.layout.item_goods_list_head,
                R.layout.item_goods_list_control_panel});
        // No view is mapped by id alone, so only the tagged views and the two includes fill the
        // bindings array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each callback carries a source id of 1, 2 or 3, and _internalCallbackOnClick switches on it;
     * the digit in the field name is that id.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback3;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemGoodsListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemGoodsListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field ids are reserved for observation: 0 for head, 1 for goodsInfo and 2
        // for controll, matching the cases in onFieldChange. The casts pick views from fixed slots
        // of the mapped array, so the slot order must stay in step with the layout.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.solrario.yunguo.databinding.ItemGoodsListControlPanelBinding) bindings[8]
            , (com.solrario.yunguo.after.view.GoodsListExpandView) bindings[5]
            , (com.solrario.yunguo.databinding.ItemGoodsListHeadBinding) bindings[7]
            );
        // The tags used to find these views during mapping are cleared once the views are held in
        // fields.
        this.TAGXihuan.setTag(null);
        this.TAGXinpin.setTag(null);
        this.TAGXinrenzhuanxiang.setTag(null);
        this.btnOpenMore.setTag(null);
        this.controlGoodsType.setTag(null);
        // Links the included control-panel binding to this parent; head gets the same treatment
        // below.
        setContainedBinding(this.controll);
        this.goodsListExpandView.setTag(null);
        setContainedBinding(this.head);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.solrario.yunguo.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.solrario.yunguo.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.solrario.yunguo.generated.callback.OnClickListener(this, 3);
        // Runs last, after the callbacks exist, so the first executeBindings sees the
        // full-invalidate bit and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-invalidate bit, and every mask that guards a view write in
                // executeBindings contains it, so the next pass recomputes and rewrites
                // everything. Assigning rather than ORing is enough because 0x100 already covers
                // every pending bit.
                mDirtyFlags = 0x100L;
        }
        // The included bindings are invalidated too, so they also redraw everything on the next
        // pass.
        head.invalidateAll();
        controll.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in this binding or in either included binding counts; the included ones
            // are only asked when this binding has no bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (head.hasPendingBindings()) {
            return true;
        }
        if (controll.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id this layout does not declare, so a caller can tell the
        // variable was not applied.
        boolean variableSet = true;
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

    @Override
    public void setIsEditModel(@Nullable java.lang.Boolean IsEditModel) {
        this.mIsEditModel = IsEditModel;
        synchronized(this) {
            // 0x8 is the edit-model bit. It feeds mask 0x108 (control-panel visibility and the
            // head's edit model) as well as 0x11a and 0x19a. The Boolean is not observable, so
            // unlike goodsInfo it is not registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.solrario.yunguo.BR.isEditModel);
        super.requestRebind();
    }
    @Override
    public void setGoodsInfo(@Nullable com.solrario.yunguo.after.model.GoodsInfo GoodsInfo) {
        // Registers the object under local field id 1, so its later property changes reach
        // onChangeGoodsInfo. Setting a different object moves the registration to it.
        updateRegistration(1, GoodsInfo);
        this.mGoodsInfo = GoodsInfo;
        synchronized(this) {
            // 0x2 marks a new goodsInfo object and is part of every goodsInfo-related mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.solrario.yunguo.BR.goodsInfo);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same lifecycle owner as this one.
        head.setLifecycleOwner(lifecycleOwner);
        controll.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only when a dirty bit was set; an unknown local id or an ignored property
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHead((com.solrario.yunguo.databinding.ItemGoodsListHeadBinding) object, fieldId);
            case 1 :
                return onChangeGoodsInfo((com.solrario.yunguo.after.model.GoodsInfo) object, fieldId);
            case 2 :
                return onChangeControll((com.solrario.yunguo.databinding.ItemGoodsListControlPanelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHead(com.solrario.yunguo.databinding.ItemGoodsListHeadBinding Head, int fieldId) {
        if (fieldId == com.solrario.yunguo.BR._all) {
            synchronized(this) {
                    // 0x1 records a change of the head binding as a whole.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each observed property to its own bit: _all to 0x2, editSelect to 0x10, cate_shop_name
     * to 0x20, extend_type to 0x40 and unitOpen to 0x80. For example, an extend_type change sets
     * only 0x40, which appears only in mask 0x142, so only the three tag views are repainted.
     */
    private boolean onChangeGoodsInfo(com.solrario.yunguo.after.model.GoodsInfo GoodsInfo, int fieldId) {
        if (fieldId == com.solrario.yunguo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.editSelect) {
            // editSelect
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.cate_shop_name) {
            // cate_shop_name
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.extend_type) {
            // extend_type
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == com.solrario.yunguo.BR.unitOpen) {
            // unitOpen
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeControll(com.solrario.yunguo.databinding.ItemGoodsListControlPanelBinding Controll, int fieldId) {
        if (fieldId == com.solrario.yunguo.BR._all) {
            synchronized(this) {
                    // 0x4 records a change of the control-panel binding as a whole.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so a change made during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEditModel = mIsEditModel;
        com.solrario.yunguo.after.model.GoodsInfo goodsInfo = mGoodsInfo;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsEditModel = false;
        int isEditModelViewGONEViewVISIBLE = 0;
        boolean isEditModelGoodsInfoEditSelect = false;
        int isEditModelGoodsInfoEditSelectColorEff9f9ColorWhite = 0;
        List<GoodsUnit> goodsInfoGoodsUnit = null;
        boolean goodsInfoEditSelect = false;
        boolean goodsInfoUnitOpen = false;
        boolean goodsInfoGoodsUnitSize1 = false;
        int goodsInfoGoodsUnitSize1ViewVISIBLEViewGONE = 0;
        java.lang.String goodsInfoUnitOpenTextCloseMoreTextOpenMore = null;
        Drawable goodsInfoUnitOpenIconLcyUpIconLcyDown = null;
        java.lang.String goodsInfoCateShopName = null;
        boolean textUtilsIsEmptyGoodsInfoCateShopName = false;
        java.lang.String textUtilsIsEmptyGoodsInfoCateShopNameNotCateGoodsInfoCateShopName = null;
        int goodsInfoExtendType = 0;
        boolean goodsInfoExtendType4Equals4 = false;
        boolean goodsInfoExtendType16Equals16 = false;
        boolean goodsInfoExtendType1Equals1 = false;
        Drawable TAGXihuanBgLcyStrokeYellowBgLcyStrokeCcc = null;
        int TAGXihuanColorFf7e45ColorB3B3B3 = 0;
        Drawable TAGXinpinBgLcyStrokeYellowBgLcyStrokeCcc = null;
        int TAGXinpinColorFf7e45ColorB3B3B3 = 0;
        Drawable TAGXinrenzhuanxiangBgLcyStrokeYellowBgLcyStrokeCcc = null;
        int TAGXinrenzhuanxiangColorFf7e45ColorB3B3B3 = 0;

        // Edit-model values are needed when the model, the editSelect property, goodsInfo or
        // everything changed. A null isEditModel unboxes to false, giving View.VISIBLE for the
        // control panel. The bits ORed into dirtyFlags here and below only record which side of
        // each condition was taken, and they live only in this local copy.
        if ((dirtyFlags & 0x11aL) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isEditModel)
                androidxDatabindingViewDataBindingSafeUnboxIsEditModel = ViewDataBinding.safeUnbox(isEditModel);
            if((dirtyFlags & 0x11aL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsEditModel) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x108L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsEditModel) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }

                // read isEditModel ? View.GONE : View.VISIBLE
                isEditModelViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsEditModel) ? (View.GONE) : (View.VISIBLE));
        }
        // With a null goodsInfo the defaults stand: no unit list, editSelect false and unitOpen
        // false.
        if ((dirtyFlags & 0x19aL) != 0) {

                if (goodsInfo != null) {
                    // read goodsInfo.goods_unit
                    goodsInfoGoodsUnit = goodsInfo.goods_unit;
                    // read goodsInfo.isEditSelect()
                    goodsInfoEditSelect = goodsInfo.isEditSelect();
                    // read goodsInfo.isUnitOpen()
                    goodsInfoUnitOpen = goodsInfo.isUnitOpen();
                }
            if((dirtyFlags & 0x19aL) != 0) {
                if(goodsInfoEditSelect) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x182L) != 0) {
                if(goodsInfoUnitOpen) {
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x102L) != 0) {
                // read goodsInfo.goods_unit.size() > 1
                goodsInfoGoodsUnitSize1 = ((goodsInfoGoodsUnit != null) ? (goodsInfoGoodsUnit.size()) : (0)) > (1);
                if(goodsInfoGoodsUnitSize1) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
                // read goodsInfo.goods_unit.size() > 1 ? View.VISIBLE : View.GONE
                goodsInfoGoodsUnitSize1ViewVISIBLEViewGONE = ((goodsInfoGoodsUnitSize1) ? (View.VISIBLE) : (View.GONE));
            }
            // An open unit list shows the up icon with the close-more text; a closed one shows the
            // down icon with the open-more text.
            if ((dirtyFlags & 0x182L) != 0) {
                // read goodsInfo.isUnitOpen() ? @drawable/icon_lcy_up : @drawable/icon_lcy_down
                goodsInfoUnitOpenIconLcyUpIconLcyDown = AppCompatResources.getDrawable(btnOpenMore.getContext(), ((goodsInfoUnitOpen) ? (R.drawable.icon_lcy_up) : (R.drawable.icon_lcy_down)));
                // read goodsInfo.isUnitOpen() ? @string/text_close_more : @string/text_open_more
                goodsInfoUnitOpenTextCloseMoreTextOpenMore = ((goodsInfoUnitOpen) ? (btnOpenMore.getResources().getString(R.string.text_close_more)) : (btnOpenMore.getResources().getString(R.string.text_open_more)));
            }
        }
        // A null goodsInfo leaves the name null. TextUtils.isEmpty treats null and "" alike, so
        // both show the not_cate string.
        if ((dirtyFlags & 0x122L) != 0) {

                if (goodsInfo != null) {
                    // read goodsInfo.cate_shop_name
                    goodsInfoCateShopName = goodsInfo.getCate_shop_name();
                }

                // read TextUtils.isEmpty(goodsInfo.cate_shop_name)
                textUtilsIsEmptyGoodsInfoCateShopName = TextUtils.isEmpty(goodsInfoCateShopName);
            if((dirtyFlags & 0x122L) != 0) {
                if(textUtilsIsEmptyGoodsInfoCateShopName) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }

                // read TextUtils.isEmpty(goodsInfo.cate_shop_name) ? @string/not_cate : goodsInfo.cate_shop_name
                textUtilsIsEmptyGoodsInfoCateShopNameNotCateGoodsInfoCateShopName = ((textUtilsIsEmptyGoodsInfoCateShopName) ? (controlGoodsType.getResources().getString(R.string.not_cate)) : (goodsInfoCateShopName));
        }
        // extend_type is read as bit flags. For example, a value of 5 has bits 4 and 1 set and bit
        // 16 clear, so TAGXihuan and TAGXinpin get the ff7e45 colour on the yellow stroke, while
        // TAGXinrenzhuanxiang gets B3B3B3 on the ccc stroke. A null goodsInfo gives 0, and all
        // three tags get the grey look.
        if ((dirtyFlags & 0x142L) != 0) {

                if (goodsInfo != null) {
                    // read goodsInfo.extend_type
                    goodsInfoExtendType = goodsInfo.getExtend_type();
                }

                // read (goodsInfo.extend_type & 4) == 4
                goodsInfoExtendType4Equals4 = ((goodsInfoExtendType) & (4)) == (4);
                // read (goodsInfo.extend_type & 16) == 16
                goodsInfoExtendType16Equals16 = ((goodsInfoExtendType) & (16)) == (16);
                // read (goodsInfo.extend_type & 1) == 1
                goodsInfoExtendType1Equals1 = ((goodsInfoExtendType) & (1)) == (1);
            if((dirtyFlags & 0x142L) != 0) {
                if(goodsInfoExtendType4Equals4) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x142L) != 0) {
                if(goodsInfoExtendType16Equals16) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x142L) != 0) {
                if(goodsInfoExtendType1Equals1) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                }
            }

                // read ((goodsInfo.extend_type & 4) == 4) ? @color/color_ff7e45 : @color/colorB3B3B3
                TAGXihuanColorFf7e45ColorB3B3B3 = getColorFromResource(TAGXihuan, ((goodsInfoExtendType4Equals4) ? (R.color.color_ff7e45) : (R.color.colorB3B3B3)));
                // read ((goodsInfo.extend_type & 4) == 4) ? @drawable/bg_lcy_stroke_yellow : @drawable/bg_lcy_stroke_ccc
                TAGXihuanBgLcyStrokeYellowBgLcyStrokeCcc = ((goodsInfoExtendType4Equals4) ? (AppCompatResources.getDrawable(TAGXihuan.getContext(), R.drawable.bg_lcy_stroke_yellow)) : (AppCompatResources.getDrawable(TAGXihuan.getContext(), R.drawable.bg_lcy_stroke_ccc)));
                // read ((goodsInfo.extend_type & 16) == 16) ? @drawable/bg_lcy_stroke_yellow : @drawable/bg_lcy_stroke_ccc
                TAGXinrenzhuanxiangBgLcyStrokeYellowBgLcyStrokeCcc = ((goodsInfoExtendType16Equals16) ? (AppCompatResources.getDrawable(TAGXinrenzhuanxiang.getContext(), R.drawable.bg_lcy_stroke_yellow)) : (AppCompatResources.getDrawable(TAGXinrenzhuanxiang.getContext(), R.drawable.bg_lcy_stroke_ccc)));
                // read ((goodsInfo.extend_type & 16) == 16) ? @color/color_ff7e45 : @color/colorB3B3B3
                TAGXinrenzhuanxiangColorFf7e45ColorB3B3B3 = getColorFromResource(TAGXinrenzhuanxiang, ((goodsInfoExtendType16Equals16) ? (R.color.color_ff7e45) : (R.color.colorB3B3B3)));
                // read ((goodsInfo.extend_type & 1) == 1) ? @drawable/bg_lcy_stroke_yellow : @drawable/bg_lcy_stroke_ccc
                TAGXinpinBgLcyStrokeYellowBgLcyStrokeCcc = AppCompatResources.getDrawable(TAGXinpin.getContext(), ((goodsInfoExtendType1Equals1) ? (R.drawable.bg_lcy_stroke_yellow) : (R.drawable.bg_lcy_stroke_ccc)));
                // read ((goodsInfo.extend_type & 1) == 1) ? @color/color_ff7e45 : @color/colorB3B3B3
                TAGXinpinColorFf7e45ColorB3B3B3 = getColorFromResource(TAGXinpin, ((goodsInfoExtendType1Equals1) ? (R.color.color_ff7e45) : (R.color.colorB3B3B3)));
        }
        // isEditModel is also needed when only goodsInfo changed and editSelect is set
        if ((dirtyFlags & 0x400L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isEditModel)
                androidxDatabindingViewDataBindingSafeUnboxIsEditModel = ViewDataBinding.safeUnbox(isEditModel);
            // The same mask tests as in the first edit-model block decide which branch bits are
            // recorded.
            if((dirtyFlags & 0x11aL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsEditModel) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x108L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsEditModel) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
        }
        // True only when the item is edit-selected and the unboxed edit model is true. It uses the
        // unboxed value computed in one of the two blocks above, and is false when neither ran.
        if ((dirtyFlags & 0x19aL) != 0) {
                // read goodsInfo.isEditSelect() ? isEditModel : false
                isEditModelGoodsInfoEditSelect = ((goodsInfoEditSelect) ? (androidxDatabindingViewDataBindingSafeUnboxIsEditModel) : (false));
        }
        // In edit mode a selected row gets the eff9f9 background and any other row gets white.
        if ((dirtyFlags & 0x11aL) != 0) {
            if(isEditModelGoodsInfoEditSelect) {
                    dirtyFlags |= 0x1000000000L;
            }
            else {
                    dirtyFlags |= 0x800000000L;
            }
                // read (isEditModel && goodsInfo.isEditSelect()) ? @color/color_eff9f9 : @color/colorWhite
                isEditModelGoodsInfoEditSelectColorEff9f9ColorWhite = getColorFromResource(mboundView0, ((isEditModelGoodsInfoEditSelect) ? (R.color.color_eff9f9) : (R.color.colorWhite)));
        }

        // batch finished
        if ((dirtyFlags & 0x142L) != 0) {

            // Background and text colour of each tag change together, driven by one extend_type
            // bit per tag.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.TAGXihuan, TAGXihuanBgLcyStrokeYellowBgLcyStrokeCcc);
            this.TAGXihuan.setTextColor(TAGXihuanColorFf7e45ColorB3B3B3);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.TAGXinpin, TAGXinpinBgLcyStrokeYellowBgLcyStrokeCcc);
            this.TAGXinpin.setTextColor(TAGXinpinColorFf7e45ColorB3B3B3);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.TAGXinrenzhuanxiang, TAGXinrenzhuanxiangBgLcyStrokeYellowBgLcyStrokeCcc);
            this.TAGXinrenzhuanxiang.setTextColor(TAGXinrenzhuanxiangColorFf7e45ColorB3B3B3);
        }
        // The callbacks never change, so the listeners are attached only on a full invalidate.
        if ((dirtyFlags & 0x100L) != 0) {

            this.TAGXihuan.setOnClickListener(mCallback2);
            this.TAGXinpin.setOnClickListener(mCallback1);
            this.TAGXinrenzhuanxiang.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnOpenMore, goodsInfoUnitOpenTextCloseMoreTextOpenMore);
            this.btnOpenMore.setIcon(goodsInfoUnitOpenIconLcyUpIconLcyDown);
        }
        // The included bindings receive goodsInfo only when the object itself is replaced or
        // everything is invalidated, not on single property changes.
        if ((dirtyFlags & 0x102L) != 0) {

            this.btnOpenMore.setVisibility(goodsInfoGoodsUnitSize1ViewVISIBLEViewGONE);
            this.controll.setGoodsInfo(goodsInfo);
            this.head.setGoodsInfo(goodsInfo);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.controlGoodsType, textUtilsIsEmptyGoodsInfoCateShopNameNotCateGoodsInfoCateShopName);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            // The control panel is hidden in edit mode, and the head is told the same edit-model
            // value.
            this.controll.getRoot().setVisibility(isEditModelViewGONEViewVISIBLE);
            this.head.setIsEditModel(isEditModel);
        }
        if ((dirtyFlags & 0x19aL) != 0) {

            // Units, open state and edit selection go to the expand view together whenever any one
            // of them may have changed.
            com.solrario.yunguo.after.view.GoodsListExpandView.setData(this.goodsListExpandView, goodsInfoGoodsUnit, goodsInfoUnitOpen, isEditModelGoodsInfoEditSelect);
        }
        if ((dirtyFlags & 0x11aL) != 0) {

            // The colour int is turned into a drawable so it can be applied as the row background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(isEditModelGoodsInfoEditSelectColorEff9f9ColorWhite));
        }
        // Runs after this pass has set the included bindings' variables, so they apply the new
        // values in the same frame.
        executeBindingsOn(head);
        executeBindingsOn(controll);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // each tag view toggles its bit of goodsInfo.extend_type
        switch(sourceId) {
            // Source id 1 belongs to TAGXinpin and toggles bit 1, id 2 to TAGXihuan with bit 4,
            // and id 3 to TAGXinrenzhuanxiang with bit 16. These match the bits that
            // executeBindings reads to colour the same views. mGoodsInfo is read at click time and
            // is null until setGoodsInfo has run.
            case 1: {
                com.solrario.yunguo.after.ui.home.goods_list.GoodsListPresenter.toggleGoodsTag(mGoodsInfo, 1);
                break;
            }
            case 2: {
                com.solrario.yunguo.after.ui.home.goods_list.GoodsListPresenter.toggleGoodsTag(mGoodsInfo, 4);
                break;
            }
            case 3: {
                com.solrario.yunguo.after.ui.home.goods_list.GoodsListPresenter.toggleGoodsTag(mGoodsInfo, 16);
                break;
            }
        }
    }
}
