/*
 * Binds the no-permission screen's views to one click listener and to an included bottom-view
 * binding. The constructor maps the inflated tree into an 11-slot array, hands the views to the
 * parent class, then calls invalidateAll so the first executeBindings pass wires everything.
 * Setters and change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the same lock, then sets the listener on the four buttons and
 * runs the included binding.
 */
package com.taobao.kepler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.listener.ViewClickListener;

public class ActivityNoPermissionBindingImpl extends ActivityNoPermissionBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots for the layout: slot 0, the root, includes fragment_home_bottom_view, whose
        // binding is stored in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_home_bottom_view"},
            new int[] {5},
            new int[] {com.taobao.kepler.R.layout.fragment_home_bottom_view});
        // Views with an id but no binding expression are found by id and put in slots 6 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taobao.kepler.R.id.tb_top, 6);
        sViewsWithIds.put(com.taobao.kepler.R.id.tv_message, 7);
        sViewsWithIds.put(com.taobao.kepler.R.id.tv_blue_message, 8);
        sViewsWithIds.put(com.taobao.kepler.R.id.ll_no_premission, 9);
        sViewsWithIds.put(com.taobao.kepler.R.id.ll_logout_user, 10);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityNoPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityNoPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the included bottom binding, which onFieldChange watches
        // as local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[1]
            , (com.taobao.kepler.databinding.FragmentHomeBottomViewBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (com.taobao.kepler2.common.view.toolbar.CommonToolbar) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that mapBindings used to find each bound view.
        this.btnGoActivate.setTag(null);
        this.btnGoHome.setTag(null);
        this.btnLogoutUserSwitch.setTag(null);
        this.btnSwitch.setTag(null);
        // Makes the included binding a child of this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.icBottom);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by 0x4 here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone marks everything dirty and passes the 0x6
                // test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        icBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts even when this binding's own flags are zero.
        if (icBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the onClick variable; any other id returns false, so the caller knows
        // nothing was set.
        if (3 == variableId) {
            setOnClick((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable ViewClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x2 makes the next pass set the listener on the buttons again, even when nothing
            // else changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.icBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBottomView((com.taobao.kepler.databinding.FragmentHomeBottomViewBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeBottomView(com.taobao.kepler.databinding.FragmentHomeBottomViewBinding BottomView, int fieldId) {
        // fieldId 0 means the whole included binding changed; setting 0x1 and returning true asks
        // for a rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags in one locked step, so a setter running meanwhile leaves
            // fresh bits for the next pass instead of having them cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener OnClick = mOnClick;
        // Only the onClick bit (0x2) or the full-invalidate bit (0x4) sets the listeners again;
        // for example, dirtyFlags 0x1 from a bottom-view change gives 0x1 & 0x6 = 0 and skips this
        // block.
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnGoActivate.setOnClickListener(OnClick);
            this.btnGoHome.setOnClickListener(OnClick);
            this.btnLogoutUserSwitch.setOnClickListener(OnClick);
            this.btnSwitch.setOnClickListener(OnClick);
        }
        // The included binding is executed on every pass, whatever the flags.
        executeBindingsOn(icBottom);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomView
        flag 1 (0x2L): onClick
        flag 2 (0x4L): null
    flag mapping end*/
}
