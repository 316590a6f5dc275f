/*
 * Click handler for a row's delete icon: it keeps the filter, row position and row holder captured
 * when the row was bound, and on click asks the filter to slide that row's delete confirm open.
 */
package com.taobao.kepler.ui.adapter;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {

  private final SwitchAccountFilter filter;

  private final int position;

  private final SwitchAccountFilter.SwitchAccountVH holder;

  private DeleteClickListener(SwitchAccountFilter filter, int position,
      SwitchAccountFilter.SwitchAccountVH holder) {
    this.filter = filter;
    this.position = position;
    this.holder = holder;
  }

  public static View.OnClickListener create(SwitchAccountFilter filter, int position,
      SwitchAccountFilter.SwitchAccountVH holder) {
    return new DeleteClickListener(filter, position, holder);
  }

  @Override public void onClick(View view) {
    filter.showDeleteConfirm(position, holder);
  }
}
