/*
 * Gives typed access to a report row with a linear root and six text views: a name, a value, and
 * in and out figures for mobile and pc. inflate builds the layout and attaches it if asked, then
 * bind finds each view by id. A missing view stops the lookup and raises an exception naming its
 * resource.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

public final class ReportLinearItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView formMobileIn;

  @NonNull
  public final TextView formMobileOut;

  @NonNull
  public final TextView formName;

  @NonNull
  public final TextView formPcIn;

  @NonNull
  public final TextView formPcOut;

  @NonNull
  public final TextView formValue;

  /**
   * Parameters follow the lookup order in bind, and every argument after the root is a TextView,
   * so swapping two of them still compiles but binds the wrong views.
   */
  public ReportLinearItemBinding(@NonNull LinearLayout rootView, @NonNull TextView formMobileIn,
      @NonNull TextView formMobileOut, @NonNull TextView formName, @NonNull TextView formPcIn,
      @NonNull TextView formPcOut, @NonNull TextView formValue) {
    this.rootView = rootView;
    this.formMobileIn = formMobileIn;
    this.formMobileOut = formMobileOut;
    this.formName = formName;
    this.formPcIn = formPcIn;
    this.formPcOut = formPcOut;
    this.formValue = formValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportLinearItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportLinearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only sets layout params; a parent is required when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.report_linear_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportLinearItemBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run mobile in, mobile out, name, pc in, pc out, value. Each null exits with
    // id left at the failing view; a row missing both pc views reports form_pc_in, since that
    // lookup comes first.
    missingId: {
      id = ViewIds.form_mobile_in;
      TextView formMobileIn = ViewBindings.findChildViewById(rootView, id);
      if (formMobileIn == null) {
        break missingId;
      }

      id = ViewIds.form_mobile_out;
      TextView formMobileOut = ViewBindings.findChildViewById(rootView, id);
      if (formMobileOut == null) {
        break missingId;
      }

      id = ViewIds.form_name;
      TextView formName = ViewBindings.findChildViewById(rootView, id);
      if (formName == null) {
        break missingId;
      }

      id = ViewIds.form_pc_in;
      TextView formPcIn = ViewBindings.findChildViewById(rootView, id);
      if (formPcIn == null) {
        break missingId;
      }

      id = ViewIds.form_pc_out;
      TextView formPcOut = ViewBindings.findChildViewById(rootView, id);
      if (formPcOut == null) {
        break missingId;
      }

      id = ViewIds.form_value;
      TextView formValue = ViewBindings.findChildViewById(rootView, id);
      if (formValue == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the view is a LinearLayout.
      return new ReportLinearItemBinding((LinearLayout) rootView, formMobileIn, formMobileOut,
          formName, formPcIn, formPcOut, formValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
