/*
 * Concrete binding for the report grid item layout. mapBindings puts the root in slot 0 and seven
 * id-mapped views in slots 1 to 7. All eight slots go to the parent, and the root becomes
 * llContainer, so no separate root field is kept. With no variables or observed fields, a single
 * dirty flag tracks pending rebinding between invalidateAll, executeBindings and
 * hasPendingBindings.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public class ReportGridItemV2BindingImpl extends ReportGridItemV2Binding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 7 follow this put order. The constructor casts each slot back to its view type by
    // the same number.
    sViewsWithIds.put(R.ViewIds.ll_title_contianer, 1);
    sViewsWithIds.put(R.ViewIds.tv_form_name, 2);
    sViewsWithIds.put(R.ViewIds.form_value, 3);
    sViewsWithIds.put(R.ViewIds.ll_up_and_down, 4);
    sViewsWithIds.put(R.ViewIds.iv_form_trend, 5);
    sViewsWithIds.put(R.ViewIds.tv_form_trend, 6);
    sViewsWithIds.put(R.ViewIds.iv_form_warn, 7);
  }

  /**
   * Starts with every bit set, so a rebind counts as pending before invalidateAll sets it to 0x1.
   */
  public long mDirtyFlags = -1L;

  public ReportGridItemV2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the root slot plus seven id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public ReportGridItemV2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0, the root, is passed as llContainer. The others follow the parent's parameter order,
    // so for example formValue comes from slot 3 and tvFormName from slot 2.
    super(bindingComponent, root, 0
        , (com.taobao.kepler.widget.AutoSizeTextView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (com.taobao.kepler.widget.AutoSizeTextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        );
    // Clears the root's mapping tag through llContainer. setRootTag then stores this binding on
    // the root.
    this.llContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the flag before requesting a rebind, so hasPendingBindings is true until
        // executeBindings runs.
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
        // No fields are observed, so this returns false for every id.
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only resets the flag under the lock. No view is updated.
      mDirtyFlags = 0;
    }
  }
}
