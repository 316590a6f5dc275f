/*
 * Binds the comparison group's wrapper to its layout, storing the source view's button_container
 * GridLayout in the target's buttonContainer. A missing id fails with an exception naming the
 * field. unbind nulls the field and then the target, so calling it twice throws
 * IllegalStateException.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class LandscapeRealtimeDataFilter$TodayVersus_ViewBinding<T extends LandscapeRealtimeDataFilter.TodayVersus> implements Unbinder {
  protected T target;

  @UiThread
  public LandscapeRealtimeDataFilter$TodayVersus_ViewBinding(T target, View source) {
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
