/*
 * Typed holder for the views of the view_report_offline_warning layout: a warning icon, a title
 * row, and title, trend, description and open texts. Every bind and inflate overload passes this
 * layout's resource id to the base class, either directly or by filling in the default binding
 * component. The concrete subclass created there sets the six final fields, which stay fixed for
 * the binding's life.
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

public abstract class ViewReportOfflineWarningBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivWarning;

  /**
   * The field name keeps the spelling of the layout id ll_title_contianer, so renaming it means
   * renaming that id as well.
   */
  @NonNull
  public final LinearLayout llTitleContianer;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrendValue;

  /**
   * The view arguments come in alphabetical field order, which is not the order of their slots in
   * the mapped array.
   */
  public ViewReportOfflineWarningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivWarning, LinearLayout llTitleContianer, TextView tvDesc,
      TextView tvOpen, TextView tvTitle, TextView tvTrendValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWarning = ivWarning;
    this.llTitleContianer = llTitleContianer;
    this.tvDesc = tvDesc;
    this.tvOpen = tvOpen;
    this.tvTitle = tvTitle;
    this.tvTrendValue = tvTrendValue;
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static ViewReportOfflineWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the caller adds the view.
   */
  @NonNull
  public static ViewReportOfflineWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewReportOfflineWarningBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever the base bind returns for this layout id to this type.
    return (ViewReportOfflineWarningBinding)bind(component, view, R.layout.view_report_offline_warning);
  }

  @Deprecated
  @NonNull
  public static ViewReportOfflineWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewReportOfflineWarningBinding)inflateInternal(inflater, R.layout.view_report_offline_warning, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching: the caller adds the returned root to the hierarchy.
   */
  @NonNull
  public static ViewReportOfflineWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewReportOfflineWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewReportOfflineWarningBinding)inflateInternal(inflater, R.layout.view_report_offline_warning, null, false, component);
  }
}
