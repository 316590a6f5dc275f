/*
 * Binds the zz_campaign_detail_top layout, a title, a budget row with its text, a SwitchButton and
 * two text buttons, to a single ZzGetCampaignByIdResponseData object. setData or setVariable
 * stores the object, sets the dirty bit, notifies listeners and schedules a rebind.
 * executeBindings then writes campaignName into the title and budgetFormat into the budget text.
 * The budget row, the switch and both buttons are only exposed as fields; their state comes from
 * callers.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ZzCampaignDetailTopBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six ids fill slots 1 to 6 after the root in slot 0, giving the 7 entries requested from
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taobao.kepler.R.id.detail_top_title, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.budget_frame, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.detail_top_budget, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.sb_ios, 4);
        sViewsWithIds.put(com.taobao.kepler.R.id.mgr_edit_btn, 5);
        sViewsWithIds.put(com.taobao.kepler.R.id.mgr_effect_btn, 6);
    }
    // views
    public final android.widget.TextView detailTopTitle;
    public final android.widget.LinearLayout budgetFrame;
    public final android.widget.TextView detailTopBudget;
    public final com.kyleduo.switchbutton.SwitchButton sbIos;
    public final android.widget.TextView mgrEditBtn;
    public final android.widget.TextView mgrEffectBtn;
    private final android.widget.LinearLayout mboundView0;

    public ZzCampaignDetailTopBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // If the layout and this table disagree on the view types, the casts below fail with
        // ClassCastException when the binding is built.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.detailTopTitle = (android.widget.TextView) bindings[1];
        this.budgetFrame = (android.widget.LinearLayout) bindings[2];
        this.detailTopBudget = (android.widget.TextView) bindings[3];
        // Never written by executeBindings, so its checked state is whatever the layout or a
        // caller sets, not a value taken from the data object.
        this.sbIos = (com.kyleduo.switchbutton.SwitchButton) bindings[4];
        this.mgrEditBtn = (android.widget.TextView) bindings[5];
        this.mgrEffectBtn = (android.widget.TextView) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's marker tag makes a repeated bind on this root throw.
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
    private com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignByIdResponseData mData;

    public boolean setVariable(int variableId, Object variable) {
        if (com.taobao.kepler.zuanzhan.DataTypeIds.data == variableId) {
            // The cast throws ClassCastException if an object of another type arrives under the
            // data id.
            setData((com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignByIdResponseData) variable);
            return true;
        }
        return false;
    }

    /**
     * Only stores and schedules; both text views change on the next executeBindings pass, which
     * uses whatever object is stored by then.
     */
    public void setData(@Nullable com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignByIdResponseData data) {
        this.mData = data;
        synchronized(this) {
            // The single bit is shared with invalidateAll, so either call causes both texts to be
            // written again.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the data property on this binding before the rebind has run.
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
            mDirtyFlags = 0;
        }
        com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignByIdResponseData data = mData;
        // Both texts come from the same local copy of the data; a null object sets both the title
        // and the budget text to null, clearing them.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailTopTitle, data == null ? null : data.campaignName);
        // budgetFormat is shown exactly as the data object holds it; this class does no number
        // formatting.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailTopBudget, data == null ? null : data.budgetFormat);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ZzCampaignDetailTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzCampaignDetailTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ZzCampaignDetailTopBinding)androidx.databinding.DataBindingUtil.<ZzCampaignDetailTopBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_campaign_detail_top, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZzCampaignDetailTopBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzCampaignDetailTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // No parent is used here, so the returned view is unattached and its layout params are not
        // resolved.
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_campaign_detail_top, null, false), bindingComponent);
    }
    @NonNull
    public static ZzCampaignDetailTopBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzCampaignDetailTopBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Only this layout's unbound root passes the tag check; any other view throws.
        if (!"layout/zz_campaign_detail_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZzCampaignDetailTopBinding(bindingComponent, view);
    }
}
