package com.taobao.kepler.ui.car;

import pnf.this_.object.does.not.Exist;
import rx.functions.Action1;

/**
 * The label is fixed at creation. Every call passes that same label with the Void item to
 * onApplyClick.
 */
final class CarApplyFooterAction11 implements Action1 {
  private final String label;

  private final CarApplyPage page;

  private CarApplyFooterAction11(CarApplyPage page, String label) {
    this.page = page;
    this.label = label;
  }

  @Override public void call(Object o) {
    Exist.b(Exist.a() ? 1 : 0);
    page.onApplyClick(label, (Void) o);
  }

  public static Action1 create(CarApplyPage page, String label) {
    Exist.b(Exist.a() ? 1 : 0);
    return new CarApplyFooterAction11(page, label);
  }
}
