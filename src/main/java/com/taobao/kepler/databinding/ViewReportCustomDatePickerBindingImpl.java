/*
 * Binds the view_report_custom_date_picker layout: a root LinearLayout, one included date-picker
 * binding, a clear icon and four text views. The two-argument constructor has mapBindings fill a
 * seven-slot array, and the three-argument constructor casts the slots into the base fields. It
 * then adopts the date picker and marks both bindings dirty. Each later pass just clears
 * mDirtyFlags and runs the date picker's own bindings.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

/**
 * Binding of the view_report_custom_date_picker layout. It declares no variables, so a binding pass only clears the dirty
 * flag and runs the included bindings.
 */
public class ViewReportCustomDatePickerBindingImpl extends ViewReportCustomDatePickerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 is the date picker and 2 to 6 are the views with ids; the
        // size must match the 7 given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The single date-picker include sits directly under the root and fills slot 1.
        sIncludes.setIncludes(0,
            new String[] {"view_date_picker"},
            new int[] {1},
            new int[] {R.layout.view_date_picker});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_date_clean, 2);
        sViewsWithIds.put(R.id.tv_end, 3);
        sViewsWithIds.put(R.id.tv_ensure, 4);
        sViewsWithIds.put(R.id.tv_hint, 5);
        sViewsWithIds.put(R.id.tv_start, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewReportCustomDatePickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ViewReportCustomDatePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local-field count of 1 matches the single include; the casts follow the slot numbers
        // of the static block.
        super(bindingComponent, root, 1
                , (com.taobao.kepler.databinding.ViewDatePickerBinding) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]);
        // Makes the date picker a contained binding of this one.
        setContainedBinding(this.datePicker);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag that was used to locate the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The date picker is invalidated too, so one pass refreshes both bindings.
        datePicker.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the date picker counts as pending here.
        if (datePicker.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The date picker observes with the same lifecycle owner as this binding.
        datePicker.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing before the date picker runs keeps an invalidation made during the pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(datePicker);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
