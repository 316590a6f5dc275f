/*
 * Binds the wrapper's carclubContainer field to the LinearLayout with the container id, failing at
 * construction if that view is missing or not a LinearLayout, and clears the field on unbind.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class LearningHotCarClub_ViewBinding implements Unbinder {
  private LearningHotCarClub target;

  @UiThread
  public LearningHotCarClub_ViewBinding(LearningHotCarClub target, View source) {
    this.target = target;

    target.carclubContainer = Utils.findRequiredViewAsType(source, R.id.learn_hot_carclub_container, "field 'carclubContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningHotCarClub target = this.target;
    // Clearing target before the field makes any repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carclubContainer = null;
  }
}
