package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.taobao.kepler.R;

/**
 * Binding of the live_learn_group layout. It declares no variables, so a binding pass only clears
 * the dirty flag.
 */
public class LiveLearnGroupBindingImpl extends LiveLearnGroupBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_learn_group1, 1);
        sViewsWithIds.put(R.id.live_learn_cover1, 2);
        sViewsWithIds.put(R.id.live_header, 3);
        sViewsWithIds.put(R.id.live_name, 4);
        sViewsWithIds.put(R.id.live_title, 5);
        sViewsWithIds.put(R.id.status_live, 6);
        sViewsWithIds.put(R.id.status_pre, 7);
        sViewsWithIds.put(R.id.live_pep_count, 8);
        sViewsWithIds.put(R.id.live_star_count, 9);
        sViewsWithIds.put(R.id.fav_stub, 10);
    }

    public LiveLearnGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LiveLearnGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , new ViewStubProxy((android.view.ViewStub) bindings[10])
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]);
        this.favStub.setContainingBinding(this);
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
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
        if (favStub.getBinding() != null) {
            executeBindingsOn(favStub.getBinding());
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
