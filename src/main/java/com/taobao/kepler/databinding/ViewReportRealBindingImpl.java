/*
 * Concrete binding for the real-time report layout. It wires two included bindings, a form
 * container and a holiday title, around a view pager, and it has no variables of its own. The
 * constructor maps a four-slot array, registers both children as contained bindings, clears the
 * root tag and marks everything dirty. Invalidation, pending checks, lifecycle owner and
 * executeBindings handle this object's flags under synchronized(this), then pass the same call to
 * formContainer and then icHolidayTitle.
 */
package com.taobao.kepler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewReportRealBindingImpl extends ViewReportRealBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots: the root LinearLayout is 0, the form container include is 1, the holiday title
        // include is 2 and vp_report is 3, giving a size of 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_report_form_container", "view_report_holiday_title"},
            new int[] {1, 2},
            new int[] {com.taobao.kepler.R.layout.view_report_form_container, com.taobao.kepler.R.layout.view_report_holiday_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taobao.kepler.R.id.vp_report, 3);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * This included binding exists only in this subclass, because the abstract parent exposes only
     * icHolidayTitle.
     */
    @Nullable
    public final com.taobao.kepler.databinding.ViewReportFormContainerBinding formContainer;

    public ViewReportRealBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ViewReportRealBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers icHolidayTitle only, as local field id 0.
        // formContainer is contained but not observed.
        super(bindingComponent, root, 1
            , (com.taobao.kepler.databinding.ViewReportHolidayTitleBinding) bindings[2]
            , (com.taobao.kepler2.common.view.NoScrollViewPager) bindings[3]
            );
        // Registering each child as contained ties its rebinding to this binding.
        setContainedBinding(this.icHolidayTitle);
        this.formContainer = (com.taobao.kepler.databinding.ViewReportFormContainerBinding) bindings[1];
        setContainedBinding(this.formContainer);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and bit 0x1 a change in the holiday title.
                mDirtyFlags = 0x2L;
        }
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
        // Either child having pending work makes this binding report pending work.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        formContainer.setLifecycleOwner(lifecycleOwner);
        icHolidayTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the holiday title, is watched; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIcHolidayTitle((com.taobao.kepler.databinding.ViewReportHolidayTitleBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIcHolidayTitle(com.taobao.kepler.databinding.ViewReportHolidayTitleBinding IcHolidayTitle, int fieldId) {
        // A fieldId of 0 means the whole title binding changed; other field ids leave the flags
        // untouched.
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
            mDirtyFlags = 0;
        }
        // Children run in the order form container, then holiday title, matching invalidateAll.
        androidx.databinding.ViewDataBinding.executeBindingsOn(formContainer);
        androidx.databinding.ViewDataBinding.executeBindingsOn(icHolidayTitle);
    }
    /**
     * The field's position does not matter: its initializer runs right after the super call,
     * before invalidateAll in the constructor sets it to 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
