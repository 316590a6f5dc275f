/*
 * Declares the data-binding class for LayoutIds.progress_dialog_layout, exposing its
 * CircularProgress view. The static inflate and bind methods delegate to ViewDataBinding with
 * either DataBindingUtil's default component or one the caller gives, and cast the result to this
 * type.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

import com.taobao.kepler.ui.view.CircularProgress;

public abstract class ProgressDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgress progressDialogView;

  public ProgressDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgress progressDialogView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressDialogView = progressDialogView;
  }

  @NonNull
  public static ProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated overloads fill in DataBindingUtil.getDefaultComponent() and forward to the
    // deprecated ones that take an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given parent and attach flag and returns a
    // ViewDataBinding, which is cast back to this type.
    return (ProgressDialogLayoutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.progress_dialog_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ProgressDialogLayoutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.progress_dialog_layout, null, false, component);
  }

  public static ProgressDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind takes the component first, then the view and the layout ID; the cast
    // narrows its ViewDataBinding result.
    return (ProgressDialogLayoutBinding)ViewDataBinding.bind(component, view, LayoutIds.progress_dialog_layout);
  }
}
