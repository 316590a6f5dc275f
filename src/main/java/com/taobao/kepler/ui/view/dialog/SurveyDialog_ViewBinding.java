/*
 * Finds the icon, title and subtitle views of a SurveyDialog inside a source view and stores them
 * on the dialog, and unbind sets them back to null once per binding.
 */
package com.taobao.kepler.ui.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class SurveyDialog_ViewBinding implements Unbinder {
  public SurveyDialog target;

  @UiThread
  public SurveyDialog_ViewBinding(SurveyDialog target) {
    // Uses the dialog window's decor view as the root, so the dialog's content must already be
    // set, as SurveyDialog's constructor does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyDialog_ViewBinding(SurveyDialog target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.ViewIds.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.ViewIds.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.ViewIds.sub_title, "field 'subTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.subTitle = null;
  }
}
