/*
 * Declares the abstract binding for marketing_classroom_view, holding its RecyclerView as a final
 * field and a bindable click-listener slot. The inflate and bind overloads all call
 * ViewDataBinding.inflateInternal or bind with this layout id and cast the result. Overloads
 * without a component use DataBindingUtil's default.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.R;

import app.listener.ViewClickListener;

public abstract class MarketingClassroomViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvClassroom;

  /**
   * Stored by the subclass's setOnClick and read back through getOnClick.
   */
  @Bindable
  public ViewClickListener mOnClick;

  /**
   * The RecyclerView is passed in already resolved by the subclass from its binding array.
   */
  public MarketingClassroomViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvClassroom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvClassroom = rvClassroom;
  }

  /**
   * Abstract so the implementation chooses whether setting the listener triggers a rebind.
   */
  public abstract void setOnClick(@Nullable ViewClickListener OnClick);

  @Nullable
  public ViewClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static MarketingClassroomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MarketingClassroomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarketingClassroomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot true adds the inflated view to root; with false, root only supplies layout
    // parameters.
    return (MarketingClassroomViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.marketing_classroom_view, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static MarketingClassroomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the caller must attach the returned root.
    return (MarketingClassroomViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.marketing_classroom_view, null, false, bindingComponent);
  }

  public static MarketingClassroomViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarketingClassroomViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an existing view instead of inflating one.
    return (MarketingClassroomViewBinding)bind(bindingComponent, view, com.taobao.kepler.R.layout.marketing_classroom_view);
  }
}
