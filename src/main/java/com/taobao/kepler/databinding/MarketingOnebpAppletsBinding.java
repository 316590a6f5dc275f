/*
 * Declares the typed view fields of marketing_onebp_applets and the static factories that create
 * its binding. The inflate overloads that take no component fall through to the deprecated ones
 * with the default component. Those call inflateInternal with this layout's id. The bind pair
 * works the same way on a view that is already inflated. A concrete subclass looks up the views
 * and passes them into the constructor.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

/**
 * Typed access to the views of the marketing_onebp_applets layout. Each final field holds one view (or included
 * binding) of that layout and is set once in the constructor.
 */
public abstract class MarketingOnebpAppletsBinding extends ViewDataBinding {
  /**
   * Root view of the layout; the subclass clears its tag once the binding is built.
   */
  @NonNull
  public final CardView cardOnebp;

  @NonNull
  public final ImageView ivApplets;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAppletsDesc;

  @NonNull
  public final TextView tvAppletsTitle;

  @NonNull
  public final RelativeLayout rlBack;

  /**
   * The views arrive already looked up and cast, and this constructor only stores them. Passing
   * them in the wrong order would swap fields of the same type, such as ivApplets and ivBack, with
   * no error.
   */
  public MarketingOnebpAppletsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardOnebp,
      ImageView ivApplets,
      ImageView ivBack,
      TextView tvAppletsDesc,
      TextView tvAppletsTitle,
      RelativeLayout rlBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardOnebp = cardOnebp;
    this.ivApplets = ivApplets;
    this.ivBack = ivBack;
    this.tvAppletsDesc = tvAppletsDesc;
    this.tvAppletsTitle = tvAppletsTitle;
    this.rlBack = rlBack;
  }

  @NonNull
  public static MarketingOnebpAppletsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarketingOnebpAppletsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's id so that the mapper builds the binding class registered for
    // marketing_onebp_applets.
    return ViewDataBinding.<MarketingOnebpAppletsBinding>inflateInternal(inflater, R.layout.marketing_onebp_applets, root, attachToRoot, component);
  }

  @NonNull
  public static MarketingOnebpAppletsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarketingOnebpAppletsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout params on the XML root are not applied until the caller
    // adds the view to a parent.
    return ViewDataBinding.<MarketingOnebpAppletsBinding>inflateInternal(inflater, R.layout.marketing_onebp_applets, null, false, component);
  }

  public static MarketingOnebpAppletsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarketingOnebpAppletsBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for this layout id on an inflated view and casts it to this type.
    return (MarketingOnebpAppletsBinding)bind(component, view, R.layout.marketing_onebp_applets);
  }
}
