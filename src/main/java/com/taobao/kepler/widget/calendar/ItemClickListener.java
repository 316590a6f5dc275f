package com.taobao.kepler.widget.calendar;

import android.view.View;

/**
 * Forwards a click on one day cell to KCalLinear.onItemClick together with that cell's DayItem.
 */
final class ItemClickListener implements View.OnClickListener {

  private final KCalLinear.DayItem item;

  private ItemClickListener(KCalLinear.DayItem item) {
    this.item = item;
  }

  public static View.OnClickListener create(KCalLinear.DayItem item) {
    return new ItemClickListener(item);
  }

  @Override public void onClick(View v) {
    KCalLinear.onItemClick(item, v);
  }
}
