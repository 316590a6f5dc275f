/*
 * Gives typed access to a history grid cell made of a linear root, a name label and an auto-sizing
 * value text. inflate builds the layout and attaches it if requested before delegating to bind.
 * bind resolves both children and throws if either is missing.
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

import com.taobao.kepler.widget.AutoSizeTextView;

public final class ReportGridItemZzHisBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView formName;

  @NonNull
  public final AutoSizeTextView formValue;

  public ReportGridItemZzHisBinding(@NonNull LinearLayout rootView, @NonNull TextView formName,
      @NonNull AutoSizeTextView formValue) {
    this.rootView = rootView;
    this.formName = formName;
    this.formValue = formValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportGridItemZzHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportGridItemZzHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is left to the flag below, which
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.report_grid_item_zz_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportGridItemZzHisBinding bind(@NonNull View rootView) {
    int id;
    // The name is checked before the value, so a layout missing both reports form_name, because
    // the first null lookup exits while id still holds that id.
    missingId: {
      id = ViewIds.form_name;
      TextView formName = ViewBindings.findChildViewById(rootView, id);
      if (formName == null) {
        break missingId;
      }

      id = ViewIds.form_value;
      AutoSizeTextView formValue = ViewBindings.findChildViewById(rootView, id);
      if (formValue == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ReportGridItemZzHisBinding((LinearLayout) rootView, formName, formValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
