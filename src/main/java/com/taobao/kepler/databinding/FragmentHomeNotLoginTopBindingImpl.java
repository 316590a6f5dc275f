/*
 * Wires the not-logged-in top layout to its onClick listener; its single binding step attaches
 * that listener to btnLogin. mDirtyFlags holds the pending work: setOnClick ORs in 0x1 and
 * invalidateAll writes 0x2, and each then asks for a rebind. executeBindings snapshots the flags
 * and zeroes them under the lock, then updates the button if either bit was set. The constructor's
 * invalidateAll overwrites the starting -1 with 0x2, so the button receives the listener, possibly
 * null, on the first pass.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

import app.listener.ViewClickListener;

public class FragmentHomeNotLoginTopBindingImpl extends FragmentHomeNotLoginTopBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 5 come from ids. Slot 0 (the root llNotLoginTop) and slot 1 (btnLogin) are
        // not in this table; they are the two views whose tags the constructor clears.
        sViewsWithIds.put(R.id.ll_type_right, 2);
        sViewsWithIds.put(R.id.tv_not_login_user, 3);
        sViewsWithIds.put(R.id.tv_type_right, 4);
        sViewsWithIds.put(R.id.tv_type_bottom, 5);
    }
    // 0x1L: onClick changed, 0x2L: full rebind requested
    public  long mDirtyFlags = -1L;

    public FragmentHomeNotLoginTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for six slots: four listed by id, plus the root and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentHomeNotLoginTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.btnLogin.setTag(null);
        this.llNotLoginTop.setTag(null);
        setRootTag(root);
        // Starting dirty ensures the first pass assigns the listener to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, whether 0x1, 0x2 or the initial -1, reports that a pass is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 3 (onClick); other ids are reported as unhandled by returning
        // false.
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
            // Sets the listener-changed bit, so the next pass touches the button even when no full
            // rebind was requested.
            mDirtyFlags |= 0x1L;
        }
        // Announces property id 3, matching the id setVariable handles, before scheduling the
        // rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags to zero under the lock means a listener set while the pass runs
            // raises new flags and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener onClick = mOnClick;

        // For example, flags 0x1 give 0x1 & 0x3 = 1 and flags 0x2 give 2, so either reapplies the
        // listener. When both bits are clear the button is not touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnLogin.setOnClickListener(onClick);
        }
    }
}
