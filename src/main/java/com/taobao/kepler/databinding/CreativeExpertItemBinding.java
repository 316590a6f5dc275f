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
 * Typed access to the views of the creative_expert_item layout. Each final field holds one view (or included
 * binding) of that layout and is set once in the constructor.
 */
public abstract class CreativeExpertItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivExpertIcon;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvCreativePrompt;

  public CreativeExpertItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivExpertIcon,
      LinearLayout llRoot,
      TextView tvCreativePrompt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExpertIcon = ivExpertIcon;
    this.llRoot = llRoot;
    this.tvCreativePrompt = tvCreativePrompt;
  }

  @NonNull
  public static CreativeExpertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreativeExpertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreativeExpertItemBinding>inflateInternal(inflater, R.layout.creative_expert_item, root, attachToRoot, component);
  }

  @NonNull
  public static CreativeExpertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreativeExpertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreativeExpertItemBinding>inflateInternal(inflater, R.layout.creative_expert_item, null, false, component);
  }

  public static CreativeExpertItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreativeExpertItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CreativeExpertItemBinding)bind(component, view, R.layout.creative_expert_item);
  }
}
