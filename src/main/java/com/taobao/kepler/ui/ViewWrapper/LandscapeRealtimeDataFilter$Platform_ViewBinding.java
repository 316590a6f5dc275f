/*
 * Binds the platform group's wrapper to its layout: the constructor finds the GridLayout with id
 * button_container in the source view and stores it in the target's buttonContainer. If that id is
 * missing it fails with an exception naming the field. unbind clears the field and the stored
 * target, so a second unbind throws IllegalStateException.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class LandscapeRealtimeDataFilter$Platform_ViewBinding<T extends LandscapeRealtimeDataFilter.Platform> implements Unbinder {
  protected T target;

  @UiThread
  public LandscapeRealtimeDataFilter$Platform_ViewBinding(T target, View source) {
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
