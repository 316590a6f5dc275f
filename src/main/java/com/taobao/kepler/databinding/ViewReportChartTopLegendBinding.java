/*
 * Exposes five views of a chart top legend layout as final fields that a subclass sets once from
 * the mapped view tree. Callers get an instance from inflate, which loads
 * R.layout.view_report_chart_top_legend through ViewDataBinding.inflateInternal, or from bind,
 * which wraps a root already inflated from that layout. The overloads without a component argument
 * forward DataBindingUtil.getDefaultComponent() to the deprecated variants, and every factory
 * casts the result to this type.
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

public abstract class ViewReportChartTopLegendBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivArrow;
    @NonNull
    public final android.widget.LinearLayout llContainer;
    @NonNull
    public final android.widget.TextView tvDateDesc;
    @NonNull
    public final android.widget.TextView tvTvLegend;
    /**
     * Typed as a plain View, so only View methods such as background or visibility apply through
     * this field.
     */
    @NonNull
    public final android.view.View viewOval;

    /**
     * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields the
     * subclass watches.
     */
    public ViewReportChartTopLegendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivArrow
        , android.widget.LinearLayout llContainer
        , android.widget.TextView tvDateDesc
        , android.widget.TextView tvTvLegend
        , android.view.View viewOval
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.llContainer = llContainer;
        this.tvDateDesc = tvDateDesc;
        this.tvTvLegend = tvTvLegend;
        this.viewOval = viewOval;
    }

    @NonNull
    public static ViewReportChartTopLegendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewReportChartTopLegendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached root that the caller must add
        // to a container.
        return (ViewReportChartTopLegendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_report_chart_top_legend, null, false, bindingComponent);
    }

    @NonNull
    public static ViewReportChartTopLegendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supply the parent when it is known, so the root's layout parameters are resolved against
        // it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewReportChartTopLegendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated root is also added to root before the binding is
        // returned.
        return (ViewReportChartTopLegendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_report_chart_top_legend, root, attachToRoot, bindingComponent);
    }

    public static ViewReportChartTopLegendBinding bind(@NonNull View view) {
        // The view must be a root inflated from view_report_chart_top_legend, because the lookup
        // is keyed on that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewReportChartTopLegendBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ViewReportChartTopLegendBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.view_report_chart_top_legend);
    }
}
