/*
 * Gives typed access to the debug environment-switch dialog, which holds a TextView and five
 * Buttons. The constructor stores the six views a subclass resolves. The static inflate and bind
 * overloads produce an instance for R.layout.dialog_env_switch_debug. The overloads without a
 * component take DataBindingUtil's default component and delegate to the ones that accept a
 * component.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

/**
 * Typed access to the views of the dialog_env_switch_debug layout. Each final field holds one view (or included
 * binding) of that layout and is set once in the constructor.
 */
public abstract class DialogEnvSwitchDebugBinding extends ViewDataBinding {
  @NonNull
  public final TextView appSwitchCurrent;

  @NonNull
  public final Button appSwitchOnline;

  @NonNull
  public final Button appSwitchPre;

  @NonNull
  public final Button appSwitchSpdyDisable;

  @NonNull
  public final Button appSwitchSpdyEnable;

  @NonNull
  public final Button appSwitchTest;

  /**
   * Parameter order must match the cast order in the implementing constructor, because each
   * argument is bound by position rather than by id.
   */
  public DialogEnvSwitchDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appSwitchCurrent,
      Button appSwitchOnline,
      Button appSwitchPre,
      Button appSwitchSpdyDisable,
      Button appSwitchSpdyEnable,
      Button appSwitchTest) {
    // Passes the local field count to ViewDataBinding before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appSwitchCurrent = appSwitchCurrent;
    this.appSwitchOnline = appSwitchOnline;
    this.appSwitchPre = appSwitchPre;
    this.appSwitchSpdyDisable = appSwitchSpdyDisable;
    this.appSwitchSpdyEnable = appSwitchSpdyEnable;
    this.appSwitchTest = appSwitchTest;
  }

  @NonNull
  public static DialogEnvSwitchDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, and the deprecated overload below does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEnvSwitchDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout id into root; attachToRoot decides whether the new tree is added to root
    // or root only provides layout parameters.
    return ViewDataBinding.<DialogEnvSwitchDebugBinding>inflateInternal(inflater, R.layout.dialog_env_switch_debug, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEnvSwitchDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Two-argument path for inflating with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEnvSwitchDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the tree is built detached and without container layout
    // parameters.
    return ViewDataBinding.<DialogEnvSwitchDebugBinding>inflateInternal(inflater, R.layout.dialog_env_switch_debug, null, false, component);
  }

  public static DialogEnvSwitchDebugBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEnvSwitchDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves a binding for a view inflated from this layout and narrows the base result with a
    // cast.
    return (DialogEnvSwitchDebugBinding)bind(component, view, R.layout.dialog_env_switch_debug);
  }
}
