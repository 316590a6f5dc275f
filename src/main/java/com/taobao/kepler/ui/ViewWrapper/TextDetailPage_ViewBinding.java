/*
 * Connects a TextDetailPage to its layout with ButterKnife. The constructor finds eleven views by
 * id, casts each one to its declared type and writes it into the page's fields, and unbind() nulls
 * the same fields. courseView is not bound here: setCourses manages it alone, and unbind() leaves
 * it untouched.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class TextDetailPage_ViewBinding<T extends TextDetailPage> implements Unbinder {
  protected T target;

  @UiThread
  public TextDetailPage_ViewBinding(T target, View source) {
    this.target = target;

    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.learn_detail_title, "field 'detailTitle'", TextView.class);
    // Containers are typed as ViewGroup, so the layout may use any ViewGroup subclass at these
    // ids; any other view type makes the lookup throw.
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.learn_detail_content, "field 'contentContainer'", ViewGroup.class);
    target.lecturer = Utils.findRequiredViewAsType(source, R.id.learn_detail_lecturer, "field 'lecturer'", TextView.class);
    target.updateTime = Utils.findRequiredViewAsType(source, R.id.learn_detail_time, "field 'updateTime'", TextView.class);
    target.pv = Utils.findRequiredViewAsType(source, R.id.learn_detail_pv, "field 'pv'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.learn_detail_like, "field 'like'", CheckBox.class);
    target.fav = Utils.findRequiredViewAsType(source, R.id.learn_detail_fav, "field 'fav'", CheckBox.class);
    target.lecturerFrame = Utils.findRequiredViewAsType(source, R.id.learn_detail_lecturer_frame, "field 'lecturerFrame'", ViewGroup.class);
    target.lecturerContainer = Utils.findRequiredViewAsType(source, R.id.learn_detail_lecturer_container, "field 'lecturerContainer'", ViewGroup.class);
    target.courseFrame = Utils.findRequiredViewAsType(source, R.id.learn_detail_courses_frame, "field 'courseFrame'", ViewGroup.class);
    // Each lookup throws, naming the field, if its id is absent, so every layout given to this
    // page must contain all eleven ids.
    target.courseContainer = Utils.findRequiredViewAsType(source, R.id.learn_detail_courses_suggest, "field 'courseContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Binding is single-use: once it is cleared, calling unbind() again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detailTitle = null;
    target.contentContainer = null;
    target.lecturer = null;
    target.updateTime = null;
    target.pv = null;
    target.like = null;
    target.fav = null;
    target.lecturerFrame = null;
    target.lecturerContainer = null;
    target.courseFrame = null;
    target.courseContainer = null;

    // Dropping the target means this binding object no longer references the page after unbinding.
    this.target = null;
  }
}
