/*
 * Declares the typed view fields of message_rv_item_three and the static factories that produce
 * its binding. The inflate and bind overloads without a component call the deprecated ones with
 * DataBindingUtil's default component. Those pass this layout's id to inflateInternal or bind. A
 * concrete subclass finds the seven views and passes them to the constructor. The layout's root
 * has no field here and is reached through getRoot.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

/**
 * Typed access to the views of the message_rv_item_three layout. Each final field holds one view (or included
 * binding) of that layout and is set once in the constructor.
 */
public abstract class MessageRvItemThreeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed only as View, so callers needing a subtype must cast it themselves.
   */
  @NonNull
  public final View viewOvalPrompt;

  /**
   * The views are stored as given. The four TextViews share a type, as do the two ImageViews, so
   * an out-of-order caller swaps those fields with no error.
   */
  public MessageRvItemThreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImg,
      ImageView ivLogo,
      RelativeLayout rlBottom,
      TextView tvClick,
      TextView tvName,
      TextView tvTime,
      View viewOvalPrompt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.ivLogo = ivLogo;
    this.rlBottom = rlBottom;
    this.tvClick = tvClick;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.viewOvalPrompt = viewOvalPrompt;
  }

  @NonNull
  public static MessageRvItemThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageRvItemThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's id so that the mapper builds the binding class registered for
    // message_rv_item_three.
    return ViewDataBinding.<MessageRvItemThreeBinding>inflateInternal(inflater, R.layout.message_rv_item_three, root, attachToRoot, component);
  }

  @NonNull
  public static MessageRvItemThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageRvItemThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the XML root's layout params are not applied until the view is
    // attached.
    return ViewDataBinding.<MessageRvItemThreeBinding>inflateInternal(inflater, R.layout.message_rv_item_three, null, false, component);
  }

  public static MessageRvItemThreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageRvItemThreeBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for this layout id on an inflated view and casts it to this type.
    return (MessageRvItemThreeBinding)bind(component, view, R.layout.message_rv_item_three);
  }
}
