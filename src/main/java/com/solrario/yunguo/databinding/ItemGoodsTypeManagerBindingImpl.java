/*
 * Drives the manager row from a Node and a GoodsType, tracking pending work as bits in
 * mDirtyFlags. Bit 0x1 marks a replaced or wholly changed GoodsType, 0x2 a new Node, 0x4 a changed
 * cate_name and 0x8 a full refresh. setGoodsType also observes the object, so cate_name changes
 * arrive through onFieldChange, while setNode only stores the node. executeBindings snapshots and
 * clears the bits under the lock, derives the add-button visibility and touch-icon drawable from
 * the node and the label from the GoodsType, and writes only the views whose inputs are dirty.
 */
package com.solrario.yunguo.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.dortanor.expand.bean.Node;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.model.GoodsType;

public class ItemGoodsTypeManagerBindingImpl extends ItemGoodsTypeManagerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These three buttons carry no binding expression, so they are found by view id and stored at
    // indices 4 to 6 of the mapped array, after the bound views at 0 to 3.
    sViewsWithIds.put(R.id.control_goods_edit, 4);
    sViewsWithIds.put(R.id.btn_delete, 5);
    sViewsWithIds.put(R.id.btn_top, 6);
  }

  private long mDirtyFlags = -1L;

  public ItemGoodsTypeManagerBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven views in all: the root, touch icon, name and add button are found through binding
    // tags, and the other three through sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemGoodsTypeManagerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The mapped array runs root 0, touch icon 1, name 2, add button 3, then 4 to 6 from
    // sViewsWithIds. This argument list reorders those entries to match the superclass
    // constructor.
    super(bindingComponent, root, 1
        , (MaterialButton) bindings[3]
        , (MaterialButton) bindings[5]
        , (MaterialButton) bindings[6]
        , (MaterialButton) bindings[4]
        , (TextView) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[1]
        );
    // Only the four views with bound expressions carry binding tags to clear.
    this.btnAdd.setTag(null);
    this.name.setTag(null);
    this.rootView.setTag(null);
    this.touchIcon.setTag(null);
    setRootTag(root);
    // Schedules the first full pass, so the icon, button and label are set before any setter runs.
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (com.solrario.yunguo.BR.node == variableId) {
      setNode((Node) variable);
    }
    else if (com.solrario.yunguo.BR.goodsType == variableId) {
      setGoodsType((GoodsType) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setNode(@Nullable Node Node) {
    // No updateRegistration is made here, so later changes inside the node are not watched and the
    // row refreshes only when setNode is called again.
    this.mNode = Node;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.solrario.yunguo.BR.node);
    super.requestRebind();
  }

  @Override
  public void setGoodsType(@Nullable GoodsType GoodsType) {
    // Moves the property listener to the new GoodsType under local slot 0, so its cate_name
    // changes reach onFieldChange.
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
    // Only a whole-object change and cate_name matter here, so select or any other property
    // returns false and triggers no rebind.
    if (fieldId == com.solrario.yunguo.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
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
      dirtyFlags = mDirtyFlags;
      // Clearing the bits under the lock keeps any bit raised mid-pass for the next pass.
      mDirtyFlags = 0;
    }
    int nodeIconType = 0;
    Node node = mNode;
    int btnAddVisibility = 0;
    GoodsType goodsType = mGoodsType;
    boolean nodeRoot = false;
    boolean nodeOpen = false;
    boolean nodeClosed = false;
    Drawable closedIcon = null;
    Drawable touchIconDrawable = null;
    String goodsTypeCateName = null;

    // Mask 0xa combines the node bit 0x2 with the full-refresh bit 0x8, so a change that only
    // touches the GoodsType leaves the button and icon alone.
    if ((dirtyFlags & 0xaL) != 0) {
                // A null node reads as non-root with icon type 0, so the add button hides and the
                // closed icon shows.
                if (node != null) {
                    // read node.root
                    nodeRoot = node.isRoot();
                    // read node.iconType()
                    nodeIconType = node.iconType();
                }
                if(nodeRoot) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                // only root nodes show the add button
                btnAddVisibility = nodeRoot ? View.VISIBLE : View.GONE;
                // icon type 1 marks an expanded node
                nodeOpen = nodeIconType == 1;
                if(nodeOpen) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
    }
    // Mask 0xd is the GoodsType, cate_name and full-refresh bits; a null GoodsType leaves the
    // label null.
    if ((dirtyFlags & 0xdL) != 0) {
        if (goodsType != null) {
            // read goodsType.cate_name
            goodsTypeCateName = goodsType.getCate_name();
        }
    }
    // The block just above raises 0x100 only when the node is not open, so this step runs only in
    // a pass that evaluated the node and must stay after that block.
    if ((dirtyFlags & 0x100L) != 0) {
                // icon type 0 marks a collapsed node; any other type shows no icon
                nodeClosed = nodeIconType == 0;
                if(nodeClosed) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                if (nodeClosed) {
                    closedIcon = AppCompatResources.getDrawable(touchIcon.getContext(), R.drawable.icon_lcy_close);
                }
    }
    if ((dirtyFlags & 0xaL) != 0) {
        // The three icon-type cases trace as follows. For icon type 1 the open drawable is loaded
        // here. For 0, the closed drawable from the step above is used. For a value such as 2 both
        // checks fail and closedIcon stays null, so the image is cleared.
        touchIconDrawable = nodeOpen ? AppCompatResources.getDrawable(touchIcon.getContext(), R.drawable.icon_lcy_open) : closedIcon;
    }
    // Visibility and icon are written under the same mask, so both always reflect the same node.
    if ((dirtyFlags & 0xaL) != 0) {
        this.btnAdd.setVisibility(btnAddVisibility);
        ImageViewBindingAdapter.setImageDrawable(this.touchIcon, touchIconDrawable);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        TextViewBindingAdapter.setText(this.name, goodsTypeCateName);
    }
  }
}
