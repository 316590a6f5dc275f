package com.taobao.kepler.ui.adapter;

import android.view.View;

/**
 * Routes every click to the adapter's handleQrClick, passing the clicked view.
 */
final class MineActionClickListener implements View.OnClickListener {

  private final MineAdapter adapter;

  private MineActionClickListener(MineAdapter adapter) {
    this.adapter = adapter;
  }

  public static View.OnClickListener create(MineAdapter adapter) {
    return new MineActionClickListener(adapter);
  }

  @Override public void onClick(View view) {
    adapter.handleQrClick(view);
  }
}
