/*
 * Gives a layout with no individually referenced views its own binding type. Callers can then
 * inflate the margin layout, or bind an existing one, through the same factory pattern as other
 * bindings. No view fields are declared; only the root is reachable, through ViewDataBinding's
 * getRoot.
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

public abstract class MarginViewBinding extends ViewDataBinding {

  /**
   * Declares no view parameters, so subclasses pass only the component, root and field count.
   */
  public MarginViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MarginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Inflates R.layout.margin_view; when attachToRoot is false, root only lends layout params.
    return ViewDataBinding.<MarginViewBinding>inflateInternal(inflater, R.layout.margin_view, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static MarginViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<MarginViewBinding>inflateInternal(inflater, R.layout.margin_view, null, false, _bindingComponent);
  }

  public static MarginViewBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarginViewBinding bind(@NonNull android.view.View view,
      @Nullable Object _bindingComponent) {
    // The view must be the root of margin_view, since the binding is found by that layout id
    // before the cast.
    return (MarginViewBinding)bind(_bindingComponent, view, R.layout.margin_view);
  }
}
