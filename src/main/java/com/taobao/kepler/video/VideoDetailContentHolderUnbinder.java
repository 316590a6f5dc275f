/*
 * Binds the content holder's one required course-description text view, throwing if it is absent,
 * and clears it on unbind; a second unbind throws because target is then null.
 */
package com.taobao.kepler.video;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class VideoDetailContentHolderUnbinder<T extends HolderSets.VideoDetailContentHolder> implements Unbinder {
  protected T target;

  public VideoDetailContentHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.courseDesc = finder.findRequiredViewAsType(source, R.id.video_detail_course_desc, "field 'courseDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.courseDesc = null;

    this.target = null;
  }
}
