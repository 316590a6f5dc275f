package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.taobao.kepler2.ui.main.home.view.title.HomeTitleView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

/**
 * Typed access to the views of the banner_item layout. Each final field holds one view (or included
 * binding) of that layout and is set once in the constructor.
 */
public abstract class BannerItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ImageView normalBannerImage;

  @NonNull
  public final HomeTitleView titleView;

  public BannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRoot,
      ImageView normalBannerImage,
      HomeTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.normalBannerImage = normalBannerImage;
    this.titleView = titleView;
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BannerItemBinding>inflateInternal(inflater, R.layout.banner_item, root, attachToRoot, component);
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BannerItemBinding>inflateInternal(inflater, R.layout.banner_item, null, false, component);
  }

  public static BannerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BannerItemBinding)bind(component, view, R.layout.banner_item);
  }
}
