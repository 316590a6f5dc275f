package com.taobao.kepler.widget.calendar;

import android.view.View;

/**
 * Forwards a click on one day cell to KCalLinear.onDayClick together with that cell's ItemDTO.
 */
final class ItemClickListener implements View.OnClickListener {

  private final KCalLinear.ItemDTO item;

  private ItemClickListener(KCalLinear.ItemDTO item) {
    this.item = item;
  }

  public static View.OnClickListener create(KCalLinear.ItemDTO item) {
    return new ItemClickListener(item);
  }

  @Override public void onClick(View v) {
    KCalLinear.onDayClick(item, v);
  }
}
