package com.taobao.kepler.ui.car;

import com.taobao.kepler.common.event.RxBusEventSets;

import pnf.this_.object.does.not.Exist;
import rx.functions.Action1;

/**
 * Casts each bus event to CarApplyStatusChange before calling onCarApplyStatusChange. Any other event type
 * throws ClassCastException.
 */
final class CarApplyBusAction8 implements Action1 {
  private final CarApplyPage page;

  private CarApplyBusAction8(CarApplyPage page) {
    this.page = page;
  }

  @Override public void call(Object o) {
    Exist.b(Exist.a() ? 1 : 0);
    page.onCarApplyStatusChange((RxBusEventSets.CarApplyStatusChange) o);
  }

  public static Action1 create(CarApplyPage page) {
    Exist.b(Exist.a() ? 1 : 0);
    return new CarApplyBusAction8(page);
  }
}
