/*
 * Holds the views of the report bottom picker dialog: cancel and ensure texts, a title and a
 * subtitle, and a RelativeLayout container. It also offers static ways to obtain a binding for
 * R.layout.dialog_report_bottom_picker. The non-deprecated inflate overloads add DataBindingUtil's
 * default component and delegate to the deprecated ones, and those call inflateInternal with the
 * layout id. bind attaches to a view already inflated from that layout. Subclasses provide the
 * five views through the constructor.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public abstract class DialogReportBottomPickerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views arrive already looked up by the subclass and are kept unchanged in final fields.
   */
  public DialogReportBottomPickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlContainer, TextView tvCancel, TextView tvEnsure,
      TextView tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlContainer = rlContainer;
    this.tvCancel = tvCancel;
    this.tvEnsure = tvEnsure;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogReportBottomPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The same inflation runs with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReportBottomPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root, and the binding still points at the
    // layout's own root.
    return ViewDataBinding.<DialogReportBottomPickerBinding>inflateInternal(inflater, R.layout.dialog_report_bottom_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogReportBottomPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReportBottomPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached view hierarchy.
    return ViewDataBinding.<DialogReportBottomPickerBinding>inflateInternal(inflater, R.layout.dialog_report_bottom_picker, null, false, component);
  }

  public static DialogReportBottomPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReportBottomPickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires view to come from this layout, because the binding is chosen by the layout
    // id passed here.
    return (DialogReportBottomPickerBinding)bind(component, view, R.layout.dialog_report_bottom_picker);
  }
}
