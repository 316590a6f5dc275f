/*
 * Wires the account manager layout to its typed fields and links two included layouts, a header
 * and an account bar, as child bindings. Each child is registered as a local observable field, so
 * a change a child reports sets a bit in this binding's dirty flags. Invalidation, pending checks,
 * the lifecycle owner and binding execution are all forwarded to both children. This binding binds
 * no values of its own, so a pass only clears its flags and runs the children.
 */
package com.taobao.kepler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAccountManagerBindingImpl extends ActivityAccountManagerBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // Slot 1 is the inner LinearLayout that hosts the header include. The header's binding is
        // placed at slot 3 of the bindings array.
        sIncludes.setIncludes(1, 
            new String[] {"view_account_manage_header"},
            new int[] {3},
            new int[] {com.taobao.kepler.R.layout.view_account_manage_header});
        // Slot 2 is the account bar FrameLayout, which hosts the bar include placed at slot 4.
        sIncludes.setIncludes(2, 
            new String[] {"view_account_manage_bar"},
            new int[] {4},
            new int[] {com.taobao.kepler.R.layout.view_account_manage_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids only take slots 5 to 9. Together with the root at 0, the two hosts at 1
        // and 2 and the includes at 3 and 4, the array holds 10 entries.
        sViewsWithIds.put(com.taobao.kepler.R.id.fl_account_bar_outside, 5);
        sViewsWithIds.put(com.taobao.kepler.R.id.scroll, 6);
        sViewsWithIds.put(com.taobao.kepler.R.id.recycler, 7);
        sViewsWithIds.put(com.taobao.kepler.R.id.fl_account_add, 8);
        sViewsWithIds.put(com.taobao.kepler.R.id.tv_account_add, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public ActivityAccountManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityAccountManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 local fields. The slot order follows the base constructor; for example,
        // bindings[8] is fl_account_add and bindings[0] is llRoot.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (com.taobao.kepler.databinding.ViewAccountManageBarBinding) bindings[4]
            , (com.taobao.kepler.databinding.ViewAccountManageHeaderBinding) bindings[3]
            );
        this.flAccountBar.setTag(null);
        this.llRoot.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Marks this binding as the container of each included binding.
        setContainedBinding(this.viewIncludeAccountBar);
        setContainedBinding(this.viewIncludeHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; the two lower bits belong to the children. The
                // children are then invalidated too, so a full refresh reaches all three bindings.
                mDirtyFlags = 0x4L;
        }
        viewIncludeHeader.invalidateAll();
        viewIncludeAccountBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are asked only when this binding's own flags are clear. Any one dirty child
        // makes the whole tree pending.
        if (viewIncludeHeader.hasPendingBindings()) {
            return true;
        }
        if (viewIncludeAccountBar.hasPendingBindings()) {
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
        // Forwarded so the included layouts observe with the same owner as this binding.
        viewIncludeHeader.setLifecycleOwner(lifecycleOwner);
        viewIncludeAccountBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the account bar and 1 is the header, which match bits 0x1 and 0x2 in
        // the flag mapping below.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountBar((com.taobao.kepler.databinding.ViewAccountManageBarBinding) object, fieldId);
            case 1 :
                return onChangeHeader((com.taobao.kepler.databinding.ViewAccountManageHeaderBinding) object, fieldId);
        }
        return false;
    }
    // fieldId 0 stands for a change of any property
    public final boolean onChangeAccountBar(com.taobao.kepler.databinding.ViewAccountManageBarBinding AccountBar, int fieldId) {
        // Only fieldId 0 marks the bar dirty. Any other property id returns false and leaves the
        // flags as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHeader(com.taobao.kepler.databinding.ViewAccountManageHeaderBinding Header, int fieldId) {
        // For example, with clean flags, a header report with fieldId 0 turns the flags into 0x2
        // and returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run, so a change reported during their
            // pass is kept for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewIncludeHeader);
        executeBindingsOn(viewIncludeAccountBar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountBar
        flag 1 (0x2L): header
        flag 2 (0x4L): null
    flag mapping end*/
}
