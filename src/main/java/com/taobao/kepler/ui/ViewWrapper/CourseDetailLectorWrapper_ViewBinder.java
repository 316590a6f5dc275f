/*
 * Lets ButterKnife bind CourseDetailLectorWrapper views by passing each bind request on to its
 * matching binding class.
 */
package com.taobao.kepler.ui.ViewWrapper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseDetailLectorWrapper_ViewBinder implements ViewBinder<CourseDetailLectorWrapper> {
  @Override
  public Unbinder bind(Finder finder, CourseDetailLectorWrapper target, Object source) {
    // Callers keep the returned Unbinder to release these view bindings later.
    return new CourseDetailLectorWrapper_ViewBinding<>(target, finder.getView(source));
  }
}
