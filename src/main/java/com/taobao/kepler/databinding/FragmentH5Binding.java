/*
 * Holds typed references to the views of the fragment_h5 layout, including the binding of an
 * included login layout, plus a bindable loginShow value. The static factories inflate fragment_h5
 * or attach to an existing view, with the short overloads supplying DataBindingUtil's default
 * component. The subclass implements setLoginShow, which records the value and schedules a rebind
 * that updates the login view.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.H5Toolbar;

public abstract class FragmentH5Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fullVideo;

  @NonNull
  public final LinearLayout h5ContentRoot;

  @NonNull
  public final FrameLayout h5WvContainer;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final H5Toolbar toolbar;

  /**
   * This is the included layout's binding, not a View; reach its views through it or its
   * getRoot().
   */
  @NonNull
  public final HomefragmentLoginViewBinding viewIncludeBottomLogin;

  /**
   * May be null; the subclass reads null as false when it decides the login view's visibility.
   */
  @Bindable
  public Boolean mLoginShow;

  public FragmentH5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fullVideo, LinearLayout h5ContentRoot, FrameLayout h5WvContainer,
      ProgressBar progressbar, H5Toolbar toolbar, HomefragmentLoginViewBinding viewIncludeBottomLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullVideo = fullVideo;
    this.h5ContentRoot = h5ContentRoot;
    this.h5WvContainer = h5WvContainer;
    this.progressbar = progressbar;
    this.toolbar = toolbar;
    this.viewIncludeBottomLogin = viewIncludeBottomLogin;
  }

  /**
   * The implementation also marks the value dirty and requests a rebind, so assigning mLoginShow
   * directly would not update the views.
   */
  public abstract void setLoginShow(@Nullable Boolean loginShow);

  @Nullable
  public Boolean getLoginShow() {
    // Returns the last value set, which may be null.
    return mLoginShow;
  }

  @NonNull
  public static FragmentH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentH5Binding>inflateInternal(inflater, R.layout.fragment_h5, null, false, component);
  }

  @NonNull
  public static FragmentH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentH5Binding>inflateInternal(inflater, R.layout.fragment_h5, root, attachToRoot, component);
  }

  public static FragmentH5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentH5Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentH5Binding)bind(component, view, R.layout.fragment_h5);
  }
}
