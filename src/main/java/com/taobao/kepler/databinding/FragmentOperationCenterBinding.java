/*
 * Holds typed references to the avatar ImageView and the item list RecyclerView of the
 * R.layout.fragment_operation_center layout. The layout declares no bindable variables, so callers
 * fill these views themselves. The overloads without a component supply DataBindingUtil's default
 * and delegate to the versions that take one, and those call inflateInternal with this layout id.
 * bind wraps an existing view and casts the result to this type.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.R;

public abstract class FragmentOperationCenterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImageView;
    @NonNull
    public final RecyclerView itemListRecyclerView;

    public FragmentOperationCenterBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView avatarImageView, RecyclerView itemListRecyclerView) {
        // Both views are passed in by the subclass from its mapped bindings array.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImageView = avatarImageView;
        this.itemListRecyclerView = itemListRecyclerView;
    }

    @NonNull
    public static FragmentOperationCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOperationCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Ends in the two-argument overload, which inflates with no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOperationCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is handed through unchanged; when it is true, the inflated layout is added
        // to root.
        return inflateInternal(inflater, R.layout.fragment_operation_center, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentOperationCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return inflateInternal(inflater, R.layout.fragment_operation_center, null, false, component);
    }

    public static FragmentOperationCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOperationCenterBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind is given this layout id, and its result is cast to this class.
        return (FragmentOperationCenterBinding) bind(component, view, R.layout.fragment_operation_center);
    }
}
