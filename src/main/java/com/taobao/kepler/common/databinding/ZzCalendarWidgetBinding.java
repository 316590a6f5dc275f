package com.taobao.kepler.common.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ZzCalendarWidgetBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taobao.kepler.R.id.knavBar, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.cal_date_title, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.kcal_view, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.cal_date_select, 4);
        sViewsWithIds.put(com.taobao.kepler.R.id.cal_confirm, 5);
    }
    // views
    public final com.taobao.kepler.widget.nav.KNavBar knavBar;
    public final android.widget.TextView calDateTitle;
    public final com.taobao.kepler.widget.calendar.KCalView kcalView;
    public final android.widget.TextView calDateSelect;
    public final android.widget.TextView calConfirm;
    private final android.widget.LinearLayout mboundView0;

    public ZzCalendarWidgetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.knavBar = (com.taobao.kepler.widget.nav.KNavBar) bindings[1];
        this.calDateTitle = (android.widget.TextView) bindings[2];
        this.kcalView = (com.taobao.kepler.widget.calendar.KCalView) bindings[3];
        this.calDateSelect = (android.widget.TextView) bindings[4];
        this.calConfirm = (android.widget.TextView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public static ZzCalendarWidgetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzCalendarWidgetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ZzCalendarWidgetBinding)androidx.databinding.DataBindingUtil.<ZzCalendarWidgetBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_calendar_widget, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZzCalendarWidgetBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzCalendarWidgetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_calendar_widget, null, false), bindingComponent);
    }
    @NonNull
    public static ZzCalendarWidgetBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzCalendarWidgetBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/zz_calendar_widget_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZzCalendarWidgetBinding(bindingComponent, view);
    }
}
