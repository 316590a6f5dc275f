/*
 * Holds typed references to the embed container, the loading container and the loading image of
 * the fragment_creative_expert layout, and provides static factories that inflate it or attach to
 * an existing view. The overloads without a component forward with DataBindingUtil's default one.
 * The overloads that take a component let ViewDataBinding create the concrete subclass, which
 * fills these fields.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public abstract class FragmentCreativeExpertBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout embedContainer;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final FrameLayout loadingContainer;

  /**
   * Stores views already located by the subclass; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  public FragmentCreativeExpertBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout embedContainer, ImageView ivLoading,
      FrameLayout loadingContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.embedContainer = embedContainer;
    this.ivLoading = ivLoading;
    this.loadingContainer = loadingContainer;
  }

  @NonNull
  public static FragmentCreativeExpertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreativeExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root view carries no parent layout params.
    return ViewDataBinding.<FragmentCreativeExpertBinding>inflateInternal(inflater, R.layout.fragment_creative_expert, null, false, component);
  }

  @NonNull
  public static FragmentCreativeExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreativeExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is also added to root; otherwise root only
    // supplies layout params.
    return ViewDataBinding.<FragmentCreativeExpertBinding>inflateInternal(inflater, R.layout.fragment_creative_expert, root, attachToRoot, component);
  }

  public static FragmentCreativeExpertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreativeExpertBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_creative_expert.
    return (FragmentCreativeExpertBinding)bind(component, view, R.layout.fragment_creative_expert);
  }
}
