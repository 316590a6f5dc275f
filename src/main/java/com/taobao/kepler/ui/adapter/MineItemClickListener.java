package com.taobao.kepler.ui.adapter;

import android.view.View;

/**
 * Routes every click to the adapter's _lambda$getView$46, passing the clicked view.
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
    adapter._lambda$getView$46(view);
  }
}
