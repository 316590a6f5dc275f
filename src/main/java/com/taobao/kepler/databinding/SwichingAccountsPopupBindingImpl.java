/*
 * Concrete binding for swiching_accounts_popup that gives one click listener to both tvAddUser and
 * viewBottom. The constructor maps the inflated tree into five slots, keeps the views and calls
 * invalidateAll to force a first pass. Changes are recorded as bits in mDirtyFlags under the
 * object lock. executeBindings takes and clears them under that lock and sets the listener on both
 * views whenever either bit is set.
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

public class SwichingAccountsPopupBindingImpl extends SwichingAccountsPopupBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 0 to 2 hold the root and the two expression-bound views found by tag, so id-only views
    // are numbered from 3; the array size 5 passed below must cover index 4.
    sViewsWithIds.put(R.id.rl_user, 3);
    sViewsWithIds.put(R.id.rv_user, 4);
  }

  @NonNull
  public final android.widget.RelativeLayout mboundView0;

  public SwichingAccountsPopupBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public SwichingAccountsPopupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvAddUser.setTag(null);
    this.viewBottom.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones initial value with the full-invalidation bit; the 0x3 mask in
        // executeBindings treats it like a listener change.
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

    // Example: after setOnClick alone the flags are 0x1, and 0x1 & 0x3 = 0x1, so both views get
    // the new listener, or have theirs removed if it is null.
    if ((dirtyFlags & 0x3L) != 0) {
      this.tvAddUser.setOnClickListener(OnClick_1);
      this.viewBottom.setOnClickListener(OnClick_1);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): OnClick
      flag 1 (0x2L): null
    flag mapping end*/
}
