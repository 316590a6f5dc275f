/*
 * Implements the Butter Knife ViewBinder for BreadCrumbToolbar; each bind call returns a new
 * BreadCrumbToolbarUnbinder built from the target, finder and source object.
 */
package com.taobao.kepler.ui.view.toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BreadCrumbToolbar_ViewBinder
  implements ViewBinder<BreadCrumbToolbar>
{
  public Unbinder bind(Finder paramFinder, BreadCrumbToolbar paramBreadCrumbToolbar, Object paramObject)
  {
    return new BreadCrumbToolbarUnbinder<>(paramBreadCrumbToolbar, paramFinder, paramObject);
  }
}
