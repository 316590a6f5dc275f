/*
 * Binds one item of a report filter list. The item uses the zz_report_filter_transfer_item layout,
 * and its title TextView and tick ImageView are exposed as public fields after one mapBindings
 * pass. No variables are bound, so the dirty flag only tracks whether a rebind is pending, and
 * executeBindings just clears it. Instances are built through inflate or bind. bind accepts only a
 * root tagged for that layout.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ZzReportFilterItemBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The title takes slot 1 and the tick takes slot 2, and the root is slot 0. The
        // constructor's casts use the same numbers.
        sViewsWithIds.put(com.taobao.kepler.R.id.item_title, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.item_tick, 2);
    }
    // views
    public final android.widget.TextView itemTitle;
    public final android.widget.ImageView itemTick;
    private final android.widget.LinearLayout mboundView0;

    public ZzReportFilterItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 3 is the root plus the two IDs above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.itemTitle = (android.widget.TextView) bindings[1];
        this.itemTick = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // This clears the root's layout tag after mapping, so a later bind on this same view fails
        // the tag check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. Until executeBindings clears it, hasPendingBindings
                // reports true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variable IDs are accepted, so any call returns false and the value is dropped.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so a pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ZzReportFilterItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzReportFilterItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the transfer-item layout and builds this binding, and the
        // result is cast to this class.
        return (ZzReportFilterItemBinding)androidx.databinding.DataBindingUtil.<ZzReportFilterItemBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_report_filter_transfer_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZzReportFilterItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzReportFilterItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_report_filter_transfer_item, null, false), bindingComponent);
    }
    @NonNull
    public static ZzReportFilterItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzReportFilterItemBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The expected tag names the transfer-item layout, not the class. A view from any other
        // layout, or one whose tag was cleared by an earlier bind, throws here.
        if (!"layout/zz_report_filter_transfer_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZzReportFilterItemBinding(bindingComponent, view);
    }
}
