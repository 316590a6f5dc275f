/*
 * Forwards the clicked holder and its position unchanged to CarClubPage.onItemClick. processList
 * installs a new instance on the adapter each time the list is refreshed, and onItemClick opens
 * the apply screen for that entry.
 */
package com.taobao.kepler.ui.car;

import com.taobao.kepler.widget.older.recyclerView.RecyclerAdapter.OnItemClickListener;
import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;

import pnf.this_.object.does.not.Exist;

final class CarClubItemClickListener implements OnItemClickListener {
  private final CarClubPage page;

  private CarClubItemClickListener(CarClubPage page) {
    this.page = page;
  }

  @Override public void itemClick(RecyclerItemHolder holder, int position) {
    Exist.b(Exist.a() ? 1 : 0);
    page.onItemClick(holder, position);
  }

  public static OnItemClickListener create(CarClubPage page) {
    Exist.b(Exist.a() ? 1 : 0);
    return new CarClubItemClickListener(page);
  }
}
