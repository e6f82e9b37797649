/*
 * Binds a YunMedia item to the image-selection row by turning the item's status, progress and path
 * into visibility, text, background and image updates. Setting the item records a dirty bit under
 * the object lock and requests a rebind. executeBindings later takes and clears the dirty bits
 * together, derives every view value from one read of mYunMedia, and applies them all in one
 * block. The constructor maps the layout into an array of 11 slots, clears the view tags and calls
 * invalidateAll, so the first pass always binds, even when the item is still null.
 */
package com.solrario.yunguo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solrario.yunguo.R;

public class ItemSelectImageBindingImpl extends ItemSelectImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no expressions get fixed slots 8 to 10, after the views with
        // expressions in slots 0 to 7.
        sViewsWithIds.put(R.id.space1, 8);
        sViewsWithIds.put(R.id.load_progress, 9);
        sViewsWithIds.put(R.id.space2, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemSelectImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array: slots 0 to 7 hold the views with expressions and
        // slots 8 to 10 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemSelectImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields, since no observable fields are tracked. Each array index must
        // match the slot mapBindings assigned: for example, slot 1 is the image view and slot 9
        // the progress bar.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (com.solrario.yunguo.after.view.YunImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (com.qmuiteam.qmui.widget.QMUIProgressBar) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Space) bindings[8]
            , (android.widget.Space) bindings[10]
            );
        // Each bound view's tag is reset to null once the view has been located through it.
        this.add.setTag(null);
        this.close.setTag(null);
        this.imageview.setTag(null);
        this.loadBg.setTag(null);
        this.loadLayout.setTag(null);
        this.loadProgressText.setTag(null);
        this.loadStatusMessage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so that a later bind() on the same view can find
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and 0x1 is the yunMedia bit. executeBindings tests
                // both together as mask 0x3, so a full invalidation recomputes every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the yunMedia variable id is recognised; any other id returns false and leaves the
        // binding unchanged.
        if (com.solrario.yunguo.BR.yunMedia == variableId) {
            setYunMedia((com.solrario.yunguo.after.model.YunMedia) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setYunMedia(@Nullable com.solrario.yunguo.after.model.YunMedia YunMedia) {
        // The field is assigned outside the lock, and only the dirty-bit update is synchronized.
        this.mYunMedia = YunMedia;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the yunMedia property are notified before the rebind is requested.
        notifyPropertyChanged(com.solrario.yunguo.BR.yunMedia);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only setYunMedia or invalidateAll trigger a
        // rebind. A change made inside the same YunMedia object stays off screen until one of them
        // is called.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock. A change that arrives during this
            // pass therefore sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String yunMediaProgressLoadProgressTextAndroidStringBaifen = null;
        int yunMediaProgress = 0;
        int yunMediaNullViewVisibleViewGone = 0;
        int yunMediaNullViewGoneViewVisible = 0;
        int yunMediaStatus1ViewVisibleViewGone = 0;
        int yunMediaStatusM1ColorImageUploadMessBg = 0;
        java.lang.String yunMediaStatusM1AndroidStringImageUpload = null;
        int yunMediaStatus0ViewGoneViewVisible = 0;
        int yunMediaStatusM1Status2ViewVisibleViewGone = 0;
        // The field is read once, so every value below comes from the same item even if
        // setYunMedia runs meanwhile.
        com.solrario.yunguo.after.model.YunMedia yunMedia = mYunMedia;
        int yunMediaStatus = 0;
        java.lang.String yunMediaNowPath = null;
        boolean yunMediaNull = false;
        boolean yunMediaStatus1 = false;
        boolean yunMediaStatusM1 = false;
        boolean yunMediaStatus0 = false;
        boolean yunMediaStatus2 = false;
        boolean yunMediaStatusM1Status2 = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, status, progress and path stay 0, 0 and null. Status 0 then
                // hides loadLayout, loadBg and the status message, and the progress text still
                // reads 0 followed by the R.string.baifen text.
                if (yunMedia != null) {
                    // read yunMedia.status
                    yunMediaStatus = yunMedia.status;
                    // read yunMedia.getNowPath()
                    yunMediaNowPath = yunMedia.getNowPath();
                    // read yunMedia.progress
                    yunMediaProgress = yunMedia.progress;
                }

                // read yunMedia == null
                yunMediaNull = (yunMedia) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(yunMediaNull) {
                        // The extra flag bits set here and in the blocks below only record which
                        // branch each condition took. The views are still written whenever the 0x3
                        // mask matches.
                        dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                }
            }

                // read yunMedia.status == 1
                yunMediaStatus1 = (yunMediaStatus) == (1);
                // read yunMedia.status == -1
                yunMediaStatusM1 = (yunMediaStatus) == (-1);
                // read yunMedia.status == 0
                yunMediaStatus0 = (yunMediaStatus) == (0);
                // read yunMedia.progress + (context).getString(R.string.baifen)
                yunMediaProgressLoadProgressTextAndroidStringBaifen = yunMediaProgress + loadProgressText.getResources().getString(R.string.baifen);
                // read yunMedia == null ? View.GONE : View.VISIBLE
                yunMediaNullViewGoneViewVisible = ((yunMediaNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read yunMedia == null ? View.VISIBLE : View.GONE
                yunMediaNullViewVisibleViewGone = ((yunMediaNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x3L) != 0) {
                if(yunMediaStatus1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(yunMediaStatusM1) {
                        dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(yunMediaStatus0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read yunMedia.status == 1 ? View.VISIBLE : View.GONE
                yunMediaStatus1ViewVisibleViewGone = ((yunMediaStatus1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read yunMedia.status == -1 ? @color/image_upload_mess_bg_fail : @color/image_upload_mess_bg_success
                yunMediaStatusM1ColorImageUploadMessBg = ((yunMediaStatusM1) ? (getColorFromResource(loadStatusMessage, R.color.image_upload_mess_bg_fail)) : (getColorFromResource(loadStatusMessage, R.color.image_upload_mess_bg_success)));
                // read yunMedia.status == -1 ? @string/image_upload_error : @string/image_upload_success
                yunMediaStatusM1AndroidStringImageUpload = ((yunMediaStatusM1) ? (loadStatusMessage.getResources().getString(R.string.image_upload_error)) : (loadStatusMessage.getResources().getString(R.string.image_upload_success)));
                // read yunMedia.status == 0 ? View.GONE : View.VISIBLE
                yunMediaStatus0ViewGoneViewVisible = ((yunMediaStatus0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Status 2 is only tested when status is not -1, because bit 0x1000 is set only in the not
        // -1 branch. When status is -1, that check alone already makes the message visible.
        if ((dirtyFlags & 0x1000L) != 0) {

                // read yunMedia.status == 2, only needed when yunMedia.status != -1
                yunMediaStatus2 = (yunMediaStatus) == (2);
        }
        // The message shows for status -1, with the failure colour and error text, or for status
        // 2, with the success colour and text; for 0 and 1 it is GONE. For example, status 1 shows
        // loadBg and loadLayout but hides the message, while status 2 hides loadBg and shows the
        // message.
        if ((dirtyFlags & 0x3L) != 0) {

                // read yunMedia.status == -1 || yunMedia.status == 2
                yunMediaStatusM1Status2 = ((yunMediaStatusM1) ? (true) : (yunMediaStatus2));
            if((dirtyFlags & 0x3L) != 0) {
                if(yunMediaStatusM1Status2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read yunMedia.status == -1 || yunMedia.status == 2 ? View.VISIBLE : View.GONE
                yunMediaStatusM1Status2ViewVisibleViewGone = ((yunMediaStatusM1Status2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All view writes happen after every value is computed. add always takes the opposite
            // visibility of close and imageview, so exactly one of the two states is on screen.
            this.add.setVisibility(yunMediaNullViewVisibleViewGone);
            this.close.setVisibility(yunMediaNullViewGoneViewVisible);
            this.imageview.setVisibility(yunMediaNullViewGoneViewVisible);
            // The path is passed even when it is null, and the false and 0 arguments go to
            // YunImageView.bindUrl unchanged.
            com.solrario.yunguo.after.view.YunImageView.bindUrl(this.imageview, yunMediaNowPath, false, 0);
            this.loadBg.setVisibility(yunMediaStatus1ViewVisibleViewGone);
            this.loadLayout.setVisibility(yunMediaStatus0ViewGoneViewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loadProgressText, yunMediaProgressLoadProgressTextAndroidStringBaifen);
            // The resolved colour int is converted to a drawable because setBackground takes a
            // drawable, not a colour.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.loadStatusMessage, androidx.databinding.adapters.Converters.convertColorToDrawable(yunMediaStatusM1ColorImageUploadMessBg));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loadStatusMessage, yunMediaStatusM1AndroidStringImageUpload);
            this.loadStatusMessage.setVisibility(yunMediaStatusM1Status2ViewVisibleViewGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
