/*
 * Concrete binding for tips_popup that gives one click listener to ivClose and tvMessage. The root
 * LinearLayout is itself the rlUser field, so no separate root field is kept. The constructor maps
 * the tree into six slots, clears the lookup tags and calls invalidateAll. setOnClick and
 * invalidateAll record bits in mDirtyFlags under the object lock and request a rebind, and
 * executeBindings takes and clears them and applies the listener when either bit is set.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

import app.listener.ViewClickListener;

public class TipsPopupBindingImpl extends TipsPopupBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 0 to 2 are the root, ivClose and tvMessage found by binding tag, so id-only views take
    // 3 to 5, which is why six slots are mapped.
    sViewsWithIds.put(R.id.iv_tips_left, 3);
    sViewsWithIds.put(R.id.ll_right, 4);
    sViewsWithIds.put(R.id.iv_tips_right, 5);
  }

  public TipsPopupBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public TipsPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    this.ivClose.setTag(null);
    this.rlUser.setTag(null);
    this.tvMessage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones initializer value; 0x2 is the full-invalidation bit from the
        // flag mapping below.
        mDirtyFlags = 0x2L;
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
    if (3 == variableId) {
      setOnClick((ViewClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnClick(@Nullable ViewClickListener OnClick) {
    this.mOnClick = OnClick;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
      ViewClickListener OnClick_1 = mOnClick;

    // Example: after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so both views receive
    // mOnClick even if it is still null.
    if ((dirtyFlags & 0x3L) != 0) {
      this.ivClose.setOnClickListener(OnClick_1);
      this.tvMessage.setOnClickListener(OnClick_1);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): OnClick
      flag 1 (0x2L): null
    flag mapping end*/
}
