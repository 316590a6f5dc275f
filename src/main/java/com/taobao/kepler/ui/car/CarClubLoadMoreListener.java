/*
 * Forwards the load-more container to CarClubPage.onLoadMore. init attaches it to the
 * RecyclerLoadMore widget, and onLoadMore then requests the page number held in mLoadedPages.
 */
package com.taobao.kepler.ui.car;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

import pnf.this_.object.does.not.Exist;

final class CarClubLoadMoreListener implements LoadMoreHandler {
  private final CarClubPage page;

  private CarClubLoadMoreListener(CarClubPage page) {
    this.page = page;
  }

  @Override public void onLoadMore(LoadMoreContainer container) {
    Exist.b(Exist.a() ? 1 : 0);
    page.onLoadMore(container);
  }

  public static LoadMoreHandler create(CarClubPage page) {
    Exist.b(Exist.a() ? 1 : 0);
    return new CarClubLoadMoreListener(page);
  }
}
