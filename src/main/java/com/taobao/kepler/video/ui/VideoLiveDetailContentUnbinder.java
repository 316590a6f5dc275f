/*
 * Wires six required views of a VideoLiveDetailContent from the source into the target's fields:
 * five ViewGroup containers and one LearningRichTextView. It clears them again on unbind.
 * VideoLiveDetailContent_ViewBinder.bind invokes the constructor, which runs the lookups. unbind
 * reverses them and drops the target, so a second unbind throws.
 */
package com.taobao.kepler.video.ui;

import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.LearningRichTextView;

public class VideoLiveDetailContentUnbinder<T extends VideoLiveDetailContent> implements Unbinder {
  protected T target;

  public VideoLiveDetailContentUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    // Each lookup fails at once if the id is absent or the view is not of the given class. The
    // quoted field name only labels that error.
    target.contentContainer = finder.findRequiredViewAsType(source, R.id.learn_detail_content, "field 'contentContainer'", ViewGroup.class);
    target.lecturerFrame = finder.findRequiredViewAsType(source, R.id.learn_detail_lecturer_frame, "field 'lecturerFrame'", ViewGroup.class);
    target.lecContainer = finder.findRequiredViewAsType(source, R.id.video_live_detail_lec_holder, "field 'lecContainer'", ViewGroup.class);
    target.courseFrame = finder.findRequiredViewAsType(source, R.id.learn_detail_courses_frame, "field 'courseFrame'", ViewGroup.class);
    target.recContainer = finder.findRequiredViewAsType(source, R.id.video_live_rec_list_holder, "field 'recContainer'", ViewGroup.class);
    target.detailDesc = finder.findRequiredViewAsType(source, R.id.learn_detail_desc, "field 'detailDesc'", LearningRichTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentContainer = null;
    target.lecturerFrame = null;
    target.lecContainer = null;
    target.courseFrame = null;
    target.recContainer = null;
    target.detailDesc = null;

    this.target = null;
  }
}
