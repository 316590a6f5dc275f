/*
 * Concrete binding for the recharge product item layout. mapBindings places the root in slot 0 and
 * eight id-mapped views in slots 1 to 8. The constructor passes eight of them to the parent in its
 * parameter order and keeps the root RelativeLayout itself. With no variables or observed fields,
 * a single dirty flag is the whole rebinding state: it is set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public class RechargeProductItemViewBindingImpl extends RechargeProductItemViewBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow this put order, from ll_root at 1 to iv_mark at 8. The constructor reads each
    // view back by the same number.
    sViewsWithIds.put(R.ViewIds.ll_root, 1);
    sViewsWithIds.put(R.ViewIds.iv_logo, 2);
    sViewsWithIds.put(R.ViewIds.tv_name, 3);
    sViewsWithIds.put(R.ViewIds.ll_money, 4);
    sViewsWithIds.put(R.ViewIds.tv_title, 5);
    sViewsWithIds.put(R.ViewIds.tv_money, 6);
    sViewsWithIds.put(R.ViewIds.tv_tips, 7);
    sViewsWithIds.put(R.ViewIds.iv_mark, 8);
  }

  /**
   * All bits are set at first, so a pending rebind is reported before invalidateAll lowers the
   * value to 0x1.
   */
  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final android.widget.RelativeLayout mboundView0;

  public RechargeProductItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 is the root plus eight id-mapped views, one for each put in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public RechargeProductItemViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the parent's parameter order, not slot order. For example, ivLogo comes
    // from slot 2, llRoot from slot 1 and tvTitle from slot 5.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Removes the mapping tag from the root. setRootTag then tags the root with this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks the binding dirty. requestRebind then schedules executeBindings.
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
    // Returns true for any variable id and keeps nothing.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only clears the flag, so hasPendingBindings returns false afterward. No view is changed.
      mDirtyFlags = 0;
    }
  }
}
