/*
 * Typed holder for the view_sliding_tab layout, exposing its one SlidingTabStrip as viewTabs. The
 * bind and inflate overloads all hand this layout's resource id to the base class, and the
 * non-deprecated ones fill in the default binding component. The concrete subclass created there
 * sets the field.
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
import com.taobao.kepler2.common.view.SlidingTabStrip;

/**
 * The tab strip is a project view class; the binding only holds the reference.
 */
public abstract class ViewSlidingTabBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabStrip viewTabs;

  /**
   * Reachable only from a subclass, which passes in the already mapped tab strip.
   */
  public ViewSlidingTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabStrip viewTabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewTabs = viewTabs;
  }

  public static ViewSlidingTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only provides layout parameters.
   */
  @NonNull
  public static ViewSlidingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSlidingTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result for this layout id to this type.
    return (ViewSlidingTabBinding)bind(component, view, R.layout.view_sliding_tab);
  }

  @Deprecated
  @NonNull
  public static ViewSlidingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewSlidingTabBinding)inflateInternal(inflater, R.layout.view_sliding_tab, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the returned root.
   */
  @NonNull
  public static ViewSlidingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSlidingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewSlidingTabBinding)inflateInternal(inflater, R.layout.view_sliding_tab, null, false, component);
  }
}
