/*
 * Wraps the campaign effect layout so callers get typed fields for its content container and two
 * frame containers without looking views up. A view is either inflated by one of the static
 * inflate methods or checked by bind, and the constructor then maps the tree into an array once
 * and copies each slot into a final field. The class holds no bound variables, so setVariable
 * rejects every id and a rebind only clears the dirty flag. invalidateAll, hasPendingBindings and
 * executeBindings share that one flag under the instance lock.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class CampaignEffectBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the array slot mapBindings puts that view in; slot 0 goes to the root
        // LinearLayout, so the ids here start at 1.
        sViewsWithIds.put(com.taobao.kepler.R.id.kpContainer, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.report_chart_container, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.container, 3);
    }
    // views
    public final com.taobao.kepler.ui.view.KPContentContainer kpContainer;
    public final android.widget.FrameLayout reportChartContainer;
    public final android.widget.FrameLayout container;
    private final android.widget.LinearLayout mboundView0;

    public CampaignEffectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 4 is the root plus the three mapped ids; it has to be at least the highest
        // slot plus one or the casts below would read past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.kpContainer = (com.taobao.kepler.ui.view.KPContentContainer) bindings[1];
        this.reportChartContainer = (android.widget.FrameLayout) bindings[2];
        this.container = (android.widget.FrameLayout) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done, and setRootTag then records this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit so the first rebind is already pending when the constructor
        // returns.
        invalidateAll();
    }

    /**
     * Replaces every dirty bit with just bit 1, then asks the base class to schedule
     * executeBindings.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Checked under the same lock the writers use; stays true from construction or invalidateAll
     * until executeBindings zeroes the flags.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable id, since this binding stores none.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static CampaignEffectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CampaignEffectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (CampaignEffectBinding)androidx.databinding.DataBindingUtil.<CampaignEffectBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_campaign_effect, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CampaignEffectBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CampaignEffectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then routes the view through bind so the tag
        // check still applies.
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_campaign_effect, null, false), bindingComponent);
    }
    @NonNull
    public static CampaignEffectBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CampaignEffectBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from a different layout carries a different tag, and an untagged view
        // returns null here; both throw before any binding is built.
        if (!"layout/zz_campaign_effect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CampaignEffectBinding(bindingComponent, view);
    }
}
