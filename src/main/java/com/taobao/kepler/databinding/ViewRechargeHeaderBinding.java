/*
 * Exposes the avatar, name row and user text views of a recharge header layout as final fields. A
 * subclass builds the object and receives the views already cast from the mapped view tree.
 * Callers get instances from the inflate or bind factories. The factories without a component
 * argument forward DataBindingUtil.getDefaultComponent() to the deprecated variants. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.view_recharge_header and
 * cast the result.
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

public abstract class ViewRechargeHeaderBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivAvator;
    @NonNull
    public final android.widget.LinearLayout llUserName;
    @NonNull
    public final android.widget.TextView tvLogin;
    @NonNull
    public final android.widget.TextView tvUserId;
    @NonNull
    public final android.widget.TextView tvUserMode;
    @NonNull
    public final android.widget.TextView tvUserName;

    /**
     * Stores the views exactly as passed, with no checks; the subclass decides which slot goes to
     * which parameter.
     */
    public ViewRechargeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivAvator
        , android.widget.LinearLayout llUserName
        , android.widget.TextView tvLogin
        , android.widget.TextView tvUserId
        , android.widget.TextView tvUserMode
        , android.widget.TextView tvUserName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvator = ivAvator;
        this.llUserName = llUserName;
        this.tvLogin = tvLogin;
        this.tvUserId = tvUserId;
        this.tvUserMode = tvUserMode;
        this.tvUserName = tvUserName;
    }

    @NonNull
    public static ViewRechargeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewRechargeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached: with a null parent and attachToRoot false, the caller must add the
        // returned root to a container itself.
        return (ViewRechargeHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_recharge_header, null, false, bindingComponent);
    }

    @NonNull
    public static ViewRechargeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Prefer this overload when the parent is known, so the root's layout parameters are
        // created from it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewRechargeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated root is also added to root before the binding is
        // returned.
        return (ViewRechargeHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_recharge_header, root, attachToRoot, bindingComponent);
    }

    public static ViewRechargeHeaderBinding bind(@NonNull View view) {
        // Same as bind(view, component) with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewRechargeHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be a root inflated from view_recharge_header, because the lookup is keyed
        // on that layout id.
        return (ViewRechargeHeaderBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.view_recharge_header);
    }
}
