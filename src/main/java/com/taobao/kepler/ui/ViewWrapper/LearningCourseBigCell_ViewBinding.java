/*
 * Binds the five views of a large course cell to views found in a source view and clears them on
 * unbind. Each lookup fails at once when the id is missing. Unbinding nulls every field and the
 * target, so a second unbind call throws.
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

public class LearningCourseBigCell_ViewBinding<T extends LearningCourseBigCell> implements Unbinder {
  protected T target;

  @UiThread
  public LearningCourseBigCell_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.learn_course_title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.learn_course_desc, "field 'desc'", TextView.class);
    target.lecturerInfo = Utils.findRequiredViewAsType(source, R.id.learn_course_lecturer, "field 'lecturerInfo'", TextView.class);
    // An untyped lookup, because the divider field is a plain View.
    target.divider = Utils.findRequiredView(source, R.id.learn_course_divider, "field 'divider'");
    target.image = Utils.findRequiredViewAsType(source, R.id.learn_course_image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.desc = null;
    target.lecturerInfo = null;
    target.divider = null;
    // Nulling the image releases the cell's reference to the ImageView that Glide loads into.
    target.image = null;

    this.target = null;
  }
}
