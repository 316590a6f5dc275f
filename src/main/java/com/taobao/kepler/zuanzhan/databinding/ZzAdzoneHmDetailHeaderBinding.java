/*
 * Binds the zz_adzone_hm_detail_header layout, whose LinearLayout root wraps the included
 * zz_adzone_detail_top layout, and forwards a single AdzoneHmDTO into that nested binding.
 * setDataDTO stores the object, sets the dirty bit, notifies property listeners and schedules a
 * rebind. executeBindings then hands the stored DTO, possibly null, to detailTop and makes the
 * child bind in the same pass. Callers reach the inner views through the public detailTop field.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ZzAdzoneHmDetailHeaderBinding extends androidx.databinding.ViewDataBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Two slots: slot 0 is the root that contains the include, and the include is placed in
        // slot 1, which mapBindings fills with a ZzAdzoneDetailTopBinding rather than a plain
        // view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"zz_adzone_detail_top"}, new int[] {1}, new int[] {com.taobao.kepler.R.layout.zz_adzone_detail_top});
    }
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Stays empty because the only child that needs a field is the include, which is already
        // mapped through sIncludes.
        sViewsWithIds = new android.util.SparseIntArray();

    }
    // views
    public final com.taobao.kepler.zuanzhan.databinding.ZzAdzoneDetailTopBinding detailTop;
    private final android.widget.LinearLayout mboundView0;

    public ZzAdzoneHmDetailHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 2 matches the root plus the single include slot declared in sIncludes.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.detailTop = (com.taobao.kepler.zuanzhan.databinding.ZzAdzoneDetailTopBinding) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's marker tag, so a second bind call on the same root throws instead of
        // creating a second binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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
    private com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO mDataDTO;

    public boolean setVariable(int variableId, Object variable) {
        if (com.taobao.kepler.zuanzhan.DataTypeIds.dataDTO == variableId) {
            // The cast throws ClassCastException if another object type is passed under the
            // dataDTO id.
            setDataDTO((com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO) variable);
            return true;
        }
        return false;
    }

    /**
     * Only stores and schedules; the view work waits for executeBindings, so several calls before
     * that pass leave just the last DTO to be shown.
     */
    public void setDataDTO(@Nullable com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO dataDTO) {
        this.mDataDTO = dataDTO;
        synchronized(this) {
            // ORing keeps any bit already set by invalidateAll; both paths use the same single bit
            // here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.taobao.kepler.zuanzhan.DataTypeIds.dataDTO);
        super.requestRebind();
    }

    @Nullable
    public com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO getDataDTO() {
        return mDataDTO;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO dataDTO = mDataDTO;
        // Runs on every pass without testing which bit was dirty, so even a bare invalidateAll
        // pushes the current DTO, null included, into the include.
        this.detailTop.setDataDTO(dataDTO);
        // Makes the include run its pending bindings now instead of on its own schedule, so its
        // views show the new DTO by the time this pass returns.
        executeBindingsOn(detailTop);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ZzAdzoneHmDetailHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzAdzoneHmDetailHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ZzAdzoneHmDetailHeaderBinding)androidx.databinding.DataBindingUtil.<ZzAdzoneHmDetailHeaderBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_adzone_hm_detail_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZzAdzoneHmDetailHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzAdzoneHmDetailHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // No parent is passed, so the caller must attach the returned root view.
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_adzone_hm_detail_header, null, false), bindingComponent);
    }
    @NonNull
    public static ZzAdzoneHmDetailHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzAdzoneHmDetailHeaderBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Any view other than an unbound root of this layout fails here with a RuntimeException
        // naming the tag it found.
        if (!"layout/zz_adzone_hm_detail_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZzAdzoneHmDetailHeaderBinding(bindingComponent, view);
    }
}
