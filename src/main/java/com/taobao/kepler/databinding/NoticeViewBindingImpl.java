/*
 * Concrete binding for notice_view that puts the click listener on tvSee. The constructor maps the
 * inflated tree into five slots, keeps the views and calls invalidateAll so a first pass runs.
 * setOnClick and invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings takes and clears the flags under that lock and reapplies the listener when
 * either bit is set.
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

public class NoticeViewBindingImpl extends NoticeViewBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only id-bearing views without binding expressions are listed; slots 0 (root) and 1 (tvSee)
    // come from binding tags, so these start at 2.
    sViewsWithIds.put(R.id.rl_notice, 2);
    sViewsWithIds.put(R.id.iv_notice, 3);
    sViewsWithIds.put(R.id.tv_message, 4);
  }

  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public NoticeViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public NoticeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[2]
        , (com.taobao.kepler2.ui.main.home.view.marketing.extend.VerticalTextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvSee.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones value set by the field initializer before this constructor body
        // ran; 0x2 alone is enough because executeBindings tests the mask 0x3.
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

    // Example: after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so tvSee receives
    // mOnClick, which is null until setOnClick is called.
    if ((dirtyFlags & 0x3L) != 0) {
      this.tvSee.setOnClickListener(OnClick_1);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): OnClick
      flag 1 (0x2L): null
    flag mapping end*/
}
