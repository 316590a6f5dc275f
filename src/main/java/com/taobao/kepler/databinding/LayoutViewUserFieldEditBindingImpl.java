/*
 * Wires the inflated field-editing screen into its abstract binding. A static table maps seven
 * child view ids to array slots, mapBindings fills those slots from the view tree, and the
 * constructor casts each slot to the view type the superclass expects. No expressions are bound,
 * so the dirty flag set by invalidateAll and cleared by executeBindings is the only changing
 * state.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public class LayoutViewUserFieldEditBindingImpl extends LayoutViewUserFieldEditBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root takes slot 0 and the seven ids take slots 1 to 7, for example navToolbar → 1
        // and tv_ensure → 7, giving the 8 slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ViewIds.navToolbar, 1);
        sViewsWithIds.put(R.ViewIds.tv_field_title, 2);
        sViewsWithIds.put(R.ViewIds.field_list, 3);
        sViewsWithIds.put(R.ViewIds.loading, 4);
        sViewsWithIds.put(R.ViewIds.tv_field_hint, 5);
        sViewsWithIds.put(R.ViewIds.tv_reset, 6);
        sViewsWithIds.put(R.ViewIds.tv_ensure, 7);
    }

    public LayoutViewUserFieldEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public LayoutViewUserFieldEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from slot order: the list from slot 3 comes first, then the
        // root from slot 0 as llRoot, and so on.
        super(bindingComponent, root, 0
            , (com.mobeta.android.dslv.DragSortListView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (com.taobao.kepler2.common.view.toolbar.NavToolbar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // llRoot is the root view from slot 0, so its tag is cleared before setRootTag stores this
        // binding on it.
        this.llRoot.setTag(null);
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
        // The check holds the same lock that invalidateAll and executeBindings use when writing
        // the flag.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
