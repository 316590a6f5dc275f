/*
 * The constructor assigns twelve LearningDetailPage fields from the source. They cover the title,
 * the content area, the lecturer section and its details (time and pv), the like, fav and share
 * controls, and the suggested-course section. unbind nulls the same twelve fields and then drops
 * the target.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

/**
 * Binds the LearningDetailPage views for its _ViewBinder.
 */
public class LearningDetailPageBinding<T extends LearningDetailPage> implements Unbinder {
  protected T target;

  public LearningDetailPageBinding(T target, Finder finder, Object source) {
    this.target = target;
    // Every lookup is required: a layout that lacks one of these ids, or holds a view of another
    // class there, makes construction throw with a message naming the field.
    target.detailTitle = finder.findRequiredViewAsType(source, R.id.learn_detail_title, "field 'detailTitle'", TextView.class);
    target.contentContainer = finder.findRequiredViewAsType(source, R.id.learn_detail_content, "field 'contentContainer'", ViewGroup.class);
    // The lecturer and course sections each bind a frame and an inner container from separate ids;
    // both ids must be in the layout.
    target.lecturerFrame = finder.findRequiredViewAsType(source, R.id.learn_detail_lecturer_frame, "field 'lecturerFrame'", ViewGroup.class);
    target.lecturerContainer = finder.findRequiredViewAsType(source, R.id.learn_detail_lecturer_container, "field 'lecturerContainer'", ViewGroup.class);
    target.lecturer = finder.findRequiredViewAsType(source, R.id.learn_detail_lecturer, "field 'lecturer'", TextView.class);
    target.updateTime = finder.findRequiredViewAsType(source, R.id.learn_detail_time, "field 'updateTime'", TextView.class);
    target.pv = finder.findRequiredViewAsType(source, R.id.learn_detail_pv, "field 'pv'", TextView.class);
    // like and fav are typed as CheckBox, so the views at those ids must be CheckBox or a
    // subclass.
    target.like = finder.findRequiredViewAsType(source, R.id.learn_detail_like, "field 'like'", CheckBox.class);
    target.fav = finder.findRequiredViewAsType(source, R.id.learn_detail_fav, "field 'fav'", CheckBox.class);
    target.share = finder.findRequiredViewAsType(source, R.id.learn_detail_share, "field 'share'", TextView.class);
    target.courseFrame = finder.findRequiredViewAsType(source, R.id.learn_detail_courses_frame, "field 'courseFrame'", ViewGroup.class);
    target.courseContainer = finder.findRequiredViewAsType(source, R.id.learn_detail_courses_suggest, "field 'courseContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled only after the fields, so this check is what makes a repeat unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Each field set in the constructor is cleared here. A field added above also needs a null
    // here, or the page keeps that view after unbind.
    target.detailTitle = null;
    target.contentContainer = null;
    target.lecturerFrame = null;
    target.lecturerContainer = null;
    target.lecturer = null;
    target.updateTime = null;
    target.pv = null;
    target.like = null;
    target.fav = null;
    target.share = null;
    target.courseFrame = null;
    target.courseContainer = null;
    this.target = null;
  }
}
