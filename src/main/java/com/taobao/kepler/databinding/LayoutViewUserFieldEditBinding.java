/*
 * Holds typed references to the views of a field-editing screen: a drag-sort list, the root
 * LinearLayout, a loading text, a nav toolbar, and the title, hint, reset and ensure text views.
 * Static factories inflate that screen or bind an existing view tree. The non-deprecated overloads
 * supply DataBindingUtil's default component and forward to deprecated ones that take the
 * component explicitly. Those call ViewDataBinding's inflateInternal or bind with this screen's
 * layout id. Callers read the public final fields after creation, and the concrete subclass fills
 * them.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mobeta.android.dslv.DragSortListView;
import com.taobao.kepler.R;
import com.taobao.kepler2.common.view.toolbar.NavToolbar;

public abstract class LayoutViewUserFieldEditBinding extends ViewDataBinding {
  @NonNull
  public final DragSortListView fieldList;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView loading;

  @NonNull
  public final NavToolbar navToolbar;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvFieldHint;

  @NonNull
  public final TextView tvFieldTitle;

  @NonNull
  public final TextView tvReset;

  /**
   * Arguments are stored in the order given; the subclass passes them in this parameter order, not
   * in the order of the slots where mapBindings found them.
   */
  public LayoutViewUserFieldEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DragSortListView fieldList, LinearLayout llRoot, TextView loading,
      NavToolbar navToolbar, TextView tvEnsure, TextView tvFieldHint, TextView tvFieldTitle,
      TextView tvReset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldList = fieldList;
    this.llRoot = llRoot;
    this.loading = loading;
    this.navToolbar = navToolbar;
    this.tvEnsure = tvEnsure;
    this.tvFieldHint = tvFieldHint;
    this.tvFieldTitle = tvFieldTitle;
    this.tvReset = tvReset;
  }

  @NonNull
  public static LayoutViewUserFieldEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the usual entry point, for example from a fragment or adapter that already has a
    // parent ViewGroup.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutViewUserFieldEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true, the inflated screen is added to root as a child; otherwise root
    // only supplies layout params.
    return ViewDataBinding.<LayoutViewUserFieldEditBinding>inflateInternal(inflater, R.layout.layout_view_user_field_edit, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static LayoutViewUserFieldEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutViewUserFieldEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Used when no parent exists yet, such as when the caller adds the returned root view itself.
    return ViewDataBinding.<LayoutViewUserFieldEditBinding>inflateInternal(inflater, R.layout.layout_view_user_field_edit, null, false, _bindingComponent);
  }

  public static LayoutViewUserFieldEditBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutViewUserFieldEditBinding bind(@NonNull android.view.View view,
      @Nullable Object _bindingComponent) {
    // The view must be the root of layout_view_user_field_edit, since the binding is resolved from
    // that layout id before being cast.
    return (LayoutViewUserFieldEditBinding)bind(_bindingComponent, view, R.layout.layout_view_user_field_edit);
  }
}
