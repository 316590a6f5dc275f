/*
 * Binds the grid that holds the period buttons to a PeriodConvert holder by looking up the
 * button_container id in the given view; the lookup throws if that view is missing or not a
 * GridLayout. unbind clears the field and the target, and a second unbind throws.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class LandscapeReportDataFilter$PeriodConvert_ViewBinding<T extends LandscapeReportDataFilter.PeriodConvert> implements Unbinder {
  protected T target;

  @UiThread
  public LandscapeReportDataFilter$PeriodConvert_ViewBinding(T target, View source) {
    this.target = target;

    target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.button_container, "field 'buttonContainer'", GridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buttonContainer = null;

    this.target = null;
  }
}
