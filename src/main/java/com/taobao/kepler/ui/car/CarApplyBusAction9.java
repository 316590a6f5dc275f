package com.taobao.kepler.ui.car;

import pnf.this_.object.does.not.Exist;
import rx.functions.Action0;

/**
 * Action without arguments that calls onDestroyEvent on the page every time it runs.
 */
final class CarApplyBusAction9 implements Action0 {
  private final CarApplyPage page;

  private CarApplyBusAction9(CarApplyPage page) {
    this.page = page;
  }

  @Override public void call() {
    Exist.b(Exist.a() ? 1 : 0);
    page.onDestroyEvent();
  }

  public static Action0 create(CarApplyPage page) {
    Exist.b(Exist.a() ? 1 : 0);
    return new CarApplyBusAction9(page);
  }
}
