/*
 * Concrete binding for the home item root layout, mapping the root and the title view into a
 * two-slot array and passing both to the parent. Construction clears the root's tag, stores this
 * binding on the root and calls invalidateAll to set one dirty bit and request a rebind. With no
 * variables to observe, setVariable, onFieldChange and executeBindings do no view work, and
 * executeBindings just clears the bit.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public class HomeItemRootBindingImpl extends HomeItemRootBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // title_view gets slot 1; the root needs no entry because it always takes slot 0.
        sViewsWithIds.put(R.id.title_view, 1);
    }

    public long mDirtyFlags = -1L;

    public HomeItemRootBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // A count of 2 covers the root plus the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public HomeItemRootBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root0, final java.lang.Object[] bindings) {
        super(bindingComponent, root0, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.taobao.kepler2.ui.main.home.view.title.HomeTitleView) bindings[1]
            );
        // Clears the layout's tag on the root before setRootTag stores this binding there.
        this.llRoot.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is set before the rebind is requested, so the scheduled pass sees a pending
        // binding.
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so no change is
        // ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
