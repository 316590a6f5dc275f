/*
 * Concrete binding for the top picker layout. It declares no variables, so its work is mapping
 * views, keeping the included filter-cell binding in step and tracking dirty state. The
 * constructor maps the inflated tree into a three-slot array, passes the slots up, registers the
 * nested binding and marks everything dirty. After that, invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each handle this object's mDirtyFlags under
 * synchronized(this) and then forward to viewFixedCell.
 */
package com.taobao.kepler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewReportOfflineTopPickerBindingImpl extends ViewReportOfflineTopPickerBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot layout for mapBindings: the root RelativeLayout is slot 0, the include found under
        // root index 0 goes to slot 1, and ll_container is slot 2, giving size 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_report_offline_top_filter_cell"},
            new int[] {1},
            new int[] {com.taobao.kepler.R.layout.view_report_offline_top_filter_cell});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taobao.kepler.R.id.ll_container, 2);
    }
    /**
     * Bit 0x1 marks a change reported by the included cell and bit 0x2 marks a full invalidation.
     * Starting at all ones keeps the binding dirty until the first executeBindings.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ViewReportOfflineTopPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ViewReportOfflineTopPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the included binding, which onFieldChange sees as local
        // field id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.taobao.kepler.databinding.ViewReportOfflineTopFilterCellBinding) bindings[1]
            );
        // Removes the layout tag from the root once mapping has used it; setRootTag then links
        // this binding to the root view.
        this.rlRoot.setTag(null);
        setContainedBinding(this.viewFixedCell);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind also refreshes the included cell.
        viewFixedCell.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending for this one.
        if (viewFixedCell.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so nothing is stored, yet any id is reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewFixedCell.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewFixedCell((com.taobao.kepler.databinding.ViewReportOfflineTopFilterCellBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewFixedCell(com.taobao.kepler.databinding.ViewReportOfflineTopFilterCellBinding ViewFixedCell, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A fieldId of 0 means the whole child changed; any other field id is ignored
                    // and returns false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // There are no expressions of its own, so this only clears the flags and runs the child's
        // pending bindings.
        androidx.databinding.ViewDataBinding.executeBindingsOn(viewFixedCell);
    }
}
