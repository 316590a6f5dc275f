package com.taobao.kepler.zuanzhan.ui.view.viewwrapper;

import android.view.View;

/**
 * Sends every click to the filter's onResetClick, whichever view was clicked.
 */
final class FilterClickListener implements View.OnClickListener {
  private final ZzMgrFilter filter;

  private FilterClickListener(ZzMgrFilter filter) {
    this.filter = filter;
  }

  @Override
  public void onClick(View view) {
    filter.onResetClick();
  }

  public static View.OnClickListener create(ZzMgrFilter filter) {
    return new FilterClickListener(filter);
  }
}
