/*
 * Gives typed access, through the data binding library, to six views of the
 * activity_account_activate layout: a FrameLayout container, a progress bar, a selection image and
 * three text views. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with this layout id, and the shorter ones supply DataBindingUtil's default component.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public abstract class ActivityAccountActivateBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout h5WvContainer;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvCancellation;

  @NonNull
  public final TextView tvStatement;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * ActivityAccountActivateBindingImpl calls this with zero local fields and the six views already
   * cast from its bindings array.
   */
  public ActivityAccountActivateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout h5WvContainer, ImageView ivSelect, ProgressBar progressbar,
      TextView tvCancellation, TextView tvStatement, TextView tvUserAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.h5WvContainer = h5WvContainer;
    this.ivSelect = ivSelect;
    this.progressbar = progressbar;
    this.tvCancellation = tvCancellation;
    this.tvStatement = tvStatement;
    this.tvUserAgreement = tvUserAgreement;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root is used only for
   * layout parameters.
   */
  @NonNull
  public static ActivityAccountActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountActivateBinding>inflateInternal(inflater, R.layout.activity_account_activate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the layout is inflated detached and without parent layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static ActivityAccountActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountActivateBinding>inflateInternal(inflater, R.layout.activity_account_activate, null, false, component);
  }

  public static ActivityAccountActivateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root of this layout, since the library's generic bind result is cast to this type.
   */
  @Deprecated
  public static ActivityAccountActivateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccountActivateBinding)bind(component, view, R.layout.activity_account_activate);
  }
}
