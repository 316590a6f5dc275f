/*
 * Gives typed access to the view_report_form_edit_footer layout, which exposes no views beyond its
 * root. Static factories inflate the layout or wrap an already inflated root. Overloads without a
 * component pass DataBindingUtil's default component to their twins that take one. Those twins
 * delegate to ViewDataBinding with this layout's id.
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

public abstract class ViewReportFormEditFooterBinding extends ViewDataBinding {
  /**
   * Declares no view fields; only the root and the local field count reach the base class.
   */
  public ViewReportFormEditFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewReportFormEditFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root directly; false only uses root for layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewReportFormEditFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewReportFormEditFooterBinding>inflateInternal(inflater, R.layout.view_report_form_edit_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ViewReportFormEditFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: null root and not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewReportFormEditFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewReportFormEditFooterBinding>inflateInternal(inflater, R.layout.view_report_form_edit_footer, null, false, component);
  }

  /**
   * The view must be this layout's root; a root from another layout yields a different binding,
   * and the cast below fails.
   */
  public static ViewReportFormEditFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewReportFormEditFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewReportFormEditFooterBinding)bind(component, view, R.layout.view_report_form_edit_footer);
  }
}
