/*
 * Concrete binding for the account overview layout, mapping the root container and five id-tagged
 * views into a six-slot array and passing them to the parent in its parameter order. Construction
 * clears the container's tag, stores this binding on the root and calls invalidateAll, which sets
 * the single dirty bit and schedules a rebind. Because the layout binds no variables, setVariable
 * stores nothing, onFieldChange never reports a change and executeBindings only clears the bit.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public class LayoutAccountOverviewAuthorityBindingImpl extends LayoutAccountOverviewAuthorityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order of these puts, from the title at 1 to the coupon at 5, and the
        // root container takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_account_title, 1);
        sViewsWithIds.put(R.id.tv_account_balance, 2);
        sViewsWithIds.put(R.id.ll_account_money, 3);
        sViewsWithIds.put(R.id.tv_account_total_balance, 4);
        sViewsWithIds.put(R.id.tv_account_coupon, 5);
    }

    public long mDirtyFlags = -1L;

    public LayoutAccountOverviewAuthorityBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Six slots: the container plus the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public LayoutAccountOverviewAuthorityBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root0, final java.lang.Object[] bindings) {
        // Reorders the slots for the parent. For example, slot 3, ll_account_money, becomes the
        // first argument and slot 0, the root, becomes the second.
        super(bindingComponent, root0, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the layout's tag on the container, which is the root view, so that setRootTag can
        // store this binding there.
        this.llContainer.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is already set when the rebind is requested, so the pending pass has work to
        // find.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view depends on a variable, so clearing the flag completes the bind and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
