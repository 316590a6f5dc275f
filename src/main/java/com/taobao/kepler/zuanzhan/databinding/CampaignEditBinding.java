/*
 * Data-binding class for activity_zz_campaign_edit. It maps the root and thirteen id-bearing views
 * into fields and fills four text views from a ZzGetCampaignByIdResponseData. executeBindings
 * writes campaignName to campName and budgetFormat to budget. The start and end texts come from
 * the response class's static startTime and endTime helpers, each given both raw times. The radio
 * groups, radio buttons and container layouts are only exposed as fields; this binding sets
 * nothing on them. A single dirty bit links setData, invalidateAll and executeBindings: setting
 * data marks it and requests a rebind, and the rebind clears it.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class CampaignEditBinding extends androidx.databinding.ViewDataBinding  {

    /**
     * The layout has no include tags, so mapBindings gets null for includes and every view comes
     * from the id table or the root.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers 1 to 13 follow the order of the fields below, and slot 0 is the root. Each
        // cast in the constructor must use the same number as its id here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taobao.kepler.R.id.toolbar, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.camp_layout, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.camp_name, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.budget_layout, 4);
        sViewsWithIds.put(com.taobao.kepler.R.id.budget, 5);
        sViewsWithIds.put(com.taobao.kepler.R.id.time_radio_group, 6);
        sViewsWithIds.put(com.taobao.kepler.R.id.radio_btn_undefine, 7);
        sViewsWithIds.put(com.taobao.kepler.R.id.radio_btn_custom, 8);
        sViewsWithIds.put(com.taobao.kepler.R.id.start_time, 9);
        sViewsWithIds.put(com.taobao.kepler.R.id.end_time, 10);
        sViewsWithIds.put(com.taobao.kepler.R.id.spread_radio_group, 11);
        sViewsWithIds.put(com.taobao.kepler.R.id.radio_btn_soon, 12);
        sViewsWithIds.put(com.taobao.kepler.R.id.radio_btn_uniform, 13);
    }
    // views
    public final com.taobao.kepler.widget.nav.KNavBar toolbar;
    public final android.widget.LinearLayout campLayout;
    public final android.widget.TextView campName;
    public final android.widget.LinearLayout budgetLayout;
    public final android.widget.TextView budget;
    public final com.taobao.kepler.widget.WlxRadioGroup timeRadioGroup;
    public final android.widget.RadioButton radioBtnUndefine;
    public final android.widget.RadioButton radioBtnCustom;
    public final android.widget.TextView startTime;
    public final android.widget.TextView endTime;
    public final com.taobao.kepler.widget.WlxRadioGroup spreadRadioGroup;
    public final android.widget.RadioButton radioBtnSoon;
    public final android.widget.RadioButton radioBtnUniform;
    private final android.widget.LinearLayout mboundView0;

    public CampaignEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 14 is the slot count: the root plus the thirteen views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.toolbar = (com.taobao.kepler.widget.nav.KNavBar) bindings[1];
        this.campLayout = (android.widget.LinearLayout) bindings[2];
        this.campName = (android.widget.TextView) bindings[3];
        this.budgetLayout = (android.widget.LinearLayout) bindings[4];
        this.budget = (android.widget.TextView) bindings[5];
        this.timeRadioGroup = (com.taobao.kepler.widget.WlxRadioGroup) bindings[6];
        this.radioBtnUndefine = (android.widget.RadioButton) bindings[7];
        this.radioBtnCustom = (android.widget.RadioButton) bindings[8];
        this.startTime = (android.widget.TextView) bindings[9];
        this.endTime = (android.widget.TextView) bindings[10];
        this.spreadRadioGroup = (com.taobao.kepler.widget.WlxRadioGroup) bindings[11];
        this.radioBtnSoon = (android.widget.RadioButton) bindings[12];
        this.radioBtnUniform = (android.widget.RadioButton) bindings[13];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once it is matched, so a second bind() on the same view
        // fails the tag check and throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once, so the texts get set on the first rebind even if no
        // data has been supplied. In that case they stay empty.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // The one dirty bit stands for the one variable. Writing 1 replaces the all-ones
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
    private com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignByIdResponseData mData;

    public boolean setVariable(int variableId, Object variable) {
        // Only DataTypeIds.data is handled, and other ids return false. Passing an object that is
        // not a ZzGetCampaignByIdResponseData throws ClassCastException.
        if (com.taobao.kepler.zuanzhan.DataTypeIds.data == variableId) {
            setData((com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignByIdResponseData) variable);
            return true;
        }
        return false;
    }

    public void setData(@Nullable com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignByIdResponseData data) {
        // Stored before the dirty bit is raised, so the rebind requested below reads the new
        // response.
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            // Cleared under the lock before mData is read. A setData that lands mid-pass leaves
            // the binding dirty and triggers another pass.
            mDirtyFlags = 0;
        }
        com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignByIdResponseData data = mData;
        // With null data every text is set to null, which clears the TextView, and neither static
        // helper is called. TextViewBindingAdapter skips the write when the new text equals what
        // the view already shows.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.campName, data == null ? null : data.campaignName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.budget, data == null ? null : data.budgetFormat);
        // The start text comes from both startTime and endTime, not from startTime alone. The
        // helper can therefore choose its output from the pair, and its formatting rules live in
        // ZzGetCampaignByIdResponseData.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startTime, data == null ? null : com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignByIdResponseData.startTime(data.startTime, data.endTime));
        // Like the start text, endTime receives both raw values in the same order. Swapping the
        // arguments here would pass the pair to the helper reversed.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endTime, data == null ? null : com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignByIdResponseData.endTime(data.startTime, data.endTime));
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static CampaignEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CampaignEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (CampaignEditBinding)androidx.databinding.DataBindingUtil.<CampaignEditBinding>inflate(inflater, com.taobao.kepler.R.layout.activity_zz_campaign_edit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CampaignEditBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CampaignEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, so the XML root's layout params wait until a caller
        // attaches the view. bind() then checks the root tag.
        return bind(inflater.inflate(com.taobao.kepler.R.layout.activity_zz_campaign_edit, null, false), bindingComponent);
    }
    @NonNull
    public static CampaignEditBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CampaignEditBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Only the root of activity_zz_campaign_edit carries this tag. Any other view, or one this
        // binding already cleared, throws instead of being bound.
        if (!"layout/activity_zz_campaign_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CampaignEditBinding(bindingComponent, view);
    }
}
