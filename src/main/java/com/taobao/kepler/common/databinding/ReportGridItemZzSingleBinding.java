/*
 * Gives typed access to a single-item grid cell: a linear root with a name label, a rise image and
 * two auto-sizing value texts. inflate creates the layout and attaches it if asked, then bind
 * resolves the four children in a fixed order. The holder is built only when all four are present,
 * and otherwise the first missing id is reported.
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

public final class ReportGridItemZzSingleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView formName;

  @NonNull
  public final ImageView formRiseLable;

  @NonNull
  public final AutoSizeTextView formValue;

  @NonNull
  public final AutoSizeTextView formValue2;

  public ReportGridItemZzSingleBinding(@NonNull LinearLayout rootView, @NonNull TextView formName,
      @NonNull ImageView formRiseLable, @NonNull AutoSizeTextView formValue,
      @NonNull AutoSizeTextView formValue2) {
    this.rootView = rootView;
    this.formName = formName;
    this.formRiseLable = formRiseLable;
    this.formValue = formValue;
    this.formValue2 = formValue2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportGridItemZzSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportGridItemZzSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attach false so the parent only provides layout params; a true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(LayoutIds.report_grid_item_zz_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportGridItemZzSingleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go name, rise image, value, second value, and each null breaks out with id still
    // set. If form_value2 alone is missing, the first three succeed and the message names
    // form_value2.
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

      id = ViewIds.form_value2;
      AutoSizeTextView formValue2 = ViewBindings.findChildViewById(rootView, id);
      if (formValue2 == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root; any other type throws ClassCastException.
      return new ReportGridItemZzSingleBinding((LinearLayout) rootView, formName, formRiseLable,
          formValue, formValue2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
