/*
 * Binds the breadcrumbs toolbar layout. It finds the root horizontal scroll view and the
 * LinearLayout container inside it, and exposes the container for callers to fill. The layout
 * declares no binding variables, so setVariable accepts nothing and executeBindings only clears
 * the dirty flag. Instances come from the static inflate and bind methods: they either go through
 * DataBindingUtil or check the root's layout tag before calling the constructor. dirtyFlags is
 * read and written under the instance lock and starts at -1, so a new binding reports pending work
 * until its first pass.
 */
package com.taobao.kepler.common.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public class ToolbarBreadcrumbsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps views found by id, not by binding tag, to their slot in the bindings array; the
     * container takes slot 1.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    public final android.widget.LinearLayout breadcrumbsContainer;
    private final android.widget.HorizontalScrollView scrollView;

    static {
        viewIdMap.put(R.id.breadcrumbs_container, 1);
    }

    // Member variables.
    private long dirtyFlags = -1L;

    public ToolbarBreadcrumbsBinding(DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Collects two views: slot 0 is the tagged root scroll view and slot 1 is the container
        // matched through viewIdMap.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap);
        this.breadcrumbsContainer = (android.widget.LinearLayout) bindings[1];
        this.scrollView = (android.widget.HorizontalScrollView) bindings[0];
        // Clears the layout tag that was used for lookup; setRootTag then records this binding on
        // the root view.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One dirty bit covers the whole layout; requestRebind schedules executeBindings to
            // clear it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        // The layout has no variables, so every id is rejected with false.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public static ToolbarBreadcrumbsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarBreadcrumbsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ToolbarBreadcrumbsBinding) DataBindingUtil.inflate(inflater, R.layout.toolbar_breadcrumbs_layout, root, attachToRoot, bindingComponent);
    }

    public static ToolbarBreadcrumbsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarBreadcrumbsBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, and bind's tag check then confirms the root came from this
        // layout.
        return bind(inflater.inflate(R.layout.toolbar_breadcrumbs_layout, null, false), bindingComponent);
    }

    public static ToolbarBreadcrumbsBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarBreadcrumbsBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A view from any other layout lacks this tag and throws here instead of being cast into
        // the wrong fields.
        if (!"layout/toolbar_breadcrumbs_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarBreadcrumbsBinding(bindingComponent, view);
    }
}
