/*
 * Connects the recharge result layout to one click listener shared by its continue-recharge and
 * go-home views. The constructor maps an eight-slot array, passes the views up and invalidates
 * all, so the first executeBindings sets the listener. setOnClick and invalidateAll only mark
 * mDirtyFlags and request a rebind. executeBindings reads and clears the flags under a lock before
 * touching views.
 */
package com.taobao.kepler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listener.ViewClickListener;

public class ActivityRechargeResultBindingImpl extends ActivityRechargeResultBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; the five ids fill slots 3 to 7, after the root in slot 0
        // and the two tagged views in slots 1 and 2.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taobao.kepler.R.id.ctb_title, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.iv_img, 4);
        sViewsWithIds.put(com.taobao.kepler.R.id.tv_msg, 5);
        sViewsWithIds.put(com.taobao.kepler.R.id.tv_succ_money, 6);
        sViewsWithIds.put(com.taobao.kepler.R.id.tv_remind, 7);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityRechargeResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityRechargeResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed and onFieldChange has nothing to handle.
        // Arguments follow the constructor's parameter order, not slot order: tv_remind is in slot
        // 7 and goes to tvRemind ahead of slot 6.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.taobao.kepler2.common.view.toolbar.CommonToolbar) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.btnContinueRecharge.setTag(null);
        this.btnGoHome.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting a pending 0x1 loses nothing, because the 0x3 mask in executeBindings
                // fires on 0x2 alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3, the click listener, is accepted; other ids return false.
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
            // Bit 0x1 marks the listener as changed; notifyPropertyChanged(3) then tells observers
            // of this binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps a concurrent setOnClick from being
            // cleared before it is applied.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener OnClick = mOnClick;
        // Runs when either bit is set, since 0x1 & 0x3 and 0x2 & 0x3 are both non-zero; a null
        // listener is passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnContinueRecharge.setOnClickListener(OnClick);
            this.btnGoHome.setOnClickListener(OnClick);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/

}
