/*
 * Gives typed access to a picker layout whose only id-bearing view is a WheelView from the
 * pickerview library. Each inflate overload loads R.layout.view_normal_bottom_picker through
 * ViewDataBinding.inflateInternal, and each bind overload wraps a root that is already inflated.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones that take it. A subclass supplies wheelView from the mapped views, so the field
 * is set once in the constructor and never changes.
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

public abstract class ViewNormalBottomPickerBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.bigkoo.pickerview.lib.WheelView wheelView;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the subclass in
     * this package passes 0.
     */
    public ViewNormalBottomPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.bigkoo.pickerview.lib.WheelView wheelView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wheelView = wheelView;
    }

    @NonNull
    public static ViewNormalBottomPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root's layout_ attributes are not
        // resolved against a parent; use the three-argument overload when a parent is known.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewNormalBottomPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ViewNormalBottomPickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_normal_bottom_picker, null, false, bindingComponent);
    }

    @NonNull
    public static ViewNormalBottomPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewNormalBottomPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated view is also added to root.
        return (ViewNormalBottomPickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_normal_bottom_picker, root, attachToRoot, bindingComponent);
    }

    public static ViewNormalBottomPickerBinding bind(@NonNull View view) {
        // The view must be the root of a view_normal_bottom_picker layout, because the lookup is
        // keyed on that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewNormalBottomPickerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ViewNormalBottomPickerBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.view_normal_bottom_picker);
    }
}
