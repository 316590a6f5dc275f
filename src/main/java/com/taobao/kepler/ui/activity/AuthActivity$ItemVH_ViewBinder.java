/*
 * ButterKnife ViewBinder for ItemVH holders: the Finder turns the source object into its view, and
 * that view with the holder builds the returned ItemVH_ViewBinding.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthActivity$ItemVH_ViewBinder
  implements ViewBinder<AuthActivity.ItemVH>
{
  public Unbinder bind(Finder paramFinder, AuthActivity.ItemVH paramItemVH, Object paramObject)
  {
    return new AuthActivity$ItemVH_ViewBinding<>(paramItemVH, paramFinder.getView(paramObject));
  }
}
