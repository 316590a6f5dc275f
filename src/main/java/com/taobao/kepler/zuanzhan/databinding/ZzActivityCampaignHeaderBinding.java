/*
 * Binds the zz_activity_campaign_header layout, which holds a TabLayout and two included copies of
 * zz_campaign_detail_top, each reached through its own nested ZzCampaignDetailTopBinding. A
 * campaign response object is set through setData or setVariable with DataTypeIds.data; this
 * stores it, raises the dirty bit, notifies listeners and requests a rebind. On each pass
 * executeBindings hands the object to detailTop and then runs the pending work of both nested
 * bindings at once, so their views are current when this pass returns. Every inflate and bind path
 * reaches the constructor, which maps the tab and both includes in one walk.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ZzActivityCampaignHeaderBinding extends androidx.databinding.ViewDataBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // 4 is the slot count for the whole tree: root 0, reportTab 1, and the two includes at 2
        // and 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Slot 0, the root, lists two includes of the same layout; the names are identical, so
        // they are told apart only by slots 2 and 3, which match the order in which detailTop and
        // detailTopServiceProvider are read.
        sIncludes.setIncludes(0, new String[] {"zz_campaign_detail_top", "zz_campaign_detail_top"}, new int[] {2, 3}, new int[] {com.taobao.kepler.R.layout.zz_campaign_detail_top, com.taobao.kepler.R.layout.zz_campaign_detail_top});
    }
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the tab needs an id lookup; the two includes are found through sIncludes.
        sViewsWithIds.put(com.taobao.kepler.R.id.report_tab, 1);
    }
    // views
    public final com.google.android.material.tabs.TabLayout reportTab;
    public final com.taobao.kepler.zuanzhan.databinding.ZzCampaignDetailTopBinding detailTop;
    public final com.taobao.kepler.zuanzhan.databinding.ZzCampaignDetailTopBinding detailTopServiceProvider;
    private final android.widget.LinearLayout mboundView0;

    public ZzActivityCampaignHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Because sIncludes is given, slots 2 and 3 hold nested binding objects rather than plain
        // views, which is why they are cast to ZzCampaignDetailTopBinding.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.reportTab = (com.google.android.material.tabs.TabLayout) bindings[1];
        this.detailTop = (com.taobao.kepler.zuanzhan.databinding.ZzCampaignDetailTopBinding) bindings[2];
        this.detailTopServiceProvider = (com.taobao.kepler.zuanzhan.databinding.ZzCampaignDetailTopBinding) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's marker tag, so bind on this same root afterwards fails its check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Raises bit 0x1 and schedules the first pass, which runs with mData still null unless
        // setData was called first.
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

    /**
     * Null until setData runs; a null value is stored as is and forwarded to detailTop on the next
     * pass.
     */
    @Nullable
    private com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignByIdResponseData mData;

    public boolean setVariable(int variableId, Object variable) {
        // Only the data id is handled; an object of another type under this id fails the cast with
        // ClassCastException, and other ids return false.
        if (com.taobao.kepler.zuanzhan.DataTypeIds.data == variableId) {
            setData((com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignByIdResponseData) variable);
            return true;
        }
        return false;
    }

    public void setData(@Nullable com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignByIdResponseData data) {
        this.mData = data;
        // Only the flag update is locked; mData was already assigned above.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the new value before the rebind is requested, and the pass itself runs
        // later.
        notifyPropertyChanged(com.taobao.kepler.zuanzhan.DataTypeIds.data);
        super.requestRebind();
    }

    @Nullable
    public com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignByIdResponseData getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared first, so a setData during the pass raises the bit again and schedules a
            // further pass.
            mDirtyFlags = 0;
        }
        com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignByIdResponseData data = mData;
        // Only detailTop receives the campaign object; this class passes no data to
        // detailTopServiceProvider.
        this.detailTop.setData(data);
        // Runs the nested binding's pending pass now, inside this one, instead of waiting for its
        // own scheduled pass.
        executeBindingsOn(detailTop);
        // Flushed in the same pass, so both included headers are current together once
        // executeBindings returns.
        executeBindingsOn(detailTopServiceProvider);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ZzActivityCampaignHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Goes through DataBindingUtil, which applies root and attachToRoot to the inflated tree.
     */
    @NonNull
    public static ZzActivityCampaignHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ZzActivityCampaignHeaderBinding)androidx.databinding.DataBindingUtil.<ZzActivityCampaignHeaderBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_activity_campaign_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZzActivityCampaignHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached with no parent, then checks the marker tag through bind.
     */
    @NonNull
    public static ZzActivityCampaignHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_activity_campaign_header, null, false), bindingComponent);
    }
    @NonNull
    public static ZzActivityCampaignHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzActivityCampaignHeaderBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // A view without this exact marker tag, including a root already bound, raises a
        // RuntimeException that shows the tag found.
        if (!"layout/zz_activity_campaign_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZzActivityCampaignHeaderBinding(bindingComponent, view);
    }
}
