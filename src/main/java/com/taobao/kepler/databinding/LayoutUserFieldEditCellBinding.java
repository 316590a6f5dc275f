/*
 * Declares typed references to a list cell's check box, drag-handle image, name label and non-drag
 * LinearLayout. Its static entry points either inflate the cell layout or attach to a view that is
 * already inflated. Each shorter overload fills in DataBindingUtil's default component and
 * delegates to the deprecated overload that takes the component explicitly. That overload calls
 * ViewDataBinding to do the work, and the concrete subclass supplies the views through the
 * constructor.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public abstract class LayoutUserFieldEditCellBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox check;

  @NonNull
  public final ImageView dragArea;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout noDragArea;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the concrete subclass passes 0 because it
   * observes no fields.
   */
  public LayoutUserFieldEditCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox check, ImageView dragArea, TextView name, LinearLayout noDragArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.dragArea = dragArea;
    this.name = name;
    this.noDragArea = noDragArea;
  }

  @NonNull
  public static LayoutUserFieldEditCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null, which the deprecated overload accepts.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUserFieldEditCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is false, root only supplies layout params and the cell is not added to
    // it.
    return ViewDataBinding.<LayoutUserFieldEditCellBinding>inflateInternal(inflater, R.layout.layout_user_field_edit_cell, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static LayoutUserFieldEditCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUserFieldEditCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent is given, so the inflated cell is neither attached nor sized by a parent's layout
    // params.
    return ViewDataBinding.<LayoutUserFieldEditCellBinding>inflateInternal(inflater, R.layout.layout_user_field_edit_cell, null, false, _bindingComponent);
  }

  public static LayoutUserFieldEditCellBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUserFieldEditCellBinding bind(@NonNull android.view.View view,
      @Nullable Object _bindingComponent) {
    // The view must be the root of layout_user_field_edit_cell, because the binding is looked up
    // by that layout id before the cast.
    return (LayoutUserFieldEditCellBinding)bind(_bindingComponent, view, R.layout.layout_user_field_edit_cell);
  }
}
