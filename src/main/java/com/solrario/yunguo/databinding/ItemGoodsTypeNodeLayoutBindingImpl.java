/*
 * Keeps the node row's text in step with a GoodsType. setGoodsType and reports of a cate_name
 * change raise bits in mDirtyFlags, and executeBindings clears those bits and writes the name. Bit
 * 0x1 marks a replaced or wholly changed object, 0x2 a changed cate_name and 0x4 a full refresh.
 * All three feed the single text view, so mask 0x7 accepts any of them. The icon and radio views
 * are mapped but never written here.
 */
package com.solrario.yunguo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solrario.yunguo.R;
import com.solrario.yunguo.after.model.GoodsType;

public class ItemGoodsTypeNodeLayoutBindingImpl extends ItemGoodsTypeNodeLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These two views have no binding expression, so they are found by id and placed at indices 2
    // and 3, after the root at 0 and the text at 1.
    sViewsWithIds.put(R.id.icon, 2);
    sViewsWithIds.put(R.id.radio, 3);
  }

  private long mDirtyFlags = -1L;

  public ItemGoodsTypeNodeLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four views in all, two found through binding tags and two through sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemGoodsTypeNodeLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[1]
        );
    // Only the root and the text view carry binding tags, so only their tags are cleared.
    this.rootView.setTag(null);
    this.text.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Full refresh is bit 0x4, the next free bit after the two GoodsType bits.
        mDirtyFlags = 0x4L;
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
    // Only goodsType is known here, and any other id returns false.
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
    // Moves the property listener to the new object under slot 0, so its cate_name changes reach
    // onFieldChange.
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
        return onChangeGoodsType((GoodsType) object, fieldId);
    }
    return false;
  }
  private boolean onChangeGoodsType(GoodsType GoodsType, int fieldId) {
    // A select change or any other property returns false, so toggling it never rebinds this row.
    if (fieldId == com.solrario.yunguo.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == com.solrario.yunguo.BR.cate_name) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking a snapshot and resetting under the lock means a change arriving mid-pass survives
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String goodsTypeCateName = null;
    GoodsType goodsType = mGoodsType;

    if ((dirtyFlags & 0x7L) != 0) {
                // A null GoodsType leaves the name null, and that null is passed on to the text
                // view.
                if (goodsType != null) {
                    // read goodsType.cate_name
                    goodsTypeCateName = goodsType.getCate_name();
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        TextViewBindingAdapter.setText(this.text, goodsTypeCateName);
    }
  }
}
