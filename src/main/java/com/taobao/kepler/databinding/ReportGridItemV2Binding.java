/*
 * Gives typed access to the report grid item layout. Final fields hold two auto-sizing text views,
 * two trend/warning images, three LinearLayouts and a plain trend TextView. The inflate overloads
 * lead to inflateInternal with R.layout.report_grid_item_v2, and the bind overloads wrap an
 * existing view. Either way, callers get the views without id lookups. The concrete subclass fills
 * the fields in constructor order and manages rebinding state.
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
import com.taobao.kepler.widget.AutoSizeTextView;

public abstract class ReportGridItemV2Binding extends ViewDataBinding {
  /**
   * An AutoSizeTextView from the kepler widget package, typed as such so callers can use its own
   * API without a cast.
   */
  @NonNull
  public final AutoSizeTextView formValue;

  @NonNull
  public final ImageView ivFormTrend;

  @NonNull
  public final ImageView ivFormWarn;

  /**
   * This is the layout's root. The concrete binding fills it from slot 0, so it is the same view
   * as getRoot().
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llTitleContianer;

  @NonNull
  public final LinearLayout llUpAndDown;

  @NonNull
  public final AutoSizeTextView tvFormName;

  @NonNull
  public final TextView tvFormTrend;

  /**
   * Parameters are matched by position. Several neighbours share a type, such as the three
   * LinearLayouts, so a swapped argument would compile and bind the wrong view.
   */
  public ReportGridItemV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoSizeTextView formValue, ImageView ivFormTrend, ImageView ivFormWarn,
      LinearLayout llContainer, LinearLayout llTitleContianer, LinearLayout llUpAndDown,
      AutoSizeTextView tvFormName, TextView tvFormTrend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formValue = formValue;
    this.ivFormTrend = ivFormTrend;
    this.ivFormWarn = ivFormWarn;
    this.llContainer = llContainer;
    this.llTitleContianer = llTitleContianer;
    this.llUpAndDown = llUpAndDown;
    this.tvFormName = tvFormName;
    this.tvFormTrend = tvFormTrend;
  }

  @NonNull
  public static ReportGridItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component, no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReportGridItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReportGridItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. With attachToRoot true, the
    // view is added to root.
    return ViewDataBinding.<ReportGridItemV2Binding>inflateInternal(inflater, R.layout.report_grid_item_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReportGridItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ReportGridItemV2Binding>inflateInternal(inflater, R.layout.report_grid_item_v2, null, false, component);
  }

  public static ReportGridItemV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportGridItemV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class. The cast fails for views from any other layout.
    return (ReportGridItemV2Binding)bind(component, view, R.layout.report_grid_item_v2);
  }
}
