/*
 * Gives the me-header layout a typed binding with an avatar image and three text views as fields.
 * The inflate overloads build a new tree from R.layout.view_me_header, and bind wraps an existing
 * one. Each overload without a component argument supplies DataBindingUtil's default component and
 * forwards to the one that takes it.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

/**
 * Typed access to the views of the view_me_header layout. Each final field holds one view (or included
 * binding) of that layout and is set once in the constructor.
 */
public abstract class ViewMeHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvator;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvUserMode;

  @NonNull
  public final TextView tvUserName;

  /**
   * The order is fixed: image, then tvLogin, tvUserMode and tvUserName. The three TextView
   * arguments share a type, so a misordered caller compiles but puts views in the wrong fields.
   */
  public ViewMeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvator,
      TextView tvLogin,
      TextView tvUserMode,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvator = ivAvator;
    this.tvLogin = tvLogin;
    this.tvUserMode = tvUserMode;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ViewMeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lends layout params, and attachToRoot decides whether the view is also added
    // to it.
    return ViewDataBinding.<ViewMeHeaderBinding>inflateInternal(inflater, R.layout.view_me_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's XML layout params stay unapplied until the view joins a
    // container.
    return ViewDataBinding.<ViewMeHeaderBinding>inflateInternal(inflater, R.layout.view_me_header, null, false, component);
  }

  public static ViewMeHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from view_me_header.
    return (ViewMeHeaderBinding)bind(component, view, R.layout.view_me_header);
  }
}
