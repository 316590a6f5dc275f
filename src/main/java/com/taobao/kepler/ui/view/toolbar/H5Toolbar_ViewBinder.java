/*
 * Implements the Butter Knife ViewBinder for H5Toolbar; each bind call returns a new
 * H5ToolbarUnbinder built from the target, finder and source.
 */
package com.taobao.kepler.ui.view.toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class H5Toolbar_ViewBinder
  implements ViewBinder<H5Toolbar>
{
  public Unbinder bind(Finder paramFinder, H5Toolbar paramH5Toolbar, Object paramObject)
  {
    return new H5ToolbarUnbinder<>(paramH5Toolbar, paramFinder, paramObject);
  }
}
