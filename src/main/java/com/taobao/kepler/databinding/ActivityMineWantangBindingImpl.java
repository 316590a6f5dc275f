/*
 * Connects a layout's views to this binding. The constructor asks mapBindings for a 2-slot array:
 * slot 0 holds the root LinearLayout, kept here as contentLayout, and slot 1 holds the view with
 * id ll_container, which goes to the superclass constructor. The layout has no variables or
 * observed fields, so a binding pass only sets mDirtyFlags and then clears it.
 */
package com.taobao.kepler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public class ActivityMineWantangBindingImpl extends ActivityMineWantangBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The key is the view id and the value is its slot in the bindings array. Slot 0 is kept
        // for the root, so one id needs 2 slots in total.
        sViewsWithIds.put(R.ViewIds.ll_container, 1);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout contentLayout;

    public ActivityMineWantangBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills a 2-slot array, which the
        // second constructor then reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ActivityMineWantangBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared after mapBindings has read it, which leaves the view's tag free for
        // other use.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because bit 0 alone stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from invalidateAll until executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is accepted and no value is kept, because this binding has no variables
        // to apply.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to push to the views, so clearing the flags is all a pass
            // does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag, bit 0: full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
