/*
 * Connects an ItemHolder of the past-weeks list to its title text and time image by id, and nulls
 * both on unbind. The lookups throw when a view is missing or mistyped; a repeat unbind throws
 * because target is already null.
 */
package com.taobao.kepler.ui.view.weekreport;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class WeekPassRecyclerAdapter$ItemHolder_ViewBinding implements Unbinder {
  private WeekPassRecyclerAdapter.ItemHolder target;

  @UiThread
  public WeekPassRecyclerAdapter$ItemHolder_ViewBinding(WeekPassRecyclerAdapter.ItemHolder target,
      View source) {
    // The holder is kept so unbind can reach the same fields.
    this.target = target;

    target.weekPassTitle = Utils.findRequiredViewAsType(source, R.id.week_pass_title, "field 'weekPassTitle'", TextView.class);
    target.weekPassTime = Utils.findRequiredViewAsType(source, R.id.week_pass_time, "field 'weekPassTime'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekPassRecyclerAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weekPassTitle = null;
    target.weekPassTime = null;
  }
}
