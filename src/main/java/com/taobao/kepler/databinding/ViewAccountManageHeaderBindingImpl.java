/*
 * Fills the header binding's fields by walking the inflated tree once, then tracks only whether a
 * rebind is pending. mapBindings puts the root at index 0 and each view listed in sViewsWithIds at
 * its mapped index. The second constructor hands indices 1 to 3 to the parent's fields in order. A
 * single dirty bit, guarded by the object lock, is the only shared state: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it.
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
 * Binding of the view_account_manage_header layout. It declares no variables, so a binding pass only clears the dirty
 * flag.
 */
public class ViewAccountManageHeaderBindingImpl extends ViewAccountManageHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array. Slot 0 is reserved for the
        // root, so the indices start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avator, 1);
        sViewsWithIds.put(R.id.tv_user_name, 2);
        sViewsWithIds.put(R.id.tv_logout, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewAccountManageHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 is the root plus the three id-mapped views. Adding an entry to
        // sViewsWithIds needs this count raised too, or mapBindings has no slot for the new index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ViewAccountManageHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that data binding put on the root, leaving the tag free. setRootTag then
        // links the root view back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a pass, so hasPendingBindings reports true until
        // executeBindings first runs.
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
        boolean variableSet = true;
            // Returns true for any id and stores nothing, because the layout declares no
            // variables.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the field count passed up is 0), so no change ever
        // asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
