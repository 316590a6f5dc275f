/*
 * Provides typed handles to the tvAccountNum and tvManage TextViews of view_account_manage_bar,
 * plus static ways to obtain a binding for that layout. Each inflate or bind overload ends in a
 * library call with this layout's id, using the default component when none is supplied. The
 * concrete class the library constructs then sets both fields.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

/**
 * Typed access to the views of the view_account_manage_bar layout. Each final field holds one view (or included
 * binding) of that layout and is set once in the constructor.
 */
public abstract class ViewAccountManageBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAccountNum;

  @NonNull
  public final TextView tvManage;

  /**
   * Both views are TextViews, so the concrete class must pass them in this order; swapping them
   * would still compile.
   */
  public ViewAccountManageBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAccountNum, TextView tvManage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAccountNum = tvAccountNum;
    this.tvManage = tvManage;
  }

  @NonNull
  public static ViewAccountManageBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only gives layout parameters to the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAccountManageBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Library inflation builds the concrete binding for this layout and returns it as this type.
    return ViewDataBinding.<ViewAccountManageBarBinding>inflateInternal(inflater, R.layout.view_account_manage_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAccountManageBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is not attached and gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAccountManageBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewAccountManageBarBinding>inflateInternal(inflater, R.layout.view_account_manage_bar, null, false, component);
  }

  public static ViewAccountManageBarBinding bind(@NonNull View view) {
    // Binds an existing view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAccountManageBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library select this layout's binding class for the view.
    return (ViewAccountManageBarBinding)bind(component, view, R.layout.view_account_manage_bar);
  }
}
