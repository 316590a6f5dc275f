/*
 * Binds three required ViewGroup children, found by id in the source, onto a VideoDetailContent's
 * fields, and clears them later. The constructor does the lookups. The target reference marks the
 * bound state, so unbind succeeds only once.
 */
package com.taobao.kepler.video.ui;

import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class VideoDetailContentUnbinder<T extends VideoDetailContent> implements Unbinder {
  protected T target;

  public VideoDetailContentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.courseTitle = finder.findRequiredViewAsType(source, R.id.video_detail_course_title, "field 'courseTitle'", ViewGroup.class);
    target.detailLecturer = finder.findRequiredViewAsType(source, R.id.video_detail_lecturer, "field 'detailLecturer'", ViewGroup.class);
    target.detailRec = finder.findRequiredViewAsType(source, R.id.video_detail_rec, "field 'detailRec'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.courseTitle = null;
    target.detailLecturer = null;
    target.detailRec = null;

    this.target = null;
  }
}
