/*
 * Concrete binding for marketing_rv_example_item. It finds the root and the thirteen views that
 * have ids in the inflated tree, then hands them to the parent constructor. mDirtyFlags is the
 * state the methods share: the constructor and invalidateAll set it, hasPendingBindings reads it,
 * and executeBindings clears it, each under the object's lock. Nothing else is bound, so a rebind
 * only resets that flag.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public class MarketingRvExampleItemBindingImpl extends MarketingRvExampleItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // Maps view ids to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 0 is kept for the root view, so the ids start at 1. For example, rl_back mapped to
        // 1 makes bindings[1] the view passed as rlBack.
        sViewsWithIds.put(R.ViewIds.rl_back, 1);
        sViewsWithIds.put(R.ViewIds.iv_img, 2);
        sViewsWithIds.put(R.ViewIds.ll_bottom, 3);
        sViewsWithIds.put(R.ViewIds.ll_one, 4);
        sViewsWithIds.put(R.ViewIds.tv_one, 5);
        sViewsWithIds.put(R.ViewIds.tv_one_message, 6);
        sViewsWithIds.put(R.ViewIds.ll_two, 7);
        sViewsWithIds.put(R.ViewIds.tv_two, 8);
        sViewsWithIds.put(R.ViewIds.tv_two_message, 9);
        sViewsWithIds.put(R.ViewIds.ll_three, 10);
        sViewsWithIds.put(R.ViewIds.tv_three, 11);
        sViewsWithIds.put(R.ViewIds.tv_three_message, 12);
        sViewsWithIds.put(R.ViewIds.tv_title, 13);
    }

    /**
     * Starts at -1, meaning every bit is set, and is replaced by 1 when the constructor calls
     * invalidateAll. Any nonzero value means a rebind is pending.
     */
    public long mDirtyFlags = -1L;

    public MarketingRvExampleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root at 0 and the thirteen mapped ids at 1 to 13. mapBindings fills
        // the array by walking root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public MarketingRvExampleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so the indices jump around; for example,
        // bindings[10] for llThree comes before bindings[7] for llTwo. Each cast must match the
        // real view type, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // cardView is bindings[0], the root. This clears the tag the binding layout puts on that
        // view during inflation.
        this.cardView.setTag(null);
        // Stores this binding on the root view so a later lookup on the same view can find it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The write happens under the lock so hasPendingBindings and executeBindings see
                // one consistent value. requestRebind is called after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings has run, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id, stores nothing and returns true on every call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind. After this, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
