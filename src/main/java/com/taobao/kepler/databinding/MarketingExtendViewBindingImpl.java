/*
 * Binds marketing_extend_view, which holds two RecyclerViews plus an included
 * marketing_onebp_applets layout whose binding this one owns and drives. The first constructor
 * maps the tree into four slots and hands them to the second. The second passes the typed views to
 * the superclass, adopts the included binding, tags the root and schedules a pass. Invalidation,
 * pending checks, the lifecycle owner and each pass are forwarded to layoutCardOnebp, so the two
 * bindings stay in step.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

import app.listener.ViewClickListener;

/**
 * Binding of the marketing_extend_view layout. Its one variable, onClick, is only stored, so a
 * binding pass clears the dirty flag and runs the included binding.
 */
public class MarketingExtendViewBindingImpl extends MarketingExtendViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root, the included binding and the two RecyclerViews. The include sits
        // inside slot 0, and its binding is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"marketing_onebp_applets"},
            new int[] {1},
            new int[] {R.layout.marketing_onebp_applets});
        sViewsWithIds = new SparseIntArray();
        // These take slots 2 and 3, after the include's slot 1.
        sViewsWithIds.put(R.id.rv_applets, 2);
        sViewsWithIds.put(R.id.rv_tool_menu, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MarketingExtendViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public MarketingExtendViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, yet onFieldChange still ignores
        // every change.
        super(bindingComponent, root, 1
                , (com.taobao.kepler.databinding.MarketingOnebpAppletsBinding) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]);
        // Makes this binding the parent of the included one, so rebind requests from the included
        // binding go through this one.
        setContainedBinding(this.layoutCardOnebp);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Also invalidates the included binding, so both are rebuilt on the next pass.
        layoutCardOnebp.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here even when this binding's own
        // flag is clear.
        if (layoutCardOnebp.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted. Any other id returns false, which tells the caller the value was
        // not taken here.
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
        // Only stores the listener, as marketing_example_view does.
        this.mOnClick = OnClick;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so that the included binding follows the same lifecycle.
        layoutCardOnebp.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The stored onClick is applied to no view here, so after the flag is cleared the pass
            // only runs the included binding's pending work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutCardOnebp);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
