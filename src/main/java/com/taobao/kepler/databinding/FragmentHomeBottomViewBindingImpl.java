/*
 * Binds a bottom-view layout, whose root is a LinearLayout, to a binding object that exposes an
 * ImageView and three LinearLayouts. The constructor maps four view slots, clears the root's tag,
 * registers itself on the root and marks everything dirty. No view reads the onClick variable, so
 * executeBindings only clears the dirty flags and setOnClick just stores the listener without
 * requesting a rebind.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

import app.listener.ViewClickListener;

public class FragmentHomeBottomViewBindingImpl extends FragmentHomeBottomViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 3 of the array built by mapBindings come from these ids. Slot 0 is the root
        // view, which is why the constructor asks for 4 slots.
        sViewsWithIds.put(R.id.ll_default_root, 1);
        sViewsWithIds.put(R.id.ll_url_root, 2);
        sViewsWithIds.put(R.id.iv_from_url, 3);
    }
    // 0x2L: full rebind requested
    public  long mDirtyFlags = -1L;

    public FragmentHomeBottomViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the views indexed by slot. The other
        // constructor then casts each slot to its widget type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBottomViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[2]
            );
        // The root's tag is cleared after mapping, and setRootTag then stores this binding on the
        // root, so a later lookup on that view returns this object.
        this.llRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first binding pass runs once the binding is in use.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a pass is still due, including the initial -1. The read is
            // locked, as the writes are.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 (onClick) is accepted. Any other id returns false, so the caller
        // knows it was not handled.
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
        this.mOnClick = OnClick;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local observable fields, so no field change can ever
        // trigger a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view depends on a variable, so the pass only resets the flags. hasPendingBindings
            // then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
