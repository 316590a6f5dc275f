/*
 * Binds the form container layout. Its constructor maps the root, the rl_tab_edit and
 * iv_report_tab_edit views, and an included view_sliding_tab binding into a slot array, then marks
 * everything stale and schedules a first rebind. It declares no variables, so its own rebind only
 * clears the dirty flag. Real work is passed on to the included binding, which is invalidated,
 * checked for pending work, given the lifecycle owner and executed along with this one.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.taobao.kepler.R;

public class ViewReportFormContainerBindingImpl extends ViewReportFormContainerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the view_sliding_tab include placed directly under slot 0,
        // and 2 and 3 the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_sliding_tab"},
            new int[] {1},
            new int[] {R.layout.view_sliding_tab});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ViewIds.rl_tab_edit, 2);
        sViewsWithIds.put(R.ViewIds.iv_report_tab_edit, 3);
    }
    /**
     * Slot 1's include; invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
     * all rely on it being present.
     */
    @Nullable
    public final ViewSlidingTabBinding mboundView1;

    public ViewReportFormContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns an array of 4 entries, indexed by the
        // slot numbers declared in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ViewReportFormContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root itself, so rlMultiMode is the layout's root view; 0 local fields
        // means nothing is observed.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[2]
            );
        this.mboundView1 = (ViewSlidingTabBinding) bindings[1];
        // Registers the include as a child of this binding.
        setContainedBinding(this.mboundView1);
        this.rlMultiMode.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single bit 0x1, the only bit this
                // binding uses.
                mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this binding's own flag is
        // 0.
        if (mboundView1.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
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
        // Flags are cleared before the include runs, so a change raised during that run sets a
        // fresh bit rather than being wiped out.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
