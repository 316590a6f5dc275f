/*
 * Gives typed access to a report grid cell: a linear root holding a name label, a rise image and
 * an auto-sizing value text. inflate creates the layout and attaches it if asked, then bind checks
 * the three children in order. It builds the holder only when all three are found.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

import com.taobao.kepler.widget.AutoSizeTextView;

public final class ReportGridItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView formName;

  @NonNull
  public final ImageView formRiseLable;

  @NonNull
  public final AutoSizeTextView formValue;

  public ReportGridItemBinding(@NonNull LinearLayout rootView, @NonNull TextView formName,
      @NonNull ImageView formRiseLable, @NonNull AutoSizeTextView formValue) {
    this.rootView = rootView;
    this.formName = formName;
    this.formRiseLable = formRiseLable;
    this.formValue = formValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach false so the parent only shapes layout params; when attachToParent is true the
    // parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.report_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportGridItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order name, rise image, value. The first that returns null exits with its
    // id kept; a cell lacking only the value text reports the form_value resource name.
    missingId: {
      id = ViewIds.form_name;
      TextView formName = ViewBindings.findChildViewById(rootView, id);
      if (formName == null) {
        break missingId;
      }

      id = ViewIds.form_rise_lable;
      ImageView formRiseLable = ViewBindings.findChildViewById(rootView, id);
      if (formRiseLable == null) {
        break missingId;
      }

      id = ViewIds.form_value;
      AutoSizeTextView formValue = ViewBindings.findChildViewById(rootView, id);
      if (formValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ReportGridItemBinding((LinearLayout) rootView, formName, formRiseLable, formValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
