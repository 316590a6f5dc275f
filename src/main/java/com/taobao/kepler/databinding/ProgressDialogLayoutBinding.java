/*
 * Gives typed access to the progress dialog layout. The static inflate and bind methods create or
 * attach a binding for R.layout.progress_dialog_layout, and the binding exposes that layout's
 * CircularProgress view as a final field. Each overload ends in either
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The concrete subclass that these calls
 * return finds the views and tracks rebinding.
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
import com.taobao.kepler.ui.view.CircularProgress;

public abstract class ProgressDialogLayoutBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the inflated tree and never reassigned, so it stays tied to
   * this binding's layout instance.
   */
  @NonNull
  public final CircularProgress progressDialogView;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The progress view must already be the one
   * found in _root's tree.
   */
  public ProgressDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgress progressDialogView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressDialogView = progressDialogView;
  }

  @NonNull
  public static ProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the app-wide default DataBindingComponent to the two-argument overload, which
    // inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding for its root. When
    // attachToRoot is true, the new view is added to root.
    return ViewDataBinding.<ProgressDialogLayoutBinding>inflateInternal(inflater, R.layout.progress_dialog_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProgressDialogLayoutBinding>inflateInternal(inflater, R.layout.progress_dialog_layout, null, false, component);
  }

  public static ProgressDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from progress_dialog_layout, because bind picks the
    // binding class by that layout id.
    return (ProgressDialogLayoutBinding)bind(component, view, R.layout.progress_dialog_layout);
  }
}
