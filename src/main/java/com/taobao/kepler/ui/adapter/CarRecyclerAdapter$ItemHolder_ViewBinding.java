/*
 * Connects the views of one car list row to the fields of a CarRecyclerAdapter.ItemHolder, and
 * later disconnects them. The constructor looks up each view by its id inside the source view and
 * stores it in the holder field of the same name. Each lookup is a required one and is typed to
 * the field's class. unbind sets those fields back to null and drops the holder, so each binding
 * can be cleared once.
 */
package com.taobao.kepler.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class CarRecyclerAdapter$ItemHolder_ViewBinding<T extends CarRecyclerAdapter.ItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CarRecyclerAdapter$ItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.camptimeL = Utils.findRequiredViewAsType(source, R.id.car_item_camptime_L, "field 'camptimeL'", LinearLayout.class);
    target.itemtimeL = Utils.findRequiredViewAsType(source, R.id.car_item_time_L, "field 'itemtimeL'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'title'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.item_city, "field 'city'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_apply_date, "field 'date'", TextView.class);
    target.applyTime = Utils.findRequiredViewAsType(source, R.id.item_apply_time, "field 'applyTime'", TextView.class);
    target.itemRight = Utils.findRequiredViewAsType(source, R.id.item_right, "field 'itemRight'", ViewGroup.class);
    // rightTop is looked up as a plain View, so any widget type that carries this id is accepted.
    target.rightTop = Utils.findRequiredView(source, R.id.item_right_top, "field 'rightTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind call sets target to null, so a second call on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.camptimeL = null;
    target.itemtimeL = null;
    target.title = null;
    target.city = null;
    target.date = null;
    target.applyTime = null;
    target.itemRight = null;
    target.rightTop = null;

    this.target = null;
  }
}
