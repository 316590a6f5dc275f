/*
 * Fills a course-list item holder's five view fields from a source view, then clears them on
 * unbind. The constructor runs first; unbind works only once, because it drops the stored holder.
 */
package com.taobao.kepler.ui.car;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class CarApplyPage$CourseItemHolder_ViewBinding implements Unbinder {
  private CarApplyPage.CourseItemHolder target;

  @UiThread
  public CarApplyPage$CourseItemHolder_ViewBinding(CarApplyPage.CourseItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or, for typed lookups, the view is not a TextView;
    // the quoted text names the field in that error.
    target.carApplyCourseIndex = Utils.findRequiredViewAsType(source, R.id.car_apply_course_index, "field 'carApplyCourseIndex'", TextView.class);
    target.carApplyCourseTitle = Utils.findRequiredViewAsType(source, R.id.car_apply_course_title, "field 'carApplyCourseTitle'", TextView.class);
    target.carApplyLector = Utils.findRequiredViewAsType(source, R.id.car_apply_lector, "field 'carApplyLector'", TextView.class);
    target.courseAllComment = Utils.findRequiredViewAsType(source, R.id.course_all_comment, "field 'courseAllComment'", TextView.class);
    // Untyped lookup, so carPptEnter accepts any View.
    target.carPptEnter = Utils.findRequiredView(source, R.id.car_ppt_enter, "field 'carPptEnter'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CarApplyPage.CourseItemHolder target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carApplyCourseIndex = null;
    target.carApplyCourseTitle = null;
    target.carApplyLector = null;
    target.courseAllComment = null;
    target.carPptEnter = null;
  }
}
