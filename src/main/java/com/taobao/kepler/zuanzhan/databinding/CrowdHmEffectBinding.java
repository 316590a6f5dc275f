/*
 * Binds the crowd effect layout: a title text view, a content container and two frame containers,
 * with one nullable CrowdHmDTO as its variable. Setting the DTO through setDataDTO or setVariable
 * marks the dirty bit, notifies observers and schedules a rebind. executeBindings clears the bit
 * and writes the DTO's crowdName into the title, or null when no DTO is set. The frame containers
 * get no values here; this class only exposes them.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class CrowdHmEffectBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers for mapBindings run from 1 to 4, since slot 0 belongs to the root.
        sViewsWithIds.put(com.taobao.kepler.R.id.effect_title, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.kpContainer, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.report_chart_container, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.container, 4);
    }
    // views
    public final android.widget.TextView effectTitle;
    public final com.taobao.kepler.ui.view.KPContentContainer kpContainer;
    public final android.widget.FrameLayout reportChartContainer;
    public final android.widget.FrameLayout container;
    private final android.widget.LinearLayout mboundView0;

    public CrowdHmEffectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root and the four mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.effectTitle = (android.widget.TextView) bindings[1];
        this.kpContainer = (com.taobao.kepler.ui.view.KPContentContainer) bindings[2];
        this.reportChartContainer = (android.widget.FrameLayout) bindings[3];
        this.container = (android.widget.FrameLayout) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then stores this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The single dirty bit left here makes the first rebind clear the title, since the DTO is
        // still null.
        invalidateAll();
    }

    /**
     * Overwrites the flags with bit 1 and requests a rebind.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a set or invalidate until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    private com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO mDataDTO;

    public boolean setVariable(int variableId, Object variable) {
        // Only the dataDTO id is handled; a non-CrowdHmDTO value under that id fails the cast, and
        // other ids return false.
        if (com.taobao.kepler.zuanzhan.DataTypeIds.dataDTO == variableId) {
            setDataDTO((com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO) variable);
            return true;
        }
        return false;
    }

    public void setDataDTO(@Nullable com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO dataDTO) {
        // The field is written outside the lock; only the flag is synchronized.
        this.mDataDTO = dataDTO;
        synchronized(this) {
            // OR-ing keeps bits that were already dirty.
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified before the rebind is requested.
        notifyPropertyChanged(com.taobao.kepler.zuanzhan.DataTypeIds.dataDTO);
        super.requestRebind();
    }

    @Nullable
    public com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO getDataDTO() {
        return mDataDTO;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the DTO is read, so a change arriving during the pass triggers
        // another rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO dataDTO = mDataDTO;
        // The null check keeps a missing DTO from throwing; for example, after setDataDTO(null)
        // the next rebind sets the title to null text and it shows empty.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.effectTitle, dataDTO == null ? null : dataDTO.crowdName);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static CrowdHmEffectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CrowdHmEffectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root, attaching only when asked, and returns the binding.
        return (CrowdHmEffectBinding)androidx.databinding.DataBindingUtil.<CrowdHmEffectBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_crowd_hm_effect, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CrowdHmEffectBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CrowdHmEffectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflated detached with no parent, then checked by bind.
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_crowd_hm_effect, null, false), bindingComponent);
    }
    @NonNull
    public static CrowdHmEffectBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CrowdHmEffectBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is null or belongs to another layout throws before construction.
        if (!"layout/zz_crowd_hm_effect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CrowdHmEffectBinding(bindingComponent, view);
    }
}
