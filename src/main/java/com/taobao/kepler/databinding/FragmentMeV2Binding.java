/*
 * Holds typed references to the views of the R.layout.fragment_me_v2 layout, plus one nullable
 * Boolean, loginShow, that a concrete subclass binds into them. Each static inflate or bind
 * overload either takes a component or fills in DataBindingUtil's default, and all of them end in
 * inflateInternal or the base bind with this one layout id, so the result can be cast back to this
 * type. The two included layouts are exposed as their own binding objects rather than plain views,
 * so their inner views are reached through those bindings.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public abstract class FragmentMeV2Binding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flMeContainer;
    @NonNull
    public final ScrollView scroll;
    @NonNull
    public final TextView tvCurVersion;
    @NonNull
    public final HomefragmentLoginViewBinding viewIncludeBottomLogin;
    @NonNull
    public final ViewMeHeaderBinding viewIncludeHeader;
    /**
     * Read through getLoginShow and written by the subclass's setLoginShow, which also flags the
     * change; assigning this field directly leaves the flags untouched, so no rebind is triggered.
     */
    @Bindable
    public Boolean mLoginShow;

    /**
     * The subclass passes these views in from its mapped bindings array; the local field count it
     * gives equals the number of included bindings it watches.
     */
    public FragmentMeV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flMeContainer, ScrollView scroll, TextView tvCurVersion,
        HomefragmentLoginViewBinding viewIncludeBottomLogin, ViewMeHeaderBinding viewIncludeHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flMeContainer = flMeContainer;
        this.scroll = scroll;
        this.tvCurVersion = tvCurVersion;
        this.viewIncludeBottomLogin = viewIncludeBottomLogin;
        this.viewIncludeHeader = viewIncludeHeader;
    }

    /**
     * Abstract so the concrete binding can mark itself dirty and schedule a rebind whenever the
     * value is set.
     */
    public abstract void setLoginShow(@Nullable Boolean loginShow);

    @Nullable
    public Boolean getLoginShow() {
        return mLoginShow;
    }

    @NonNull
    public static FragmentMeV2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Convenience form that fills in the default component and delegates to the four-argument
        // overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMeV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMeV2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.fragment_me_v2, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentMeV2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so layout params from a container are not
        // applied.
        return inflateInternal(inflater, R.layout.fragment_me_v2, null, false, component);
    }

    public static FragmentMeV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMeV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The base bind is given this layout id, and its result is cast to this class.
        return (FragmentMeV2Binding) bind(component, view, R.layout.fragment_me_v2);
    }
}
