/*
 * Concrete binding for the banner item layout, built by mapping five views from the root into an
 * array indexed through the sViewsWithIds table. Four of those views go to the parent constructor,
 * and the root RelativeLayout at slot 0 is kept in mboundView0. The layout has no variables, so
 * the bind cycle only sets and clears one dirty bit. The constructor ends with invalidateAll,
 * which schedules a rebind, and executeBindings then resets the bit without changing any view.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public class GrowthTaskBannerItemBindingImpl extends GrowthTaskBannerItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, starting at 1 because slot 0
        // belongs to the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.normal_banner_image, 1);
        sViewsWithIds.put(R.id.btn_go, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_message, 4);
    }

    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public long mDirtyFlags = -1L;

    public GrowthTaskBannerItemBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Five slots: the root plus the four ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public GrowthTaskBannerItemBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root0, final java.lang.Object[] bindings) {
        // Slots are passed in parameter order, not index order. For example, the button at slot 2
        // goes first and the title at slot 3 goes last.
        super(bindingComponent, root0, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout's tag on the root so that setRootTag can attach this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag inside the lock, before requestRebind, means the scheduled pass
                // finds work pending.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing depends on a variable, so this only clears the flag and hasPendingBindings
            // becomes false.
            mDirtyFlags = 0;
        }
    }
}
