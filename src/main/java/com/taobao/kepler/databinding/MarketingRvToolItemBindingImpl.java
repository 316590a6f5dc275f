/*
 * Concrete binding for marketing_rv_tool_item. It maps two ids plus the root into a three-slot
 * array and passes them to the parent. mDirtyFlags tracks whether a rebind is pending:
 * invalidateAll sets it to 1 and executeBindings clears it, both under the object's lock. No data
 * is bound, so each rebind only clears the flag.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public class MarketingRvToolItemBindingImpl extends MarketingRvToolItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // Maps view ids to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 holds the root, so ids begin at 1: iv_logo is bindings[1] and tv_title is
        // bindings[2].
        sViewsWithIds.put(R.ViewIds.iv_logo, 1);
        sViewsWithIds.put(R.ViewIds.tv_title, 2);
    }

    /**
     * Nonzero means a rebind is pending; the constructor's invalidateAll turns the initial -1 into
     * 1.
     */
    public long mDirtyFlags = -1L;

    public MarketingRvToolItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public MarketingRvToolItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root and becomes llItem, so the root of this layout must be a
        // LinearLayout for the cast to succeed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag the binding layout puts on the root during inflation. The next line then
        // records this binding on the root.
        this.llItem.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and schedules its first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock so hasPendingBindings reads a consistent value; the rebind is
                // requested after the lock is released.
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
        // Returns true for any id without storing the value.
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
            // No expressions to evaluate, so resetting the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
