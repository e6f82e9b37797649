/*
 * Keeps a text view in step with one GoodsType by tracking pending work as bits in mDirtyFlags.
 * Setting the object, or any change it reports, raises a bit, requestRebind schedules a pass, and
 * executeBindings consumes the bits and refreshes only the affected attributes. Bit 0x1 means the
 * object was replaced or reported that all properties changed, 0x2 means select changed, 0x4 means
 * the name changed and 0x8 asks for a full refresh. Every read or write of mDirtyFlags happens
 * under the instance lock, because setters and property callbacks can arrive while a pass is
 * running.
 */
package com.solrario.yunguo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solrario.yunguo.R;
import com.solrario.yunguo.after.model.GoodsType;

public class ItemGoodsTypeListBindingImpl extends ItemGoodsTypeListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set, and the constructor's invalidateAll then narrows it to the
   * full-refresh bit 0x8.
   */
  private long mDirtyFlags = -1L;

  public ItemGoodsTypeListBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The layout holds one bound view, the text view, which becomes index 0 of the mapped array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemGoodsTypeListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (AppCompatTextView) bindings[0]);
    // Removes the tag the layout used to mark this view for binding, now that the view has been
    // mapped.
    this.text.setTag(null);
    setRootTag(root);
    // Schedules the first full bind, so the row is drawn from the variable's state even before any
    // setter call.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit still set means the views lag behind the data, including a bit raised while a
        // pass was running.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the goodsType variable belongs to this layout, and any other id returns false so the
    // caller can tell it was ignored.
    if (com.solrario.yunguo.BR.goodsType == variableId) {
      setGoodsType((GoodsType) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setGoodsType(@Nullable GoodsType GoodsType) {
    // Moves the property listener from the previous object to this one under local slot 0, which
    // is how onFieldChange later hears about select and cate_name.
    updateRegistration(0, GoodsType);
    this.mGoodsType = GoodsType;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.solrario.yunguo.BR.goodsType);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only observed field, and setGoodsType registers it.
        return onChangeGoodsType((GoodsType) object, fieldId);
    }
    return false;
  }
  private boolean onChangeGoodsType(GoodsType GoodsType, int fieldId) {
    // Returning true asks for a rebind, while any other property returns false and is ignored. For
    // example, a select change raises 0x2, which executeBindings matches with mask 0xb, so only
    // the colors are rebound.
    if (fieldId == com.solrario.yunguo.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == com.solrario.yunguo.BR.select) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == com.solrario.yunguo.BR.cate_name) {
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
      // Takes a snapshot of the bits and clears them under the lock, so a bit raised by a setter
      // during this pass stays set for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String goodsTypeCateName = null;
    boolean goodsTypeSelect = false;
    int textColor = 0;
    GoodsType goodsType = mGoodsType;
    int textBackgroundColor = 0;

    // Mask 0xd covers the replace, name and full-refresh bits, and 0xb covers the replace, select
    // and full-refresh bits. For example, a name change (0x4) gives 0x4 & 0xd = 0x4 but 0x4 & 0xb
    // = 0, so only the text is reset.
    if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // A null GoodsType leaves the name null and select false, so the row gets no text
                // and the unselected colors.
                if (goodsType != null) {
                    // read goodsType.cate_name
                    goodsTypeCateName = goodsType.getCate_name();
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if (goodsType != null) {
                    // read goodsType.select
                    goodsTypeSelect = goodsType.isSelect();
                }
                if(goodsTypeSelect) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                // selected items get a white background and dark text
                if(goodsTypeSelect) {
                    textBackgroundColor = getColorFromResource(text, R.color.colorWhite);
                    textColor = getColorFromResource(text, R.color.color333333);
                }
                else {
                    // Color 0 is fully transparent in ARGB, so an unselected row has no background
                    // fill.
                    textBackgroundColor = 0;
                    textColor = getColorFromResource(text, R.color.color808080);
                }
            }
    }
    if ((dirtyFlags & 0xbL) != 0) {
        ViewBindingAdapter.setBackground(this.text, Converters.convertColorToDrawable(textBackgroundColor));
        this.text.setTextColor(textColor);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        TextViewBindingAdapter.setText(this.text, goodsTypeCateName);
    }
  }
}
