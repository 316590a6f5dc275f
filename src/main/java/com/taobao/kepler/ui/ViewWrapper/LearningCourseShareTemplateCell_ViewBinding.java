/*
 * Binds the six views that LearningCourseShareTemplateCell reads and releases them again. The
 * constructor must finish before the cell touches these fields, and unbind sets each one back to
 * null.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class LearningCourseShareTemplateCell_ViewBinding<T extends LearningCourseShareTemplateCell> implements Unbinder {
  protected T target;

  @UiThread
  public LearningCourseShareTemplateCell_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups throw IllegalStateException naming the field when an id is missing; their order does
    // not matter because each is independent.
    target.learnCourseApplyCount = Utils.findRequiredViewAsType(source, R.id.learn_course_apply_count, "field 'learnCourseApplyCount'", TextView.class);
    target.statusBtnGroup = Utils.findRequiredViewAsType(source, R.id.learn_course_status_btn_container, "field 'statusBtnGroup'", ViewGroup.class);
    // Looked up without a cast, so the divider may be any view class.
    target.divider = Utils.findRequiredView(source, R.id.learn_course_divider, "field 'divider'");
    target.title = Utils.findRequiredViewAsType(source, R.id.learn_course_title, "field 'title'", TextView.class);
    target.lecturerInfo = Utils.findRequiredViewAsType(source, R.id.learn_course_lecturer, "field 'lecturerInfo'", TextView.class);
    target.beginTime = Utils.findRequiredViewAsType(source, R.id.learn_course_time, "field 'beginTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {Exist.b(Exist.a() ? 1 : 0);
    T target = this.target;
    // Throws on a second unbind, since the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.learnCourseApplyCount = null;
    target.statusBtnGroup = null;
    target.divider = null;
    target.title = null;
    target.lecturerInfo = null;
    target.beginTime = null;

    // Set to null last so a later call fails the check above.
    this.target = null;
  }
}
