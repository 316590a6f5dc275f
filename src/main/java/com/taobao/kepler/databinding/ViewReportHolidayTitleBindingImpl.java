/*
 * Binds the holiday title layout by mapping its RelativeLayout root and three children, found by
 * id, into a four-slot array. It has no includes, no variables and no observed fields, so
 * rebinding only tracks a single dirty bit. The constructor marks that bit and schedules a rebind.
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public class ViewReportHolidayTitleBindingImpl extends ViewReportHolidayTitleBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot: iv_back to 1, iv_icon to 2 and tv_msg to 3; slot 0 is
        // left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ViewIds.iv_back, 1);
        sViewsWithIds.put(R.ViewIds.iv_icon, 2);
        sViewsWithIds.put(R.ViewIds.tv_msg, 3);
    }
    @NonNull
    public final RelativeLayout mboundView0;

    public ViewReportHolidayTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 covers the root slot plus the three id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ViewReportHolidayTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the fields as 1 to ivBack, 2 to ivIcon and 3 to tvMsg; 0 local fields means
        // nothing is observed.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's mapping tag now that slot 0 holds it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups from that view find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with 0x1.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, the rebind is only this reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
