/*
 * Data-binding class for zz_activity_adgroup_header: a LinearLayout root that holds a TabLayout
 * found by id and an included zz_adgroup_detail_top layout with its own ZzAdgroupDetailTopBinding.
 * This layout shows nothing from its single ZzGetAdgroupByIdResponseData variable itself.
 * executeBindings only hands the variable to the included binding and runs that binding at once.
 * setData and invalidateAll set the one dirty bit and request a rebind. executeBindings then
 * clears that bit before reading mData.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class AdgroupHeaderBinding extends androidx.databinding.ViewDataBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Three binding slots in all: 0 is the root, 1 the tab layout, 2 the include. The entry
        // says that the view in slot 0 contains an include, tagged zz_adgroup_detail_top, whose
        // binding goes into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"zz_adgroup_detail_top"}, new int[] {2}, new int[] {com.taobao.kepler.R.layout.zz_adgroup_detail_top});
    }
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // report_tab fills slot 1. Views in this table are found by their id rather than by a
        // binding tag.
        sViewsWithIds.put(com.taobao.kepler.R.id.report_tab, 1);
    }
    // views
    public final com.google.android.material.tabs.TabLayout reportTab;
    public final com.taobao.kepler.zuanzhan.databinding.ZzAdgroupDetailTopBinding detailTop;
    private final android.widget.LinearLayout mboundView0;

    public AdgroupHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills a three-element array using the slot numbers set in the static tables.
        // The casts below rely on those same numbers, so changing one side alone gives a
        // ClassCastException or a wrong view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.reportTab = (com.google.android.material.tabs.TabLayout) bindings[1];
        this.detailTop = (com.taobao.kepler.zuanzhan.databinding.ZzAdgroupDetailTopBinding) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's plain tag means a later bind() on this same view fails the tag check
        // and throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty from the start, so the first rebind runs even if setData is
        // never called and passes null to the include.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit covers the one variable. Setting it to 1 replaces the all-ones
                // start value.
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

    @Nullable
    private com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupByIdResponseData mData;

    public boolean setVariable(int variableId, Object variable) {
        // Only DataTypeIds.data is accepted. Any other id returns false, and a value of the wrong
        // type throws ClassCastException in the cast.
        if (com.taobao.kepler.zuanzhan.DataTypeIds.data == variableId) {
            setData((com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupByIdResponseData) variable);
            return true;
        }
        return false;
    }

    public void setData(@Nullable com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupByIdResponseData data) {
        // The reference is stored before the dirty bit is set, so the rebind requested below reads
        // the new value.
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.taobao.kepler.zuanzhan.DataTypeIds.data);
        super.requestRebind();
    }

    @Nullable
    public com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupByIdResponseData getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes made inside the response object never
        // trigger a rebind. setData must be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bit is cleared under the lock before mData is read. A setData that arrives after
            // this point marks the binding dirty again and gets its own pass.
            mDirtyFlags = 0;
        }
        com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupByIdResponseData data = mData;
        this.detailTop.setData(data);
        // Runs the include's bindings now instead of leaving them to its own rebind, so header and
        // detail update in the same pass.
        executeBindingsOn(detailTop);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static AdgroupHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdgroupHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (AdgroupHeaderBinding)androidx.databinding.DataBindingUtil.<AdgroupHeaderBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_activity_adgroup_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdgroupHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdgroupHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params from the XML root are not applied until a
        // caller adds the view to a parent.
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_activity_adgroup_header, null, false), bindingComponent);
    }
    @NonNull
    public static AdgroupHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdgroupHeaderBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view whose plain tag is this layout's root marker. A different layout, or
        // a root already bound, throws, because the constructor clears that tag.
        if (!"layout/zz_activity_adgroup_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdgroupHeaderBinding(bindingComponent, view);
    }
}
