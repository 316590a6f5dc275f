/*
 * Wires a CourseCard's seven view fields to the views with matching ids under a source view, then
 * releases them later. The constructor does all the lookups at once. unbind clears the card's
 * fields and this object's own reference. The two must therefore be used once each, in that order.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class LearningHotLiveCourse$CourseCard_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as already
   * cleared.
   */
  private LearningHotLiveCourse.CourseCard target;

  @UiThread
  public LearningHotLiveCourse$CourseCard_ViewBinding(LearningHotLiveCourse.CourseCard target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or its view has the
    // wrong type, so the card layout must contain all seven ids.
    target.h1 = Utils.findRequiredViewAsType(source, R.id.time_tv_h_1, "field 'h1'", TextView.class);
    target.h2 = Utils.findRequiredViewAsType(source, R.id.time_tv_h_2, "field 'h2'", TextView.class);
    target.m1 = Utils.findRequiredViewAsType(source, R.id.time_tv_m_1, "field 'm1'", TextView.class);
    target.m2 = Utils.findRequiredViewAsType(source, R.id.time_tv_m_2, "field 'm2'", TextView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.live_course_name, "field 'courseName'", TextView.class);
    target.lectureName = Utils.findRequiredViewAsType(source, R.id.live_lecturer_name, "field 'lectureName'", TextView.class);
    target.lecturePhoto = Utils.findRequiredViewAsType(source, R.id.live_lecturer_photo, "field 'lecturePhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningHotLiveCourse.CourseCard target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.h1 = null;
    target.h2 = null;
    target.m1 = null;
    target.m2 = null;
    target.courseName = null;
    target.lectureName = null;
    target.lecturePhoto = null;
  }
}
