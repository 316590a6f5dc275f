/*
 * Wires an ItemHolder's view fields to the views found by id inside a card's root view, and clears
 * them again on unbind. The constructor looks up each id and fails at once if one is missing or
 * has the wrong type, and unbind may be called only once per binding.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class LearningHotCarClub$ItemHolder_ViewBinding implements Unbinder {
  private LearningHotCarClub.ItemHolder target;

  @UiThread
  public LearningHotCarClub$ItemHolder_ViewBinding(LearningHotCarClub.ItemHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'title'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.item_city, "field 'city'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_apply_date, "field 'date'", TextView.class);
    // progressView and remainsBg are only needed as plain Views, so no type check or cast is made
    // for them.
    target.progressView = Utils.findRequiredView(source, R.id.item_remains_process, "field 'progressView'");
    target.remainsCount = Utils.findRequiredViewAsType(source, R.id.item_remains_count, "field 'remainsCount'", TextView.class);
    target.itemRight = Utils.findRequiredViewAsType(source, R.id.item_right, "field 'itemRight'", ViewGroup.class);
    target.remainsBg = Utils.findRequiredView(source, R.id.item_remains_bg, "field 'remainsBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningHotCarClub.ItemHolder target = this.target;
    // A second unbind finds target already cleared and throws here, so each binding is released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.city = null;
    target.date = null;
    target.progressView = null;
    target.remainsCount = null;
    target.itemRight = null;
    target.remainsBg = null;
  }
}
