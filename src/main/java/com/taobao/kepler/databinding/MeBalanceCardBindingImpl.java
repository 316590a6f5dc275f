/*
 * Concrete binding for me_balance_card. It maps five ids plus the root into a six-slot array,
 * passes the five to the parent and keeps the root itself as mboundView0. mDirtyFlags is shared by
 * the methods below: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears
 * it, all under the object's lock. Nothing is bound, so a rebind only resets that flag.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public class MeBalanceCardBindingImpl extends MeBalanceCardBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // Maps view ids to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 0 is kept for the root. For example, ll_all_balance at 1 means bindings[1] becomes
        // llAllBalance.
        sViewsWithIds.put(R.ViewIds.ll_all_balance, 1);
        sViewsWithIds.put(R.ViewIds.tv_all_balance, 2);
        sViewsWithIds.put(R.ViewIds.btn_recharge, 3);
        sViewsWithIds.put(R.ViewIds.ll_product, 4);
        sViewsWithIds.put(R.ViewIds.rv_product, 5);
    }
    /**
     * The root view from bindings[0]. It is kept only here because the parent declares no field
     * for it.
     */
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public long mDirtyFlags = -1L;

    public MeBalanceCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public MeBalanceCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the parent's parameter order, not numeric order: bindings[3] for
        // btnRecharge comes first and bindings[2] for tvAllBalance comes last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // The cast requires the root of me_balance_card to be a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the binding layout puts on the root view during inflation.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock so readers on other threads see a consistent value.
                // requestRebind is called after the lock is released.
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
        // Every id is reported as set, but nothing is kept.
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
            // With no expressions bound, clearing the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }
}
