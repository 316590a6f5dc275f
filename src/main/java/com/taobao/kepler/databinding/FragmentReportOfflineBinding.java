/*
 * Holds typed references to the refresh header, the SmartRefreshLayout, an inner RelativeLayout
 * and an EmptyView of the R.layout.fragment_report_offline layout, with no bindable variables. The
 * overloads without a component fill in DataBindingUtil's default, and all paths reach
 * inflateInternal or the base bind with this layout id. The two-argument inflate creates the tree
 * with no parent, and bind casts the result for an already inflated view back to this type.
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

public abstract class FragmentReportOfflineBinding extends ViewDataBinding {
    @NonNull
    public final ClassicsHeader refreshHeader;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final EmptyView viewEmpty;

    public FragmentReportOfflineBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ClassicsHeader refreshHeader, SmartRefreshLayout refreshLayout,
        RelativeLayout rlRoot, EmptyView viewEmpty) {
        // The subclass supplies these from its mapped bindings array; the refresh layout it passes
        // is the layout's root view.
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshHeader = refreshHeader;
        this.refreshLayout = refreshLayout;
        this.rlRoot = rlRoot;
        this.viewEmpty = viewEmpty;
    }

    @NonNull
    public static FragmentReportOfflineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component; attachToRoot decides
        // whether the tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentReportOfflineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReportOfflineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.fragment_report_offline, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentReportOfflineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, so no container layout params are applied until the caller
        // adds the view.
        return inflateInternal(inflater, R.layout.fragment_report_offline, null, false, component);
    }

    public static FragmentReportOfflineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentReportOfflineBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind is given this layout id, and its result is cast to this class.
        return (FragmentReportOfflineBinding) bind(component, view, R.layout.fragment_report_offline);
    }
}
