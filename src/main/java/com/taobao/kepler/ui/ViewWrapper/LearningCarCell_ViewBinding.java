/*
 * Binds the eight row views of a car list cell to views found in a source view, and clears them
 * again on unbind. Each typed lookup fails at once if the id is missing or the view has another
 * type. Unbinding nulls every field and the stored target, so a second unbind call throws.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class LearningCarCell_ViewBinding<T extends LearningCarCell> implements Unbinder {
  protected T target;

  @UiThread
  public LearningCarCell_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'title'", TextView.class);
    target.itemTimeL = Utils.findRequiredViewAsType(source, R.id.car_item_time_L, "field 'itemTimeL'", LinearLayout.class);
    target.camptimeL = Utils.findRequiredViewAsType(source, R.id.car_item_camptime_L, "field 'camptimeL'", LinearLayout.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.item_city, "field 'city'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_apply_date, "field 'date'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.item_apply_time, "field 'count'", TextView.class);
    // An untyped lookup, because the divider field is a plain View.
    target.divider = Utils.findRequiredView(source, R.id.item_divider, "field 'divider'");
    target.itemRight = Utils.findRequiredViewAsType(source, R.id.item_right, "field 'itemRight'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target is the only record that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.itemTimeL = null;
    target.camptimeL = null;
    target.city = null;
    target.date = null;
    target.count = null;
    target.divider = null;
    target.itemRight = null;

    this.target = null;
  }
}
