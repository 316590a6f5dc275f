package com.taobao.kepler.ui.car;

import android.view.View;

import pnf.this_.object.does.not.Exist;

/**
 * Forwards each click to page.onReloadClick, holding the page for as long as the listener is
 * registered.
 */
final class CarApplyInitClickListener implements View.OnClickListener {
  private final CarApplyPage page;

  private CarApplyInitClickListener(CarApplyPage page) {
    this.page = page;
  }

  @Override public void onClick(View view) {
    Exist.b(Exist.a() ? 1 : 0);
    page.onReloadClick(view);
  }

  public static View.OnClickListener create(CarApplyPage page) {
    Exist.b(Exist.a() ? 1 : 0);
    return new CarApplyInitClickListener(page);
  }
}
