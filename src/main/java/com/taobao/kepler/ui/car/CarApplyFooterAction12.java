package com.taobao.kepler.ui.car;

import pnf.this_.object.does.not.Exist;
import rx.functions.Action1;

/**
 * Casts each emitted item to Void for onPayClick. A non-null item of another type
 * throws ClassCastException.
 */
final class CarApplyFooterAction12 implements Action1 {
  private final CarApplyPage page;

  private CarApplyFooterAction12(CarApplyPage page) {
    this.page = page;
  }

  @Override public void call(Object o) {
    Exist.b(Exist.a() ? 1 : 0);
    page.onPayClick((Void) o);
  }

  public static Action1 create(CarApplyPage page) {
    Exist.b(Exist.a() ? 1 : 0);
    return new CarApplyFooterAction12(page);
  }
}
