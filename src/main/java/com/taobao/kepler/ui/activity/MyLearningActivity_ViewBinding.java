/*
 * Connects the learning screen's activity to its layout by assigning its containers, toolbar,
 * entry buttons, red dot and activity frame to its fields by ID. The constructor fills every field
 * the activity reads in onCreate. unbind nulls them all and then drops the target, so a second
 * call throws.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;

public class MyLearningActivity_ViewBinding<T extends MyLearningActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyLearningActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The two containers and the toolbar are checked against their concrete classes. The remaining
    // entries are bound as plain views, because the activity only sets click listeners and
    // visibility on them.
    target.courseContainer = Utils.findRequiredViewAsType(source, R.id.learning_mine_signed_courses_container, "field 'courseContainer'", LinearLayout.class);
    target.carApplyContainer = Utils.findRequiredViewAsType(source, R.id.learning_mine_car_apply_container, "field 'carApplyContainer'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NavigationToolbar.class);
    target.allCourseBtn = Utils.findRequiredView(source, R.id.learning_mine_all_courses, "field 'allCourseBtn'");
    target.allCarBtn = Utils.findRequiredView(source, R.id.learning_mine_all_carclub, "field 'allCarBtn'");
    target.fav = Utils.findRequiredView(source, R.id.learning_mine_fav, "field 'fav'");
    target.staredLecturer = Utils.findRequiredView(source, R.id.learning_mine_stared_lecturer, "field 'staredLecturer'");
    target.learnConcernReddot = Utils.findRequiredView(source, R.id.learn_concern_reddot, "field 'learnConcernReddot'");
    // A missing ID throws at bind time, so the layout must keep all nine IDs, including the
    // activity frame that may later be hidden.
    target.activityFrame = Utils.findRequiredView(source, R.id.learning_mine_participated_activity, "field 'activityFrame'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against double unbinding. The target reference is cleared only at the end of a
    // successful unbind.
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

    // After this the binding holds no reference to the activity, so the activity can be collected.
    this.target = null;
  }
}
