/*
 * ButterKnife binding that looks up the click_to_fullscreen_animation ImageView in a source view
 * and stores it in the target's field, then clears that field and the target reference on
 * unbind().
 */
package com.taobao.kepler.ui.view.guide;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class ChartComponent_ViewBinding<T extends ChartComponent> implements Unbinder {
  protected T target;

  @UiThread
  public ChartComponent_ViewBinding(T target, View source) {
    this.target = target;

    target.clickToFullscreenAnimation = Utils.findRequiredViewAsType(source, R.id.click_to_fullscreen_animation, "field 'clickToFullscreenAnimation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.clickToFullscreenAnimation = null;
    this.target = null;
  }
}
