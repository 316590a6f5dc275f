/*
 * Fills the light toolbar binding's view fields by mapping the inflated tree once in the
 * constructor, passing the root up as toolbarRootView rather than keeping a separate field.
 * Afterwards only mDirtyFlags changes: invalidateAll sets it, and executeBindings clears it
 * without writing to any view.
 */
package com.taobao.kepler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutToolbarLightBindingImpl extends LayoutToolbarLightBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three ids take slots 1 to 3 and the root takes slot 0, so mapBindings below is asked for
        // 4 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taobao.kepler.R.ViewIds.iv_toolbar_back, 1);
        sViewsWithIds.put(com.taobao.kepler.R.ViewIds.tv_menu, 2);
        sViewsWithIds.put(com.taobao.kepler.R.ViewIds.tv_title, 3);
    }

    public LayoutToolbarLightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutToolbarLightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent wants the back icon, root, menu and title in that order, hence slots 1, 0, 2
        // and 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.toolbarRootView.setTag(null);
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
            // Only zero counts as settled, so after invalidateAll the answer stays true until
            // executeBindings runs.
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
