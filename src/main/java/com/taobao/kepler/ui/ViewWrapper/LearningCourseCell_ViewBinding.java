/*
 * Binds the views of an inflated course cell layout to the fields of a LearningCourseCell and
 * later releases them. The constructor finds each view by id in the source view and assigns it to
 * the target's field, so it must run on a fully inflated layout before those fields are read.
 * unbind clears the same fields and drops the target.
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

public class LearningCourseCell_ViewBinding<T extends LearningCourseCell> implements Unbinder {
  /**
   * Kept until unbind so the same instance can clear the fields; null afterwards marks the binding
   * as released.
   */
  protected T target;

  @UiThread
  public LearningCourseCell_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is absent, so
    // a layout missing any of these ids fails here rather than later with a null field.
    target.signUp = Utils.findRequiredViewAsType(source, R.id.tv_learn_course_sign_up, "field 'signUp'", TextView.class);
    target.signed = Utils.findRequiredViewAsType(source, R.id.tv_learn_course_signed, "field 'signed'", TextView.class);
    target.aboutToStart = Utils.findRequiredViewAsType(source, R.id.tv_learn_course_about_to_start, "field 'aboutToStart'", TextView.class);
    target.live = Utils.findRequiredViewAsType(source, R.id.tv_learn_course_live, "field 'live'", TextView.class);
    target.prepareReplay = Utils.findRequiredViewAsType(source, R.id.tv_learn_course_prepare_replay, "field 'prepareReplay'", TextView.class);
    target.replay = Utils.findRequiredViewAsType(source, R.id.tv_learn_course_replay, "field 'replay'", TextView.class);
    target.full = Utils.findRequiredViewAsType(source, R.id.tv_learn_course_full, "field 'full'", TextView.class);
    target.statusBtnGroup = Utils.findRequiredViewAsType(source, R.id.learn_course_status_btn_container, "field 'statusBtnGroup'", ViewGroup.class);
    // Looked up without a type cast, so the divider can be any view class.
    target.divider = Utils.findRequiredView(source, R.id.learn_course_divider, "field 'divider'");
    target.title = Utils.findRequiredViewAsType(source, R.id.learn_course_title, "field 'title'", TextView.class);
    target.lecturerInfo = Utils.findRequiredViewAsType(source, R.id.learn_course_lecturer, "field 'lecturerInfo'", TextView.class);
    target.applyCount = Utils.findRequiredViewAsType(source, R.id.learn_course_apply_count, "field 'applyCount'", TextView.class);
    target.beginTime = Utils.findRequiredViewAsType(source, R.id.learn_course_time, "field 'beginTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {Exist.b(Exist.a() ? 1 : 0);
    T target = this.target;
    // A repeated unbind call throws here, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signUp = null;
    target.signed = null;
    target.aboutToStart = null;
    target.live = null;
    target.prepareReplay = null;
    target.replay = null;
    target.full = null;
    target.statusBtnGroup = null;
    target.divider = null;
    target.title = null;
    target.lecturerInfo = null;
    target.applyCount = null;
    target.beginTime = null;

    // Cleared only after every field, so the check above can catch a repeat call.
    this.target = null;
  }
}
