/*
 * Exposes the chart container, chart holder and empty-state view of a report chart layout as final
 * fields. A subclass supplies them from the mapped view tree. Callers get instances through
 * inflate, which loads R.layout.view_report_chart, or through bind, which wraps an existing root
 * of that layout. The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() on to
 * the deprecated ones that accept a component.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public abstract class ViewReportChartBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.taobao.kepler2.common.view.EmptyView emptyView;
    @NonNull
    public final android.widget.FrameLayout flContainer;
    /**
     * Declared as a plain FrameLayout, so code using this field gets no chart-specific methods
     * through it.
     */
    @NonNull
    public final android.widget.FrameLayout lineChart;

    public ViewReportChartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.taobao.kepler2.common.view.EmptyView emptyView
        , android.widget.FrameLayout flContainer
        , android.widget.FrameLayout lineChart
    ) {
        // _localFieldCount is the number of observable fields the subclass tracks; the subclass in
        // this package passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.flContainer = flContainer;
        this.lineChart = lineChart;
    }

    @NonNull
    public static ViewReportChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewReportChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Returns an unattached root; the caller must add it to a container.
        return (ViewReportChartBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_report_chart, null, false, bindingComponent);
    }

    @NonNull
    public static ViewReportChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supply the parent so the root's layout parameters are resolved against it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewReportChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated root is also added to root.
        return (ViewReportChartBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_report_chart, root, attachToRoot, bindingComponent);
    }

    public static ViewReportChartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewReportChartBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of view_report_chart, because the lookup is keyed on that
        // layout id.
        return (ViewReportChartBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.view_report_chart);
    }
}
