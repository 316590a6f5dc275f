/*
 * Implements the message binding for a layout that has no variables. mapBindings fills a ten-slot
 * array: slot 0 is the LinearLayout root and slots 1 to 9 come from the id table. The second
 * constructor hands slots 1 to 9 to the parent's fields and keeps the root in its own field. The
 * dirty-flag methods only record whether a rebind is pending, and executeBindings just clears
 * them.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taobao.kepler.R;
import com.taobao.kepler2.common.view.toolbar.CommonToolbar;

public class ActivityMessageBindingImpl extends ActivityMessageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is the array slot the constructor reads for that view. rl_root maps to 6, so
        // rlRoot is an inner view, not the root, which has no entry and takes slot 0.
        sViewsWithIds.put(R.ViewIds.ctb_title, 1);
        sViewsWithIds.put(R.ViewIds.msg_radiogroup, 2);
        sViewsWithIds.put(R.ViewIds.all_msg_btn, 3);
        sViewsWithIds.put(R.ViewIds.unread_msg_btn, 4);
        sViewsWithIds.put(R.ViewIds.all_read_btn, 5);
        sViewsWithIds.put(R.ViewIds.rl_root, 6);
        sViewsWithIds.put(R.ViewIds.refreshLayout, 7);
        sViewsWithIds.put(R.ViewIds.refresh_header, 8);
        sViewsWithIds.put(R.ViewIds.rv, 9);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root in slot 0 plus nine id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ActivityMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the id table. For example, all_msg_btn is at 3, so bindings[3] becomes
        // allMsgBtn. rl_root is at 6, so bindings[6] becomes rlRoot. A mismatch would throw
        // ClassCastException or bind the wrong view.
        super(bindingComponent, root, 0,
                (RadioButton) bindings[3], (TextView) bindings[5], (CommonToolbar) bindings[1],
                (RadioGroup) bindings[2], (ClassicsHeader) bindings[8], (SmartRefreshLayout) bindings[7],
                (RelativeLayout) bindings[6], (RecyclerView) bindings[9], (RadioButton) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag on the root so setRootTag can store this binding there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // No variable is kept; true comes back for every id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
