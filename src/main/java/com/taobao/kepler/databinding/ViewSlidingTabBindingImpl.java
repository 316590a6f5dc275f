/*
 * Data binding for a layout whose only mapped view, the root, is a SlidingTabStrip, with no
 * variables and no observed fields. The constructors map the root, clear its tag and mark the
 * binding dirty, and executeBindings only resets the dirty flag, so a rebind changes no views.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler2.common.view.SlidingTabStrip;

public class ViewSlidingTabBindingImpl extends ViewSlidingTabBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set; the constructor's invalidateAll sets it to 1 and executeBindings
     * clears it to 0, which is when hasPendingBindings turns false. Read and written under this
     * object's lock.
     */
    public long mDirtyFlags = -1L;

    public ViewSlidingTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for one slot; slot 0 receives the root view, which the next constructor
        // casts to SlidingTabStrip.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ViewSlidingTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SlidingTabStrip) bindings[0]
            );
        this.viewTabs.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
