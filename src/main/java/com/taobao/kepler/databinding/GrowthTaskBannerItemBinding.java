/*
 * Exposes four views of the growth_task_banner_item layout, a Button, an ImageView and two
 * TextViews, as final fields set only in the constructor. Each inflate and bind overload hands the
 * layout id to ViewDataBinding and casts the result to this type. The overloads without a
 * component argument supply DataBindingUtil's default component and then call the overload that
 * takes it. The constructor expects its views in the order btnGo, normalBannerImage, tvMessage,
 * tvTitle, which is not the order of the subclass's array slots.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public abstract class GrowthTaskBannerItemBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGo;

  @NonNull
  public final ImageView normalBannerImage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order is alphabetical by field name, so a caller that maps views by slot has to
   * reorder them.
   */
  public GrowthTaskBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGo, ImageView normalBannerImage, TextView tvMessage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.normalBannerImage = normalBannerImage;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static GrowthTaskBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards DataBindingUtil's default component so that callers with no custom component can
    // skip that argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GrowthTaskBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root, and the returned binding wraps
    // the views inflated from this layout.
    return (GrowthTaskBannerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.growth_task_banner_item, root, attachToRoot, component);
  }

  @NonNull
  public static GrowthTaskBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GrowthTaskBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root view itself.
    return (GrowthTaskBannerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.growth_task_banner_item, null, false, component);
  }

  public static GrowthTaskBannerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GrowthTaskBannerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated banner item view; the layout id identifies which layout the view
    // was built from.
    return (GrowthTaskBannerItemBinding)ViewDataBinding.bind(component, view, R.layout.growth_task_banner_item);
  }
}
