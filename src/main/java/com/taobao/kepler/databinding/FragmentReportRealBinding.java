/*
 * Holds typed references to the refresh header, the SmartRefreshLayout, an inner RelativeLayout
 * and an EmptyView of the R.layout.fragment_report_real layout, with no bindable variables to set.
 * The static overloads without a component supply DataBindingUtil's default, and every path ends
 * in inflateInternal or the base bind using this layout id. The two-argument inflate builds the
 * tree detached, and bind wraps an inflated view and casts the result to this type.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taobao.kepler.R;
import com.taobao.kepler2.common.view.EmptyView;

public abstract class FragmentReportRealBinding extends ViewDataBinding {
    @NonNull
    public final ClassicsHeader refreshHeader;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final EmptyView viewEmpty;

    public FragmentReportRealBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ClassicsHeader refreshHeader, SmartRefreshLayout refreshLayout, RelativeLayout rlRoot,
        EmptyView viewEmpty) {
        // The subclass passes these views in from its mapped bindings array; the refresh layout is
        // the layout's root.
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshHeader = refreshHeader;
        this.refreshLayout = refreshLayout;
        this.rlRoot = rlRoot;
        this.viewEmpty = viewEmpty;
    }

    @NonNull
    public static FragmentReportRealBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and defers to the four-argument form; with attachToRoot true,
        // the tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentReportRealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReportRealBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.fragment_report_real, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentReportRealBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and no attach, so the returned root has no container layout params yet.
        return inflateInternal(inflater, R.layout.fragment_report_real, null, false, component);
    }

    public static FragmentReportRealBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentReportRealBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind is given this layout id, and its result is cast to this class.
        return (FragmentReportRealBinding) bind(component, view, R.layout.fragment_report_real);
    }
}
