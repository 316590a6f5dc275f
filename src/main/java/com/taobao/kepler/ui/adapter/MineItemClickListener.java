package com.taobao.kepler.ui.adapter;

import android.view.View;

/**
 * Routes every click to the adapter's handleSwitchAccountClick, passing the clicked view.
 */
final class MineItemClickListener implements View.OnClickListener {

  private final MineAdapter adapter;

  private MineItemClickListener(MineAdapter adapter) {
    this.adapter = adapter;
  }

  public static View.OnClickListener create(MineAdapter adapter) {
    return new MineItemClickListener(adapter);
  }

  @Override public void onClick(View view) {
    adapter.handleSwitchAccountClick(view);
  }
}
