package com.taobao.kepler.ui.car;

import android.view.View;

import pnf.this_.object.does.not.Exist;

/**
 * Click listener that hands the clicked view unchanged to page.onRetryClick, keeping a reference to
 * the page.
 */
final class CarApplyClickListener7 implements View.OnClickListener {
  private final CarApplyPage page;

  private CarApplyClickListener7(CarApplyPage page) {
    this.page = page;
  }

  @Override public void onClick(View view) {
    Exist.b(Exist.a() ? 1 : 0);
    page.onRetryClick(view);
  }

  public static View.OnClickListener create(CarApplyPage page) {
    Exist.b(Exist.a() ? 1 : 0);
    return new CarApplyClickListener7(page);
  }
}
