/*
 * Wraps the edit screen layout, whose root LinearLayout holds a KNavBar toolbar, an EditText and a
 * delete ImageView, all exposed as public final fields. The static table assigns each id a slot in
 * the array mapBindings returns, and the constructor reads the views back from those slots. With
 * no variables bound, invalidateAll and executeBindings only set and clear one dirty bit, so a
 * rebind changes no view.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ZzEditBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbers 1 to 3 are the array slots; 0 is left for the root, and the constructor's
        // indexes must agree with these.
        sViewsWithIds.put(com.taobao.kepler.R.id.toolbar, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.edit_text, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.search_delete, 3);
    }
    // views
    public final android.widget.EditText editText;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.ImageView searchDelete;
    public final com.taobao.kepler.widget.nav.KNavBar toolbar;

    public ZzEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 covers the root in slot 0 and the three mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.editText = (android.widget.EditText) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag after mapping; bind on this root would now reject it.
        this.mboundView0.setTag(null);
        this.searchDelete = (android.widget.ImageView) bindings[3];
        this.toolbar = (com.taobao.kepler.widget.nav.KNavBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, replacing the all-ones initial value with the
                // layout's only bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so every id gets false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to evaluate, so a rebind is just clearing the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ZzEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and binds it in one call, attaching to root only
        // when attachToRoot is true.
        return (ZzEditBinding)androidx.databinding.DataBindingUtil.<ZzEditBinding>inflate(inflater, com.taobao.kepler.R.layout.activity_zz_edit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZzEditBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.taobao.kepler.R.layout.activity_zz_edit, null, false), bindingComponent);
    }
    @NonNull
    public static ZzEditBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzEditBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or a root already bound, has a different or null tag and
        // causes the RuntimeException.
        if (!"layout/activity_zz_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZzEditBinding(bindingComponent, view);
    }
}
