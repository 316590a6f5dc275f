/*
 * Binds the title, description and divider views of LearningCourseSimpleCell and clears them on
 * unbind. Subclass bindings call this constructor first and then add their own fields.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class LearningCourseSimpleCell_ViewBinding<T extends LearningCourseSimpleCell> implements Unbinder {
  protected T target;

  @UiThread
  public LearningCourseSimpleCell_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id makes the lookup throw IllegalStateException naming the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.learn_course_title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.learn_course_desc, "field 'desc'", TextView.class);
    // Looked up without a cast, so any view class fits.
    target.divider = Utils.findRequiredView(source, R.id.learn_course_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {Exist.b(Exist.a() ? 1 : 0);
    T target = this.target;
    // A second unbind throws here because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.desc = null;
    target.divider = null;

    // Set to null last so the check above catches repeat calls.
    this.target = null;
  }
}
