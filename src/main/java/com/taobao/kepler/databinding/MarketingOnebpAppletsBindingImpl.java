/*
 * Builds the marketing_onebp_applets binding by walking the inflated tree once into six slots and
 * casting each slot to the view type the superclass expects. After that, only mDirtyFlags changes.
 * The constructor's invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads
 * it.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

/**
 * Binding of the marketing_onebp_applets layout. It declares no variables, so a binding pass only clears the dirty
 * flag.
 */
public class MarketingOnebpAppletsBindingImpl extends MarketingOnebpAppletsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 5. Slot 0 is the root card, which mapBindings finds by its
        // layout tag, not by id.
        sViewsWithIds.put(R.id.iv_applets, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_applets_desc, 3);
        sViewsWithIds.put(R.id.tv_applets_title, 4);
        sViewsWithIds.put(R.id.rl_back, 5);
    }

    public MarketingOnebpAppletsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public MarketingOnebpAppletsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in the layout is observed.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.RelativeLayout) bindings[5]);
        // Removes the lookup tag that data binding put on the root card before setRootTag stores
        // this binding there.
        this.cardOnebp.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because any nonzero value means a pass is due.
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
            // Reports any id as set; with no variables, there is nothing to store or rebind.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
