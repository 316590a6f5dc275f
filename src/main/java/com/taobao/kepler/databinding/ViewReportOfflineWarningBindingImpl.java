/*
 * Concrete binding for the offline warning layout. It has no variables, no includes and no
 * observed fields, so it only looks views up once and keeps a single dirty bit. The constructor
 * maps seven slots, sets the six parent fields and the root frame, then marks itself dirty. After
 * that, executeBindings only has to clear the flag.
 */
package com.taobao.kepler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewReportOfflineWarningBindingImpl extends ViewReportOfflineWarningBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so no include table is needed.
        sIncludes = null;
        // Each id gets a fixed slot from 1 to 6 in the seven-entry array; slot 0 holds the root
        // FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taobao.kepler.R.id.iv_warning, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.ll_title_contianer, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.tv_title, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.tv_trend_value, 4);
        sViewsWithIds.put(com.taobao.kepler.R.id.tv_desc, 5);
        sViewsWithIds.put(com.taobao.kepler.R.id.tv_open, 6);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public final android.widget.FrameLayout rootFrame;

    public ViewReportOfflineWarningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ViewReportOfflineWarningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in parameter order: ivWarning 1, llTitleContianer 2, tvDesc 5, tvOpen 6,
        // tvTitle 3, tvTrendValue 4. Changing the id table means changing this list too.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root frame is kept only in this subclass, because the parent declares no field for
        // it.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit 0x1 stands for a full invalidation.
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
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed change can dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so running bindings only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
