/*
 * ButterKnife ViewBinder for TitleVH holders: the Finder turns the source object into its view,
 * and that view with the holder builds the returned TitleVH_ViewBinding.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthActivity$TitleVH_ViewBinder
  implements ViewBinder<AuthActivity.TitleVH>
{
  public Unbinder bind(Finder paramFinder, AuthActivity.TitleVH paramTitleVH, Object paramObject)
  {
    return new AuthActivity$TitleVH_ViewBinding<>(paramTitleVH, paramFinder.getView(paramObject));
  }
}
