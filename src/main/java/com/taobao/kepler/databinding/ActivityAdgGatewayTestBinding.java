/*
 * Typed view holder for the two-view gateway test screen, exposing the call button and the
 * response text. The static inflate and bind overloads add DataBindingUtil's default component and
 * delegate to deprecated variants. Those variants call ViewDataBinding with the
 * activity_adg_gateway_test layout id.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public abstract class ActivityAdgGatewayTestBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCallGateway;

  @NonNull
  public final TextView tvResponse;

  /**
   * Receives views the subclass has already located: slot 1 of its bindings array becomes the
   * button and slot 2 the text view.
   */
  public ActivityAdgGatewayTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCallGateway, TextView tvResponse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCallGateway = btnCallGateway;
    this.tvResponse = tvResponse;
  }

  @NonNull
  public static ActivityAdgGatewayTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAdgGatewayTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAdgGatewayTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view stays
    // detached.
    return ViewDataBinding.<ActivityAdgGatewayTestBinding>inflateInternal(inflater, R.layout.activity_adg_gateway_test, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAdgGatewayTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is never attached.
    return ViewDataBinding.<ActivityAdgGatewayTestBinding>inflateInternal(inflater, R.layout.activity_adg_gateway_test, null, false, component);
  }

  public static ActivityAdgGatewayTestBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdgGatewayTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view inflated from this layout, and the cast depends on that.
    return (ActivityAdgGatewayTestBinding)bind(component, view, R.layout.activity_adg_gateway_test);
  }
}
