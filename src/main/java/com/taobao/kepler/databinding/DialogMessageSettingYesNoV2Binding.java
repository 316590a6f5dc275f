/*
 * Declares the view handles for the message-setting yes/no dialog: a content text, a title, yes
 * and no buttons, and a divider. It also provides the static entry points that create a binding
 * for that layout. Each inflate overload without a component forwards to its deprecated twin with
 * DataBindingUtil's default component, and that twin inflates
 * R.layout.dialog_message_setting_yes_no_v2 through inflateInternal. bind wraps a view that has
 * already been inflated from the same layout. A subclass supplies the five views through the
 * constructor, which keeps them in final fields.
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

public abstract class DialogMessageSettingYesNoV2Binding extends ViewDataBinding {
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
   * Each view is stored as given, and the caller's argument order decides which view fills which
   * field.
   */
  public DialogMessageSettingYesNoV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dialogYesNoContent, View dialogYesNoDivider,
      TextView dialogYesNoNo, TextView dialogYesNoTitle, TextView dialogYesNoYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogYesNoContent = dialogYesNoContent;
    this.dialogYesNoDivider = dialogYesNoDivider;
    this.dialogYesNoNo = dialogYesNoNo;
    this.dialogYesNoTitle = dialogYesNoTitle;
    this.dialogYesNoYes = dialogYesNoYes;
  }

  @NonNull
  public static DialogMessageSettingYesNoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; with a null root, LayoutInflater ignores attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMessageSettingYesNoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMessageSettingYesNoV2Binding>inflateInternal(inflater, R.layout.dialog_message_setting_yes_no_v2, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMessageSettingYesNoV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMessageSettingYesNoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view is not attached anywhere.
    return ViewDataBinding.<DialogMessageSettingYesNoV2Binding>inflateInternal(inflater, R.layout.dialog_message_setting_yes_no_v2, null, false, component);
  }

  public static DialogMessageSettingYesNoV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMessageSettingYesNoV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view must be the root of this same layout.
    return (DialogMessageSettingYesNoV2Binding)bind(component, view, R.layout.dialog_message_setting_yes_no_v2);
  }
}
