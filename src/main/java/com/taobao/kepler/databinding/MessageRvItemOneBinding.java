/*
 * Holds typed references to the twelve views of the message_rv_item_one layout: a card, three
 * relative layouts, two images, five text views and a plain View named viewOvalPrompt. The inflate
 * overloads end in ViewDataBinding.inflateInternal with this layout id, and the bind overloads end
 * in ViewDataBinding.bind for a view that was already inflated. The constructor only stores what
 * it is given, so resolving the views from the tree is left to whatever subclass calls it.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

/**
 * Abstract; the static factories return this type, and a concrete subclass fills in the views.
 */
public abstract class MessageRvItemOneBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so only the base View API is available without a cast.
   */
  @NonNull
  public final View viewOvalPrompt;

  /**
   * Parameters follow alphabetical field order, from cardView to viewOvalPrompt. A subclass must
   * pass each view in exactly this slot.
   */
  public MessageRvItemOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView ivArrow, ImageView ivLogo, RelativeLayout rlBack,
      RelativeLayout rlBottom, RelativeLayout rlTop, TextView tvClick, TextView tvMessage,
      TextView tvName, TextView tvTime, TextView tvTitle, View viewOvalPrompt) {
    // _localFieldCount tells the base class how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.ivArrow = ivArrow;
    this.ivLogo = ivLogo;
    this.rlBack = rlBack;
    this.rlBottom = rlBottom;
    this.rlTop = rlTop;
    this.tvClick = tvClick;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewOvalPrompt = viewOvalPrompt;
  }

  @NonNull
  public static MessageRvItemOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, the view is returned unattached and
    // root only shapes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageRvItemOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The shared end point of the inflate overloads that take a parent; component may be null.
    return ViewDataBinding.<MessageRvItemOneBinding>inflateInternal(inflater, R.layout.message_rv_item_one, root, attachToRoot, component);
  }

  @NonNull
  public static MessageRvItemOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied at this point.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageRvItemOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessageRvItemOneBinding>inflateInternal(inflater, R.layout.message_rv_item_one, null, false, component);
  }

  public static MessageRvItemOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageRvItemOneBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base ViewDataBinding returned by ViewDataBinding.bind; the view should have been
    // inflated from message_rv_item_one.
    return (MessageRvItemOneBinding)bind(component, view, R.layout.message_rv_item_one);
  }
}
