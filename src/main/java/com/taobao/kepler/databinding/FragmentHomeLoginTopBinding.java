/*
 * Declares the views of the fragment_home_login_top layout and its onClick listener variable, and
 * leaves the setter to a concrete subclass. Every static inflate and bind method resolves to
 * ViewDataBinding with this layout's resource id and casts the result to this type. The overloads
 * without a component pass the default component from DataBindingUtil. Callers reach the views
 * through the final fields and the current listener through getOnClick.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

import app.listener.ViewClickListener;

public abstract class FragmentHomeLoginTopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivUserMore;

  @NonNull
  public final LinearLayout llLoginTop;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final View viewRight;

  /**
   * Holds the listener last passed to setOnClick. It is bindable, so the subclass can announce
   * changes to it with notifyPropertyChanged.
   */
  @Bindable
  public ViewClickListener mOnClick;

  /**
   * Each view is assigned exactly once here, since the fields are final. The subclass supplies
   * them from its mapped view array.
   */
  public FragmentHomeLoginTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImg, ImageView ivUserMore, LinearLayout llLoginTop, RelativeLayout rlRoot,
      TextView tvUser, View viewRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.ivUserMore = ivUserMore;
    this.llLoginTop = llLoginTop;
    this.rlRoot = rlRoot;
    this.tvUser = tvUser;
    this.viewRight = viewRight;
  }

  /**
   * Abstract: the concrete binding stores the listener and decides when it reaches the views.
   */
  public abstract void setOnClick(@Nullable ViewClickListener OnClick);

  @Nullable
  public ViewClickListener getOnClick() {
    // Returns null until a listener has been set.
    return mOnClick;
  }

  @NonNull
  public static FragmentHomeLoginTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, filling in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeLoginTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeLoginTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when it is true and root is given, the inflated layout
    // is added to root.
    return (FragmentHomeLoginTopBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_login_top, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeLoginTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return (FragmentHomeLoginTopBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_login_top, null, false, component);
  }

  public static FragmentHomeLoginTopBinding bind(@NonNull View view) {
    // Uses the default component for a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeLoginTopBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for an existing view of this layout rather than inflating a new one.
    return (FragmentHomeLoginTopBinding)bind(component, view, R.layout.fragment_home_login_top);
  }
}
