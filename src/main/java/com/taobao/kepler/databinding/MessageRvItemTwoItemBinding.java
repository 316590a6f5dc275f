/*
 * Exposes the root RelativeLayout and two TextViews of message_rv_item_two_item as typed fields,
 * plus static inflate and bind overloads. Each overload ends in a library call carrying this
 * layout's id, with the default component supplied when the caller gives none. The concrete
 * subclass the library creates then sets the three fields.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

/**
 * Typed access to the views of the message_rv_item_two_item layout. Each final field holds one view (or included
 * binding) of that layout and is set once in the constructor.
 */
public abstract class MessageRvItemTwoItemBinding extends ViewDataBinding {
  /**
   * Holds the layout's root itself; the concrete class reads it from slot 0 rather than through an
   * id.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order must match what the subclass passes. tvMessage and tvTitle are both TextViews,
   * so swapping them would still compile.
   */
  public MessageRvItemTwoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlRoot,
      TextView tvMessage,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlRoot = rlRoot;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MessageRvItemTwoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters to the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageRvItemTwoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through the library, so the concrete binding is created and tied to the
    // inflated root.
    return ViewDataBinding.<MessageRvItemTwoItemBinding>inflateInternal(inflater, R.layout.message_rv_item_two_item, root, attachToRoot, component);
  }

  @NonNull
  public static MessageRvItemTwoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageRvItemTwoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout parameters.
    return ViewDataBinding.<MessageRvItemTwoItemBinding>inflateInternal(inflater, R.layout.message_rv_item_two_item, null, false, component);
  }

  public static MessageRvItemTwoItemBinding bind(@NonNull View view) {
    // Binds an existing view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageRvItemTwoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects this layout's binding class, which is why the cast holds.
    return (MessageRvItemTwoItemBinding)bind(component, view, R.layout.message_rv_item_two_item);
  }
}
