/*
 * Declares typed handles for the account overview layout, including a custom toolbar, a tab strip
 * and a view pager. Static methods either inflate activity_account_overview or bind to a view
 * already built from it. The subclass supplies every handle once through the constructor. All
 * inflate and bind overloads pass that layout id to ViewDataBinding, which picks the concrete
 * binding. layoutAccountAuthority is the binding of an included layout rather than a plain view.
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

import com.taobao.kepler.R;
import com.taobao.kepler2.common.view.SlidingTabStrip;
import com.taobao.kepler2.common.view.WrapperViewPager;
import com.taobao.kepler2.common.view.toolbar.LightToolbar;

public abstract class ActivityAccountOverviewBinding extends ViewDataBinding {
  @NonNull
  public final LightToolbar ctbTitle;

  @NonNull
  public final FrameLayout flBottomContainer;

  /**
   * Handle to the included authority layout's binding; that layout's views are reached through it.
   */
  @NonNull
  public final LayoutAccountOverviewAuthorityBinding layoutAccountAuthority;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvTips;

  /**
   * A plain View with no more specific widget type.
   */
  @NonNull
  public final View viewFill;

  @NonNull
  public final SlidingTabStrip viewTabs;

  @NonNull
  public final WrapperViewPager vp;

  /**
   * ActivityAccountOverviewBindingImpl passes 1 here, the single local field for the included
   * authority binding.
   */
  public ActivityAccountOverviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LightToolbar ctbTitle, FrameLayout flBottomContainer,
      LayoutAccountOverviewAuthorityBinding layoutAccountAuthority, LinearLayout llRoot,
      NestedScrollView scroll, TextView tvTips, View viewFill, SlidingTabStrip viewTabs,
      WrapperViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctbTitle = ctbTitle;
    this.flBottomContainer = flBottomContainer;
    this.layoutAccountAuthority = layoutAccountAuthority;
    this.llRoot = llRoot;
    this.scroll = scroll;
    this.tvTips = tvTips;
    this.viewFill = viewFill;
    this.viewTabs = viewTabs;
    this.vp = vp;
  }

  @NonNull
  public static ActivityAccountOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAccountOverviewBinding bind(@NonNull View view) {
    // Attaches to an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The Object component, the parent and the attach flag are all passed through to the library
    // as they are.
    return (ActivityAccountOverviewBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_account_overview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAccountOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id as the other overloads; only the parent (null) and the attach choice (false)
    // differ.
    return (ActivityAccountOverviewBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_account_overview, null, false, component);
  }

  @Deprecated
  public static ActivityAccountOverviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAccountOverviewBinding) ViewDataBinding.bind(component, view,
        R.layout.activity_account_overview);
  }
}
