/*
 * Forwards list row taps to the filter's onItemClick with the tapped view and position, dropping
 * the parent and row id, so the filter decides between add, close-confirm and select.
 */
package com.taobao.kepler.ui.adapter;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {

  private final SwitchAccountFilter filter;

  private ItemClickListener(SwitchAccountFilter filter) {
    this.filter = filter;
  }

  public static AdapterView.OnItemClickListener create(SwitchAccountFilter filter) {
    return new ItemClickListener(filter);
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    filter.onItemClick(view, position);
  }
}
