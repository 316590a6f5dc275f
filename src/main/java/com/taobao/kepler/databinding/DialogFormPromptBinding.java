/*
 * Holds typed references to the form prompt dialog's close icon, content text and title text. It
 * also offers static inflate and bind entry points for R.layout.dialog_form_prompt. Overloads
 * without a component get DataBindingUtil's default component and pass through to the deprecated
 * overloads that take one. Those call ViewDataBinding.inflateInternal or the base bind.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

/**
 * Typed access to the views of the dialog_form_prompt layout. Each final field holds one view (or included
 * binding) of that layout and is set once in the constructor.
 */
public abstract class DialogFormPromptBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive already looked up, and the subclass passes them in a fixed order: close icon,
   * content, title.
   */
  public DialogFormPromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogFormPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component shortcut to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFormPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<DialogFormPromptBinding>inflateInternal(inflater, R.layout.dialog_form_prompt, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFormPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFormPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the result stands alone.
    return ViewDataBinding.<DialogFormPromptBinding>inflateInternal(inflater, R.layout.dialog_form_prompt, null, false, component);
  }

  public static DialogFormPromptBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFormPromptBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result, typed as ViewDataBinding, down to this class.
    return (DialogFormPromptBinding)bind(component, view, R.layout.dialog_form_prompt);
  }
}
