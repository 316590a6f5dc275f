/*
 * Concrete binding for activity_message_setting. It maps the inflated view tree into an 11-slot
 * array and passes the slots to the parent constructor as typed fields. It then keeps the onClick
 * listener in sync with the two time rows. Changes are tracked as bits in mDirtyFlags: setOnClick
 * sets bit 0 and invalidateAll sets bit 1. Both paths request a rebind, and executeBindings takes
 * and clears the flags under a lock, then applies the listener when either bit is set.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;
import com.taobao.kepler2.common.view.toolbar.CommonToolbar;

import app.listener.ViewClickListener;

public class ActivityMessageSettingBindingImpl extends ActivityMessageSettingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 3–10 of the bindings array. Slots 0–2 (the root LinearLayout and
        // the two RelativeLayout rows) have no entry here, so mapBindings fills them from the
        // views' tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ctb_title, 3);
        sViewsWithIds.put(R.id.sw, 4);
        sViewsWithIds.put(R.id.ll_time_setting, 5);
        sViewsWithIds.put(R.id.ll_start_time_right, 6);
        sViewsWithIds.put(R.id.tv_start_time, 7);
        sViewsWithIds.put(R.id.tv_click, 8);
        sViewsWithIds.put(R.id.ll_end_time_right, 9);
        sViewsWithIds.put(R.id.tv_end_time, 10);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityMessageSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: indexes 0–10, matching the highest slot used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityMessageSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.taobao.kepler2.common.view.toolbar.CommonToolbar) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Switch) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        // The tags that located slots 0–2 are cleared once the references are held, and setRootTag
        // then tags the root with this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlEndTime.setTag(null);
        this.rlStartTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces any pending bits with just the invalidate-all bit. That
                // is enough because executeBindings reacts to either bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that writers use, so a pending change is
            // reported even if it was set from another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variableId 3 is routed to setOnClick, the same id that setOnClick passes to
        // notifyPropertyChanged; any other id returns false and changes nothing.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Rebinding is only requested here; the listener reaches the views when executeBindings
        // runs.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is never a field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing under one lock means a flag set during the rest of this
        // method is kept for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener onClick = mOnClick;

        // 0x3 covers both bits. For example, after setOnClick(l) the flags are 0x1, 0x1 & 0x3 is
        // 1, and l is set on both rows. After invalidateAll they are 0x2, so the current mOnClick,
        // possibly null, is applied again.
        if ((dirtyFlags & 0x3L) != 0) {
                this.rlEndTime.setOnClickListener(onClick);
                this.rlStartTime.setOnClickListener(onClick);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
