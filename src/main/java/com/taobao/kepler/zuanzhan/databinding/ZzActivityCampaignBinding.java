/*
 * Gives typed access to the zz_activity_campaign screen's breadcrumb toolbar and multi-business
 * list view, held in a root LinearLayout. The layout declares no variables: setVariable rejects
 * every id and executeBindings only resets the dirty flag. All static inflate and bind overloads
 * funnel into the constructor, which maps the views once, stores this binding on the root and
 * schedules a first pass.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ZzActivityCampaignBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 are the indexes the constructor later casts from; keep the two in step.
        sViewsWithIds.put(com.taobao.kepler.R.id.toolbar, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.biz_list, 2);
    }
    // views
    public final com.taobao.kepler.zuanzhan.ui.view.toolbar.ZzBreadCrumbToolbar toolbar;
    public final com.taobao.kepler.zuanzhan.ui.view.ZzMgrMultipleBizListView bizList;
    private final android.widget.LinearLayout mboundView0;

    public ZzActivityCampaignBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots in all: the root at 0 and the two views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.toolbar = (com.taobao.kepler.zuanzhan.ui.view.toolbar.ZzBreadCrumbToolbar) bindings[1];
        this.bizList = (com.taobao.kepler.zuanzhan.ui.view.ZzMgrMultipleBizListView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's marker tag, so bind called again on this view throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1, replacing its all-ones starting value, and schedules the first
        // pass.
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
            // Reads the flag under the same lock its writers use; any nonzero value counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist here, so every id returns false and the value is ignored.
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
            // The only work of a pass is clearing the flag, after which hasPendingBindings reports
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ZzActivityCampaignBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Goes through DataBindingUtil, which honors root and attachToRoot.
     */
    @NonNull
    public static ZzActivityCampaignBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ZzActivityCampaignBinding)androidx.databinding.DataBindingUtil.<ZzActivityCampaignBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_activity_campaign, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZzActivityCampaignBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and unattached, then hands the view to bind for the tag check.
     */
    @NonNull
    public static ZzActivityCampaignBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_activity_campaign, null, false), bindingComponent);
    }
    @NonNull
    public static ZzActivityCampaignBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzActivityCampaignBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this exact marker is accepted; anything else raises a
        // RuntimeException that shows the tag found.
        if (!"layout/zz_activity_campaign_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZzActivityCampaignBinding(bindingComponent, view);
    }
}
