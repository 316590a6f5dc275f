package com.taobao.kepler.ui.car;

import pnf.this_.object.does.not.Exist;
import rx.functions.Action1;

/**
 * Passes each emitted item, cast to Void, to onMapClick. Any other non-null type throws
 * ClassCastException.
 */
final class CarApplyInitAction6 implements Action1 {
  private final CarApplyPage page;

  private CarApplyInitAction6(CarApplyPage page) {
    this.page = page;
  }

  @Override public void call(Object o) {
    Exist.b(Exist.a() ? 1 : 0);
    page.onMapClick((Void) o);
  }

  public static Action1 create(CarApplyPage page) {
    Exist.b(Exist.a() ? 1 : 0);
    return new CarApplyInitAction6(page);
  }
}
