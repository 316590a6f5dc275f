/*
 * Binds the fifteen views of a VideoLiveListItemHolder from a list row's root view. It attaches
 * debouncing click listeners to three of them, item_body_right, course_apply_btn and
 * video_live_replay, and each listener forwards the tapped view to the holder's onClick. Fields
 * that the holder declares as plain View are stored without a cast. unbind nulls every field,
 * detaches the three listeners and clears the target, after which any further unbind throws.
 */
package com.taobao.kepler.video;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class HolderSets$VideoLiveListItemHolder_ViewBinding<T extends HolderSets.VideoLiveListItemHolder> implements Unbinder {
  protected T target;

  /**
   * These three keep the clickable views apart from the holder's fields so their listeners can be
   * removed in unbind.
   */
  private View itemBodyRightView;

  private View videoReplyView;

  private View applyBtnView;

  @UiThread
  public HolderSets$VideoLiveListItemHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The untyped findRequiredView is used where the holder field is a plain View; it still throws
    // when the id is missing.
    target.itemBodyLeft = Utils.findRequiredView(source, R.id.item_body_left, "field 'itemBodyLeft'");
    // No cast is needed because itemBodyRight is a View field, so the fetched view is stored
    // directly in both places.
    view = Utils.findRequiredView(source, R.id.item_body_right, "field 'itemBodyRight' and method 'onClick'");
    target.itemBodyRight = view;
    itemBodyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.itemHeader = Utils.findRequiredView(source, R.id.itemHeader, "field 'itemHeader'");
    target.itemBody = Utils.findRequiredView(source, R.id.itemBody, "field 'itemBody'");
    target.statusBtn = Utils.findRequiredViewAsType(source, R.id.course_status_btn, "field 'statusBtn'", ImageView.class);
    target.statusDesc = Utils.findRequiredViewAsType(source, R.id.course_status_desc, "field 'statusDesc'", TextView.class);
    target.applyCount = Utils.findRequiredViewAsType(source, R.id.course_apply_count, "field 'applyCount'", TextView.class);
    target.videoStatusDesc = Utils.findRequiredView(source, R.id.video_status_desc, "field 'videoStatusDesc'");
    // The apply button is fetched, cast to TextView, remembered and given a listener, in that
    // order, so the listener goes on the same instance that unbind later clears.
    view = Utils.findRequiredView(source, R.id.course_apply_btn, "field 'applyBtn' and method 'onClick'");
    target.applyBtn = Utils.castView(view, R.id.course_apply_btn, "field 'applyBtn'", TextView.class);
    applyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.video_course_title, "field 'courseTitle'", TextView.class);
    target.courseLector = Utils.findRequiredViewAsType(source, R.id.video_courese_lector, "field 'courseLector'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.video_course_begintime, "field 'courseTime'", TextView.class);
    target.headerTag = Utils.findRequiredViewAsType(source, R.id.course_header_tag, "field 'headerTag'", ImageView.class);
    target.headerDate = Utils.findRequiredViewAsType(source, R.id.course_header_date, "field 'headerDate'", TextView.class);
    // Third clickable view. Its taps reach onClick like the other two and are told apart only by
    // the View passed.
    view = Utils.findRequiredView(source, R.id.video_live_replay, "field 'videoReply' and method 'onClick'");
    target.videoReply = Utils.castView(view, R.id.video_live_replay, "field 'videoReply'", TextView.class);
    videoReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemBodyLeft = null;
    target.itemBodyRight = null;
    target.itemHeader = null;
    target.itemBody = null;
    target.statusBtn = null;
    target.statusDesc = null;
    target.applyCount = null;
    target.videoStatusDesc = null;
    target.applyBtn = null;
    target.courseTitle = null;
    target.courseLector = null;
    target.courseTime = null;
    target.headerTag = null;
    target.headerDate = null;
    target.videoReply = null;

    // Detaching the listeners drops their captured reference to target, so views kept after unbind
    // do not hold the holder.
    itemBodyRightView.setOnClickListener(null);
    itemBodyRightView = null;
    applyBtnView.setOnClickListener(null);
    applyBtnView = null;
    videoReplyView.setOnClickListener(null);
    videoReplyView = null;

    this.target = null;
  }
}
