/*
 * Typed holder for the view_setting_cell layout: an icon, a title, a message count, an oval prompt
 * view, a description, an arrow and a divider line. The bind and inflate overloads all pass this
 * layout's resource id to the base class. The default-component versions forward to the deprecated
 * ones, which take an explicit component. The concrete subclass built there fills the seven final
 * fields.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public abstract class ViewSettingCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCell;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMessageCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * These are plain View types, as the divider and prompt need no widget-specific API here.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewOvalPrompt;

  /**
   * The arguments come in alphabetical field order, not in the order of their slots in the mapped
   * array.
   */
  public ViewSettingCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, ImageView ivCell, TextView tvDesc, TextView tvMessageCount,
      TextView tvTitle, View viewLine, View viewOvalPrompt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivCell = ivCell;
    this.tvDesc = tvDesc;
    this.tvMessageCount = tvMessageCount;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.viewOvalPrompt = viewOvalPrompt;
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ViewSettingCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root lends layout parameters and the caller adds the view.
   */
  @NonNull
  public static ViewSettingCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSettingCellBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result for this layout id to this type.
    return (ViewSettingCellBinding)bind(component, view, R.layout.view_setting_cell);
  }

  @Deprecated
  @NonNull
  public static ViewSettingCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewSettingCellBinding)inflateInternal(inflater, R.layout.view_setting_cell, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ViewSettingCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSettingCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewSettingCellBinding)inflateInternal(inflater, R.layout.view_setting_cell, null, false, component);
  }
}
