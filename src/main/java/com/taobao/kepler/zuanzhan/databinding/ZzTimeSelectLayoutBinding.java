/*
 * Gives the zz_time_select_layout views typed fields: a KPContentContainer, a header row with a
 * title and a tick image, and a list LinearLayout. The LinearLayout root sits at slot 0 of a
 * six-slot array. Fields are declared in name order, not slot order, so the static map decides
 * which view each field gets. Nothing is bound to data: setVariable refuses every id, and
 * executeBindings only clears the dirty flag that invalidateAll sets. Instances come from inflate
 * or bind, and bind accepts only a view tagged as this layout.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ZzTimeSelectLayoutBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here are what the constructor's indexes must match. For example, time_list
        // at 5 feeds timeList and item_tick at 4 feeds itemTick.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taobao.kepler.R.id.kpContainer, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.time_item_top, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.time_title, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.item_tick, 4);
        sViewsWithIds.put(com.taobao.kepler.R.id.time_list, 5);
    }
    // views
    public final android.widget.ImageView itemTick;
    /**
     * Cast to the app's KPContentContainer. A layout with another view type at kpContainer would
     * fail this cast in the constructor.
     */
    public final com.taobao.kepler.ui.view.KPContentContainer kpContainer;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.LinearLayout timeItemTop;
    public final android.widget.LinearLayout timeList;
    public final android.widget.TextView timeTitle;

    public ZzTimeSelectLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the five mapped views and the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.itemTick = (android.widget.ImageView) bindings[4];
        this.kpContainer = (com.taobao.kepler.ui.view.KPContentContainer) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared between the field assignments. Their order doesn't matter,
        // since each reads only its own slot.
        this.mboundView0.setTag(null);
        this.timeItemTop = (android.widget.LinearLayout) bindings[2];
        this.timeList = (android.widget.LinearLayout) bindings[5];
        this.timeTitle = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Dirty bit set and a rebind scheduled, though there is nothing to bind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True only between invalidateAll and the next executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables: always false, and the argument is ignored.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ZzTimeSelectLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzTimeSelectLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params for the inflated view.
        return (ZzTimeSelectLayoutBinding)androidx.databinding.DataBindingUtil.<ZzTimeSelectLayoutBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_time_select_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZzTimeSelectLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzTimeSelectLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_time_select_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ZzTimeSelectLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzTimeSelectLayoutBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag isn't this layout's, naming the tag it found.
        if (!"layout/zz_time_select_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZzTimeSelectLayoutBinding(bindingComponent, view);
    }
}
