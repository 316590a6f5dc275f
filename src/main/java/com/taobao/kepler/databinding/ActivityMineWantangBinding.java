/*
 * Gives the activity_mine_wantang layout a typed holder for one LinearLayout. The static factories
 * either inflate that layout or bind to an existing view tree through ViewDataBinding. The
 * overloads without a component supply DataBindingUtil's default component before delegating, and
 * each path uses only R.layout.activity_mine_wantang.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public abstract class ActivityMineWantangBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContainer;

  /**
   * A subclass passes the container view already found in the layout; the field is final, so the
   * same container stays bound for the binding's life.
   */
  public ActivityMineWantangBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
  }

  @NonNull
  public static ActivityMineWantangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false only lends its layout params; the view is not added
    // to that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMineWantangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument only sets the static type; the concrete binding comes from the
    // library's mapping for this layout id.
    return ViewDataBinding.<ActivityMineWantangBinding>inflateInternal(inflater, R.layout.activity_mine_wantang, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMineWantangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMineWantangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_width and layout_height attributes are not turned into
    // params until the view is placed in a container.
    return ViewDataBinding.<ActivityMineWantangBinding>inflateInternal(inflater, R.layout.activity_mine_wantang, null, false, component);
  }

  public static ActivityMineWantangBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineWantangBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated from activity_mine_wantang; the cast narrows the library's untyped
    // result.
    return (ActivityMineWantangBinding)bind(component, view, R.layout.activity_mine_wantang);
  }
}
