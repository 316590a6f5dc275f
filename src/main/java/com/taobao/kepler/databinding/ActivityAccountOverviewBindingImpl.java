/*
 * Wires the account overview layout to its typed fields and links one included layout, the
 * authority section, as a child binding. The child is watched as local field 0, so its change
 * reports set bit 0x1 here. Invalidation, pending checks, the lifecycle owner and execution are
 * forwarded to it. This binding binds nothing of its own, so a pass clears its flags and runs the
 * child.
 */
package com.taobao.kepler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAccountOverviewBindingImpl extends ActivityAccountOverviewBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // Slot 1 is the LinearLayout llRoot, which hosts the authority include; that include's
        // binding goes to slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_account_overview_authority"},
            new int[] {2},
            new int[] {com.taobao.kepler.R.layout.layout_account_overview_authority});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids only fill slots 3 to 9. With the RelativeLayout root at 0, the array
        // holds 10 entries in all.
        sViewsWithIds.put(com.taobao.kepler.R.id.ctb_title, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.view_tabs, 4);
        sViewsWithIds.put(com.taobao.kepler.R.id.tv_tips, 5);
        sViewsWithIds.put(com.taobao.kepler.R.id.scroll, 6);
        sViewsWithIds.put(com.taobao.kepler.R.id.vp, 7);
        sViewsWithIds.put(com.taobao.kepler.R.id.view_fill, 8);
        sViewsWithIds.put(com.taobao.kepler.R.id.fl_bottom_container, 9);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityAccountOverviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityAccountOverviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the include. For example, bindings[1] becomes llRoot and
        // bindings[2] becomes the authority binding.
        super(bindingComponent, root, 1
            , (com.taobao.kepler2.common.view.toolbar.LightToolbar) bindings[3]
            , (android.widget.FrameLayout) bindings[9]
            , (com.taobao.kepler.databinding.LayoutAccountOverviewAuthorityBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            , (com.taobao.kepler2.common.view.SlidingTabStrip) bindings[4]
            , (com.taobao.kepler2.common.view.WrapperViewPager) bindings[7]
            );
        // Marks this binding as the container of the included one.
        setContainedBinding(this.layoutAccountAuthority);
        this.llRoot.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. The child is invalidated as well, so both
                // bindings refresh.
                mDirtyFlags = 0x2L;
        }
        layoutAccountAuthority.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked only after this binding's own flags are clear; a dirty child alone
        // makes this binding pending.
        if (layoutAccountAuthority.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included layout on the same lifecycle owner as this binding.
        layoutAccountAuthority.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, so any other id falls through and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeAuthority((com.taobao.kepler.databinding.LayoutAccountOverviewAuthorityBinding) object, fieldId);
        }
        return false;
    }
    // fieldId 0 stands for a change of any property
    public final boolean onChangeAuthority(com.taobao.kepler.databinding.LayoutAccountOverviewAuthorityBinding Authority, int fieldId) {
        // Only fieldId 0 counts; other ids return false and leave the flags untouched. For
        // example, from clean flags a report with fieldId 0 leaves 0x1 and returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before the child runs, so changes reported during the child's pass remain
            // for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutAccountAuthority);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Authority
        flag 1 (0x2L): null
    flag mapping end*/
}
