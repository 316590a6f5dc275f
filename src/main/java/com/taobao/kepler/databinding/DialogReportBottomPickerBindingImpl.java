/*
 * Maps the report bottom picker layout onto its parent's view fields, with a FrameLayout as root.
 * The first constructor has mapBindings collect six slots from the root, slot 0 for the root and 1
 * to 5 by id. The second constructor hands the slots to super in the parent's parameter order. A
 * single dirty bit, changed under the instance lock, marks a pending rebind, and executeBindings
 * only clears it.
 */
package com.taobao.kepler.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.kepler.R;

public class DialogReportBottomPickerBindingImpl extends DialogReportBottomPickerBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.ViewIds.tv_cancel, 1);
        sViewsWithIds.put(R.ViewIds.tv_title, 2);
        sViewsWithIds.put(R.ViewIds.tv_sub_title, 3);
        sViewsWithIds.put(R.ViewIds.tv_ensure, 4);
        sViewsWithIds.put(R.ViewIds.rl_container, 5);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public DialogReportBottomPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Six slots hold the root plus the five ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DialogReportBottomPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // rlContainer from slot 5 comes first, followed by cancel (1), ensure (4), subtitle (3)
        // and title (2), matching the parent's parameters.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 1 after the initializer made them all ones, so hasPendingBindings
        // reports true until a rebind runs.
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
        // Right after construction the flags hold 1, so this returns true; after executeBindings
        // zeroes them, it returns false.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set without storing the value.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
