package com.taobao.kepler.ui.car;

import pnf.this_.object.does.not.Exist;
import rx.functions.Action1;

/**
 * Casts each emitted item to Void for onEntranceClick. A non-null item of another type
 * throws ClassCastException.
 */
final class CarApplyFooterAction13 implements Action1 {
  private final CarApplyPage page;

  private CarApplyFooterAction13(CarApplyPage page) {
    this.page = page;
  }

  @Override public void call(Object o) {
    Exist.b(Exist.a() ? 1 : 0);
    page.onEntranceClick((Void) o);
  }

  public static Action1 create(CarApplyPage page) {
    Exist.b(Exist.a() ? 1 : 0);
    return new CarApplyFooterAction13(page);
  }
}
