/*
 * Holds typed references to the title, content, "no" and "yes" text views and the divider of the
 * dialog_yes_no_v2 layout, and provides static factories that either inflate that layout or attach
 * to a view already inflated from it. The short inflate and bind overloads supply
 * DataBindingUtil's default binding component and forward to the overloads that take one. Those
 * overloads call into ViewDataBinding, which creates the concrete subclass, and its constructor
 * fills these fields.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public abstract class DialogYesNoV2Binding extends ViewDataBinding {
  @NonNull
  public final TextView dialogYesNoContent;

  @NonNull
  public final View dialogYesNoDivider;

  @NonNull
  public final TextView dialogYesNoNo;

  @NonNull
  public final TextView dialogYesNoTitle;

  @NonNull
  public final TextView dialogYesNoYes;

  /**
   * The views arrive already located by the subclass, so this constructor only stores them;
   * _localFieldCount is passed straight through to ViewDataBinding.
   */
  public DialogYesNoV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogYesNoContent, View dialogYesNoDivider, TextView dialogYesNoNo,
      TextView dialogYesNoTitle, TextView dialogYesNoYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogYesNoContent = dialogYesNoContent;
    this.dialogYesNoDivider = dialogYesNoDivider;
    this.dialogYesNoNo = dialogYesNoNo;
    this.dialogYesNoTitle = dialogYesNoTitle;
    this.dialogYesNoYes = dialogYesNoYes;
  }

  @NonNull
  public static DialogYesNoV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogYesNoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the returned root gets no layout params
    // from a parent; use the root-taking overload when those params matter.
    return ViewDataBinding.<DialogYesNoV2Binding>inflateInternal(inflater, R.layout.dialog_yes_no_v2, null, false, component);
  }

  @NonNull
  public static DialogYesNoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogYesNoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params for the inflated view; only when attachToRoot is true is the
    // layout also added to root.
    return ViewDataBinding.<DialogYesNoV2Binding>inflateInternal(inflater, R.layout.dialog_yes_no_v2, root, attachToRoot, component);
  }

  public static DialogYesNoV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogYesNoV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_yes_no_v2; the cast depends on the binding found for that
    // layout id being this type.
    return (DialogYesNoV2Binding)bind(component, view, R.layout.dialog_yes_no_v2);
  }
}
