/*
 * Typed view holder for the streaming test screen. The constructor fills its four view fields from
 * views a subclass has already located. Every inflate and bind overload ends in ViewDataBinding
 * with the activity_adg_gateway_stream_test layout id. The short overloads add DataBindingUtil's
 * default component and delegate to the deprecated ones, which do the work.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public abstract class ActivityAdgGatewayStreamTestBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCallStream;

  @NonNull
  public final Button btnCancelStream;

  @NonNull
  public final ScrollView scrollResponse;

  @NonNull
  public final TextView tvResponse;

  /**
   * Views arrive already found and cast. _localFieldCount is the number of observable fields the
   * binding tracks, and it is handed straight to the base class.
   */
  public ActivityAdgGatewayStreamTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCallStream, Button btnCancelStream,
      ScrollView scrollResponse, TextView tvResponse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCallStream = btnCallStream;
    this.btnCancelStream = btnCancelStream;
    this.scrollResponse = scrollResponse;
    this.tvResponse = tvResponse;
  }

  @NonNull
  public static ActivityAdgGatewayStreamTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAdgGatewayStreamTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAdgGatewayStreamTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding attached to it. When
    // attachToRoot is false, LayoutInflater uses root only for layout parameters.
    return ViewDataBinding.<ActivityAdgGatewayStreamTestBinding>inflateInternal(inflater, R.layout.activity_adg_gateway_stream_test, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAdgGatewayStreamTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root view is left detached.
    return ViewDataBinding.<ActivityAdgGatewayStreamTestBinding>inflateInternal(inflater, R.layout.activity_adg_gateway_stream_test, null, false, component);
  }

  public static ActivityAdgGatewayStreamTestBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdgGatewayStreamTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view that was already inflated, and the cast relies on the view
    // coming from this layout.
    return (ActivityAdgGatewayStreamTestBinding)bind(component, view, R.layout.activity_adg_gateway_stream_test);
  }
}
