package com.taobao.kepler.ui.ViewWrapper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseDetailLectorWrapper_ViewBinder implements ViewBinder<CourseDetailLectorWrapper> {
  @Override
  public Unbinder bind(Finder finder, CourseDetailLectorWrapper target, Object source) {
    return new CourseDetailLectorBinding<>(target, finder, source);
  }
}
