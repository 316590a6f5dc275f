/*
 * Gives the activity_message_last_page_item layout a holder for two plain View fields. Static
 * factories either inflate that layout or bind to an existing tree, each through a ViewDataBinding
 * library call keyed by the same layout id. The shorter overloads pass DataBindingUtil's default
 * component on to the deprecated ones.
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

public abstract class ActivityMessageLastPageItemBinding extends ViewDataBinding {
  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  /**
   * Both views arrive already resolved from the layout and are final, so they cannot be replaced
   * after construction.
   */
  public ActivityMessageLastPageItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View viewOne, View viewTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
  }

  @NonNull
  public static ActivityMessageLastPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false only supplies layout params; the view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageLastPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library picks the concrete subclass for this layout id; the generic argument only fixes
    // the compile-time type.
    return ViewDataBinding.<ActivityMessageLastPageItemBinding>inflateInternal(inflater, R.layout.activity_message_last_page_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageLastPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageLastPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's size attributes are not applied until the view is added to a
    // container.
    return ViewDataBinding.<ActivityMessageLastPageItemBinding>inflateInternal(inflater, R.layout.activity_message_last_page_item, null, false, component);
  }

  public static ActivityMessageLastPageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageLastPageItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from activity_message_last_page_item; the cast narrows the
    // untyped library result.
    return (ActivityMessageLastPageItemBinding)bind(component, view, R.layout.activity_message_last_page_item);
  }
}
