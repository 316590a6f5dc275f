/*
 * Fills an AudioCourseCell's view fields by looking each id up under source, and later clears them
 * again through unbind.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class AudioCourseCell_ViewBinding implements Unbinder {
  private AudioCourseCell target;

  @UiThread
  public AudioCourseCell_ViewBinding(AudioCourseCell target, View source) {
    this.target = target;

    // This throws if the id is missing or the view is not a TextView. The quoted field name
    // appears in that error.
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.learn_course_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioCourseCell target = this.target;
    // A second unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseName = null;
    target.divider = null;
  }
}
