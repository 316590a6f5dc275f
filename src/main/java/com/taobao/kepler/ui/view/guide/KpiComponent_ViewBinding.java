/*
 * Wires the swipe-hint ImageView of a KpiComponent from a root view and drops the reference on
 * unbind, so the component no longer holds the view.
 */
package com.taobao.kepler.ui.view.guide;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class KpiComponent_ViewBinding implements Unbinder {
  public KpiComponent target;

  @UiThread
  public KpiComponent_ViewBinding(KpiComponent target, View source) {
    this.target = target;

    // The third argument only labels the field in the exception thrown when the view is missing.
    target.tryToSwipeAnimation = Utils.findRequiredViewAsType(source, R.id.try_to_swipe_animation, "field 'tryToSwipeAnimation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KpiComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tryToSwipeAnimation = null;
  }
}
