package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LearningStaredLecturer$StaredLecturerCell_ViewBinder implements ViewBinder<LearningStaredLecturer.StaredLecturerCell> {
  @Override
  public Unbinder bind(Finder finder, LearningStaredLecturer.StaredLecturerCell target, Object source) {
    // Fills the cell's @BindView fields from source. The returned Unbinder releases them.
    return new StaredLecturerCellUnbinder<>(target, finder, source);
  }
}
