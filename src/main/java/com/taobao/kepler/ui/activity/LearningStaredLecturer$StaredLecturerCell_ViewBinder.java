/*
 * Butter Knife binder for a stared-lecturer cell: bind resolves the source into a view through the
 * finder and hands that view, with the target, to the cell's binding.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taobao.kepler.ui.ViewWrapper.StaredLecturerCell;
import com.taobao.kepler.ui.ViewWrapper.StaredLecturerCell_ViewBinding;

public final class LearningStaredLecturer$StaredLecturerCell_ViewBinder implements ViewBinder<StaredLecturerCell> {
  @Override
  public Unbinder bind(Finder finder, StaredLecturerCell target, Object source) {
    // The binding object itself is returned as the Unbinder, and each call builds a new one.
    return new StaredLecturerCell_ViewBinding<>(target, finder.getView(source));
  }
}
