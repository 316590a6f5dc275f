/*
 * Butter Knife binding that looks up the start-time and extra-info TextViews after the parent
 * binding has filled the inherited fields. On unbind it clears them before the parent clears its
 * own.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class LearningCourseLecturerHybridCell_ViewBinding extends LearningCourseSimpleCell_ViewBinding {
  private LearningCourseLecturerHybridCell target;

  @UiThread
  public LearningCourseLecturerHybridCell_ViewBinding(LearningCourseLecturerHybridCell target,
      View source) {
    super(target, source);

    this.target = target;

    target.beginTime = Utils.findRequiredViewAsType(source, R.id.learn_course_begintime, "field 'beginTime'", TextView.class);
    target.extraText = Utils.findRequiredViewAsType(source, R.id.learn_extra_info, "field 'extraText'", TextView.class);
  }

  @Override
  public void unbind() {
    LearningCourseLecturerHybridCell target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beginTime = null;
    target.extraText = null;

    super.unbind();
  }
}
