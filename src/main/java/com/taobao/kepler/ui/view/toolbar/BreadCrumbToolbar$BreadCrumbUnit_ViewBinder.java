/*
 * Implements the Butter Knife ViewBinder for BreadCrumbToolbar.BreadCrumbUnit; each bind call
 * returns a new BreadCrumbUnitUnbinder built from the target, the finder and the source object.
 */
package com.taobao.kepler.ui.view.toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BreadCrumbToolbar$BreadCrumbUnit_ViewBinder
  implements ViewBinder<BreadCrumbToolbar.BreadCrumbUnit>
{
  public Unbinder bind(Finder paramFinder, BreadCrumbToolbar.BreadCrumbUnit paramBreadCrumbUnit, Object paramObject)
  {
    return new BreadCrumbUnitUnbinder<>(paramBreadCrumbUnit, paramFinder, paramObject);
  }
}
