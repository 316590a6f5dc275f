/*
 * Implements the Butter Knife ViewBinder for CommonToolbar; each bind call returns a new
 * CommonToolbarUnbinder built from the target, finder and source object.
 */
package com.taobao.kepler.ui.view.toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonToolbar_ViewBinder
  implements ViewBinder<CommonToolbar>
{
  public Unbinder bind(Finder paramFinder, CommonToolbar paramCommonToolbar, Object paramObject)
  {
    return new CommonToolbarUnbinder<>(paramCommonToolbar, paramFinder, paramObject);
  }
}
