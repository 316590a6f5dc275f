/*
 * Binds the zz_creative_detail layout, whose LinearLayout root holds a breadcrumb toolbar, a
 * content container, a creative image, a delete text button and two FrameLayouts, and exposes each
 * child as a public final field. Every inflate and bind overload ends in the constructor, which
 * resolves the six views once through mapBindings. No variables are declared, so no data flows
 * through this class: setVariable refuses every id and executeBindings only clears the dirty flag,
 * leaving images, text and click handling to callers.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ZzCreativeDetailBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six ids take slots 1 to 6 behind the root in slot 0; adding a view to this table also
        // means raising the count passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taobao.kepler.R.id.toolbar, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.kpContainer, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.creative_image, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.creative_del_btn, 4);
        sViewsWithIds.put(com.taobao.kepler.R.id.report_chart_container, 5);
        sViewsWithIds.put(com.taobao.kepler.R.id.container, 6);
    }
    // views
    public final com.taobao.kepler.zuanzhan.ui.view.toolbar.ZzBreadCrumbToolbar toolbar;
    public final com.taobao.kepler.ui.view.KPContentContainer kpContainer;
    public final android.widget.ImageView creativeImage;
    public final android.widget.TextView creativeDelBtn;
    public final android.widget.FrameLayout reportChartContainer;
    public final android.widget.FrameLayout container;
    private final android.widget.LinearLayout mboundView0;

    public ZzCreativeDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 7 covers the root plus the six mapped ids, and each cast below relies on its
        // slot holding the declared view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.toolbar = (com.taobao.kepler.zuanzhan.ui.view.toolbar.ZzBreadCrumbToolbar) bindings[1];
        this.kpContainer = (com.taobao.kepler.ui.view.KPContentContainer) bindings[2];
        this.creativeImage = (android.widget.ImageView) bindings[3];
        this.creativeDelBtn = (android.widget.TextView) bindings[4];
        this.reportChartContainer = (android.widget.FrameLayout) bindings[5];
        this.container = (android.widget.FrameLayout) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's marker tag makes bind reject this root if it is passed in a second
        // time.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value set by the field initializer with 0x1 and schedules a pass;
        // hasPendingBindings reports true until that pass clears it.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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
        // With no variables in the layout, every id is refused and false is returned.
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
            // No view is written here, so the creative image and delete button keep whatever
            // content callers give them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ZzCreativeDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzCreativeDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ZzCreativeDetailBinding)androidx.databinding.DataBindingUtil.<ZzCreativeDetailBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_creative_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZzCreativeDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzCreativeDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, so the caller must add the root to a
        // container.
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_creative_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ZzCreativeDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzCreativeDetailBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Only the unbound root of this layout passes the tag check; a child, a foreign view or a
        // root bound before throws.
        if (!"layout/zz_creative_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZzCreativeDetailBinding(bindingComponent, view);
    }
}
