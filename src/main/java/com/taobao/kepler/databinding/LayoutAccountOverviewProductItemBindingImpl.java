/*
 * Fills the view fields of LayoutAccountOverviewProductItemBinding by mapping the inflated tree
 * once in the constructor, and keeps the RelativeLayout root in its own field. After that only
 * mDirtyFlags changes. invalidateAll sets it, executeBindings clears it without writing to any
 * view, and hasPendingBindings reports whether it is nonzero.
 */
package com.taobao.kepler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutAccountOverviewProductItemBindingImpl extends LayoutAccountOverviewProductItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets a slot from 1 to 7, with slot 0 for the root, which is why mapBindings
        // below is asked for 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taobao.kepler.R.ViewIds.iv, 1);
        sViewsWithIds.put(com.taobao.kepler.R.ViewIds.tv_title, 2);
        sViewsWithIds.put(com.taobao.kepler.R.ViewIds.tv_sub_title, 3);
        sViewsWithIds.put(com.taobao.kepler.R.ViewIds.tv_account_balance, 4);
        sViewsWithIds.put(com.taobao.kepler.R.ViewIds.tv_coupon_balance, 5);
        sViewsWithIds.put(com.taobao.kepler.R.ViewIds.tv_check_detail, 6);
        sViewsWithIds.put(com.taobao.kepler.R.ViewIds.view_line, 7);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout root;

    public LayoutAccountOverviewProductItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public LayoutAccountOverviewProductItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the parent's parameter order: iv takes slot 1, then
        // tvAccountBalance slot 4, tvCheckDetail slot 6, tvCouponBalance slot 5, tvSubTitle slot
        // 3, tvTitle slot 2 and viewLine slot 7. A wrong index here can throw ClassCastException
        // or bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.taobao.kepler.widget.AutoSizeTextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.taobao.kepler.widget.AutoSizeTextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            );
        this.root = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag leaves the binding itself reachable
        // from the root view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, so the all-ones field initializer is
                // replaced here by 1 before requestRebind schedules a pass.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
