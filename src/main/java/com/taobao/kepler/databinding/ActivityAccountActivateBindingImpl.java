/*
 * Concrete binding for activity_account_activate. It maps the LinearLayout root and six child
 * views into a seven-slot array, passes the children to the parent and keeps a dirty flag that
 * executeBindings only clears, because the layout binds no variables.
 */
package com.taobao.kepler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public class ActivityAccountActivateBindingImpl extends ActivityAccountActivateBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 hold the children and slot 0 holds the root, which is why mapBindings below
        // is given 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.h5_wv_container, 1);
        sViewsWithIds.put(R.id.progressbar, 2);
        sViewsWithIds.put(R.id.iv_select, 3);
        sViewsWithIds.put(R.id.tv_statement, 4);
        sViewsWithIds.put(R.id.tv_user_agreement, 5);
        sViewsWithIds.put(R.id.tv_cancellation, 6);
    }
    @NonNull
    public final android.widget.LinearLayout rootLinearLayout;
    public long mDirtyFlags = -1L;
    public ActivityAccountActivateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityAccountActivateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow parameter order, not slot order: ivSelect reads slot 3 while
        // progressbar, after it, reads slot 2, and tvCancellation reads 6 before tvStatement reads
        // 4.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked so that setting the flag here and clearing it in executeBindings cannot
        // interleave; requestRebind then schedules that pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
