/*
 * Connects the goods-add layout to AddGoodsViewModel. Construction maps fifteen view slots, two of
 * which hold included layouts, and then invalidateAll sets the one-time 0x40 flag. Each
 * executeBindings pass takes and clears mDirtyFlags, then walks viewModel, getGoodsInfoAddLD(),
 * its value and goodsinfo, registering an observer on each link. From these it sets the
 * distribution toggle, the two goods-type radio buttons, the action button text and the toolbar
 * title; the two child bindings get the same model and run afterwards. Toggle changes flow back
 * into goodsinfo.is_distribution, and the add button calls viewModel.addUnit().
 */
package com.solrario.yunguo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.solrario.yunguo.R;

public class FragmentWxStoreGoodsAddBindingImpl extends FragmentWxStoreGoodsAddBinding implements com.solrario.yunguo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 15 slots in all. The view in slot 2 holds view_goods_baseinfo, whose binding goes in
        // slot 9; the view in slot 7 holds item_goods_gaoji_setting_layout, whose binding goes in
        // slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2, 
            new String[] {"view_goods_baseinfo"},
            new int[] {9},
            new int[] {com.solrario.yunguo.R.layout.view_goods_baseinfo});
        sIncludes.setIncludes(7, 
            new String[] {"item_goods_gaoji_setting_layout"},
            new int[] {10},
            new int[] {com.solrario.yunguo.R.layout.item_goods_gaoji_setting_layout});
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no expressions get slots 11 to 14.
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.RG_goods_type, 12);
        sViewsWithIds.put(R.id.hint, 13);
        sViewsWithIds.put(R.id.sales_recycler_view, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Folding panel that holds the included base-info layout; the slot 7 panel holds the setting
     * layout.
     */
    @NonNull
    private final com.solrario.yunguo.after.view.FoldingPanelLayout mboundView2;
    /**
     * Distribution toggle, bound two-way to goodsinfo.is_distribution.
     */
    @NonNull
    private final com.solrario.yunguo.after.view.InputToggleView mboundView5;
    @NonNull
    private final com.solrario.yunguo.after.view.FoldingPanelLayout mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView5checkedChanged = new InverseBindingListener() {
        // Runs when the toggle reports a change: it reads the checked state as an int and writes
        // it into goodsinfo.is_distribution. Each link from viewModel down to goodsinfo is
        // null-checked; if any link is null, the new state is dropped and the model is left
        // unchanged.
        @Override
        public void onChange() {
            // Inverse of viewModel.getGoodsInfoAddLD().getValue().goodsinfo.is_distribution
            //         is viewModel.getGoodsInfoAddLD().getValue().goodsinfo.is_distribution = (x)
            int viewModelGoodsInfoAddLDIsDistribution = com.solrario.yunguo.after.view.InputToggleView.getChecked(mboundView5);
            // localize variables for thread safety
            // viewModel
            com.solrario.yunguo.after.ui.home.wx_store.AddGoodsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getGoodsInfoAddLD()
            MutableLiveData<com.solrario.yunguo.after.model.GoodsInfoAdd> viewModelGoodsInfoAddLD = null;
            // viewModel.getGoodsInfoAddLD() != null
            boolean viewModelGoodsInfoAddLDJavaLangObjectNull = false;
            // viewModel.getGoodsInfoAddLD().getValue()
            com.solrario.yunguo.after.model.GoodsInfoAdd viewModelGoodsInfoAddLDValue = null;
            // viewModel.getGoodsInfoAddLD().getValue() != null
            boolean viewModelGoodsInfoAddLDValueJavaLangObjectNull = false;
            // viewModel.getGoodsInfoAddLD().getValue().goodsinfo
            com.solrario.yunguo.after.model.GoodsInfo viewModelGoodsInfoAddLDValueGoodsinfo = null;
            // viewModel.getGoodsInfoAddLD().getValue().goodsinfo != null
            boolean viewModelGoodsInfoAddLDValueGoodsinfoJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGoodsInfoAddLD = viewModel.getGoodsInfoAddLD();

                viewModelGoodsInfoAddLDJavaLangObjectNull = (viewModelGoodsInfoAddLD) != (null);
                if (viewModelGoodsInfoAddLDJavaLangObjectNull) {


                    viewModelGoodsInfoAddLDValue = viewModelGoodsInfoAddLD.getValue();

                    viewModelGoodsInfoAddLDValueJavaLangObjectNull = (viewModelGoodsInfoAddLDValue) != (null);
                    if (viewModelGoodsInfoAddLDValueJavaLangObjectNull) {


                        viewModelGoodsInfoAddLDValueGoodsinfo = viewModelGoodsInfoAddLDValue.goodsinfo;

                        viewModelGoodsInfoAddLDValueGoodsinfoJavaLangObjectNull = (viewModelGoodsInfoAddLDValueGoodsinfo) != (null);
                        if (viewModelGoodsInfoAddLDValueGoodsinfoJavaLangObjectNull) {




                            // Only the field is written and no flag is set here, so the toggle is
                            // refreshed from the model only when goodsinfo or a link above it
                            // reports a change.
                            viewModelGoodsInfoAddLDValueGoodsinfo.is_distribution = viewModelGoodsInfoAddLDIsDistribution;
                        }
                    }
                }
            }
        }
    };

    public FragmentWxStoreGoodsAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 must match the slot count given to sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentWxStoreGoodsAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed-object slots, ids 0 to 4, matching the cases in onFieldChange; slot 8 is the
        // action button, 6 the add button, 3 and 4 the radio buttons and 1 the toolbar.
        super(bindingComponent, root, 5
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.Button) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.solrario.yunguo.databinding.ViewGoodsBaseinfoBinding) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.solrario.yunguo.databinding.ItemGoodsGaojiSettingLayoutBinding) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.solrario.yunguo.after.view.YunToolbar) bindings[1]
            );
        // Clears the tags that were used to locate these views during mapping.
        this.actionBtn.setTag(null);
        this.btnSalesWayAdd.setTag(null);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.goodsBaseInfo);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.solrario.yunguo.after.view.FoldingPanelLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (com.solrario.yunguo.after.view.InputToggleView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (com.solrario.yunguo.after.view.FoldingPanelLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.radioBtnJiagong.setTag(null);
        this.radioBtnPutong.setTag(null);
        setContainedBinding(this.setting);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.solrario.yunguo.generated.callback.OnClickListener(this, 1);
        // Runs after the click listener above, built with source id 1 to route to
        // _internalCallbackOnClick, so that the first bind under flag 0x40 can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the one-time flag; it lies inside the 0x7a and 0x60 masks, so the next
                // pass also recomputes every value and attaches the listeners.
                mDirtyFlags = 0x40L;
        }
        // Children are invalidated too, because their bindings run inside this binding's
        // executeBindings.
        goodsBaseInfo.invalidateAll();
        setting.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending here, because executeBindings runs the children.
        if (goodsBaseInfo.hasPendingBindings()) {
            return true;
        }
        if (setting.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is handled; any other id returns false, so the caller knows the value
        // was not set.
        if (com.solrario.yunguo.BR.viewModel == variableId) {
            setViewModel((com.solrario.yunguo.after.ui.home.wx_store.AddGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.solrario.yunguo.after.ui.home.wx_store.AddGoodsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 marks the view model; it is in both the 0x7a and 0x60 masks, so a new model
            // refreshes the toggle, the radio buttons, the texts and the children.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding's own viewModel property before the rebind is
        // scheduled.
        notifyPropertyChanged(com.solrario.yunguo.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Children get the same owner, and the LiveData registered in slot 3 needs an owner in
        // order to be observed.
        super.setLifecycleOwner(lifecycleOwner);
        goodsBaseInfo.setLifecycleOwner(lifecycleOwner);
        setting.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a change came from: 1, 3 and 4 are registered in
        // executeBindings, while 0 and 2 belong to the two child bindings. A true result makes the
        // binding rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSetting((com.solrario.yunguo.databinding.ItemGoodsGaojiSettingLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelGoodsInfoAddLDGoodsinfo((com.solrario.yunguo.after.model.GoodsInfo) object, fieldId);
            case 2 :
                return onChangeGoodsBaseInfo((com.solrario.yunguo.databinding.ViewGoodsBaseinfoBinding) object, fieldId);
            case 3 :
                return onChangeViewModelGoodsInfoAddLD((MutableLiveData<com.solrario.yunguo.after.model.GoodsInfoAdd>) object, fieldId);
            case 4 :
                return onChangeViewModelGoodsInfoAddLDGetValue((com.solrario.yunguo.after.model.GoodsInfoAdd) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSetting(com.solrario.yunguo.databinding.ItemGoodsGaojiSettingLayoutBinding Setting, int fieldId) {
        // Only a whole-object change (BR._all) sets a flag. 0x1 is in none of the masks that
        // executeBindings checks, so it only causes a pass that re-runs the children; the same
        // holds for 0x4 below.
        if (fieldId == com.solrario.yunguo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoodsInfoAddLDGoodsinfo(com.solrario.yunguo.after.model.GoodsInfo ViewModelGoodsInfoAddLDGoodsinfo, int fieldId) {
        // 0x2 is inside the 0x7a mask, so a goodsinfo change refreshes the toggle and both radio
        // buttons.
        if (fieldId == com.solrario.yunguo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoodsBaseInfo(com.solrario.yunguo.databinding.ViewGoodsBaseinfoBinding GoodsBaseInfo, int fieldId) {
        if (fieldId == com.solrario.yunguo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x8 stands for the LiveData object itself.
     */
    private boolean onChangeViewModelGoodsInfoAddLD(MutableLiveData<com.solrario.yunguo.after.model.GoodsInfoAdd> ViewModelGoodsInfoAddLD, int fieldId) {
        if (fieldId == com.solrario.yunguo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x10 stands for the LiveData's current value.
     */
    private boolean onChangeViewModelGoodsInfoAddLDGetValue(com.solrario.yunguo.after.model.GoodsInfoAdd ViewModelGoodsInfoAddLDGetValue, int fieldId) {
        if (fieldId == com.solrario.yunguo.BR._all) {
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
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass sets fresh flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solrario.yunguo.after.model.GoodsInfoAdd viewModelGoodsInfoAddLDValue = null;
        java.lang.String actionBtnAndroidStringSubmitActionBtnAndroidStringSave = null;
        boolean viewModelIsEdit = false;
        int viewModelGoodsInfoAddLDValueIsDistribution = 0;
        MutableLiveData<com.solrario.yunguo.after.model.GoodsInfoAdd> viewModelGoodsInfoAddLD = null;
        com.solrario.yunguo.after.ui.home.wx_store.AddGoodsViewModel viewModel = mViewModel;
        boolean viewModelGoodsInfoAddLDValueGoodsTypeEquals1 = false;
        java.lang.String toolbarAndroidStringMallEditGoodsToolbarAndroidStringMallAddGoods = null;
        boolean viewModelGoodsInfoAddLDValueGoodsTypeEquals2 = false;
        int viewModelGoodsInfoAddLDValueGoodsType = 0;
        com.solrario.yunguo.after.model.GoodsInfo viewModelGoodsInfoAddLDValueGoodsinfo = null;

        // 0x7a combines 0x40, 0x20, 0x10, 0x8 and 0x2: the first bind, the view model, and the
        // three links of the goods info chain.
        if ((dirtyFlags & 0x7aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getGoodsInfoAddLD()
                        viewModelGoodsInfoAddLD = viewModel.getGoodsInfoAddLD();
                    }
                    // Re-registers slot 3 on whatever LiveData the model now returns; passing null
                    // drops the old observer.
                    updateLiveDataRegistration(3, viewModelGoodsInfoAddLD);


                    if (viewModelGoodsInfoAddLD != null) {
                        // read viewModel.getGoodsInfoAddLD().getValue()
                        viewModelGoodsInfoAddLDValue = viewModelGoodsInfoAddLD.getValue();
                    }
                    // Slots 4 and 1 likewise follow the current value and its goodsinfo, so a
                    // replaced object is observed in place of the old one.
                    updateRegistration(4, viewModelGoodsInfoAddLDValue);


                    if (viewModelGoodsInfoAddLDValue != null) {
                        // read viewModel.getGoodsInfoAddLD().getValue().goodsinfo
                        viewModelGoodsInfoAddLDValueGoodsinfo = viewModelGoodsInfoAddLDValue.goodsinfo;
                    }
                    updateRegistration(1, viewModelGoodsInfoAddLDValueGoodsinfo);


                    // With any null link, goods_type and is_distribution stay 0: the toggle gets
                    // 0, and radioBtnPutong is checked through the goods_type == 0 case.
                    if (viewModelGoodsInfoAddLDValueGoodsinfo != null) {
                        // read viewModel.getGoodsInfoAddLD().getValue().goodsinfo.goods_type
                        viewModelGoodsInfoAddLDValueGoodsType = viewModelGoodsInfoAddLDValueGoodsinfo.goods_type;
                        // read viewModel.getGoodsInfoAddLD().getValue().goodsinfo.is_distribution
                        viewModelGoodsInfoAddLDValueIsDistribution = viewModelGoodsInfoAddLDValueGoodsinfo.is_distribution;
                    }


                    // read viewModel.getGoodsInfoAddLD().getValue().goodsinfo.goods_type == 1
                    viewModelGoodsInfoAddLDValueGoodsTypeEquals1 = (viewModelGoodsInfoAddLDValueGoodsType) == (1);
                // Records which branch of goods_type == 1 was taken: 0x1000 when true, 0x800 when
                // false. 0x800 is read below, so goods_type == 0 is tested only on the false
                // branch.
                if((dirtyFlags & 0x7aL) != 0) {
                    if(viewModelGoodsInfoAddLDValueGoodsTypeEquals1) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // isEdit is read only when the model flag or the first-bind flag is dirty;
                    // with a null model it stays false, which selects the submit and
                    // mall_add_goods strings.
                    if ((dirtyFlags & 0x60L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.isEdit()
                                viewModelIsEdit = viewModel.isEdit();
                            }
                        if((dirtyFlags & 0x60L) != 0) {
                            if(viewModelIsEdit) {
                                    dirtyFlags |= 0x100L;
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                                    dirtyFlags |= 0x200L;
                            }
                        }
                // read viewModel.isEdit() ? @string/save : @string/submit
                actionBtnAndroidStringSubmitActionBtnAndroidStringSave = viewModelIsEdit ? actionBtn.getResources().getString(R.string.save) : actionBtn.getResources().getString(R.string.submit);
                // read viewModel.isEdit() ? @string/mall_edit_goods : @string/mall_add_goods
                toolbarAndroidStringMallEditGoodsToolbarAndroidStringMallAddGoods = viewModelIsEdit ? toolbar.getResources().getString(R.string.mall_edit_goods) : toolbar.getResources().getString(R.string.mall_add_goods);
            }
        }

        // True when goods_type is 1 or 0. For example, 1 gives true at once, and 0 takes the 0x800
        // branch and also gives true. 2 gives false, so only radioBtnJiagong is checked, through
        // goods_type == 2.
        boolean viewModelGoodsInfoAddLDValueGoodsTypeEquals1Or0 = false;

        if ((dirtyFlags & 0x7aL) != 0) {

                // read viewModel.getGoodsInfoAddLD().getValue().goodsinfo.goods_type == 2
                viewModelGoodsInfoAddLDValueGoodsTypeEquals2 = (viewModelGoodsInfoAddLDValueGoodsType) == (2);
                // read viewModel.getGoodsInfoAddLD().getValue().goodsinfo.goods_type == 1 ? true : goods_type == 0
                viewModelGoodsInfoAddLDValueGoodsTypeEquals1Or0 = viewModelGoodsInfoAddLDValueGoodsTypeEquals1 ? true : ((dirtyFlags & 0x800L) != 0) && (viewModelGoodsInfoAddLDValueGoodsType) == (0);
        }

        // 0x60 covers the model flag and the first-bind flag; the texts, the children's model and
        // the toolbar title change only then.
        if ((dirtyFlags & 0x60L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionBtn, actionBtnAndroidStringSubmitActionBtnAndroidStringSave);
            // Both children receive the same model, which may be null.
            this.goodsBaseInfo.setViewModel(viewModel);
            this.setting.setViewModel(viewModel);
            com.solrario.yunguo.after.view.YunToolbar.setTitle(this.toolbar, toolbarAndroidStringMallEditGoodsToolbarAndroidStringMallAddGoods);
        }
        // Only 0x40, so the listeners are attached once per invalidateAll rather than on every
        // model change.
        if ((dirtyFlags & 0x40L) != 0) {
            this.btnSalesWayAdd.setOnClickListener(mCallback6);
            // Hooks up the inverse listener so that toggle changes are written back to the model.
            com.solrario.yunguo.after.view.InputToggleView.onCheckedChanged(this.mboundView5, mboundView5checkedChanged);
        }
        // Refreshes the toggle and both radio buttons from the values read above.
        if ((dirtyFlags & 0x7aL) != 0) {
            com.solrario.yunguo.after.view.InputToggleView.setChecked(this.mboundView5, viewModelGoodsInfoAddLDValueIsDistribution);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioBtnJiagong, viewModelGoodsInfoAddLDValueGoodsTypeEquals2);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioBtnPutong, viewModelGoodsInfoAddLDValueGoodsTypeEquals1Or0);
        }
        // Children run after this binding's own values are applied, even when none of its flags
        // were set.
        executeBindingsOn(goodsBaseInfo);
        executeBindingsOn(setting);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.solrario.yunguo.after.ui.home.wx_store.AddGoodsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked, since mCallback6 is the only callback; with no view model the
        // click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Hands the add action to the model.
            viewModel.addUnit();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): setting
        flag 1 (0x2L): viewModel.goodsInfoAddLD.goodsinfo
        flag 2 (0x4L): goodsBaseInfo
        flag 3 (0x8L): viewModel.goodsInfoAddLD
        flag 4 (0x10L): viewModel.goodsInfoAddLD.value
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
