/*
 * Gives typed access to the report form page's navigation bar, back image, tab strip, Material
 * TabLayout and lockable view pager. The class holds no bound variables, so setVariable rejects
 * every id and a rebind only clears the dirty flag. Instances come from the inflate methods or
 * from bind, which checks the root tag before the constructor maps the view tree once into a
 * six-slot array. invalidateAll, hasPendingBindings and executeBindings share the one flag under
 * the instance lock.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ReportFormPageBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets an array slot from 1 to 5; slot 0 is the root LinearLayout.
        sViewsWithIds.put(com.taobao.kepler.R.id.base_nav_bar, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.report_back, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.report_form_tab, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.report_tab, 4);
        sViewsWithIds.put(com.taobao.kepler.R.id.report_viewpager, 5);
    }
    // views
    public final android.widget.LinearLayout baseNavBar;
    public final android.widget.ImageView reportBack;
    public final android.widget.LinearLayout reportFormTab;
    public final com.google.android.material.tabs.TabLayout reportTab;
    public final com.taobao.kepler.ui.view.LockableViewPager reportViewpager;
    private final android.widget.LinearLayout mboundView0;

    public ReportFormPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root and the five mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.baseNavBar = (android.widget.LinearLayout) bindings[1];
        this.reportBack = (android.widget.ImageView) bindings[2];
        this.reportFormTab = (android.widget.LinearLayout) bindings[3];
        this.reportTab = (com.google.android.material.tabs.TabLayout) bindings[4];
        this.reportViewpager = (com.taobao.kepler.ui.view.LockableViewPager) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then stores this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks one dirty bit so a first rebind is pending even though it has nothing to bind.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 1 and schedules executeBindings.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock the writers hold; true until a rebind zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist here, so every id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only zeroes the flags; no view receives a value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ReportFormPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReportFormPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflation under root, attaching only when attachToRoot is true.
        return (ReportFormPageBinding)androidx.databinding.DataBindingUtil.<ReportFormPageBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_report_form_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ReportFormPageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReportFormPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then applies bind's tag check.
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_report_form_page, null, false), bindingComponent);
    }
    @NonNull
    public static ReportFormPageBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReportFormPageBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or one with a null tag, throws instead of being bound.
        if (!"layout/zz_report_form_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReportFormPageBinding(bindingComponent, view);
    }
}
