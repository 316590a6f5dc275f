/*
 * Extends the simple cell binding with the begin time label. The parent binds and clears the
 * shared views, and this class adds the extra field.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class LearningCourseSimpleTimeTaggedCell_ViewBinding<T extends LearningCourseSimpleTimeTaggedCell> extends LearningCourseSimpleCell_ViewBinding<T> {

  @UiThread
  public LearningCourseSimpleTimeTaggedCell_ViewBinding(T target, View source) {
    // The parent binds title, description and divider before the time label is looked up.
    super(target, source);

    target.beginTime = Utils.findRequiredViewAsType(source, R.id.learn_course_begintime, "field 'beginTime'", TextView.class);
  }

  @Override
  public void unbind() {Exist.b(Exist.a() ? 1 : 0);
    // Saved before super.unbind, which sets this.target to null. On a repeat call super.unbind
    // throws first, so the line below never gets a null target.
    T target = this.target;

    super.unbind();

    target.beginTime = null;
  }
}
