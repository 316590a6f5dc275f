/*
 * Concrete binding for the progress dialog layout. The constructor has mapBindings collect the
 * layout's views into an array, passes slot 1 to the parent as the progress view and keeps slot 0
 * as the FrameLayout root. The only state is the dirty flag. invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public class ProgressDialogLayoutBindingImpl extends ProgressDialogLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps a view id to its slot in the bindings array. Slot 0 is left for the root.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.ViewIds.progress_dialog_view, 1);
  }

  /**
   * Starts with every bit set, so hasPendingBindings is true even before the constructor's
   * invalidateAll narrows it to 0x1.
   */
  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final android.widget.FrameLayout mboundView0;

  public ProgressDialogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size of 2 covers the root in slot 0 plus the one id-mapped view in slot 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public ProgressDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.taobao.kepler.ui.view.CircularProgress) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag that let mapBindings find the root. setRootTag then stores this binding on
    // the root so later bind calls return it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // Returns true for any variable id and stores nothing.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        // No observable fields are registered, so no field change can mark this binding dirty.
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Writes nothing to any view. Clearing the flag under the same lock hasPendingBindings uses
      // makes it report false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
