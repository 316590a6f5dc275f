/*
 * Lets ButterKnife bind CheckableBaseList views by handing each bind request to its matching
 * binding class.
 */
package com.taobao.kepler.ui.ViewWrapper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckableBaseList_ViewBinder implements ViewBinder<CheckableBaseList> {
  @Override
  public Unbinder bind(Finder finder, CheckableBaseList target, Object source) {
    // The finder resolves source into the root view that the binding searches.
    return new CheckableBaseList_ViewBinding<>(target, finder.getView(source));
  }
}
