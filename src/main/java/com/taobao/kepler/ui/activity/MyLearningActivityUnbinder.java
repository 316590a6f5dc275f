/*
 * Binds the learning page's two LinearLayout containers, its toolbar and six further views. Unbind
 * clears all nine before releasing the activity.
 */
package com.taobao.kepler.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

/**
 * Fills the view fields of MyLearningActivity through the finder of the ViewBinder API; the ids must be in the bound view.
 */
public class MyLearningActivityUnbinder<T extends MyLearningActivity> implements Unbinder {
  protected T target;

  public MyLearningActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Both containers must be LinearLayout at their ids; otherwise the lookup throws with the
    // quoted field name.
    target.courseContainer = finder.findRequiredViewAsType(source, R.id.learning_mine_signed_courses_container, "field 'courseContainer'", LinearLayout.class);
    target.carApplyContainer = finder.findRequiredViewAsType(source, R.id.learning_mine_car_apply_container, "field 'carApplyContainer'", LinearLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NavigationToolbar.class);
    // The six fields from here on are typed as plain View, so the layout may use any widget class
    // at these ids without changing this binder.
    target.allCourseBtn = finder.findRequiredViewAsType(source, R.id.learning_mine_all_courses, "field 'allCourseBtn'", View.class);
    target.allCarBtn = finder.findRequiredViewAsType(source, R.id.learning_mine_all_carclub, "field 'allCarBtn'", View.class);
    target.fav = finder.findRequiredViewAsType(source, R.id.learning_mine_fav, "field 'fav'", View.class);
    target.staredLecturer = finder.findRequiredViewAsType(source, R.id.learning_mine_stared_lecturer, "field 'staredLecturer'", View.class);
    target.learnConcernReddot = finder.findRequiredViewAsType(source, R.id.learn_concern_reddot, "field 'learnConcernReddot'", View.class);
    target.activityFrame = finder.findRequiredViewAsType(source, R.id.learning_mine_participated_activity, "field 'activityFrame'", View.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The unbinder is single use: once target is null, unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.courseContainer = null;
    target.carApplyContainer = null;
    target.toolbar = null;
    target.allCourseBtn = null;
    target.allCarBtn = null;
    target.fav = null;
    target.staredLecturer = null;
    target.learnConcernReddot = null;
    target.activityFrame = null;

    // Nulling the held target after the activity's fields keeps later calls from reaching the
    // activity.
    this.target = null;
  }
}
