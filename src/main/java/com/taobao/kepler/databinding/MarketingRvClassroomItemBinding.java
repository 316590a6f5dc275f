/*
 * Declares the typed view fields of marketing_rv_classroom_item and the static factories that
 * create its binding. The inflate and bind overloads without a component call the deprecated ones
 * with the default component, which pass this layout's id to inflateInternal or bind. A concrete
 * subclass maps the views and hands them to the constructor. The layout's root has no field here;
 * callers reach it through getRoot.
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

/**
 * Typed access to the views of the marketing_rv_classroom_item layout. Each final field holds one view (or included
 * binding) of that layout and is set once in the constructor.
 */
public abstract class MarketingRvClassroomItemBinding extends ViewDataBinding {
  /**
   * The six fields are all the child views; the root is not among them.
   */
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvReading;

  @NonNull
  public final TextView tvTitle;

  /**
   * Three ImageViews, then three TextViews, stored as given. Out-of-order arguments of the same
   * type would swap fields, for example ivMark with ivPlay, with no error.
   */
  public MarketingRvClassroomItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImg,
      ImageView ivMark,
      ImageView ivPlay,
      TextView tvMessage,
      TextView tvReading,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.ivMark = ivMark;
    this.ivPlay = ivPlay;
    this.tvMessage = tvMessage;
    this.tvReading = tvReading;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MarketingRvClassroomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarketingRvClassroomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's id so that the mapper builds the binding class registered for
    // marketing_rv_classroom_item.
    return ViewDataBinding.<MarketingRvClassroomItemBinding>inflateInternal(inflater, R.layout.marketing_rv_classroom_item, root, attachToRoot, component);
  }

  @NonNull
  public static MarketingRvClassroomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarketingRvClassroomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout params from the XML are not applied until
    // the view is attached.
    return ViewDataBinding.<MarketingRvClassroomItemBinding>inflateInternal(inflater, R.layout.marketing_rv_classroom_item, null, false, component);
  }

  public static MarketingRvClassroomItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarketingRvClassroomItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for this layout id on an inflated view and casts it to this type.
    return (MarketingRvClassroomItemBinding)bind(component, view, R.layout.marketing_rv_classroom_item);
  }
}
