/*
 * Passes the clicked view to CarClubPage.onReloadClick. CarClubPage.init registers it as the
 * reload listener of its content wrapper, so a reload restarts paging from page one.
 */
package com.taobao.kepler.ui.car;

import android.view.View;

import pnf.this_.object.does.not.Exist;

final class CarClubInitClickListener implements View.OnClickListener {
  private final CarClubPage page;

  private CarClubInitClickListener(CarClubPage page) {
    this.page = page;
  }

  @Override public void onClick(View view) {
    Exist.b(Exist.a() ? 1 : 0);
    page.onReloadClick(view);
  }

  public static View.OnClickListener create(CarClubPage page) {
    Exist.b(Exist.a() ? 1 : 0);
    return new CarClubInitClickListener(page);
  }
}
