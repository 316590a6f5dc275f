/*
 * Binds the strip's scroll view, card container and divider from a source view, and clears them on
 * unbind. Construction must come first, and unbind may run only once.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class LearningHotLiveCourse_ViewBinding implements Unbinder {
  private LearningHotLiveCourse target;

  @UiThread
  public LearningHotLiveCourse_ViewBinding(LearningHotLiveCourse target, View source) {
    this.target = target;

    target.scroll = Utils.findRequiredViewAsType(source, R.id.learn_hot_live_card_scroll, "field 'scroll'", HorizontalScrollView.class);
    target.cardContainer = Utils.findRequiredViewAsType(source, R.id.learn_hot_live_card_container, "field 'cardContainer'", LinearLayout.class);
    // The divider is looked up as a plain View, so any view type under that id is accepted.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningHotLiveCourse target = this.target;
    // Throws on a repeated unbind instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll = null;
    target.cardContainer = null;
    target.divider = null;
  }
}
