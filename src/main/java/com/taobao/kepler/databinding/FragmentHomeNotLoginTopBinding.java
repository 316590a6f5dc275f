/*
 * Declares the views of the fragment_home_not_login_top layout, among them a login Button, and a
 * bindable onClick listener whose setter is abstract. Its static factories either inflate that
 * layout through ViewDataBinding.inflateInternal or bind an existing view with the same layout id.
 * Overloads that take no component pass DataBindingUtil's default component. The result is cast to
 * this type, so callers get typed access to each view.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

import app.listener.ViewClickListener;

public abstract class FragmentHomeNotLoginTopBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final LinearLayout llNotLoginTop;

  @NonNull
  public final LinearLayout llTypeRight;

  @NonNull
  public final TextView tvNotLoginUser;

  @NonNull
  public final TextView tvTypeBottom;

  @NonNull
  public final TextView tvTypeRight;

  /**
   * The listener last given to setOnClick. It is bindable, so its changes can be announced by
   * property id.
   */
  @Bindable
  public ViewClickListener mOnClick;

  /**
   * Stores each mapped view once; the fields are final and never change after construction.
   */
  public FragmentHomeNotLoginTopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnLogin, LinearLayout llNotLoginTop, LinearLayout llTypeRight,
      TextView tvNotLoginUser, TextView tvTypeBottom, TextView tvTypeRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.llNotLoginTop = llNotLoginTop;
    this.llTypeRight = llTypeRight;
    this.tvNotLoginUser = tvNotLoginUser;
    this.tvTypeBottom = tvTypeBottom;
    this.tvTypeRight = tvTypeRight;
  }

  /**
   * Abstract: the subclass keeps the listener and decides how and when it is applied to the
   * layout.
   */
  public abstract void setOnClick(@Nullable ViewClickListener OnClick);

  @Nullable
  public ViewClickListener getOnClick() {
    // Returns null until some listener has been set.
    return mOnClick;
  }

  @NonNull
  public static FragmentHomeNotLoginTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeNotLoginTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component; the view is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeNotLoginTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true and root is given, the inflated view is added to root, as with
    // LayoutInflater.
    return (FragmentHomeNotLoginTopBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_not_login_top, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeNotLoginTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller must place
    // it in a hierarchy.
    return (FragmentHomeNotLoginTopBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_not_login_top, null, false, component);
  }

  public static FragmentHomeNotLoginTopBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeNotLoginTopBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for the given existing view instead of inflating a new one.
    return (FragmentHomeNotLoginTopBinding)bind(component, view, R.layout.fragment_home_not_login_top);
  }
}
