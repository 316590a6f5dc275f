/*
 * Declares the typed view fields of marketing_rv_applets_item and the static factories that
 * produce its binding. The inflate and bind overloads without a component call the deprecated ones
 * with the default component from DataBindingUtil. Those pass this layout's id to inflateInternal
 * or bind. A concrete subclass finds the views and hands them to the constructor in a fixed order.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

/**
 * Typed access to the views of the marketing_rv_applets_item layout. Each final field holds one view (or included
 * binding) of that layout and is set once in the constructor.
 */
public abstract class MarketingRvAppletsItemBinding extends ViewDataBinding {
  /**
   * Root view of the item; the subclass clears its tag after construction.
   */
  @NonNull
  public final CardView cardOnebp;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * This constructor stores the views as given. ivBack and ivLogo share a type, as do the three
   * TextViews, so a caller that passes them out of order swaps those fields with no error.
   */
  public MarketingRvAppletsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardOnebp,
      ImageView ivBack,
      ImageView ivLogo,
      TextView tvMessage,
      TextView tvTitle,
      TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardOnebp = cardOnebp;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @NonNull
  public static MarketingRvAppletsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarketingRvAppletsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which binding class the mapper creates for the inflated tree.
    return ViewDataBinding.<MarketingRvAppletsItemBinding>inflateInternal(inflater, R.layout.marketing_rv_applets_item, root, attachToRoot, component);
  }

  @NonNull
  public static MarketingRvAppletsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarketingRvAppletsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the XML root's layout params wait until the view is added to a
    // parent.
    return ViewDataBinding.<MarketingRvAppletsItemBinding>inflateInternal(inflater, R.layout.marketing_rv_applets_item, null, false, component);
  }

  public static MarketingRvAppletsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarketingRvAppletsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for this layout on an inflated view and casts it to this type.
    return (MarketingRvAppletsItemBinding)bind(component, view, R.layout.marketing_rv_applets_item);
  }
}
