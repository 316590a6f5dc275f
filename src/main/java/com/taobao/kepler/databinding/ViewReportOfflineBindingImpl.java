/*
 * Binds the offline report layout, whose LinearLayout root holds two includes, the form container
 * and the holiday title, plus a filter container and a paging view found by id. Every call that
 * touches the binding tree passes on to both includes. Invalidating, checking for pending work,
 * setting the lifecycle owner and executing all run on the form container first, then on the
 * holiday title. The holiday title is also observed as local field 0, so a change it reports sets
 * a dirty bit here and can trigger a rebind of this binding.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.taobao.kepler.R;
import com.taobao.kepler2.common.view.NoScrollViewPager;

public class ViewReportOfflineBindingImpl extends ViewReportOfflineBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 the root, 1 the form container include, 2 the holiday title include, and 3
        // and 4 the id views.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_report_form_container", "view_report_holiday_title"},
            new int[] {1, 2},
            new int[] {R.layout.view_report_form_container,
                R.layout.view_report_holiday_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ViewIds.fl_filter_container, 3);
        sViewsWithIds.put(R.ViewIds.vp_report, 4);
    }
    /**
     * Kept only in this class; the abstract type exposes the holiday title include, not this one.
     */
    @Nullable
    public final ViewReportFormContainerBinding formContainer;
    @NonNull
    public final LinearLayout mboundView0;

    public ViewReportOfflineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 entries, matching the slot numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ViewReportOfflineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the holiday title include, slot 2, is observed as local field id 0.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[3]
            , (ViewReportHolidayTitleBinding) bindings[2]
            , (NoScrollViewPager) bindings[4]
            );
        // Registered as a child right after super() has stored it in icHolidayTitle.
        setContainedBinding(this.icHolidayTitle);
        this.formContainer = (ViewReportFormContainerBinding) bindings[1];
        setContainedBinding(this.formContainer);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; 0x1 is kept for changes reported by the holiday
                // title include.
                mDirtyFlags = 0x2L;
        }
        // Each include is invalidated here too, so a full rebind also refreshes their views.
        formContainer.invalidateAll();
        icHolidayTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for this binding.
        if (formContainer.hasPendingBindings()) {
            return true;
        }
        if (icHolidayTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same owner, so lifecycle-aware updates start and stop with this
        // binding.
        formContainer.setLifecycleOwner(lifecycleOwner);
        icHolidayTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field id 0, the holiday title, is handled; any other id returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeIcHolidayTitle((ViewReportHolidayTitleBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIcHolidayTitle(ViewReportHolidayTitleBinding IcHolidayTitle, int fieldId) {
        // Only field id 0 marks bit 0x1; for example, flags 0 become 0x1 and true is returned,
        // while any other field id leaves the flags unchanged and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears both bits at once, then runs the form container before the holiday title.
            mDirtyFlags = 0;
        }
        executeBindingsOn(formContainer);
        executeBindingsOn(icHolidayTitle);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
