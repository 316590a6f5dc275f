/*
 * Holds typed references to the fourteen views of the marketing_rv_example_item layout and offers
 * static ways to obtain them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout id, and each bind overload ends in ViewDataBinding.bind. Callers therefore get
 * either a freshly inflated view tree or a binding over a view that was already inflated from this
 * layout. The constructor only stores the views it is handed; finding them in the tree is the job
 * of the subclass that calls it.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

/**
 * Abstract, so instances come from a subclass such as MarketingRvExampleItemBindingImpl, which
 * resolves the views and passes them in.
 */
public abstract class MarketingRvExampleItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llThree;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvOneMessage;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvThreeMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvTwoMessage;

  /**
   * Parameters after _localFieldCount follow the alphabetical order of the fields, not the order
   * of their binding indices, so a caller must put each view in exactly this slot. Each field is
   * final and set only here.
   */
  public MarketingRvExampleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, ImageView ivImg, LinearLayout llBottom,
      LinearLayout llOne, LinearLayout llThree, LinearLayout llTwo, RelativeLayout rlBack,
      TextView tvOne, TextView tvOneMessage, TextView tvThree, TextView tvThreeMessage,
      TextView tvTitle, TextView tvTwo, TextView tvTwoMessage) {
    // _localFieldCount is the number of observable fields the binding tracks; the subclass in this
    // package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.ivImg = ivImg;
    this.llBottom = llBottom;
    this.llOne = llOne;
    this.llThree = llThree;
    this.llTwo = llTwo;
    this.rlBack = rlBack;
    this.tvOne = tvOne;
    this.tvOneMessage = tvOneMessage;
    this.tvThree = tvThree;
    this.tvThreeMessage = tvThreeMessage;
    this.tvTitle = tvTitle;
    this.tvTwo = tvTwo;
    this.tvTwoMessage = tvTwoMessage;
  }

  @NonNull
  public static MarketingRvExampleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is not
    // added to it. That is what a RecyclerView adapter needs, because the RecyclerView attaches
    // item views itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MarketingRvExampleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both four-argument paths end here, and the component, which may be null, is handed straight
    // to the library.
    return ViewDataBinding.<MarketingRvExampleItemBinding>inflateInternal(inflater, R.layout.marketing_rv_example_item, root, attachToRoot, component);
  }

  @NonNull
  public static MarketingRvExampleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to resolve
    // against and are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MarketingRvExampleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the call above, with root fixed to null and attachToRoot fixed to false.
    return ViewDataBinding.<MarketingRvExampleItemBinding>inflateInternal(inflater, R.layout.marketing_rv_example_item, null, false, component);
  }

  public static MarketingRvExampleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarketingRvExampleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that already came from this layout. The cast is needed because
    // ViewDataBinding.bind returns the base type.
    return (MarketingRvExampleItemBinding)bind(component, view, R.layout.marketing_rv_example_item);
  }
}
