/*
 * Declares typed handles for the account manager layout, and static methods that either inflate
 * that layout or wrap a view already inflated from it. The subclass sets each handle once through
 * the constructor. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.activity_account_manager, and the library picks the concrete binding from that layout
 * id. The two include handles are bindings in their own right, not plain views.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.R;

public abstract class ActivityAccountManagerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAccountAdd;

  @NonNull
  public final FrameLayout flAccountBar;

  @NonNull
  public final FrameLayout flAccountBarOutside;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvAccountAdd;

  /**
   * Binding of the included account bar layout; that layout's views are reached through it.
   */
  @NonNull
  public final ViewAccountManageBarBinding viewIncludeAccountBar;

  @NonNull
  public final ViewAccountManageHeaderBinding viewIncludeHeader;

  /**
   * _localFieldCount is the number of observable slots the subclass registers.
   * ActivityAccountManagerBindingImpl passes 2, one for each included binding.
   */
  public ActivityAccountManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAccountAdd, FrameLayout flAccountBar, FrameLayout flAccountBarOutside,
      LinearLayout llRoot, RecyclerView recycler, NestedScrollView scroll, TextView tvAccountAdd,
      ViewAccountManageBarBinding viewIncludeAccountBar,
      ViewAccountManageHeaderBinding viewIncludeHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAccountAdd = flAccountAdd;
    this.flAccountBar = flAccountBar;
    this.flAccountBarOutside = flAccountBarOutside;
    this.llRoot = llRoot;
    this.recycler = recycler;
    this.scroll = scroll;
    this.tvAccountAdd = tvAccountAdd;
    this.viewIncludeAccountBar = viewIncludeAccountBar;
    this.viewIncludeHeader = viewIncludeHeader;
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAccountManagerBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_account_manager instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object here and is handed to the library as it is, together with
    // the parent and the attach flag.
    return (ActivityAccountManagerBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_account_manager, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id as the other overloads; only the parent (null) and the attach choice (false)
    // differ.
    return (ActivityAccountManagerBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_account_manager, null, false, component);
  }

  @Deprecated
  public static ActivityAccountManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAccountManagerBinding) ViewDataBinding.bind(component, view,
        R.layout.activity_account_manager);
  }
}
