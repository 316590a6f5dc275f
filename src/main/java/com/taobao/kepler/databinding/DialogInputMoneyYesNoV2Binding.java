/*
 * Gives typed access to the money-input yes/no dialog. Its views are a divider, a title and two
 * choice texts, an amount EditText, a clear icon and an error message text. The constructor stores
 * seven views handed in by a subclass. The static overloads inflate
 * R.layout.dialog_input_money_yes_no_v2 or bind an existing view. The variants without a component
 * fetch DataBindingUtil's default component and delegate to the deprecated variants that take one.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

/**
 * Typed access to the views of the dialog_input_money_yes_no_v2 layout. Each final field holds one view (or included
 * binding) of that layout and is set once in the constructor.
 */
public abstract class DialogInputMoneyYesNoV2Binding extends ViewDataBinding {
  @NonNull
  public final View dialogYesNoDivider;

  @NonNull
  public final TextView dialogYesNoNo;

  @NonNull
  public final TextView dialogYesNoTitle;

  @NonNull
  public final TextView dialogYesNoYes;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvErrorMessage;

  /**
   * Views are bound by position, so callers must keep this order: divider, no, title, yes, amount
   * field, clear icon, error text. dialogYesNoDivider is typed as a plain View, so any view type
   * fits there.
   */
  public DialogInputMoneyYesNoV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View dialogYesNoDivider,
      TextView dialogYesNoNo,
      TextView dialogYesNoTitle,
      TextView dialogYesNoYes,
      EditText etMoney,
      ImageView ivClear,
      TextView tvErrorMessage) {
    // The local field count goes to ViewDataBinding before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogYesNoDivider = dialogYesNoDivider;
    this.dialogYesNoNo = dialogYesNoNo;
    this.dialogYesNoTitle = dialogYesNoTitle;
    this.dialogYesNoYes = dialogYesNoYes;
    this.etMoney = etMoney;
    this.ivClear = ivClear;
    this.tvErrorMessage = tvErrorMessage;
  }

  @NonNull
  public static DialogInputMoneyYesNoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component route into the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogInputMoneyYesNoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; when false, root only supplies layout
    // parameters.
    return ViewDataBinding.<DialogInputMoneyYesNoV2Binding>inflateInternal(inflater, R.layout.dialog_input_money_yes_no_v2, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInputMoneyYesNoV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogInputMoneyYesNoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag give a detached tree.
    return ViewDataBinding.<DialogInputMoneyYesNoV2Binding>inflateInternal(inflater, R.layout.dialog_input_money_yes_no_v2, null, false, component);
  }

  public static DialogInputMoneyYesNoV2Binding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInputMoneyYesNoV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, and the cast here turns it into this binding type.
    return (DialogInputMoneyYesNoV2Binding)bind(component, view, R.layout.dialog_input_money_yes_no_v2);
  }
}
