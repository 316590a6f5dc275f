/*
 * Gives typed access, through the data binding library, to the FrameLayout container, progress bar
 * and cancellation text view of the activity_account_cancellation layout. Every inflate and bind
 * overload resolves to ViewDataBinding.inflateInternal or bind with this layout id. The overloads
 * without a component use DataBindingUtil's default one, and those that take a component are
 * marked deprecated.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public abstract class ActivityAccountCancellationBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout h5WvContainer;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvCancellation;

  /**
   * Subclasses pass view references already resolved from the inflated tree; _localFieldCount is
   * how many observable fields they track.
   */
  public ActivityAccountCancellationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout h5WvContainer, ProgressBar progressbar,
      TextView tvCancellation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.h5WvContainer = h5WvContainer;
    this.progressbar = progressbar;
    this.tvCancellation = tvCancellation;
  }

  /**
   * With attachToRoot true the result's root is added to root; with false it stays detached and
   * root supplies only layout parameters.
   */
  @NonNull
  public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountCancellationBinding>inflateInternal(inflater, R.layout.activity_account_cancellation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached with no parent, because inflateInternal receives null and false.
   */
  @NonNull
  @Deprecated
  public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountCancellationBinding>inflateInternal(inflater, R.layout.activity_account_cancellation, null, false, component);
  }

  public static ActivityAccountCancellationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library's generic binding, so the view should be the root of this layout.
   */
  @Deprecated
  public static ActivityAccountCancellationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAccountCancellationBinding)bind(component, view, R.layout.activity_account_cancellation);
  }
}
