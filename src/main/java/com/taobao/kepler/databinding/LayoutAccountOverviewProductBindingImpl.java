/*
 * Fills the view fields of LayoutAccountOverviewProductBinding by mapping the inflated tree once
 * in the constructor. After that it keeps only a dirty flag, since executeBindings writes nothing
 * to any view. sViewsWithIds gives each view id a slot in the array that mapBindings returns, and
 * the second constructor casts those slots into the parent's parameter order.
 */
package com.taobao.kepler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutAccountOverviewProductBindingImpl extends LayoutAccountOverviewProductBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because mapBindings puts the tagged root in slot 0; the size 6 passed
        // to it below is these five slots plus the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taobao.kepler.R.ViewIds.tv1, 1);
        sViewsWithIds.put(com.taobao.kepler.R.ViewIds.tv2, 2);
        sViewsWithIds.put(com.taobao.kepler.R.ViewIds.tv3, 3);
        sViewsWithIds.put(com.taobao.kepler.R.ViewIds.tv4, 4);
        sViewsWithIds.put(com.taobao.kepler.R.ViewIds.recycler, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout root;

    public LayoutAccountOverviewProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public LayoutAccountOverviewProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: recycler comes first
        // but sits in slot 5, while tv1 to tv4 take slots 1 to 4.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read, then setRootTag stores this binding on the root so
        // it can be found from the view.
        this.root.setTag(null);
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
            // Clearing under the same lock as invalidateAll makes hasPendingBindings report false
            // until the next invalidation.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
