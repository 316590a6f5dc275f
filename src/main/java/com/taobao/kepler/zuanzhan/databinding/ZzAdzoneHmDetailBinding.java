/*
 * Binds the zz_adzone_hm_detail layout, whose LinearLayout root holds a breadcrumb toolbar, a
 * content container and a multi-business list view, and exposes those three children as public
 * final fields that callers drive directly. Every static inflate and bind overload ends in the
 * constructor, which looks the views up once through mapBindings using the id-to-slot table. The
 * layout declares no variables, so no data flows through this class: setVariable refuses every id
 * and executeBindings only clears the dirty flag, which matters only to hasPendingBindings.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ZzAdzoneHmDetailBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 belongs to
        // the root, so these three ids take slots 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taobao.kepler.R.id.toolbar, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.kpContainer, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.biz_list, 3);
    }
    // views
    public final com.taobao.kepler.zuanzhan.ui.view.toolbar.ZzBreadCrumbToolbar toolbar;
    public final com.taobao.kepler.ui.view.KPContentContainer kpContainer;
    public final com.taobao.kepler.zuanzhan.ui.view.ZzMgrMultipleBizListView bizList;
    private final android.widget.LinearLayout mboundView0;

    public ZzAdzoneHmDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 4 must cover the root plus every slot in sViewsWithIds; each cast below relies
        // on its slot holding the view type declared for that field.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.toolbar = (com.taobao.kepler.zuanzhan.ui.view.toolbar.ZzBreadCrumbToolbar) bindings[1];
        this.kpContainer = (com.taobao.kepler.ui.view.KPContentContainer) bindings[2];
        this.bizList = (com.taobao.kepler.zuanzhan.ui.view.ZzMgrMultipleBizListView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that bind checks, so calling bind again on this same root throws
        // because its tag is now null.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The all-ones value from the field initializer is already in place here and is replaced
        // by 0x1; hasPendingBindings then reports true until the first executeBindings pass runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // With no variables, 0x1 is the only bit this binding ever uses; any nonzero value
                // counts as pending.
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            // Always false, because the layout has no variables that could accept the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views or data are read in a pass, so resetting the flag to zero is all the work
            // there is.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ZzAdzoneHmDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzAdzoneHmDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ZzAdzoneHmDetailBinding)androidx.databinding.DataBindingUtil.<ZzAdzoneHmDetailBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_adzone_hm_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZzAdzoneHmDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzAdzoneHmDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root's layout params are not
        // resolved against a container and the caller must add the view itself.
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_adzone_hm_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ZzAdzoneHmDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzAdzoneHmDetailBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Only the layout's own root carries this tag, so passing a child view, a view from
        // another layout or an already bound root throws.
        if (!"layout/zz_adzone_hm_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZzAdzoneHmDetailBinding(bindingComponent, view);
    }
}
