/*
 * Gives typed access to the fragment_report_real_child layout, whose one exposed view is the
 * LinearLayout llRoot. Every inflate and bind overload passes that layout id to ViewDataBinding's
 * inflateInternal or bind and casts the result to this abstract type. The overloads without a
 * component argument look up DataBindingUtil's default component and delegate to the overload that
 * takes one.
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

public abstract class FragmentReportRealChildBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRoot;

  /**
   * The local field count goes straight to ViewDataBinding, and llRoot is stored once here and
   * never reassigned.
   */
  public FragmentReportRealChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
  }

  @NonNull
  public static FragmentReportRealChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the new tree is not added to root, though root can still supply its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReportRealChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentReportRealChildBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_report_real_child, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportRealChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReportRealChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container.
    return (FragmentReportRealChildBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_report_real_child, null, false, component);
  }

  public static FragmentReportRealChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportRealChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view that is already inflated instead of creating one; the layout id tells the
    // library which layout the view came from.
    return (FragmentReportRealChildBinding)ViewDataBinding.bind(component, view, R.layout.fragment_report_real_child);
  }
}
