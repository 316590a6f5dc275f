/*
 * Gives the two views of the time_select_btn layout, a LinearLayout and a date TextView, typed
 * fields, with the FrameLayout root at slot 0 of the three-slot array the constructor fills. No
 * variables or expressions are bound, so the dirty flag only records that a rebind was asked for
 * until executeBindings clears it. Callers get an instance from inflate or bind, and bind accepts
 * only a view tagged as that layout.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ZzTimeSelBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 here must match the indexes the constructor reads; a mismatch hands a
        // field the wrong view or fails its cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taobao.kepler.R.id.time_select, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.time_select_date, 2);
    }
    // views
    public final android.widget.LinearLayout timeSelect;
    public final android.widget.TextView timeSelectDate;
    private final android.widget.FrameLayout mboundView0;

    public ZzTimeSelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 plus the two mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.timeSelect = (android.widget.LinearLayout) bindings[1];
        this.timeSelectDate = (android.widget.TextView) bindings[2];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag that bind checked before the view is tied to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the one dirty bit; executeBindings later resets it to 0.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables: every call returns false and changes nothing.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, since there are no expressions to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ZzTimeSelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzTimeSelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Both inflate paths use time_select_btn, the layout whose tag bind expects.
        return (ZzTimeSelBinding)androidx.databinding.DataBindingUtil.<ZzTimeSelBinding>inflate(inflater, com.taobao.kepler.R.layout.time_select_btn, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZzTimeSelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzTimeSelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.taobao.kepler.R.layout.time_select_btn, null, false), bindingComponent);
    }
    @NonNull
    public static ZzTimeSelBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzTimeSelBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Throws for any view not tagged as time_select_btn, naming the tag it found.
        if (!"layout/time_select_btn_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZzTimeSelBinding(bindingComponent, view);
    }
}
