/*
 * Binds the activity_zz_adgroup_edit layout to a ZzGetAdgroupByIdResponseData, showing its
 * adgroupName and campaignName in two TextViews and exposing the other views as fields. A static
 * inflate or bind call builds the instance, and the constructor maps the views and marks
 * everything dirty. setData and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and copies the values
 * into the views. Bit 0x1 means the data object changed, and bit 0x2 means a full refresh.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.taobao.kepler.zuanzhan.DataTypeIds;
import com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupByIdResponseData;

public class ActivityZzAdgroupEditBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to binding slots 3 to 9, so mapBindings can find views that have ids
     * but no bound expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taobao.kepler.R.id.toolbar, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.adgroup_layout, 4);
        sViewsWithIds.put(com.taobao.kepler.R.id.right_arrow, 5);
        sViewsWithIds.put(com.taobao.kepler.R.id.budget_layout, 6);
        sViewsWithIds.put(com.taobao.kepler.R.id.intelligentBidSwitch, 7);
        sViewsWithIds.put(com.taobao.kepler.R.id.adboard_switch_frame, 8);
        sViewsWithIds.put(com.taobao.kepler.R.id.adboardFilterSwitch, 9);
    }
    // views
    public final com.kyleduo.switchbutton.SwitchButton adboardFilterSwitch;
    public final android.widget.LinearLayout adboardSwitchFrame;
    public final android.widget.FrameLayout adgroupLayout;
    public final android.widget.TextView adgroupName;
    public final android.widget.FrameLayout budgetLayout;
    public final com.kyleduo.switchbutton.SwitchButton intelligentBidSwitch;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView plan;
    public final android.widget.ImageView rightArrow;
    public final com.taobao.kepler.widget.nav.KNavBar toolbar;
    // variables
    @Nullable
    private ZzGetAdgroupByIdResponseData mData;

    public ActivityZzAdgroupEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills 10 slots: slot 0 is the root LinearLayout, slots 1 and 2 are the
        // TextViews with expressions, and slots 3 to 9 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.adboardFilterSwitch = (com.kyleduo.switchbutton.SwitchButton) bindings[9];
        this.adboardSwitchFrame = (android.widget.LinearLayout) bindings[8];
        this.adgroupLayout = (android.widget.FrameLayout) bindings[4];
        this.adgroupName = (android.widget.TextView) bindings[1];
        this.adgroupName.setTag(null);
        this.budgetLayout = (android.widget.FrameLayout) bindings[6];
        this.intelligentBidSwitch = (com.kyleduo.switchbutton.SwitchButton) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.plan = (android.widget.TextView) bindings[2];
        this.plan.setTag(null);
        this.rightArrow = (android.widget.ImageView) bindings[5];
        this.toolbar = (com.taobao.kepler.widget.nav.KNavBar) bindings[3];
        // Stores this binding on the root view, so later lookups through DataBindingUtil return
        // this instance.
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones by now, and invalidateAll
        // replaces that with 0x2. The first executeBindings therefore fills both TextViews even
        // before setData is called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops a pending 0x1, but the 0x3 mask in
                // executeBindings still covers both bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only DataTypeIds.data (5) is accepted. Any other id returns false and changes
            // nothing, while a value of the wrong type for id 5 throws ClassCastException from the
            // cast.
            if (DataTypeIds.data == variableId) {
                setData((ZzGetAdgroupByIdResponseData) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setData(@Nullable ZzGetAdgroupByIdResponseData Data) {
        // Null is allowed here, and the next pass then sets both texts to null.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataTypeIds.data);
        super.requestRebind();
    }
    @Nullable
    public ZzGetAdgroupByIdResponseData getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super constructor got 0), so no field change is
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside the lock means a setData that arrives while
            // the views are being updated sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataAdgroupName = null;
        java.lang.String dataCampaignName = null;
        com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupByIdResponseData data = mData;

        // Either bit, 0x1 from setData or 0x2 from invalidateAll, triggers the reads; when data is
        // null both strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.adgroupName
                    dataAdgroupName = data.adgroupName;
                    // read data.campaignName
                    dataCampaignName = data.campaignName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adgroupName, dataAdgroupName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plan, dataCampaignName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ActivityZzAdgroupEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityZzAdgroupEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent and attachToRoot, using the
        // supplied component.
        return (ActivityZzAdgroupEditBinding)androidx.databinding.DataBindingUtil.<ActivityZzAdgroupEditBinding>inflate(inflater, com.taobao.kepler.R.layout.activity_zz_adgroup_edit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityZzAdgroupEditBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityZzAdgroupEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, and bind then checks the root tag.
        return bind(inflater.inflate(com.taobao.kepler.R.layout.activity_zz_adgroup_edit, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityZzAdgroupEditBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityZzAdgroupEditBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view, including one with
        // no tag, throws RuntimeException.
        if (!"layout/activity_zz_adgroup_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityZzAdgroupEditBinding(bindingComponent, view);
    }
}
